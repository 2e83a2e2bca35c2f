/*
 * A ListView that serves as the scrolling child of FennelinPullToRefreshListView and keeps a
 * reference back to it. Public setEmptyView calls are handed to that owner, and
 * setEmptyViewInternal reaches the plain ListView version. Drawing and touch dispatch swallow
 * IndexOutOfBoundsException instead of letting it propagate. The owner's footer container is
 * attached once, just before the first adapter is set.
 */
package com.fennelin.ps.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;

public class CompatListView extends ListView
  implements EmptyViewMethodAccessor
{
  /**
   * Read by setAdapter for the footer container, and by the over-scroll subclass when it reports
   * to the helper.
   */
  final FennelinPullToRefreshListView owner;
  /**
   * Stops repeated setAdapter calls from adding the same footer twice.
   */
  private boolean footerAdded = false;

  public CompatListView(FennelinPullToRefreshListView owner, Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.owner = owner;
  }

  public final void setEmptyViewInternal(View emptyView)
  {
    super.setEmptyView(emptyView);
  }

  protected void dispatchDraw(Canvas canvas)
  {
    try
    {
      super.dispatchDraw(canvas);
    }
    catch (IndexOutOfBoundsException e)
    {
      e.printStackTrace();
    }
  }

  public boolean dispatchTouchEvent(MotionEvent event)
  {
    try
    {
      return super.dispatchTouchEvent(event);
    }
    catch (IndexOutOfBoundsException e)
    {
      e.printStackTrace();
    }
    // Reached only after the exception was caught, so the event is reported as not handled.
    return false;
  }

  public void setAdapter(ListAdapter adapter)
  {
    // The footer has to be added once, before the adapter is set
    if ((this.owner.footerContainer != null) && (!this.footerAdded))
    {
      addFooterView(this.owner.footerContainer, null, false);
      this.footerAdded = true;
    }
    super.setAdapter(adapter);
  }

  public void setEmptyView(View emptyView)
  {
    this.owner.setEmptyView(emptyView);
  }
}
