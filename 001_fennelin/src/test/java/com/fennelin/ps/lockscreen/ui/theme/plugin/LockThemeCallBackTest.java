package com.fennelin.ps.lockscreen.ui.theme.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog;

import com.fennelin.AppConfig;
import com.fennelin.plugin.theme.container.callback.request.StartActRequest;
import com.fennelin.plugin.theme.container.service.SPFactory;
import com.fennelin.ps.AppConstants;
import com.fennelin.ps.common.ui.WebViewAct;
import com.fennelin.ps.lockscreen.ui.LockScreenAct;
import com.fennelin.ps.lockscreen.ui.home.activity.LockHomeGuidePageAct;
import com.fennelin.ps.lockscreen.ui.home.activity.LockHomeTest;
import com.fennelin.ps.lockscreen.ui.setting.password.LockPassUnlockAct;
import com.fennelin.ps.lockscreen.ui.setting.password.screen.PasswordStore;
import com.fennelin.ps.lockscreen.ui.setting.password.screen.PasswordType;
import com.fennelin.ps.lockscreen.ui.userdiv.activity.ExchangeUserDivActivity;
import com.fennelin.ps.storage.PrefsFacade;
import com.fennelin.ps.storage.ProviderPrefsImpl;
import com.fennelin.util.a.EventBus;
import com.fennelin.util.a.EventMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockThemeCallBackTest {
    private Application app;
    private LockThemeCallBack callBack;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppConfig.setContext(app);
        SPFactory.setImpl(new ProviderPrefsImpl());
        LockScreenAct act = Robolectric.buildActivity(LockScreenAct.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        PrefsFacade.setBoolean("IS_LOCKPAGE_OPEN", true);
        callBack = new LockThemeCallBack(act);
    }

    @After
    public void tearDown() {
        callBack.detach();
    }

    private String nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName()
                : intent.getType() != null ? intent.getType() : intent.getCategories().iterator().next();
    }

    private static void unlocked() {
        EventBus.getInstance().post(new EventMessage(24, null));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean lockShown() {
        return PrefsFacade.getBoolean("IS_LOCKPAGE_OPEN", false);
    }

    @Test
    public void firstUnlockWithoutLockedHomeShowsTheGuideOnce() {
        LockHomeTest.addHome("android/com.android.internal.app.ResolverActivity");
        callBack.requestUnlock();
        assertEquals(LockHomeGuidePageAct.class.getName(), nextStarted());
        assertTrue(lockShown());

        callBack.requestUnlock();
        assertNull(nextStarted());
        assertFalse(lockShown());
    }

    @Test
    public void withPasswordUnlockWaitsForThePasswordScreen() {
        PasswordStore.savePassword(PasswordType.NUMBER, "1234");
        callBack.requestUnlock();
        assertEquals(LockPassUnlockAct.class.getName(), nextStarted());
        assertTrue(lockShown());
        unlocked();
        assertFalse(lockShown());

        callBack.requestStartAct(StartActRequest.OPEN_SMS);
        assertEquals(LockPassUnlockAct.class.getName(), nextStarted());
        unlocked();
        assertEquals(Intent.CATEGORY_APP_MESSAGING, nextStarted());

        callBack.requestStartAct(StartActRequest.OPEN_PHONEHISTORY);
        assertEquals(LockPassUnlockAct.class.getName(), nextStarted());
        unlocked();
        assertEquals(CallLog.Calls.CONTENT_TYPE, nextStarted());
    }

    @Test
    public void withoutPasswordRequestsOpenTheirScreensAtOnce() {
        callBack.requestUnlock();
        assertNull(nextStarted());
        assertFalse(lockShown());

        callBack.requestStartAct(StartActRequest.OPEN_SMS);
        assertEquals(Intent.CATEGORY_APP_MESSAGING, nextStarted());
        callBack.requestStartAct(StartActRequest.OPEN_PHONEHISTORY);
        assertEquals(CallLog.Calls.CONTENT_TYPE, nextStarted());
        callBack.requestStartAct(StartActRequest.READED_LIST_NEWS);
        assertNull(nextStarted());

        callBack.requestStartAct(StartActRequest.OPEN_NEWS, "http://127.0.0.1:18080/news?id=1");
        Intent news = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewAct.class.getName(), news.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/news?id=1&client=searchapp", news.getStringExtra(AppConstants.url));

        callBack.requestStartAct(StartActRequest.USER_ICON_DIV, 3);
        Intent div = shadowOf(app).getNextStartedActivity();
        assertEquals(ExchangeUserDivActivity.class.getName(), div.getComponent().getClassName());
        assertEquals(3, div.getIntExtra(AppConstants.userDefDivCode, 0));
    }
}
