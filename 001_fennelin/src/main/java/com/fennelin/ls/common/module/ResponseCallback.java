package com.fennelin.ls.common.module;

/**
 * 请求回调，在主线程中依次收到：开始，成功或失败，结束
 */
public interface ResponseCallback {
	void onStart();

	void onSuccess(Object result);

	void onFail();

	void onEnd();
}
