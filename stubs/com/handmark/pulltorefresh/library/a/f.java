/*
 * Stand-in for a switch of the pull-to-refresh library, under its shortened name, that the app
 * turns on (LockScreenConfig). Nothing in this stand-in depends on it.
 */
package com.handmark.pulltorefresh.library.a;

public class f {
    public static boolean f;
}
