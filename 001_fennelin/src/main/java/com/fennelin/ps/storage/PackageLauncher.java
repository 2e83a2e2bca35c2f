/*
 * Two helpers: one starts the launch activity of a fixed lock-screen package if the package
 * manager has one, the other sends VersionService its download action.
 */
package com.fennelin.ps.storage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.fennelin.ps.common.service.VersionService;

public final class PackageLauncher {
    /**
     * Returns true only when a launch intent exists and startActivity does not throw; a missing
     * package or any exception returns false.
     */
    public final static boolean launchLockScreenApp(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            String lockScreenPackageName = "com.fennelin.ps.lockscreen100";
            Intent launchIntent = pm.getLaunchIntentForPackage(lockScreenPackageName);
            if (launchIntent != null) {
                context.startActivity(launchIntent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final static void startWudiDownload(Context context) {
        Intent intent = new Intent(context, VersionService.class);
        intent.setAction("ACTION_DOWNLOAD_WUDI");
        context.startService(intent);
    }
}
