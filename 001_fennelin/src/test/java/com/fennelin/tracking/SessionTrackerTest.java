/*
 * Robolectric tests of the activity statistics. Each visit resumes an activity, waits 20 ms,
 * pauses it, then drains the statistics task queue before anything is read. setUp clears the
 * database singletons and session fields through Tracking.reset, so every test starts with no
 * records and no session id. The tests cover the referrer chain between records, keeping the
 * session inside the timeout and renewing it after, the city kept from a location request, and the
 * device-info report queued once per app version.
 */
package com.fennelin.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

import com.fennelin.activity.report.ActivityDatabase;
import com.fennelin.ls.common.module.location.LocationManagerTest;
import com.fennelin.sdk.tracking.common.CommonUtil;
import com.fennelin.sdk.tracking.common.SdkConfig;
import com.fennelin.sdk.tracking.model.ActivityRecord;
import com.fennelin.sdk.tracking.model.ReportRecord;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SessionTrackerTest {
    /**
     * Two distinct activity classes, so a record can show which activity referred to which.
     */
    public static class FirstAct extends Activity {
    }

    public static class SecondAct extends Activity {
    }

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Tracking.reset();
    }

    /**
     * The 20 ms sleep gives a use time the assertions can rely on. drain waits until the tasks
     * queued so far on the statistics executor have run, so the database reflects this visit when
     * it returns.
     */
    private static void visit(Activity activity) throws Exception {
        SessionTracker.onResume(activity);
        Thread.sleep(20);
        SessionTracker.onPause(activity);
        Tracking.drain();
    }

    @Test
    public void resumeThenPauseStoresOneFilledRecord() throws Exception {
        visit(Robolectric.buildActivity(FirstAct.class).get());
        visit(Robolectric.buildActivity(SecondAct.class).get());

        List<ActivityRecord> records = ActivityDatabase.getInstance(app).getActivities();
        assertEquals(2, records.size());
        // In a fresh state the first record has an empty referrer. The second names the first
        // activity as its referrer and its own class as current.
        assertEquals("", records.get(0).getReferActivity());
        assertEquals(FirstAct.class.getName(), records.get(1).getReferActivity());
        assertEquals(SecondAct.class.getName(), records.get(1).getCurrentActivity());
        // The use time is stored as a string of milliseconds and must cover at least the 20 ms
        // slept in visit.
        assertTrue(Long.parseLong(records.get(1).getActivityUseTime()) >= 20);
        // Opens the statistics file directly, read-only, to check that the up and down columns
        // hold a value in every stored row.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("tracking.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        Cursor c = db.rawQuery("select up, down from activities", null);
        while (c.moveToNext()) {
            assertNotNull(c.getString(0));
            assertNotNull(c.getString(1));
        }
        db.close();
    }

    @Test
    public void sessionIsKeptWithinTimeoutAndRenewedAfterIt() throws Exception {
        Activity activity = Robolectric.buildActivity(FirstAct.class).get();
        visit(activity);
        String first = SessionTracker.sessionId;
        assertNotNull(first);
        visit(activity);
        assertEquals(first, SessionTracker.sessionId);
        assertEquals(2, ActivityDatabase.getInstance(app).getActivities().size());

        // A zero timeout makes the next visit find its session expired. The finally restores the
        // static value so it cannot leak into later tests.
        long timeout = SdkConfig.timeoutMillis;
        SdkConfig.timeoutMillis = 0;
        try {
            // The short sleep makes some time pass after the last pause before the next resume.
            Thread.sleep(5);
            visit(activity);
        } finally {
            SdkConfig.timeoutMillis = timeout;
        }
        assertNotEquals(first, SessionTracker.sessionId);
        // the two records of the old session went into a report; the new one was timed on pause
        List<ActivityRecord> records = ActivityDatabase.getInstance(app).getActivities();
        assertEquals(1, records.size());
        assertTrue(Long.parseLong(records.get(0).getActivityUseTime()) >= 20);
    }

    @Test
    @Config(shadows = LocationManagerTest.HostGeocoder.class)
    public void aRequestedLocationKeepsTheCityForTheDeviceInfo() throws Exception {
        // Grants coarse location and sets a last network fix, so a fix is there to read. The
        // shadow geocoder answers with a single address whose locality is Hangzhou.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        Address found = new Address(Locale.CHINA);
        found.setLocality("Hangzhou");
        LocationManagerTest.HostGeocoder.addresses = Collections.singletonList(found);

        SessionTracker.requestLocation(app);
        // The city arrives from another thread, so this polls up to 500 times at 10 ms, about five
        // seconds, until it is no longer empty.
        for (int i = 0; i < 500 && CommonUtil.getCity(app).isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals("Hangzhou", CommonUtil.getCity(app));
    }

    @Test
    public void mobileInfoIsQueuedOncePerInstallAndAgainForANewVersion() throws Exception {
        SessionTracker.reportMobileInfo(app);
        Tracking.drain();
        SessionTracker.reportMobileInfo(app);
        Tracking.drain();
        // Opens the database singleton, which reset cleared, before the static report query.
        ActivityDatabase.getInstance(app);
        // Reports of type "0" are counted here: two calls with the same installed version must
        // leave exactly one.
        List<ReportRecord> reports = ActivityDatabase.getReportsByType("0");
        assertEquals(1, reports.size());
        // The report file is gzip-compressed text. Tracking.decode reads it back, so its JSON can
        // be checked for the package name.
        assertEquals(app.getPackageName(),
                new JSONObject(Tracking.decode(reports.get(0).getPath())).getString("package_name"));

        // Changing the installed version name to 2.0 is expected to make the next call queue a
        // second report.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.0";
        SessionTracker.reportMobileInfo(app);
        Tracking.drain();
        assertEquals(2, ActivityDatabase.getReportsByType("0").size());
    }
}
