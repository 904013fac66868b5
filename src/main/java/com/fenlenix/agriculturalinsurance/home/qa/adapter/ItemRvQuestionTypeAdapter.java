/*
 * Shows SearchTypeBean names in a RecyclerView, one text row per bean, and passes row taps to an
 * optional OnItemClickListener as a position. setTypes replaces the whole list and redraws every
 * row. The adapter is itself the click listener of every row: onBindViewHolder tags each item view
 * with its holder, and onClick reads that tag back to find where the row sits now.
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

public class ItemRvQuestionTypeAdapter extends RecyclerView.Adapter<ItemRvQuestionTypeAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty so the count is 0 before setTypes; setTypes may still set null, which
     * getItemCount also treats as 0.
     */
    private List<SearchTypeBean> types = new ArrayList<>();

    public ItemRvQuestionTypeAdapter(Context context) {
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
        // Needs the holder tag set in onBindViewHolder; getLayoutPosition gives the row's present
        // place on screen rather than the position it was bound at.
        int layoutPosition = ((ViewHolder) view.getTag()).getLayoutPosition();
        // With no listener set, taps are read and then dropped.
        if (this.clickListener != null) {
            this.clickListener.onItemClick(view, layoutPosition);
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(inflater.inflate(R.layout.item_rv_question_type, viewGroup, false));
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
        // RecyclerView binds only positions below getItemCount, so this read stays in range.
        SearchTypeBean searchTypeBean = this.types.get(i);
        viewHolder.mTv.setText(searchTypeBean.getName());
        // The item view is tagged with its holder so the shared onClick can get back from the
        // tapped view to the position.
        viewHolder.itemView.setTag(viewHolder);
        viewHolder.itemView.setOnClickListener(this);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_rv_question_type)
        TextView mTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
