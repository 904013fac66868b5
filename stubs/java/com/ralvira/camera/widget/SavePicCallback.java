// Stand-in for the com.ralvira.camera module (absent types, no public artifact): told whether a taken picture was saved (its path) or not (a message).
package com.ralvira.camera.widget;

public interface SavePicCallback {
    void onSuccess(String savedPath);

    void onFailure(String message);
}
