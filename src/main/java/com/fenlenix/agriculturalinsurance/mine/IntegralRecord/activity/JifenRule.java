/*
 * Shows a web page in a WebView for the URL passed in the "jifenrule" intent extra, under a title
 * bar whose back button closes the screen. onCreate sets the layout, binds the two views with
 * ButterKnife and only then calls setupViews, because the bound fields stay null until binding has
 * run.
 */
package com.fenlenix.agriculturalinsurance.mine.IntegralRecord.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class JifenRule extends AppCompatActivity {

    @BindView(R.id.jifenrule_title)
    CustomTitleBar titleBar;
    @BindView(R.id.webview_jifenrule)
    WebView webviewJifenrule;
    private void setupViews() {
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The client hands load errors straight to the default handling and adds nothing of its
        // own.
        webviewJifenrule.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }
        });
        // The URL comes from the caller; ScoreRocordActivity sends it only when its loaded record
        // has a non-empty href.
        Intent intent = getIntent();
        String jifenrule = intent.getStringExtra("jifenrule");
        webviewJifenrule.loadUrl(jifenrule);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_rule);
        ButterKnife.bind(this);
        setupViews();


    }
}
