/*
 * Loads a lock-screen theme from an APK file into the LockScreenAct and drives it through the page
 * lifecycle. loadTheme() reads the theme record from ThemeManager, injects the APK's resources and
 * loads the plugin class with a DexClassLoader. It then builds the plugin with its Context
 * constructor, hands it the callback, sets the chat button, attaches the data bridge and puts the
 * plugin's view into the container. resume() and pause() use pageState to forward lifecycle calls,
 * and destroyPlugin() and release() tear everything down in order.
 */
package com.fennelin.ps.lockscreen.ui.theme.plugin;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.fennelin.plugin.theme.container.ThemePlugin;
import com.fennelin.ps.lockscreen.LockScreenConfig;
import com.fennelin.ps.lockscreen123.R;
import com.fennelin.ps.lockscreen.service.data.theme.ThemeManager;
import com.fennelin.ps.lockscreen.service.data.theme.model.ThemeTexts;
import com.fennelin.ps.lockscreen.ui.LockScreenAct;
import com.fennelin.util.file.FileUtil;
import com.fennelin.util.log.LogUtil;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ThemePluginLoader {

	/**
	 * 当前页面状态，控制主题插件生命周期
	 */
	private final int statePaused = 1;
	private final int stateResumed = 2;

	/**
	 * 锁屏页面状态
	 */
	private int pageState;

	/**
	 * 主题插件
	 */
	private ThemePlugin themePlugin;

	/**
	 * 数据源控制
	 */
	private LockThemeDataBridge dataBridge;
	
	/**
	 * 主题回调函数
	 */
	private LockThemeCallBack callBack;

	private LockScreenAct activity;

	/**
	 * 主题实例
	 */
	public ThemePluginLoader(LockScreenAct activity) {
		this.activity = activity;
		dataBridge = new LockThemeDataBridge();
		callBack = new LockThemeCallBack(this.activity);
	}

	/**
	 * 当前的主题插件是否实现 <code>methodName</code> 这个方法？
	 * 
	 * @param methodName
	 *            方法名
	 * @param parameterTypes
	 *            参数类型
	 * @return true 有此方法 false 无此方法
	 */
	private  boolean hasMethod(String methodName, Class<?>[] parameterTypes) {
		Method method = null;
		try {
			if (themePlugin != null) {
				if (parameterTypes != null) {
					method = themePlugin.getClass().getMethod(
							methodName, parameterTypes);
				} else {
					method = themePlugin.getClass()
							.getMethod(methodName);
				}
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		if (method != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 加载Apk主题
	 */
	public void loadTheme() throws ClassNotFoundException,
			IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException {
		ThemeTexts theme = ThemeManager.getInstance().loadThemeInfo();
		if (theme==null) {
			throw new NullPointerException("默认主题加载失败");
		}
		LogUtil.debugTag("lockTheme", "##加载app自带主题  apkPath=" + theme.title);
		// The record's title field is used as the APK path and its author field as the fully
		// qualified plugin class name.
		String pathName = theme.title;
		String className = theme.author;

		try {
			long time = System.currentTimeMillis();

			// 注入Resource
			activity.loadPluginResources(pathName);
			// The optimized-dex directory is deleted and recreated on every load, so no output
			// from an earlier theme APK is left in it.
			File fileRelease = activity.getDir("dex", Context.MODE_PRIVATE);
			String dexpath = fileRelease.getAbsolutePath();
			FileUtil.deleteFile(fileRelease);
			fileRelease.mkdirs();
			ClassLoader parentClassLoader = activity.getClassLoader();
			DexClassLoader classLoader = new DexClassLoader(pathName, dexpath,
					null, parentClassLoader);
			Class<?> clazz = classLoader.loadClass(className);
			LogUtil.debugTag("lockTheme", "##className=" + className);
			// The plugin class must have a public constructor taking a Context; the activity
			// itself is passed in.
			themePlugin = (ThemePlugin) clazz.getConstructor(
					new Class[] { Context.class }).newInstance(activity);
			LogUtil.debugTag("lockTheme", "##ThemePlugin=" + themePlugin);
			LogUtil.debugTag("lockTheme", "loadApk..反射构造花费->"
					+ (System.currentTimeMillis() - time));

			// 将PluginCallBack接口的实现者传递给主题插件
			try {
				themePlugin.setCallBack(callBack);
			} catch (Exception e) {
				LogUtil.logError("lockTheme", "themePlugin.setCallBack()出错");
				throw e;
			}

			// 显示聊天按钮
			try {
				themePlugin.showChatButton(LockScreenConfig.builder.isChatEnabled());
			} catch (Exception e) {
				LogUtil.logError("lockTheme",
						"themePlugin.showChatButton()出错");
				throw e;
			}

			// The callback is set before the data bridge is attached, so the plugin can already
			// make requests when the first data pushes arrive.
			dataBridge.attach(themePlugin);

			// 添加view到容器中
			try {
				ViewGroup container = (ViewGroup) activity
						.findViewById(R.id.container);
				// Removing all views first means a reload replaces the old plugin view instead of
				// stacking a second one.
				container.removeAllViews();
				container.addView(themePlugin.getPluginView());
			} catch (Exception e) {
				LogUtil.logError("lockTheme",
						"themePlugin.getPluginView()出错");
				throw e;
			}

			// ####修改状态量，放在后面#####
			pageState = stateResumed;

			LogUtil.debugTag("lockTheme", "##初始化主题 花费时间"
					+ (System.currentTimeMillis() - time));
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.debugTag("lockTheme", "##反射构造主题插件出错");
			throw e;
		}
	}

	public void forwardActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (hasMethod("onActivityResult", new Class[] { int.class,
				int.class, Intent.class })) {
			themePlugin.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * activity::onResume()
	 */
	public void resume() {
		if (pageState != stateResumed) {
			LogUtil.debugTag("lockTheme", "画布继续...........");
			LogUtil.debugTag("LockScreen", "锁屏页面..........画布继续");
			pageState = stateResumed;
			// 请求当前最新数据
			if (dataBridge != null) {
				dataBridge.pushCurrentState();
			}
			// 界面继续
			if (themePlugin != null) {
				themePlugin.onResume();
			}
		}
	}

	/**
	 * activity::onPause()
	 */
	public void pause() {
		pageState = statePaused;
		LogUtil.debugTag("lockTheme", "画布暂停中...........");
		LogUtil.debugTag("LockScreen", "锁屏页面..........画布暂停中");
		// 界面暂停
		if (themePlugin != null) {
			themePlugin.onPause();
		}
	}

	/**
	 * 插件控制权归还系统
	 */
	public void release() {
		destroyPlugin();
		// 释放数据源对象资源
		if (dataBridge != null) {
			LockThemeDataBridge.refreshState();
		}
		dataBridge = null;
		if (callBack != null) {
			callBack.detach();
		}
		callBack = null;
		activity = null;
		System.gc();
	}

	/**
	 * 锁屏页面是否处于状态“暂停”
	 * 
	 * @return true处于暂停状态
	 */
	public boolean isPaused() {
		return pageState == statePaused;
	}

	/**
	 * 标识当前页面状态为“暂停”
	 */
	public void markPaused() {
		pageState = statePaused;
	}

	/**
	 * 销毁插件
	 */
	public void destroyPlugin() {
		dataBridge.detach();
		if (themePlugin != null) {
			themePlugin.onDestroy();
		}
		themePlugin = null;
		if (callBack != null) {
			callBack.resetPending();
		}
		System.gc();
	}
}
