package com.fennelin.ps.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Orientation;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.R$styleable;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;

/**
 * Pull-to-refresh list that, with list extras on, shows its loading header as a list header row
 * and keeps a footer ready for the inner list to attach.
 */
public class FennelinPullToRefreshListView extends PullToRefreshAdapterViewBase
{
  FrameLayout footerContainer;
  public FooterView footerView;
  private boolean extrasEnabled;
  private LoadingLayout loadingLayout;
  private boolean footerEnabled = true;

  public FennelinPullToRefreshListView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  protected final View createRefreshableView(Context paramContext, AttributeSet paramAttributeSet)
  {
    ListView localObject;
    // The over-scroll subclass is only built from API 9, the level that added overScrollBy.
    if (Build.VERSION.SDK_INT >= 9)
      localObject = new OverScrollListView(this, paramContext, paramAttributeSet);
    else
      localObject = new CompatListView(this, paramContext, paramAttributeSet);
    // Both list classes get the same fixed id.
    localObject.setId(16908298);
    return localObject;
  }

  public final Orientation a()
  {
    return Orientation.VERTICAL;
  }

  protected final void handleStyledAttributes(TypedArray paramTypedArray)
  {
    super.handleStyledAttributes(paramTypedArray);
    // Extras default to on when the attribute is absent.
    this.extrasEnabled = paramTypedArray.getBoolean(R$styleable.PullToRefresh_ptrListViewExtrasEnabled, true);
    if (this.extrasEnabled)
    {
      // Shared by header and footer: full width, wrapped height.
      FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(-1, -2, 1);
      // Header loading layout shown inside the list while refreshing
      FrameLayout localFrameLayout = new FrameLayout(getContext());
      this.loadingLayout = createLoadingLayout(getContext(), Mode.PULL_FROM_START, paramTypedArray);
      this.loadingLayout.setVisibility(GONE);
      localFrameLayout.addView(this.loadingLayout, localLayoutParams);
      ((ListView)this.b).addHeaderView(localFrameLayout, null, false);
      this.footerContainer = new FrameLayout(getContext());
      this.footerView = new FooterView(getContext());
      // Hidden here because FooterView makes itself visible in its constructor.
      this.footerView.setVisibility(GONE);
      this.footerContainer.addView(this.footerView, localLayoutParams);
      // r() runs only when the XML leaves this attribute unset.
      if (!paramTypedArray.hasValue(R$styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled))
        r();
    }
  }

  /**
   * Falls back to the base behaviour when extras are off, l() is false, or the adapter is null or
   * empty; otherwise the base gets false and the in-list header takes over.
   */
  protected final void a(boolean paramBoolean)
  {
    ListAdapter localListAdapter = ((ListView)this.b).getAdapter();
    if ((!this.extrasEnabled) || (!l()) || (localListAdapter == null) || (localListAdapter.isEmpty()))
    {
      super.a(paramBoolean);
    }
    else
    {
      super.a(false);
      switch (h())
      {
      default:
        // Swap the base header for the one inside the list
        LoadingLayout localLoadingLayout1 = v();
        LoadingLayout localLoadingLayout2 = this.loadingLayout;
        // The offset is read before either header is changed below.
        int i = w() + getScrollY();
        localLoadingLayout1.k();
        localLoadingLayout1.g();
        localLoadingLayout2.setVisibility(VISIBLE);
        localLoadingLayout2.i();
        // The jump to the top happens only when the argument is true.
        if (paramBoolean)
        {
          s();
          a(i);
          ((ListView)this.b).setSelection(0);
          y();
        }
      // These two modes leave the switch with no header swap; the default case falls into them.
      case MANUAL_REFRESH_ONLY:
      case PULL_FROM_END:
      }
    }
  }

  /**
   * With extras on, hides the in-list header first if it is showing, then always calls the base.
   */
  protected final void b()
  {
    if (!this.extrasEnabled)
    {
      super.b();
    }
    else
    {
      switch (h())
      {
      default:
        LoadingLayout localLoadingLayout1 = v();
        LoadingLayout localLoadingLayout2 = this.loadingLayout;
        int i = -w();
        // 1 when the first visible row is the header frame or the row after it, else 0.
        int j = Math.abs(0 + ((ListView)this.b).getFirstVisiblePosition()) <= 1 ? 1 : 0;
        if (localLoadingLayout2.getVisibility() == VISIBLE)
        {
          localLoadingLayout1.l();
          localLoadingLayout2.setVisibility(GONE);
          // Scroll back only when near the top and the refresh was not manual.
          if ((j == 0) || (m() == State.MANUAL_REFRESHING))
            break;
          ((ListView)this.b).setSelection(0);
          a(i);
          break;
        }
      case MANUAL_REFRESH_ONLY:
      case PULL_FROM_END:
      }
      // Reached whether or not the inner header was visible, since the break and the empty cases
      // all end here.
      super.b();
    }
  }
}
