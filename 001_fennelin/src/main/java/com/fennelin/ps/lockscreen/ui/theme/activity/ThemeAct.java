/*
 * Hosts the theme screen, made of a title bar whose right button opens lock settings and a pager
 * of theme fragments. On creation it records in preferences that the page has started and which
 * process it runs in. If the lock screen was switched off and the user never chose "never remind",
 * it also shows a dialog whose two buttons are handled by AlertCancelListener and OpenLockListener
 * through the package-visible alertDialog field. On destroy it clears those records and kills its
 * own process.
 */
package com.fennelin.ps.lockscreen.ui.theme.activity;

import android.os.Bundle;
import android.os.Process;

import com.fennelin.ps.common.BaseActivity;
import com.fennelin.ps.common.dialog.CommonDialog;
import com.fennelin.ps.common.dialog.CommonDialogBuilder;
import com.fennelin.ps.common.ui.widget.TitleBarView;
import com.fennelin.ps.lockscreen.LockScreenConfig;
import com.fennelin.ps.lockscreen123.R;
import com.fennelin.ps.lockscreen.ui.theme.image.ThemeImageLoader;
import com.fennelin.ps.lockscreen.ui.theme.widget.ScalePageTransformer;
import com.fennelin.ps.lockscreen.ui.theme.widget.TransformerViewPager;
import com.fennelin.ps.lockscreen.util.LockProcessUtil;
import com.fennelin.ps.storage.PrefsFacade;
import com.fennelin.tracking.SessionTracker;

public class ThemeAct extends BaseActivity {
    private TransformerViewPager pager;
    private ThemePagerAdapter pagerAdapter;
    /**
     * Package-visible so the two dialog listeners can close it; it stays null when onCreate shows
     * no dialog.
     */
    CommonDialog alertDialog;

    @Override
    public void init(Bundle savedInstanceState) {
        TitleBarView titlebar = (TitleBarView) findViewById(R.id.titlebar);
        titlebar.setTitle(LockScreenConfig.titleText);
        titlebar.setRightButtonImage(R.drawable.btn_setting);
        titlebar.getRightButton().setOnClickListener(new LockSettingListener(this));
        pager = (TransformerViewPager) findViewById(R.id.viewpager);
        pager.setPageTransformer(true, new ScalePageTransformer());
        pager.slowScroll();
        pagerAdapter = new ThemePagerAdapter(this, this, this.getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ls_theme;
    }

    @Override
    public void onAfterBack() {
        finish();
        ThemeImageLoader.release();
        SessionTracker.reportMobileInfo(this.getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefsFacade.setBoolean("THEME_PAGE_STARTED",     true);
        PrefsFacade.setInt    ("UI_PID", Process.myPid());
        PrefsFacade.setBoolean("SET_HOME",                false);
        // The defaults matter: with no saved OPEN_LOCK_SCREEN the lock counts as on, so the dialog
        // needs that flag explicitly saved as false while ALERT_OPEN_LOCK is unset or false.
        if (!PrefsFacade.getBoolean("OPEN_LOCK_SCREEN",   true)
         && !PrefsFacade.getBoolean("ALERT_OPEN_LOCK",    false)
                ) {
            CommonDialogBuilder builder = new CommonDialogBuilder(this);
            builder.setMessage("您已关闭" + LockScreenConfig.titleText + "，是否重新开启?");
            builder.setTitle("启动" + LockScreenConfig.titleText);
            builder.setLeftText("不再提醒");
            builder.setLeftListener(new AlertCancelListener(this));// 点击“不再提醒”所接着触发的监听事件
            builder.setRightText("启动");
            builder.setRightListener(new OpenLockListener(this));// 点击“启动”所接着触发的监听事件
            alertDialog = builder.showDialog();
            // Back presses and outside touches cannot dismiss it, so it closes only through one of
            // the two button listeners.
            alertDialog.setCancelable(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PrefsFacade.setInt    ("UI_PID", -1);
        PrefsFacade.setBoolean("THEME_PAGE_STARTED", false);
        // The preference resets must come before this call, since nothing after it runs in this
        // process.
        Process.killProcess(Process.myPid());
    }

    @Override
    protected void onStop() {
        super.onStop();
        LockProcessUtil.killOtherUiProcess(this);
    }
}
