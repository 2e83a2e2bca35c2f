/*
 * Lifecycle that TaskManager drives: start, on-demand trigger, stop.
 */
package com.fennelin.ps.common.service.schedule;

public interface Schedulable {
    public void start();

    public void onTrigger();

    public void stop();
}
