// Stand-in for iFlytek MSC speech SDK (Msc.jar, vendor download): not served by Maven Central; the answer to creating a recognizer.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
