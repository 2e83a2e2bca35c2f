package com.fennelin.ps.common.service.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;

import com.fennelin.TestApp;
import com.fennelin.ls.common.module.location.FennelinLocation;
import com.fennelin.ls.common.module.location.LocationManager;
import com.fennelin.ls.common.module.weather.WeatherManager;
import com.fennelin.plugin.theme.container.service.SPFactory;
import com.fennelin.ps.storage.PrefsFacade;
import com.fennelin.ps.storage.ProviderPrefsImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScheduleTest.HostGeocoder.class)
public class ScheduleTest {

    /** The host's geocoder: every fix is in 深圳市. */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("深圳市");
            address.setAddressLine(0, "深圳市南山区");
            return Collections.singletonList(address);
        }
    }

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestApp.start();
        SPFactory.setImpl(new ProviderPrefsImpl());
        // the location singleton holds the context of the first test's application
        Field instance = LocationManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static void saveCity(String city) {
        FennelinLocation location = new FennelinLocation();
        location.city = city;
        LocationManager.getInstance().saveLocation(location);
    }

    @Test
    public void halfHourTaskRefreshesTheLocation() throws Exception {
        Location fix = new Location(android.location.LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.93);
        shadowOf(app.getSystemService(android.location.LocationManager.class))
                .setLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER, fix);
        HalfHourTask task = new HalfHourTask();
        task.doTask();
        TestApp.idleUntil(() -> PrefsFacade.getLong("HalfHourTask", 0) > 0);
        assertEquals("深圳市", LocationManager.getInstance().getLocation().city);
        assertFalse(task.loading);
    }

    @Test
    public void aFailedLocationIsRetriedOnceThenWaits() throws Exception {
        HalfHourTask task = new HalfHourTask();
        new HalfHourCallback(task).onFail();
        assertEquals(1, task.failCount);
        TestApp.idleUntil(() -> task.failCount == 0);
        assertEquals(0, task.failCount);
        assertFalse(task.loading);
        assertEquals(0, PrefsFacade.getLong("HalfHourTask", 0));
    }

    @Test
    public void hourlyTaskFetchesTheSavedCitysWeatherOnlyAfterAnHour() throws Exception {
        saveCity("深圳市");
        HourlyTask task = new HourlyTask();
        long halfAnHourAgo = System.currentTimeMillis() - 30 * 60 * 1000;
        PrefsFacade.setLong(task.userKey, halfAnHourAgo);
        task.doTask();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(WeatherManager.getInstance().getWeather("深圳"));

        PrefsFacade.setLong(task.userKey, halfAnHourAgo - 31 * 60 * 1000);
        task.doTask();
        TestApp.idleUntil(() -> PrefsFacade.getLong(task.userKey, 0) > halfAnHourAgo);
        assertEquals("多云", WeatherManager.getInstance().getWeather("深圳").weather);
        assertFalse(task.loading);
    }

    @Test
    public void aFailedWeatherRequestIsRetriedOnceThenWaits() throws Exception {
        saveCity("北京市");
        HourlyTask task = new HourlyTask();
        new HourlyCallback(task).onFail();
        assertEquals(1, task.failCount);
        TestApp.idleUntil(() -> task.failCount == 0);
        assertFalse(task.loading);
        assertEquals(0, PrefsFacade.getLong(task.userKey, 0));
    }
}
