package com.fennelin.ps.lockscreen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.fennelin.AppConfig;
import com.fennelin.plugin.theme.container.service.SPFactory;
import com.fennelin.ps.storage.ProviderPrefsImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LockScreenActTest {
    private Application app;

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
}
