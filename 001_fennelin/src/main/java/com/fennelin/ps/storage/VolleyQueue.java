/*
 * Holds one Volley request queue, built on AppConfig's context when the class initializes, so that
 * context must be set before first use.
 */
package com.fennelin.ps.storage;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import com.fennelin.AppConfig;

public final class VolleyQueue {
	private RequestQueue requestQueue;
	private static VolleyQueue instance = new VolleyQueue();

	private VolleyQueue() {
		requestQueue = Volley.newRequestQueue(AppConfig.getContext());
	}

	public static RequestQueue getRequestQueue() {
		if (instance == null) {
			instance = new VolleyQueue();
		}
		return instance.requestQueue;
	}
}
