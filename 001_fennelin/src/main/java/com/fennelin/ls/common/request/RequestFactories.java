/*
 * Returns a new DefaultRequestFactory on every call; none is cached.
 */
package com.fennelin.ls.common.request;

public final class RequestFactories {
	public static synchronized RequestFactory instance() {
		return new DefaultRequestFactory();
	}
}
