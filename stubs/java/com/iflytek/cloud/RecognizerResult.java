// Stand-in for iFlytek MSC speech SDK (Msc.jar, vendor download): not served by Maven Central; one recognition result (the stand-in never makes one: there is no engine).
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
