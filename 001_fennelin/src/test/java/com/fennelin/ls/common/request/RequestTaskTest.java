/*
 * Tests the request flow through VersionManager.requestVersion. The recorder notes each callback
 * and whether it ran on the main looper, and idleUntil runs the looper until "end" appears. The
 * tests cover success, no network and an unreachable server. VERSIONCHECK_URL is a static field
 * that one test rewrites, so setUp saves it and tearDown restores it.
 */
package com.fennelin.ls.common.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.fennelin.ApiUrls;
import com.fennelin.TestApp;
import com.fennelin.ls.common.module.ResponseCallback;
import com.fennelin.ls.common.module.bean.common.version.Version;
import com.fennelin.ls.common.module.update.VersionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RequestTaskTest {

    private final List<String> events = new ArrayList<String>();
    private Object result;
    private String versionUrl;

    private final ResponseCallback recorder = new ResponseCallback() {
        private void add(String event) {
            // A callback off the main thread is recorded with " off main" appended, so the
            // exact-list assertions also prove that every callback ran on the main looper.
            events.add(Looper.myLooper() == Looper.getMainLooper() ? event : event + " off main");
        }
        @Override public void onStart() { add("start"); }
        @Override public void onSuccess(Object data) { result = data; add("success"); }
        @Override public void onFail() { add("fail"); }
        @Override public void onEnd() { add("end"); }
    };

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = TestApp.start();
        versionUrl = ApiUrls.VERSIONCHECK_URL;
    }

    @After
    public void tearDown() {
        ApiUrls.VERSIONCHECK_URL = versionUrl;
    }

    private void requestVersion() throws InterruptedException {
        VersionManager.requestVersion(recorder);
        TestApp.idleUntil(() -> events.contains("end"));
    }

    @Test
    public void versionRequestReportsStartSuccessEndOnTheMainThread() throws Exception {
        requestVersion();
        assertEquals("[start, success, end]", events.toString());
        Version version = (Version) result;
        assertTrue(version.getSuccess);
        // versionCode 2 is newer than the VERSION_CODE "1" that TestApp.start puts into AppConfig.
        assertTrue(version.newer);
        assertEquals(2, version.versionCode);
    }

    @Test
    public void withoutNetworkTheRequestFailsBetweenStartAndEnd() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the active network info cleared, the connectivity check sees no network.
        shadowOf(cm).setActiveNetworkInfo(null);
        requestVersion();
        assertEquals("[start, fail, end]", events.toString());
    }

    @Test
    public void anUnreachableServerFails() throws Exception {
        // Nothing is expected to listen on port 1 of the loopback address, so the connection
        // fails.
        ApiUrls.VERSIONCHECK_URL = "http://127.0.0.1:1/";
        requestVersion();
        assertEquals("[start, fail, end]", events.toString());
    }
}
