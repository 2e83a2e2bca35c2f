package com.fennelin.ls.common.exception;

/**
 * 请求异常
 */
public final class RequestException extends Exception {

	private RequestException(String message) {
		super(message);
	}

	/** 网络不可用 */
	public static RequestException networkUnavailable() {
		return new RequestException("network unavailable");
	}

	/** 请求失败 */
	public static RequestException fetchFailed() {
		return new RequestException("fetch failed");
	}

	/** 返回内容为空 */
	public static RequestException emptyResponse() {
		return new RequestException("empty response");
	}

	/** 解析失败 */
	public static RequestException parseFailed() {
		return new RequestException("parse failed");
	}
}
