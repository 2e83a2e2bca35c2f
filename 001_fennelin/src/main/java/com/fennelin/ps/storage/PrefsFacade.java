/*
 * Static shortcuts over the SPInterfate store from SPFactory, forwarding each typed set, get and
 * remove call with fixed defaults.
 */
package com.fennelin.ps.storage;

import com.fennelin.plugin.theme.container.service.SPFactory;
import com.fennelin.plugin.theme.container.service.SPInterfate;

public final class PrefsFacade {
    /**
     * Read once, at class initialization; later SPFactory.setImpl calls do not reach this field,
     * so the implementation must be installed before first use.
     */
    static SPInterfate store = SPFactory.getImpl();

    public static void setInt(String key, int val) {
        store.setInt(key, val);
    }

    public static void setLong(String key, long val) {
        store.setLong(key, val);
    }

    public static void setFloat(String key, float val) {
        store.setFloat(key, val);
    }

    public static void setBoolean(String key, boolean val) {
        store.setBoolean(key, val);
    }

    public static void setString(String key, String val) {
        store.setString(key, val);
    }

    /**
     * Uses a default of -1, so an absent key and a stored -1 look the same.
     */
    public static int getInt(String key) {
        return store.getInt(key, -1);
    }

    public static long getLong(String key, long defValue) {
        return store.getLong(key, defValue);
    }

    public static String getString(String key) {
        return store.getString(key);
    }

    public static String getStringOrNull(String key) {
        return store.getString(key, null);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return store.getBoolean(key, defValue);
    }

    public static void remove(String key) {
        store.remove(key);
    }
}
