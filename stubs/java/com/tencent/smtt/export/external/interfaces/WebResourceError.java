// Stand-in for Tencent TBS X5 WebView (com.tencent.tbs:tbssdk): not served by Maven Central; why a load failed.
package com.tencent.smtt.export.external.interfaces;

public abstract class WebResourceError {
    public abstract int getErrorCode();

    public abstract CharSequence getDescription();
}
