/*
 * Shows a list of picture paths as rounded image tiles in a RecyclerView. Each row's position
 * indexes imageUrls, and the path is turned into a full address and loaded by Glide with rounded
 * corners, with an error drawable if the load fails. One RequestManager, made from the context in
 * the constructor, serves every row.
 */
package com.fenlenix.agriculturalinsurance.home.policy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;
import com.fenlenix.agriculturalinsurance.common.view.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

public class ItemRvIvAdapter extends RecyclerView.Adapter<ItemRvIvAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<String> pictureList = new ArrayList<>();
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Created once in the constructor and reused for every bind.
     */
    private final RequestManager requestManager;

    public ItemRvIvAdapter(Context context, List<String> imageUrls,List<String> pictureList) {
        this.context = context;
        this.pictureList = pictureList;
        this.imageUrls=imageUrls;
        this.inflater = LayoutInflater.from(context);
        this.requestManager = Glide.with(context);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        String url = imageUrls.get(position);
        // A null entry loads nothing, so a recycled holder keeps the image from its earlier row.
        if (url != null) {
            final String fileName;

            if (url.contains("http://")) {
                fileName = url;
            } else {
                fileName = ApiConfig.baseUrl + url;
            }
            requestManager
                    .load(fileName)
                    .apply(new RequestOptions()
                            .transform(new RoundedCornersTransform(context, 5))
                            .error(R.drawable.zhanweitu_nongyezixun))
                    .into(holder.mIv);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached with a null
        // imageUrls.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not read.
        return new ViewHolder(inflater.inflate(R.layout.item_rv_img_3_2, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_rv_img_3_2)
        QMUIRadiusImageView mIv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
