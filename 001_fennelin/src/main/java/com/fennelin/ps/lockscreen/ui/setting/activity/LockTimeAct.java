/*
 * Lets the user pick the system screen-off timeout. ScreenTimeout supplies matching arrays of
 * labels and values plus the index of the current setting. The adapter tracks the selected row,
 * and tapping an item only moves that selection. The title bar's right button writes the chosen
 * value to Settings.System.SCREEN_OFF_TIMEOUT and closes the screen, while back closes it without
 * saving.
 */
package com.fennelin.ps.lockscreen.ui.setting.activity;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.fennelin.ps.common.BaseActivity;
import com.fennelin.ps.common.ui.widget.TitleBarView;
import com.fennelin.ps.lockscreen123.R;
import com.fennelin.ps.lockscreen.ui.setting.adapter.LockTimeAdapter;
import com.fennelin.ps.lockscreen.ui.setting.option.ScreenTimeout;

import java.util.Arrays;

/**
 * 锁屏时间设置页面
 */
public class LockTimeAct extends BaseActivity implements OnClickListener, OnItemClickListener {

    private ListView listView;
    private LockTimeAdapter timeListAdapter;
    private ScreenTimeout timeHelper;

    @Override
    public void init(Bundle savedInstanceState) {
        TitleBarView titlebar = (TitleBarView) findViewById(R.id.titlebar);
        titlebar.setTitle("系统锁屏时间");
        titlebar.setLeftButtonImage(R.drawable.btn_cancel_selector);
        titlebar.setRightButtonImage(R.drawable.btn_onsure_selector);
        titlebar.setRightButtonListener(this);

        listView = (ListView) findViewById(R.id.listView);

        timeHelper = new ScreenTimeout(this);
        timeListAdapter = new LockTimeAdapter(this, Arrays.asList(timeHelper.getEntries()));
        // Preselects the row for the current timeout, so confirming without a tap writes the same
        // value back.
        timeListAdapter.setSelectedIndex(timeHelper.getCurrentIndex());
        listView.setAdapter(timeListAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_lock_time;
    }

    @Override
    public void onAfterBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == TitleBarView.rightButtonId) {
            int selectedIndex = timeListAdapter.getSelectedIndex();
            // Labels and values share indices, so the selected row's index picks its value string,
            // which is parsed to an int before it is written.
            int newVal = Integer.parseInt(timeHelper.getValues()[selectedIndex]);
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, newVal);
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Redraws so the check icon moves to the tapped row; nothing is saved until the right
        // button is pressed.
        timeListAdapter.setSelectedIndex(position);
        timeListAdapter.notifyDataSetChanged();
    }
}
