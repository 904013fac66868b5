/*
 * Shows avatar images from a list of URL strings as overlapping round images inside a PileView,
 * keeping at most a given number of them. The constructor inflates the layout into this view, and
 * ButterKnife then fills pileView. setAvertImages clears pileView and inflates one
 * QMUIRadiusImageView per kept URL. Each image is loaded with Glide and shows a fallback drawable
 * if loading fails.
 */
package com.fenlenix.agriculturalinsurance.common.view.pileAvatar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;

import java.util.List;

/**
 * 堆叠的Avatar头像
 */
public class PileAvatarsView extends LinearLayout {
    @BindView(R.id.pile_view)
    PileView pileView;
    public static final int defaultImageCount = 3;
    private Context context = null;


    public PileAvatarsView(Context context) {
        this(context, null);
        this.context = context;
    }


    public PileAvatarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with this view as root attaches the layout and returns this view, so the bind
        // call below fills this view's own fields.
        View view = layoutInflater.inflate(R.layout.layout_group_pile_avert, this);
        ButterKnife.bind(view);
    }

    /**
     * 设置头像图片。默认显示3位头像
     */
    public void setAvertImages(List<String> images){
        setAvertImages(images, defaultImageCount);
    }

    /**
     * 设置头像图片。
     * @param images   图片集合。
     * @param maxCount 显示图片的最大张数
     */
    public void setAvertImages(List<String> images, int maxCount) {
        List<String> showImages;
        // Keeps the last maxCount URLs: with 5 images and maxCount 3, subList(2, 5) keeps indices
        // 2 to 4, while a maxCount of 0 leaves nothing to show.
        if (images.size() > maxCount) {
            showImages = images.subList(images.size() - maxCount, images.size());
        } else {
            showImages = images;
        }
        // Clearing first makes repeated calls replace the avatars rather than add to them.
        pileView.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);

        for (int i = 0; i < showImages.size(); i++) {
            QMUIRadiusImageView Iv = (QMUIRadiusImageView) layoutInflater.inflate(R.layout.item_group_round_avatar, pileView, false);
            // Without a context the image view is still added, but it stays empty.
            if(this.context!=null) {
                Glide.with(this.context).load(showImages.get(i))
                        .apply(new RequestOptions().error(R.drawable.nongjirenyuan_tx_icon))
                        .into(Iv);
            }
            pileView.addView(Iv);
        }
    }
}
