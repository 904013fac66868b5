/*
 * Shows a list of disease entries in a RecyclerView, one row per PagerBean with its name and cover
 * picture, and opens DiseaseDetailActivity for a tapped row. Callers supply rows through setData,
 * which replaces the list and redraws it; until then the list is null and the adapter reports zero
 * rows. A row view is inflated once per holder and rebound as rows scroll into view.
 */
package com.fenlenix.agriculturalinsurance.study.recognize.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.study.recognize.activity.DiseaseDetailActivity;
import com.fenlenix.agriculturalinsurance.study.recognize.bean.DiseaseListBean;

import java.util.List;

public class DiseaseListAdapter extends RecyclerView.Adapter<DiseaseListAdapter.ViewHolder> {

    /**
     * Holds the caller's list by reference, so changes the caller makes to it appear on the next
     * bind.
     */
    private List<DiseaseListBean.PagerBean> pagers;
    private LayoutInflater inflater;
    private String host;
    private Context context;

    public DiseaseListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public List<DiseaseListBean.PagerBean> getPagers() {
        return pagers;
    }

    @Override
    public int getItemCount() {
        return pagers == null ? 0 : pagers.size();
    }

    public void setData(List<DiseaseListBean.PagerBean> pagers, String httpUrl) {
        this.pagers = pagers;
        host = "http://" + httpUrl;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself, while passing the parent
        // still lets the layout's size params apply.
        View view = inflater.inflate(R.layout.item_recy_kantushibing_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // bean is final so the click listener below opens the entry this row shows now.
        final DiseaseListBean.PagerBean bean = pagers.get(i);
        viewHolder.txtName.setText(bean.getName());
        Glide.with(context).load(bean.getCoverPic())
                .apply(new RequestOptions().placeholder(R.drawable.zanwutupian_gb_bg))
                .into(viewHolder.img);
        // The listener is replaced on each bind, so a recycled row never opens the entry it showed
        // before; the entry's id goes as the "id" extra.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, DiseaseDetailActivity.class)
                        .putExtra("id", bean.getId()));
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.txt_name)
        TextView txtName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
