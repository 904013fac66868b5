/*
 * Shows a list of directory entries in a RecyclerView and opens a details screen for the tapped
 * entry. Each row has an image, a name, a contact person, a phone number and an address. Callers
 * push data through updateData, and onBindViewHolder fills a row and makes the adapter itself the
 * row's click listener. The holder is stored as the row view's tag, so onClick can map a tap back
 * to a list position. Images load through one Glide request manager built from the context given
 * at construction.
 */
package com.fenlenix.agriculturalinsurance.study.businessDirectory.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.study.businessDirectory.activity.BusinessDirectoryDetailsActivity;
import com.fenlenix.agriculturalinsurance.study.businessDirectory.bean.BusinessDirectoryListBean;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;

public class ItemRvBusinessDirectoryAdapter extends RecyclerView.Adapter<ItemRvBusinessDirectoryAdapter.ViewHolder>
        implements View.OnClickListener{
    private final RequestManager requestManager;
    private Context context;
    private LayoutInflater inflater;
    private List<BusinessDirectoryListBean.ResultBean> items = new ArrayList<>();
    public ItemRvBusinessDirectoryAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Created once here and reused by every bind.
        requestManager = Glide.with(this.context);
    }

    /**
     * Keeps the caller's list reference without copying it. Position 0 rebinds everything. Any
     * other value reports the items from that index on as inserted.
     */
    public void updateData(List<BusinessDirectoryListBean.ResultBean> List, int position) {
        this.items = List;
        if(position == 0){
            notifyDataSetChanged();
        }else {
            // Example: with 10 rows shown and a 20-item list, position 10 reports 10 new rows at
            // positions 10 to 19.
            notifyItemRangeInserted(position, List.size() - position);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onClick(View view) {
        // The tag is set in onBindViewHolder, so the holder is available for any row this adapter
        // has bound.
        ViewHolder holder = (ViewHolder) view.getTag();
        int position = holder.getLayoutPosition();
        // The size check skips taps whose position lies past the current list, as can happen after
        // the list is replaced by a shorter one.
        if(items != null && items.size() > position){
            BusinessDirectoryListBean.ResultBean listBean = items.get(position);
            context.startActivity(new Intent(context,BusinessDirectoryDetailsActivity.class)
                    .putExtra("id",listBean.getId()));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(
                R.layout.item_rv_business_directory, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BusinessDirectoryListBean.ResultBean listBean = items.get(position);
        // When the helper says the context can't load images, the image request is skipped, but
        // the row's text is still set.
        if (AndroidLifecycleUtils.canLoadImage(context)) {
            String url = listBean.getPic();
            // Relative paths get the media base prefixed, so "img/a.jpg" becomes MEDIA_BASE_URL +
            // "img/a.jpg". A path starting with "http" passes through unchanged, and so does an
            // empty or null one.
            if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                url = ApiConfig.MEDIA_BASE_URL + url;
            }
            requestManager.load(url).apply(new RequestOptions().error(R.drawable.zhanweitu_nongyezixun)).into(holder.mIv);
        }
        holder.mTvName.setText(listBean.getName());
        holder.mTvLeader.setText(listBean.getLinkman());
        holder.mTvPhone.setText(listBean.getPhone());
        holder.mTvAddress.setText(listBean.getAddress());
        // The holder goes into the tag on each bind so the one shared listener can recover which
        // row was clicked.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_rv_business_directory)
        ImageView mIv;
        @BindView(R.id.tv_name_item_rv_business_directory)
        TextView mTvName;
        @BindView(R.id.tv_leader_item_rv_business_directory)
        TextView mTvLeader;
        @BindView(R.id.tv_phone_item_rv_business_directory)
        TextView mTvPhone;
        @BindView(R.id.tv_address_item_rv_business_directory)
        TextView mTvAddress;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
