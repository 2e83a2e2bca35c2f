/*
 * Counts down inactivity on the lock page by posting a delayed message; when it arrives, the
 * activity's plugin loader is paused. Each scheduling method cancels the pending message first, so
 * these methods keep at most one countdown live.
 */
package com.fennelin.ps.lockscreen.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import com.fennelin.util.log.LogUtil;

/**
 * 定时让锁屏进入休眠的Handler
 * 
 */
@SuppressLint("HandlerLeak")
 final class ScreenSleepHandler extends Handler {
    private final int defaultTimeoutMs = 15000;
    private final int idleDelayMs = 2000;
    private final int sleepMessageWhat = 1;
    final LockScreenAct activity;
    ScreenSleepHandler(LockScreenAct activity) {
        this.activity = activity;
    }

    private int getScreenOffTimeout() {
        int timeout = defaultTimeoutMs;
        try {
            timeout = Settings.System.getInt(
                    activity.getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // For a setting of 30000 the delay is 30 seconds. A missing setting, or a value of 0 or
        // less, gives 15000.
        return timeout > 0 ? timeout : defaultTimeoutMs;
    }

    public final void resetSleepTimer() {
        cancelSleepTimer();
        sendEmptyMessageDelayed(sleepMessageWhat, getScreenOffTimeout());
    }

    public final void scheduleShortSleep() {
        cancelSleepTimer();
        sendEmptyMessageDelayed(sleepMessageWhat, idleDelayMs);
    }

    public final void cancelSleepTimer() {
        if (hasMessages(sleepMessageWhat)) {
            removeMessages(sleepMessageWhat);
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        // msg.what is not checked; this class only ever posts what 1.
        LogUtil.debugTag("LockScreen", "锁屏页面=屏幕进入休眠[ScreenSleepHandler]");
        if (activity.pluginLoader != null)
            activity.pluginLoader.pause();
    }
}
