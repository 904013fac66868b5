package com.ralvira.camera;

/**
 * @description Callback of camera
 */
public interface CameraCallback {

}
