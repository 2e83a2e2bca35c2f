/*
 * Checks that CrashHandler writes an uncaught exception to crash.log in the cache's log folder,
 * then passes the same exception on to LogUtil.defaultHandler. The test swaps that static handler
 * for one that captures the exception, and restores the saved one in finally. That way the real
 * default handler is never invoked and later tests still find it.
 */
package com.fennelin.util.log;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CrashLogTest {

    @Test
    public void uncaughtExceptionIsWrittenToCrashLogAndHandedOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LogFileManager.init(context);
        final AtomicReference<Throwable> handedOn = new AtomicReference<Throwable>();
        Thread.UncaughtExceptionHandler previous = LogUtil.defaultHandler;
        LogUtil.defaultHandler = (t, e) -> handedOn.set(e);
        try {
            RuntimeException crash = new RuntimeException("boom in worker");
            Thread worker = new Thread(() -> {
                throw crash;
            });
            // LogUtil installs it as the default handler when it loads; Robolectric swaps the
            // default handler per test, so the thread is given it directly here
            worker.setUncaughtExceptionHandler(new CrashHandler());
            worker.start();
            // join makes the handler finish writing before the checks run.
            worker.join();

            // assertSame shows the very exception object was forwarded, not a copy or wrapper.
            assertSame(crash, handedOn.get());
            assertTrue(LogFileManager.getLogFileNames(context).contains("crash.log"));
            String log = new String(Files.readAllBytes(new File(context.getCacheDir(), "log/crash.log").toPath()), StandardCharsets.UTF_8);
            assertTrue(log, log.contains("boom in worker"));
        } finally {
            LogUtil.defaultHandler = previous;
        }
    }
}
