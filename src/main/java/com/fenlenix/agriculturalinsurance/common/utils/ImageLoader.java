/*
 * Glide-based image loading with a role-dependent default avatar, plus a helper that draws a
 * watermark bitmap onto a copy of a photo.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;

/**
 * 图片加载与水印
 */
public class ImageLoader {

    public static void displayImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载头像；没有或加载失败时按角色显示默认头像：30001 专家（type 1）或农技人员，其他为一般用户
     */
    public static void loadAvatar(Context context, ImageView imageView, String url, int typeId, int roleId) {
        int avatar = roleId != 30001 ? R.drawable.yibanyonghu_tx_icon
                : typeId == 1 ? R.drawable.zhuanjia_tx_icon : R.drawable.nongjirenyuan_tx_icon;
        // The same drawable serves as the placeholder while loading and as the error image, so the
        // default shows until a real avatar arrives.
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(avatar).error(avatar)).into(imageView);
    }

    /**
     * 在原图右下角画上水印，右边距和下边距以 dp 计
     */
    public static Bitmap addWatermark(Context context, Bitmap src, Bitmap watermark, int paddingRight, int paddingBottom) {
        if (src == null) {
            return null;
        }
        // Copying into a mutable ARGB_8888 bitmap leaves src untouched and gives the Canvas
        // something it can draw on.
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        if (watermark != null) {
            Canvas canvas = new Canvas(result);
            // Padding is converted to pixels. A 1000 px wide image with a 200 px watermark and 10
            // dp at density 2 puts the watermark's left edge at 1000 - 200 - 20 = 780.
            canvas.drawBitmap(watermark,
                    result.getWidth() - watermark.getWidth() - DensityUtils.dp2px(context, paddingRight),
                    result.getHeight() - watermark.getHeight() - DensityUtils.dp2px(context, paddingBottom), null);
        }
        return result;
    }
}
