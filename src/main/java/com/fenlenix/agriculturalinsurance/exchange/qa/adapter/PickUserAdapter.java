/*
 * Feeds a ListView with one platform text row per PickUserBean, showing its name.
 */
package com.fenlenix.agriculturalinsurance.exchange.qa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlenix.agriculturalinsurance.exchange.qa.bean.PickUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 可 @ 的用户列表，每行显示用户名
 */
public class PickUserAdapter extends BaseAdapter {
    private Context context;
    private List<PickUserBean> users = new ArrayList<>();

    public PickUserAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PickUserBean> users) {
        // The caller's list is kept, not copied; passing null empties the view because getCount
        // then returns 0.
        this.users = users;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the PickUserBean itself; the row id is just the position.
        return users.get(position);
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
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(users.get(position).getName());
        return convertView;
    }
}
