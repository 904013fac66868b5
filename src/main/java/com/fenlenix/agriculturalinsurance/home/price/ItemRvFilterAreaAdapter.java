/*
 * Shows a list of AddressItem entries as checkable rows in a RecyclerView, with shortened region
 * names as labels. setItems swaps in a new list and redraws all rows. onBindViewHolder tags each
 * row view with its holder and makes the adapter that row's click listener, so onClick can read
 * the holder back and pass its current position to the registered AreaItemClickListener. The check
 * mark only mirrors item.isChecked(), and the adapter never changes it.
 */
package com.fenlenix.agriculturalinsurance.home.price;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressItem;

import java.util.ArrayList;
import java.util.List;

public class ItemRvFilterAreaAdapter extends RecyclerView.Adapter<ItemRvFilterAreaAdapter.ViewHolder>
        implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty so binding works before setItems is called; setItems keeps the list it is given
     * rather than a copy.
     */
    private List<AddressItem> items = new ArrayList<>();
    private AreaItemClickListener mListener;

    public ItemRvFilterAreaAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<AddressItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items != null) return items.size();
        else return 0;
    }

    @Override
    public void onClick(View v) {
        // The tag is the holder set in onBindViewHolder, and getLayoutPosition is read at click
        // time, so a recycled row reports the position it shows now.
        ViewHolder holder = (ViewHolder) v.getTag();
        int position = holder.getLayoutPosition();
        if (mListener != null) {
            mListener.onItemClick(v, position);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_rv_filter_area_market, parent, false));
    }

    public void setOnItemClickListener(AreaItemClickListener l) {
        this.mListener = l;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AddressItem item = items.get(position);
        String str = item.getName();
        // Six full region names map to fixed short forms. Any other name loses every 市 if it has
        // one, or else every 省, so a name holding both keeps its 省. Example: 广东省 becomes 广东.
        if ("黑龙江省".equals(str)) {
            str = str.replace("黑龙江省", "黑龙江");
        } else if ("内蒙古自治区".equals(str)) {
            str = str.replace("内蒙古自治区", "内蒙古");
        } else if ("广西壮族自治区".equals(str)) {
            str = str.replace("广西壮族自治区", "广西");
        } else if ("西藏自治区".equals(str)) {
            str = str.replace("西藏自治区", "西藏");
        } else if ("宁夏回族自治区".equals(str)) {
            str = str.replace("宁夏回族自治区", "宁夏");
        } else if ("新疆维吾尔自治区".equals(str)) {
            str = str.replace("新疆维吾尔自治区", "新疆");
        } else if (str.contains("市")) {
            // 去掉"市"字
            str = str.replace("市", "");
        } else if (str.contains("省")) {
            // 去掉"省"字
            str = str.replace("省", "");
        }
        holder.mCb.setText(str);
        // Read again on every bind, so a recycled row shows the item's stored state and not
        // whatever the box last showed.
        holder.mCb.setChecked(item.isChecked());
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
    }

    public interface AreaItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_item_rv_filter_area_market)
        CheckBox mCb;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
