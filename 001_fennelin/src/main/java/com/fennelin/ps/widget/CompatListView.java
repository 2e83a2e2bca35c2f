package com.fennelin.ps.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;

/**
 * List that routes empty-view calls to its owner and adds the owner's footer on the first
 * setAdapter.
 */
public class CompatListView extends ListView
  implements EmptyViewMethodAccessor
{
  final FennelinPullToRefreshListView owner;
  private boolean footerAdded = false;

  public CompatListView(FennelinPullToRefreshListView paramFennelinPullToRefreshListView, Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.owner = paramFennelinPullToRefreshListView;
  }

  /**
   * Goes straight to ListView, bypassing the owner redirect in setEmptyView below.
   */
  public final void setEmptyViewInternal(View paramView)
  {
    super.setEmptyView(paramView);
  }

  /**
   * An IndexOutOfBoundsException while drawing is printed and the rest of this frame's drawing is
   * dropped.
   */
  protected void dispatchDraw(Canvas paramCanvas)
  {
    try
    {
      super.dispatchDraw(paramCanvas);
      return;
    }
    catch (IndexOutOfBoundsException localIndexOutOfBoundsException)
    {
      localIndexOutOfBoundsException.printStackTrace();
    }
  }

  public boolean dispatchTouchEvent(MotionEvent paramMotionEvent)
  {
    try
    {
      boolean bool = super.dispatchTouchEvent(paramMotionEvent);
      return bool;
    }
    catch (IndexOutOfBoundsException localIndexOutOfBoundsException)
    {
      // On the same exception the event is reported as not handled.
      localIndexOutOfBoundsException.printStackTrace();
    }
    return false;
  }

  /**
   * With extras off footerContainer is null and no footer is added.
   */
  public void setAdapter(ListAdapter paramListAdapter)
  {
    // The footer has to be added once, before the adapter is set
    if ((this.owner.footerContainer != null) && (!this.footerAdded))
    {
      addFooterView(this.owner.footerContainer, null, false);
      // The flag keeps later setAdapter calls from adding a second footer.
      this.footerAdded = true;
    }
    super.setAdapter(paramListAdapter);
  }

  public void setEmptyView(View paramView)
  {
    // Redirected to the owner instead of ListView's own empty-view handling.
    this.owner.a(paramView);
  }
}
