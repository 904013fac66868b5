/*
 * Shows a web page named by intent extras in an X5 web view, with a title-bar button that shares a
 * separate URL. initViews finds the title bar and web view, wires the share and back listeners,
 * then calls setupWebView. setupWebView reads the extras, adds a timestampR query parameter with
 * the current time to the page and share URLs, builds the ShareAction, configures the view and
 * loads the page. Both the title-bar back button and the hardware back key walk the web history
 * before leaving.
 */
package com.fenlenix.agriculturalinsurance.common;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;

/**
 * X5WebView
 */
public class WebviewX5Activity extends BaseActivity {

    public CustomTitleBar titleBar;

    public WebView webView;
    /**
     * Built in setupWebView from the "href" extra plus a timestampR parameter.
     */
    public String url;

    public String title;
    public String content;
    /**
     * Stays null when the intent had no extras; otherwise it defaults to an empty string.
     */
    public String shareUrl;
    public ShareAction shareAction;
    public int userId;
    public int type;

    public String detailType;

    /**
     * Among the code here, only onReceivedError writes these two flags.
     */
    public boolean pageLoaded;
    public boolean pageError;

    public int level;
    public boolean hideTitle;
    public boolean fullscreen;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_x5;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar = (CustomTitleBar) findViewById(R.id.title_activity_webview_x5);

        titleBar.setCommitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty is true for null as well, so with no extras the toast shows
                // instead of the share panel.
                if (!TextUtils.isEmpty(shareUrl)) {
                    shareAction.open();
                } else {
                    Toast.makeText(WebviewX5Activity.this, "暂时不能分享", Toast.LENGTH_LONG).show();
                }
            }
        });
        webView = (WebView) findViewById(R.id.wv_activity_webview_x5);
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
        // Runs last because setupWebView uses both titleBar and webView found above.
        setupWebView();
    }

    /**
     * Attached to shareAction in setupWebView; onStart does nothing and the other three callbacks
     * each show a long toast.
     */
    public UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(WebviewX5Activity.this, "", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(WebviewX5Activity.this, "", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(WebviewX5Activity.this, "", Toast.LENGTH_LONG).show();
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            url = bundle.getString("href", "1");
            String log1 = "";
            // The separator depends on an existing query: page.html?id=5 becomes
            // page.html?id=5&timestampR=<millis>, while page.html becomes
            // page.html?timestampR=<millis>.
            if (url.contains("?")) {
                log1 = "&";
            } else {
                log1 = "?";
            }
            url = url + log1 + "timestampR=" + System.currentTimeMillis();
            title = bundle.getString("title", "");
            shareUrl = bundle.getString("shareurl", "");
            content = bundle.getString("content");
            type = bundle.getInt("");
            detailType = bundle.getString("detailType");

            String log2 = "";
            if (shareUrl.contains("?")) {
                log2 = "&";
            } else {
                log2 = "?";
            }
            // An empty shareUrl is left empty, so the share button still shows the toast.
            if (!TextUtils.isEmpty(shareUrl)) {
                shareUrl = shareUrl + log2 + "timestampR=" + System.currentTimeMillis();
            }

        }
        userId = SpUtils.getInt("accountId", 0);

        // A missing title, or a null one when there were no extras, falls back to the fixed
        // heading.
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        } else {
            titleBar.setTitle("一村一名农技员");
        }
        UMImage image = new UMImage(WebviewX5Activity.this, R.drawable.njtg_logo_wx);
        UMWeb web = new UMWeb(shareUrl);
        web.setThumb(image);  //缩略图
        web.setTitle(title);
        // The share description uses content when present, otherwise the title.
        if (!TextUtils.isEmpty(content)) {
            web.setDescription(content);//描述
        } else {
            web.setDescription(title);//描述
        }
        shareAction = new ShareAction(WebviewX5Activity.this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener);
        webView.setScrollContainer(true);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //支持缩放
        webSetting.setDisplayZoomControls(false);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(false);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setSupportZoom(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setGeolocationEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        // Mixed-content mode exists only from Lollipop on; there, HTTPS pages never load HTTP
        // subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webSetting.setLoadsImagesAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                // Marks the page as failed.
                pageError = true;
                pageLoaded = false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keep navigation inside this activity's web view
                webView.loadUrl(url);
                // The load goes through the activity's webView field rather than the view
                // parameter, and returning true skips the default handling; the url parameter
                // shadows the field, which keeps the first address.
                return true;
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only when there is history to go back to; otherwise the default back
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack())//表示按返回键
        {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
