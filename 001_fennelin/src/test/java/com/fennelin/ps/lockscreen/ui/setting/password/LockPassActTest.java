/*
 * Walks the password settings list in LockPassAct and the LockPassOperateAct screens it starts. A
 * test opens the list and taps a row, then builds the started screen from the recorded intent. It
 * enters digits or draws cells through PassInput and checks PasswordStore, plus the marks and
 * switch rows on the list, which stays open. The switch rows appear once a password is set and
 * vanish when it is cleared; the chat switch also needs chatEnabled. Every controller opened is
 * kept so closeAll can pause, stop and destroy it after each test.
 */
package com.fennelin.ps.lockscreen.ui.setting.password;

import static com.fennelin.TestApp.row;
import static com.fennelin.ps.lockscreen.ui.setting.password.PassInput.draw;
import static com.fennelin.ps.lockscreen.ui.setting.password.PassInput.idle;
import static com.fennelin.ps.lockscreen.ui.setting.password.PassInput.keys;
import static com.fennelin.ps.lockscreen.ui.setting.password.PassInput.shaking;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fennelin.ps.lockscreen.LockScreenConfig;
import com.fennelin.ps.lockscreen.LockScreenConfigBuilder;
import com.fennelin.ps.lockscreen.ui.setting.password.screen.PasswordStore;
import com.fennelin.ps.lockscreen.ui.setting.password.screen.PasswordType;
import com.fennelin.ps.lockscreen123.R;
import com.fennelin.ps.storage.PrefsFacade;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockPassActTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds each controller in opening order so teardown reaches every screen a test left open,
     * the list included.
     */
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @After
    public void closeAll() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        // Idles after setup so posted layout work has run before the test reads views.
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    private LockPassAct openList() {
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        return open(LockPassAct.class, null);
    }

    private static boolean checked(Activity activity, int id) {
        // The mark is the selected state of the row's right icon.
        return row(activity, id).findViewById(R.id.rightIcon).isSelected();
    }

    /** Taps a row and opens the screen it starts. */
    private Activity tap(Activity activity, int id) {
        row(activity, id).performClick();
        // Robolectric records the started intent instead of launching it, so the screen is built
        // here from that intent while the list stays open underneath for later checks.
        return open(LockPassOperateAct.class, shadowOf(app).getNextStartedActivity());
    }

    private static String tip(Activity a) {
        return ((TextView) a.findViewById(R.id.pass_topbar_tiptxt)).getText().toString();
    }

    @Test
    public void numberPasswordIsEnteredTwiceAndShowsTheSwitches() {
        LockPassAct list = openList();
        assertTrue(checked(list, R.id.setting_password_no_password));
        assertNull(row(list, R.id.setting_password_open_unlock));

        Activity set = tap(list, R.id.setting_password_num_password);
        assertEquals("请输入数字密码", tip(set));
        // Four digits complete an entry, after which the tip asks for the same number again.
        keys(set, "1234");
        assertEquals("请再次输入数字密码", tip(set));
        // A mismatched second entry shakes the top bar instead of saving; idle(1000) lets the
        // shake and reset finish before retyping.
        keys(set, "1235");
        assertTrue(shaking(set, R.id.pass_topbar));
        idle(1000);
        keys(set, "1234");
        assertTrue(set.isFinishing());
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PasswordType.NUMBER, PasswordStore.loadPassType());
        assertEquals("1234", PasswordStore.loadPassword());

        assertTrue(checked(list, R.id.setting_password_num_password));
        assertFalse(checked(list, R.id.setting_password_no_password));
        assertTrue(checked(list, R.id.setting_password_open_unlock));
        assertTrue(checked(list, R.id.setting_password_open_img_manager));
        // The chat switch stays absent because chatEnabled is left false in this test.
        assertNull(row(list, R.id.setting_password_open_chat));
    }

    @Test
    public void patternNeedsFourCellsTwiceAndChatSwitchShowsWhenEnabled() throws Exception {
        // Reflection turns on chatEnabled in LockScreenConfig.builder before the list opens, so
        // the chat switch row can appear once a pattern is set.
        Field chat = LockScreenConfigBuilder.class.getDeclaredField("chatEnabled");
        chat.setAccessible(true);
        chat.setBoolean(LockScreenConfig.builder, true);
        LockPassAct list = openList();

        Activity set = tap(list, R.id.setting_password_pattern_password);
        assertEquals("请绘制图形密码", tip(set));
        // The number pad is hidden while a pattern is drawn.
        assertEquals(View.GONE, set.findViewById(R.id.pass_view).getVisibility());
        // Three cells are refused with a tip and not taken as the first entry, so the next
        // four-cell draw still counts as the first.
        draw(set, 0, 1, 2);
        assertEquals("至少连接至少4个点", tip(set));
        idle(1000);
        draw(set, 0, 1, 2, 5);
        assertEquals("请再次绘制图形密码", tip(set));
        draw(set, 0, 1, 2, 4);
        assertTrue(shaking(set, R.id.pass_topbar));
        idle(1000);
        draw(set, 0, 1, 2, 5);
        assertTrue(set.isFinishing());
        assertEquals(PasswordType.PATTERN, PasswordStore.loadPassType());
        // The stored pattern is the drawn cell indexes joined in order: 0,1,2,5 becomes 0125.
        assertEquals("0125", PasswordStore.loadPassword());

        assertTrue(checked(list, R.id.setting_password_pattern_password));
        assertFalse(checked(list, R.id.setting_password_num_password));
        assertTrue(checked(list, R.id.setting_password_open_chat));
    }

    @Test
    public void sameTypeResetsThePassword() {
        PasswordStore.savePassword(PasswordType.NUMBER, "1234");
        LockPassAct list = openList();
        assertTrue(checked(list, R.id.setting_password_num_password));

        Activity reset = tap(list, R.id.setting_password_num_password);
        // With a number password already stored, tapping the number row goes straight to reset
        // without confirming the old password.
        assertEquals("重置数字密码", tip(reset));
        keys(reset, "5678");
        keys(reset, "5678");
        assertTrue(reset.isFinishing());
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("5678", PasswordStore.loadPassword());
        assertTrue(checked(list, R.id.setting_password_num_password));
    }

    @Test
    public void otherTypeFirstConfirmsTheCurrentPassword() {
        PasswordStore.savePassword(PasswordType.NUMBER, "1234");
        LockPassAct list = openList();

        Activity confirm = tap(list, R.id.setting_password_pattern_password);
        // Switching type first asks for the current password on the number pad, even though a
        // pattern is wanted next.
        assertEquals("确认密码", tip(confirm));
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.pass_view).getVisibility());
        keys(confirm, "4321");
        assertTrue(shaking(confirm, R.id.pass_topbar));
        assertEquals("请重新输入密码", tip(confirm));
        idle(1000);
        keys(confirm, "1234");
        assertTrue(confirm.isFinishing());
        // Idles so that the confirm screen's finish starts the next screen before its intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(app).getNextStartedActivity();
        // The next screen's mode travels in OPERATE_PASS_KEY, and 2 is the value this path
        // expects.
        assertEquals(2, next.getIntExtra("OPERATE_PASS_KEY", 0));
        Activity set = open(LockPassOperateAct.class, next);
        // Drawn twice, as first entry and confirmation; 0,4,8,5 is stored as 0485.
        draw(set, 0, 4, 8, 5);
        draw(set, 0, 4, 8, 5);
        assertEquals(PasswordType.PATTERN, PasswordStore.loadPassType());
        assertEquals("0485", PasswordStore.loadPassword());
        assertTrue(checked(list, R.id.setting_password_pattern_password));
        assertFalse(checked(list, R.id.setting_password_num_password));
    }

    @Test
    public void noPasswordConfirmsThenClearsAndDropsTheSwitches() {
        PasswordStore.savePassword(PasswordType.PATTERN, "0125");
        LockPassAct list = openList();
        assertNotNull(row(list, R.id.setting_password_open_unlock));

        Activity confirm = tap(list, R.id.setting_password_no_password);
        // Confirmation follows the stored type, a pattern here, not the tapped row.
        assertEquals("确认图形密码", tip(confirm));
        draw(confirm, 0, 1, 2, 5);
        assertTrue(confirm.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("密码已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(PasswordType.NONE, PasswordStore.loadPassType());
        // Clearing leaves no password at all, not an empty string.
        assertNull(PasswordStore.loadPassword());
        assertTrue(checked(list, R.id.setting_password_no_password));
        assertFalse(checked(list, R.id.setting_password_pattern_password));
        assertNull(row(list, R.id.setting_password_open_unlock));
    }

    @Test
    public void switchesFlipTheirPreferenceAndRow() {
        PasswordStore.savePassword(PasswordType.NUMBER, "1234");
        LockPassAct list = openList();

        // Each switch click flips its preference. Reading it back with the opposite default proves
        // a value was actually written.
        row(list, R.id.setting_password_open_unlock).performClick();
        assertFalse(PrefsFacade.getBoolean("setting_password_unlock", true));
        assertFalse(checked(list, R.id.setting_password_open_unlock));
        row(list, R.id.setting_password_open_img_manager).performClick();
        assertFalse(PrefsFacade.getBoolean("setting_password_open_img_manager", true));
        assertFalse(checked(list, R.id.setting_password_open_img_manager));
        row(list, R.id.setting_password_open_unlock).performClick();
        assertTrue(PrefsFacade.getBoolean("setting_password_unlock", false));
        assertTrue(checked(list, R.id.setting_password_open_unlock));
    }
}
