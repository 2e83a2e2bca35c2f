/*
 * Runs the lock screen, a window shown above the system keyguard whose look comes from a theme
 * loaded by ThemePluginLoader. Once loadPluginResources builds an AssetManager, Resources and
 * Theme from a plugin path, the getAssets, getResources and getTheme overrides return those
 * instead of the activity's own. Lifecycle callbacks keep three things in step: the
 * IS_LOCKPAGE_OPEN preference, a RecentAppsReceiver registered in onResume and unregistered in
 * onPause, and a ScreenSleepHandler whose timer pauses the plugin loader after inactivity. finish
 * releases the loader and sets it to null, so later callbacks check it for null before each use.
 */
package com.fennelin.ps.lockscreen.ui;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;

import com.fennelin.tracking.SessionTracker;
import com.fennelin.ps.lockscreen.LockScreenConfig;
import com.fennelin.ps.common.BaseActivity;
import com.fennelin.ps.lockscreen123.R;
import com.fennelin.ps.lockscreen.ui.home.activity.LockHome;
import com.fennelin.ps.lockscreen.ui.theme.plugin.ThemePluginLoader;
import com.fennelin.ps.lockscreen.util.LockProcessUtil;
import com.fennelin.ps.storage.LegacyPrefs;
import com.fennelin.ps.storage.PrefsFacade;
import com.fennelin.util.log.LogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class LockScreenAct extends BaseActivity {
    private final String logTag = "LockScreen";
    // 插件加载器
    ThemePluginLoader pluginLoader;
    // manager to load remote resources
    private AssetManager pluginAssets;

    // resources to get real resources
    private Resources pluginResources;

    // 插件主题
    private Resources.Theme pluginTheme;

    // 最近任务键广播Receiver
    private RecentAppsReceiver recentAppsReceiver;
    /**
     * Created in init. onResume, onPause, onStop, onNewIntent, onUserInteraction and onDestroy all
     * call it.
     */
    private ScreenSleepHandler sleepHandler;

    /**
     * This clears the plugin asset, resource and theme fields, so the
     * getters fall back to the activity's own.
     */
    private void clearPluginResources() {
        this.pluginAssets = null;
        this.pluginResources = null;
        this.pluginTheme = null;
    }

    /**
     * 加载插件资源
     * 
     * @param resourcePath :插件路径
     */
    public final void loadPluginResources(String resourcePath) throws IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException {
        try {
            // Clearing first drops the objects of an earlier plugin before any new one is built.
            clearPluginResources();
            // 创建一个新的AssetManager来加载插件的resource
            AssetManager assetManager = AssetManager.class.newInstance();
            // AssetManager's constructor and addAssetPath are hidden from the public SDK, hence
            // newInstance and the reflective call.
            Method addAssetPath = assetManager.getClass().getMethod("addAssetPath", String.class);
            // 调用addAssetPath加载插件资源
            addAssetPath.invoke(assetManager, resourcePath);
            pluginAssets = assetManager;

            // super.getResources bypasses this class's override, so the display metrics and
            // configuration come from the activity's own resources.
            Resources superRes = super.getResources();
            pluginResources = new Resources(pluginAssets, superRes.getDisplayMetrics(),
                    superRes.getConfiguration());
            pluginTheme = pluginResources.newTheme();
            // setTo copies the activity's current theme attributes into the new plugin theme.
            pluginTheme.setTo(super.getTheme());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.debugTag("lockTheme", "##loadPluginResources出错");
            // After logging, the original exception is rethrown to the caller.
            throw e;
        }
    }

    @Override
    public final void onAfterBack() {
        // 不做处理
    }

    @Override
    public final void init(Bundle savedInstanceState) {
        // 设置屏幕进入休眠的Handler
        sleepHandler = new ScreenSleepHandler(this);
        try {
            if (LockScreenConfig.pluginClass != null) {
                // pluginClass is instantiated here and the instance is discarded. Any failure is
                // printed and ignored, and init carries on.
                LockScreenConfig.pluginClass.newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    	// 设置锁屏主题
		long startTime = System.currentTimeMillis();
		// A new loader is made on each init. destroyPlugin and clearPluginResources are then
		// called before the container is emptied and the theme is loaded.
		pluginLoader = new ThemePluginLoader(this);
		System.out.println(".........\u4f7f\u5458\u9ed8\u8ba4\u4e3b\u9898");
   		// 释放plugin
    	pluginLoader.destroyPlugin();
    	// 重置不必要数据
    	clearPluginResources();
    	try {
			// Failures here, such as a missing container, are printed and do not stop theme
			// loading.
			ViewGroup container = (ViewGroup) findViewById(R.id.container);
			if(container.getChildCount() > 0){
				container.removeAllViews();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	try {
    		// 加载theme
    		pluginLoader.loadTheme();
    	} catch (Exception e) {
			e.printStackTrace();
			showToast("加载主题失败");
			// On a failed load the user sees a toast and the activity finishes, which also
			// releases the loader.
			finish();
		}
		// Logs how many milliseconds init spent, counted from just before the loader was created.
		LogUtil.debugTag("lockTheme", "setLockTheme花费->" + (System.currentTimeMillis() - startTime));
    }


	@Override
	public final int getLayoutId() {
		return R.layout.lockscreen;
	}


	@Override
    public void finish() {
        // super.finish runs first. The loader is then released and dropped so callbacks arriving
        // afterwards skip it, and the plugin resources are cleared so the getters return the
        // activity's own.
        super.finish();
        if (pluginLoader != null)
            pluginLoader.release();
        pluginLoader = null;
        clearPluginResources();
        System.gc();
        SessionTracker.reportMobileInfo(this.getApplicationContext());
    }

    @Override
    public AssetManager getAssets() {
        return pluginAssets == null ? super.getAssets() : pluginAssets;
    }

    @Override
    public Resources getResources() {
        return pluginResources == null ? super.getResources() : pluginResources;
    }

    @Override
    public Resources.Theme getTheme() {
        return null == pluginTheme ? super.getTheme() : pluginTheme;
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        LogUtil.debugTag(logTag, "锁屏页面=moveTaskToBack");
        // Moving to the background counts as the lock page closing, so the flag is cleared just as
        // in onDestroy.
        PrefsFacade.setBoolean("IS_LOCKPAGE_OPEN", false);
        return super.moveTaskToBack(nonRoot);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only while the loader exists; after finish it is null.
        if(pluginLoader != null) pluginLoader.forwardActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.debugTag(logTag, "锁屏页面=onCreate");
        PrefsFacade.setBoolean("IS_LOCKPAGE_OPEN", true);
        // The receiver is only created here; registration happens in onResume.
        recentAppsReceiver = new RecentAppsReceiver(this);
        // 在系统锁屏之上显示界面
        getWindow().addFlags(LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        // 解除系统键盘锁
        getWindow().addFlags(LayoutParams.FLAG_DISMISS_KEYGUARD);
        // The window flags and pixel format are set on the window before super.onCreate runs.
        getWindow().setFormat(PixelFormat.RGBA_8888);
        super.onCreate(savedInstanceState);

        // 同步消息动画声音开关
        SharedPreferences.Editor editor = LegacyPrefs.getPrefs().edit();
        editor.putBoolean("setting_new_msg_lock_img_anim_voice_open", PrefsFacade
                .getBoolean("setting_new_msg_lock_img_anim_voice_open", true));
        editor.commit();
        PrefsFacade.setBoolean("SET_HOME", false);
    }

    @Override
    protected void onDestroy() {
        PrefsFacade.setBoolean("IS_LOCKPAGE_OPEN", false);
        super.onDestroy();
        LogUtil.debugTag(logTag, "锁屏页面=onDestroy");
        // Cancels any pending sleep message so it cannot fire after destruction.
        sleepHandler.cancelSleepTimer();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent.
        setIntent(intent);
        LogUtil.debugTag(logTag, "锁屏页面=onNewIntent...taskId=" + getTaskId());
        // A new intent counts as activity, so the sleep timer restarts at the full screen-off
        // timeout.
        sleepHandler.resetSleepTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.debugTag(logTag, "锁屏页面=onPause");
        recentAppsReceiver.unregister();
        if (pluginLoader != null) pluginLoader.markPaused();
        // Leaving the foreground shortens the countdown: the plugin is paused about 2 seconds
        // later unless the timer is reset first.
        sleepHandler.scheduleShortSleep();
    }

    @Override
    protected void onResume() {
        PrefsFacade.setBoolean("IS_LOCKPAGE_OPEN", true);
        super.onResume();
        LogUtil.debugTag(logTag, "锁屏页面=onResume...");
        recentAppsReceiver.register();
        // Resuming restarts the timer at the system screen-off timeout, or 15 seconds when that
        // setting is missing or not positive.
        sleepHandler.resetSleepTimer();
        if (pluginLoader != null) pluginLoader.resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.debugTag(logTag, "锁屏页面=onStop");
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is fetched. If its top activity is LockHome in this package, the
        // plugin keeps running and killOtherUiProcess is not called; otherwise the loader is
        // paused and killOtherUiProcess is called.
        List<ActivityManager.RunningTaskInfo> runningTasks = manager.getRunningTasks(1);
        boolean isTop = false;
        if (!runningTasks.isEmpty()) {
            ActivityManager.RunningTaskInfo taskInfo = runningTasks.get(0);
            ComponentName componentName = taskInfo.topActivity;
            isTop = componentName.getPackageName().equals(getPackageName())
                    && componentName.getClassName().equals(LockHome.class.getName());
        }
        if (!isTop) {
            if (pluginLoader != null)
                pluginLoader.pause();
            LockProcessUtil.killOtherUiProcess(this);
        }
        // The 2 second short sleep is scheduled whether or not LockHome is on top.
        sleepHandler.scheduleShortSleep();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        LogUtil.debugTag(logTag, "锁屏页面=onUserInteraction");
        sleepHandler.resetSleepTimer();
        // Any touch or key restarts the full timer, and it resumes the loader if the sleep timer
        // had paused it.
        if (pluginLoader != null && pluginLoader.isPaused())
            pluginLoader.resume();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        LogUtil.debugTag(logTag, "锁屏页面=onUserLeaveHint");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogUtil.debugTag(logTag, "锁屏页面=onWindowFocusChanged.." + "hasFocus=" + hasFocus);
    }

    /** The type of the plug-in class that LockScreenConfig carries. */
    public interface LockScreenActPlugin {
    }
}
