/*
 * Stand-in for the pull-to-refresh library's label setter: the "release to refresh" and the
 * "refreshing" labels.
 */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    void setReleaseLabel(CharSequence releaseLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);
}
