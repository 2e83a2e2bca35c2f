/*
 * Stand-in for the pull-to-refresh library's hook by which a list hands its empty view to the
 * pull-to-refresh view that holds it, and the holder sets it on the list itself.
 */
package com.handmark.pulltorefresh.library.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {

    void setEmptyViewInternal(View emptyView);
}
