/*
 * Feeds a grid of recognition categories, each cell showing a name and a cover picture, and starts
 * DiseaseListActivity with the tapped item's id and name. setItems replaces the list and redraws
 * the grid; before that the grid is empty. Cells reuse recycled views, with a ViewHolder kept in
 * each view's tag so the view lookups run once per view.
 */
package com.fenlenix.agriculturalinsurance.study.recognize.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.study.recognize.activity.DiseaseListActivity;
import com.fenlenix.agriculturalinsurance.study.recognize.bean.ImgRecognitionGridBean;

import java.util.List;

/**
 * 图像识别grid适配器
 */
public class ImageRecognitionGvAdapter extends BaseAdapter {

    private Context context;
    private List<ImgRecognitionGridBean> items;

    public ImageRecognitionGvAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid can be attached before data arrives.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled cell is available, so a new one is inflated and its
        // holder stored in its tag; otherwise the stored holder is reused.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_grid_kantushibing_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.txtName.setText(items.get(position).getName());
        Glide.with(context).load(String.valueOf(items.get(position).getCoverPic()))
                .apply(new RequestOptions().placeholder(R.drawable.zanwutupian_gb_bg))
                .into(viewHolder.img);
        //设置点击事件
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // items is read when the cell is tapped, not when it is bound, using the position
                // captured from getView.
                context.startActivity(new Intent(context, DiseaseListActivity.class)
                        .putExtra("id", items.get(position).getId())
                        .putExtra("name", items.get(position).getName()));
            }
        });
        return convertView;
    }

    public List<ImgRecognitionGridBean> getItems() {
        return items;
    }

    public void setItems(List<ImgRecognitionGridBean> items) {
        // Keeps the caller's list itself and redraws every cell.
        this.items = items;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.txt_name)
        TextView txtName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
