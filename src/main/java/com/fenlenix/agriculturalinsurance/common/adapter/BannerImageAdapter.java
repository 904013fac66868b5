/*
 * Supplies banner pages that each show one BannerBean picture. onCreateHolder builds a bare
 * ImageView that fills the page and is center-cropped, then wraps it in an ImageViewHolder.
 * onBindView loads the bean's pic into that view through a single Glide RequestManager.
 */
package com.fenlenix.agriculturalinsurance.common.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.fenlenix.agriculturalinsurance.common.bean.BannerBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;

public class BannerImageAdapter extends BannerAdapter<BannerBean, ImageViewHolder> {
    private final Context context;
    private final RequestManager requestManager;

    public BannerImageAdapter(Context context, List<BannerBean> bannerList) {
        super(bannerList);
        this.context = context;
        // The manager is created once from the constructor's context, so every page bind reuses it
        // rather than calling Glide.with again.
        requestManager = Glide.with(context);
    }

    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // ImageViewHolder casts its root view straight to ImageView, so the view passed here has
        // to be the ImageView itself.
        return new ImageViewHolder(imageView);
    }

    @Override
    public void onBindView(ImageViewHolder holder, BannerBean data, int position, int size) {
        // The image is requested only when AndroidLifecycleUtils.canLoadImage(context) returns
        // true. Otherwise nothing is loaded into the view.
        if (AndroidLifecycleUtils.canLoadImage(context)) {
            requestManager.load(data.getPic()).into(holder.imageView);
        }
    }
}
