package com.fennelin.plugin.theme.container.service;

/**
 * Holds the preferences implementation the application installs at start.
 */
public final class SPFactory {
	private static SPInterfate impl;

	public static void setImpl(SPInterfate sp) {
		impl = sp;
	}

	public static SPInterfate getImpl() {
		return impl;
	}
}
