/*
 * Draws a lock bitmap, centred horizontally, that bobs up and down inside the view and bounces at
 * the top and bottom edges. Each onDraw advances the position with doLogic and draws the bitmap.
 * It then posts this Runnable to the handler, whose run() calls invalidate and so triggers the
 * next onDraw. The handler loop aims at one frame every interval milliseconds and ends when
 * onDetachedFromWindow removes the pending callback. onSizeChanged sets x and height, which
 * doLogic and the draw call rely on.
 */
package com.fennelin.ls.theme.doraemon.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.fennelin.ls.theme.doraemon.R;
import com.fennelin.theme.graphic.util.ScaleUtil;

public final class GuideLockView extends View implements Runnable {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap mLockBitmap;
    private Handler mHandler = new Handler();

    public GuideLockView(Context context) {
        super(context);
        initParams();
    }

    public GuideLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initParams();
    }

    public GuideLockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initParams();
    }

    private void initParams() {
        ScaleUtil.initScale(getContext(), R.drawable.scene_bg_doraemon);
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setDither(true);
        mLockBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lock_doraemon);
    }

    private int y;
    /**
     * The 0.5 dp step is cast to int, so it rounds down to whole pixels, and is at least 1 px. For
     * example, at density 2 it is 1 px, and at density 1 it is 1 px too.
     */
    private float offset = Math.max(1, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, getResources().getDisplayMetrics()));
    private int x;
    private long interval = 10;
    private int width;
    private int height;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Centres the bitmap horizontally, e.g. w = 720 with a 200 px wide bitmap gives x = 260; y
        // is left as it was on a resize.
        x = w / 2 - mLockBitmap.getWidth() / 2;
        width = w;
        height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Times doLogic plus the draw so the wait before the next frame can subtract it: with
        // interval 10 and 3 ms spent, the next invalidate is posted after 7 ms.
        long now = System.currentTimeMillis();

        //继续下一帧
        doLogic();
        canvas.drawBitmap(mLockBitmap, x, y, mPaint);

        long spent = System.currentTimeMillis() - now;
        //使上下浮动动作均匀
        if (spent < interval) {
            mHandler.postDelayed(this, interval - spent);
        } else {
            mHandler.post(this);
        }
    }

    //上下浮动，到达边界时反向
    private void doLogic() {
        // y is an int, so the compound assignment casts the sum back to int; offset always holds a
        // whole number of pixels, so each step moves the full amount.
        y += offset;

        final int imageH = mLockBitmap.getHeight();
        // With height 800 and imageH 200, y = 601 flips offset negative and clamps y to 600, so
        // the bitmap never draws past the bottom.
        if (y + imageH > height) {
            //到达最下面
            offset = -offset;
            y = height - imageH;
        } else if (y < 0) {
            //到达最上面
            offset = Math.abs(offset);
            y = 0;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending run(), which would otherwise keep calling invalidate after the view
        // has left the window.
        mHandler.removeCallbacks(this);
    }

    @Override
    public void run() {
        invalidate();
    }
}
