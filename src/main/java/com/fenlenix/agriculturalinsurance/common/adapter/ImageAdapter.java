/*
 * Shows a grid of local image paths in a RecyclerView, optionally followed by an add tile, and
 * routes taps to the photo picker, a full-screen preview or deletion. The adapter keeps the list
 * it was given and changes it in place, so deletions show up in the caller's list. currentCount
 * tracks how many more photos the picker may return; deletions recompute it and setCurrentCount
 * overrides it. Each ViewHolder forwards clicks through an OnItemActionListener built in
 * onCreateViewHolder, which reads the adapter's current list, so positions are resolved at click
 * time.
 */
package com.fenlenix.agriculturalinsurance.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.home.qa.activity.AskActivity;

import java.io.File;
import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    private ArrayList<String> images;
    private Context context;
    private Activity activity;
    private int maxCount; // 最多能选多少张
    private int currentCount; // 当前最多可以选多少张
    /**
     * When false no add tile is shown, and deletions are reported through onImagesChangedListener.
     */
    private boolean showAddButton;

    /**
     * Public as well as settable through setOnImagesChangedListener; it is called only from
     * onDelete, and only when showAddButton is false.
     */
    public OnImagesChangedListener onImagesChangedListener;

    /**
     * @param images        数据来源
     * @param maxCount      最多能选多少张
     * @param showAddButton 是否显示添加按钮
     */
    public ImageAdapter(ArrayList<String> images, Context context, Activity activity, int maxCount, boolean showAddButton) {
        this.images = images;
        this.context = context;
        this.activity = activity;
        this.maxCount = maxCount;
        this.showAddButton = showAddButton;
        // Starts at the full allowance; it is recomputed only after a delete or through
        // setCurrentCount.
        this.currentCount = maxCount;
    }

    @Override
    public int getItemCount() {
        if (showAddButton) {
            if (images.size() == maxCount) {
                return images.size();
            } else {
                return images.size() + 1;
            }
        } else {
            return images.size();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_preview_image, null, false);
        // One listener per holder; it closes over the adapter, so it always acts on the current
        // images list and fields.
        return new ViewHolder(view, new OnItemActionListener() {
            @Override
            public void onDelete(int position) {
                // getAdapterPosition returns NO_POSITION while the item is being removed or before
                // layout, so such a tap is dropped.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // remove(Object) drops the first entry equal to the path at this position, so with
                // duplicate paths the earliest copy is the one removed.
                images.remove(images.get(position));
                if (!showAddButton && null != onImagesChangedListener) {
                    onImagesChangedListener.onImagesChanged(images);
                }
                // Recomputes the picker allowance from what remains; for example, maxCount 9 with
                // 2 images left gives 7.
                currentCount = maxCount - images.size();
                // A full refresh is needed because removing a tile also shifts the add tile, which
                // can reappear once the count drops below maxCount.
                notifyDataSetChanged();
                // After the last image goes, a host whose simple class name matches AskActivity is
                // told to refresh its photo area; the cast is applied to context.
                if (images.size() == 0 && activity.getClass().getSimpleName()
                        .equals(AskActivity.class.getSimpleName())) {
                    ((AskActivity) context).updatePhotoVisibility();
                }
            }

            @Override
            public void onPreview(int position) {
                // Index images.size() is the add tile. Tapping it opens the picker limited to
                // currentCount photos with request code 233 on activity, while any other index
                // opens a preview of all images starting at that one.
                if (position == images.size()) {
                    me.iwf.photopicker.PhotoPicker.builder().setPhotoCount(currentCount)
                            .setShowCamera(true)
                            .setShowGif(true)
                            .setPreviewEnabled(false)
                            .start(activity,233);
                } else {
                    me.iwf.photopicker.PhotoPreview.builder()
                            .setPhotos(images)
                            .setCurrentItem(position)
                            .start(activity);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // 如果实际的图片数量大于position，说明当前position对应的是图片
        if (images.size() > position) {
            holder.iv_delete.setVisibility(View.VISIBLE);
            // 加载图片
            if (!TextUtils.isEmpty(images.get(position))) {
                Uri uri = Uri.fromFile(new File(images.get(position)));
                if (me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(context)) {
                    if (context != null) {
                        // Loads the file URI center-cropped, with a placeholder while loading and
                        // a broken-image icon on failure; thumbnail(0.1f) first shows a tenth-size
                        // version.
                        com.bumptech.glide.Glide.with(context)
                                .load(uri)
                                .apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.drawable.__picker_ic_photo_black_48dp).error(R.drawable.__picker_ic_broken_image_black_48dp))
                                .thumbnail(0.1f)
                                .into(holder.iv_preview);
                    }
                }
            }
        } else { // 加载图片结束，这里为添加图片，添加图片没有删除按钮
            // The delete icon is hidden explicitly because a recycled holder may come from an
            // image row where it was visible.
            holder.iv_delete.setVisibility(View.GONE);
            holder.iv_preview.setImageResource(R.drawable.tianjia_icon);
        }
    }

    /**
     * Holder for one tile; it is also the click listener for both of its ImageViews and passes the
     * current adapter position on.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_preview)
        ImageView iv_preview;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;

        OnItemActionListener itemListener;

        public ViewHolder(@NonNull View itemView, OnItemActionListener listener) {
            super(itemView);
            // Binding must happen before the click listeners are set, since it fills iv_preview
            // and iv_delete.
            ButterKnife.bind(this, itemView);
            itemListener = listener;
            iv_preview.setOnClickListener(this);
            iv_delete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_preview:
                    itemListener.onPreview(getAdapterPosition());
                    break;
                case R.id.iv_delete:
                    itemListener.onDelete(getAdapterPosition());
                    break;
            }
        }
    }

    /**
     * Lets the host set the picker allowance; otherwise deletions keep it at maxCount minus the
     * images left.
     */
    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    // 只有非添加页需要有此回调
    public interface OnImagesChangedListener {
        /**
         * Receives the same list object the adapter holds, after an image has been removed.
         */
        void onImagesChanged(ArrayList<String> images);
    }

    public void setOnImagesChangedListener(OnImagesChangedListener onImagesChangedListener) {
        this.onImagesChangedListener = onImagesChangedListener;
    }

    /**
     * Implemented once per holder in onCreateViewHolder; the positions passed in come from
     * getAdapterPosition.
     */
    public interface OnItemActionListener {
        void onDelete(int position);

        void onPreview(int position);
    }

}
