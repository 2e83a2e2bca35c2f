/*
 * Delivers location events to the requester's callback on the looper it is given, which
 * LocationRequester sets to the main looper. The callback is read at dispatch time, so a message
 * queued earlier reaches whichever callback the latest start installed. A null callback or an
 * unknown code drops the message.
 */
package com.fennelin.ls.common.module.location;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在主线程中把定位结果转给callback：1开始，2失败，3成功
 */
final class LocationHandler extends Handler {

    final LocationRequester requester;

    LocationHandler(LocationRequester requester, Looper looper) {
        super(looper);
        this.requester = requester;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case LocationRequester.MSG_START:
                if (requester.callback != null) {
                    requester.callback.onStart();
                }
                break;
            case LocationRequester.MSG_FAIL:
                if (requester.callback != null) {
                    requester.callback.onFail();
                }
                break;
            case LocationRequester.MSG_SUCCESS:
                if (requester.callback != null) {
                    requester.callback.onSuccess((FennelinLocation) msg.obj);
                }
                break;
        }
    }
}
