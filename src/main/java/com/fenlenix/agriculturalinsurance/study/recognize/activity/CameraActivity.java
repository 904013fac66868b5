/*
 * Opens the system camera once. When a photo comes back, it saves the thumbnail bitmap from the
 * result extras to a cache file through BitmapUtil. It then starts RecognitionResultsActivity,
 * passing FLAG on unchanged and the file path as imgUri. The activity finishes itself in every
 * outcome, so it never stays on screen.
 */
package com.fenlenix.agriculturalinsurance.study.recognize.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.fenlenix.agriculturalinsurance.common.utils.BitmapUtil;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;

import java.io.File;

/**
 * 拍照识别的拍照页：用系统相机拍一张，交给识别结果页。
 * 传入的FLAG（水果、虫害、植物）原样交给识别结果页，图片路径放在imgUri
 */
public class CameraActivity extends AppCompatActivity {
    private static final int REQUEST_TAKE_PHOTO = 301;
    private int flag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the caller sent no FLAG, the default is fruit recognition.
        flag = getIntent().getIntExtra("FLAG", ImageRecognitionActivity.FRUIT_FLAG);
        // The camera is launched only on first creation, so a recreated activity, for example
        // after rotation, does not open a second camera.
        if (savedInstanceState == null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // When no app can handle image capture, the user sees a toast and the screen closes.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, REQUEST_TAKE_PHOTO);
            } else {
                ToastUtil.showShort(this, "无法打开相机");
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK && data != null
                && data.getExtras() != null) {
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            File file = BitmapUtil.saveToCacheFile(bitmap);
            // A null file means saving failed, and the result screen is not started.
            if (file != null) {
                startActivity(new Intent(this, RecognitionResultsActivity.class)
                        .putExtra("FLAG", flag)
                        .putExtra("imgUri", file.getPath()));
            } else {
                ToastUtil.showShort(this, "拍照失败");
            }
        }
        // The activity finishes after every result, including a cancelled capture and other
        // request codes, so the user returns to the screen that opened it.
        finish();
    }
}
