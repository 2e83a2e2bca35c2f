/*
 * Checks how ActivityReporter turns stored activity records into reports. Each test resets
 * Tracking, saves records through saveActivity, and calls upload followed by Tracking.drain. It
 * then reads back the activity rows that remain and the reports of type "3", decoding each
 * report's path into JSON.
 */
package com.fennelin.activity.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fennelin.sdk.tracking.common.SdkConfig;
import com.fennelin.sdk.tracking.model.ActivityRecord;
import com.fennelin.sdk.tracking.model.ReportRecord;
import com.fennelin.sdk.tracking.util.AppConfig;
import com.fennelin.tracking.Tracking;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityReporterTest {
    private Application app;
    private ActivityDatabase database;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Reset runs before every test because the assertions count rows and reports exactly.
        Tracking.reset();
        database = ActivityDatabase.getInstance(app);
    }

    /**
     * Record i gets time 1000+i and current activity B+i, so with two records the second is
     * "com.fennelin.B1" with time "1001".
     */
    private void save(int count) {
        for (int i = 0; i < count; i++) {
            ActivityRecord record = new ActivityRecord();
            record.setTime(String.valueOf(1000 + i));
            record.setReferActivity("com.fennelin.A");
            record.setCurrentActivity("com.fennelin.B" + i);
            record.setActivityUseTime("500");
            ActivityReporter.saveActivity(app, record);
        }
    }

    private void upload(boolean force) throws Exception {
        new ActivityReporter().upload(app, force);
        // Draining after each upload lets the assertions run as soon as upload returns, without
        // racing work that Tracking still holds.
        Tracking.drain();
    }

    @Test
    public void forcedUploadTurnsRecordsIntoAnEncodedReportAndClearsThem() throws Exception {
        save(2);
        upload(true);

        // getActivities returns null rather than an empty list once every record has been removed,
        // and getReportsByType behaves the same way when there are no reports.
        assertNull(database.getActivities());
        List<ReportRecord> reports = ActivityDatabase.getReportsByType("3");
        assertEquals(1, reports.size());
        assertEquals(SdkConfig.TYPE_LOG, reports.get(0).getUrl());
        JSONObject report = new JSONObject(Tracking.decode(reports.get(0).getPath()));
        assertEquals("type_activityinfo", report.getString("type"));
        JSONArray activities = report.getJSONArray("activities");
        assertEquals(2, activities.length());
        assertEquals("com.fennelin.B1", activities.getJSONObject(1).getString("current_activity"));
        assertEquals("500", activities.getJSONObject(1).getString("activity_use_time"));
    }

    @Test
    public void recordsStayWhenTheReportCannotBeStored() throws Exception {
        save(1);
        File files = app.getFilesDir();
        // Replacing the files directory with a plain file makes storing the report fail, and in
        // that case the records must stay and no report may exist.
        assertTrue(files.delete() && files.createNewFile());

        upload(true);

        assertEquals(1, database.getActivities().size());
        assertNull(ActivityDatabase.getReportsByType("3"));
    }

    @Test
    public void unforcedUploadOffWifiWaitsForABatch() throws Exception {
        // A forced upload with nothing saved must create no report.
        upload(true);
        assertNull(ActivityDatabase.getReportsByType("3"));

        // With the default batch size of 10, nine records leave an unforced upload waiting. The
        // tenth record reaches the batch, and the next upload clears the table.
        save(AppConfig.DEFAULT_BATCH_SIZE - 1);
        upload(false);
        assertEquals(AppConfig.DEFAULT_BATCH_SIZE - 1, database.getActivities().size());

        save(1);
        upload(false);
        assertNull(database.getActivities());
    }
}
