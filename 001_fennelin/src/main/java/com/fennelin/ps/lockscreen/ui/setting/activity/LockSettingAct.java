/*
 * Shows the lock-screen settings list and acts on taps in it. onResume rebuilds every option group
 * from stored preferences, the system screen timeout, the saved password type, the detected brand
 * and the update flag, then installs a new SettingItemAdapter with this activity as its click
 * listener. onClick branches on the tapped view's id, which the adapter sets to the Option's id,
 * and reads the Option from the obj_tag tag. Toggle options change the preference and the Option
 * in place and redraw; the other options start activities or services.
 */
package com.fennelin.ps.lockscreen.ui.setting.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.fennelin.AppConfig;
import com.fennelin.ps.AppConstants;
import com.fennelin.ps.common.BaseActivity;
import com.fennelin.ps.common.service.VersionService;
import com.fennelin.ps.common.ui.WebViewAct;
import com.fennelin.ps.common.ui.widget.TitleBarView;
import com.fennelin.ps.lockscreen.LockScreenConfig;
import com.fennelin.ps.lockscreen123.R;
import com.fennelin.ps.lockscreen.service.KeyguardService;
import com.fennelin.ps.lockscreen.ui.home.activity.LockHomeKeyAct;
import com.fennelin.ps.lockscreen.ui.home.launcher.RomBrand;
import com.fennelin.ps.lockscreen.ui.home.launcher.RomDetector;
import com.fennelin.ps.lockscreen.ui.setting.adapter.SettingItemAdapter;
import com.fennelin.ps.lockscreen.ui.setting.option.Option;
import com.fennelin.ps.lockscreen.ui.setting.option.OptionGroup;
import com.fennelin.ps.lockscreen.ui.setting.option.ScreenTimeout;
import com.fennelin.ps.lockscreen.ui.setting.password.LockPassAct;
import com.fennelin.ps.lockscreen.ui.setting.password.screen.PasswordStore;
import com.fennelin.ps.storage.PrefsFacade;
import com.fennelin.util.log.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 锁屏设置默认界面
 */
public class LockSettingAct extends BaseActivity implements OnClickListener {

    private ListView listView;
    /**
     * Replaced on every onResume, so toggles always notify the adapter currently on screen.
     */
    private SettingItemAdapter adapter;
    /**
     * Set in onResume. The help option is listed only when it is non-null, and onClick reads its
     * helpUrl.
     */
    private RomBrand brand;

