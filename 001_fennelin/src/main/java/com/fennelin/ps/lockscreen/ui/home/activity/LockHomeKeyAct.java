package com.fennelin.ps.lockscreen.ui.home.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fennelin.ps.common.BaseActivity;
import com.fennelin.ps.common.BaseListAdapter;
import com.fennelin.ps.lockscreen123.R;
import com.fennelin.ps.lockscreen.ui.home.launcher.HomeLauncher;
import com.fennelin.ps.lockscreen.ui.home.launcher.HomeState;
import com.fennelin.ps.lockscreen.ui.home.launcher.LauncherApp;
import com.fennelin.ps.storage.PrefsFacade;

import java.util.ArrayList;
import java.util.List;

/**
 * HOME键锁定设置：清除原默认桌面，把本应用设为默认桌面，并选择解锁后使用的桌面
 */
public class LockHomeKeyAct extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView listView;

    @Override
    public int getLayoutId() {
        return R.layout.ls_setting_lock_home_key;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onAfterBack() {
        finish();
    }

    /**
     * 每次回到页面都按当前的桌面状态重建列表
     */
    @Override
    protected void onResume() {
        super.onResume();
        HomeState state = HomeLauncher.getHomeState(this);
        List<LockHomeItem> items = new ArrayList<LockHomeItem>();
        LockHomeItem clear = new LockHomeItem(this, "清除默认桌面",
                state == HomeState.UNLOCKED ? "当前默认桌面：" + HomeLauncher.getDefaultHomePackage(this) : "无需清除", 1);
        clear.enabled = state == HomeState.UNLOCKED;
        items.add(clear);
        LockHomeItem set = new LockHomeItem(this, "设置本应用为默认桌面",
                state == HomeState.LOCKED ? "HOME键已锁定" : "选择本应用并勾选\"始终\"", 2);
        set.enabled = state == HomeState.NO_DEFAULT;
        items.add(set);
        LockHomeItem apps = new LockHomeItem(this, "解锁后使用的桌面", HomeLauncher.getLauncherApps(this));
        apps.type = 1;
        items.add(apps);
        listView.setAdapter(new ItemAdapter(items));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LockHomeItem item = (LockHomeItem) parent.getItemAtPosition(position);
        if (item.type != 0 || !item.enabled) {
            return;
        }
        if (item.position == 1) {
            // 打开原默认桌面的应用详情，由用户清除默认设置
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + HomeLauncher.getDefaultHomePackage(this))));
        } else {
            PrefsFacade.setBoolean("SET_HOME", true);
            startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        }
    }

    private final class ItemAdapter extends BaseListAdapter<LockHomeItem> implements View.OnClickListener {
        ItemAdapter(List<LockHomeItem> items) {
            super(LockHomeKeyAct.this, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getInflater();
            LockHomeItem item = getItem(position);
            View view = inflater.inflate(R.layout.ls_setting_lock_home_key_item, parent, false);
            ((TextView) view.findViewById(R.id.title)).setText(item.title);
            TextView num = (TextView) view.findViewById(R.id.num);
            TextView tip = (TextView) view.findViewById(R.id.tip);
            ViewGroup content = (ViewGroup) view.findViewById(R.id.content_view);
            if (item.type == 0) {
                num.setText(String.valueOf(item.position));
                tip.setText(item.summary);
                view.setEnabled(item.enabled);
            } else {
                num.setVisibility(View.GONE);
                tip.setVisibility(View.GONE);
                String saved = PrefsFacade.getString("HOME_LAUNCHER");
                for (LauncherApp app : item.apps) {
                    View row = inflater.inflate(R.layout.ls_support_launcher_item, content, false);
                    ((ImageView) row.findViewById(R.id.icon)).setImageDrawable(app.icon);
                    String component = new ComponentName(app.pkg, app.clsName).flattenToString();
                    ((TextView) row.findViewById(R.id.name)).setText(app.name);
                    row.setSelected(component.equals(saved));
                    row.setTag(component);
                    row.setOnClickListener(this);
                    content.addView(row);
                }
            }
            return view;
        }

        @Override
        public void onClick(View v) {
            PrefsFacade.setString("HOME_LAUNCHER", (String) v.getTag());
            notifyDataSetChanged();
        }
    }
}
