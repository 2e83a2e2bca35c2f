/*
 * The three results getHomeState can give for the default home.
 */
package com.fennelin.ps.lockscreen.ui.home.launcher;

/**
 * 手机桌面状态
 */
public enum HomeState {
    LOCKED, UNLOCKED, NO_DEFAULT
}
