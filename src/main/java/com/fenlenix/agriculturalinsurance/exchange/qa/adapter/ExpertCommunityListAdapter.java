/*
 * Turns a list of expert question results into rows for a list widget, keeping each row's view
 * holder on the row's tag so recycled rows skip the view lookups. getView fills the name, address,
 * avatar, time, content, reply count, expert block and picture grid for one row. It also attaches
 * a click listener that opens one of two conversation screens, chosen by whether the item has an
 * expert name. setItems swaps in the caller's list and redraws; until it is called the list is
 * empty.
 */
package com.fenlenix.agriculturalinsurance.exchange.qa.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.bean.NJAddressBean;
import com.fenlenix.agriculturalinsurance.common.bean.NJAddressTwo;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.fenlenix.agriculturalinsurance.common.view.NoScrollGridView;
import com.fenlenix.agriculturalinsurance.exchange.qa.activity.AskConversationActivity;
import com.fenlenix.agriculturalinsurance.exchange.qa.activity.ExpertConversationActivity;
import com.fenlenix.agriculturalinsurance.exchange.qa.bean.ExpertQusetionListBean;

import java.util.ArrayList;
import java.util.List;

public class ExpertCommunityListAdapter extends BaseAdapter {

    public static final int DEFAULT_LIMIT = 11;
    private Context context;
    /**
     * Passed only as the industrytype extra to ExpertConversationActivity. It stays 0 when the
     * one-argument constructor is used.
     */
    private int industryType;
    /**
     * Starts empty, so getCount returns 0 before setItems. setItems replaces it by reference.
     */
    private List<ExpertQusetionListBean.ExpertQusetionListResultBean> items = new ArrayList<>();

    public ExpertCommunityListAdapter(Context context) {
        this.context = context;
    }

    public ExpertCommunityListAdapter(Context context, int industryType) {
        this.context = context;
        this.industryType = industryType;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ExpertQusetionListBean.ExpertQusetionListResultBean getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list. getView relies on
        // being called only for positions below getCount.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids do not stay with an item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            // Inflating against parent with attachToRoot false gives the row the parent's layout
            // params but leaves adding the row to the list widget.
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_expert_community_list, parent, false);
            holder = new ViewHolder(convertView);
            // The holder is stored on the view's tag, so a recycled convertView reuses it without
            // new id lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ExpertQusetionListBean.ExpertQusetionListResultBean item = getItem(position);
        // Every view below is written in both branches because a recycled row still shows the
        // previous item's text and images until they are overwritten.
        if (!TextUtils.isEmpty(item.getAccountName())) {
            holder.name.setText(item.getAccountName());
        } else {
            holder.name.setText("");
        }
        if (!TextUtils.isEmpty(item.getAddress())) {
            // The address string is parsed into both shapes. The NJAddressTwo result is used
            // whenever it is non-null, and NJAddressBean only when that parse yields null.
            NJAddressBean fromJson = JsonUtil.fromJson(item.getAddress(), NJAddressBean.class);
            NJAddressTwo fromJsonTwo = JsonUtil.fromJson(item.getAddress(), NJAddressTwo.class);
            if (fromJsonTwo != null) {
                if (!TextUtils.isEmpty(fromJsonTwo.getAddress())) {
                    holder.tvAddress.setText(fromJsonTwo.getAddress());
                } else {
                    // With no single address line, the three parts are joined with no separator.
                    // For example, province "A", city "B" and county "C" show "ABC".
                    holder.tvAddress.setText(fromJsonTwo.getProvince() + fromJsonTwo.getCity() + fromJsonTwo.getCounty());
                }
            } else {
                if (fromJson != null) {
                    holder.tvAddress.setText(fromJson.getProvince() + fromJson.getCity() + fromJson.getCounty());
                } else {
                    // When neither parse yields an object, the raw string is shown with every
                    // "null" substring removed. For example, "HebeiShijiazhuangnull" becomes
                    // "HebeiShijiazhuang".
                    String replace = item.getAddress();
                    if (item.getAddress().contains("null")) {
                        replace = item.getAddress().replace("null", "");
                    }
                    holder.tvAddress.setText(replace);
                }
            }
        } else {
            // An empty or null address shows a fixed placeholder text.
            holder.tvAddress.setText("暂无地址");
        }
        //头像
        if (!TextUtils.isEmpty(item.getAccountPic())) {
            // Glide ties the load to the context and shows the default avatar drawable until the
            // image arrives.
            Glide.with(context)
                    .load(item.getAccountPic())
                    .apply(new RequestOptions().placeholder(R.drawable.yibanyonghu_tx_icon))
                    .into(holder.icon);
        } else {
            holder.icon.setImageResource(R.drawable.yibanyonghu_tx_icon);
        }
        if (!TextUtils.isEmpty(item.getPosttime())) {
            holder.time.setText(item.getPosttime());
        } else {
            holder.time.setText("");
        }

