/*
 * Static helpers that keep lock screen state consistent across processes through the shared
 * PrefsFacade store. They copy the legacy preferences once, kill a recorded UI process, and check
 * whether password unlock applies. killOtherUiProcess reads UI_PID and THEME_PAGE_STARTED and
 * resets both before it kills the process.
 */
package com.fennelin.ps.lockscreen.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.fennelin.ps.lockscreen.ui.setting.password.screen.PasswordStore;
import com.fennelin.ps.storage.LegacyPrefs;
import com.fennelin.ps.storage.PrefsFacade;
import com.fennelin.util.log.LogUtil;

import java.util.List;
import java.util.Map;

public final class LockProcessUtil {

    public static void syncPreferences() {
        // PROCESS_SP_INIT makes the copy run once. It is set even when the legacy store is empty,
        // but stays unset if the copy throws, so the next call retries.
        boolean hasInit = PrefsFacade.getBoolean(
                "PROCESS_SP_INIT", false);
        if (!hasInit) {
            Map<String, ?> prefs = LegacyPrefs.getPrefs().getAll();
            if (prefs != null && !prefs.isEmpty()) {
                for (Map.Entry<String, ?> entry : prefs.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (value == null) {
                        continue;
                    }
                    // Only boolean, string, int, long and float values are copied; values of any
                    // other type are skipped.
                    if (value instanceof Boolean) {
                        PrefsFacade.setBoolean(key, (Boolean) value);
                    } else if (value instanceof String) {
                        PrefsFacade.setString(key, (String) value);
                    } else if (value instanceof Integer) {
                        PrefsFacade.setInt(key, (Integer) value);
                    } else if (value instanceof Long) {
                        PrefsFacade.setLong(key, (Long) value);
                    } else if (value instanceof Float) {
                        PrefsFacade.setFloat(key, (Float) value);
                    }
                }
            }
            PrefsFacade.setBoolean("PROCESS_SP_INIT", true);
        }
    }

    /**
     * 杀死已记录的UI进程（主题页面已启动且前台不是其他应用时除外）
     */
    public static void killOtherUiProcess(Context context) {
        try {
            int pid = PrefsFacade.getInt("UI_PID");
            // A value of -1 means no UI process is recorded.
            if (pid == -1) {
                return;
            }
            ActivityManager activityManager = (ActivityManager)
                    context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList =
                    activityManager.getRunningTasks(1);
            boolean topIsOtherApp = false;
            if (!taskInfoList.isEmpty()) {
                ActivityManager.RunningTaskInfo topTaskInfo =
                        taskInfoList.get(0);
                if (!topTaskInfo.topActivity.getPackageName().equals(context.
                        getPackageName())) {
                    topIsOtherApp = true;
                }
            }
            boolean started = PrefsFacade.getBoolean(
                    "THEME_PAGE_STARTED", false);
            // The UI process is kept while the theme page is open and this app is in front.
            if (started && !topIsOtherApp) {
                return;
            }
            LogUtil.debugTag("LockScreen", "锁屏页面=onStop,杀死其他UI进程");
            // The records are cleared before the kill, so later calls do not target the same pid
            // again.
            PrefsFacade.setInt("UI_PID", -1);
            PrefsFacade.setBoolean("THEME_PAGE_STARTED", false);
            android.os.Process.killProcess(pid);
        } catch (Exception e) {
            // Any failure is printed and ignored.
            e.printStackTrace();
        }
    }

    public static boolean isPasswordUnlockEnabled() {
        // Needs a non-empty stored password. The setting counts as on when it was never written.
        return !TextUtils.isEmpty(PasswordStore.loadPassword())
                && PrefsFacade.getBoolean(
                "setting_password_unlock", true);
    }
}
