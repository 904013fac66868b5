/*
 * Shows a list of image strings one per grid cell through ImageLoader. Tapping a cell opens
 * ImageGalleryActivity with every image and the tapped index. Cells are recycled through
 * ViewHolder tags, and the list can be replaced later with setImages.
 */
package com.fenlenix.agriculturalinsurance.mine.feedback.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.ImageGallery.ImageGalleryActivity;
import com.fenlenix.agriculturalinsurance.common.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个页面的九宫格
 */

public class GridImgStringAdapter extends BaseAdapter {
    public static final String TAG = "GridImageAdapter";

    private List<String> images;
    private Context context;


    public GridImgStringAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    /**
     * Leaves images null, so getCount reports 0 until setImages supplies a list.
     */
    public GridImgStringAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_single_image, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageLoader.displayImage(context, holder.image, images.get(position));

        // Rebound on every getView because a recycled cell would otherwise keep the listener, and
        // thus the position, of the row it showed before.
        bindClickListener(holder, position, images);
        return convertView;
    }

    private void bindClickListener(ViewHolder holder, final int position, final List<String> images) {
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the list into a String array for the gallery; the zero-length params
                // array only supplies the element type, so toArray allocates an array of the right
                // size.
                List<String> fbzps = new ArrayList<String>();
                String[] params = new String[0];

                for (int i = 0; i < images.size(); i++) {
                    fbzps.add(images.get(i));
                }
                ImageGalleryActivity.start(context.getApplicationContext(), fbzps.toArray(params), position);
            }
        });

    }

    public void setImages(List<String> newImages) {
        // A null argument is ignored and the previous list stays in place.
        if (newImages != null) {
            images = newImages;
            notifyDataSetChanged();
        }
    }


    static class ViewHolder {
        @BindView(R.id.iv_single)
        ImageView image;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
