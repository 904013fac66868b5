/*
 * Drives a grid of picked image paths that ends in an add tile until the list reaches maxCount.
 * getItemCount and onBindViewHolder use the same size-versus-maxCount test to decide whether the
 * last cell is the add tile. Both the image and delete views carry their holder as a tag, and the
 * single onClick reads it back to send an item, delete or add action to the OnImageActionListener.
 * imagePaths is shared by reference with callers through the constructor, getImagePaths and
 * setImagePaths.
 */
package com.fenlenix.agriculturalinsurance.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenix.agriculturalinsurance.R;

import java.util.ArrayList;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ItemViewHolder> implements View.OnClickListener {

    private Context context;
    private ArrayList<String> imagePaths;
    private LayoutInflater inflater;

    /**
     * The default cap is 3 images. setMaxCount does not call notifyDataSetChanged, so the cell
     * count only follows a new cap on the next refresh.
     */
    private int maxCount = 3;

    private OnImageActionListener listener;

    public void setOnImageActionListener(OnImageActionListener action) {
        this.listener = action;
    }

    /**
     * This constructor leaves imagePaths null, so getItemCount returns 0 until setImagePaths
     * supplies a list.
     */
    public ImageGridAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public ImageGridAdapter(ArrayList<String> paths, Context context) {
        this.imagePaths = paths;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public ArrayList<String> getImagePaths() {
        return this.imagePaths;
    }

    @Override
    public int getItemCount() {
        if (imagePaths == null){
            return 0;
        }
        // With maxCount 3, two paths give 3 cells (two images plus the add tile), and three paths
        // also give 3 cells, with no add tile.
        if (imagePaths.size() < maxCount) {
            return imagePaths.size() + 1;
        } else {
            return maxCount;
        }
    }

    @Override
    public void onClick(View v) {
        ItemViewHolder holder = (ItemViewHolder) v.getTag();
        // The tag is the ItemViewHolder stored in onBindViewHolder. The listener is called without
        // a null check, so it must be set before the first click.
        int position = holder.getLayoutPosition();
        switch (v.getId()) {
            case R.id.img_item_rv_test_activity://整个item点击
                if (imagePaths.size() == maxCount) {//已到最大值，不需要做添加操作了，所有只做点击动作
                    listener.onItemClick(v, position);
                } else if (position < imagePaths.size()) {//没到最大值，处理点击动作
                    listener.onItemClick(v, position);
                } else {//没到最大值，处理添加事件
                    listener.onAddClick(v);
                }
                break;
            case R.id.img_delete_item_rv_test_activity://删除按钮点击
                // The adapter does not remove the path itself. Any change to imagePaths must be
                // followed by setImagePaths or a notify call before the grid redraws.
                listener.onDeleteClick(v, position);
                break;
        }
    }

    public void setMaxCount(int maxCount)
    {
        this.maxCount = maxCount;
    }

    public void setImagePaths(ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_rv_test_activity, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int i) {
        // With no context the bind is skipped entirely, and the recycled cell keeps whatever it
        // showed before.
        if (null == context) return;
        if (imagePaths.size() < maxCount) {
            //如果当前position（显示内容的下标，从0开始）比数据源数量小，则显示数据，否则显示一张添加图片
            if (i < imagePaths.size()) {
                // thumbnail(0.1f) first shows a copy at one tenth of the resolution while the full
                // image loads.
                Glide.with(context).load(imagePaths.get(i)).thumbnail(0.1f).into(holder.imageView);
                holder.deleteView.setVisibility(View.VISIBLE);
            } else {
                holder.deleteView.setVisibility(View.GONE);
                Glide.with(context).load(R.drawable.tianjia_icon).into(holder.imageView);
            }
        } else {
            // At the cap getItemCount equals imagePaths.size(), so every index is a real path and
            // each cell shows its image and delete button.
            holder.deleteView.setVisibility(View.VISIBLE);
            Glide.with(context).load(imagePaths.get(i)).thumbnail(0.1f).into(holder.imageView);
        }
        //把holder作为tag，点击时据此取得位置
        holder.imageView.setTag(holder);
        holder.imageView.setOnClickListener(this);
        holder.deleteView.setTag(holder);
        holder.deleteView.setOnClickListener(this);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private ImageView deleteView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_item_rv_test_activity);
            deleteView = (ImageView) itemView.findViewById(R.id.img_delete_item_rv_test_activity);
        }
    }

    public interface OnImageActionListener {
        void onItemClick(View view, int position);

        void onDeleteClick(View view, int position);

        void onAddClick(View view);
    }
}
