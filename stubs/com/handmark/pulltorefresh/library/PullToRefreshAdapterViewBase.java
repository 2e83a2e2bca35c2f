/*
 * Stand-in for the pull-to-refresh library's base for lists: a pull may start when the list shows
 * its first row from the top, and setEmptyView sets the list's empty view, shown over it.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;

public abstract class PullToRefreshAdapterViewBase<T extends View> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isReadyForPull() {
        AbsListView list = (AbsListView) mRefreshableView;
        View first = list.getChildAt(0);
        return first == null || (list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop());
    }

    public final void setEmptyView(View emptyView) {
        if (emptyView.getParent() != wrapper) {
            if (emptyView.getParent() != null) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            wrapper.addView(emptyView);
        }
        ((EmptyViewMethodAccessor) mRefreshableView).setEmptyViewInternal(emptyView);
    }
}
