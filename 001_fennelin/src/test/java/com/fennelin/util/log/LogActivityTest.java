/*
 * Robolectric tests of the log viewer page. The page lists the log files with crash.log first,
 * shows the selected file's text, and deletes the selected file after a confirmation dialog. The
 * first test writes its own files: a worker thread crashes through CrashHandler to produce
 * crash.log, and appendLog adds d.log. The second test opens the page with no log files and
 * expects only a toast.
 */
package com.fennelin.util.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LogActivityTest {

    private Context context;

    @Before
    public void setUp() {
        // SApplication has set up LogFileManager
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void listsCrashLogShowsTheSelectedFileAndDeletesItAfterConfirmation() throws Exception {
        // with a memory card too, the page finds the crash log
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom in worker");
        });
        Thread.UncaughtExceptionHandler previous = LogUtil.defaultHandler;
        // A no-op default handler keeps the crash from reaching the test runner, while
        // CrashHandler still writes it to crash.log.
        LogUtil.defaultHandler = (t, e) -> { };
        try {
            worker.setUncaughtExceptionHandler(new CrashHandler());
            worker.start();
            worker.join();
        } finally {
            LogUtil.defaultHandler = previous;
        }
        LogFileManager.appendLog("tag", "d.log", "second file");

        LogActivity activity = Robolectric.buildActivity(LogActivity.class).setup().get();
        // The spinner is found by position, as the first child of the second child of the page's
        // root view, so a change to the layout's nesting breaks this lookup.
        Spinner spinner = (Spinner) ((ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content))
                .getChildAt(0)).getChildAt(1)).getChildAt(0);
        assertEquals(2, spinner.getAdapter().getCount());
        assertEquals("crash.log", spinner.getAdapter().getItem(0));
        assertTrue(activity.logTextView.getText().toString().contains("boom in worker"));

        spinner.setSelection(1);
        // Idling the main looper runs the selection callback that loads the second file's text.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.logTextView.getText().toString().contains("second file"));

        activity.deleteButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation message names the file currently selected, here d.log.
        assertEquals("确认删除[d.log]日志?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles again so the deletion and view update triggered by the positive button have run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", activity.logTextView.getText().toString());
        assertFalse(new File(context.getCacheDir(), "log/d.log").exists());
        assertTrue(new File(context.getCacheDir(), "log/crash.log").exists());
    }

    @Test
    public void deleteWithoutLogFilesOnlyToasts() {
        LogActivity activity = Robolectric.buildActivity(LogActivity.class).setup().get();
        activity.deleteButton.performClick();
        assertEquals("暂无日志文件", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
