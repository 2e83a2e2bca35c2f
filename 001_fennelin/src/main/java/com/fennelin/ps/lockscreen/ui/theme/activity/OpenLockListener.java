/*
 * Handles the right "start" button of ThemeAct's dialog: it closes the dialog, saves the lock as
 * switched on and starts KeyguardService.
 */
package com.fennelin.ps.lockscreen.ui.theme.activity;

import android.content.Intent;
import android.view.View;

import com.fennelin.ps.lockscreen.service.KeyguardService;
import com.fennelin.ps.storage.PrefsFacade;

/**
 * @Description: [当点击“启动”按钮后，所接着触发的监听事件]
 */
final class OpenLockListener implements View.OnClickListener {
    final ThemeAct activity;

    OpenLockListener(ThemeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.cancel();// 取消弹框
        // Once this flag is saved as true, the condition in ThemeAct.onCreate is false and the
        // dialog is not offered again.
        PrefsFacade.setBoolean("OPEN_LOCK_SCREEN", true);
        // 启动锁屏
        activity.startService(new Intent(activity, KeyguardService.class));
    }
}
