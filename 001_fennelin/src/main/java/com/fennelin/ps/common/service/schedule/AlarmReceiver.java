/*
 * Receives the repeating alarm broadcast a ScheduledTask registers it for, and runs that task's
 * doTask only while a network connection is available; otherwise that tick is simply skipped.
 */
package com.fennelin.ps.common.service.schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fennelin.AppConfig;
import com.fennelin.util.log.LogUtil;
import com.fennelin.util.d.NetworkUtil;

final class AlarmReceiver extends BroadcastReceiver {
    final ScheduledTask task;

    AlarmReceiver(ScheduledTask task) {
        this.task = task;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        LogUtil.debug(getClass().getName() + "................doTask");
        if (NetworkUtil.isNetworkAvailable(AppConfig.getContext())) {
            task.doTask();
        }
    }
}
