/*
 * Two theme styles, each with the integer sent as the type query parameter.
 */
package com.fennelin.ps.lockscreen.service.data.theme.model;

/**
 * 主题风格<br/>
 * NORMAL(0), FINE(1)
 * 
 */
public enum ThemeStyle {
    NORMAL(0), FINE(1);
    public int value;

    ThemeStyle(int value) {
        this.value = value;
    }
}
