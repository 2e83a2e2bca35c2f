/*
 * Asks the package manager which activities answer the home intent, that is ACTION_MAIN with
 * CATEGORY_HOME. getDefaultHomePackage resolves the current default home, and getHomeState sorts
 * that package into one of three states by comparing it with this app's own package.
 * getLauncherApps lists every home activity except those of this lock-screen app's package
 * variants, so another launcher can be offered.
 */
package com.fennelin.ps.lockscreen.ui.home.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.fennelin.util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * launcher相关api接口
 */
public final class HomeLauncher {

    /**
     * 返回当前的默认桌面状态
     *
     * @return 返回（未锁定， 无默认桌面， 已锁定）
     */
    public static HomeState getHomeState(Context ctx) {
        String defaultHome = getDefaultHomePackage(ctx);
        // A resolved package of "android" counts as no default home having been chosen.
        if (defaultHome.equals("android")) {
            return HomeState.NO_DEFAULT;
        } else if (defaultHome.contains("com.miui") && RomDetector.isMiui()) {
            return HomeState.NO_DEFAULT;
        } else {
            // LOCKED only when the default home is this very app; any other launcher is UNLOCKED.
            return ctx.getPackageName().equals(defaultHome) ? HomeState.LOCKED : HomeState.UNLOCKED;
        }
    }

    /**
     * 返回可用的桌面应用，排除本锁屏应用自身
     */
    public static List<LauncherApp> getLauncherApps(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        // Used with matches(), so the whole package must fit: com.fennelin.ps.lockscreen and
        // com.fennelin.ps.lockscreen123 are both skipped, while com.fennelin.ps.lockscreen.other
        // is kept.
        Pattern pattern = Pattern.compile("^com\\.fennelin\\.ps\\.lockscreen\\d*");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);

        List<ResolveInfo> infoList = ctx.getPackageManager().queryIntentActivities(intent, 0);
        List<LauncherApp> apps = new ArrayList<LauncherApp>();

        for (ResolveInfo info : infoList) {
            // The name is trimmed before matching, and the trimmed name is the one stored in
            // LauncherApp.
            final String pkg = info.activityInfo.packageName.trim();
            if (pattern.matcher(pkg).matches()) {
                continue;
            }
            final String clsName = info.activityInfo.name;
            final Drawable icon = info.loadIcon(pm);
            final String name = info.loadLabel(pm).toString();
            apps.add(new LauncherApp(icon, name, pkg, clsName));
        }
        return apps;
    }

    public static String getDefaultHomePackage(Context ctx) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // MATCH_DEFAULT_ONLY limits the result to activities in the default category, which is
        // what the system would launch for the home intent.
        ResolveInfo resolveInfo = ctx.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        String packageName = resolveInfo.activityInfo.packageName;
        LogUtil.debug("pkg=" + packageName + ",clsName=" + resolveInfo.activityInfo.name);
        return packageName;
    }
}
