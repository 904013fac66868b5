/*
 * Adapts a list of LocationInfo search results to a RecyclerView, where each row shows the place
 * name, the street name and the distance from a current position. That position comes from
 * setCurrentLocation and starts at latitude 0, longitude 0 until it is called, so it should be set
 * before rows bind. onBindViewHolder tags each row view with its holder and registers this adapter
 * as the click listener. onClick reads the holder back from the tag and passes its layout position
 * to the registered OnItemClickListener.
 */
package com.fenlenix.agriculturalinsurance.ate.tools.calculateArea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.ate.tools.calculateArea.bean.LocationInfo;
import com.fenlenix.agriculturalinsurance.common.utils.GeoUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemRvLocationSearchAdapter extends RecyclerView.Adapter<ItemRvLocationSearchAdapter
        .ViewHolder> implements View.OnClickListener {
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name_item_rv_location_search)
        TextView mTvName;
        @BindView(R.id.tv_address_item_rv_location_search)
        TextView mTvAddress;
        @BindView(R.id.tv_distance_item_rv_location_search)
        TextView mTvDistance;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private List<LocationInfo> locations = new ArrayList<>();

    private Context context;
    private LayoutInflater inflater;

    private double currentLatitude;
    private double currentLongitude;

    public void setCurrentLocation(double latitude, double longitude) {
        currentLatitude = latitude;
        currentLongitude = longitude;
    }

    private OnItemClickListener itemClickListener;

    /**
     * The inflater is created once here and reused for every row in onCreateViewHolder.
     */
    public ItemRvLocationSearchAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // setLocations stores whatever list it is given, and a null list with totalCount 0 gets
        // through, so null counts as empty here.
        return locations != null ? locations.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // The tag is the holder that onBindViewHolder set on this view, so the cast only holds for
        // views this adapter bound.
        RecyclerView.ViewHolder vh = (ViewHolder) v.getTag();
        if (null != itemClickListener) {
            itemClickListener.onItemClick(v, vh.getLayoutPosition());
        }
    }

    public void setLocations(List<LocationInfo> locations, int totalCount) {
        this.locations = locations;
        // Zero redraws every row. Any other value reports the rows from index totalCount on as inserted.
        if (totalCount == 0) {
            notifyDataSetChanged();
        } else {
            // With 20 rows shown before and a new list of 30, totalCount 20 reports 10 rows
            // inserted starting at index 20.
            notifyItemRangeInserted(totalCount, locations.size() - totalCount);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rv_location_search, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        LocationInfo locationInfo = locations.get(position);
        holder.mTvName.setText(locationInfo.getLocationName());
        holder.mTvAddress.setText(locationInfo.getStreetName());

        // Longitude is passed before latitude for both points.
        double distance = GeoUtils.calculateDistance(currentLongitude, currentLatitude,
                locationInfo.getLongitude(), locationInfo.getLatitude());
        // The result is shown in km from 1000 upward and raw below that, so 2350 is shown as 2.35
        // with distance_km and 640 is shown as 640 with distance_m.
        if (distance >= 1000) {
            holder.mTvDistance.setText(String.format(context.getResources()
                    .getString(R.string.distance_km), distance / 1000));
        } else {
            holder.mTvDistance.setText(String.format(context.getResources()
                    .getString(R.string.distance_m), distance));
        }

        // Binding again overwrites the tag, so a recycled view always points to its current
        // holder.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
