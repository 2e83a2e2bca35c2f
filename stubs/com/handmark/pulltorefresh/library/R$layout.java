/*
 * Stand-in for the pull-to-refresh library's layouts: the app's own, from its library R.
 */
package com.handmark.pulltorefresh.library;

public final class R$layout {
    public final static int pull_to_refresh_comments_loading_footer =
            com.fennelin.ps.lockscreen.library.R$layout.pull_to_refresh_comments_loading_footer;
}
