/*
 * Dialog shell for the builders in this package, with a fixed style, no cancel on outside touch
 * and a width of 90 percent of the screen.
 */
package com.fennelin.ps.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.fennelin.ps.lockscreen123.R;

public final class CommonDialog extends Dialog {
	CommonDialog(Context context) {
		super(context, R.style.dialog_add_img);//指定要使用的样式
		setCanceledOnTouchOutside(false);//禁止点外面取消		

		//对话框的宽度为屏幕宽度的90%
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		Window window = getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		// Example: a screen 1080 pixels wide gives 972 pixels; the cast drops any fraction.
		layoutParams.width = (int)(displayMetrics.widthPixels * 0.9);
		window.setAttributes(layoutParams);
	}
}
