/*
 * Runs a startLocate on its own thread under the requester lock. If stopLocation cleared the
 * client meanwhile, nothing happens; otherwise MSG_START is queued before the client restarts,
 * ahead of any result.
 */
package com.fennelin.ls.common.module.location;

/**
 * 通知开始并重新启动定位
 */
final class LocationRestarter implements Runnable {

    final LocationRequester requester;

    LocationRestarter(LocationRequester requester) {
        this.requester = requester;
    }

    @Override
    public void run() {
        // LocationManager.stopLocation clears the client under the same lock.
        synchronized (requester) {
            if (requester.client != null) {
                requester.handler.sendEmptyMessage(LocationRequester.MSG_START);
                requester.client.stop();
                requester.configureOption();
                requester.client.start();
                if (requester.client != null && requester.client.isStarted()) {
                    requester.client.requestLocation();
                }
            }
        }
    }
}
