/*
 * Base screen that subclasses build on. onCreate adds the instance to a shared static set,
 * attaches an exit receiver and an update listener, sets the layout from getLayoutId and then
 * calls init. While the screen is in the foreground, onResume registers the update listener for
 * new-version broadcasts and onPause unregisters it. Each resume also shows the upgrade dialog if
 * VersionService holds a pending version. onStop closes that dialog, onDestroy removes the
 * instance from the set and unregisters the exit receiver, and finishAll finishes every instance
 * still in the set.
 */
package com.fennelin.ps.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.fennelin.tracking.SessionTracker;
import com.fennelin.ls.common.module.bean.common.version.Version;
import com.fennelin.ps.common.dialog.CommonDialog;
import com.fennelin.ps.common.dialog.UpdateDialog;
import com.fennelin.ps.common.service.VersionService;
import com.fennelin.util.log.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;
import java.util.Set;

/**
 * 页面基类
 */
public abstract class BaseActivity extends FragmentActivity {

    /** 新版本更新监听 */
    private UpdateListener updateListener = null;

    /** 退出广播 */
    private ExitReceiver exitReceiver;

    /** 存放所有的Activity */
    private static Set<Activity> activities = new HashSet<Activity>();

    /**
     * Set only by showUpdateDialog; it becomes null when UpdateDialog declines to show because
     * another upgrade dialog is already open.
     */
    private CommonDialog updateDialog = null;

