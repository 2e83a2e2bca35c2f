/*
 * Shows the URL passed under AppConstants.url in a WebView, with back and refresh buttons and a
 * progress bar. It closes straight away with a toast when the URL is empty or there is no network.
 * Otherwise it sets up the WebView and hands page events to CustomWebViewClient, JavaScript alerts
 * to WebViewChromeClient and downloads to WebDownloadListener. The back key walks the web history
 * before leaving, and pause and resume are passed on to the WebView.
 */
package com.fennelin.ps.common.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.lang.reflect.Method;

import com.fennelin.ps.AppConstants;
import com.fennelin.ps.common.BaseActivity;
import com.fennelin.ps.lockscreen123.R;
import com.fennelin.util.d.NetworkUtil;

public class WebViewAct extends BaseActivity implements View.OnClickListener {
    private String url;
    private WebView webView;
    /**
     * Package-visible so CustomWebViewClient can update the bar during loads.
     */
    ProgressBar progressBar;

    @Override
    public final int getLayoutId() {
        return R.layout.common_webview;
    }

    @Override
    public final void init(Bundle savedInstanceState) {
        url = getIntent().getExtras().getString(AppConstants.url);

        // On both early exits webView stays null, and the try blocks in onPause and onResume catch
        // the exception that follows.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "暂无链接", Toast.LENGTH_SHORT).show();
            finish();
        } else if (!NetworkUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            webView = (WebView) findViewById(R.id.webview);
            progressBar = (ProgressBar) findViewById(R.id.pb);
            findViewById(R.id.back).setOnClickListener(this);
            findViewById(R.id.refresh).setOnClickListener(this);
            WebSettings settings = webView.getSettings();
            // JavaScript, file access and DOM storage are turned on for pages that need them, and
            // wide viewport with overview mode fits wide pages to the screen.
            settings.setJavaScriptEnabled(true);
            settings.setAllowFileAccess(true);
            settings.supportZoom();
            settings.setBuiltInZoomControls(true);
            settings.setDomStorageEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            webView.loadUrl(url);
            webView.setWebChromeClient(new WebViewChromeClient(this));
            webView.setWebViewClient(new CustomWebViewClient(this));
            webView.setDownloadListener(new WebDownloadListener(this));
        }
    }

    @Override
    public final void onAfterBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.refresh) {
            webView.reload();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isFinish = false;
        if (webView != null) {
            // While the page has history, the back key steps back one page and is consumed;
            // without history it falls through to the default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) { //表示按返回键
                // 时的操作
                webView.goBack();  //后退
                isFinish = true;
            }
        }
        return isFinish || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // onPause is looked up by name at runtime; any failure, such as a missing method or a
            // null webView, is printed and then ignored.
            Class<?> webViewClass = webView.getClass();
            Method method = webViewClass.getMethod("onPause");
            method.invoke(webView, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // This mirrors onPause and resumes the WebView the same way, ignoring failures in the
            // same manner.
            Class<?> webViewClass = webView.getClass();
            Method method = webViewClass.getMethod("onResume");
            method.invoke(webView, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
