/*
 * Stand-in for the pull-to-refresh library's loading header: a label and a progress spinner.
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
        reset();
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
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

    /** Refreshing: the refreshing label and the spinner. */
    public void refreshing() {
        label.setText(refreshingLabel);
        progress.setVisibility(View.VISIBLE);
    }

    /** At rest: the pull label, no spinner. */
    public void reset() {
        label.setText(pullLabel);
        progress.setVisibility(View.GONE);
    }

    /** Hides the label and a showing spinner. */
    public void hideAllViews() {
        label.setVisibility(View.INVISIBLE);
        if (progress.getVisibility() == View.VISIBLE) {
            progress.setVisibility(View.INVISIBLE);
        }
    }

    /** Shows again what hideAllViews hid. */
    public void showInvisibleViews() {
        label.setVisibility(View.VISIBLE);
        if (progress.getVisibility() == View.INVISIBLE) {
            progress.setVisibility(View.VISIBLE);
        }
    }
}
