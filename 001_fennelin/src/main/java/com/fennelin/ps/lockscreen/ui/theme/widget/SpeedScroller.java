/*
 * Lengthens each scroll by durationFactor, which starts at 1 and becomes 1.5 after slowDown.
 */
package com.fennelin.ps.lockscreen.ui.theme.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * ViewPager减速Scroller类
 */
public final class SpeedScroller extends Scroller {
    // 减速因子，越大越慢
    private double durationFactor = 1;

    public SpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public final void slowDown() {
        durationFactor = 1.5;
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // A 600 ms scroll becomes 900 ms after slowDown, and the cast truncates any fraction.
        super.startScroll(startX, startY, dx, dy, (int) (duration * durationFactor));
    }
}
