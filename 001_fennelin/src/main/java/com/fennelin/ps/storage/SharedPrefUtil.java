/*
 * Reads and writes strings and longs either in the "sharePreferenceUtil" SharedPreferences file or
 * in ConfigDbHelper, chosen on each call by the useConfigDb flag.
 */
package com.fennelin.ps.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fennelin.AppConfig;

public final class SharedPrefUtil {
    /**
     * The two stores are separate, so values written under one setting are not seen after
     * switching it; the default false uses SharedPreferences.
     */
    public static boolean useConfigDb = false;

    private static SharedPreferences getPrefs() {
        return AppConfig.getContext().getSharedPreferences("sharePreferenceUtil", Context.MODE_APPEND);
    }

    public static String getString(String key) {
        return useConfigDb ? ConfigDbHelper.getValue(key) : getPrefs().getString(key, null);
    }

    public static void putLong(String key, long value) {
        if (useConfigDb) {
            // In database mode the long is stored as decimal text, e.g. 42 becomes "42", which
            // getLong parses back.
            ConfigDbHelper.putValue(key, String.valueOf(value));
        } else {
            SharedPreferences sp = getPrefs();
            SharedPreferences.Editor ed = sp.edit();
            ed.putLong(key, value);
            ed.commit();
        }
    }

    public static void putString(String key, String value) {
        if (useConfigDb) {
            ConfigDbHelper.putValue(key, value);
        } else {
            SharedPreferences sp = getPrefs();
            SharedPreferences.Editor ed = sp.edit();
            ed.putString(key, value);
            ed.commit();
        }
    }

    /**
     * Both paths return 0 for a missing key; the database path also returns 0 for empty or
     * unparsable text.
     */
    public static long getLong(String key) {
        if (useConfigDb) {
            String rval = ConfigDbHelper.getValue(key);
            long result = 0;
            if (!TextUtils.isEmpty(rval)) {
                try {
                    result = Long.valueOf(rval);
                } catch (Exception e) {
                }
            }
            return result;
        } else {
            return getPrefs().getLong(key, 0);
        }
    }

}
