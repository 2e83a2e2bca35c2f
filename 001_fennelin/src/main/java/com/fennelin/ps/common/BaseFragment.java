/*
 * Base fragment that stores the host activity as its context in onCreate. onCreateView inflates
 * the layout from getLayoutId and then calls initView so subclasses can wire up their views.
 * onDestroy sets the destroyed flag, which later callbacks can check. findView searches the
 * inflated root, so it works only from initView onward.
 */
package com.fennelin.ps.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennelin.util.log.LogUtil;

/**
 * 片段基类
 */
public abstract class BaseFragment extends Fragment {

	/** 上下文 */
	protected Context context;

	/** 当前片段视图对象 */
	protected View rootView;

	/** 是否释放 */
	protected boolean destroyed;

	/**
	 * 获取视图布局文件
	 * 
	 * @return 布局文件
	 */
	protected abstract int getLayoutId();

	/**
	 * 查找View
	 * 
	 * @param id
	 *            资源ID
	 * @return 设置好的View
	 */
	protected final View findView(int id) {
		// Works only after onCreateView has set rootView; an earlier call fails on the null root.
		return rootView.findViewById(id);
	}

	/**
	 * 初始化控件及设置监听器
	 */
	protected abstract void initView();

	/**
	 * 创建时调用(先调用)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		destroyed = false;
	}

	/**
	 * 创建View
	 * 
	 * @param inflater
	 *            布局填充器
	 * @param container
	 *            ViewGroup对象
	 * @return View对象
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with attachToRoot false because the fragment manager adds the returned view to
		// the container itself.
		rootView = inflater.inflate(getLayoutId(), container, false);
		initView();
		return rootView;
	}

	/**
	 * 页面彻底被释放时调用
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		destroyed = true;
	}

	/**
	 * 页面不再可见时调用(例如切换到其它页面)
	 */
	@Override
	public void onPause() {
		LogUtil.debugTag(LogUtil.tempTag, "onPause "+getClass().getSimpleName());
		super.onPause();
	}

	/**
	 * 页面可见时调用(见{@link #onPause()})
	 */
	@Override
	public void onResume() {
		LogUtil.debugTag(LogUtil.tempTag, "onResume "+getClass().getSimpleName());
		super.onResume();
	}

}
