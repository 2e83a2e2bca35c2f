/*
 * An icon and a text inflated from the bar's own layout and driven by ThemeLoadState. setState
 * shows the bar, stops any running icon animation, swaps in the new label and icon, and starts the
 * animation for LOADING. The owner calls stopAnimation on teardown to stop whatever animation is
 * left.
 */
package com.fennelin.ps.lockscreen.ui.theme.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennelin.ps.lockscreen123.R;

public class ThemeLoadingBar extends LinearLayout {
    private ImageView iconView;
    private TextView textView;
    /**
     * Null until the first setState, so getState returns null before then.
     */
    private ThemeLoadState state;

    public ThemeLoadingBar(Context context) {
        super(context);
        initViews();
    }

    public ThemeLoadingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @SuppressLint("NewApi")
    public ThemeLoadingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View viewLayout = inflater.inflate(R.layout.ls_theme_loadingbar, this, true);
        iconView = (ImageView) viewLayout.findViewById(R.id.ls_theme_load);
        textView = (TextView) viewLayout.findViewById(R.id.ls_theme_load_txt);
    }

    public final ThemeLoadState getState() {
        return state;
    }

    public final void setState(ThemeLoadState state) {
        this.state = state;
        // Each setState shows the bar again, which undoes the GONE that a successful load sets.
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
        // The old icon's animation is stopped before setBackgroundResource replaces the drawable;
        // once it is replaced, the old one can no longer be reached to stop it.
        Drawable drawable = iconView.getBackground();
        if (drawable != null && drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
        textView.setText(state.label);
        iconView.setBackgroundResource(state.iconRes);
        if (state == ThemeLoadState.LOADING) {
            // The background is read again after the swap to get the new drawable, which is cast
            // without a check.
            drawable = iconView.getBackground();
            ((AnimationDrawable) drawable).start();
        }
    }

    public final void stopAnimation() {
        Drawable drawable = iconView.getBackground();
        if (drawable != null && drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
    }
}
