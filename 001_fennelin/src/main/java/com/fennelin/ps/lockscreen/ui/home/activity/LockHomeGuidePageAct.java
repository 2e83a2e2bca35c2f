package com.fennelin.ps.lockscreen.ui.home.activity;

import android.os.Bundle;
import android.view.View;

import com.fennelin.ps.common.BaseActivity;
import com.fennelin.ps.lockscreen123.R;

/**
 * 首次解锁时的HOME键锁定引导
 */
public class LockHomeGuidePageAct extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.ls_support_guide_home;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        findViewById(R.id.btn_bottom).setOnClickListener(this);
    }

    @Override
    public void onAfterBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        openActivity(LockHomeKeyAct.class);
        finish();
    }
}
