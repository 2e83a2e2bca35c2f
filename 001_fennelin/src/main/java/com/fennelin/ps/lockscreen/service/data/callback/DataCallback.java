package com.fennelin.ps.lockscreen.service.data.callback;

/**
 * 数据请求回调
 */
public interface DataCallback {
	void onSuccess(Object data);

	void onFailure();
}
