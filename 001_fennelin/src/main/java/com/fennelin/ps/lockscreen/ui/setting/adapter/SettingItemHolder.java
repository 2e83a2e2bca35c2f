/*
 * Holds the child views of one option row while SettingItemAdapter fills them in, together with
 * the adapter that made it.
 */
package com.fennelin.ps.lockscreen.ui.setting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class SettingItemHolder {
    public ImageView leftIcon;
    public TextView titleText;
    public TextView rightHint;
    public ImageView rightIcon;
    public View bottomLine;
    public View nextArrow;

    final SettingItemAdapter adapter;

    SettingItemHolder(SettingItemAdapter adapter) {
        this.adapter = adapter;
    }
}
