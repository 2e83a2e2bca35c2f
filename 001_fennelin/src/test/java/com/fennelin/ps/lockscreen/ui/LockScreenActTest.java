package com.fennelin.ps.lockscreen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.fennelin.AppConfig;
import com.fennelin.plugin.theme.container.service.SPFactory;
import com.fennelin.ps.lockscreen.LockScreenConfig;
import com.fennelin.ps.lockscreen.LockScreenConfigBuilder;
import com.fennelin.ps.lockscreen.service.data.theme.ThemeManager;
import com.fennelin.ps.storage.PrefsFacade;
import com.fennelin.ps.storage.ProviderPrefsImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LockScreenActTest {
    private Application app;
    private LockScreenAct shown;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppConfig.setContext(app);
        SPFactory.setImpl(new ProviderPrefsImpl());
    }

    @Test
    public void withNoThemeToLoadItToastsAndCloses() {
        new File(app.getDir("theme", Context.MODE_PRIVATE), "doraemon.apk").delete();
        LockScreenAct act = Robolectric.buildActivity(LockScreenAct.class).setup().get();
        assertEquals("加载主题失败", ShadowToast.getTextOfLatestToast());
        assertTrue(act.isFinishing());
    }

    /** The lock screen with the theme the application ships, as SApplication sets it up. */
    private ActivityController<LockScreenAct> shown() {
        if (LockScreenConfig.builder == null) new LockScreenConfig(new LockScreenConfigBuilder());
        ThemeManager.copyDefaultTheme();
        ActivityController<LockScreenAct> controller = Robolectric.buildActivity(LockScreenAct.class).setup();
        shown = controller.get();
        return controller;
    }

    @After
    public void tearDown() {
        if (shown != null) shown.finish();
    }

    @Test
    public void shownItStaysOpenIgnoresBackAndPausesTheIdleTheme() {
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);
        ActivityController<LockScreenAct> controller = shown();
        LockScreenAct act = controller.get();
        assertTrue(PrefsFacade.getBoolean("IS_LOCKPAGE_OPEN", false));
        act.onBackPressed();
        assertFalse(act.isFinishing());

        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idleFor(Duration.ofSeconds(29));
        assertFalse(act.pluginLoader.isPaused());
        looper.idleFor(Duration.ofSeconds(2));
        assertTrue(act.pluginLoader.isPaused());
        act.onUserInteraction();
        assertFalse(act.pluginLoader.isPaused());

        controller.pause().stop();
        assertTrue(act.pluginLoader.isPaused());
        controller.destroy();
        assertFalse(PrefsFacade.getBoolean("IS_LOCKPAGE_OPEN", true));
    }

    private long closeDialogBroadcasts() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(i.getAction())).count();
    }

    @Test
    public void recentAppsKeyIsCaughtOnlyInFront() {
        ActivityController<LockScreenAct> controller = shown();
        Intent recents = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps");
        app.sendBroadcast(recents);
        assertEquals(2, closeDialogBroadcasts());
        controller.pause();
        app.sendBroadcast(recents);
        assertEquals(3, closeDialogBroadcasts());
    }
}
