package com.fennelin.ps.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.OverscrollHelper;

/**
 * Created only on API 9 and above, where overScrollBy exists.
 */
@TargetApi(9)
final class OverScrollListView extends CompatListView
{
  final FennelinPullToRefreshListView owner2;

  public OverScrollListView(FennelinPullToRefreshListView paramFennelinPullToRefreshListView, Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramFennelinPullToRefreshListView, paramContext, paramAttributeSet);
    this.owner2 = paramFennelinPullToRefreshListView;
  }

  protected final boolean overScrollBy(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7, int paramInt8, boolean paramBoolean)
  {
    boolean bool = super.overScrollBy(paramInt1, paramInt2, paramInt3, paramInt4, paramInt5, paramInt6, paramInt7, paramInt8, paramBoolean);
    // Reports the over-scroll to the helper after the list has handled it. Arguments are reordered
    // to deltaX, scrollX, deltaY, scrollY, and the list's own result is returned unchanged.
    OverscrollHelper.overScrollBy(this.owner2, paramInt1, paramInt3, paramInt2, paramInt4, paramBoolean);
    return bool;
  }
}
