/*
 * Base of the theme plugins. It keeps the host callback, a pause flag set by the lifecycle
 * methods, and a per-theme flag for whether the guide was shown, stored in the SPUtil preferences
 * through PreferenceSPImpl. The guide flag is read once in the constructor. unlock writes it the
 * first time, then asks the host to unlock. onDestroy marks the director paused, drops the
 * callback and calls the subclass's release, so a later unlock reaches no host.
 */
package com.fennelin.theme.graphic.gl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.fennelin.plugin.theme.container.ThemePlugin;
import com.fennelin.plugin.theme.container.callback.PluginCallBack;
import com.fennelin.theme.graphic.util.PreferenceSPImpl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 主题插件的基类：保存宿主的回调，管理暂停状态和引导是否已显示（按主题编号themeId记在插件的
 * 偏好里，第一次解锁之后不再显示引导）。
 */
public abstract class GDirector implements ThemePlugin, View.OnTouchListener {
	/**
	 * 主题名
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface ThemeName {
		String value();
	}

	/**
	 * Prefix of the per-theme preference key: theme 3 stores its flag under THEME_GUIDE_SHOWN_3.
	 */
	private static final String GUIDE_KEY = "THEME_GUIDE_SHOWN_";
	protected Context ctx;
	protected int themeId;
	public boolean hasShowGuide;
	protected boolean isPaused;
	protected PluginCallBack callBack;

	public GDirector(Context ctx, int themeId) {
		this.ctx = ctx;
		this.themeId = themeId;
		hasShowGuide = PreferenceSPImpl.getSP(ctx).getBoolean(GUIDE_KEY + themeId, false);
	}

	/**
	 * 请求宿主解锁；解锁过一次就不再显示引导
	 */
	public void unlock() {
		if (!hasShowGuide) {
			hasShowGuide = true;
			// commit writes synchronously, so the flag is stored before the host is asked to
			// unlock.
			PreferenceSPImpl.getSP(ctx).edit().putBoolean(GUIDE_KEY + themeId, true).commit();
		}
		if (callBack != null) {
			callBack.requestUnlock();
		}
	}

	@Override
	public void setCallBack(PluginCallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public void showChatButton(boolean show) {
	}

	@Override
	public void onResume() {
		isPaused = false;
	}

	@Override
	public void onPause() {
		isPaused = true;
	}

	@Override
	public void onDestroy() {
		// Also marks the director paused, so BaseScaleDirector.drawFrame draws nothing after
		// destroy.
		isPaused = true;
		callBack = null;
		release();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public abstract void release();

	public abstract void onSurfaceCreated(SurfaceView view);

	public abstract void doDraw(Canvas canvas);

	public abstract boolean onTouch(View view, MotionEvent motionEvent);

	public abstract void restoreUnlockBar();
}
