/*
 * Stand-in for the pull-to-refresh library's base view. It stacks a loading header above a refreshable view and keeps the header scrolled out of sight;
 * pulling down while the view is at its top scrolls the header in, and letting go once the whole
 * header shows starts a refresh (the listener's onRefresh) until onRefreshComplete().
 */
package com.handmark.pulltorefresh.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, MANUAL_REFRESH_ONLY
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING
    }

    public enum Orientation {
        VERTICAL
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    T mRefreshableView;
    final FrameLayout wrapper;
    private final LoadingLayout header;
    private final List<LoadingLayout> loadingLayouts = new ArrayList<LoadingLayout>();
    private final int touchSlop;
    private OnRefreshListener<T> listener;
    private State state = State.RESET;
    private boolean scrollingWhileRefreshing;
    private boolean headerVisibilityChanges = true;
    private boolean dragging;
    private float initialY;
    private ValueAnimator scroller;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        TypedArray a = context.obtainStyledAttributes(attrs, R$styleable.PullToRefresh);
        header = createLoadingLayout(context, Mode.PULL_FROM_START, a);
        header.setVisibility(INVISIBLE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mRefreshableView = createRefreshableView(context, attrs);
        wrapper = new FrameLayout(context);
        wrapper.addView(mRefreshableView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(wrapper, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        handleStyledAttributes(a);
        a.recycle();
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows its top, so that a pull down may start. */
    protected abstract boolean isReadyForPull();

    protected void handleStyledAttributes(TypedArray a) {
    }

    protected LoadingLayout createLoadingLayout(Context context, Mode mode, TypedArray a) {
        LoadingLayout layout = new LoadingLayout(context);
        loadingLayouts.add(layout);
        return layout;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    /** The labels of every loading layout. */
    public final ILoadingLayout getLoadingLayoutProxy() {
        return new ILoadingLayout() {
            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
                for (LoadingLayout layout : loadingLayouts) {
                    layout.setReleaseLabel(releaseLabel);
                }
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                for (LoadingLayout layout : loadingLayouts) {
                    layout.setRefreshingLabel(refreshingLabel);
                }
            }
        };
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void onRefreshComplete() {
        if (state == State.REFRESHING || state == State.MANUAL_REFRESHING) {
            onReset();
        }
    }

    /**
     * Always PULL_FROM_START in this stub; the library returns the mode of the current pull, which
     * can be PULL_FROM_END.
     */
    public final Mode getCurrentMode() {
        return Mode.PULL_FROM_START;
    }

    public final State getState() {
        return state;
    }

    /**
     * Always true in this stub; the library returns the value last given to
     * setShowViewWhileRefreshing.
     */
    public final boolean getShowViewWhileRefreshing() {
        return true;
    }

    /** Whether the refreshable view may scroll while it refreshes. */
    public final void setScrollingWhileRefreshingEnabled(boolean allowScrollingWhileRefreshing) {
        scrollingWhileRefreshing = allowScrollingWhileRefreshing;
    }

    /** Scrolling the header no longer shows or hides it, until the next reset. */
    protected final void disableLoadingLayoutVisibilityChanges() {
        headerVisibilityChanges = false;
    }

    protected final LoadingLayout getHeaderLayout() {
        return header;
    }

    protected final int getHeaderSize() {
        return header.getHeight();
    }

    /** Scrolls the header: a negative value shows that much of it. */
    protected final void setHeaderScroll(int value) {
        if (headerVisibilityChanges) {
            header.setVisibility(value < 0 ? VISIBLE : INVISIBLE);
        }
        scrollTo(0, value);
    }

    /** Scrolls the header smoothly to that value: 0 puts it out of sight. */
    protected final void smoothScrollTo(int value) {
        if (scroller != null) {
            scroller.cancel();
        }
        scroller = ValueAnimator.ofInt(getScrollY(), value).setDuration(200);
        scroller.addUpdateListener(animation -> setHeaderScroll((Integer) animation.getAnimatedValue()));
        scroller.start();
    }

    /** Refreshing starts; doScroll scrolls the whole header into view. */
    protected void onRefreshing(boolean doScroll) {
        header.refreshing();
        if (doScroll) {
            smoothScrollTo(-getHeaderSize());
        }
    }

    /** Back to rest: the header resets and scrolls out of sight. */
    protected void onReset() {
        state = State.RESET;
        dragging = false;
        headerVisibilityChanges = true;
        header.reset();
        smoothScrollTo(0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The header sits above the top edge; the refreshable view fills the height.
        setPadding(getPaddingLeft(), -header.getMeasuredHeight(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean refreshing = state == State.REFRESHING || state == State.MANUAL_REFRESHING;
        if (refreshing && !scrollingWhileRefreshing) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing && event.getY() - initialY > touchSlop && isReadyForPull()) {
                    initialY = event.getY() - touchSlop;
                    dragging = true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                return isReadyForPull();
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Half the finger's travel, as a pull meets resistance
                    int value = Math.round(Math.min(initialY - event.getY(), 0) / 2f);
                    setHeaderScroll(value);
                    if (-value >= getHeaderSize()) {
                        state = State.RELEASE_TO_REFRESH;
                        header.releaseToRefresh();
                    } else {
                        state = State.PULL_TO_REFRESH;
                        header.pullToRefresh();
                    }
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (state == State.RELEASE_TO_REFRESH) {
                    state = State.REFRESHING;
                    onRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else {
                    onReset();
                }
                return true;
        }
        return false;
    }
}
