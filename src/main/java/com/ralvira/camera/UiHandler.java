/*
 * Turns save results for a CameraContainer into gallery entries and callback calls: what 1 carries
 * the saved path under "save_img_path" and what -1 reports a failure. Both paths read the
 * container's activity and SavePicCallback when the message is handled.
 */
package com.ralvira.camera;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import com.ralvira.camera.util.Logger;
import com.ralvira.camera.widget.CameraContainer;
import com.ralvira.camera.widget.SavePicCallback;

import java.lang.ref.SoftReference;

public class UiHandler extends Handler {

    /**
     * A soft reference, so the handler does not keep the container strongly reachable;
     * handleMessage checks it for null before use.
     */
    private SoftReference<CameraContainer> containerRef;

    private String tag = "UIHandler";

    public UiHandler(CameraContainer cameraContainer) {
        containerRef = new SoftReference<>(cameraContainer);
    }

    private void saveToGallery(Activity activity, String savedFilePath) {
        ContentValues values = new ContentValues();
        ContentResolver resolver = activity.getContentResolver();
        values.put(MediaStore.Images.ImageColumns.DATA, savedFilePath);
        // The title is the text after the last slash, so "/x/photos/a.jpg" gives "a.jpg"; with no
        // slash, lastIndexOf is -1 and the whole path is used.
        values.put(MediaStore.Images.ImageColumns.TITLE, savedFilePath.substring(savedFilePath.lastIndexOf("/") + 1));
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
     }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        CameraContainer cameraContainer = containerRef.get();
        // Messages that arrive after the container or its activity is gone are dropped without
        // calling the callback.
        if (cameraContainer == null) {
            return;
        }
        Activity activity = cameraContainer.getActivity();
        if (activity == null) {
            return;
        }
        Bundle bundle = msg.getData();
        if (bundle == null) {
            return;
        }
        SavePicCallback callback = cameraContainer.getSavePicCallback();
        switch (msg.what) {
            case 1:
                Logger.log(tag, "存储成功，打开第二个界面展示照片");
                String savedFilePath = bundle.getString("save_img_path");
                // An empty path returns early: nothing is inserted and the callback is not told.
                if (savedFilePath.isEmpty()) {
                    return;
                }
                saveToGallery(activity, savedFilePath);
                if (callback != null) {
                    callback.onSuccess(savedFilePath);
                }
                break;
            case -1:
                if (callback != null) {
                    callback.onFailure("失败");
                }
                break;
        }

    }
}