    /**
     * 完全退出应用
     */
    public static void finishAll() {

        // Finishes each activity that passed through onCreate and has not yet been removed in
        // onDestroy; UpdateDialog calls this when a forced update is declined.
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    /**
     * 打开新页面
     */
    public final void openActivity(Class<?> cls) {
        // Built from the application context, and no extras or flags are added to the intent.
        Intent intent = new Intent(getApplicationContext(), cls);
        startActivity(intent);
    }

    /**
     * 显示升级对话框
     */
    private void showUpdateDialog(Version version) {
        // UpdateDialog.showDialog returns null while another upgrade dialog is open, so repeated
        // resumes or broadcasts do not stack dialogs.
        updateDialog = new UpdateDialog(this, version).showDialog();
    }

    /**
     * 隐藏虚拟键盘
     */
    private void hideSoftInput() {
        ((InputMethodManager)getBaseContext().getSystemService(
                INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                getWindow().getDecorView().getWindowToken(), 0);
    }

    public abstract int getLayoutId();

    public abstract void onAfterBack();

    /**
     * 页面初始化,例如view,data等
     */
    public abstract void init(Bundle savedInstanceState);

    /**
     * 点击返回键时的操作
     */
    @Override
    public void onBackPressed() {
        // The superclass call runs first, so the keyboard is hidden and onAfterBack runs after the
        // default back handling.
        super.onBackPressed();
        //隐藏虚拟键盘
        hideSoftInput();
        onAfterBack();
    }

    /**
     * 页面首次创建时调用
     *
     * @param savedInstanceState
     *            上次状态信息
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added here and removed in onDestroy; finishAll can reach only screens in this set.
        activities.add(this);
        // The exit receiver registers itself in its constructor and records the creation time, so
        // only exit broadcasts sent after this point finish the screen.
        exitReceiver = new ExitReceiver(this);
        // Created here but registered only between onResume and onPause.
        updateListener = new UpdateListener(this);

        int layoutId = getLayoutId();
        // A layout id of zero or below skips setContentView, so a subclass can build its views
        // itself in init.
        if (layoutId > 0) {
            setContentView(layoutId);
        }

        LogUtil.debugTag(LogUtil.tempTag, "onCreate "+getClass().getSimpleName()+",pid="+android.os.Process.myPid());
        // init runs last, after the layout is set, so subclasses can look up their views there.
        init(savedInstanceState);
    }

    /**
     * 页面销毁时调用
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.debugTag(LogUtil.tempTag, "onDestroy "+getClass().getSimpleName());
        activities.remove(this);
        // Both cleanup steps swallow exceptions, so a failure in one does not stop the other.
        try {
            hideSoftInput();
        } catch (Exception e) {
        }
        try {
            if (exitReceiver != null) {
                exitReceiver.unregister();
            }
        } catch (Exception e) {
        } finally {
            // Cleared in finally so the reference is dropped even if unregistering threw.
            exitReceiver = null;
        }
        System.gc();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.debugTag(LogUtil.tempTag, "onNewIntent "+getClass().getSimpleName());
    }

    /**
     * 此方法会在页面离开后调用(recent/back/别的Activity)
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Analytics and session tracking are paused here and resumed in onResume.
        MobclickAgent.onPause(this);
        SessionTracker.onPause(this);
        // Unregistering here matches the register call in onResume, so update broadcasts reach
        // only the screen in the foreground.
        if (updateListener != null) {
            updateListener.unregister();
        }
        LogUtil.debugTag(LogUtil.tempTag, "onPause "+getClass().getSimpleName());
    }

    /**
     * 在onCreate中的savedInstanceState不为null时会调用此方法
     *
     * @param savedInstanceState
     *            上次状态信息
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        LogUtil.debugTag(LogUtil.tempTag, "onRestoreInstanceState "+getClass().getSimpleName());
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * 页面可见时调用(无论是back到页面,还是从其它页面跳过来)
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        SessionTracker.onResume(this);
        // The listener is registered again on each resume with a new filter for the new-version
        // action.
        IntentFilter intentFilter = new IntentFilter("com.fennelin.ps.lockscreen.NEW_VERSION");
        updateListener.register(intentFilter);

        // A version left pending in VersionService is offered again on every resume for as long as
        // that field stays set.
        if(VersionService.pendingVersion != null) {
            showUpdateDialog(VersionService.pendingVersion);
        }

    }

    /**
     * 用于保存当前状态信息
     *
     * @param outState
     *            当前状态信息
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        LogUtil.debugTag(LogUtil.tempTag, "onSaveInstanceState "+getClass().getSimpleName());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.debugTag(LogUtil.tempTag, "onStart "+getClass().getSimpleName());
    }

    /**
     * 当{@link #onPause()}方法结束后,此方法会紧跟其后执行;如果内存紧张,此方法可能不会执行
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing here fires UpdateDialog.onDismiss, which clears its showing flag so the next
        // resumed screen can show the dialog again.
        if(updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        LogUtil.debugTag(LogUtil.tempTag, "onStop "+getClass().getSimpleName());
    }

    /**
     * 调用Toast显示提示信息
     * @param text	提示内容
     */
    public final void showToast(final String text){
        // Skipped once the screen is finishing.
        if(!isFinishing()){
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 更新广播事件监听
     */
    public final class UpdateListener extends BroadcastReceiver {

        /**
         * The owning screen, used to call its showUpdateDialog and showToast and to get the local
         * broadcast manager.
         */
        final BaseActivity activity;

        public UpdateListener(BaseActivity activity) {
            super();
            this.activity = activity;
        }

        public final void unregister() {
            // Goes through the local broadcast manager, so only broadcasts sent inside this app's
            // process reach the listener.
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(this);
        }

        public final void register(IntentFilter intentFilter) {
            LocalBroadcastManager.getInstance(activity).registerReceiver(this, intentFilter);
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            LogUtil.logError("DEVTAG", "收到更新广播 ================================>>>>>>>>>>>>>>>>>>>>>>>>>> ");
            // A missing notify_type reads as -1 and falls to the default branch, which does
            // nothing.
            int notifyType = intent.getIntExtra("notify_type", -1);
            Version version = (Version) intent.getSerializableExtra("com.fennelin.ps.lockscreen.NEW_VERSION");
            boolean manualCheckUpdate = intent.getBooleanExtra("com.fennelin.ps.lockscreen.MANUAL_CHECK_UPDATE", false);
            // Types 0 and 3 show a toast only when the check was manual; type 1 does the same and
            // also always opens the upgrade dialog with the received version; any other type is
            // ignored.
            switch(notifyType){
                case 0:
                    if (manualCheckUpdate) {
                        LogUtil.logError("DEVTAG", "手动更新提示");
                        activity.showToast("");
                    }
                    else {
                        LogUtil.logError("DEVTAG", "非手动更新不提示");
                    }
                    break;
                case 1:
                    if (manualCheckUpdate) {
                        LogUtil.logError("DEVTAG", "手动更新提示");
                        activity.showToast("");
                    }
                    else {
                        LogUtil.logError("DEVTAG", "非手动更新不提示");
                    }
                    activity.showUpdateDialog(version);
                    break;
                case 3:
                    if (manualCheckUpdate) {
                        LogUtil.logError("DEVTAG", "手动更新提示");
                        activity.showToast("正在下载请稍等...");
                    }
                    else {
                        LogUtil.logError("DEVTAG", "非手动更新不提示");
                    }
                    break;
                default:
                    break;
            }
        }

    }
}
