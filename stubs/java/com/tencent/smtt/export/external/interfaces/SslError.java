// Stand-in for Tencent TBS X5 WebView (com.tencent.tbs:tbssdk): not served by Maven Central; the certificate error handed to WebViewClient.onReceivedSslError.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    int getPrimaryError();

    String getUrl();
}
