/*
 * A ViewPager that reads and writes ViewPager's private fields and calls its private methods
 * through reflection. initScroller replaces mScroller with a SpeedScroller built on ViewPager's
 * static sInterpolator, and slowScroll then slows later page scrolls. setPageTransformer stores
 * the transformer, turns child drawing order on or off, sets mDrawingOrder, and repopulates the
 * pages when a transformer is added or removed. Each method silently ignores any reflection
 * exception it hits.
 */
package com.fennelin.ps.lockscreen.ui.theme.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.PageTransformer;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class TransformerViewPager extends ViewPager {
    /**
     * Stays null if the reflection in initScroller fails.
     */
    private SpeedScroller scroller = null;

    public TransformerViewPager(Context context) {
        super(context);
        initScroller();
    }

    public TransformerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    private void initScroller() {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            // sInterpolator is static, so it is read with a null instance.
            scroller = new SpeedScroller(getContext(), (Interpolator) interpolator.get(null));
            mScroller.set(this, scroller);
        } catch (Exception e) {
            //do nothing
        }
    }

    public final void slowScroll() {
        // Only scrolls that start after this call are slowed, because SpeedScroller applies its
        // factor in startScroll.
        scroller.slowDown();
    }

    /**
     * 通过反射实现的 {@link ViewPager#setPageTransformer(boolean, ViewPager.PageTransformer)} 方法。
     *
     * @param reverseDrawingOrder 是否反向绘制
     * @param transformer         页面动画代理
     */
    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        try {
            // Each reflected field and method is looked up once and kept in the fields at the end
            // of the class.
            if (pageTransformerField == null) pageTransformerField = ViewPager.class.getDeclaredField("mPageTransformer");
            pageTransformerField.setAccessible(true);
            Object oldPageTransformer = pageTransformerField.get(this);
            boolean hasTransformer = transformer != null;
            // True only when switching between no transformer and a transformer: null to A gives
            // true, and A to B gives false.
            boolean needsPopulate = hasTransformer != (oldPageTransformer != null);

            pageTransformerField.set(this, transformer);
            pageTransformerField.setAccessible(false);

            if (setChildrenDrawingOrderMethod == null)
                setChildrenDrawingOrderMethod = ViewPager.class.getDeclaredMethod("setChildrenDrawingOrderEnabledCompat", boolean.class);
            setChildrenDrawingOrderMethod.setAccessible(true);
            // Custom child drawing order is turned on exactly when a transformer is present.
            setChildrenDrawingOrderMethod.invoke(this, hasTransformer);

            // mDrawingOrder: 0 默认, 1 正向, 2 反向
            if (hasTransformer) {
                if (drawingOrderField == null) drawingOrderField = ViewPager.class.getDeclaredField("mDrawingOrder");
                drawingOrderField.setAccessible(true);
                drawingOrderField.set(this, reverseDrawingOrder ? 2 : 1);
                drawingOrderField.setAccessible(false);
            } else {
                if (drawingOrderField == null) drawingOrderField = ViewPager.class.getDeclaredField("mDrawingOrder");
                drawingOrderField.setAccessible(true);
                drawingOrderField.set(this, 0);
                drawingOrderField.setAccessible(false);
            }
            if (needsPopulate) {
                // The pages are repopulated only when a transformer is added or removed.
                if (populateMethod == null) populateMethod = ViewPager.class.getDeclaredMethod("populate");
                populateMethod.setAccessible(true);
                populateMethod.invoke(this);
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Filled lazily by setPageTransformer and null before its first call.
     */
    private Field pageTransformerField;
    private Method setChildrenDrawingOrderMethod;
    private Method populateMethod;
    private Field drawingOrderField;
}
