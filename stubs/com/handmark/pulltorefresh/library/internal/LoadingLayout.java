/*
 * Stand-in for the pull-to-refresh library's loading header, under the shortened names its
 * callers use: a label and a progress spinner. k resets it to the pull label, i shows it
 * refreshing, g hides its views and l shows them again.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;

public class LoadingLayout extends FrameLayout implements ILoadingLayout {
    private final TextView label;
    private final ProgressBar progress;
    private CharSequence pullLabel = "下拉刷新";
    private CharSequence releaseLabel = "松开刷新";
    private CharSequence refreshingLabel = "正在刷新...";

    public LoadingLayout(Context context) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(0, padding, 0, padding);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        label = new TextView(context);
        label.setPadding(padding / 2, 0, 0, 0);
        row.addView(progress);
        row.addView(label);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        k();
    }

    @Override
    public void a(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    @Override
    public void b(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    /** Pulled less than its height. */
    public void pullToRefresh() {
        label.setText(pullLabel);
    }

    /** Pulled its full height: letting go refreshes. */
    public void releaseToRefresh() {
        label.setText(releaseLabel);
    }

    public void i() {
        label.setText(refreshingLabel);
        progress.setVisibility(View.VISIBLE);
    }

    public void k() {
        label.setText(pullLabel);
        progress.setVisibility(View.GONE);
    }

    public void g() {
        label.setVisibility(View.INVISIBLE);
        if (progress.getVisibility() == View.VISIBLE) {
            progress.setVisibility(View.INVISIBLE);
        }
    }

    public void l() {
        label.setVisibility(View.VISIBLE);
        if (progress.getVisibility() == View.INVISIBLE) {
            progress.setVisibility(View.VISIBLE);
        }
    }
}
