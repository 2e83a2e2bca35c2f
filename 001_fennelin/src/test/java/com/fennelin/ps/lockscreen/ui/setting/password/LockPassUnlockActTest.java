/*
 * Exercises the unlock screen LockPassUnlockAct against a stored number or pattern password. Each
 * test registers a listener for event code 24 on the shared EventBus, so unlocked records the
 * event that a correct entry posts; teardown unregisters it and destroys the screen. Wrong entries
 * shake the banner and count down the tries left. After six, a lockout starts that is tied to
 * PasswordStore's password time and survives reopening the screen until that time is changed.
 */
package com.fennelin.ps.lockscreen.ui.setting.password;

import static com.fennelin.ps.lockscreen.ui.setting.password.PassInput.draw;
import static com.fennelin.ps.lockscreen.ui.setting.password.PassInput.idle;
import static com.fennelin.ps.lockscreen.ui.setting.password.PassInput.keys;
import static com.fennelin.ps.lockscreen.ui.setting.password.PassInput.shaking;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennelin.ps.lockscreen.ui.setting.password.screen.PasswordStore;
import com.fennelin.ps.lockscreen.ui.setting.password.screen.PasswordType;
import com.fennelin.ps.lockscreen123.R;
import com.fennelin.util.a.EventBus;
import com.fennelin.util.a.EventListener;
import com.fennelin.util.a.EventMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockPassUnlockActTest {

    private ActivityController<LockPassUnlockAct> controller;
    /**
     * Stays null unless an event with code 24 reaches the listener; several tests assert null to
     * show no unlock happened.
     */
    private EventMessage unlocked;
    private final EventListener onUnlock = new EventListener() {
        @Override
        public void onEvent(EventMessage event) {
            unlocked = event;
        }
    };

    @Before
    public void listen() {
        // Registered here and dropped in close, so a listener from one test never records another
        // test's event.
        EventBus.getInstance().register(24, onUnlock);
    }

    @After
    public void close() {
        EventBus.getInstance().unregister(24, onUnlock);
        controller.pause().stop().destroy();
    }

    private LockPassUnlockAct open() {
        controller = Robolectric.buildActivity(LockPassUnlockAct.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static String text(LockPassUnlockAct a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean dot(LockPassUnlockAct a, int i) {
        // Child i of pass_banner shows whether digit i has been typed.
        return ((ViewGroup) a.findViewById(R.id.pass_banner)).getChildAt(i).isSelected();
    }

    @Test
    public void rightNumberPostsEvent24AndCloses() {
        PasswordStore.savePassword(PasswordType.NUMBER, "1234");
        LockPassUnlockAct a = open();
        assertEquals("请输入数字密码", text(a, R.id.pass_tiptxt));
        assertEquals(View.GONE, a.findViewById(R.id.pattern_view).getVisibility());

        keys(a, "1234");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(24, unlocked.getCode());
        assertTrue(a.isFinishing());
        // A correct unlock resets the password time to -1.
        assertEquals(-1L, PasswordStore.loadPasswordTime());
    }

    @Test
    public void wrongNumberShakesVibratesAndTellsTriesLeftAndCancelCloses() {
        PasswordStore.savePassword(PasswordType.NUMBER, "1234");
        LockPassUnlockAct a = open();

        keys(a, "1111");
        assertTrue(shaking(a, R.id.pass_banner));
        // A wrong number vibrates once, for 50 ms with no delay, read through the activity's
        // vibrator field.
        assertArrayEquals(new long[] { 0, 50 }, shadowOf(a.vibrator).getPattern());
        // The first wrong entry already reports 5 tries left, so the sixth wrong entry uses them
        // up.
        assertEquals("你还能输入5次", text(a, R.id.pass_wrongtime));
        // The dots clear after a wrong entry so the next try starts empty.
        assertFalse(dot(a, 0));
        idle(1000);
        assertEquals("请输入数字密码", text(a, R.id.pass_tiptxt));

        a.findViewById(R.id.pass_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        assertNull(unlocked);
    }

    @Test
    public void deleteDropsTheLastDigit() {
        PasswordStore.savePassword(PasswordType.NUMBER, "1234");
        LockPassUnlockAct a = open();

        keys(a, "19");
        assertTrue(dot(a, 1));
        a.findViewById(R.id.pass_del).performClick();
        // Delete removes only the last digit: 1 followed by 234 makes 1234 and unlocks.
        assertTrue(dot(a, 0));
        assertFalse(dot(a, 1));
        keys(a, "234");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(24, unlocked.getCode());
    }

    @Test
    public void sixthWrongLocksUntilTheLockoutEndsEvenAfterReopening() {
        PasswordStore.savePassword(PasswordType.NUMBER, "1234");
        LockPassUnlockAct a = open();
        for (int i = 0; i < 6; i++) {
            keys(a, "0000");
            // Idles between tries so each shake and reset ends before the next four digits are
            // typed.
            idle(500);
        }
        assertEquals("请稍后再试", ShadowToast.getTextOfLatestToast());
        // The countdown shows minutes and seconds up to 01:59, so the pattern tolerates whichever
        // second the check runs in.
        assertTrue(text(a, R.id.pass_wrongtime).matches("请稍后再试 0[01]:[0-5][0-9]"));
        // During the lockout even the right number neither unlocks nor finishes.
        keys(a, "1234");
        idle(1000);
        assertFalse(a.isFinishing());

        // Destroying and reopening shows the lockout is read back from storage, not held in the
        // activity.
        controller.pause().stop().destroy();
        a = open();
        assertTrue(text(a, R.id.pass_wrongtime).startsWith("请稍后再试 "));
        keys(a, "1234");
        idle(1000);
        assertFalse(a.isFinishing());

        // the minute runs out
        PasswordStore.savePasswordTime(System.currentTimeMillis());
        // After a second of idling the message is empty and input works again.
        idle(1000);
        assertEquals("", text(a, R.id.pass_wrongtime));
        keys(a, "1234");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        assertEquals(24, unlocked.getCode());
    }

    @Test
    public void patternUnderFourCellsIsRefusedWithoutCounting() {
        PasswordStore.savePassword(PasswordType.PATTERN, "0125");
        LockPassUnlockAct a = open();
        assertEquals("请绘制图形密码", text(a, R.id.pass_tiptxt));
        assertEquals(View.GONE, a.findViewById(R.id.pass_view).getVisibility());

        draw(a, 0, 1, 2);
        // Fewer than four cells changes only the tip; the tries-left text stays empty, so the
        // attempt is not counted.
        assertEquals("至少连接至少4个点", text(a, R.id.pass_tiptxt));
        assertEquals("", text(a, R.id.pass_wrongtime));
        idle(1000);
        assertEquals("请绘制图形密码", text(a, R.id.pass_tiptxt));

        draw(a, 0, 1, 2, 4);
        assertEquals("你还能输入5次", text(a, R.id.pass_wrongtime));
        // Unlike a wrong number, a wrong pattern does not vibrate.
        assertNull(shadowOf(a.vibrator).getPattern());
        idle(1000);
        draw(a, 0, 1, 2, 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(24, unlocked.getCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void patternLockoutLocksTheViewAndRestartsTheCountWhenItEnds() {
        PasswordStore.savePassword(PasswordType.PATTERN, "0125");
        LockPassUnlockAct a = open();
        for (int i = 0; i < 6; i++) {
            // The cells 3,4,5,8 differ from the stored 0125, so each draw counts as wrong.
            draw(a, 3, 4, 5, 8);
            idle(1000);
        }
        assertTrue(text(a, R.id.pass_wrongtime).startsWith("请稍后再试 "));
        draw(a, 0, 1, 2, 5);
        idle(1000);
        assertNull(unlocked);

        PasswordStore.savePasswordTime(System.currentTimeMillis());
        idle(1000);
        draw(a, 3, 4, 5, 8);
        // Once the lockout ends the count starts over: the next wrong draw reports 5 tries left,
        // as after a first miss.
        assertEquals("你还能输入5次", text(a, R.id.pass_wrongtime));
    }
}
