/*
 * Turns a downward drag of the nose into an unlock. Touching the nose closes the eye image, and
 * dragging moves the nose's parent by changing its bottom margin, clamped between the minimum and
 * the resting margin. Releasing opens the eye, asks the director to unlock if the margin fell
 * below the offset, and snaps the nose back. A guide overlay opens from guide_lock and closes on a
 * tap of the shadow, and the director's hasShowGuide flag decides whether guide_lock is offered.
 */
package com.fennelin.ls.theme.doraemon.component;

import android.content.Context;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fennelin.ls.theme.doraemon.R;
import com.fennelin.ls.theme.doraemon.view.GuideLockView;
import com.fennelin.theme.graphic.gl.GDirector;
import com.fennelin.theme.graphic.util.debug.LogUtils;

public final class UnlockComponent extends BaseComponent implements View.OnTouchListener, View.OnClickListener {

    /**
     * This is 10 dp in pixels, for example 30 px at density 3. Field initializers run after the
     * super constructor, so mCtx is already set here.
     */
    private final int offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mCtx.getResources()
            .getDisplayMetrics());

    private GDirector mDirector;
    private ViewGroup mNoseView;
    private ImageView mEyeView;
    /**
     * Never assigned, so it keeps the default 0 and the drag stops at a bottom margin of 0.
     */
    private int mMinMarginBottom;
    private int mMaxMarginBottom;
    private float touchY;

    public UnlockComponent(Context ctx, GDirector director, View rootView) {
        super(ctx, rootView);
        mDirector = director;
        mEyeView = findViewById(R.id.eye_doraemon);
        View noseView = findViewById(R.id.nose_doraemon);
        noseView.setOnTouchListener(this);
        mNoseView = (ViewGroup) noseView.getParent();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mNoseView.getLayoutParams();
        // The layout's own margin is the resting position that the drag starts from and returns
        // to.
        mMaxMarginBottom = layoutParams.bottomMargin;
        checkGuide();
    }

    private void checkGuide() {
        GuideLockView guideLock = findViewById(R.id.guide_lock);
        boolean hasShowGuide = mDirector.hasShowGuide;
        LogUtils.d(TAG, "是否显示引导 = " + hasShowGuide);
        guideLock.setVisibility(hasShowGuide ? View.GONE : View.VISIBLE);
        guideLock.setOnClickListener(hasShowGuide ? null : this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw screen coordinates stay steady while the nose view itself moves, unlike coordinates
        // relative to the moving view.
        float y = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mEyeView.setImageResource(R.drawable.eye_close_doraemon);
                touchY = y;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mEyeView.setImageResource(R.drawable.eye_open_doraemon);
                // unlock once the nose has been pulled down close enough to the bottom
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mNoseView.getLayoutParams();
                if (params.bottomMargin < offset) {
                    mDirector.unlock();
                }
                // Runs whether or not unlock was requested, so the nose always returns to rest.
                setMarginBottom(mMaxMarginBottom);
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging down lowers the margin by the distance moved. With a resting margin of
                // 200 and a touch at 500 moved to 620, the margin is 80. Moving above the start
                // point clamps to the resting margin.
                int margin = (int) (mMaxMarginBottom - (y - touchY));
                if (margin > mMaxMarginBottom) {
                    margin = mMaxMarginBottom;
                } else if (margin < mMinMarginBottom) {
                    margin = mMinMarginBottom;
                }
                setMarginBottom(margin);
                break;
        }
        // Consuming ACTION_DOWN keeps the rest of the gesture coming to this listener.
        return true;
    }

    private void setMarginBottom(int margin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mNoseView.getLayoutParams();
        layoutParams.bottomMargin = margin;
        mNoseView.requestLayout();
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.guide_lock) {
            showGuide();
        } else if (resId == R.id.guide_shadow) {
            hideGuide();
        }
    }

    private void showGuide() {
        View guideText = findViewById(R.id.guide_text);
        ViewGroup viewGroup = (ViewGroup) guideText.getParent();
        viewGroup.setVisibility(View.VISIBLE);
        View guideShadowView = findViewById(R.id.guide_shadow);
        guideShadowView.setVisibility(View.VISIBLE);
        guideShadowView.setOnClickListener(this);
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(1000);
        guideText.startAnimation(animation);
    }

    private void hideGuide() {
        View guideText = findViewById(R.id.guide_text);
        ViewGroup viewGroup = (ViewGroup) guideText.getParent();
        viewGroup.setVisibility(View.GONE);
        View guideShadowView = findViewById(R.id.guide_shadow);
        guideShadowView.setVisibility(View.GONE);
        guideShadowView.setOnClickListener(null);
        guideText.clearAnimation();
    }

    public void onResume() {
        // Re-reads hasShowGuide on every resume, so guide_lock hides once the director's flag is
        // true.
        checkGuide();
    }
}
