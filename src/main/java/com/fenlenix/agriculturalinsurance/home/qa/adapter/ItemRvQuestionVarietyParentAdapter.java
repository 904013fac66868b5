/*
 * Shows SearchTypeBean names as a single-choice RecyclerView list in which the checked row has a
 * white background and every other row a light grey one. A tap clears the checked flag on all
 * beans, sets it on the tapped bean, hands that bean to an optional OnBeanClickListener and then
 * redraws, so the flags in the list are the selection state. getTypes exposes that same list, with
 * its flags, to callers.
 */
package com.fenlenix.agriculturalinsurance.home.qa.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class ItemRvQuestionVarietyParentAdapter extends RecyclerView.Adapter<ItemRvQuestionVarietyParentAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty so the count is 0 before setTypes; a null list passed to setTypes also yields a
     * count of 0.
     */
    private List<SearchTypeBean> types = new ArrayList<>();

    public ItemRvQuestionVarietyParentAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void setTypes(List<SearchTypeBean> list) {
        this.types = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the stored list itself, so callers read the live checked flags.
     */
    public List<SearchTypeBean> getTypes() {
        return this.types;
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
        int layoutPosition = ((ViewHolder) view.getTag()).getLayoutPosition();
        // A position outside the list leaves the selection and the listener untouched.
        if (this.types != null && this.types.size() > layoutPosition) {
            // Every flag is cleared first so only one bean is checked at a time; for example,
            // tapping row 2 after row 0 leaves only row 2 checked.
            for (int i = 0; i < this.types.size(); i++) {
                this.types.get(i).setChecked(false);
            }
            SearchTypeBean searchTypeBean = this.types.get(layoutPosition);
            searchTypeBean.setChecked(true);
            // The listener runs before the redraw, so it sees the new flags while the old
            // backgrounds are still shown.
            if (this.clickListener != null) {
                this.clickListener.onBeanClick(view, searchTypeBean);
            }
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(inflater.inflate(R.layout.item_rv_question_variety_parent, viewGroup, false));
    }

    private OnBeanClickListener clickListener;

    public interface OnBeanClickListener {
        void onBeanClick(View itemView, SearchTypeBean bean);
    }

    public void setOnItemClickListener(OnBeanClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        SearchTypeBean searchTypeBean = this.types.get(i);
        viewHolder.mTv.setText(searchTypeBean.getName());
        // Both branches set a color, so a recycled row never keeps the previous bean's highlight.
        if (searchTypeBean.isChecked()) {
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#EEEEEE"));
        }
        // The holder tag lets the shared onClick turn the tapped view into a position.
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
