/*
 * Stand-in for the pull-to-refresh library's attributes, with the values of the app's R.
 */
package com.handmark.pulltorefresh.library;

public final class R$styleable {
    public final static int[] PullToRefresh = {
        0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
        0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
        0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
        0x7f010012, 0x7f010013
    };
    public final static int PullToRefresh_ptrListViewExtrasEnabled = 15;
    public final static int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 14;
}
