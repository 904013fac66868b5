// Stand-in for the com.ralvira.camera module (absent types, no public artifact): plain; the camera core's set-up calls do nothing (no camera is opened).
package com.ralvira.camera.util;

public class CameraCore {

    public static void init() {
    }

    public static void setPreviewSize(int width, int height) {
    }
}
