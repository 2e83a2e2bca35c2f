/*
 * Tests that Dispatcher.dispatch uploads the stored reports to the stub server, deleting an
 * accepted report together with its file and keeping a refused one. ReportSender saves two reports
 * of types 0 and 3, and dispatch and Tracking.drain run before the results are checked.
 */
package com.fennelin.sdk.tracking.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fennelin.TestApp;
import com.fennelin.TestServer;
import com.fennelin.activity.report.ActivityDatabase;
import com.fennelin.stub.StubServer;
import com.fennelin.tracking.Tracking;
import com.fennelin.tracking.storage.ReportSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DispatcherTest {

    @Test
    public void acceptedReportsAreDeletedAndRefusedOnesKept() throws Exception {
        Application app = TestApp.start();
        StubServer server = TestServer.get();
        Tracking.reset();
        ActivityDatabase.getInstance(app);
        // The nanoTime value makes this body unique, so the match in server.received() can only be
        // this report.
        byte[] body = PayloadCodec.encode("{\"id\":" + System.nanoTime() + "}");
        assertTrue(new ReportSender(app, 0).saveAndUpload(body, 0));
        // The accepted report's file path is kept to check afterwards that the file was removed.
        String accepted = ActivityDatabase.getReportsByType("0").get(0).getPath();
        // the receiver refuses an empty report
        assertTrue(new ReportSender(app, 3).saveAndUpload(new byte[0], 3));

        Dispatcher.dispatch(app);
        Tracking.drain();

        assertTrue(server.received().stream().anyMatch(b -> Arrays.equals(b, body)));
        // getReportsByType returns null once no report of a type remains.
        assertNull(ActivityDatabase.getReportsByType("0"));
        assertFalse(new File(accepted).exists());
        assertEquals(1, ActivityDatabase.getReportsByType("3").size());
    }
}
