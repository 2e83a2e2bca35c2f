/*
 * Requests a location fix on every half-hour alarm and on each manual trigger, with no check of
 * elapsed time. The loading flag, which HalfHourCallback sets and clears, drops new requests while
 * one is in flight.
 */
package com.fennelin.ps.common.service.schedule;

import com.fennelin.ls.common.module.location.LocationManager;

public class HalfHourTask extends ScheduledTask {
    private final long intervalMillis;
    boolean loading;
    int failCount;
    String tag;

    public HalfHourTask() {
        intervalMillis = 30 * 60 * 1000;
        tag = HalfHourTask.class.getSimpleName();
    }

    final void requestData() {
        if (!loading) {
            LocationManager.getInstance().requestLocation(new HalfHourCallback(this));
        }
    }

    @Override
    public final long getInterval() {
        return intervalMillis;
    }

    @Override
    public final void onTrigger() {
        requestData();
    }

    @Override
    public final void doTask() {
        requestData();
    }
}
