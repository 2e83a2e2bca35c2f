package com.fennelin.plugin.theme.container.service;

/**
 * Typed preferences that the host hands to itself and to its theme plug-ins through SPFactory.
 */
public interface SPInterfate {
	void setInt(String key, int val);

	void setLong(String key, long val);

	void setFloat(String key, float val);

	void setBoolean(String key, boolean val);

	void setString(String key, String val);

	int getInt(String key);

	int getInt(String key, int defaultValue);

	long getLong(String key);

	long getLong(String key, long defaultValue);

	float getFloat(String key);

	float getFloat(String key, float defaultValue);

	boolean getBoolean(String key);

	boolean getBoolean(String key, boolean defaultValue);

	String getString(String key);

	String getString(String key, String defaultValue);

	void remove(String key);
}
