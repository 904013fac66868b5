/*
 * Shows a scrollable list of goods rows and reacts to taps on them. onCreateViewHolder inflates a
 * row whose views ButterKnife binds into ViewHolder. onBindViewHolder fills the row from goodsList
 * and makes this adapter the click listener of the row, its buy button and its call button,
 * tagging each with the holder. onClick reads the holder back from the tag to find the item, then
 * opens a purchase tip dialog, a call confirmation dialog or the details screen. Both dialogs are
 * built on first use and reused, and the call dialog reads the contact stored by the latest
 * call-button tap.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.TextDateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.DialogConfig;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.bean.CommonDialog;
import com.fenlenix.agriculturalinsurance.pointsMall.activity.CommodityDetailsActivity;
import com.fenlenix.agriculturalinsurance.pointsMall.bean.GoodsBean;

import java.util.ArrayList;
import java.util.List;

public class ItemRvLvGoodsAdapter extends RecyclerView.Adapter<ItemRvLvGoodsAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Rows shown. setGoods assigns the caller's list object directly, so the adapter and the
     * caller share one list.
     */
    private List<GoodsBean.ListBean> goodsList = new ArrayList<>();
    /**
     * Glide request manager tied to the adapter's context. It is created once and reused for every
     * row image.
     */
    private final RequestManager requestManager;
    /**
     * Contact of the item whose call button was tapped last. showContactDialog and dialPhone read
     * it, and each call tap overwrites it.
     */
    private String linkMan;
    private String linkPhone;
    /**
     * Built on the first call tap and shown again on later taps.
     */
    private CommonDialog contactDialog;
    /**
     * Message view inside contactDialog, captured when its layout inflates. Later taps use it to
     * rewrite the name without rebuilding the dialog.
     */
    private TextView contactTextView;
    /**
     * Built on the first buy tap and reused. Nothing in it depends on the tapped item.
     */
    private CommonDialog goodsTipsDialog;

    public ItemRvLvGoodsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        requestManager = Glide.with(this.context);
    }

    @Override
    public int getItemCount() {
        // Null-safe because setGoods assigns whatever list the caller passes.
        return goodsList != null ? goodsList.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // Every view registered in onBindViewHolder carries its holder as tag, so the cast holds
        // for those views.
        ViewHolder holder = (ViewHolder) v.getTag();
        int position = holder.getLayoutPosition();
        // The size check skips a tap whose position is past the end of the current list, e.g.
        // position 5 after the list was replaced by one with 3 items.
        if (goodsList != null && goodsList.size() > position) {
            GoodsBean.ListBean listBean = goodsList.get(position);
            switch (v.getId()) {
                case R.id.tv_buy_item_rv_lv_goods:
                    // 提示购买
                    showBuyTipsDialog();
                    break;
                case R.id.tv_call_up_item_rv_lv_goods:
                    // 点击打电话
                    linkMan = listBean.getLinkMan();
                    linkPhone = listBean.getLinkPhone();
                    showContactDialog();
                    break;
                // Any other registered view is the row itself. It opens the details screen with
                // the item's category id and id as extras.
                default:
                    context.startActivity(new Intent(context, CommodityDetailsActivity.class)
                            .putExtra("categoryId", listBean.getCategoryId()).putExtra("id", listBean.getId()));
                    break;
            }
        }
    }

    /**
     * 打电话
     */
    private void dialPhone() {
        // With no phone number nothing happens. Otherwise the dialer opens with the number filled
        // in as a tel: URI, and the call is not placed automatically.
        if (!TextUtils.isEmpty(linkPhone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + linkPhone);
            intent.setData(data);
            context.startActivity(intent);
        }
    }

    /**
     * 显示联系人的Dialog
     */
    private void showContactDialog() {
        // First tap: the builder inflates the layout and runs onViewInflated, which sets the text
        // from the current linkMan and wires both buttons.
        if (contactDialog == null) {
            contactDialog = new CommonDialog.Builder().setContentView(R.layout.dialog_confirm_contact)
                    .setWidth((int) (0.8 * com.dmcbig.mediapicker.utils.ScreenUtils.getScreenWidth(context)))
                    .setChildView(new DialogConfig.ViewInflatedListener() {
                        @Override
                        public void onViewInflated(View view) {
                            contactTextView = view.findViewById(R.id.tv_content_dialog_confirm_contact);
                            contactTextView.setText(String.format("确认给%s打电话？", linkMan));
                            view.findViewById(R.id.tv_cancel_dialog_confirm_contact).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    contactDialog.dismiss();
                                }
                            });
                            view.findViewById(R.id.tv_confirm_dialog_confirm_contact).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Dial first, then dismiss. dialPhone reads linkPhone as it
                                    // stands when the user confirms.
                                    dialPhone();
                                    contactDialog.dismiss();
                                }
                            });
                        }
                    }).build(context);
            contactDialog.show();
        } else {
            // Later taps reuse the dialog, so only the text needs refreshing for the new linkMan.
            // The update is skipped while contactTextView is still null.
            if (contactTextView != null) {
                contactTextView.setText(String.format("确认给%s打电话？", linkMan));
            }
            contactDialog.show();
        }
    }

    /**
     * 提示购买 Dialog
     */
    private void showBuyTipsDialog() {
        // Built once. The close icon and the acknowledge text both just dismiss it. The title,
        // code image and tips views are looked up but not changed here.
        if (goodsTipsDialog == null) {
            goodsTipsDialog = new CommonDialog.Builder().setContentView(R.layout.dialog_tips_buy)
                    .setWidth((int) (0.8 * com.dmcbig.mediapicker.utils.ScreenUtils.getScreenWidth(context)))
                    .setChildView(new DialogConfig.ViewInflatedListener() {
                        @Override
                        public void onViewInflated(View view) {
                            ImageView ivClose = view.findViewById(R.id.iv_close_dialog_tips_buy);
                            TextView tvTitle = view.findViewById(R.id.tv_title_dialog_tips_buy);
                            ImageView ivCode = view.findViewById(R.id.iv_code_dialog_tips_buy);
                            TextView tvTips = view.findViewById(R.id.tv_tips_dialog_tips_buy);
                            TextView tvIKnow = view.findViewById(R.id.tv_i_know_dialog_tips_buy);
                            ivClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    goodsTipsDialog.dismiss();
                                }
                            });
                            tvIKnow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    goodsTipsDialog.dismiss();
                                }
                            });
                        }
                    }).build(context);
        }
        goodsTipsDialog.show();
    }

    @NonNull
    @Override
    public ItemRvLvGoodsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_rv_lv_goods, parent, false));
    }

    /**
     * An insertItemSize of 0 redraws every row. Otherwise the last insertItemSize entries count as
     * newly appended: a list of 30 with insertItemSize 10 notifies an insert of 10 rows starting
     * at index 20. A non-zero insertItemSize needs a non-null list at least that long.
     */
    public void setGoods(List<GoodsBean.ListBean> list, int insertItemSize) {
        goodsList = list;
        if (insertItemSize == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(goodsList.size() - insertItemSize, insertItemSize);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GoodsBean.ListBean listBean = goodsList.get(position);
        // 获取图片
        if (me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(context)) {
            String pics = listBean.getPics();
            String picUrl = "";
            // Only the first comma-separated entry is used, and a relative path gets the media
            // base URL prepended: "a.jpg,b.jpg" becomes MEDIA_BASE_URL + "a.jpg". Empty pics leave
            // picUrl empty, and the error drawable covers failed loads.
            if (!TextUtils.isEmpty(pics)) {
                String[] picArray = pics.split(",");
                if (picArray.length > 0) {
                    picUrl = picArray[0];
                }
                if (!picUrl.startsWith("http")) {
                    picUrl = ApiConfig.MEDIA_BASE_URL + picUrl;
                }
            }
            requestManager.load(picUrl).apply(new RequestOptions().error(R.drawable.zhanweitu_nongyezixun)).into(holder.mIv);
        }
        holder.mTvName.setText(listBean.getName());
        holder.mTvBrief.setText(TextDateUtils.stripHtml(listBean.getDescription()));
        // Stock is formatted as an integer, e.g. 8 as "库存：8".
        holder.mTvStock.setText(String.format("库存：%d", listBean.getStock()));
        // Price is shown with two decimals, e.g. 12.5 as 12.50.
        holder.mTvPrice.setText(String.format("%.2f", listBean.getPrice()));
        holder.mTvUnit.setText(listBean.getUnit());

        // Tags and listeners are set on every bind because holders are recycled. The tag lets
        // onClick map a view back to its current position.
        holder.mTvCallUp.setTag(holder);
        holder.mTvCallUp.setOnClickListener(this);
        holder.mTvBuy.setTag(holder);
        holder.mTvBuy.setOnClickListener(this);
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_rv_lv_goods)
        ImageView mIv;
        @BindView(R.id.tv_name_item_rv_lv_goods)
        TextView mTvName;
        @BindView(R.id.tv_brief_item_rv_lv_goods)
        TextView mTvBrief;
        @BindView(R.id.tv_stock_item_rv_lv_goods)
        TextView mTvStock;
        @BindView(R.id.tv_price_item_rv_lv_goods)
        TextView mTvPrice;
        @BindView(R.id.tv_unit_item_rv_lv_goods)
        TextView mTvUnit;
        @BindView(R.id.tv_buy_item_rv_lv_goods)
        TextView mTvBuy;
        @BindView(R.id.tv_call_up_item_rv_lv_goods)
        TextView mTvCallUp;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated ViewBinding class, which assigns
            // them directly. For that reason the fields cannot be private.
            ButterKnife.bind(this, itemView);
        }
    }
}
