/*
 * Robolectric tests for the home-key lock feature. They cover the key screen, which shows the
 * current default home app and lists the other home apps, LockHome, which receives the home
 * intent, and the guide page. addHome fakes home activities by registering ResolveInfo answers for
 * the home intent with the package manager shadow. The tests then read or preset PrefsFacade keys:
 * HOME_LAUNCHER for the chosen launcher, SET_HOME, and IS_LOCKPAGE_OPEN for whether the lock
 * screen is showing. setUp points AppConfig at the test application and installs the
 * provider-backed preferences before any activity is built.
 */
package com.fennelin.ps.lockscreen.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fennelin.AppConfig;
import com.fennelin.plugin.theme.container.service.SPFactory;
import com.fennelin.ps.lockscreen.ui.LockScreenAct;
import com.fennelin.ps.lockscreen123.R;
import com.fennelin.ps.storage.PrefsFacade;
import com.fennelin.ps.storage.ProviderPrefsImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockHomeTest {
    /**
     * Components in package/class form, matching both the split in addHome and what
     * flattenToString yields.
     */
    static final String OTHER = "com.other.launcher/com.other.launcher.Home";
    static final String SECOND = "com.second.launcher/com.second.launcher.Home";

    private Application app;

    /** Puts a home activity first in the answers of the package manager. */
    public static void addHome(String component) {
        // Splits the component at its slash into package and class. Every entry gets the same
        // label, so the tests tell entries apart by their tag, not their text.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = component.split("/")[0];
        info.activityInfo.name = component.split("/")[1];
        info.nonLocalizedLabel = "Other";
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(home, info);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppConfig.setContext(app);
        SPFactory.setImpl(new ProviderPrefsImpl());
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void keyScreenShowsTheStateAndListsTheOtherHomeApps() {
        addHome(OTHER);
        addHome(SECOND);
        LockHomeKeyAct act = Robolectric.buildActivity(LockHomeKeyAct.class).setup().get();
        ListView list = (ListView) act.findViewById(R.id.listView);
        // Row 0 is enabled and its summary names the package of the first registered home app as
        // the default; row 1 is expected to be disabled in this state.
        LockHomeItem clear = (LockHomeItem) list.getAdapter().getItem(0);
        assertTrue(clear.enabled);
        assertEquals("当前默认桌面：com.other.launcher", clear.summary);
        assertFalse(((LockHomeItem) list.getAdapter().getItem(1)).enabled);

        // Row 2 is inflated through the adapter to reach its content view. It has one child per
        // other home app, tagged with the component string, and tapping one saves that string as
        // HOME_LAUNCHER.
        ViewGroup apps = (ViewGroup) list.getAdapter().getView(2, null, list).findViewById(R.id.content_view);
        assertEquals(2, apps.getChildCount());
        assertEquals(OTHER, apps.getChildAt(0).getTag());
        assertEquals(SECOND, apps.getChildAt(1).getTag());
        apps.getChildAt(0).performClick();
        assertEquals(OTHER, PrefsFacade.getString("HOME_LAUNCHER"));

        // Tapping row 0 opens the system app-details screen for the default's package, addressed
        // as a package: URI.
        list.performItemClick(null, 0, 0);
        Intent details = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.other.launcher", details.getDataString());
    }

    @Test
    public void withNoDefaultHomeTheChooserLeadsBackToTheKeyScreen() {
        // Registering the system resolver as the only home answer stands for no default being set.
        // Row 0 is then disabled, and tapping row 1 fires the home intent so the user can choose.
        addHome("android/com.android.internal.app.ResolverActivity");
        LockHomeKeyAct act = Robolectric.buildActivity(LockHomeKeyAct.class).setup().get();
        ListView list = (ListView) act.findViewById(R.id.listView);
        assertFalse(((LockHomeItem) list.getAdapter().getItem(0)).enabled);
        list.performItemClick(null, 1, 1);
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));

        // Launching LockHome in this state is expected to send the user back to the key screen and
        // to store SET_HOME as false.
        Robolectric.buildActivity(LockHome.class).setup();
        assertEquals(LockHomeKeyAct.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(PrefsFacade.getBoolean("SET_HOME", true));
    }

    @Test
    public void homeKeyReturnsToTheLockScreenWhileShownElseOpensTheChosenHome() {
        addHome(OTHER);
        // With the lock screen not flagged as open and no saved launcher, LockHome forwards to the
        // registered home app.
        Robolectric.buildActivity(LockHome.class).setup();
        assertEquals(OTHER, nextStarted().getComponent().flattenToString());

        // While IS_LOCKPAGE_OPEN is true, the home key brings back the lock screen and LockHome
        // finishes. Once it is cleared, a saved HOME_LAUNCHER wins over the resolved home app.
        PrefsFacade.setBoolean("IS_LOCKPAGE_OPEN", true);
        LockHome home = Robolectric.buildActivity(LockHome.class).setup().get();
        assertEquals(LockScreenAct.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(home.isFinishing());

        PrefsFacade.setBoolean("IS_LOCKPAGE_OPEN", false);
        PrefsFacade.setString("HOME_LAUNCHER", SECOND);
        Robolectric.buildActivity(LockHome.class).setup();
        assertEquals(SECOND, nextStarted().getComponent().flattenToString());
    }

    @Test
    public void guideOpensTheKeyScreen() {
        LockHomeGuidePageAct guide = Robolectric.buildActivity(LockHomeGuidePageAct.class).setup().get();
        // The guide's bottom button opens the key screen and closes the guide.
        guide.findViewById(R.id.btn_bottom).performClick();
        assertEquals(LockHomeKeyAct.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
