package com.fennelin.ps.lockscreen.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.fennelin.AppConfig;
import com.fennelin.plugin.theme.container.service.SPFactory;
import com.fennelin.ps.common.service.CoreService;
import com.fennelin.ps.lockscreen.ui.LockScreenAct;
import com.fennelin.ps.storage.PrefsFacade;
import com.fennelin.ps.storage.ProviderPrefsImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class KeyguardServiceTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppConfig.setContext(app);
        SPFactory.setImpl(new ProviderPrefsImpl());
    }

    private boolean coreServiceStartsKeyguard() {
        shadowOf(app).clearStartedServices();
        Robolectric.buildService(CoreService.class).create().startCommand(0, 1);
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null;) {
            if (KeyguardService.class.getName().equals(started.getComponent().getClassName())) return true;
        }
        return false;
    }

    @Test
    public void coreServiceStartsTheKeyguardWhileTheLockScreenIsOn() {
        assertTrue(coreServiceStartsKeyguard());
        PrefsFacade.setBoolean("OPEN_LOCK_SCREEN", false);
        assertFalse(coreServiceStartsKeyguard());
    }

    @Test
    public void screenOffShowsTheLockScreenUntilTheServiceStops() {
        ServiceController<KeyguardService> service = Robolectric.buildService(KeyguardService.class).create()
                .startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreenAct.class.getName(), lock.getComponent().getClassName());

        service.destroy();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
