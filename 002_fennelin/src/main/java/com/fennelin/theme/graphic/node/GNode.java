/*
 * Base class for drawable nodes that holds the context, display metrics and one anti-aliased,
 * dithered, bitmap-filtering Paint. It also holds a bitmap decoder and a dimension scaler, using
 * the ScaleUtil defaults when null is passed. Its helpers convert dp, sp and screen coordinates
 * through the display metrics, measure text, center content horizontally, load and recycle
 * bitmaps, and load fonts from assets. Subclasses supply doDraw and release, and onTouch consumes
 * no event unless overridden.
 */
package com.fennelin.theme.graphic.node;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.BaseBitmapDecoder;
import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.BaseDimenSize;
import com.fennelin.theme.graphic.util.DisplayUtil;
import com.fennelin.theme.graphic.util.GUtil;
import com.fennelin.theme.graphic.util.ScaleUtil;
import com.fennelin.theme.graphic.util.StandardUI;

public abstract class GNode {
	public static final float MAX_ALPHA=255f;
	protected Context ctx;
	protected Paint paint;
	protected DisplayMetrics dm;
	BaseBitmapDecoder bitmapDecoder;
	private BaseDimenSize baseDimenSize;
	
	public GNode(Context ctx) {
		this(ctx,null,null);
	}
	public GNode(Context ctx,BaseBitmapDecoder bitmapDecoder,BaseDimenSize baseDimenSize) {
		this.ctx = ctx;
		this.dm = DisplayUtil.getDisplayMetrics(ctx);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setDither(true);
		paint.setFilterBitmap(true);
              
		// Null arguments, including those from the single-argument constructor, are replaced by
		// the defaults, so getBitmap and getDimenSize never dereference a null helper.
		this.bitmapDecoder=bitmapDecoder==null? ScaleUtil.getDefaultBaseBitmapDecoder(): bitmapDecoder;
		this.baseDimenSize=baseDimenSize==null? ScaleUtil.getDefaultBaseDimenSize(): baseDimenSize;
		
	}
	public Resources getResources(){
		return ctx.getResources();
	}
	public Context getContext(){
		return ctx;
	}
	public Paint copyPaint(Paint paint){
		return new Paint(paint);
		
	}
	public Bitmap copyBitmap(Bitmap bitmap){
		// Passing true makes the copy mutable in the source's config, so it can be drawn on while
		// the original stays unchanged.
		return bitmap.copy(bitmap.getConfig(), true);
	}
	public PointF getScreenWH() {
		int w = dm.widthPixels;
		int h = dm.heightPixels;
		return new PointF(w, h);
	}
	public float getDimenSize(float dp){
		return baseDimenSize.getDimenSize(dm, dp);
	}
    public float getDP(float dp) {
        return StandardUI.getDP(dm, dp);
    }

    public float getSP(float sp) {
        return StandardUI.getSP(dm, sp);
    }

    public float getDPX(float x) {
        return StandardUI.getDPX(dm, x);
    }

    public float getDPY(float y) {
        return StandardUI.getDPY(dm, y);
    }

    public Rect measureTxt(String text,Paint paint){
    	Rect rect=new Rect();
    	measureTxt(text,rect,paint);
    	return rect;
    }
    
    public void measureTxt(String text,Rect rect,Paint paint){
    	paint.getTextBounds(text, 0, text.length(), rect);
    }
    
    public int getScreenHCenterX(Bitmap bitmap){
		// Adding 0.5 before the int cast rounds half up: a 1080-pixel-wide screen and a 300-pixel
		// bitmap give 780 * 0.5 + 0.5 = 390.5, which truncates to 390.
		return (int) ((dm.widthPixels-bitmap.getWidth())*0.5f+0.5f);
    }
    public int getScreenHCenterX(String text,Paint paint){
    	// getTextBounds returns the tight glyph bounds, so the text is centered by its visible ink
    	// width rather than its advance width.
    	Rect bound=measureTxt(text, paint);
		return (int) ((dm.widthPixels-bound.width())*0.5f+0.5f);
    }
    public Bitmap getBitmap(int id){
    	return bitmapDecoder.getBitmap(id, getResources());
	}
    public void recycleBitmap(Bitmap ...bitmaps){
		for (Bitmap bitmap : bitmaps) {
			GUtil.recycleBitmap(bitmap);
		}
	}
    
    public Typeface createFont(String faceName) {
        Typeface tf = null;
        try {
            // The suffix is added only when it is missing, so "Regular" and "Regular.ttf" both
            // load font/Regular.ttf from the assets.
            if (!faceName.endsWith(".ttf")) {
                faceName = faceName + ".ttf";
            }
            tf = Typeface.createFromAsset(ctx.getAssets(), "font/" + faceName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tf;
    }
    
    public void setTypeFace(String name,Paint ...paints){
    	Typeface tf=createFont(name);
		// When the font fails to load, every paint keeps its current typeface.
		if (tf!=null) {
			for (Paint paint : paints) {
				paint.setTypeface(tf);
			}
		}
    }
	public boolean onTouch(MotionEvent event){
		return false;
		
	}
	public abstract void doDraw(Canvas canvas);
	public abstract void release() ;
}
