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
            case 1:
                if (requester.callback != null) {
                    requester.callback.onStart();
                }
                break;
            case 2:
                if (requester.callback != null) {
                    requester.callback.onFail();
                }
                break;
            case 3:
                if (requester.callback != null) {
                    requester.callback.onSuccess((FennelinLocation) msg.obj);
                }
                break;
        }
    }
}
