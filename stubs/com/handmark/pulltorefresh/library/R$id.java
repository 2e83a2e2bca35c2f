/*
 * Stand-in for the pull-to-refresh library's ids: the app's own, from its library R.
 */
package com.handmark.pulltorefresh.library;

public final class R$id {
    public final static int loading_status_footer = com.fennelin.ps.lockscreen.library.R$id.loading_status_footer;
    public final static int pulldown_footer_text = com.fennelin.ps.lockscreen.library.R$id.pulldown_footer_text;
    public final static int pulldown_footer_loading = com.fennelin.ps.lockscreen.library.R$id.pulldown_footer_loading;
}
