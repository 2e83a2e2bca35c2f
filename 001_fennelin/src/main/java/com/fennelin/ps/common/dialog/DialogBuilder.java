/*
 * Base for dialog builders. showDialog creates a new CommonDialog on each call, fills it with the
 * view from createContentView, attaches the key listener if one is set and shows it. The dialog
 * field is set only by showDialog, so onClick and dismiss must not be called before it.
 */
package com.fennelin.ps.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 对话框构造器
 */
public abstract class DialogBuilder implements View.OnClickListener {

	private DialogInterface.OnKeyListener keyListener;

	private View inflatedView;
	protected CommonDialog dialog;
	protected Context context;

	public DialogBuilder(Context context) {
		this.context = context;
	}

	/**
	 * 从XMl定义的View
	 */
	protected final View inflate(int layoutId) {
		inflatedView = (LayoutInflater.from(context)).inflate(layoutId, null);
		return inflatedView;
	}

	public CommonDialog showDialog() {
		dialog = new CommonDialog(context);
		dialog.setContentView(createContentView());
		if(keyListener != null){
			dialog.setOnKeyListener(keyListener);
		}
		dialog.show();
		return dialog;
	}

	protected final View findView(int viewId) {
		// Returns null until createContentView has called inflate.
		if(inflatedView == null)
			return null;
		return inflatedView.findViewById(viewId);
	}

	/** 点击按钮关闭对话框 */
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

	public final void dismiss() {
		dialog.dismiss();
	}

	protected abstract View createContentView();

}
