/*
 * Loads a page named by intent extras into a WebView under a title bar. Both the system back
 * button and the title bar's back action step back through the page history before closing the
 * screen. Share info is attached only on request, using the stored accountId and the intent's id,
 * each defaulting to 0.
 */
package com.fenlenix.agriculturalinsurance.common.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

/**
 * 网页：显示 url，标题 title；showshare 为 true 时可分享，描述取 des，没有时取 content
 */
public class WebViewActivity extends BaseActivity {

    private CustomTitleBar titleBar;
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar = findViewById(R.id.title_activity_web_view);
        webView = findViewById(R.id.wv_activity_web_view);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        String des = intent.getStringExtra("des");
        // des falls back to content when des is null or empty. If both are missing, des ends up
        // null.
        if (TextUtils.isEmpty(des)) {
            des = intent.getStringExtra("content");
        }
        titleBar.setTitle(title);
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        if (intent.getBooleanExtra("showshare", false)) {
            titleBar.setShareInfo(url, title, des, this, SpUtils.getInt("accountId", 0), intent.getIntExtra("id", 0), 0);
        }
        // JavaScript and DOM storage are turned on before loadUrl, so the first page load already
        // runs with them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 页面内的链接仍在本页打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    /**
     * Follows the same rule as the title bar's back action: go back in the WebView while it has
     * history, and close the screen only when it has none.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
