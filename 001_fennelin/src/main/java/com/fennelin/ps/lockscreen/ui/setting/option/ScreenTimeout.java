/*
 * Reads the screen-timeout choice lists from resources and the system's current screen-off
 * timeout, then maps that timeout to a list index and its label.
 */
package com.fennelin.ps.lockscreen.ui.setting.option;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.fennelin.ps.lockscreen.library.R$array;

/**
 * Screen timeout option select
 * 
 */
public final class ScreenTimeout{

	private String[] entries;
	private String[] values;
	
	private int timeoutMillis;
	
	public ScreenTimeout(Context context) {
		entries = context.getResources().getStringArray(R$array.screen_timeout_entries);
		values = context.getResources().getStringArray(R$array.screen_timeout_values);
    	
		ContentResolver resolver = context.getContentResolver();
		// Falls back to 0 when the setting is absent, which leaves getCurrentIndex at 0 unless a
		// value is 0 or less.
		timeoutMillis = Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 0);
	}
    
	/**
	 * get current timeout entry
	 */
    public final String getCurrentEntry() {
    	return entries[getCurrentIndex()];
    }
    
    /**
     * get current timeout option index
     */
    public final int getCurrentIndex() {
    	// Keeps the last index whose value does not exceed the current timeout; with values 15000,
    	// 30000, 60000 and a timeout of 45000 it returns 1. Every value must parse as a long, and
    	// entries must be at least as long as values.
    	int index = 0;
    	for (int i = 0; i < values.length; i++) {
        	long timeout = Long.parseLong(values[i]);
        	if (timeoutMillis >= timeout)
        		index = i;
    	}
    	return index;
    }
    
    /**
     * get values of screen timeout option
     */
    public final String[] getValues() {
		return values;
	}
    
    /**
     * get entries of screen timeout option
     */
    public final String[] getEntries() {
		return entries;
	}
}
