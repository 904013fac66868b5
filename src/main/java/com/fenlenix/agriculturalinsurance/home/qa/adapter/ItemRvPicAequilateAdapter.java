/*
 * Shows up to three image thumbnails in a RecyclerView and opens a full-screen gallery of a longer
 * image list when one is tapped. onCreateViewHolder inflates each row, and onBindViewHolder loads
 * the preview URL into it with Glide and registers the adapter as its click listener. onClick maps
 * the tapped row back to an index in the full list. Both paths turn relative paths into absolute
 * URLs by prefixing ApiConfig.baseUrl.
 */
package com.fenlenix.agriculturalinsurance.home.qa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.MyApplication;
import com.fenlenix.agriculturalinsurance.common.utils.ImageGallery.ImageGalleryActivity;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.view.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

public class ItemRvPicAequilateAdapter extends RecyclerView.Adapter<ItemRvPicAequilateAdapter.ViewHolder>
implements View.OnClickListener {
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_rv_pic_aequilate)
        ImageView mIv;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Created from the constructor's context, so image loads follow that context's lifecycle.
     */
    private final RequestManager requestManager;
    private Context context;
    private LayoutInflater inflater;
    private List<String> allImageUrls = new ArrayList<>();//图片预览全部图片地址
    private List<String> previewUrls = new ArrayList<>();//可能值前3个

    /**
     * Both lists are kept by reference, not copied, so later changes to the caller's lists show
     * through here and replace the empty field initializers.
     */
    public ItemRvPicAequilateAdapter(Context ctx, List<String> allImageUrls, List<String> imageUrl) {
        this.context = ctx;
        this.allImageUrls = allImageUrls;
        this.previewUrls = imageUrl;
        this.inflater = LayoutInflater.from(context);
        this.requestManager = Glide.with(ctx);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String Url = previewUrls.get(position);
        if (Url != null) {
            // A path such as "/upload/a.jpg" becomes ApiConfig.baseUrl + "/upload/a.jpg"; any
            // string that already contains a scheme is loaded as is.
            if (!Url.contains("http://") && !Url.contains("https://")) {
                Url = ApiConfig.baseUrl + Url;
            }
            requestManager.load(Url)
                    .apply(new RequestOptions().transform(new RoundedCornersTransform(context, 5))
                            .error(R.drawable.zhanweitu_nongyezixun))
                    .into(holder.mIv);

            // The holder is stored as the tag so the shared onClick can recover it from the
            // clicked view.
            holder.itemView.setTag(holder);
            holder.itemView.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the row count at three even when more preview URLs are passed; a null list gives
        // zero rows.
        return previewUrls != null ? Math.min(previewUrls.size(), 3) : 0;
    }

    @Override
    public void onClick(View v) {
        ViewHolder holder = (ViewHolder)v.getTag();
        // The tapped row's position is used as the start index into the full list, which points at
        // the same image when the previews are the leading entries of allImageUrls.
        int position = holder.getLayoutPosition();
        String[] mPreviewURLs = new String[allImageUrls.size()];
        for (int index = 0; index < allImageUrls.size(); index++) {
            mPreviewURLs[index] = (allImageUrls.get(index).contains("http://")
                    || allImageUrls.get(index).contains("https://")) ?
                    allImageUrls.get(index) : ApiConfig.baseUrl + allImageUrls.get(index);
        }
        // Launched from the application context rather than the clicked view's context.
        ImageGalleryActivity.start(MyApplication.getInstance(), mPreviewURLs,position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup p, int viewType) {
        // Passing false lets the RecyclerView attach the row itself, while the parent still
        // supplies the layout params.
        return new ViewHolder(inflater.inflate(R.layout.item_rv_pic_aequilate, p, false));
    }
}
