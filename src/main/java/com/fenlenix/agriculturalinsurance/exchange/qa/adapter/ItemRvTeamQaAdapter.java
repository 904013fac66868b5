/*
 * Binds a list of expert question results to RecyclerView rows for team Q&A, showing name,
 * address, avatar, post time, content and a picture grid. updateItems swaps in the caller's list
 * and tells the RecyclerView either to redraw everything or that rows were appended. The adapter
 * itself is the click listener for every row. onBindViewHolder tags each item view with its
 * holder, and onClick reads the holder's layout position to pick the item and the conversation
 * screen to open.
 */
package com.fenlenix.agriculturalinsurance.exchange.qa.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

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

/**
 * 团队问答 适配器
 */
public class ItemRvTeamQaAdapter extends RecyclerView.Adapter<ItemRvTeamQaAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Starts empty, so getItemCount is 0 before the first updateItems.
     */
    private List<ExpertQusetionListBean.ExpertQusetionListResultBean> items = new ArrayList<>();;
    private Context context;
    private LayoutInflater inflater;


    /**
     * Sent only as the industrytype extra to ExpertConversationActivity.
     */
    private int industryType;

    public ItemRvTeamQaAdapter(Context c, int industryType) {
        this.context = c;
        this.industryType = industryType;
        // The inflater is built once from the constructor context and reused by
        // onCreateViewHolder.
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list by reference. A loadCount of 0 refreshes every row; any other value
     * reports the items from index loadCount on as inserted.
     */
    public void updateItems(List<ExpertQusetionListBean.ExpertQusetionListResultBean> items,int loadCount) {
        this.items = items;
        if (loadCount==0){
            notifyDataSetChanged();
        }else {
            // For example, ten rows shown, a new list of twenty and loadCount 10 give
            // notifyItemRangeInserted(10, 10). The first loadCount entries of the new list must be
            // the rows already shown, and the list must be non-null in this branch.
            notifyItemRangeInserted(loadCount, items.size() - loadCount);
        }
    }

    @Override
    public int getItemCount() {
        // A null list set through updateItems with loadCount 0 counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onClick(View view) {
        // The tag is the holder set in onBindViewHolder. getLayoutPosition gives that holder's row
        // as currently laid out.
        int pos = ((ViewHolder) view.getTag()).getLayoutPosition();
        // Clicks at or past the end of the list are ignored.
        if (items != null && items.size() > pos) {
            ExpertQusetionListBean.ExpertQusetionListResultBean item = items.get(pos);
            // With no expert name, ExpertConversationActivity opens with industryType; otherwise
            // AskConversationActivity opens without it.
            if (TextUtils.isEmpty(item.getExpertName())) {
                context.startActivity(new Intent(context, ExpertConversationActivity.class)
                        .putExtra("quesId", item.getId())
                        .putExtra("accountpic", item.getAccountPic())
                        .putExtra("industrytype", industryType)
                        .putExtra("accountname", item.getAccountName()));
            } else {
                context.startActivity(new Intent(context, AskConversationActivity.class)
                        .putExtra("quesId", item.getId()).putExtra("accountpic", item.getAccountPic())
                        .putExtra("accountname", item.getAccountName()));
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is only one view type, so viewType is not read.
        return new ViewHolder(inflater.inflate(R.layout.item_rv_team_qa, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every view is written in both branches because RecyclerView reuses holders that still
        // show the previous row's contents.
        ExpertQusetionListBean.ExpertQusetionListResultBean item = items.get(position);
        if (!TextUtils.isEmpty(item.getAccountName())) {
            holder.mTvName.setText(item.getAccountName());
        } else {
            holder.mTvName.setText("");
        }
        if (!TextUtils.isEmpty(item.getAddress())) {
            NJAddressBean fromJson = JsonUtil.fromJson(item.getAddress(), NJAddressBean.class);
            // The NJAddressTwo result wins when its parse is non-null. A non-empty address line is
            // shown as is; otherwise province, city and county are joined with no separator.
            NJAddressTwo fromJsonTwo = JsonUtil.fromJson(item.getAddress(), NJAddressTwo.class);
            if (fromJsonTwo != null) {
                if (!TextUtils.isEmpty(fromJsonTwo.getAddress())) {
                    holder.mTvAddress.setText(fromJsonTwo.getAddress());
                } else {
                    holder.mTvAddress.setText(fromJsonTwo.getProvince() + fromJsonTwo.getCity() + fromJsonTwo.getCounty());
                }
            } else {
                if (fromJson != null) {
                    holder.mTvAddress.setText(fromJson.getProvince() + fromJson.getCity() + fromJson.getCounty());
                } else {
                    // If neither parse yields an object, the raw string is shown with every "null"
                    // substring removed.
                    String replace = item.getAddress();
                    if (item.getAddress().contains("null")) {
                        replace = item.getAddress().replace("null", "");
                    }
                    holder.mTvAddress.setText(replace);
                }
            }
        } else {
            // An empty address shows a fixed placeholder text.
            holder.mTvAddress.setText("暂无地址");
        }
        //头像
        if (!TextUtils.isEmpty(item.getAccountPic())) {
            Glide.with(context)
                    .load(item.getAccountPic())
                    .apply(new RequestOptions().placeholder(R.drawable.yibanyonghu_tx_icon))
                    .into(holder.mImgHead);
        } else {
            holder.mImgHead.setImageResource(R.drawable.yibanyonghu_tx_icon);
        }
        if (!TextUtils.isEmpty(item.getPosttime())) {
            holder.mTvTime.setText(item.getPosttime());
        } else {
            holder.mTvTime.setText("");
        }
        if (!TextUtils.isEmpty(item.getContent())) {
            holder.mTvContent.setText(item.getContent());
        } else {
            holder.mTvContent.setText("");
        }
        // getPics() must not be null. A new grid adapter with the item's thumbnails is set on each
        // bind.
        if (item.getPics().size() == 0) {
            holder.mGv.setVisibility(View.GONE);
        } else {
            holder.mGv.setVisibility(View.VISIBLE);
            ExpertQuestionImageListImageAdapter adapter = new ExpertQuestionImageListImageAdapter(context, item.getPics());
            adapter.setSmallPics(item.getPics_small());
            holder.mGv.setAdapter(adapter);
        }

        /*点击事件*/
        holder.itemView.setTag(holder);
        // One shared listener serves all rows instead of one per bind. The tag set just above is
        // what lets it find the row.
        holder.itemView.setOnClickListener(this);
    }

    /**
     * This is an inner class, so each holder keeps a reference to its adapter. Its fields are
     * filled by ItemRvTeamQaAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time_item_rv_team_qa)
        TextView mTvTime;
        @BindView(R.id.tv_content_item_rv_team_qa)
        TextView mTvContent;
        @BindView(R.id.img_head_item_rv_team_qa)
        ATCircleImageView mImgHead;
        @BindView(R.id.tv_name_item_rv_team_qa)
        TextView mTvName;
        @BindView(R.id.tv_address_item_rv_team_qa)
        TextView mTvAddress;
        @BindView(R.id.gv_item_rv_team_qa)
        NoScrollGridView mGv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
