/*
 * Implements the typed settings interface over a content provider at ConfigUri.CONTENT_URI,
 * storing every value as text with a type tag. All typed getters go through getString(key, null)
 * and parse that text, so a subclass that overrides writeEntry, getString(String, String) and
 * remove changes where values live but keeps the parsing.
 */
package com.fennelin.ps.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.SystemClock;
import android.text.TextUtils;

import com.fennelin.AppConfig;
import com.fennelin.plugin.theme.container.service.SPInterfate;
import com.fennelin.ps.lockscreen.service.data.config.ConfigUri;
import com.fennelin.ps.lockscreen.service.data.database.CursorHelper;
import com.fennelin.util.log.LogUtil;

public class ProviderPrefs implements SPInterfate {
	@Override
	public void setFloat(String key, float val) {
		writeEntry(key, String.valueOf(val), "float");
	}

	@Override
	public void setInt(String key, int val) {
		writeEntry(key, String.valueOf(val), "int");
	}

	@Override
	public void setLong(String key, long val) {
		writeEntry(key, String.valueOf(val), "long");
	}

	@Override
	public void setString(String key, String val) {
		writeEntry(key, val, "String");
	}

	@Override
	public void setBoolean(String key, boolean val) {
		writeEntry(key, String.valueOf(val), "boolean");
	}

	/**
	 * Sends key, value and type as ckey, cval and type to update with no selection, then logs the
	 * elapsed milliseconds, measured with elapsedRealtime, together with the process id.
	 */
	public void writeEntry(String key, String val, String type) {
		long stTime = SystemClock.elapsedRealtime();
		ContentValues values = new ContentValues();
		values.put("ckey", key);
		values.put("cval", val);
		values.put("type", type);
		AppConfig.getContext().getContentResolver()
				.update(ConfigUri.CONTENT_URI, values, null, null);
		long costTime = SystemClock.elapsedRealtime() - stTime;
		LogUtil.warn("costTime", "key " + key + " cost " + costTime + " pid "
				+ android.os.Process.myPid());

	}

	@Override
	public float getFloat(String key) {
		// The one-argument getters default to -1 for numbers and false for booleans.
		return getFloat(key, -1);
	}

	@Override
	public float getFloat(String key, float defaultValue) {
		String rval = getString(key);
		if (!TextUtils.isEmpty(rval)) {
			try {
				return Float.valueOf(rval);
			} catch (Exception e) {
			}
		}
		return defaultValue;
	}

	@Override
	public int getInt(String key) {
		return getInt(key, -1);
	}

	@Override
	public int getInt(String key, int defaultValue) {
		// Missing, empty or unparsable text yields the default: with "12" stored this returns 12,
		// with "abc" Integer.valueOf throws and defaultValue is returned.
		String rval = getString(key);
		if (!TextUtils.isEmpty(rval)) {
			try {
				return Integer.valueOf(rval);
			} catch (Exception e) {
			}
		}
		return defaultValue;
	}

	@Override
	public long getLong(String key) {
		return getLong(key, -1);
	}

	@Override
	public long getLong(String key, long defaultValue) {
		String rval = getString(key);
		if (!TextUtils.isEmpty(rval)) {
			try {
				return Long.valueOf(rval);
			} catch (Exception e) {
			}
		}
		return defaultValue;
	}

	@Override
	public String getString(String key) {
		return getString(key, null);
	}

	@Override
	public String getString(String key, String defaultValue) {
		// Returns the first row's cval, which may itself be null; no row, a null cursor, a missing
		// column or any error falls through to defaultValue. The finally block hands the cursor to
		// CursorHelper.closeResources even after the early return.
		Cursor cursor = null;
		try {
			cursor = AppConfig.getContext().getContentResolver()
					.query(ConfigUri.CONTENT_URI, new String[] { "cval" },
							"ckey=?", new String[] { key }, null);
			if (cursor != null && cursor.moveToFirst()) {
				int index = cursor.getColumnIndex("cval");
				if (index >= 0) {
					return cursor.getString(index);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			CursorHelper.closeResources(null, cursor);
		}
		return defaultValue;
	}

	@Override
	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	@Override
	public boolean getBoolean(String key, boolean defaultValue) {
		String rval = getString(key);
		if (!TextUtils.isEmpty(rval)) {
			try {
				// Boolean.valueOf does not throw: "true" in any letter case gives true, and any
				// other non-empty text such as "yes" gives false rather than the default.
				return Boolean.valueOf(rval);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return defaultValue;
	}

	@Override
	public void remove(String key) {
		// Deletes the provider rows whose ckey equals key.
		String where = "ckey=?";
		String[] sArg = new String[] { key };
		AppConfig.getContext().getContentResolver()
				.delete(ConfigUri.CONTENT_URI, where, sArg);
	}

}
