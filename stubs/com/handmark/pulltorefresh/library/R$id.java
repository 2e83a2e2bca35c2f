/*
 * Stand-in for the pull-to-refresh library's ids, with the values of the app's R.
 */
package com.handmark.pulltorefresh.library;

public final class R$id {
    public final static int loading_status_footer = 2131165302;
    public final static int pulldown_footer_text = 2131165303;
    public final static int pulldown_footer_loading = 2131165304;
}
