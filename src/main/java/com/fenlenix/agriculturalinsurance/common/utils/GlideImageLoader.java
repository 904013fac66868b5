/*
 * Gives the banner an image loader whose single override loads each path into its ImageView, using
 * the application context rather than the context passed in.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.fenlenix.agriculturalinsurance.R;
import com.youth.banner.loader.ImageLoader;

import d.c.a.d_2;
import d.c.a.s.h_2;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void a(Context context, Object path, ImageView imageView) {
        // 将 path 加载到 imageView，rz_mrx_bg 作默认图
        d_2.f(context.getApplicationContext()).a(path) .a(new h_2().b(R.drawable.rz_mrx_bg)).b(0.1f).a(imageView);
    }

}
