/*
 * Checks what SApplication's onCreate does in the main process and in a ":remote" process.
 * Robolectric creates the application itself, so the first test reads the outcome: AppConfig
 * values, preferences, the services started, the default theme, LockScreenConfig fields, and the
 * repeating alarms TaskManager schedules. The second test builds another SApplication by hand
 * while the only listed process is the remote one, and expects it to change no config and start
 * nothing.
 */
package com.fennelin.ps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.fennelin.AppConfig;
import com.fennelin.ps.common.service.schedule.TaskManager;
import com.fennelin.ps.common.ui.SplashAct;
import com.fennelin.ps.lockscreen.LockScreenConfig;
import com.fennelin.ps.lockscreen.service.data.theme.ThemeManager;
import com.fennelin.ps.lockscreen123.R;
import com.fennelin.ps.storage.PrefsFacade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SApplicationTest {

    private static List<String> startedServices(Application app) {
        List<String> started = new ArrayList<String>();
        // getNextStartedService removes each intent it returns, so this method also empties the
        // queue. The remote test relies on that to discard the services the first instance
        // started.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            // Each entry is the short class name plus the action, and a missing action prints as
            // "null".
            started.add(i.getComponent().getShortClassName() + " " + i.getAction());
        }
        return started;
    }

    @Test
    public void theMainProcessIsSetUp() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SApplication);
        // settings file and manifest
        assertEquals("http://127.0.0.1:18080/", AppConfig.getString("THEME_HOST"));
        assertEquals("1", AppConfig.getString("TAGID"));
        assertEquals("local", AppConfig.getString("UMENG_APPKEY"));
        assertEquals("1", AppConfig.getString("VERSION_CODE"));
        assertEquals(1, PrefsFacade.getInt("APP_VERSIONCODE"));
        assertFalse(AppConfig.getString("UDID").isEmpty());
        assertTrue(PrefsFacade.getBoolean("PROCESS_SP_INIT", false));
        // the update timer and the core service
        List<String> started = startedServices(app);
        assertTrue(started.toString(), started.contains(
                "com.fennelin.ps.common.service.VersionService ACTION_START_UPDATE_TIMER"));
        assertTrue(started.toString(), started.contains("com.fennelin.ps.common.service.CoreService null"));
        // the default theme copied out
        assertTrue(new File(ThemeManager.getInstance().loadThemeInfo().title).length() > 0);
        assertEquals(app.getString(R.string.app_name), LockScreenConfig.titleText);
        assertEquals(SplashAct.class, LockScreenConfig.activityClass);
        // the half-hourly location task and the hourly weather task
        TaskManager.getInstance().startAll();
        List<Long> intervals = new ArrayList<Long>();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            intervals.add(alarm.getIntervalMs());
        }
        Collections.sort(intervals);
        assertEquals("[1800000, 3600000]", intervals.toString());
        // stopAll undoes the scheduling so the alarms do not outlive the test.
        TaskManager.getInstance().stopAll();
    }

    @Test
    public void theRemoteProcessIsLeftAlone() {
        Application app = RuntimeEnvironment.getApplication();
        startedServices(app);
        // A process named the package plus ":remote", with this process's pid, makes the
        // application see itself as the remote process.
        ActivityManager.RunningAppProcessInfo remote = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName() + ":remote", Process.myPid(), null);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(remote));
        // This sentinel value would be overwritten if onCreate loaded the settings.
        AppConfig.putAll(Collections.singletonMap("THEME_HOST", "unset"));
        SApplication second = new SApplication();
        // attach is called by reflection to give the new instance a base context before onCreate,
        // as the system does.
        ReflectionHelpers.callInstanceMethod(second, "attach", ClassParameter.from(Context.class, app.getBaseContext()));
        second.onCreate();
        assertEquals("unset", AppConfig.getString("THEME_HOST"));
        // No service may have been started since the queue was emptied above.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
