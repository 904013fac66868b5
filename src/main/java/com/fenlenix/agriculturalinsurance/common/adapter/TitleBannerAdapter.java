/*
 * Supplies banner pages that show a BannerBean's picture with an optional caption, using the
 * banner_image_title layout held by TitleBannerViewHolder. One Glide RequestManager is created
 * from the constructor's context and reused for every bind. onBindView loads the pic and shows the
 * title, and it hides the caption view when the title is empty or null.
 */
package com.fenlenix.agriculturalinsurance.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.bean.BannerBean;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;

public class TitleBannerAdapter extends BannerAdapter<BannerBean, TitleBannerViewHolder> {
    private final Context context;
    private final List<BannerBean> bannerList;
    private final RequestManager requestManager;

    public TitleBannerAdapter(Context context, List<BannerBean> bannerList) {
        super(bannerList);
        this.context = context;
        this.bannerList = bannerList;
        requestManager = Glide.with(this.context);
    }

    @Override
    public TitleBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new TitleBannerViewHolder(BannerUtils.getView(parent, R.layout.banner_image_title));
    }

    @Override
    public void onBindView(TitleBannerViewHolder holder, BannerBean data, int position, int size) {
        // The picture loads only when AndroidLifecycleUtils.canLoadImage(context) is true. The
        // title is set regardless.
        if (AndroidLifecycleUtils.canLoadImage(context)) {
            requestManager.load(data.getPic()).into(holder.image);
        }
        String title = data.getTitle();
        // TextUtils.isEmpty treats null and "" the same, so either one hides the caption. Setting
        // GONE also stops a recycled page from keeping an earlier title.
        if (!TextUtils.isEmpty(title)) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(title);
        } else {
            holder.title.setVisibility(View.GONE);
        }
    }
}
