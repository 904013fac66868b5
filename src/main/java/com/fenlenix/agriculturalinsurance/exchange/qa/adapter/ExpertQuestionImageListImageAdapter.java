/*
 * Fills a non-scrolling grid with one image cell per entry in pics. Each cell shows the thumbnail
 * from smallPics when that list is non-empty and the full-size path otherwise. pics alone decides
 * the cell count and the click targets, while smallPics only changes which URL each cell loads.
 * Tapping a cell opens ImageGalleryActivity over all full-size paths, starting at the tapped
 * index. Both row adapters create one of these per bound row and call setSmallPics right after
 * construction.
 */
package com.fenlenix.agriculturalinsurance.exchange.qa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.ImageGallery.ImageGalleryActivity;
import com.fenlenix.agriculturalinsurance.exchange.qa.bean.ATHomeResponse;
import com.fenlenix.agriculturalinsurance.exchange.qa.bean.ExpertQusetionListBean;

import java.util.ArrayList;
import java.util.List;

public class ExpertQuestionImageListImageAdapter extends BaseAdapter {

    public static final String TAG = "GridImageAdapter";
    private Context context;
    /**
     * Drives getCount, getItem and the gallery list. It may stay null after the one-argument
     * constructor, and getCount then reports 0.
     */
    private List<ATHomeResponse.OnetomoreBean.PicsBean> pics;
    /**
     * When non-empty, it must hold at least as many entries as pics, because getView reads it at
     * the same position.
     */
    private List<ExpertQusetionListBean.ExpertQusetionListResultBean.SmallPicBean> smallPics;

    public ExpertQuestionImageListImageAdapter(Context context) {
        this.context = context;
    }

    public ExpertQuestionImageListImageAdapter(Context context, List<ATHomeResponse.OnetomoreBean.PicsBean> pics) {
        this.context = context;
        this.pics = pics;
    }

    public void setPics(List<ATHomeResponse.OnetomoreBean.PicsBean> pics) {
        // Null is ignored and the current pictures stay.
        if (pics == null) {
            return;
        }
        this.pics = pics;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pics == null ? 0 : pics.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws if pics is null or the position is out of range.
        return pics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the cell gets no layout params from the grid.
            convertView = View.inflate(context, R.layout.item_single_image, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null or an empty thumbnail list both fall back to the full-size path for this cell.
        if (smallPics==null||smallPics.size() == 0) {
            Glide.with(context)
                    .load(pics.get(position).getPath())
                    .apply(new RequestOptions().placeholder(R.drawable.zanwutupian_gb_bg).centerCrop())
                    .into(holder.image);
        } else {
            Glide.with(context)
                    .load(smallPics.get(position).getPath())
                    .apply(new RequestOptions().placeholder(R.drawable.zanwutupian_gb_bg).centerCrop())
                    .into(holder.image);
        }
        // The listener is rebound on every getView, so a reused cell opens the gallery at its new
        // position.
        bindImageClick(holder, position, pics);

        return convertView;
    }

    /**
     * 点击图片浏览
     */
    private void bindImageClick(final ViewHolder holder, final int position,
                                final List<ATHomeResponse.OnetomoreBean.PicsBean> pics) {
        holder.image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Paths are collected at click time. For example, with three pictures a tap on the
                // second cell opens the gallery on index 1 of three full-size paths, even when
                // thumbnails are shown.
                List<String> list = new ArrayList<String>();
                for (int i = 0; i < pics.size(); i++) {
                    list.add(pics.get(i).getPath());
                }
                ImageGalleryActivity.start(context.getApplicationContext(), list.toArray(new String[0]), position);
            }
        });
    }

    public List<ExpertQusetionListBean.ExpertQusetionListResultBean.SmallPicBean> getSmallPics() {
        return smallPics;
    }

    public void setSmallPics(List<ExpertQusetionListBean.ExpertQusetionListResultBean.SmallPicBean> smallPics) {
        // There is no null check here. Null simply switches the cells back to full-size paths.
        this.smallPics = smallPics;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.iv_single)
        ImageView image;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
