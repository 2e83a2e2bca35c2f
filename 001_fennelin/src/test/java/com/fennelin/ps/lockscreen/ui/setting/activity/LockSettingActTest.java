/*
 * Robolectric tests for the lock screen settings activity, run with a tall screen so the list has
 * room to lay out its rows. open builds the activity in touch mode and idles the main looper so
 * posted work settles before rows are read. row from TestApp finds a row by id. hint, switchedOn
 * and clickAndGetStarted read its right-hand text, read its switch, or tap it and return the next
 * started activity. The tests cover the groups and summaries, brand-specific help, the update
 * flag, both switches, rows that open other screens, and feedback that must reach the test server
 * byte for byte.
 */
package com.fennelin.ps.lockscreen.ui.setting.activity;

import static com.fennelin.TestApp.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fennelin.TestApp;
import com.fennelin.TestServer;
import com.fennelin.ps.AppConstants;
import com.fennelin.ps.common.service.VersionService;
import com.fennelin.ps.common.ui.WebViewAct;
import com.fennelin.ps.lockscreen.service.KeyguardService;
import com.fennelin.ps.lockscreen.ui.home.activity.LockHomeKeyAct;
import com.fennelin.ps.lockscreen.ui.setting.password.LockPassAct;
import com.fennelin.ps.lockscreen.ui.setting.password.screen.PasswordStore;
import com.fennelin.ps.lockscreen.ui.setting.password.screen.PasswordType;
import com.fennelin.ps.lockscreen123.R;
import com.fennelin.ps.storage.PrefsFacade;
import com.fennelin.stub.StubServer;
import com.umeng.fb.FeedbackActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowInstrumentation;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class LockSettingActTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * VersionService.updateAvailable is static and outlives the activity, so it is reset after
     * every test to keep one test's update flag from leaking into the next.
     */
    @After
    public void resetUpdateFlag() {
        VersionService.updateAvailable = false;
    }

    private Activity open() {
        // rows are tapped, as a finger does: the list has no keyboard selection
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        ActivityController<LockSettingAct> controller = Robolectric.buildActivity(LockSettingAct.class).setup();
        // Idling lets work posted during creation, such as row summaries, finish before a test
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static String hint(Activity activity, int id) {
        return ((TextView) row(activity, id).findViewById(R.id.rightTxtHint)).getText().toString();
    }

    private static boolean switchedOn(Activity activity, int id) {
        // A row's switch state is the selected state of its right icon, not a checkable widget.
        return row(activity, id).findViewById(R.id.rightIcon).isSelected();
    }

    private Intent clickAndGetStarted(Activity activity, int id) {
        row(activity, id).performClick();
        // getNextStartedActivity pops the oldest started activity not yet taken, so each call
        // consumes what one click started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void listsThreeGroupsWithSwitchesAndSummaries() {
        // A 60000 ms screen-off timeout is expected to read as one minute in the lock-time row's
        // hint.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000);
        Activity activity = open();

        ListView list = (ListView) activity.findViewById(R.id.listView);
        // Three adapter entries stand for the three groups of rows.
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(switchedOn(activity, R.id.setting_open_lockscreen));
        assertTrue(switchedOn(activity, R.id.setting_new_msg_lock_img_anim_voice));
        assertEquals("1分钟", hint(activity, R.id.setting_open_lockscreen_time));
        assertEquals(PasswordType.NONE.displayName, hint(activity, R.id.setting_password));
        assertEquals("防止出现双锁屏", hint(activity, R.id.setting_cancle_sys_lockscreen));
        assertEquals("防止点击Home键直接解锁", hint(activity, R.id.setting_lock_home));
        assertNotNull(row(activity, R.id.setting_feedback));
        // The version hint shows the test build's version name, 1.0.
        assertEquals("当前版本：1.0", hint(activity, R.id.setting_check_update));
        // no known brand: no help row
        assertNull(row(activity, R.id.setting_help));
    }

    @Test
    public void knownBrandShowsItsHelpPageAndSummary() {
        // Setting a recognised brand before open adds the help row and swaps in a brand-specific
        // summary for the system-lock row.
        ShadowBuild.setBrand("Xiaomi");
        Activity activity = open();

        assertEquals("打开\"直接进入系统\"开关,防止出现双锁屏", hint(activity, R.id.setting_cancle_sys_lockscreen));
        Intent help = clickAndGetStarted(activity, R.id.setting_help);
        assertEquals(WebViewAct.class.getName(), help.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/help/xiaomi.html", help.getStringExtra(AppConstants.url));

        Intent sys = clickAndGetStarted(activity, R.id.setting_cancle_sys_lockscreen);
        // For this brand, the system-lock row opens the developer settings screen.
        assertEquals("android.settings.APPLICATION_DEVELOPMENT_SETTINGS", sys.getAction());
    }

    @Test
    public void miuiWithoutDeveloperScreensFallsBackToThePasswordScreen() {
        ShadowBuild.setBrand("Xiaomi");
        Activity activity = open();
        // checkActivities(true) makes startActivity fail for intents with no registered resolver.
        // The developer settings intent therefore cannot start, and the row must fall back to the
        // set-new-password screen, which is made resolvable below.
        shadowOf(app).checkActivities(true);
        Intent setPassword = new Intent("android.app.action.SET_NEW_PASSWORD");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "ChooseLockGeneric";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(setPassword, info);

        Intent started = clickAndGetStarted(activity, R.id.setting_cancle_sys_lockscreen);
        assertEquals("android.app.action.SET_NEW_PASSWORD", started.getAction());
    }

    @Test
    public void foundUpdateShowsNewVersionInRed() {
        VersionService.updateAvailable = true;
        Activity activity = open();

        TextView hint = (TextView) row(activity, R.id.setting_check_update).findViewById(R.id.rightTxtHint);
        assertEquals("检测到新版本", hint.getText().toString());
        // 0xFFFF0000 is opaque red in ARGB.
        assertEquals(0xFFFF0000, hint.getCurrentTextColor());
    }

    @Test
    public void lockScreenSwitchSavesAndStopsOrStartsTheKeyguard() {
        Activity activity = open();

        // The first tap turns the lock screen off: the preference becomes false, KeyguardService
        // is stopped, and the switch is unselected.
        row(activity, R.id.setting_open_lockscreen).performClick();
        assertFalse(PrefsFacade.getBoolean("OPEN_LOCK_SCREEN", true));
        assertEquals(KeyguardService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(switchedOn(activity, R.id.setting_open_lockscreen));

        row(activity, R.id.setting_open_lockscreen).performClick();
        assertTrue(PrefsFacade.getBoolean("OPEN_LOCK_SCREEN", false));
        Intent started = shadowOf(app).getNextStartedService();
        // Other services may have been started too, so the queue is walked until the
        // KeyguardService start turns up.
        while (!KeyguardService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        assertTrue(switchedOn(activity, R.id.setting_open_lockscreen));
    }

    @Test
    public void soundSwitchSavesItsPreference() {
        Activity activity = open();

        row(activity, R.id.setting_new_msg_lock_img_anim_voice).performClick();
        assertFalse(PrefsFacade.getBoolean("setting_new_msg_lock_img_anim_voice_open", true));
        assertFalse(switchedOn(activity, R.id.setting_new_msg_lock_img_anim_voice));
    }

    @Test
    public void rowsOpenTheirScreens() {
        // A saved number password changes the password row's hint from the NONE name to the NUMBER
        // name.
        PasswordStore.savePassword(PasswordType.NUMBER, "1234");
        Activity activity = open();
        assertEquals(PasswordType.NUMBER.displayName, hint(activity, R.id.setting_password));

        assertEquals(LockTimeAct.class.getName(),
                clickAndGetStarted(activity, R.id.setting_open_lockscreen_time).getComponent().getClassName());
        assertEquals(LockPassAct.class.getName(),
                clickAndGetStarted(activity, R.id.setting_password).getComponent().getClassName());
        // With no recognised brand, the system-lock row goes straight to the set-new-password
        // screen.
        assertEquals("android.app.action.SET_NEW_PASSWORD",
                clickAndGetStarted(activity, R.id.setting_cancle_sys_lockscreen).getAction());
        assertEquals(LockHomeKeyAct.class.getName(),
                clickAndGetStarted(activity, R.id.setting_lock_home).getComponent().getClassName());

        // Clearing earlier service starts makes the next started service the one triggered by the
        // update row.
        shadowOf(app).clearStartedServices();
        row(activity, R.id.setting_check_update).performClick();
        Intent check = shadowOf(app).getNextStartedService();
        assertEquals(VersionService.class.getName(), check.getComponent().getClassName());
        assertEquals("com.fennelin.ps.lockscreen.CHECK_UPDATE_NOW", check.getAction());
    }

    @Test
    public void feedbackRowOpensTheFeedbackScreenWhoseMessageReachesTheServer() throws Exception {
        StubServer server = TestServer.get();
        Intent started = clickAndGetStarted(open(), R.id.setting_feedback);
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class, started).setup().get();

        // The feedback layout is reached by position: the first child of the content root holds
        // the EditText at index 0 and the send button at index 1.
        ViewGroup screen = (ViewGroup) ((ViewGroup) feedback.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) screen.getChildAt(0)).setText("主题再多一些");
        screen.getChildAt(1).performClick();
        assertTrue(feedback.isFinishing());
        // The message is compared as UTF-8 bytes against each body the server has received, and
        // idleUntil keeps idling until one matches.
        byte[] sent = "主题再多一些".getBytes(StandardCharsets.UTF_8);
        TestApp.idleUntil(() -> server.received().stream().anyMatch(b -> Arrays.equals(b, sent)));
    }
}
