package com.ralvira.camera;

/**
 * @description camera的狀態感知
 */
public interface CameraLifecycle {

    /**
     * 開啟Camera硬體
     */
    void onStart();

    /**
     * 關閉Camera硬體
     */
    void onStop();

}
