/*
 * Template activity for image preview screens. onCreate calls the hooks in a fixed order, and
 * subclasses override the ones they need plus getLayoutId.
 */
package com.fenlenix.agriculturalinsurance.common.utils.ImageGallery;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * 图片预览界面的基类：先设置窗口，再读取参数（参数不合法时直接关闭），然后加载布局、初始化控件和数据
 */
public abstract class PhotoBaseActivity extends AppCompatActivity {
    private RequestManager imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        Bundle bundle = getIntent().getExtras();
        // Absent extras, or initArgs returning false, close the screen before setContentView, so
        // initViews and setupViews never run.
        if (bundle == null || !initArgs(bundle)) {
            finish();
            return;
        }
        setContentView(getLayoutId());
        initViews();
        setupViews();
    }

    protected abstract int getLayoutId();

    protected void initWindow() {
    }

    protected boolean initArgs(Bundle bundle) {
        return true;
    }

    protected void initViews() {
    }

    protected void setupViews() {
    }

    /**
     * 与本界面生命周期绑定的图片加载器
     */
    public synchronized RequestManager getImageLoader() {
        // Created on first use and then reused; Glide.with(this) ties the requests to this
        // activity's lifecycle.
        if (imageLoader == null) {
            imageLoader = Glide.with(this);
        }
        return imageLoader;
    }
}
