/*
 * Confirms every JavaScript alert at once and returns true, so pages go on running without any
 * dialog being shown.
 */
package com.fennelin.ps.common.ui;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebViewChromeClient extends WebChromeClient {
    final WebViewAct activity;

    WebViewChromeClient(WebViewAct activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        result.confirm();
        return true;
    }
}
