/*
 * Title bar that inflates common_titlebar into itself and keeps the title text and three image
 * buttons. Its background comes from LockScreenConfig when that config's builder is enabled, and
 * from a drawable otherwise. The left button becomes a back button once setLeftButtonImage is
 * called; a click then hides the soft keyboard and hands control to the activity. The right button
 * is made visible when its image is set, and its click listener is supplied by the caller.
 */
package com.fennelin.ps.common.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennelin.ps.common.BaseActivity;
import com.fennelin.ps.lockscreen.LockScreenConfig;
import com.fennelin.ps.lockscreen123.R;

@SuppressLint("NewApi")
public final class TitleBarView extends LinearLayout
                                implements OnClickListener {
    /** 返回按钮ID */
    public static final int leftButtonId = R.id.title_left_button;
    /** 右侧按钮ID */
    public static final int rightButtonId = R.id.title_right_button;
    /** 附加按钮ID */
    public static final int subjoinButtonId = R.id.title_subjoin_button;
	private TextView titleView;
	private ImageButton leftButton;
	private ImageButton rightButton;
	private ImageButton subjoinButton;
	
	public TitleBarView(Context context) {
		super(context);
		initViews(context);
	}
	
	public TitleBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public TitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	private void initViews(Context context) {
		// With attachToRoot true, inflate returns this view, so root and this are the same
		// container.
		View root = LayoutInflater.from(context).inflate(R.layout.common_titlebar, this, true);
		titleView = (TextView) root.findViewById(R.id.title_text_view);
		View titleBar = root.findViewById(R.id.title_view);
		// This reads LockScreenConfig.builder, so a LockScreenConfig must have been constructed
		// before any title bar is created.
		if (LockScreenConfig.builder.isEnabled()) {
			titleBar.setBackgroundColor(LockScreenConfig.titleBarColor);
		} else {
			titleBar.setBackgroundResource(R.drawable.titlebar_bg);
		}
		leftButton = (ImageButton) root.findViewById(R.id.title_left_button);
		rightButton = (ImageButton) root.findViewById(R.id.title_right_button);
		subjoinButton = (ImageButton) root.findViewById(R.id.title_subjoin_button);
	}
	
	public final ImageButton getRightButton() {
		return rightButton;
	}

	/**
	 * 设置返回按钮图形
	 * @param resId
	 */
	public final void setLeftButtonImage(int resId) {
		leftButton.setImageResource(resId);
		// The back handler is attached only here, so the left button ignores clicks until an image
		// is set.
		leftButton.setOnClickListener(this);
	}
	
	/**
	 * 设置右侧按钮的点击侦听
	 * @param listener
	 */
	public final void setRightButtonListener(OnClickListener listener) {
		rightButton.setOnClickListener(listener);
	}
	
	/**
	 * 设置标题内容
	 * @param title
	 */
	public final void setTitle(String title) {
		this.titleView.setText(title);
	}
	
	/**
	 * 设置右侧按钮图形
	 * @param resId
	 */
	public final void setRightButtonImage(int resId) {
		// Only GONE is undone; a button set to INVISIBLE stays hidden.
		if (rightButton.getVisibility() == View.GONE) {
			rightButton.setVisibility(View.VISIBLE);
		}
		rightButton.setImageResource(resId);
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.title_left_button) { // 当点击返回按钮时
			// The keyboard is hidden using this view's window token before the activity's
			// onAfterBack runs, and the context is cast to BaseActivity for that call.
			if (getContext() instanceof Activity) {
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getWindowToken(), 0);
				
				((BaseActivity) getContext()).onAfterBack();
			}
		}
	}

}
