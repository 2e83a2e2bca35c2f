/*
 * Returns the SharedPreferences file named "SPUtil" for AppConfig's context, opened with
 * MODE_APPEND.
 */
package com.fennelin.ps.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennelin.AppConfig;

@Deprecated
public final class LegacyPrefs {
	public static SharedPreferences getPrefs() {
		return AppConfig.getContext().getSharedPreferences("SPUtil",
				Context.MODE_APPEND);
	}
}
