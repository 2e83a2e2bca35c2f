/*
 * Keeps the parsing getters of ProviderPrefs but sends writes, string reads and removals to static
 * ConfigStore methods instead of the content provider.
 */
package com.fennelin.ps.storage;

import com.fennelin.ps.lockscreen.service.data.config.ConfigStore;

public final class ProviderPrefsImpl extends ProviderPrefs {
    @Override
    public final void writeEntry(String key, String val, String type) {
        ConfigStore.setValue(key, val, type);
    }

    @Override
    public final String getString(String key, String defaultValue) {
        return ConfigStore.getValue(key, defaultValue);
    }

    @Override
    public final void remove(String key) {
        ConfigStore.remove(key);
    }
}
