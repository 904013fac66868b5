// Stand-in for iFlytek MSC speech SDK (Msc.jar, vendor download): not served by Maven Central; the result codes the app compares with.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** No speech component on the device. */
    public static final int ERROR_COMPONENT_NOT_INSTALLED = 21001;

    private ErrorCode() {
    }
}
