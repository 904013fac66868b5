// Stand-in for Tencent TBS X5 WebView (com.tencent.tbs:tbssdk): not served by Maven Central; the progress callback the app overrides, fed by the android.webkit.WebView inside com.tencent.smtt.sdk.WebView.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
