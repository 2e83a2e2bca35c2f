/*
 * Shows the battery charge as text plus an icon whose ClipDrawable is clipped to the reported
 * percentage. The icon starts full until the first update arrives.
 */
package com.fennelin.ls.theme.doraemon.component;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennelin.ls.theme.doraemon.R;

public final class BatteryComponent extends BaseComponent {
    private TextView mTextView;
    private ClipDrawable mClipDrawable;

    public BatteryComponent(Context ctx, View rootView) {
        super(ctx, rootView);
        mTextView = findViewById(R.id.battery_text);
        ImageView imageView = findViewById(R.id.battery_icon);
        mClipDrawable = (ClipDrawable) imageView.getDrawable();
        mClipDrawable.setLevel(10000);
    }

    public void onBatteryChange(String textPercent, boolean isCharging) {
        if (!TextUtils.isEmpty(textPercent)) {
            mTextView.setText(textPercent);
            // Every '%' is stripped before parsing, so "50%" becomes 50 and the level below
            // becomes 5000. Any other non-digit text makes parseInt throw after the text has
            // already been set.
            int percent = Integer.parseInt(textPercent.replaceAll("%", ""));
            // ClipDrawable levels run from 0 to 10000
            int level = (int) (((float) percent / (float) 100) * 10000.0F);
            mClipDrawable.setLevel(level);
        }
    }
}
