/*
 * Stand-in for the pull-to-refresh library's attributes: the app's own, from its library R.
 */
package com.handmark.pulltorefresh.library;

public final class R$styleable {
    public final static int[] PullToRefresh = com.fennelin.ps.lockscreen.library.R$styleable.PullToRefresh;
    public final static int PullToRefresh_ptrListViewExtrasEnabled =
            com.fennelin.ps.lockscreen.library.R$styleable.PullToRefresh_ptrListViewExtrasEnabled;
    public final static int PullToRefresh_ptrScrollingWhileRefreshingEnabled =
            com.fennelin.ps.lockscreen.library.R$styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled;
}
