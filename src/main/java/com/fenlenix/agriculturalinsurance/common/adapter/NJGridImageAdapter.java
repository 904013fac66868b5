/*
 * Shows images in a grid and opens a full-screen gallery when one is tapped. It keeps two lists.
 * imageList decides whether the grid has cells, feeds getItem and supplies the URLs handed to the
 * gallery. images, when set and long enough, takes precedence for what each cell displays.
 */
package com.fenlenix.agriculturalinsurance.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.ImageGallery.ImageGalleryActivity;
import com.fenlenix.agriculturalinsurance.common.view.AequilateImageView;

import java.util.ArrayList;
import java.util.List;

public class NJGridImageAdapter extends BaseAdapter {

    public static final String TAG = "GridImageAdapter";

    private Context context;

    private List<String> imageList;

    /**
     * A null argument is ignored, and the current list is kept.
     */
    public void setImageList(List<String> imageList) {
        if (imageList != null) {
            this.imageList = imageList;
            notifyDataSetChanged();
        }
    }

    private List<String> images;

    public List<String> getImages() {
        return images;
    }

    /**
     * Unlike setImageList, this accepts null, which makes every cell fall back to imageList for
     * display.
     */
    public void setImages(List<String> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public NJGridImageAdapter(Context context) {
        this.context = context;
    }

    public NJGridImageAdapter(Context context, List<String> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        // Reports two cells whenever imageList is set, whatever its length, and none when it is
        // null.
        return imageList == null ? 0 : 2;
    }

    @Override
    public Object getItem(int position) {
        // Throws if position is past the end of imageList.
        return imageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // 判断是否存在该view,
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_single_image, null);
            // 实例化holder
            holder = new ViewHolder(convertView);
            // 在view中设置holder
            convertView.setTag(holder);
        } else {
            // 取出保存的holder
            holder = (ViewHolder) convertView.getTag();
        }
        // 展示图片
        if (images != null && images.size() > position){
            // The image is center-cropped, with rz_mr_bg shown as a placeholder while it loads.
            com.bumptech.glide.Glide.with(context).load(images.get(position)).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.rz_mr_bg).centerCrop()).into(holder.image);
        }else {
            com.bumptech.glide.Glide.with(context).load(imageList.size() > position ? imageList.get(position) : "").apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.rz_mr_bg).centerCrop()).into(holder.image);
        }
        // The click always opens imageList's URLs, even when the cell displays an entry from
        // images.
        bindImageClick(holder, position, imageList);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_single)
        AequilateImageView image;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private void bindImageClick(final ViewHolder holder, final int position, final List<String> urls) {
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URLs are copied when the click happens, so the gallery gets the list's
                // contents at that moment.
                List<String> list = new ArrayList<String>();
                String[] array = {};//一定要有个初始否则报错
                for (int i = 0; i < urls.size(); i++) {
                    list.add(urls.get(i));
                }
                // toArray with a zero-length array returns a new String[] sized to the list. The
                // gallery is started from the application context and opens at this cell's
                // position.
                ImageGalleryActivity.start(context.getApplicationContext(), list.toArray(array), position);
            }
        });
    }


}
