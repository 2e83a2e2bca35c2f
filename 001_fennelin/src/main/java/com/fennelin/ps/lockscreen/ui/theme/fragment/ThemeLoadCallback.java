/*
 * Applies the outcome of the FINE theme request to FineThemeFrag, and each outcome first clears
 * isLoading and ends the pull refresh. A non-null result whose success flag is set clears
 * firstLoad, hides the loading bar, reloads the list from the cache and posts event 31 with the
 * result. onFailure, a null result and an unsuccessful result each show a toast while the activity
 * is alive, and switch the bar to RELOAD if firstLoad is still true, so tapping the bar retries.
 */
package com.fennelin.ps.lockscreen.ui.theme.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.fennelin.ps.lockscreen.service.data.callback.DataCallback;
import com.fennelin.ps.lockscreen.service.data.theme.result.ThemeListResult;
import com.fennelin.ps.lockscreen.ui.theme.widget.ThemeLoadState;
import com.fennelin.util.a.EventBus;
import com.fennelin.util.a.EventMessage;

/**
 * 主题加载回调
 */
final class ThemeLoadCallback implements DataCallback {
  final FineThemeFrag fragment;

  ThemeLoadCallback(FineThemeFrag fragment) {
    this.fragment = fragment;
  }

  /**
   * Clearing isLoading here lets the next tap or pull start a new request.
   */
  private void finishLoading() {
    fragment.isLoading = false;
    fragment.pullRefreshList.onRefreshComplete();
  }

  @Override
  public final void onFailure() {
    finishLoading();
    FragmentActivity activity = fragment.getActivity();
    if (activity != null && !fragment.isRemoving() && !activity.isFinishing()) {
      Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
    }
    if (fragment.firstLoad) {
      fragment.loadingBar.setState(ThemeLoadState.RELOAD);
    }
    fragment.pullRefreshList.onRefreshComplete();
  }

  @Override
  public final void onSuccess(Object obj) {
    finishLoading();
    if (obj == null) {
      FragmentActivity activity = fragment.getActivity();
      if (activity != null && !fragment.isRemoving() && !activity.isFinishing()) {
        Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
      }
      if (fragment.firstLoad) {
        fragment.loadingBar.setState(ThemeLoadState.RELOAD);
      }
      fragment.pullRefreshList.onRefreshComplete();
    } else if (((ThemeListResult) obj).success) {
      fragment.firstLoad = false;
      fragment.loadingBar.setVisibility(View.GONE);
      // The adapter is refilled from ThemeManager's cache, not from obj.
      fragment.loadCachedThemes();
      EventBus.getInstance().post(new EventMessage(31, obj));
    } else {
      FragmentActivity activity = fragment.getActivity();
      if (activity != null && !fragment.isRemoving() && !activity.isFinishing()) {
        Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
      }
      if (fragment.firstLoad) {
        fragment.loadingBar.setState(ThemeLoadState.RELOAD);
      }
      fragment.pullRefreshList.onRefreshComplete();
    }
  }
}
