package com.fennelin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.fennelin.ps.lockscreen123.R;
import com.fennelin.util.TaskRunner;

import org.robolectric.RuntimeEnvironment;

import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.function.BooleanSupplier;

/** Gives AppConfig what SApplication puts there (host, tag, version 1) and waits on the main looper. */
public final class TestApp {

    public static Application start() throws Exception {
        TestServer.get();
        Properties setting = new Properties();
        // The path is relative to the working directory, so the tests must run from the directory
        // that contains 001_fennelin.
        try (FileInputStream in = new FileInputStream("001_fennelin/src/main/assets/setting.properties")) {
            setting.load(in);
        }
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> config = new HashMap<String, String>();
        config.put("THEME_HOST", setting.getProperty("themeHost"));
        config.put("WEATHER_HOST", setting.getProperty("weatherHost"));
        config.put("STATS_HOST", setting.getProperty("statsHost"));
        config.put("TAGID", setting.getProperty("tagId"));
        config.put("VERSION_CODE", "1");
        AppConfig.setContext(app);
        AppConfig.putAll(config);
        TaskRunner.initPool();
        return app;
    }

    /** Runs the main looper until done holds (10 s at most). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idle runs the tasks queued on the main looper, and the sleep gives background
            // threads time to post their results before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The view of the given id in the activity's settings list, as the list shows it now. */
    public static View row(Activity activity, int id) {
        // Idling first lets queued main-thread work, such as list updates, run before the rows are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // Only the children the ListView has laid out are searched, so a row that is not on screen
        // is not found and null is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }
}
