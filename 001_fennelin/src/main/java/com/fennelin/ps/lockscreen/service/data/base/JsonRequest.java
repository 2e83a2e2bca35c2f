package com.fennelin.ps.lockscreen.service.data.base;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fennelin.AppConfig;
import com.fennelin.ps.lockscreen.service.data.callback.DataCallback;

import org.json.JSONObject;

/**
 * Volley的json请求，子类给出地址和解析
 */
public abstract class JsonRequest {
	/** 标签Id */
	protected int myTagId = AppConfig.getInt("TAGID", -1);
	/** 应用版本 */
	protected int appVersion = AppConfig.getInt("VERSION_CODE", -1);
	/** 渠道 */
	protected String cid;

	protected abstract String buildUrl();

	protected abstract Object parseResponse(JSONObject json);

	/**
	 * 发送请求，结果在主线程中交给callback
	 */
	public final void send(RequestQueue queue, final DataCallback callback) {
		Request<JSONObject> request = new JsonObjectRequest(Request.Method.GET, buildUrl(), (JSONObject) null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject json) {
				callback.onSuccess(parseResponse(json));
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callback.onFailure();
			}
		});
		request.setTag(this);
		queue.add(request);
	}

	/**
	 * 取消本请求
	 */
	public final void cancel(RequestQueue queue) {
		queue.cancelAll(this);
	}
}
