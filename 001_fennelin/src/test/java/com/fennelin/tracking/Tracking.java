package com.fennelin.tracking;

import com.fennelin.activity.report.ActivityDatabase;
import com.fennelin.sdk.tracking.common.TaskExecutor;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

/** Test support for the statistics SDK. */
public final class Tracking {

    /** Gives every test a fresh statistics database and session. */
    public static void reset() throws Exception {
        // These statics are cleared by reflection so the next getInstance opens a fresh database.
        // The names must match the fields in ActivityDatabase.
        for (String name : new String[] { "instance", "helper" }) {
            Field field = ActivityDatabase.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        SessionTracker.sessionId = null;
        SessionTracker.previousActivity = null;
    }

    /** Waits until the statistics tasks queued so far have run. */
    public static void drain() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // This waits for earlier tasks only if TaskExecutor runs its tasks one at a time in order.
        TaskExecutor.execute(done::countDown);
        // The limit makes a stuck task fail the test rather than hang it.
        if (!done.await(20, TimeUnit.SECONDS)) {
            throw new AssertionError("statistics tasks did not finish");
        }
    }

    /** The text of an encoded report file. */
    public static String decode(String path) throws Exception {
        // Report files are gzip streams holding UTF-8 text.
        try (InputStream in = new GZIPInputStream(new FileInputStream(path))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString("UTF-8");
        }
    }
}
