/*
 * Entry activity that starts CoreService on every launch, then takes one of two paths. When a
 * launcher asks to create a shortcut, it returns a shortcut description as its result and closes.
 * On a normal launch it installs a home-screen shortcut once, by broadcast, remembers that in
 * preferences, and then opens ThemeAct.
 */
package com.fennelin.ps.common.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.fennelin.ps.common.service.CoreService;
import com.fennelin.ps.lockscreen.LockScreenConfig;
import com.fennelin.ps.lockscreen.ui.theme.activity.ThemeAct;

public class SplashAct extends Activity {
    private int shortcutIcon;
    private String shortcutName;
    private final String installShortcutKey = "INSTALL_SHOTCUT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The service is started before branching, so it runs even when the activity only answers
        // a shortcut request.
        startService(new Intent(this, CoreService.class));

        shortcutName = LockScreenConfig.titleText;
        shortcutIcon = LockScreenConfig.titleRes;

        // A launcher sends this action when the user picks the app from its shortcut list, and it
        // reads the result intent set below.
        if ("android.intent.action.CREATE_SHORTCUT".equals(getIntent().getAction())) { //在这判断创建快捷方式
            Intent shortcut = new Intent("android.intent.action.MAIN");
            // The shortcut reopens this same activity through a MAIN intent.
            shortcut.setClassName(this, getClass().getName());

            Intent shortcutIntent = new Intent();
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                    Intent.ShortcutIconResource.fromContext(this, shortcutIcon));
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcut);
            // The "duplicate" extra set to false asks the launcher not to add a second copy of an
            // existing shortcut.
            shortcutIntent.putExtra("duplicate", false);

            setResult(Activity.RESULT_OK, shortcutIntent);

            finish();
        } else {//不是创建快捷方式，那就首次安装直接创建快捷方式
            SharedPreferences sp = getSharedPreferences("SplashActivity", Context.MODE_PRIVATE);
            // The flag lives in the "SplashActivity" preferences file, so the install broadcast
            // goes out only once until app data is cleared.
            if (!sp.getBoolean(installShortcutKey, false)) {
                Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");

                shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                        Intent.ShortcutIconResource.fromContext(this, shortcutIcon));
                shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);

                shortcut.putExtra("duplicate", false);

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);

                // An explicit component makes the shortcut launch this splash activity, which then
                // repeats the service start and theme redirect.
                intent.setComponent(new ComponentName(this.getPackageName(), this.getClass().getName()));

                shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);

                sendBroadcast(shortcut);

                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean(installShortcutKey, true);
                // commit writes synchronously, so the flag is stored before the activity moves on.
                editor.commit();
            }
            // New and returning launches both end on the theme screen, and finishing removes the
            // splash from the back stack.
            startActivity(new Intent(this, ThemeAct.class));
            finish();
        }
    }
}
