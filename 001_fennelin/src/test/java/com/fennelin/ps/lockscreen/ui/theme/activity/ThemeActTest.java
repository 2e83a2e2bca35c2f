/*
 * Robolectric tests for ThemeAct's theme list screen, which loads from the stub server at
 * ApiUrls.themeListUrl, covering the loading bar, list rows, cover images, pull-to-refresh and
 * what theme and banner taps start. Each test builds the activity with open(), then pumps the main
 * looper through waitFor until the awaited state holds. It reads the screen back through helpers
 * such as rows() and barText(). A failing load is made by pointing themeListUrl at a missing path,
 * and tearDown puts it back. Started activities and services come from the shadow application's
 * queues, so each read consumes what it returns.
 */
package com.fennelin.ps.lockscreen.ui.theme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fennelin.TestServer;
import com.fennelin.ps.common.dialog.CommonDialogBuilder;
import com.fennelin.ps.lockscreen.service.data.ApiUrls;
import com.fennelin.ps.lockscreen.service.data.theme.ThemeDao;
import com.fennelin.ps.lockscreen.service.data.theme.model.ThemeInfo;
import com.fennelin.ps.lockscreen.ui.setting.activity.LockSettingAct;
import com.fennelin.ps.lockscreen.ui.theme.image.ThemeImageLoader;
import com.fennelin.ps.lockscreen.ui.theme.widget.ThemeGridItemView;
import com.fennelin.ps.lockscreen.ui.theme.widget.ThemeLoadState;
import com.fennelin.ps.lockscreen.ui.theme.widget.ThemeLoadingBar;
import com.fennelin.ps.lockscreen123.R;
import com.fennelin.ps.storage.PrefsFacade;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeActTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is built, before any test changes the URL, so tearDown has
     * the working value to restore.
     */
    private final String listUrl = ApiUrls.themeListUrl;
    /**
     * Set by open(); calling open() again replaces it with a fresh activity.
     */
    private ThemeAct act;

    @Before
    public void setUp() throws Exception {
        TestServer.get();
        // Empties the started-service queue so startedServices() lists only what the current
        // test's taps start.
        shadowOf(app).clearStartedServices();
        // as leaving the screen does: a cover answer a past test's looper dropped would block the loader
        ThemeImageLoader.release();
    }

    @After
    public void tearDown() {
        // Every failure test points the URL at a missing path, so without this reset a later test
        // could load from a broken URL.
        ApiUrls.themeListUrl = listUrl;
    }

    /** Runs the main looper, its clock going on, until done holds (10 s at most). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each pass checks the condition, idles 50 ms of looper time, then sleeps 20 ms of real
        // time so background loads can post their results; 10 s at 20 ms per pass gives roughly
        // 500 passes before the timeout assertion fails.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idleFor moves the paused main looper's clock forward as well as running what is due,
            // so delayed posts fire without waiting for them in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private void open() {
        // setup() runs the activity through create, start and resume and makes it visible, so
        // views are laid out and clickable as soon as this returns.
        act = Robolectric.buildActivity(ThemeAct.class).setup().get();
    }

    private View bar() {
        return act.findViewById(R.id.loadingbar);
    }

    private String barText() {
        // isShown() is false if the bar or any ancestor is hidden, and then "gone" is returned in
        // place of the label text.
        return bar().isShown() ? ((TextView) act.findViewById(R.id.ls_theme_load_txt)).getText().toString() : "gone";
    }

    private PullToRefreshListView pullList() {
        return (PullToRefreshListView) act.findViewById(R.id.fine_list);
    }

    /** The texts each list row shows. */
    private List<String> rows() {
        // Only the ListView's attached children are walked, so rows scrolled off or not yet laid
        // out do not appear.
        ListView list = pullList().getRefreshableView();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder texts = new StringBuilder();
            texts(list.getChildAt(i), texts);
            // Texts inside a row are joined with single spaces, so a title row followed by three
            // themes reads as "title a b c".
            rows.add(texts.toString().trim());
        }
        return rows;
    }

    /**
     * Depth-first walk that skips a view that is not VISIBLE and its whole subtree, so hidden
     * labels inside a row add nothing.
     */
    private static void texts(View view, StringBuilder texts) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                texts.append(((TextView) view).getText()).append(' ');
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private ThemeGridItemView firstCell() {
        // Child 0 is the pull-to-refresh header and child 1 the banner, as the rows() assertions
        // show, so child 2 is the first row of themes.
        return (ThemeGridItemView) pullList().getRefreshableView().getChildAt(2).findViewById(R.id.fine_item1);
    }

    private List<String> startedServices() {
        List<String> started = new ArrayList<String>();
        // Drains the queue; each entry reads "class action", and an intent without an action
        // prints as "null".
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            started.add(i.getComponent().getClassName() + " " + i.getAction());
        }
        return started;
    }

    private static ThemeInfo theme(String name) {
        ThemeInfo theme = new ThemeInfo();
        theme.name = name;
        theme.enName = name;
        theme.coverSmallUrl = "";
        // For example 'z' - 'a' gives 25 and 'z' - 'd' gives 22, so themes named a to d list in
        // alphabetical order.
        theme.orders = 'z' - name.charAt(0); // the list runs by orders, highest first
        return theme;
    }

    private void installLockScreenApp() {
        // Registers an activity in another package with a MAIN/LAUNCHER filter so the shadow
        // package manager reports it as installed and launchable.
        ComponentName main = new ComponentName("com.fennelin.ps.lockscreen100", "com.fennelin.ps.lockscreen100.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    private String nextActivity() {
        // Consumes one started activity; it throws if nothing was started.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theTitleAndTheSettingsButtonShow() {
        open();
        // the screen's own title bar, and no system one above it
        assertNull(act.getActionBar());
        assertEquals(app.getString(R.string.app_name), ((TextView) act.findViewById(R.id.title_text_view)).getText());
        View settings = act.findViewById(R.id.title_right_button);
        assertTrue(settings.isShown());
        // Confirms no dialog opened with the screen before the settings button is clicked.
        assertNull(ShadowDialog.getLatestDialog());
        settings.performClick();
        assertEquals(LockSettingAct.class.getName(), nextActivity());
    }

    @Test
    public void thePagerTakesItsTransformerInReverseDrawingOrder() throws Exception {
        open();
        // mDrawingOrder is private, so it is read by reflection; 2 is ViewPager's reverse drawing
        // order, which setPageTransformer selects when its reverse flag is true.
        Field order = ViewPager.class.getDeclaredField("mDrawingOrder");
        order.setAccessible(true);
        assertEquals(2, order.getInt(act.findViewById(R.id.viewpager)));
    }

    @Test
    public void withNothingCachedTheBarLoadsThenTheServersThemesShowWithCovers() throws Exception {
        open();
        waitFor(() -> !bar().isShown());
        // it went away from the loading it showed
        assertEquals(ThemeLoadState.LOADING, ((ThemeLoadingBar) bar()).getState());
        // the pull-to-refresh header, the banner, a row, the footer
        assertEquals("[, 个性壁纸, 精品推荐 哆啦A梦 夜空, ]", rows().subList(0, 4).toString());
        assertEquals(48, pullList().getRefreshableView().getChildAt(3).getHeight());
        ImageView cover = (ImageView) firstCell().findViewById(R.id.theme_item_cover);
        // The fixture image the stub serves as the first theme's cover; only its top-left pixel is
        // compared, so the decoded cover does not have to match byte for byte.
        byte[] png = Files.readAllBytes(Paths.get("stubs/data/cover/doraemon.png"));
        int blue = BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(0, 0);
        // Covers arrive later than the rows through the image loader, so this waits on its own.
        waitFor(() -> cover.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) cover.getDrawable()).getBitmap().getPixel(0, 0) == blue);
    }

    /** Four themes cached, then ThemeAct opened while the server fails. */
    private void openWithFourCachedAndAFailure() throws Exception {
        List<ThemeInfo> cached = new ArrayList<ThemeInfo>();
        for (String name : new String[]{"a", "b", "c", "d"}) {
            cached.add(theme(name));
        }
        // Seeds the theme cache so the screen has rows before any network answer arrives.
        ThemeDao.saveThemes(cached);
        ApiUrls.themeListUrl = listUrl + ".missing";
        open();
        // The failure toast marks the end of the failed fetch.
        waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cachedThemesShowAtOnceThreeToARowAndAFailureOnlyToasts() throws Exception {
        openWithFourCachedAndAFailure();
        // Four cached themes fill one row of three (a b c) and spill one (d) into the next.
        assertEquals("[, 个性壁纸, 精品推荐 a b c, d]", rows().subList(0, 4).toString());
        // With cached rows on screen, the failed fetch only toasts and leaves the bar hidden.
        assertEquals("gone", barText());
    }

    @Test
    public void aFailedLoadOffersARetryThatATapStarts() throws Exception {
        ApiUrls.themeListUrl = listUrl + ".missing";
        open();
        // With nothing cached, the failure leaves the bar up showing its retry text.
        waitFor(() -> "点击重新加载".equals(barText()));
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
        // Restored before the tap so that the retry succeeds.
        ApiUrls.themeListUrl = listUrl;
        bar().performClick();
        // The bar switches to its loading text during the click itself, before the looper runs.
        assertEquals("正在加载", barText());
        waitFor(() -> !bar().isShown());
        assertTrue(rows().contains("精品推荐 哆啦A梦 夜空"));
    }

    @Test
    public void withNoNetworkTheBarSaysSoWithAToast() {
        // A null active network is how the connectivity check sees no network; the bar text and
        // toast are in place as soon as open() returns.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open();
        assertEquals("网络异常", barText());
        assertEquals(app.getString(R.string.network_not_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pullingTheListDownFetchesTheServersThemes() throws Exception {
        openWithFourCachedAndAFailure();
        ApiUrls.themeListUrl = listUrl;
        PullToRefreshListView list = pullList();
        // A touch sequence of down at y 10, moves to 60 and then 800, then up, all at x 50, is
        // dispatched straight to the list.
        int[] ys = {10, 60, 800, 800};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], 50, ys[i], 0));
        }
        assertEquals(PullToRefreshBase.State.REFRESHING, list.getState());
        // RESET means the refresh finished; the server's themes then replace the four cached ones.
        waitFor(() -> list.getState() == PullToRefreshBase.State.RESET);
        assertEquals("[, 个性壁纸, 精品推荐 哆啦A梦 夜空, ]", rows().subList(0, 4).toString());
    }

    @Test
    public void aThemeOrBannerTapLaunchesTheInstalledLockScreenApp() throws Exception {
        installLockScreenApp();
        open();
        waitFor(() -> !bar().isShown());
        firstCell().performClick();
        assertEquals("com.fennelin.ps.lockscreen100.Main", nextActivity());
        act.findViewById(R.id.classImageBar).performClick();
        assertEquals("com.fennelin.ps.lockscreen100.Main", nextActivity());
        assertNull(ShadowDialog.getLatestDialog());
        // With the app installed, neither tap opens a dialog or starts a download service.
        assertTrue(startedServices().isEmpty());
    }

    @Test
    public void withoutItAThemeTapOffersTheUpgradeDownload() throws Exception {
        open();
        waitFor(() -> !bar().isShown());
        firstCell().performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("升级到无敌锁屏官方版，更多好玩主题等你来玩！",
                ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // The left button only closes the dialog and starts nothing.
        dialog.findViewById(CommonDialogBuilder.leftButtonId).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(startedServices().isEmpty());

        // A second tap builds a new dialog, this time answered with the right button.
        firstCell().performClick();
        dialog = ShadowDialog.getLatestDialog();
        TextView download = (TextView) dialog.findViewById(CommonDialogBuilder.rightButtonId);
        assertEquals("立即下载", download.getText().toString());
        download.performClick();
        assertFalse(dialog.isShowing());
        // The right button closes the dialog and starts VersionService with the download action.
        assertEquals("[com.fennelin.ps.common.service.VersionService ACTION_DOWNLOAD_WUDI]", startedServices().toString());
    }

    @Test
    public void withoutItABannerTapStartsTheDownloadAtOnce() throws Exception {
        open();
        waitFor(() -> !bar().isShown());
        act.findViewById(R.id.classImageBar).performClick();
        // Unlike a theme tap, a banner tap skips the dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("[com.fennelin.ps.common.service.VersionService ACTION_DOWNLOAD_WUDI]", startedServices().toString());
    }

    @Test
    public void withTheLockScreenOffItAsksOnceToTurnItOn() {
        // With the lock screen switched off, opening the screen shows the prompt to turn it on.
        PrefsFacade.setBoolean("OPEN_LOCK_SCREEN", false);
        open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView dontAsk = (TextView) dialog.findViewById(CommonDialogBuilder.leftButtonId);
        assertEquals("不再提醒", dontAsk.getText().toString());
        dontAsk.performClick();
        assertFalse(dialog.isShowing());
        // The left button records ALERT_OPEN_LOCK so the prompt is not shown again.
        assertTrue(PrefsFacade.getBoolean("ALERT_OPEN_LOCK", false));
        open();
        // The second open shows no new dialog, so the latest dialog is still the first one.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertTrue(startedServices().isEmpty());
    }

    @Test
    public void startTurnsTheLockScreenBackOn() {
        PrefsFacade.setBoolean("OPEN_LOCK_SCREEN", false);
        open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView start = (TextView) dialog.findViewById(CommonDialogBuilder.rightButtonId);
        assertEquals("启动", start.getText().toString());
        start.performClick();
        assertFalse(dialog.isShowing());
        // The right button sets OPEN_LOCK_SCREEN back to true and starts KeyguardService, whose
        // intent has no action.
        assertTrue(PrefsFacade.getBoolean("OPEN_LOCK_SCREEN", false));
        assertEquals("[com.fennelin.ps.lockscreen.service.KeyguardService null]", startedServices().toString());
    }
}
