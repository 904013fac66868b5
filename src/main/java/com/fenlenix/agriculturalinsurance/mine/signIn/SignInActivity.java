/*
 * Shows the sign-in list as a web page inside a Tencent X5 WebView, passing the current account id
 * and role id from SpUtils as query parameters. Leaving through the title bar's back button or the
 * system back key both report result code 200 to the caller before closing.
 */
package com.fenlenix.agriculturalinsurance.mine.signIn;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class SignInActivity extends AppCompatActivity {

    @BindView(R.id.tb_activity_webview)
    CustomTitleBar mTitleBar;
    @BindView(R.id.tv_activity_webview)
    TextView tvActivityWebview;
    @BindView(R.id.wv_activity_webview)
    WebView mWebView;
    private int accountId;
    private int roleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);
        // Both ids fall back to -1 when nothing is stored, and that -1 is then sent in the URL as
        // is.
        accountId = SpUtils.getInt("accountId", -1);
        roleId = SpUtils.getInt("roleid", -1);
        loadWebPage();
    }

    @Override
    public void onBackPressed() {
        // Set before super.onBackPressed finishes the activity, so the caller sees the same code
        // as with the title-bar back button.
        setResult(200);
        super.onBackPressed();
    }

    private void loadWebPage() {

        mTitleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(200);
                finish();
            }
        });
        WebSettings webSetting = mWebView.getSettings();
        //自适应屏幕
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setDisplayZoomControls(false);
        webSetting.setJavaScriptEnabled(true); // 设置支持javascript脚本
        webSetting.setAllowFileAccess(true); // 允许访问文件
        webSetting.setBuiltInZoomControls(true); // 设置显示缩放按钮
        webSetting.setSupportZoom(true); // 支持缩放
        webSetting.setLoadWithOverviewMode(true);
        // No cache, so each opening fetches the list fresh from the server.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        /**
         * 插件的执行方式设置为按需
         */
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setGeolocationEnabled(true);// 启用地理定位

        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            webSetting.setMixedContentMode(1);
        }
        webSetting.setLoadsImagesAutomatically(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link the page follows is loaded in this same view, and returning true
                // stops the link from being handled outside it.
                mWebView.loadUrl(url);
                return true;
            }
        });

        // Example: accountId 12 and roleId 3 give baseUrl +
        // "mobile/sign/list.shtml?accountid=12&roleid=3".
        String url = ApiConfig.baseUrl + "mobile/sign/list.shtml?accountid=" + accountId + "&roleid=" + roleId;
        mWebView.loadUrl(url);
        Log.e("AccountId+roleid", accountId + "/" + roleId);
    }
}
