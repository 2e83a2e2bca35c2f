/*
 * Drives LocationManager against Robolectric's location service. The tests plant a last known
 * network fix and install a shadow Geocoder that returns canned addresses, then record
 * requestLocation's callbacks in order. setUp clears the singleton by reflection so that each test
 * starts with no saved location. The tests check that a fix with an address is reported and saved,
 * that changed follows whether the address differs from the saved one, and that having no address
 * ends in failure.
 */
package com.fennelin.ls.common.module.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;

import com.fennelin.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationManagerTest.HostGeocoder.class)
public class LocationManagerTest {
    private Application app;

    /** Records the calls in order: "start", "fail", or the city of the fix. */
    static final class Calls implements LocationCallback {
        /**
         * The list is synchronized because callbacks may be added from another thread while
         * request polls its size.
         */
        final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
        /**
         * Holds the last location passed to onSuccess and stays null after a failure.
         */
        FennelinLocation location;

        @Override
        public void onStart() {
            calls.add("start");
        }

        @Override
        public void onSuccess(FennelinLocation loc) {
            location = loc;
            calls.add(loc.city);
        }

        @Override
        public void onFail() {
            calls.add("fail");
        }
    }

    /** The host's geocoder, answering every Geocoder with the same addresses. */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        /**
         * The field is static so a test can swap the list before a request. Every shadowed
         * Geocoder returns this same list, ignoring the coordinates and maxResults.
         */
        public static List<Address> addresses = new ArrayList<Address>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // With setUp's empty list the lookup finds no address, and the failure test depends on
            // that.
            return addresses;
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppConfig.setContext(app);
        // Clearing instance by reflection ensures that no LocationManager, and no location it
        // holds, carries over from an earlier test.
        Field instance = LocationManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The shadow's list is static, so it must be reset here or the previous test's address
        // would still be answered.
        HostGeocoder.addresses = new ArrayList<Address>();
    }

    private void hostFix(String address) {
        // The network provider's last known location is set directly, so the test needs no real
        // location updates.
        Location fix = new Location(android.location.LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.16);
        shadowOf((android.location.LocationManager) app.getSystemService(Application.LOCATION_SERVICE))
                .setLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER, fix);
        Address found = new Address(Locale.CHINA);
        found.setLocality("Hangzhou");
        found.setAddressLine(0, address);
        HostGeocoder.addresses = Collections.singletonList(found);
    }

    private Calls request() throws Exception {
        Calls calls = new Calls();
        LocationManager.getInstance().requestLocation(calls);
        // Polls up to 500 times with a 10 ms sleep each, about five seconds in all, until two
        // calls have arrived: "start" plus either the city or "fail".
        for (int i = 0; i < 500 && calls.calls.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return calls;
    }

    @Test
    public void requestReportsTheHostFixAndSavesIt() throws Exception {
        hostFix("1 West Lake Road");
        Calls first = request();
        assertEquals(List.of("start", "Hangzhou"), first.calls);
        assertEquals("1 West Lake Road", first.location.address);
        assertEquals(30.25, first.location.latitude, 1e-9);
        // The first fix differs from the nothing saved before it, so changed is true. Repeating
        // the same address gives false, and a new address gives true again.
        assertTrue(first.location.changed);
        assertEquals("1 West Lake Road", LocationManager.getInstance().getLocation().address);

        assertFalse(request().location.changed);
        hostFix("2 West Lake Road");
        assertTrue(request().location.changed);
    }

    @Test
    public void requestFailsWithoutAnAddress() throws Exception {
        assertEquals(List.of("start", "fail"), request().calls);
        // A failed request must leave no saved location behind.
        assertNull(LocationManager.getInstance().getLocation());
    }
}
