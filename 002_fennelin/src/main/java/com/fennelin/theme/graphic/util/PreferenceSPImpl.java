package com.fennelin.theme.graphic.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The host's legacy "SPUtil" preferences, read by versions before the shared store.
 */
public class PreferenceSPImpl {
    public static SharedPreferences getSP(Context ctx) {
        return ctx.getSharedPreferences("SPUtil", Context.MODE_APPEND);
    }

    public static boolean isOpenThemeVoice(Context ctx, String key) {
        // A key that was never written reads as true, so the voice is on by default.
        return getSP(ctx).getBoolean(key, true);
    }
}
