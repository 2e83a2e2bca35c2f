/*
 * Three states for the theme loading bar, each pairing a label with an icon; the LOADING icon must
 * be an AnimationDrawable, because ThemeLoadingBar casts it without a check.
 */
package com.fennelin.ps.lockscreen.ui.theme.widget;

import com.fennelin.ps.lockscreen123.R;

/**
 * 主题加载状态枚举类
 */
public enum ThemeLoadState {
	NETERROR("网络异常", R.drawable.ls_theme_load_neterror),
	LOADING("正在加载", R.drawable.ls_theme_loading),
	RELOAD("点击重新加载", R.drawable.ls_theme_load_error);

	//属性定义成员变量
	public String label;
	public int iconRes;

	//构造函数一定要用private修饰,如果不写private，默认也是private的
	private ThemeLoadState(String label, int iconRes) {
		this.label = label;
		this.iconRes = iconRes;
	}
}
