/*
 * Robolectric tests for the in-app web page activity. open passes the page address in the
 * AppConstants.url extra and runs the full lifecycle. Each test then uses the WebView's shadow to
 * fire client callbacks and count reloads and back steps, and it checks the progress bar. The last
 * two tests cover the early exits: an empty address and a missing network each show a toast and
 * finish the activity.
 */
package com.fennelin.ps.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.fennelin.ps.AppConstants;
import com.fennelin.ps.lockscreen123.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActTest {

    /**
     * The same help page address that LockSettingActTest expects the settings screen to open for a
     * recognised brand.
     */
    private static final String PAGE = "http://127.0.0.1:18080/help/xiaomi.html";
    private final Application app = RuntimeEnvironment.getApplication();

    private WebViewAct open(String url) {
        Intent intent = new Intent(app, WebViewAct.class).putExtra(AppConstants.url, url);
        // setup drives create, start, resume and visible, so the page load has been requested
        // before a test looks at the shadow.
        return Robolectric.buildActivity(WebViewAct.class, intent).setup().get();
    }

    @Test
    public void loadsThePageWithItsProgressBar() {
        WebViewAct activity = open(PAGE);
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(webView);
        ProgressBar pb = (ProgressBar) activity.findViewById(R.id.pb);
        assertEquals(PAGE, shadow.getLastLoadedUrl());

        // The shadow WebView loads nothing, so the client callbacks are called by hand. Started
        // must show the bar; finished must hide it and leave its progress at 100.
        shadow.getWebViewClient().onPageStarted(webView, PAGE, null);
        assertEquals(View.VISIBLE, pb.getVisibility());
        shadow.getWebViewClient().onPageFinished(webView, PAGE);
        assertEquals(View.GONE, pb.getVisibility());
        assertEquals(100, pb.getProgress());
    }

    @Test
    public void telLinksGoToTheDialerAndOthersLoadHere() {
        WebViewAct activity = open(PAGE);
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(webView);

        // A tel: URL returns true, meaning the activity handled it, and starts a dial intent
        // carrying the same URI.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "tel:10086"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        // An ordinary page returns false, so the WebView loads it itself and nothing is started.
        assertEquals(false, shadow.getWebViewClient().shouldOverrideUrlLoading(webView, PAGE));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backWalksHistoryThenCloses_refreshReloads() {
        WebViewAct activity = open(PAGE);
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(webView);

        // The refresh button reloads in place, which is counted once.
        activity.findViewById(R.id.refresh).performClick();
        assertEquals(1, shadow.getReloadInvocations());

        // With history available, the back key steps back in the WebView instead of closing. The
        // back button still finishes the activity even though canGoBack stays true.
        shadow.setCanGoBack(true);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadow.getGoBackInvocations());

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyAddressToastsAndCloses() {
        // With an empty address, the activity is expected to toast and finish without loading
        // anything.
        WebViewAct activity = open("");
        assertEquals("暂无链接", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noNetworkToastsAndCloses() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stands for being offline; the activity is expected to check it on
        // creation and close.
        shadowOf(cm).setActiveNetworkInfo(null);
        WebViewAct activity = open(PAGE);
        assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
