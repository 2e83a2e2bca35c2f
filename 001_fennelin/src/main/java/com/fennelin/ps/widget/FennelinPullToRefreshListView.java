/*
 * Pull-to-refresh wrapper whose refreshable view is a ListView: the over-scroll-aware list on API
 * 9 and up, and the compat list below that. When list extras are on, handleStyledAttributes puts a
 * loading layout inside the list as a header row and builds a hidden footer container. The list
 * attaches that footer when its adapter is set. onRefreshing then hides the base header and shows
 * the in-list one, and onReset reverses the swap. Both methods read fields that only
 * handleStyledAttributes fills.
 */
package com.fennelin.ps.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Orientation;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.R$styleable;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;

public class FennelinPullToRefreshListView extends PullToRefreshAdapterViewBase<ListView>
{
  FrameLayout footerContainer;
  public FooterView footerView;
  private boolean extrasEnabled;
  private LoadingLayout loadingLayout;
  private boolean footerEnabled = true;

  public FennelinPullToRefreshListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  protected final ListView createRefreshableView(Context context, AttributeSet attrs)
  {
    ListView listView;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
      listView = new OverScrollListView(this, context, attrs);
    else
      listView = new CompatListView(this, context, attrs);
    // Gives the list the platform's android.R.id.list id, so code that looks the list up by that
    // id finds it.
    listView.setId(android.R.id.list);
    return listView;
  }

  public final Orientation getPullToRefreshScrollDirection()
  {
    return Orientation.VERTICAL;
  }

  protected final void handleStyledAttributes(TypedArray attrs)
  {
    super.handleStyledAttributes(attrs);
    // Defaults to true when the XML leaves the attribute unset.
    this.extrasEnabled = attrs.getBoolean(R$styleable.PullToRefresh_ptrListViewExtrasEnabled, true);
    if (this.extrasEnabled)
    {
      // One set of params is shared by the header loading layout and the footer view: full width,
      // wrapped height, centred horizontally.
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
      // Header loading layout shown inside the list while refreshing
      FrameLayout headerContainer = new FrameLayout(getContext());
      this.loadingLayout = createLoadingLayout(getContext(), Mode.PULL_FROM_START, attrs);
      this.loadingLayout.setVisibility(GONE);
      headerContainer.addView(this.loadingLayout, layoutParams);
      // Added with null data and not selectable, so it cannot be clicked as a row.
      getRefreshableView().addHeaderView(headerContainer, null, false);
      // Only built here: CompatListView.setAdapter attaches it, so this must run before an adapter
      // is set or the footer never appears.
      this.footerContainer = new FrameLayout(getContext());
      this.footerView = new FooterView(getContext());
      this.footerView.setVisibility(GONE);
      this.footerContainer.addView(this.footerView, layoutParams);
      // Scrolling while refreshing is turned on only when the XML leaves this attribute unset.
      if (!attrs.hasValue(R$styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled))
        setScrollingWhileRefreshingEnabled(true);
    }
  }

  /**
   * Falls back to the base behaviour when extras are off, the refreshing view is not to be shown,
   * or the adapter is null or empty; otherwise the base gets false and the in-list header takes over.
   */
  protected final void onRefreshing(boolean doScroll)
  {
    ListAdapter adapter = getRefreshableView().getAdapter();
    if ((!this.extrasEnabled) || (!getShowViewWhileRefreshing()) || (adapter == null) || (adapter.isEmpty()))
    {
      super.onRefreshing(doScroll);
    }
    else
    {
      super.onRefreshing(false);
      // Only the default branch does work. MANUAL_REFRESH_ONLY and PULL_FROM_END jump straight to
      // their empty labels and skip the header swap.
      switch (getCurrentMode())
      {
      default:
        // Swap the base header for the one inside the list
        LoadingLayout headerLayout = getHeaderLayout();
        LoadingLayout listLoadingLayout = this.loadingLayout;
        // Taken before anything moves: header height plus the current scroll, e.g. a 120 px header
        // with scrollY -120 gives 0, and with scrollY 0 gives 120.
        int scrollToY = getHeaderSize() + getScrollY();
        headerLayout.reset();
        headerLayout.hideAllViews();
        listLoadingLayout.setVisibility(VISIBLE);
        listLoadingLayout.refreshing();
        if (doScroll)
        {
          // Holds the view at the computed offset, jumps the list to its first row, then animates
          // the scroll to 0.
          disableLoadingLayoutVisibilityChanges();
          setHeaderScroll(scrollToY);
          getRefreshableView().setSelection(0);
          smoothScrollTo(0);
        }
      case MANUAL_REFRESH_ONLY:
      case PULL_FROM_END:
      }
    }
  }

  protected final void onReset()
  {
    if (!this.extrasEnabled)
    {
      super.onReset();
    }
    else
    {
      // Same layout as onRefreshing: only modes other than MANUAL_REFRESH_ONLY and PULL_FROM_END
      // enter the default branch, and every path still ends at super.onReset().
      switch (getCurrentMode())
      {
      default:
        LoadingLayout headerLayout = getHeaderLayout();
        LoadingLayout listLoadingLayout = this.loadingLayout;
        // Negative header height, e.g. -120 for a 120 px header.
        int scrollToHeight = -getHeaderSize();
        // Whether the first visible row is the header frame or the row after it.
        boolean scrollLvToEdge = Math.abs(getRefreshableView().getFirstVisiblePosition()) <= 1;
        // Acts only when onRefreshing made the in-list layout visible; otherwise nothing is
        // swapped back.
        if (listLoadingLayout.getVisibility() == VISIBLE)
        {
          headerLayout.showInvisibleViews();
          listLoadingLayout.setVisibility(GONE);
          // Scrolls only when the list is at its top edge and the refresh was not manual;
          // otherwise the base header views are restored in place.
          if ((!scrollLvToEdge) || (getState() == State.MANUAL_REFRESHING))
            break;
          getRefreshableView().setSelection(0);
          setHeaderScroll(scrollToHeight);
          break;
        }
      case MANUAL_REFRESH_ONLY:
      case PULL_FROM_END:
      }
      super.onReset();
    }
  }
}
