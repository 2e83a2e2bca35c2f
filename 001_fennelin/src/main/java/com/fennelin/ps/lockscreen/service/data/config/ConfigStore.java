package com.fennelin.ps.lockscreen.service.data.config;

import com.fennelin.ps.storage.ConfigDbHelper;

/**
 * The preference values as strings in the config database, one row per key; the type is not
 * kept, the typed getters of ProviderPrefs parse the string.
 */
public final class ConfigStore {
	public static void setValue(String key, String val, String type) {
		ConfigDbHelper.putValue(key, val);
	}

	public static String getValue(String key, String defaultValue) {
		String val = ConfigDbHelper.getValue(key);
		return val == null ? defaultValue : val;
	}

	public static void remove(String key) {
		ConfigDbHelper.remove(key);
	}
}
