/*
 * Robolectric tests for the splash activity's two entry paths. A main launch should broadcast a
 * shortcut-install request only the first time and then open the theme screen. A create-shortcut
 * request should instead answer with the shortcut as its result. launch builds and creates the
 * activity for a given action. shortcutRequests counts the install broadcasts sent so far, which
 * is how the once-only rule is checked.
 */
package com.fennelin.ps.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.fennelin.ps.lockscreen.ui.theme.activity.ThemeAct;
import com.fennelin.ps.lockscreen123.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private SplashAct launch(String action) {
        return Robolectric.buildActivity(SplashAct.class, new Intent(action)).create().get();
    }

    /**
     * Counts over every broadcast recorded since the test began, so the total is cumulative across
     * launches within one test.
     */
    private int shortcutRequests() {
        int n = 0;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void theFirstStartAsksForTheShortcutOnceThenOpensTheThemes() {
        SplashAct splash = launch(Intent.ACTION_MAIN);
        assertEquals(1, shortcutRequests());
        // The first recorded broadcast is taken as the request: its name must be the app name and
        // its target intent must reopen the splash activity.
        Intent request = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(app.getString(R.string.app_name), request.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent target = request.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(SplashAct.class.getName(), target.getComponent().getClassName());
        assertEquals(ThemeAct.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A second main launch in the same test sees the state left by the first, so the count
        // stays at 1 and only the theme screen opens.
        launch(Intent.ACTION_MAIN);
        assertEquals(1, shortcutRequests());
        assertEquals(ThemeAct.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void askedForAShortcutItReturnsIt() {
        // The create-shortcut path returns RESULT_OK with the name, icon and target instead of
        // broadcasting, so no install request is sent and no activity is started.
        SplashAct splash = launch(Intent.ACTION_CREATE_SHORTCUT);
        assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());
        Intent result = shadowOf(splash).getResultIntent();
        assertEquals(app.getString(R.string.app_name), result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent.ShortcutIconResource icon = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        // ShortcutIconResource carries the icon as a resource name, so it is compared with the
        // name of the drawable id.
        assertEquals(app.getResources().getResourceName(R.drawable.icon), icon.resourceName);
        Intent target = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(SplashAct.class.getName(), target.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, shortcutRequests());
    }
}
