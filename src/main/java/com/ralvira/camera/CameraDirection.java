/*
 * Lists the back and front cameras and steps between them in declaration order, wrapping from the
 * last one back to the first.
 */
package com.ralvira.camera;

public enum CameraDirection {
    CAMERA_BACK,
    CAMERA_FRONT;

    public CameraDirection next() {
        int next = (this.ordinal() + 1) % (CameraDirection.values().length);
        CameraDirection direction = CameraDirection.values()[next];
        return direction;
    }

    public static CameraDirection fromIndex(int id) {
        CameraDirection direction = CameraDirection.values()[id];
        return direction;
    }
}
