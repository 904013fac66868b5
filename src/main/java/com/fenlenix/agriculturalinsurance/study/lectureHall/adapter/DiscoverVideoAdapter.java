/*
 * A ListView adapter for video entries. Each row shows a cover image, a title, a tag, a read count
 * and a rotated corner label whose size depends on the tag's length. Tapping a row opens
 * PlayVideoActivity with a bundle built from the item and a detail-page link. The tap then raises
 * the item's local read count by one and redraws the list so the new number shows at once. setData
 * swaps the backing list, and getData returns that same reference.
 */
package com.fenlenix.agriculturalinsurance.study.lectureHall.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.DensityUtils;
import com.fenlenix.agriculturalinsurance.common.view.RotateTextView;
import com.fenlenix.agriculturalinsurance.study.lectureHall.activity.PlayVideoActivity;
import com.fenlenix.agriculturalinsurance.study.lectureHall.bean.KnowTecBean;

import java.util.List;

public class DiscoverVideoAdapter extends BaseAdapter {
    private List<KnowTecBean.ResultBean> items;
    private Context context;

    public DiscoverVideoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, and getItemId always returns 0, so rows cannot be looked up through
        // these; the data is reached through getData.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DiscoverViewHolder holder;
        // The first time a row is built, its views are looked up and stored in the holder tag;
        // recycled rows read the holder back instead of searching again.
        if (convertView == null) {
            holder = new DiscoverViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_discover_video_layout, parent, false);
            holder.cover = (ImageView) convertView.findViewById(R.id.img);
            holder.title = (TextView) convertView.findViewById(R.id.txt_title);
            holder.type = (TextView) convertView.findViewById(R.id.type);
            holder.num = (TextView) convertView.findViewById(R.id.num);
            holder.rotate = (RotateTextView) convertView.findViewById(R.id.rotate);
            convertView.setTag(holder);
        } else {
            holder = (DiscoverViewHolder) convertView.getTag();
        }
        // items cannot be null here, because getCount reports zero rows for a null list and so no
        // row is requested.
        final KnowTecBean.ResultBean item = items.get(position);
        if (context != null) {
            Glide.with(context).load(item.getPic()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.zhanweitu_nongyezixun)).into(holder.cover);
        }
        if (!TextUtils.isEmpty(item.getTitle())) {
            holder.title.setText(item.getTitle());
        }
        holder.type.setText(item.getTag());
        // The count is turned into a String because setText with a bare int would treat it as a
        // resource id.
        holder.num.setText(item.getReadcount() + "");
        // The listener is attached again on every bind so that it captures the item now shown in
        // this recycled row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", item.getTitle());
                bundle.putString("videoUrl", item.getVideofile());
                bundle.putString("videoPic", item.getPic());
                bundle.putLong("time", item.getCreatetime());
                bundle.putInt("sid", item.getId());
                bundle.putString("pageTitle", "视频资料");
                bundle.putString("detailType", "视频资料");
                // For example, an item with id 42 gives baseUrl +
                // "/mobile/techdic/detail.shtml?id=42".
                bundle.putString("href", ApiConfig.baseUrl + "/mobile/techdic/detail.shtml?id=" + item.getId());
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(context, PlayVideoActivity.class);
                context.startActivity(intent);
                // Only the in-memory count changes; a count of 7 becomes 8, and
                // notifyDataSetChanged redraws the row with the new value.
                int number = item.getReadcount();
                item.setReadcount(++number);
                notifyDataSetChanged();
            }
        });
        String tag = item.getTag();
        // An empty tag hides the corner label, and a non-empty one is shown and styled by its
        // length.
        if (!TextUtils.isEmpty(tag)) {
            holder.rotate.setVisibility(View.VISIBLE);
            setRotateText(holder.rotate, tag);
        } else {
            holder.rotate.setVisibility(View.GONE);
        }
        return convertView;
    }


    public void setData(List<KnowTecBean.ResultBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<KnowTecBean.ResultBean> getData() {
        return items;
    }

    class DiscoverViewHolder {
        ImageView cover, badge;
        TextView title;
        TextView type;
        TextView num;
        RotateTextView rotate;
    }

    /**
     * Text size and padding are chosen by character count. Four characters give 8sp with left
     * padding -4dp and top padding 10dp. Three characters give 9sp, no left padding and top
     * padding 9dp. Two characters give 10sp, left padding 3dp and top padding 9dp. Any other
     * length keeps the size and padding the view already had, possibly from an earlier row.
     */
    public void setRotateText(RotateTextView rotateTextView, String text) {
        if (text.length() == 4) {
            int paddingLeft = DensityUtils.dp2px(context, -4);
            int paddingTop = DensityUtils.dp2px(context, 10);
            rotateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            rotateTextView.setPadding(paddingLeft, paddingTop, 0, 0);
        } else if (text.length() == 3) {
            int paddingLeft = 0;
            int paddingTop = DensityUtils.dp2px(context, 9);
            rotateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            rotateTextView.setPadding(paddingLeft, paddingTop, 0, 0);
        } else if (text.length() == 2) {
            int paddingLeft = DensityUtils.dp2px(context, 3);
            int paddingTop = DensityUtils.dp2px(context, 9);
            rotateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            rotateTextView.setPadding(paddingLeft, paddingTop, 0, 0);
        }
        rotateTextView.setText(text);
    }
}
