/*
 * Scans the system's available locales for one equal to the requested locale, including country
 * and variant. With no match it returns the default.
 */
package com.fennelin.theme.graphic.util;

import java.util.Locale;

/**
 * 系统不支持所要的Locale时退回默认Locale。
 */
public class LocaleUtil {
	public static Locale getLocale(Locale locale) {
		for (Locale available : Locale.getAvailableLocales()) {
			if (available.equals(locale)) {
				return locale;
			}
		}
		return Locale.getDefault();
	}
}
