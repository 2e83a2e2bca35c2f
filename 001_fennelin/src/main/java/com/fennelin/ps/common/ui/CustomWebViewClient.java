/*
 * WebView client for WebViewAct. It drives the activity's progress bar through each page load,
 * cancels any load that hits an SSL certificate error, and sends phone-number links to the system
 * dialer instead of loading them.
 */
package com.fennelin.ps.common.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class CustomWebViewClient extends WebViewClient {
    final WebViewAct activity;

    CustomWebViewClient(WebViewAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        // Copies the WebView's current percentage into the bar each time a resource loads.
        activity.progressBar.setProgress(view.getProgress());
        super.onLoadResource(view, url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        activity.progressBar.setProgress(100);
        activity.progressBar.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Starting at 1 rather than 0 makes the bar show a sliver of progress as soon as it
        // appears.
        activity.progressBar.setProgress(1);
        activity.progressBar.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancel aborts the load outright, with no prompt to the user, for any certificate error.
        handler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        String number = "";
        if (url.startsWith("wtai://wp/mc;")) {
            //截取电话号码
            number = url.substring(13);
        } else if (url.startsWith("tel:")) {
            // "tel:" is 4 characters, so "tel:123" yields "123".
            number = url.substring(4);
        }
        // number never becomes null here; an empty string means the URL was not a phone link, and
        // returning false lets the WebView load it as usual. "tel:" with nothing after it also
        // falls through to false.
        if (number != null && !"".equals(number)) {
            // Surrounding spaces are trimmed before the tel URI is rebuilt, and ACTION_DIAL only
            // fills in the dialer without placing the call.
            Uri uri = Uri.parse("tel:" + number.trim());
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            activity.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }
}
