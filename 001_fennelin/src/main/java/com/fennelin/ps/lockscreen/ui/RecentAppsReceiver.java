/*
 * While the lock page is resumed, watches the close-system-dialogs broadcast. When its reason is
 * the recent apps key, it moves the lock screen's task to the front and sends the close broadcast
 * again.
 */
package com.fennelin.ps.lockscreen.ui;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * 锁屏界面拦截最近任务键
 * 
 */
@SuppressLint("NewApi")
 final class RecentAppsReceiver extends BroadcastReceiver {
    private final String recentAppsReason  = "recentapps";
    private final String reasonKey  =  "reason";
    final LockScreenAct activity;
    RecentAppsReceiver(LockScreenAct activity) {
        this.activity = activity;
    }
    public final void register() {
        // Unregistering first keeps a repeated register call from adding the receiver twice.
        unregister();
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        activity.registerReceiver(this, filter);
    }
    public final void unregister() {
        try {
            // Android throws when the receiver is not registered; the exception is swallowed so
            // unregister can be called at any time.
            activity.unregisterReceiver(this);
        } catch (Exception ignored) {
        }
    }
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra(reasonKey);
            if (reason != null && reason.equals(recentAppsReason)) {
                // moveTaskToFront is used only on API 16 and above; older versions just get the
                // close broadcast.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ActivityManager am = (ActivityManager) activity
                                .getSystemService(Context.ACTIVITY_SERVICE);
                        am.moveTaskToFront(activity.getTaskId(), ActivityManager.MOVE_TASK_NO_USER_ACTION);
                }
                // The broadcast sent here carries no reason extra, so when this receiver gets it
                // back the reason check fails and no loop starts.
                Intent closeDialog = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                activity.sendBroadcast(closeDialog);
            }
        }
    }
}
