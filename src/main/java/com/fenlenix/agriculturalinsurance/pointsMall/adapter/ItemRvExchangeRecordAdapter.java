/*
 * Shows points-mall exchange orders in a RecyclerView, one row per order. Each row shows the order
 * number, a status text, the first product's name, points and picture, the exchange time and the
 * receiving address. updateItems swaps in the list and sends change notices. onBindViewHolder
 * fills a row, tags its logistics, address and image views with the holder, and sets the adapter
 * itself as their click listener. onClick reads the holder back from the tag to find the order. It
 * then either fills and shows a logistics dialog shared by all rows, or opens the address screen
 * without editing.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.adapter;

import android.annotation.SuppressLint;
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
import com.dmcbig.mediapicker.utils.ScreenUtils;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.view.CustomRoundAngleImageView;
import com.fenlenix.agriculturalinsurance.common.view.RoundedCornersTransform;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.DialogConfig;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.bean.CommonDialog;
import com.fenlenix.agriculturalinsurance.pointsMall.activity.EditShippingAddressActivity;
import com.fenlenix.agriculturalinsurance.pointsMall.bean.ExchangeRecordBean;
import com.fenlenix.agriculturalinsurance.pointsMall.bean.ReceiveAddressBean;

import java.util.ArrayList;
import java.util.List;

public class ItemRvExchangeRecordAdapter extends RecyclerView.Adapter<ItemRvExchangeRecordAdapter.ViewHolder>
        implements View.OnClickListener {
    /**
     * Used for inflating rows, reading string resources, Glide loads, building the dialog and
     * starting activities.
     */
    private Context context;
    /**
     * Starts empty. updateItems may replace it with the caller's list or with null, and
     * getItemCount reports null as zero rows.
     */
    private List<ExchangeRecordBean.ListBean> items = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Built on the first logistics click and then reused for every row. The three TextViews below
     * are assigned only inside its inflate callback.
     */
    private CommonDialog logisticsDialog;
    private TextView logisticsCompanyView;
    private TextView trackingNumberView;
    private TextView deliveryTimeView;

    public ItemRvExchangeRecordAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // The tag is the holder set during binding, and its layout position gives the row. If the
        // list is null or shorter than that position, the click is ignored.
        ViewHolder tag = (ViewHolder) v.getTag();
        int position = tag.getLayoutPosition();
        if (items == null || items.size() <= position)
            return;
        ExchangeRecordBean.ListBean item = items.get(position);

        // Only the logistics and address views match a case. The image view also uses this
        // listener, but its clicks match neither case and do nothing.
        switch (v.getId()) {
            case R.id.tv_logistics_info_item_rv_exchange_record:
                showLogisticsDialog(item.getDeliveryCompany(), item.getDeliverySn(), item.getDeliveryTime());
                break;
            case R.id.tv_receive_address_item_rv_exchange_record:
                // Copies the receiver fields of the order into a new address bean with isDefault
                // 0. The bean is sent as "data" with canEdit false, so the address screen receives
                // it as read-only.
                ReceiveAddressBean.ListBean address = new ReceiveAddressBean.ListBean();
                address.setReceiverName(item.getReceiverName());
                address.setReceiverPhone(item.getReceiverPhone());
                address.setReceiverPostCode(item.getReceiverPostCode());// 邮政编码
                address.setReceiverProvince(item.getReceiverProvince());// 省份/直辖市
                address.setReceiverCity(item.getReceiverCity());// 城市
                address.setReceiverRegion(item.getReceiverRegion());// 区
                address.setReceiverDetailAddress(item.getReceiverDetailAddress());// 详细地址
                address.setIsDefault(0);

                context.startActivity(new Intent(context, EditShippingAddressActivity.class)
                        .putExtra("data", address)
                        .putExtra("canEdit", false));
                break;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(inflater.inflate(R.layout.item_rv_exchange_record, parent, false));
    }

    /**
     * Replaces the list reference; the list is not copied. With preData null, the whole list is
     * refreshed. Otherwise preData is the page appended to items, and its rows are reported as
     * inserted from index currentSize - preSize. For example, 10 old rows and 10 new rows give
     * notifyItemRangeInserted(10, 10).
     */
    public void updateItems(List<ExchangeRecordBean.ListBean> items, List<ExchangeRecordBean.ListBean> preData) {
        this.items = items;
        if (preData == null) {
            notifyDataSetChanged();
            return;
        }

        int preSize = preData.size();
        int currentSize = items.size();
        notifyItemRangeInserted(currentSize - preSize, preSize);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Without a context nothing can be loaded or formatted, so the row is left as it was.
        if (context == null)
            return;

        ExchangeRecordBean.ListBean item = items.get(position);

        // 设置订单号
        holder.mTvOrderNum.setText(String.format("订单编号：%s", item.getOrderSn()));
        // 设置订单状态：0->待付款；1->待确认发货；2->已发货；3->已完成；4->已关闭；5->无效订单
        String orderState = "";
        // The logistics link is made visible only for status 2 or 3. For any code outside 0 to 5,
        // the state text stays empty and the link keeps whatever visibility the recycled row last
        // had.
        switch (item.getStatus()) {
            case 0:
                orderState = "待付款";
                holder.mTvLogisticsInfo.setVisibility(View.GONE);
                break;
            case 1:
                orderState = "待确认发货";
                holder.mTvLogisticsInfo.setVisibility(View.GONE);
                break;
            case 2:
                orderState = "已发货";
                holder.mTvLogisticsInfo.setVisibility(View.VISIBLE);
                break;
            case 3:
                orderState = "已完成";
                holder.mTvLogisticsInfo.setVisibility(View.VISIBLE);
                break;
            case 4:
                orderState = "已关闭";
                holder.mTvLogisticsInfo.setVisibility(View.GONE);
                break;
            case 5:
                orderState = "无效订单";
                holder.mTvLogisticsInfo.setVisibility(View.GONE);
                break;
        }
        holder.mTvOrderState.setText(orderState);

        // 具体的兑换项
        String productPics = "";
        // Only the first order item is shown. If there are none, the name and points text are not
        // set, so a recycled row keeps its old values, and the picture path stays empty.
        List<ExchangeRecordBean.ListBean.OrderItemsBean> orderItems = item.getOrderItems();
        if (orderItems != null && orderItems.size() > 0) {// 判断是否有兑换项
            ExchangeRecordBean.ListBean.OrderItemsBean itemBean = orderItems.get(0);
            // 标题
            holder.mTvTradeName.setText(itemBean.getProductName());
            // 所需积分
            holder.mTvIntegral.setText(String.format(context.getResources().getString(R.string.integral), itemBean.getProductPrice()));
            // 图片
            String productPic = itemBean.getProductPic();
            if (productPic != null) {
                // The picture field may list several comma-separated paths, and only the first is
                // used. For example, "a.jpg,b.jpg" gives "a.jpg".
                String[] productPicArray = productPic.split(",");
                if (productPicArray.length > 0) {
                    productPics = productPicArray[0];
                }
            }
        }
        // Paths not starting with "http" are made absolute. For example, "img/p.png" becomes
        // baseUrl + "/mobile/img/p.png", and an empty path becomes baseUrl + "/mobile/".
        if (!productPics.startsWith("http")) {
            productPics = ApiConfig.baseUrl + "/mobile/" + productPics;
        }
        // The placeholder shows while the image loads. RoundedCornersTransform rounds the corners
        // with a value of 5.
        Glide.with(context).load(productPics).apply(new RequestOptions().placeholder(R.drawable.zhanweitu_nongyezixun).transform(new RoundedCornersTransform(context, 5))).into(holder.mImg);

        // 设置兑换时间
        holder.mTvExchangeTime.setText(DateUtils.formatDate(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));

        // 设置收货信息
        StringBuffer address = new StringBuffer();
        String province = item.getReceiverProvince();// 省份/直辖市
        String city = item.getReceiverCity();// 城市
        String region = item.getReceiverRegion();// 区
        String detailAddress = item.getReceiverDetailAddress();// 详细地址
        // Province, city and region are joined with no separator, and the detailed address follows
        // after one space. Null or empty parts are skipped. For example, parts "A", "B", null and
        // "No. 1" give "AB No. 1".
        if (!TextUtils.isEmpty(province))
            address.append(province);
        if (!TextUtils.isEmpty(city))
            address.append(city);
        if (!TextUtils.isEmpty(region))
            address.append(region);
        if (!TextUtils.isEmpty(detailAddress)) {
            address.append(" ");
            address.append(detailAddress);
        }
        holder.mTvReceiveAddress.setText(String.format("收货地址：%s", address.toString()));


        // 设置查看物流
        holder.mTvLogisticsInfo.setTag(holder);
        holder.mTvLogisticsInfo.setOnClickListener(this);
        holder.mTvReceiveAddress.setTag(holder);
        holder.mTvReceiveAddress.setOnClickListener(this);
        holder.mImg.setTag(holder);
        holder.mImg.setOnClickListener(this);
    }

    /**
     * Builds the dialog on the first call only; both branches then fill the same three views and
     * show it. An empty company or tracking number leaves the previous text in place, so such an
     * order shows the earlier order's values. The delivery time is formatted on every call.
     */
    private void showLogisticsDialog(String deliveryCompany, String deliverySn, long deliveryTime) {
        if (logisticsDialog == null) {
            logisticsDialog = new CommonDialog.Builder()
                    .setContentView(R.layout.dialog_logistics_info)
                    .setCanceledOnTouchOutside(true)
                    .setWidth((int) (ScreenUtils.getScreenWidth(context) * 0.8))
                    .setChildView(new DialogConfig.ViewInflatedListener() {
                        @Override
                        public void onViewInflated(View view) {
                            logisticsCompanyView = view.findViewById(R.id.tv_logistics_company_dialog_logistics_info);
                            trackingNumberView = view.findViewById(R.id.tv_tracking_number_dialog_logistics_info);
                            deliveryTimeView = view.findViewById(R.id.tv_delivery_time_dialog_logistics_info);

                            view.findViewById(R.id.tv_confirm_dialog_logistics_info).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    logisticsDialog.dismiss();
                                }
                            });
                        }
                    }).build(context);

            if (!TextUtils.isEmpty(deliveryCompany)) {
                logisticsCompanyView.setText(deliveryCompany);
            }
            if (!TextUtils.isEmpty(deliverySn)) {
                trackingNumberView.setText(deliverySn);
            }
            deliveryTimeView.setText(DateUtils.formatDate(deliveryTime, "yyyy-MM-dd HH:mm:ss"));

            logisticsDialog.show();
        } else {
            if (!TextUtils.isEmpty(deliveryCompany)) {
                logisticsCompanyView.setText(deliveryCompany);
            }
            if (!TextUtils.isEmpty(deliverySn)) {
                trackingNumberView.setText(deliverySn);
            }
            deliveryTimeView.setText(DateUtils.formatDate(deliveryTime, "yyyy-MM-dd HH:mm:ss"));

            logisticsDialog.show();
        }
    }

    /**
     * Its fields are filled by ButterKnife.bind through the generated ViewBinding class. They are
     * cleared only when that binding is unbound.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_num_item_rv_exchange_record)
        TextView mTvOrderNum;
        @BindView(R.id.tv_order_state_item_rv_exchange_record)
        TextView mTvOrderState;

        @BindView(R.id.img_item_rv_exchange_record)
        CustomRoundAngleImageView mImg;
        @BindView(R.id.tv_trade_name_item_rv_exchange_record)
        TextView mTvTradeName;
        @BindView(R.id.tv_integral_item_rv_exchange_record)
        TextView mTvIntegral;
        @BindView(R.id.tv_exchange_time_item_rv_exchange_record)
        TextView mTvExchangeTime;

        @BindView(R.id.tv_receive_address_item_rv_exchange_record)
        TextView mTvReceiveAddress;
        @BindView(R.id.tv_logistics_info_item_rv_exchange_record)
        TextView mTvLogisticsInfo;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
