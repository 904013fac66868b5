package com.ralvira.camera;

import com.ralvira.camera.widget.SavePicCallback;

/**
 * @description CameraController provide functions that used for manipulating camera
 */
public interface CameraController {

    /**
     * 開啟相機
     */
    public void open();

    /**
     * 拍攝照片
     */
    public boolean takePicture(final SavePicCallback savePicCallback);

    /**
     * 關閉相機
     */
    public void close();

    /**
     * 前後相機切換
     */
    public void switchCamera();

    /**
     * 獲取最大焦距
     */
    public int getMaxZoom();

    /**
     * 獲取當前焦距
     */
    public int getZoom();

    /**
     * 設置當前焦距
     */
    public void setZoom(int zoom);

}
