/*
 * run() performs one BaseRequest on whatever thread calls it and reports each stage to the
 * callback on the main looper. All messages go to this same handler, so the callback sees start,
 * then success or failure, then end, in that order.
 */
package com.fennelin.ls.common.request;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fennelin.AppConfig;
import com.fennelin.ls.common.exception.RequestException;
import com.fennelin.ls.common.http.HttpMethod;
import com.fennelin.ls.common.module.BaseRequest;
import com.fennelin.ls.common.module.ResponseCallback;
import com.fennelin.util.d.NetworkUtil;
import com.fennelin.util.log.LogUtil;

/**
 * 执行请求，并在主线程中把开始、成功、失败、结束通知给callback
 */
public final class RequestTask extends Handler implements Runnable {

	private BaseRequest request;

	private HttpMethod method;

	private ResponseCallback callback;

	public RequestTask(BaseRequest request, HttpMethod method, ResponseCallback callback) {
		// 回调在主线程中处理
		super(Looper.getMainLooper());

		this.request = request;
		this.method = method;
		this.callback = callback;
	}

	/**
	 * 执行请求，各阶段以消息通知：1开始，2成功，3失败，4结束
	 */
	private Object execute() {
		Object result = null;

		LogUtil.debug("request  start");

		// 此处发送start callback消息
		sendEmptyMessage(1);

		// With no network the request is never sent, and the failure message carries
		// networkUnavailable.
		if (!NetworkUtil.isNetworkAvailable(AppConfig.getContext())) {
			RequestException e = RequestException.networkUnavailable();

			LogUtil.debug("request  fail, network is not avalible");

			// 失败后发送结果
			sendMessage(obtainMessage(3, e));
		} else {
			try {

				result = request.request(method);
				LogUtil.debug("request  success, data=" + result);

				// 成功后发送结果
				sendMessage(obtainMessage(2, result));
			} catch (RequestException e) {

				// Only RequestException is caught; BaseRequest.request wraps fetch and parse
				// failures into it.
				LogUtil.debug("request  fail, e=" + e);
				e.printStackTrace();

				// 失败后发送结果
				sendMessage(obtainMessage(3, e));
			}
		}

		LogUtil.debug("request  end");

		// 此处发送end callback消息
		sendEmptyMessage(4);

		return result;
	}

	@Override
	public final void handleMessage(Message msg) {
		// A null callback silently drops every stage.
		if (callback == null) {
			LogUtil.debug("callback is not avalible or the task is cancel!");
			return;
		}

		// These codes differ from the location handler's: here 2 is success and 3 is failure.
		switch (msg.what) {
		case 1:
			// 工作开始，以callback来监控
			callback.onStart();
			break;
		case 2:
			// 工作成功，以callback来监控
			callback.onSuccess(msg.obj);
			break;
		// The exception in msg.obj is not passed on, since onFail takes no arguments.
		case 3:
			// 工作失败，以callback来监控
			callback.onFail();
			break;
		case 4:
			// 工作结束，以callback来监控
			callback.onEnd();
			break;
		}
	}

	@Override
	public final void run() {

		execute();
	}
}
