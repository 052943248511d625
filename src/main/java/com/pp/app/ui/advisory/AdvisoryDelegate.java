package com.pp.app.ui.advisory;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.core.base.delegate.BaseAppDelegate;
import com.google.gson.JsonArray;
import com.pp.app.R;
import com.pp.app.manager.WebViewSettingsInitializer;

/**
 * 咨询: the chat page in a WebView.
 */
public class AdvisoryDelegate extends BaseAppDelegate<JsonArray> {
    private WebView mWebView;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_advisory;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mWebView = new WebViewSettingsInitializer().createWebView(get(R.id.web_view));
        // Links of the chat page open inside this view.
        mWebView.setWebViewClient(new WebViewClient());
    }

    public void setLoadUrl(String url) {
        mWebView.loadUrl(url);
    }
}
