/*
 * Stand-in for the pull-to-refresh library's layouts, with the values of the app's R.
 */
package com.handmark.pulltorefresh.library;

public final class R$layout {
    public final static int pull_to_refresh_comments_loading_footer = 2130903069;
}
