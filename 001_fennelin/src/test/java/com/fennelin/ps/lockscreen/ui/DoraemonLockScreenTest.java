package com.fennelin.ps.lockscreen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennelin.ls.theme.doraemon.R;
import com.fennelin.ls.theme.doraemon.view.GuideLockView;
import com.fennelin.plugin.theme.container.ThemePlugin;
import com.fennelin.ps.lockscreen.service.KeyguardService;
import com.fennelin.ps.storage.PrefsFacade;
import com.fennelin.theme.graphic.util.Date2Chinese;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The Doraemon theme plug-in on the lock screen that KeyguardService shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoraemonLockScreenTest {
    private static final int[] DIGITS = {R.drawable.zero_doraemon, R.drawable.one_doraemon, R.drawable.two_doraemon,
            R.drawable.three_doraemon, R.drawable.four_doraemon, R.drawable.five_doraemon, R.drawable.six_doraemon,
            R.drawable.seven_doraemon, R.drawable.eight_doraemon, R.drawable.nine_doraemon};
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<LockScreenAct> controller;
    private LockScreenAct act;
    private View root;
    private String shownAt;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void screenTurnsOff() {
        Robolectric.buildService(KeyguardService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        shownAt = now();
        controller = Robolectric.buildActivity(LockScreenAct.class, shadowOf(app).getNextStartedActivity()).setup();
        act = controller.get();
        root = ((ViewGroup) act.findViewById(com.fennelin.ps.lockscreen123.R.id.container)).getChildAt(0);
    }

    @After
    public void close() {
        if (act != null) act.finish();
    }

    private String shownTime() {
        ViewGroup time = root.findViewById(R.id.time_hmm);
        StringBuilder shown = new StringBuilder();
        for (int child : new int[] {0, 1, 3, 4}) {
            int res = shadowOf(((ImageView) time.getChildAt(child)).getDrawable()).getCreatedFromResId();
            for (int d = 0; d < DIGITS.length; d++) {
                if (DIGITS[d] == res) shown.append(d);
            }
        }
        return shown.toString();
    }

    private static String now() {
        return new SimpleDateFormat("HHmm", Locale.US).format(new Date());
    }

    /** The four digits show the time at before, or a minute turned since. */
    private void assertShowsTime(String before) {
        String shown = shownTime();
        assertTrue(shown, shown.equals(before) || shown.equals(now()));
    }

    /** Pulls the nose down by dp and lets go; true if the lock screen went to the background. */
    private boolean pullNose(float dp) {
        View nose = root.findViewById(R.id.nose_doraemon);
        float px = dp * act.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        nose.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        nose.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 100 + px, 0));
        nose.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 100 + px, 0));
        idle();
        return !PrefsFacade.getBoolean("IS_LOCKPAGE_OPEN", true);
    }

    private Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void themeShowsTimeDateAndBatteryAndFollowsTheMinute() {
        assertShowsTime(shownAt);
        Date now = new Date();
        String date = new Date2Chinese().date2chinese(new SimpleDateFormat("MMdd", Locale.US).format(now))
                + " " + new SimpleDateFormat("EEEE", Locale.CHINA).format(now);
        assertEquals(date, ((TextView) root.findViewById(R.id.date_hmm)).getText().toString());

        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100));
        idle();
        assertEquals("57%", ((TextView) root.findViewById(R.id.battery_text)).getText().toString());
        assertEquals(5700, ((ImageView) root.findViewById(R.id.battery_icon)).getDrawable().getLevel());

        ViewGroup time = root.findViewById(R.id.time_hmm);
        for (int child : new int[] {0, 1, 3, 4}) {
            ((ImageView) time.getChildAt(child)).setImageResource(R.drawable.split_dot_doraemon);
        }
        String tickAt = now();
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        assertShowsTime(tickAt);
    }

    @Test
    public void guideLockFloatsOpensTheGuideAndTheShadeClosesIt() throws Exception {
        View guideLock = root.findViewById(R.id.guide_lock);
        // each frame moves the lock a step, whatever the density
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        Object y = field(guideLock, GuideLockView.class, "y");
        guideLock.draw(canvas);
        assertNotEquals(y, field(guideLock, GuideLockView.class, "y"));

        View shadow = root.findViewById(R.id.guide_shadow);
        View guide = (View) root.findViewById(R.id.guide_text).getParent();
        assertEquals(View.VISIBLE, guideLock.getVisibility());
        assertEquals(View.GONE, guide.getVisibility());
        guideLock.performClick();
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertEquals(View.VISIBLE, shadow.getVisibility());
        shadow.performClick();
        assertEquals(View.GONE, guide.getVisibility());
        assertEquals(View.GONE, shadow.getVisibility());
    }

    @Test
    public void pullingTheNoseToTheBottomUnlocksAndAShortPullSpringsBack() {
        View noseParent = (View) root.findViewById(R.id.nose_doraemon).getParent();
        int rest = ((ViewGroup.MarginLayoutParams) noseParent.getLayoutParams()).bottomMargin;
        assertFalse(pullNose(50));
        assertEquals(rest, ((ViewGroup.MarginLayoutParams) noseParent.getLayoutParams()).bottomMargin);
        // with this app as the home screen and no password, the host unlocks by going to the back
        assertTrue(pullNose(115));
        assertEquals(rest, ((ViewGroup.MarginLayoutParams) noseParent.getLayoutParams()).bottomMargin);
        assertNull(shadowOf(app).getNextStartedActivity());
        // once unlocked, the guide lock is not shown again
        controller.pause().resume();
        assertEquals(View.GONE, root.findViewById(R.id.guide_lock).getVisibility());
    }

    @Test
    public void anActivityResultReachesTheTheme() throws Exception {
        List<Object> codes = new ArrayList<Object>();
        Object recorder = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ThemePlugin.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onActivityResult")) {
                        codes.add(args[0]);
                    }
                    return null;
                });
        Field field = act.pluginLoader.getClass().getDeclaredField("themePlugin");
        field.setAccessible(true);
        Object theme = field.get(act.pluginLoader);
        field.set(act.pluginLoader, recorder);
        act.pluginLoader.forwardActivityResult(7, Activity.RESULT_OK, null);
        field.set(act.pluginLoader, theme);
        assertEquals(Arrays.asList(7), codes);
    }

    @Test
    public void pausingResumingAndClosingTheLockScreenReachTheTheme() throws Exception {
        Object plugin = field(act.pluginLoader, act.pluginLoader.getClass(), "themePlugin");
        Class<?> director = plugin.getClass().getSuperclass();
        controller.pause().stop();
        assertEquals(true, field(plugin, director, "isPaused"));
        controller.restart().resume();
        assertEquals(false, field(plugin, director, "isPaused"));
        act.finish();
        assertNull(field(plugin, director, "callBack"));
        assertFalse(pullNose(115));
    }
}
