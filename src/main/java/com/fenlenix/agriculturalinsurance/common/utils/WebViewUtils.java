/*
 * Configures a com.tencent.smtt WebView for script-driven pages and loads a URL.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 网页加载
 */
public class WebViewUtils {

    /**
     * 打开脚本和本地存储后加载网页
     */
    public static void loadUrl(String url, WebView webView) {
        // Settings are applied before loadUrl so they take effect for this load; wide viewport
        // together with overview mode fits the page to the view's width.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        webView.loadUrl(url);
    }
}
