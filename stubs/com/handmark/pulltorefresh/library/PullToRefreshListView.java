/*
 * Stand-in for the pull-to-refresh library's list view. The app carries its own copy of it,
 * FennelinPullToRefreshListView (the list, its in-list loading header and footer), so this is
 * that view under the library's name.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import com.fennelin.ps.widget.FennelinPullToRefreshListView;

public class PullToRefreshListView extends FennelinPullToRefreshListView {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
