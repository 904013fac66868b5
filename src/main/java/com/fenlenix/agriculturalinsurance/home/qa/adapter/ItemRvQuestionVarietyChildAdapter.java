/*
 * Shows SearchTypeBean names as tappable RecyclerView cells and reports taps to an optional
 * OnItemClickListener as a position. setTypes replaces the list and redraws all cells. Every cell
 * shares the adapter as its click listener: each bind tags the item view with its holder, and
 * onClick turns that tag into the cell's current layout position. Long names are drawn in a
 * smaller font.
 */
package com.fenlenix.agriculturalinsurance.home.qa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.home.qa.bean.SearchTypeBean;

import java.util.ArrayList;
import java.util.List;

public class ItemRvQuestionVarietyChildAdapter extends RecyclerView.Adapter<ItemRvQuestionVarietyChildAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty so the count is 0 before setTypes; a null list passed to setTypes also gives a
     * count of 0.
     */
    private List<SearchTypeBean> types = new ArrayList<>();

    public ItemRvQuestionVarietyChildAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void setTypes(List<SearchTypeBean> list) {
        this.types = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (this.types != null) {
            return this.types.size();
        }
        return 0;
    }

    @Override
    public void onClick(View view) {
        // Relies on the holder tag set during binding; getLayoutPosition reflects where the cell
        // is laid out now.
        int layoutPosition = ((ViewHolder) view.getTag()).getLayoutPosition();
        if (this.clickListener != null) {
            this.clickListener.onItemClick(view, layoutPosition);
        }
    }

    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(inflater.inflate(R.layout.item_rv_question_variety_child, viewGroup, false));
    }

    private OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Only positions below getItemCount are bound, so the index is in range.
        SearchTypeBean searchTypeBean = this.types.get(i);
        String name = searchTypeBean.getName();
        viewHolder.mTv.setText(name);

        // Names over four characters get 10sp, others 14sp; for example "Wheat" (5 chars) becomes
        // 10sp and "Rice" stays 14sp. Both branches set a size, so a recycled cell does not keep
        // the previous name's size.
        if (name.length() > 4) {
            viewHolder.mTv.setTextSize(10);
        } else {
            viewHolder.mTv.setTextSize(14);
        }
        // The holder tag is what lets the one shared onClick find the tapped cell's position.
        viewHolder.itemView.setTag(viewHolder);
        viewHolder.itemView.setOnClickListener(this);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_rv_question_variety_child)
        TextView mTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
