package com.pp.app.manager;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Shared WebView set-up: JavaScript on (the pages' imgReset runs as javascript:), UTF-8 text.
 */
public class WebViewSettingsInitializer {

    public WebView createWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        return webView;
    }
}
