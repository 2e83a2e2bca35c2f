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
  public OverScrollListView(FennelinPullToRefreshListView owner, Context context, AttributeSet attrs)
  {
    super(owner, context, attrs);
  }

  protected final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent)
  {
    boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    // Reports the over-scroll to the helper after the list has handled it, and the list's own
    // result is returned unchanged.
    OverscrollHelper.overScrollBy(this.owner, deltaX, scrollX, deltaY, scrollY, isTouchEvent);
    return returnValue;
  }
}
