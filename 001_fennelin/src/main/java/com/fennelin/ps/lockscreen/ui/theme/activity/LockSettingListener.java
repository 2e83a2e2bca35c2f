/*
 * Opens the lock settings screen, LockSettingAct, through ThemeAct.openActivity when the title
 * bar's right button set up in ThemeAct.init is clicked.
 */
package com.fennelin.ps.lockscreen.ui.theme.activity;

import android.view.View;

import com.fennelin.ps.lockscreen.ui.setting.activity.LockSettingAct;

/**
 * @Description: [监听设置按钮：当点击设置按钮后，跳转到锁屏设置页面]
 */
final class LockSettingListener implements View.OnClickListener {
    final ThemeAct activity;

    LockSettingListener(ThemeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openActivity(LockSettingAct.class);
    }
}
