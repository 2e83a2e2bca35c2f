package com.fennelin.ls.common.client;

import com.fennelin.AppConfig;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * GET请求，返回响应内容；状态码不是200时返回null
 */
public final class HttpClient {

	public static String get(String url) {
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(new HttpGet(url));
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				return null;
			}
			return EntityUtils.toString(response.getEntity(), AppConfig.charset);
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