        if (!TextUtils.isEmpty(item.getContent())) {
            holder.content.setText(item.getContent());
        } else {
            holder.content.setText("");
        }

        if (!TextUtils.isEmpty(item.getReplyCount())) {
            holder.commentnum.setText(item.getReplyCount() + "");
        } else {
            holder.commentnum.setText("");
        }
        // The expert block is shown only when an expert name is present. The same test picks the
        // conversation screen in the click listener below.
        if (!TextUtils.isEmpty(item.getExpertName())) {
            holder.expertinfo.setVisibility(View.VISIBLE);
        } else {
            holder.expertinfo.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getExpertName())) {
            holder.expertname.setText(item.getExpertName());
        } else {
            holder.expertname.setText("");
        }
        if (!TextUtils.isEmpty(item.getExpertPhoto())) {
            Glide.with(context)
                    .load(item.getExpertPhoto())
                    .apply(new RequestOptions().placeholder(R.drawable.zhuanjia_tx_icon))
                    .into(holder.experticon);
        } else {
            holder.experticon.setImageResource(R.drawable.zhuanjia_tx_icon);
        }
        // getPics() must not return null here. A fresh grid adapter is built on each bind, and it
        // loads thumbnails from getPics_small when that list is non-empty.
        if (item.getPics().size() == 0) {
            holder.pic.setVisibility(View.GONE);
        } else {
            holder.pic.setVisibility(View.VISIBLE);
            ExpertQuestionImageListImageAdapter adapter = new ExpertQuestionImageListImageAdapter(context, item.getPics());
            adapter.setSmallPics(item.getPics_small());
            holder.pic.setAdapter(adapter);
        }

        //item点击
        //专家解惑
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no expert name, ExpertConversationActivity opens and also receives
                // industryType; otherwise AskConversationActivity opens without it. Both screens
                // receive the question id, avatar and account name.
                if (TextUtils.isEmpty(item.getExpertName())) {
                    parent.getContext().startActivity(new Intent(parent.getContext(), ExpertConversationActivity.class)
                            .putExtra("quesId", item.getId())
                            .putExtra("accountpic", item.getAccountPic())
                            .putExtra("industrytype", industryType)
                            .putExtra("accountname", item.getAccountName()));
                } else {
                    parent.getContext().startActivity(new Intent(parent.getContext(), AskConversationActivity.class)
                            .putExtra("quesId", item.getId()).putExtra("accountpic", item.getAccountPic())
                            .putExtra("accountname", item.getAccountName()));
                }



            }
        });
        // The prudect view is hidden on every row.
        holder.prudect.setVisibility(View.GONE);
        return convertView;
    }

    public List<ExpertQusetionListBean.ExpertQusetionListResultBean> getItems() {
        // Returns the live list, so changes made by the caller need notifyDataSetChanged before
        // they show.
        return items;
    }

    public void setItems(List<ExpertQusetionListBean.ExpertQusetionListResultBean> items) {
        // A null list is ignored and the previous items stay shown.
        if (items == null) {
            return;
        }
        // Keeps the caller's list by reference, so later changes to it reach this adapter.
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * The fields are filled by ExpertCommunityListAdapter$ViewHolder_ViewBinding when the
     * constructor calls ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R.id.icon)
        ATCircleImageView icon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.prudect)
        TextView prudect;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.pic)
        NoScrollGridView pic;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.commentnum)
        TextView commentnum;
        @BindView(R.id.expertinfo)
        LinearLayout expertinfo;
        @BindView(R.id.iv_icon)
        ATCircleImageView experticon;
        @BindView(R.id.tv_name)
        TextView expertname;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
