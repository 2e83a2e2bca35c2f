/*
 * A data holder for one row of the home-key screen owned by LockHomeKeyAct: either a setting with
 * a title, summary and position that starts enabled, or a titled list of launcher apps.
 */
package com.fennelin.ps.lockscreen.ui.home.activity;

import com.fennelin.ps.lockscreen.ui.home.launcher.LauncherApp;

import java.util.List;

public final class LockHomeItem {
    public int type;
    final LockHomeKeyAct activity;
    public String title;
    public String summary;
    public boolean enabled;
    public int position;
    public List<LauncherApp> apps;

    public LockHomeItem(LockHomeKeyAct act, String title, String summary, int position) {
        this.activity = act;
        this.title = title;
        this.summary = summary;
        this.enabled = true;
        this.position = position;
    }

    /**
     * This form leaves summary null, enabled false and position zero.
     */
    public LockHomeItem(LockHomeKeyAct act, String title, List<LauncherApp> apps) {
        this.activity = act;
        this.title = title;
        this.apps = apps;
    }

}
