/*
 * Feeds achievement entries into a ListView. getView inflates or reuses a row, fills five text
 * views from the entry at that position, and attaches a click handler that opens a web page for
 * that entry. setItems stores the caller's list object itself rather than a copy and asks the list
 * to redraw.
 */
package com.fenlenix.agriculturalinsurance.exchange.achievement.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.activity.WebViewActivity;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.exchange.achievement.bean.TeamChengguoBean;

import java.util.ArrayList;
import java.util.List;

public class TeanCGLVAdapter extends BaseAdapter {

    private Context context;
    private List<TeamChengguoBean.ListBean> items = new ArrayList<>();

    public TeanCGLVAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list passed to setItems counts as empty rather than failing here.
        return items == null ? 0 : items.size();
    }

    @Override
    public TeamChengguoBean.ListBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change whenever the list is replaced or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows leaving the screen come back as convertView, and the holder kept in the tag saves
        // repeated view lookups; only a fresh inflate needs a new holder.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_chengguo, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TeamChengguoBean.ListBean item = getItem(position);
        holder.txtAddress.setText(item.getIpaddress());
        holder.txtChengguoleixing.setText(item.getField());
        holder.txtTitle.setText(item.getName());
        holder.txtPhone.setText(item.getFax());
        holder.txtName.setText(item.getContacts());
        // The listener is reset on every bind, so a reused row opens the entry it now shows, not
        // the one it held before. For id 42 the page loaded is the base URL followed by
        // mobile/bbs/achiDetail.shtml?id=42.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, WebViewActivity.class)
                        .putExtra("title", item.getName())
                        .putExtra("content", item.getContent())
                        .putExtra("id", item.getId())
                        .putExtra("showshare", true)
                        .putExtra("url", ApiConfig.baseUrl + "mobile/bbs/achiDetail.shtml?id=" + item.getId()));
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_phone)
        TextView txtPhone;
        @BindView(R.id.txt_chengguoleixing)
        TextView txtChengguoleixing;
        @BindView(R.id.txt_address)
        TextView txtAddress;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public List<TeamChengguoBean.ListBean> getItems() {
        return items;
    }

    public void setItems(List<TeamChengguoBean.ListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
