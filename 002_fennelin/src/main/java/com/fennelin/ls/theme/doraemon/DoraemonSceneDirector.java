/*
 * Runs a lock-screen theme built from ordinary Android views rather than canvas drawing. The
 * constructor inflates one layout and hands that same root to an unlock, a battery and a time
 * component, and each of them looks up its own children in it. The host shows the tree returned by
 * getPluginView. Battery and time changes are forwarded to their components, and each resume makes
 * the unlock component re-check its guide.
 */
package com.fennelin.ls.theme.doraemon;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.fennelin.ls.theme.doraemon.component.BatteryComponent;
import com.fennelin.ls.theme.doraemon.component.TimeComponent;
import com.fennelin.ls.theme.doraemon.component.UnlockComponent;
import com.fennelin.plugin.theme.container.service.impl.LockMissedMsg;
import com.fennelin.plugin.theme.container.service.impl.Weather;
import com.fennelin.theme.graphic.gl.GDirector;
import com.fennelin.theme.graphic.util.debug.DrawUtils;
import com.fennelin.theme.graphic.util.debug.LogUtils;

import java.util.List;

@GDirector.ThemeName("多啦A梦")
public final class DoraemonSceneDirector extends GDirector {
    private BatteryComponent mBatteryComponent;
    private TimeComponent mTimeComponent;
    private UnlockComponent mUnlockComponent;
    private ViewGroup mRootView;

    @Override
    public void release() {
        System.gc();
    }

    public DoraemonSceneDirector(Context ctx) {
        super(ctx, 7);
        // Runs after super so that the inherited ctx is already set when the layout is inflated.
        initParams();
    }

    private void initParams() {
        // Set before the components are built so that their logging follows this build's debug
        // flag.
        LogUtils.DEBUG = BuildConfig.DEBUG;
        DrawUtils.init(ctx);
        mRootView = (ViewGroup) LayoutInflater.from(ctx).inflate(R.layout.main_layout_doraemon, null);
        mUnlockComponent = new UnlockComponent(ctx, this, mRootView);
        mBatteryComponent = new BatteryComponent(ctx, mRootView);
        mTimeComponent = new TimeComponent(ctx, mRootView);
    }

    @Override
    public View getPluginView() {
        return mRootView;
    }

    @Override
    public void onSurfaceCreated(SurfaceView view) {
    }

    @Override
    public void doDraw(Canvas canvas) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves touch events unconsumed here; the nose drag is handled by the
        // listener that UnlockComponent sets.
        return false;
    }

    public void onBatteryChange(String textPercent, boolean isCharging) {
        mBatteryComponent.onBatteryChange(textPercent, isCharging);
    }

    public void missedCall(int count) {
    }

    public void missedMsg(List<LockMissedMsg.MsgBean> list) {
    }

    public void onTimeChange() {
        mTimeComponent.onTimeChange();
    }

    public void onWeatherChange(Weather weather) {
    }

    @Override
    public void restoreUnlockBar() {
    }

    @Override
    public void onResume() {
        super.onResume();
        mUnlockComponent.onResume();
    }
}
