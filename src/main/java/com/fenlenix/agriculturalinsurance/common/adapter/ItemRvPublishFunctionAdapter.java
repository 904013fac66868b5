/*
 * Shows a fixed menu of four publish functions in a RecyclerView, each an icon with a title, and
 * reports taps with the tapped position. The adapter itself is the click listener for every row.
 * Each row view carries its holder as a tag, so onClick can find the position.
 */
package com.fenlenix.agriculturalinsurance.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturalinsurance.R;

public class ItemRvPublishFunctionAdapter extends RecyclerView.Adapter<ItemRvPublishFunctionAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;

    private LayoutInflater inflater;

    private OnItemClickListener onItemClickListener;

    /**
     * titles and icons are parallel arrays: index i of each describes row i, so they must keep the
     * same length and order.
     */
    private String[] titles = {"价格", "提问", "供求", "农产品"};
    private int[] icons = {R.drawable.jiage_icon, R.drawable.tiwen, R.drawable.gongqiu, R.drawable.nongchanpin};

    public ItemRvPublishFunctionAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        ItemRvPublishFunctionAdapter.ViewHolder holder = (ItemRvPublishFunctionAdapter.ViewHolder) v.getTag();
        // getLayoutPosition gives the position as currently laid out, which for this unchanging
        // list matches the array index.
        int index = holder.getLayoutPosition();
        // Taps made before a listener is set are ignored.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, index);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position indexes both arrays directly, which relies on getItemCount never exceeding
        // their length.
        holder.mIv.setImageResource(icons[position]);
        holder.mTvName.setText(titles[position]);

        // The tag lets the shared onClick map a clicked row view back to its holder.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_rv_publish_function, parent, false));
    }

    @Override
    public int getItemCount() {
        // Hard-coded to the length of titles and icons, so it must change together with them.
        return 4;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_rv_publish_function)
        ImageView mIv;
        @BindView(R.id.tv_name_item_rv_publish_function)
        TextView mTvName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
