// Stand-in for ImageEditLibrary (xinlan, module source): not served by Maven Central; a RecyclerView adapter of the sticker images in an assets folder that reports the tapped sticker's asset path.
package com.xinlan.imageeditlibrary.editimage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, String path);
    }

    private final Context context;
    private final List<String> paths = new ArrayList<>();
    private OnItemClickListener listener;

    public StickerAdapter(Context context) {
        this.context = context;
    }

    /** Adds every file of the given assets folder, as "folder/name" paths. */
    public void addStickerImages(String folderPath) {
        try {
            String[] names = context.getAssets().list(folderPath);
            if (names != null) {
                for (String name : names) {
                    paths.add(folderPath + "/" + name);
                }
            }
        } catch (IOException e) {
            // No such folder: no stickers.
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final String path = paths.get(position);
        ImageView image = (ImageView) holder.itemView;
        image.setImageBitmap(load(path));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, path);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    private Bitmap load(String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
