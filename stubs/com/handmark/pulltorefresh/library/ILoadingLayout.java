/*
 * Stand-in for the pull-to-refresh library's label setter, under the shortened names its callers
 * use: a sets the "release to refresh" label, b the "refreshing" label.
 */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    void a(CharSequence releaseLabel);

    void b(CharSequence refreshingLabel);
}
