/*
 * Shows the FINE theme list in a pull-to-refresh list, filled first from the cache that
 * ThemeManager builds and then refreshed by a request on this fragment's own Volley queue.
 * initView wires the list, loading bar and adapter, listens for event code 30, loads the cache and
 * starts a request. ThemeLoadCallback receives the result and writes isLoading and firstLoad back
 * into this fragment. isLoading stops a second request while one is running, and firstLoad decides
 * whether the loading bar reports progress and errors.
 */
package com.fennelin.ps.lockscreen.ui.theme.fragment;

import android.annotation.SuppressLint;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.fennelin.ps.common.BaseFragment;
import com.fennelin.ps.lockscreen123.R;
import com.fennelin.ps.lockscreen.service.data.theme.ThemeManager;
import com.fennelin.ps.lockscreen.service.data.theme.model.ThemeGroup;
import com.fennelin.ps.lockscreen.service.data.theme.model.ThemeStyle;
import com.fennelin.ps.lockscreen.service.data.theme.request.ThemeListRequest;
import com.fennelin.ps.lockscreen.ui.theme.adapter.FineThemeAdapter;
import com.fennelin.ps.lockscreen.ui.theme.widget.ThemeLoadState;
import com.fennelin.ps.lockscreen.ui.theme.widget.ThemeLoadingBar;
import com.fennelin.util.a.EventBus;
import com.fennelin.util.a.EventListener;
import com.fennelin.util.a.EventMessage;
import com.fennelin.util.d.NetworkUtil;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;

/**
 * 精品推荐
 */
public class FineThemeFrag extends BaseFragment implements View.OnClickListener, EventListener, PullToRefreshBase.OnRefreshListener<ListView> {
  /**
   * Package-private so ThemeLoadCallback can clear it when any outcome arrives.
   */
  boolean isLoading;//正在拉取数据
  /**
   * Set to true only by loadCachedThemes when the cache is empty; set to false only by a
   * successful result in ThemeLoadCallback.
   */
  boolean firstLoad; //本地没有缓存

  private ThemeListRequest themeRequest;
  private RequestQueue requestQueue;

  /**
   * Package-private because ThemeLoadCallback sets its state and hides it; RefreshHandler and the
   * callback read pullRefreshList.
   */
  ThemeLoadingBar loadingBar;
  PullToRefreshListView pullRefreshList;
  private ListView listView;
  private FineThemeAdapter themeAdapter;

  @Override protected final int getLayoutId() {
    return R.layout.ls_theme_fine;
  }

  @Override public final void onEvent(EventMessage event) {
    // Only code 30 is handled, by reloading the cache; any other code is ignored.
    switch (event.getCode()) {
      case 30:
        loadCachedThemes();
        break;
    }
  }

  @Override protected final void initView() {
    // Paired with the unregister call in onDestroy.
    EventBus.getInstance().register(30, this);
    requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
    pullRefreshList = (PullToRefreshListView) findView(R.id.fine_list);
    pullRefreshList.setOnRefreshListener(this);
    ILoadingLayout startLabels = pullRefreshList.getLoadingLayoutProxy();
    startLabels.setReleaseLabel("松开刷新主题");
    startLabels.setRefreshingLabel("正在刷新主题...");
    listView = pullRefreshList.getRefreshableView();
    loadingBar = (ThemeLoadingBar) findView(R.id.loadingbar);
    loadingBar.setOnClickListener(this);
    themeAdapter = new FineThemeAdapter(getActivity(), new ThemeGroup());
    SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(themeAdapter);
    animationAdapter.setAbsListView(listView);
    listView.setAdapter(animationAdapter);
    // The cache must load before the request, because loadCachedThemes sets firstLoad and
    // requestThemes reads it to decide whether the loading bar shows LOADING.
    loadCachedThemes();
    requestThemes();
  }

  @SuppressLint("HandlerLeak") private void requestThemes() {
    // Taps and pulls made while a request is running do nothing.
    if (!isLoading) {
      if (!NetworkUtil.isNetworkAvailable(getActivity())) {
        int networkId = R.string.network_not_available;
        FragmentActivity activity = getActivity();
        if (activity != null && !this.isRemoving() && !activity.isFinishing()) {
          Toast.makeText(activity, getString(networkId), Toast.LENGTH_SHORT).show();
        }
        if (firstLoad) loadingBar.setState(ThemeLoadState.NETERROR);
        // When offline, no request ends the pull refresh, so a RefreshHandler message 50 ms later
        // completes it after onRefresh has returned.
        new RefreshHandler(this).sendEmptyMessageDelayed(0, 50);
      } else {
        // Set before the request is created; only ThemeLoadCallback clears it.
        isLoading = true;
        if (firstLoad) loadingBar.setState(ThemeLoadState.LOADING);
        // Kept so that onDestroy can cancel a request that is still running.
        themeRequest = ThemeManager.createDownloader(requestQueue, ThemeStyle.FINE, new ThemeLoadCallback(this));
      }
    }
  }

  @Override public void onClick(View v) {
    // getState is null before the first setState, so the first tap also sends a request.
    if (loadingBar.getState() != ThemeLoadState.LOADING) {
      requestThemes();
    }
  }

  @Override public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
    requestThemes();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getInstance().unregister(30, this);
    // Null when no request was ever started, for example when the device was offline every time.
    if (themeRequest != null) {
      themeRequest.cancel(requestQueue);
    }
    // The queue is this fragment's own, so its threads end with it.
    requestQueue.stop();
    loadingBar.stopAnimation();
    System.gc();
  }

  @Override public void onResume() {
    super.onResume();
    // Reloads on each resume, so the list matches the current cache.
    loadCachedThemes();
  }

  final void loadCachedThemes() {
    ThemeGroup bundle = ThemeManager.createBundle(ThemeStyle.FINE);
    themeAdapter.setGroup(bundle);
    // A non-empty cache leaves firstLoad unchanged and does not reset it to false.
    if (bundle.themes.isEmpty()) {
      firstLoad = true;
    }
  }
}
