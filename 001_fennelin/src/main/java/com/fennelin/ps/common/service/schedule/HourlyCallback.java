/*
 * Weather callback for HourlyTask that holds the task's wake lock and loading flag during one
 * request. On success it stores the time under userKey, which HourlyTask.doTask later reads; on
 * failure it retries once while online, and onEnd clears loading again.
 */
package com.fennelin.ps.common.service.schedule;

import com.fennelin.AppConfig;
import com.fennelin.ls.common.module.ResultCallback;
import com.fennelin.ps.storage.PrefsFacade;
import com.fennelin.util.d.NetworkUtil;

final class HourlyCallback extends ResultCallback {
    final HourlyTask task;

    HourlyCallback(HourlyTask task) {
        this.task = task;
    }

    @Override
    public final void onStart() {
        task.loading = true;
        task.acquireWakeLock();
    }

    @Override
    public final void onSuccess(Object data) {
        task.failCount = 0;
        task.loading = false;
        task.releaseWakeLock();
        PrefsFacade.setLong(task.userKey, System.currentTimeMillis());
    }

    @Override
    public final void onFail() {
        task.releaseWakeLock();
        task.loading = false;
        task.failCount++;
        if (NetworkUtil.isNetworkAvailable(AppConfig.getContext())) {
            // After one failure the count is 1 and a retry runs. A second failure reaches 2 and
            // resets to 0, so no further retry happens until the next alarm or trigger.
            if (task.failCount < 2) {
                task.requestData();
            } else {
                task.failCount = 0;
            }
        } else {
            task.failCount = 0;
        }
    }

    @Override
    public final void onEnd() {
        task.loading = false;
    }
}
