/*
 * Immutable value for one launchable app: its icon, label, package and the activity class to
 * start, all public final fields set once by the constructor.
 */
package com.fennelin.ps.lockscreen.ui.home.launcher;

import android.graphics.drawable.Drawable;

/**
 * 一个桌面应用
 */
public final class LauncherApp {
    public final Drawable icon;
    public final String name;
    public final String pkg;
    public final String clsName;

    public LauncherApp(Drawable icon, String name, String pkg, String clsName) {
        this.icon = icon;
        this.name = name;
        this.pkg = pkg;
        this.clsName = clsName;
    }
}
