package com.fennelin.ls.common.http;

/**
 * 请求方式
 */
public enum HttpMethod {
	GET, POST
}
