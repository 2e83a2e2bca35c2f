/*
 * Exercises VersionService's update check and APK download inside Robolectric, with LockSettingAct
 * as the screen that shows the dialogs. deliver pulls service intents the app has started from the
 * shadow application and hands them to one service instance. A receiver on a fresh
 * LocalBroadcastManager catches the update broadcasts, and awaitDownload follows a download by
 * polling the notification keyed by the URL's hash code. tearDown restores the version URL,
 * unregisters the receiver, clears pendingVersion and takes down the activity and service, because
 * these live in static or shared state.
 */
package com.fennelin.ps.common.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.fennelin.ApiUrls;
import com.fennelin.AppConfig;
import com.fennelin.TestApp;
import com.fennelin.ps.lockscreen.ui.setting.activity.LockSettingAct;
import com.fennelin.ps.lockscreen123.R;
import com.fennelin.ps.storage.PackageLauncher;
import com.fennelin.ps.storage.SharedPrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class VersionServiceTest {

    private static final String NEW_VERSION = "com.fennelin.ps.lockscreen.NEW_VERSION";
    private static final String APK_URL = "http://127.0.0.1:18080/apk/update.apk";
    private Application app;
    private ActivityController<LockSettingAct> activity;
    private ServiceController<VersionService> service;
    private String versionUrl;
    /**
     * Each distinct notification text plus its progress, in order, with consecutive repeats
     * dropped.
     */
    private final List<String> notes = new ArrayList<String>();
    /** The update check's broadcasts, which stay inside the app. */
    private final List<Intent> broadcasts = new ArrayList<Intent>();
    private final BroadcastReceiver recorder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            broadcasts.add(intent);
        }
    };

    @Before
    public void setUp() throws Exception {
        app = TestApp.start();
        // Clears the services queued while the application started, so deliver sees only those the
        // test causes.
        shadowOf(app).clearStartedServices();
        versionUrl = ApiUrls.VERSIONCHECK_URL;
        // receivers of earlier tests' screens stay in the manager's one instance: start with a new one
        Field manager = LocalBroadcastManager.class.getDeclaredField("mInstance");
        manager.setAccessible(true);
        manager.set(null, null);
        // The receiver is registered after the reset so that it sits on the same new instance the
        // code under test will get.
        LocalBroadcastManager.getInstance(app).registerReceiver(recorder, new IntentFilter(NEW_VERSION));
    }

    @After
    public void tearDown() {
        ApiUrls.VERSIONCHECK_URL = versionUrl;
        LocalBroadcastManager.getInstance(app).unregisterReceiver(recorder);
        // pendingVersion is static, so it is cleared here rather than left for the next test.
        VersionService.pendingVersion = null;
        if (activity != null) {
            // The activity is taken down and the looper idled so that its dialog is gone before
            // the next test.
            activity.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (service != null) {
            service.destroy();
        }
    }

    private LockSettingAct open() {
        activity = Robolectric.buildActivity(LockSettingAct.class).setup();
        return activity.get();
    }

    /** Hands the next service intent the app started to the service, as the system would. */
    private Intent deliver() {
        // Only the first intent builds and creates the service, and later intents reuse that
        // instance, so state kept in it carries between deliveries within one test.
        Intent intent = shadowOf(app).getNextStartedService();
        if (service == null) {
            service = Robolectric.buildService(VersionService.class, intent).create();
        }
        // onStartCommand is called directly with start id 1 each time, because Robolectric's
        // startService only records the intent.
        service.get().onStartCommand(intent, 0, 1);
        return intent;
    }

    private void startService(String action) {
        app.startService(new Intent(app, VersionService.class).setAction(action));
        deliver();
    }

    private Dialog awaitDialog() throws Exception {
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    private Notification notification(String url) {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id looked up is the URL's hash code, the same id the service is expected to post the
        // notification under.
        return shadowOf(nm).getNotification(url.hashCode());
    }

    /** Runs the main looper task by task until the download ends, noting each notification text. */
    private void awaitDownload(String url) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Notification n = notification(url);
            if (n != null) {
                // A note is the text, a space and the progress, for example "正在下载新版本 100".
                // substring(8) later cuts off the seven-character text and the space to leave the
                // number.
                String note = n.extras.getCharSequence(Notification.EXTRA_TEXT) + " " + n.extras.getInt(Notification.EXTRA_PROGRESS);
                if (notes.isEmpty() || !notes.get(notes.size() - 1).equals(note)) {
                    notes.add(note);
                }
            }
            // The download counts as finished only when a notification exists and the url has left
            // downloadingUrls. Requiring both avoids returning before the download has begun.
            if (n != null && !VersionService.downloadingUrls.contains(url)) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            // runOneTask, rather than idle, runs the looper one task at a time so that each
            // intermediate notification can be noted.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    private byte[] apk() throws Exception {
        return Files.readAllBytes(new File("stubs/data/apk/update.apk").toPath());
    }

    private byte[] downloaded() throws Exception {
        return Files.readAllBytes(new File(app.getFilesDir(), "update.apk").toPath());
    }

    @Test
    public void theUpdateTimerFindsANewerVersionAndTheOpenActivityShowsTheDialog() throws Exception {
        open();
        startService("ACTION_START_UPDATE_TIMER");
        Dialog dialog = awaitDialog();
        assertTrue(dialog.isShowing());
        // The stub's newer version is shown by its name "2.0" as the dialog content.
        assertEquals("2.0", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        assertEquals("", ((TextView) dialog.findViewById(R.id.btn_right)).getText().toString());
        Intent broadcast = broadcasts.get(0);
        assertEquals(NEW_VERSION, broadcast.getAction());
        // notify_type 1 marks a newer version found, while the manual check of an equal version
        // below expects 0.
        assertEquals(1, broadcast.getIntExtra("notify_type", -1));
        assertTrue(VersionService.updateAvailable);
        dialog.findViewById(R.id.btn_left).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aManualCheckOfAnEqualVersionToastsAndOpensNoDialog() throws Exception {
        // A VERSION_CODE of 2 equals the stub's versionCode 2, so no update may be offered.
        AppConfig.putAll(Collections.singletonMap("VERSION_CODE", "2"));
        TestApp.row(open(), R.id.setting_check_update).performClick();
        // The click on the check-update row must start the service with CHECK_UPDATE_NOW and show
        // the checking toast at once.
        assertEquals("com.fennelin.ps.lockscreen.CHECK_UPDATE_NOW", deliver().getAction());
        assertEquals("正在检查是否有新版本", ShadowToast.getTextOfLatestToast());
        TestApp.idleUntil(() -> !broadcasts.isEmpty());
        // An extra idle lets any dialog the broadcast might cause appear before the test asserts
        // that none exists.
        shadowOf(Looper.getMainLooper()).idle();
        Intent broadcast = broadcasts.get(0);
        assertEquals(0, broadcast.getIntExtra("notify_type", -1));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aForcedUpdateKeepsTheDialogUp() throws Exception {
        // This path makes the stub answer with a forced update.
        ApiUrls.VERSIONCHECK_URL = ApiUrls.THEME_HOST + "versioncheck/forced";
        open();
        startService("com.fennelin.ps.lockscreen.CHECK_UPDATE_NOW");
        Dialog dialog = awaitDialog();
        // Neither back nor the right button may close a forced-update dialog, yet the right button
        // must still start the download service.
        dialog.onBackPressed();
        dialog.findViewById(R.id.btn_right).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("ACTION_DOWNLOAD_START", shadowOf(app).getNextStartedService().getAction());
        // After the activity is stopped and restarted, a new dialog instance must be showing.
        activity.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        activity.restart().resume();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() != dialog);
    }

    @Test
    public void theDialogsRightButtonDownloadsTheApkAndOffersToInstallIt() throws Exception {
        open();
        startService("com.fennelin.ps.lockscreen.CHECK_UPDATE_NOW");
        awaitDialog().findViewById(R.id.btn_right).performClick();
        // The right button started ACTION_DOWNLOAD_START, and deliver hands that intent to the
        // service.
        deliver();
        awaitDownload(APK_URL);
        assertArrayEquals(apk(), downloaded());
        // The first note must be the downloading text with some progress, 100 must appear
        // somewhere, and the last note must be the finished text with progress 0.
        assertTrue(notes.toString(), notes.get(0).startsWith("正在下载新版本 ") && notes.contains("正在下载新版本 100"));
        assertEquals("下载完毕点击安装 0", notes.get(notes.size() - 1));
        // The notification's tap intent must view the file in the files directory with the APK
        // MIME type.
        Intent install = shadowOf(notification(APK_URL).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(new File(app.getFilesDir(), "update.apk").getPath(), install.getData().getPath());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aDownloadResumesFromAPartialFileAndReplacesALongerOne() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "update.apk"))) {
            // Writing the first 6000 bytes of the APK leaves a partial file for the service to
            // resume from.
            out.write(apk(), 0, 6000);
        }
        Intent download = new Intent(app, VersionService.class).setAction("ACTION_DOWNLOAD_START")
                .putExtra("url", APK_URL).putExtra("fileName", "update.apk");
        app.startService(download);
        deliver();
        awaitDownload(APK_URL);
        assertArrayEquals(apk(), downloaded());
        // the first progress shown already counts the 60% kept from before
        assertTrue(notes.toString(), Integer.parseInt(notes.get(0).substring(8)) > 60);

        // a longer file left from before takes the whole body in its place
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "update.apk"), true)) {
            // Appending 100 zero bytes makes the file longer than the APK, so it cannot be resumed
            // and the whole body must replace it.
            out.write(new byte[100]);
        }
        app.startService(download);
        deliver();
        awaitDownload(APK_URL);
        assertArrayEquals(apk(), downloaded());
    }

    @Test
    public void aFailedDownloadLeavesARetryNotification() throws Exception {
        // The stub holds no missing.apk, so this download fails.
        String url = "http://127.0.0.1:18080/apk/missing.apk";
        Intent download = new Intent(app, VersionService.class).setAction("ACTION_DOWNLOAD_START")
                .putExtra("url", url).putExtra("fileName", "update.apk");
        app.startService(download);
        deliver();
        awaitDownload(url);
        // Only the failure text with progress 0 is ever shown.
        assertEquals("[下载失败,点击重试 0]", notes.toString());
        Intent retry = shadowOf(notification(url).contentIntent).getSavedIntent();
        // The retry intent repeats ACTION_DOWNLOAD_START with the same url.
        assertEquals("ACTION_DOWNLOAD_START", retry.getAction());
        assertEquals(url, retry.getStringExtra("url"));
    }

    @Test
    public void theWudiDownloadAsksForTheAddressAndDownloadsIt() throws Exception {
        PackageLauncher.startWudiDownload(app);
        // The first delivery asks for the address, and the service then starts a second intent
        // carrying isWudi and the url.
        deliver();
        // peekNextStartedService leaves the intent queued, so the next deliver still receives it.
        TestApp.idleUntil(() -> shadowOf(app).peekNextStartedService() != null);
        Intent download = shadowOf(app).peekNextStartedService();
        assertTrue(download.getBooleanExtra("isWudi", false));
        deliver();
        String url = download.getStringExtra("url");
        awaitDownload(url);
        assertArrayEquals(apk(), downloaded());
        // The url that was used is stored as wudiDownloadUrl for reuse.
        assertEquals(url, SharedPrefUtil.getString("wudiDownloadUrl"));
    }

    @Test
    public void theWudiAddressIsKeptForAnHour() throws Exception {
        SharedPrefUtil.putString("wudiDownloadUrl", APK_URL + "?kept");
        SharedPrefUtil.putString("wudiDownloadUrlFileName", "update.apk");
        // An address saved 59 minutes ago is still within the hour, so the kept url is started at
        // once. At 61 minutes it has expired, so nothing starts until a fresh address arrives and
        // its ?from=versioncheck url is used.
        SharedPrefUtil.putLong("wudiDownloadUrlSaveTime", System.currentTimeMillis() - 59 * 60 * 1000);
        startService("ACTION_DOWNLOAD_WUDI");
        assertEquals(APK_URL + "?kept", shadowOf(app).getNextStartedService().getStringExtra("url"));

        SharedPrefUtil.putLong("wudiDownloadUrlSaveTime", System.currentTimeMillis() - 61 * 60 * 1000);
        startService("ACTION_DOWNLOAD_WUDI");
        // Right after the expired case nothing is queued yet, because the fresh address only
        // arrives later.
        assertNull(shadowOf(app).peekNextStartedService());
        TestApp.idleUntil(() -> shadowOf(app).peekNextStartedService() != null);
        assertEquals("http://127.0.0.1:18080/apk/update.apk?from=versioncheck",
                shadowOf(app).getNextStartedService().getStringExtra("url"));
    }
}
