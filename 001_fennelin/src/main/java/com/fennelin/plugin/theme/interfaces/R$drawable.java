/*
 * Holds four fixed public static int fields named after drawables, with no behavior.
 */
package com.fennelin.plugin.theme.interfaces;

public final class R$drawable {

    public static final int wl0 = 2130837646;

    public static final int ws0 = 2130837647;

    public static final int theme_plugin_guide_bg = 2130837602;

    public static final int theme_plugin_lock = 2130837603;
}
