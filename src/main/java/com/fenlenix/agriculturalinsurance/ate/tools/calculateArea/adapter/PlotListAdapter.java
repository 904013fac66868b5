/*
 * Adapts a list of saved plots to a RecyclerView, where each row shows a thumbnail loaded with
 * Glide from the picture path, the name, the area, the perimeter and the date. Only the thumbnail
 * reacts to taps. It is tagged with its holder, and this adapter, acting as the click listener,
 * forwards the holder's layout position to the OnPlotClickListener. setPlots replaces the list and
 * chooses between a full refresh and an insert at the end of the list.
 */
package com.fenlenix.agriculturalinsurance.ate.tools.calculateArea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.ate.tools.calculateArea.bean.PlotListBean;

import java.util.ArrayList;
import java.util.List;

public class PlotListAdapter extends RecyclerView.Adapter<PlotListAdapter.PlotViewHolder>  implements View.OnClickListener {
    private List<PlotListBean> plots = new ArrayList<>();

    private Context context;
    private LayoutInflater inflater;

    private OnPlotClickListener itemClickListener;

    public PlotListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnPlotClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // setPlots can store a null list when addCount is 0, so null counts as empty here.
        return plots != null ? plots.size() : 0;
    }

    @Override
    public void onClick(View v) {
        PlotViewHolder vh = (PlotViewHolder) v.getTag();
        if (null != itemClickListener) {
            itemClickListener.onItemClick(vh.getLayoutPosition());
        }
    }

    /**
     * The second argument is a count of rows added at the end, not a start index as in
     * ItemRvLocationSearchAdapter.setLocations.
     */
    public void setPlots(List<PlotListBean> plots, int addCount) {
        this.plots = plots;
        if (addCount == 0) {
            notifyDataSetChanged();
        } else {
            // With 25 plots and addCount 5, positions 20 through 24 are reported as inserted and
            // rows 0 to 19 are left as they are.
            notifyItemRangeInserted(this.plots.size() - addCount, addCount);
        }
    }

    @NonNull
    @Override
    public PlotListAdapter.PlotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rv_plot, parent, false);
        PlotListAdapter.PlotViewHolder vh = new PlotListAdapter.PlotViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull PlotListAdapter.PlotViewHolder holder, int position) {
        PlotListBean plot = plots.get(position);

        Glide.with(context).load(plot.getPicPath()).into(holder.thumbnail);
        holder.nameView.setText(plot.getName());
        // Area and perimeter are rounded to two decimals, so area 3.456 shows as 面积：3.46亩 and
        // length 120.5 shows as 周长：120.50米.
        holder.areaView.setText(String.format("面积：%.2f亩", plot.getArea()));
        holder.lengthView.setText(String.format("周长：%.2f米", plot.getLength()));
        holder.dateView.setText(plot.getDate());

        // The tag and listener sit on the thumbnail rather than itemView, so taps elsewhere on the
        // row do nothing.
        holder.thumbnail.setTag(holder);
        holder.thumbnail.setOnClickListener(this);
    }

    class PlotViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;
        private TextView nameView;
        private TextView areaView;
        private TextView lengthView;
        private TextView dateView;

        public PlotViewHolder(@NonNull View itemView) {
            super(itemView);

            // Each view is looked up once per holder, and recycling reuses these references.
            thumbnail = itemView.findViewById(R.id.iv_item_rv_plot);
            nameView = itemView.findViewById(R.id.tv_name_item_rv_plot);
            areaView = itemView.findViewById(R.id.tv_area_item_rv_plot);
            lengthView = itemView.findViewById(R.id.tv_length_item_rv_plot);
            dateView = itemView.findViewById(R.id.tv_date_item_rv_plot);
        }
    }

    public interface OnPlotClickListener {
        void onItemClick(int position);
    }

}
