/*
 * Shows ServiceLawData entries as news rows with a picture, title, time, comment count and
 * formatted reading count. updateItems swaps in the caller's list and tells the RecyclerView
 * either to redraw everything or that a batch was appended at the end. Each bound row carries its
 * own holder as its tag and has the adapter as its click listener. onClick uses that tag to
 * recover the row position and forwards it to the OnItemClickListener the caller set.
 */
package com.fenlenix.agriculturalinsurance.home.policy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.CountFormatter;
import com.fenlenix.agriculturalinsurance.common.view.RoundedCornersTransform;
import com.fenlenix.agriculturalinsurance.home.policy.bean.ServiceLawData;

import java.util.ArrayList;
import java.util.List;

public class ItemRvNewsAdatper extends RecyclerView.Adapter<ItemRvNewsAdatper.ViewHolder> implements View.OnClickListener {

    /**
     * Replaced wholesale by updateItems, which stores the caller's list reference itself.
     */
    private List<ServiceLawData> items = new ArrayList<>();

    private Context context;
    /**
     * May stay null, and clicks are then ignored.
     */
    private OnItemClickListener listener;
    private LayoutInflater inflater;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public ItemRvNewsAdatper(Context context) {
        this.context = context;
        inflater=LayoutInflater.from(context);

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items != null ? items.size() : 0;
    }

    public interface OnItemClickListener {
        void onItemClick(View ziew, int position);
    }

    @Override
    public void onClick(View v) {
        // The tag is set in onBindViewHolder, so any view given this listener carries its
        // ViewHolder. getLayoutPosition gives the position the user sees at the moment of the
        // click.
        ViewHolder holder = (ViewHolder) v.getTag();
        if (listener != null) {
            listener.onItemClick(v, holder.getLayoutPosition());
        }
    }

    /**
     * tempList is the batch just added, and its entries must already be the last ones in items for
     * the reported range to match. A null tempList means the whole list changed, so every row is
     * redrawn.
     */
    public void updateItems(List<ServiceLawData> items,List<ServiceLawData> tempList) {
        this.items = items;
        if (tempList == null) {
            this.notifyDataSetChanged();
        } else {
            // For example, with 12 items and a tempList of 4, positions 8 to 11 are reported as inserted.
            this.notifyItemRangeInserted(items.size()-tempList.size(), tempList.size());
        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_farmmessage, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ServiceLawData item = items.get(position);
        holder.mFarmmessageTime.setText(item.getTime());
        holder.mFarmmessageTitle.setText(item.getTitle());
        // With no picture path or no context, the placeholder is set directly, so a recycled row
        // never keeps a picture from an earlier item. Otherwise Glide shows the same placeholder
        // until the load ends, caches on disk and rounds the corners.
        if (!TextUtils.isEmpty(item.getPic())&&context!=null){
            Glide.with(context)
                    .load(item.getPic())
                    .apply(new RequestOptions()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.zhanweitu_nongyezixun)
                    .transform(new RoundedCornersTransform(context, 7)))
                    .into(holder.mFarmmessagePic);
        }else{
            holder.mFarmmessagePic.setImageResource(R.drawable.zhanweitu_nongyezixun);
        }
        // Concatenating with an empty string turns the count into text before it is shown.
        holder.mCommentnum.setText(item.getCommentNum() + "");

        // The click count goes through CountFormatter before the fixed label is put in front of
        // it.
        String read=CountFormatter.formatCount(item.getClicknum());
        holder.mTvReadingQuantity.setText("阅读量:"+read);


        // Set again on every bind so the tag always points at the holder now showing this
        // position.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);

    }

    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.farmmessage_pic)
        ImageView mFarmmessagePic;
        @BindView(R.id.farmmessage_title)
        TextView mFarmmessageTitle;
        @BindView(R.id.farmmessage_from)
        TextView mFarmmessageFrom;
        @BindView(R.id.farmmessage_time)
        TextView mFarmmessageTime;
        @BindView(R.id.tv_reading_quantity_item_farmmessage)
        TextView mTvReadingQuantity;
        @BindView(R.id.commentnum)
        TextView mCommentnum;
        @BindView(R.id.farmessage_comment)
        LinearLayout mFarmessageComment;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
