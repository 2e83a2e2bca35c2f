package com.fennelin.ps.lockscreen.ui.setting.password.widget;

/**
 * How {@link LockPatternView} shows the pattern drawn on it.
 */
public enum DisplayMode {
    /**
     * Wrong draws the lines and joined cells in COLOR_WRONG; Correct draws them in COLOR_CORRECT.
     */
    Correct, Wrong
}
