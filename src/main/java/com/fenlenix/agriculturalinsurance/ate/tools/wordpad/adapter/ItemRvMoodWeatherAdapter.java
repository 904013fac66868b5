/*
 * Lists mood or weather choices as a RecyclerView of image rows and reports taps by position.
 * setMoods replaces the list and refreshes it. Each bound row shows the bean's value as a drawable
 * resource, is tagged with its holder and routes clicks to this adapter. onClick reads the
 * holder's layout position and passes it to the listener registered through
 * setOnItemClickListener, and without a registered listener taps are ignored.
 */
package com.fenlenix.agriculturalinsurance.ate.tools.wordpad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.ate.tools.wordpad.bean.MoodWeatherBean;

import java.util.ArrayList;
import java.util.List;

public class ItemRvMoodWeatherAdapter extends RecyclerView.Adapter<ItemRvMoodWeatherAdapter.ViewHolder>
        implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    /**
     * setMoods can replace this with null, which getItemCount turns into zero rows.
     */
    private List<MoodWeatherBean> moods = new ArrayList<>();

    public interface OnItemClickListener {
        /**
         * The position is the tapped row's index into the list given to setMoods.
         */
        void onItemClick(int position);
    }

    private OnItemClickListener listener;

    public ItemRvMoodWeatherAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void setMoods(List<MoodWeatherBean> moods) {
        this.moods = moods;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return moods != null ? moods.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // The tag set in onBindViewHolder holds the row's holder, which carries its current
        // position.
        ViewHolder holder = (ViewHolder) v.getTag();
        if (listener != null)
            listener.onItemClick(holder.getLayoutPosition());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_rv_mood_weather, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        MoodWeatherBean bean = moods.get(position);
        try {
            // The bean's value is used as a drawable resource id; any exception here is caught, so
            // the row still gets its tag and click listener below.
            viewHolder.mImg.setImageResource(bean.getValue());
        } catch (Exception e) {
        }
        viewHolder.itemView.setTag(viewHolder);
        viewHolder.itemView.setOnClickListener(this);
    }

    /**
     * Each row has one image, which ButterKnife binds in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_item_rv_mood_weather)
        ImageView mImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
