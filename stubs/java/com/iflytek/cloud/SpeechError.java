// Stand-in for iFlytek MSC speech SDK (Msc.jar, vendor download): not served by Maven Central; an error code and its description, as handed to the listeners.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;
    private final String description;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
        this.description = description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return description;
    }

    @Override
    public String toString() {
        return description + "（错误码：" + errorCode + "）";
    }
}
