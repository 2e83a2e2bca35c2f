/*
 * Location callback for HalfHourTask that keeps the task's wake lock and loading flag held for one
 * location request. On success it stores the current time under the task's tag; on failure it
 * retries at most once while the network is up.
 */
package com.fennelin.ps.common.service.schedule;

import com.fennelin.AppConfig;
import com.fennelin.ls.common.module.location.LocationCallback;
import com.fennelin.ls.common.module.location.FennelinLocation;
import com.fennelin.ps.storage.PrefsFacade;
import com.fennelin.util.d.NetworkUtil;

final class HalfHourCallback implements LocationCallback {
    final HalfHourTask task;

    HalfHourCallback(HalfHourTask task) {
        this.task = task;
    }

    @Override
    public final void onStart() {
        task.acquireWakeLock();
        task.loading = true;
    }

    @Override
    public final void onSuccess(FennelinLocation location) {
        task.loading = false;
        task.releaseWakeLock();
        task.failCount = 0;
        PrefsFacade.setLong(task.tag, System.currentTimeMillis());
    }

    @Override
    public final void onFail() {
        task.loading = false;
        task.releaseWakeLock();
        task.failCount++;
        if (NetworkUtil.isNetworkAvailable(AppConfig.getContext())) {
            // The first failure leaves failCount at 1, so one retry runs. A second failure makes
            // it 2 and resets it to 0, which leaves the next alarm to try again.
            if (task.failCount < 2) {
                task.requestData();
            } else {
                task.failCount = 0;
            }
        } else {
            task.failCount = 0;
        }
    }

}
