/*
 * Stand-in for the pull-to-refresh library's over-scroll helper: a fling that runs past the top
 * of a resting list shows that much of the header, which then springs back.
 */
package com.handmark.pulltorefresh.library;

public final class OverscrollHelper {

    public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY, int scrollY,
            boolean isTouchEvent) {
        if (!isTouchEvent && view.getState() == PullToRefreshBase.State.RESET && scrollY + deltaY < 0) {
            view.setHeaderScroll(Math.max(scrollY + deltaY, -view.getHeaderSize()));
            view.smoothScrollTo(0);
        }
    }
}
