/*
 * Builder for a two-button message dialog. The setters store title, message, button texts,
 * listeners, alignment and text size, and createContentView applies them when
 * DialogBuilder.showDialog builds the dialog, so every setter must run before showDialog. Null
 * texts show as empty strings. A button without its own listener falls back to this builder, whose
 * inherited onClick dismisses the dialog. hideTitle hides the title, and the hideLeftButton flag
 * hides the left button together with its divider.
 */
package com.fennelin.ps.common.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.fennelin.ps.lockscreen123.R;

/**
 * 自定义对话框
 */
public class CommonDialogBuilder extends DialogBuilder {

	/** 左按钮ID */
	public final static int leftButtonId = R.id.btn_left;

	/** 右按钮ID */
	public final static int rightButtonId = R.id.btn_right;

	/** 标题 */
	protected String title;

	/** 消息 */
	protected String message;

	/** 左按钮文字 */
	protected String leftButtonText;

	/** 右按钮文字 */
	protected String rightButtonText;

	/** 右按钮事件 */
	protected View.OnClickListener rightListener;

	/** 左按钮事件 */
	protected View.OnClickListener leftListener;

	/** 消息左对齐 */
	protected boolean leftAligned;

	/** 文字大小 */
	private float textSize;

	/** 标题是否显示 */
	private int titleVisibility;

	/**
	 * 创建实例
	 */
	public CommonDialogBuilder(Context context) {
		super(context);
		// The title is visible by default; hideTitle switches it to GONE.
		titleVisibility = View.VISIBLE;
	}

	/**
	 * 设置标题
	 *
	 * @param title
	 *            标题
	 * @return 对象自身
	 */
	public final CommonDialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	/**
	 * 隐藏标题
	 *
	 * @return 对象自身
	 */
	public final CommonDialogBuilder hideTitle() {
		this.titleVisibility = View.GONE;
		return this;
	}

	/** 隐藏左侧按钮 */
	protected boolean hideLeftButton = false;

	/**
	 * 设置消息文字大小(像素)
	 *
	 * @return 对象自身
	 */
	public final CommonDialogBuilder setTextSize(float textSize) {
		this.textSize = textSize;
		return this;
	}

	@Override
	protected final View createContentView() {
		// Inflating must come first because findView searches only the view created by inflate.
		View view = inflate(R.layout.common_dlg);
		TextView titleText = (TextView) findView(R.id.title);
		titleText.setText(title == null ? "" : title);
		titleText.setVisibility(titleVisibility);
		TextView messageText = (TextView) findView(R.id.content);
		messageText.setText(message==null?"":message);
		if (leftAligned) {
			messageText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		}
		// The default of zero keeps the size from the layout; a positive value is taken as raw
		// pixels, so 42f gives 42 px regardless of screen density.
		if (textSize > 0f) {
			messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
		TextView btnLeft = (TextView) findView(leftButtonId);
		btnLeft.setText(leftButtonText == null ? "" : leftButtonText);
		// Without a listener the button uses this builder's onClick, which dismisses the dialog.
		btnLeft.setOnClickListener(leftListener == null ? this : leftListener);
		if (hideLeftButton) {
			// The divider is hidden along with the button, so the right button stands alone.
			findView(R.id.split_line).setVisibility(View.GONE);
			btnLeft.setVisibility(View.GONE);
		}

		TextView btnRight = (TextView) findView(rightButtonId);
		btnRight.setText(rightButtonText == null ? "" : rightButtonText);
		btnRight.setOnClickListener(rightListener == null ? this : rightListener);

		return view;
	}

	/**
	 * 设置消息
	 *
	 * @param message
	 *            消息
	 * @return 对象自身
	 */
	public final CommonDialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}

	/**
	 * 设置左按钮的文字
	 *
	 * @param leftButtonText
	 *            左按钮的文字
	 * @return 对话框构造器
	 */
	public final CommonDialogBuilder setLeftText(String leftButtonText) {
		this.leftButtonText = leftButtonText;
		return this;
	}

	/**
	 * 设置左按钮的监听器
	 *
	 * @param leftListener
	 *            左按钮的监听器
	 * @return 对话框构造器
	 */
	public final CommonDialogBuilder setLeftListener(android.view.View.OnClickListener leftListener) {
		this.leftListener = leftListener;
		return this;
	}

	/**
	 * 消息左对齐
	 *
	 * @return 对象自身
	 */
	public final CommonDialogBuilder setLeftAligned() {
		leftAligned = true;
		return this;
	}

	/**
	 * 设置右按钮的文字
	 *
	 * @param rightButtonText
	 *            右按钮的文字
	 * @return 对话框构造器
	 */
	public final CommonDialogBuilder setRightText(String rightButtonText) {
		this.rightButtonText = rightButtonText;
		return this;
	}

	/**
	 * 设置右按钮的监听器
	 *
	 * @param rightListener
	 *            右按钮的监听器
	 * @return 对话框构造器
	 */
	public final CommonDialogBuilder setRightListener(android.view.View.OnClickListener rightListener) {
		this.rightListener = rightListener;
		return this;
	}

}
