/*
 * Feeds a ListView with one platform text row per search result, showing its title.
 */
package com.fenlenix.agriculturalinsurance.home.ac.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlenix.agriculturalinsurance.home.ac.bean.MainTecBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 技术搜索结果，每行一个标题
 */
public class SearchTecPopAdapter extends BaseAdapter {

    private final Context context;
    private List<MainTecBean.ResultBean> data = new ArrayList<>();

    public SearchTecPopAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MainTecBean.ResultBean> data) {
        // The caller's list is kept, not copied; passing null empties the view because getCount
        // then returns 0.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the ResultBean itself; the row id is just the position.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as is, and only its text is rewritten below.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(data.get(position).getTitle());
        return convertView;
    }
}
