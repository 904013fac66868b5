/*
 * Binds a list of video entries to list rows, reusing each inflated row through a ViewHolder that
 * is stored as the row's tag so that later binds skip the view lookups. setItems supplies the list
 * and triggers a redraw, and getCount reports zero until a list is set. Tapping a row copies the
 * entry's fields into Intent extras, starts PlayVideoActivity, then bumps the entry's read count
 * in memory and redraws so the row shows the new count. setStyledText sets the text size and
 * padding of a RotateTextView according to the text's length.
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

public class VideoListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds the caller's list by reference, so changes made to the beans here, such as the read
     * count, show up in that list. It is null until setItems runs.
     */
    private List<KnowTecBean.ResultBean> items;

    public VideoListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row before setItems
        // supplies data.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView)
        {
            holder = new ViewHolder();
            // Passing the parent with attachToRoot false gives the row its layout params without
            // adding it to the parent, which the list widget does itself.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_new_video_list_layout, parent,false);
            holder.thumbnail = convertView.findViewById(R.id.img);
            holder.titleView = convertView.findViewById(R.id.txt_title);
            holder.typeView = convertView.findViewById(R.id.type);
            holder.countView = convertView.findViewById(R.id.num);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position lies in 0..getCount()-1, so items is non-null here.
        final KnowTecBean.ResultBean item = items.get(position);

        if (context != null){
            //加载视频列表页面图片
            Glide.with(context).load(item.getPic()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.zhanweitu_nongyezixun))
                    .into(holder.thumbnail);
        }
        if (!TextUtils.isEmpty(item.getTitle())){
            holder.titleView.setText(item.getTitle());
        }
        holder.typeView.setText(item.getTag());
        // A read count of 12 displays as "12看过".
        holder.countView.setText(item.getReadcount()+"看过");

        // A new listener is set on every bind, so a recycled row always opens the entry it
        // currently shows, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The started activity receives these keys as extras. The id is sent twice, once
                // as "sid" and once inside the "href" query.
                Bundle bundle = new Bundle();
                bundle.putString("title",item.getTitle());
                bundle.putString("videoUrl",item.getVideofile());
                bundle.putString("videoPic",item.getPic());
                bundle.putLong("time",item.getCreatetime());
                bundle.putInt("sid",item.getId());
                bundle.putString("pageTitle","视频资料");
                bundle.putString("detailType","视频资料");
                // For id 42 this gives ApiConfig.baseUrl +
                // "/mobile/techdic/detail.shtml?id=42".
                bundle.putString("href",ApiConfig.baseUrl + "/mobile/techdic/detail.shtml?id="+item.getId());
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(context, PlayVideoActivity.class);
                context.startActivity(intent);
                //设置数据
                int readcount = item.getReadcount();
                // The increment runs after startActivity and changes the shared bean.
                // notifyDataSetChanged then rebinds the rows, so "12看过" becomes "13看过" without a
                // reload.
                item.setReadcount(readcount+1);
                notifyDataSetChanged();
            }
        });

        String type = item.getTag();

        return convertView;
    }

    /**
     * Caches one row's child views so getView finds them only when a row is first inflated.
     */
    class ViewHolder
    {
        TextView countView;
        ImageView thumbnail;
        TextView titleView;
        TextView typeView;
        ImageView icon;
    }

    public List<KnowTecBean.ResultBean> getItems() {
        return items;
    }

    /**
     * Swaps in the new list and redraws at once. Passing null empties the list.
     */
    public void setItems(List<KnowTecBean.ResultBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Only lengths 2, 3 and 4 change the size and padding, and longer text gets a smaller size: 2
     * chars give 10sp, 3 give 9sp, 4 give 8sp with a left padding of -4dp. Any other length only
     * sets the text, so the view keeps whatever size and padding it had. The text must be
     * non-null.
     */
    public void setStyledText(RotateTextView view, String text) {
        int left, top;
        if (text.length() == 4) {
            left = DensityUtils.dp2px(context, -4);
            top = DensityUtils.dp2px(context, 10);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            view.setPadding(left, top, 0, 0);
        } else if (text.length() == 3) {
            top = DensityUtils.dp2px(context, 9);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            view.setPadding(0, top, 0, 0);
        } else if (text.length() == 2) {
            left = DensityUtils.dp2px(context, 3);
            top = DensityUtils.dp2px(context, 9);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            view.setPadding(left, top, 0, 0);
        }
        view.setText(text);
    }
}
