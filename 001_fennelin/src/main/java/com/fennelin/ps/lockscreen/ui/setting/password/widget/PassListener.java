package com.fennelin.ps.lockscreen.ui.setting.password.widget;

/**
 * Told of each key pressed on a {@link LockPassView}.
 */
public interface PassListener {

    /**
     * key is the text of the pressed key, a single digit from "0" to "9".
     */
    void onInput(String key);
}
