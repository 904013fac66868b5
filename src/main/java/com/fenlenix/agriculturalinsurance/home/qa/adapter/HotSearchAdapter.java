/*
 * Feeds a list of hot-search results to an AdapterView, one cell per result showing its keywords
 * text. The list can be replaced through setItems, which redraws the view, and getView reuses
 * recycled cells by keeping a HotSearchHolder in each cell's tag.
 */
package com.fenlenix.agriculturalinsurance.home.qa.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.home.qa.bean.NJHomeMineHotSearchBean;

import java.util.List;

public class HotSearchAdapter extends BaseAdapter {

    protected Context context;
    /**
     * May be null when the constructor receives null, in which case getCount reports 0 rows.
     */
    private List<NJHomeMineHotSearchBean.ResultBean> items;

    public HotSearchAdapter(List<NJHomeMineHotSearchBean.ResultBean> beans, Context context) {
        this.items = beans;
        this.context = context;


    }

    /**
     * A null list is ignored, so the previous rows stay on screen and no redraw happens.
     */
    public void setItems(List<NJHomeMineHotSearchBean.ResultBean> beans) {
        if (beans != null) {
            this.items = beans;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        // The view only asks for positions below getCount, so this stays in range while items is
        // non-null.
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever setItems changes the order.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        HotSearchHolder holder;
        // A new cell is inflated and its holder stored in the tag; a recycled cell hands back the
        // holder it already carries.
        if (convertView == null) {
            holder = new HotSearchHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_hotsearch_gridview, null, false);
            holder.plantText = (TextView) convertView.findViewById(R.id.tv_hot_search_plant);
            convertView.setTag(holder);
        } else {
            holder = (HotSearchHolder) convertView.getTag();
        }
        String keywords = items.get(i).getKeywords();
        if (!TextUtils.isEmpty(keywords)) {
            holder.plantText.setText(keywords);
        }
        return convertView;
    }

    class HotSearchHolder {
        TextView plantText;
    }
}
