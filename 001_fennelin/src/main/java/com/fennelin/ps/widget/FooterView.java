/*
 * Footer row that inflates its loading layout into itself and starts out showing a progress bar
 * and a loading text. Both constructors run initView, which finds the progress bar and text in the
 * inflated layout, gives the footer a fixed id and sets loadingState to 2.
 */
package com.fennelin.ps.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.R$id;
import com.handmark.pulltorefresh.library.R$layout;

public class FooterView extends RelativeLayout
{
  private int loadingState;
  private ProgressBar loadingProgress;
  private TextView statusText;
  private Context context;

  public FooterView(Context context)
  {
    super(context);
    this.context = context;
    initView();
  }

  public FooterView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
    initView();
  }

  private void initView()
  {
    // attachToRoot is true, so the layout's views become children of this RelativeLayout and the
    // findViewById calls below can find them.
    LayoutInflater.from(this.context).inflate(R$layout.pull_to_refresh_comments_loading_footer, this, true);
    this.loadingProgress = (ProgressBar)findViewById(R$id.pulldown_footer_loading);
    this.statusText = ((TextView)findViewById(R$id.pulldown_footer_text));
    setId(R$id.loading_status_footer);
    this.loadingState = 2;
    this.loadingProgress.setVisibility(View.VISIBLE);
    this.statusText.setVisibility(View.VISIBLE);
    this.statusText.setText("正在加载...");
    // FennelinPullToRefreshListView sets the footer GONE right after constructing it, which
    // overrides this.
    setVisibility(View.VISIBLE);
  }
}
