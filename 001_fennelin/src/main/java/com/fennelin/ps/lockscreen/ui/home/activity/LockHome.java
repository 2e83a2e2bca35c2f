package com.fennelin.ps.lockscreen.ui.home.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.fennelin.ps.lockscreen.ui.LockScreenAct;
import com.fennelin.ps.lockscreen.ui.home.launcher.HomeLauncher;
import com.fennelin.ps.lockscreen.ui.home.launcher.LauncherApp;
import com.fennelin.ps.storage.PrefsFacade;

import java.util.List;

/**
 * 本应用的桌面(HOME)页面：锁屏时按HOME键回到锁屏，否则打开用户选择的桌面
 */
public class LockHome extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = null;
        if (PrefsFacade.getBoolean("SET_HOME", false)) {
            // 刚在HOME键锁定页面设置了默认桌面，回到该页面
            PrefsFacade.setBoolean("SET_HOME", false);
            intent = new Intent(this, LockHomeKeyAct.class);
        } else if (PrefsFacade.getBoolean("IS_LOCKPAGE_OPEN", false)) {
            intent = new Intent(this, LockScreenAct.class);
        } else {
            List<LauncherApp> apps = HomeLauncher.getLauncherApps(this);
            String saved = PrefsFacade.getString("HOME_LAUNCHER");
            ComponentName launcher = saved == null ? null : ComponentName.unflattenFromString(saved);
            if (launcher == null && !apps.isEmpty()) {
                launcher = new ComponentName(apps.get(0).pkg, apps.get(0).clsName);
            }
            if (launcher != null) {
                intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setComponent(launcher);
            }
        }
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }
}
