/*
 * Shows banner pages of three kinds chosen per BannerBean: a video player with a thumbnail, a
 * plain picture, or a text title. getItemViewType picks the kind from which fields are filled, and
 * onCreateHolder inflates the matching layout and holder. onBindView casts the holder back by its
 * view type and fills it, prefixing relative pic and video paths with ApiConfig.MEDIA_BASE_URL.
 */
package com.fenlenix.agriculturalinsurance.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.bean.BannerBean;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;

public class MixedBannerAdapter extends BannerAdapter<BannerBean, RecyclerView.ViewHolder> {
    private Context context;

    public MixedBannerAdapter(Context context, List<BannerBean> data) {
        super(data);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // getRealPosition maps the banner's adapter position to the bean's index in the data list
        // before the fields are checked.
        BannerBean data = getData(getRealPosition(position));
        // Video takes precedence. A bean with both video and pic is type 2, one with only pic is
        // type 1, and one with neither is type 3, the title page.
        if (!TextUtils.isEmpty(data.getVideo())) {
            return 2;
        } else if (!TextUtils.isEmpty(data.getPic())) {
            return 1;
        } else {
            return 3;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:
                return new VideoViewHolder(BannerUtils.getView(parent, R.layout.banner_video));
            case 1:
                return new ImageViewHolder(BannerUtils.getView(parent, R.layout.banner_image));
            case 3:
                return new TitleViewHolder(BannerUtils.getView(parent, R.layout.banner_title));
            // Unknown types fall back to the image layout, although getItemViewType only ever
            // returns 1, 2 or 3.
            default:
                return new ImageViewHolder(BannerUtils.getView(parent, R.layout.banner_image));
        }
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, BannerBean data, int position, int size) {
        int itemViewType = holder.getItemViewType();
        String pic = data.getPic();
        // A pic such as "img/a.jpg" becomes MEDIA_BASE_URL + "img/a.jpg". Anything starting with
        // "http" is used as it is, and an empty or null value is left unchanged.
        if (!TextUtils.isEmpty(pic) && !pic.startsWith("http")) {
            pic = ApiConfig.MEDIA_BASE_URL + pic;
        }
        switch (itemViewType) {
            case 2:
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                // On video pages the pic is loaded into videoPlayer.thumbImageView, and only when
                // AndroidLifecycleUtils.canLoadImage(context) is true.
                if (AndroidLifecycleUtils.canLoadImage(context)) {
                    Glide.with(context).load(pic)
                            .apply(new RequestOptions().error(R.drawable.zhanweitu_nongyezixun)).into(videoViewHolder.videoPlayer.thumbImageView);
                }
                String video = data.getVideo();
                if (!TextUtils.isEmpty(video) && !video.startsWith("http")) {
                    video = ApiConfig.MEDIA_BASE_URL + video;
                }
                // The player gets the prefixed video URL and a single space as its title.
                videoViewHolder.videoPlayer.setUp(video, " ");
                break;
            case 1:
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                if (AndroidLifecycleUtils.canLoadImage(context)) {
                    Glide.with(context).load(pic)
                            .apply(new RequestOptions().error(R.drawable.zhanweitu_nongyezixun)).into(imageViewHolder.imageView);
                }
                break;
            case 3:
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                // Type 3 beans have neither video nor pic, so only their title is shown.
                titleViewHolder.title.setText(data.getTitle());
                break;
            default:
                break;
        }
    }

}
