/*
 * Handles the left "never remind" button of ThemeAct's dialog: it closes alertDialog and saves
 * ALERT_OPEN_LOCK as true, so ThemeAct.onCreate stops showing the dialog.
 */
package com.fennelin.ps.lockscreen.ui.theme.activity;

import android.view.View;

import com.fennelin.ps.storage.PrefsFacade;

/**
 * @Description: [当点击“不再提醒”后，所接着触发的监听事件]
 */
final class AlertCancelListener implements View.OnClickListener {
    final ThemeAct activity;

    AlertCancelListener(ThemeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.cancel();
        // 当用户点击“不再提醒”按钮后存储一个标示（ALERT_OPEN_LOCK），用来判断弹框显示
        PrefsFacade.setBoolean("ALERT_OPEN_LOCK", true);
    }
}