    /**
     * Only sets up the title bar and finds the list; the list content is built in onResume, so it
     * refreshes on return from sub-screens such as the timeout and password pages.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        TitleBarView titlebar = (TitleBarView) findViewById(R.id.titlebar);
        titlebar.setTitle("设置");
        titlebar.setLeftButtonImage(R.drawable.btn_back_selector);

        listView = (ListView) findViewById(R.id.listView);

    }

    @Override
    public int getLayoutId() {
        return R.layout.ls_setting;
    }

    @Override
    public void onAfterBack() {
        finish();
    }

    /**
     * 设置三个选项卡里面 的项的点击事件的处理
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The adapter attaches the Option under R.id.obj_tag; only the toggle branches read it.
        Option option = (Option) v.getTag(R.id.obj_tag);

        if (id == R.id.setting_open_lockscreen) {
            // Flips the switch and saves it. The Option is updated too, so the redrawn switch icon
            // shows the new state, and KeyguardService is started or stopped to match.
            boolean opened = !option.state;
            // onResume reads this key with a default of true, so the switch shows on until the
            // user turns it off.
            PrefsFacade.setBoolean("OPEN_LOCK_SCREEN", opened);
            option.state = opened;
            adapter.notifyDataSetChanged();
            if (opened) {
                MobclickAgent.onEvent(getApplicationContext(), "setting_lock_enable");
                Intent serviceIntent = new Intent(this, KeyguardService.class);
                startService(serviceIntent);
            } else {
                MobclickAgent.onEvent(getApplicationContext(), "setting_lock_disenabled");
                Intent serviceIntent = new Intent(this, KeyguardService.class);
                stopService(serviceIntent);
            }
        }
        else if (id == R.id.setting_open_lockscreen_time) {
            openActivity(LockTimeAct.class);
        } else if (id == R.id.setting_new_msg_lock_img_anim_voice) {
            // The same toggle pattern for the lock-sound preference, with no service change.
            boolean opened = !option.state;
            PrefsFacade.setBoolean("setting_new_msg_lock_img_anim_voice_open", opened);
            option.state = opened;
            adapter.notifyDataSetChanged();
        } else if (id == R.id.setting_password) {
            startActivity(new Intent(this, LockPassAct.class));
        } else if (id == R.id.setting_cancle_sys_lockscreen) {
            // On the isMiui brand it tries the developer-settings action first, then an explicit
            // settings component, and lastly the set-new-password screen. Other devices go
            // straight to set-new-password.
            boolean isMiui = RomDetector.isMiui();
            if (isMiui) {
                try {
                    ///启动开发者模式
                    Intent i = new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    try {
                        // Used when no activity handles the developer-settings action.
                        ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.DevelopmentSettings");
                        Intent i = new Intent();
                        i.setComponent(cn);
                        i.setAction("android.intent.action.VIEW");
                        startActivity(i);
                    } catch (ActivityNotFoundException ignore) {
                        ignore.printStackTrace();
                        // The last resort when neither developer-settings route resolves.
                        startActivity(new Intent("android.app.action.SET_NEW_PASSWORD"));
                    }
                }
            } else {
                startActivity(new Intent("android.app.action.SET_NEW_PASSWORD"));
            }
        } else if (id == R.id.setting_lock_home) {
            openActivity(LockHomeKeyAct.class);
        }
        else if (id == R.id.setting_feedback) {
            FeedbackAgent agent = new FeedbackAgent(this);
            agent.startFeedbackActivity();
        } else if (id == R.id.setting_new_user_guide) {
        } else if (id == R.id.setting_check_update) {//app更新的检查　检查过程在这个服务类里面完成
            Intent intent = new Intent();
            intent.setClass(this, VersionService.class);
            intent.setAction("com.fennelin.ps.lockscreen.CHECK_UPDATE_NOW");
            startService(intent);
        } else if (id == R.id.setting_help) {
            Intent intent = new Intent(this, WebViewAct.class);
            // brand is non-null here, because the help option is listed only when detectRomBrand
            // found a brand.
            intent.putExtra(AppConstants.url, brand.helpUrl);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        LogUtil.logError("ALDEN","锁屏设置页面 onResume");
        super.onResume();
        // Up to three groups: the two switches and the timeout; password, system lock, home key
        // and help when a brand is found; feedback and update unless the builder hides them.
        List<OptionGroup> data = new ArrayList<OptionGroup>();

        OptionGroup group = new OptionGroup();
        Option option = new Option(R.id.setting_open_lockscreen, LockScreenConfig.openLockIcon, "开启锁屏");
        // A non-zero iconRes makes the adapter draw a switch icon, selected by state, in place of
        // the text hint.
        option.iconRes = LockScreenConfig.switchIcon;
        option.state = PrefsFacade.getBoolean("OPEN_LOCK_SCREEN", true);
        group.addItem(option);

        option = new Option(R.id.setting_open_lockscreen_time, LockScreenConfig.sysLockTimeIcon, "系统锁屏时间");
        ScreenTimeout timeHelper = new ScreenTimeout(this);
        // The label of the current system screen timeout, read again on every resume, so a value
        // just saved in LockTimeAct shows here.
        option.description = timeHelper.getCurrentEntry();
        group.addItem(option);

        option = new Option(R.id.setting_new_msg_lock_img_anim_voice, LockScreenConfig.voiceIcon, "锁屏音效");
        option.iconRes = LockScreenConfig.switchIcon;
        option.state = PrefsFacade.getBoolean("setting_new_msg_lock_img_anim_voice_open", true);
        group.addItem(option);

        data.add(group);

        group = new OptionGroup();
        option = new Option(R.id.setting_password, LockScreenConfig.passwordIcon, "密码锁");
        // Shows the display name of the saved password type.
        option.description = PasswordStore.loadPassType().displayName;
        group.addItem(option);

        option = new Option(R.id.setting_cancle_sys_lockscreen, LockScreenConfig.cancelIcon, "取消系统锁屏");
        // The hint changes with the brand, naming the switch the user must turn on when isMiui is
        // true.
        option.description = RomDetector.isMiui() ? "打开\"直接进入系统\"开关,防止出现双锁屏" : "防止出现双锁屏";
        group.addItem(option);

        option = new Option(R.id.setting_lock_home, LockScreenConfig.lockHomeIcon, "HOME键锁定");
        option.description = "防止点击Home键直接解锁";
        group.addItem(option);

        // Detection runs again on each resume; a null brand leaves out the help entry.
        brand = RomDetector.detectRomBrand();
        if (brand != null) {
            option = new Option(R.id.setting_help, R.drawable.setting_help_nor, "帮助");
            group.addItem(option);
        }

        data.add(group);
        if (!LockScreenConfig.builder.hideFeedbackAndUpdate()) {
            group = new OptionGroup();
            option = new Option(R.id.setting_feedback, LockScreenConfig.feedbackIcon, "用户反馈");
            group.addItem(option);

            option = new Option(R.id.setting_check_update, LockScreenConfig.checkUpdateIcon, "检查更新");
            // The flag picks the hint: red "new version" text when set, otherwise the current
            // VERSION_NAME in the default colour.
            if (VersionService.updateAvailable) { //是否检测到更新
                //有更新：
                option.hintColor = Color.RED;//红色
                option.description = "检测到新版本";
            } else {
                //无更新：
                option.description = "当前版本：" + AppConfig.getString("VERSION_NAME");
            }
            group.addItem(option);
            data.add(group);
        }

        // A new adapter on every resume, so the list reflects state changed on other screens.
        adapter = new SettingItemAdapter(this, data, this);
        listView.setAdapter(adapter);

    }
}
