/*
 * Lists farm products in a RecyclerView, each row with a picture, name, price, unit, place of
 * origin and a call button. Binding tags the call button and the whole row with the holder and
 * sends both kinds of click to this adapter's onClick, which finds the product through the tag. A
 * call-button click stores the contact's phone and name in fields and shows a confirmation dialog
 * that is built once and reused. Confirming opens the dialer with the stored number. Any other
 * click opens the product's detail screen with its category id and id.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.view.CustomRoundAngleImageView;
import com.fenlenix.agriculturalinsurance.common.view.RoundedCornersTransform;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.DialogConfig;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.bean.CommonDialog;
import com.fenlenix.agriculturalinsurance.pointsMall.activity.CommodityDetailsActivity;
import com.fenlenix.agriculturalinsurance.pointsMall.bean.GoodsBean;

import java.util.ArrayList;
import java.util.List;

public class ItemRvFarmProductsAdapter extends RecyclerView.Adapter<ItemRvFarmProductsAdapter.ViewHolder>
        implements View.OnClickListener {
    private Context context;
    private List<GoodsBean.ListBean> items = new ArrayList<>();
    private LayoutInflater inflater;
    private TextView contactContentView;
    private CommonDialog contactDialog;

    /**
     * The contact from the most recent call-button click. The dialog text and dialPhone read these
     * fields, so they are set before the dialog is shown.
     */
    private String linkPhone;
    private String linkMan;

    public ItemRvFarmProductsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onClick(View v) {
        ViewHolder tag = (ViewHolder) v.getTag();
        // If the list is null or shorter than the row's layout position, the click is ignored.
        int position = tag.getLayoutPosition();
        if (items == null || items.size() <= position)
            return;
        GoodsBean.ListBean bean = items.get(position);

        switch (v.getId()) {
            case R.id.tv_call_up_item_rv_farm_products:
                // Set before the dialog is built, because its inflate callback formats the prompt
                // from linkMan.
                linkPhone = bean.getLinkPhone();
                linkMan = bean.getLinkMan();
                if (contactDialog == null) {
                    contactDialog = new CommonDialog.Builder()
                            .setContentView(R.layout.dialog_confirm_contact)
                            .setWidth((int) (ScreenUtils.getScreenWidth(context) * 0.8))
                            .setChildView(new DialogConfig.ViewInflatedListener() {
                                @Override
                                public void onViewInflated(View view) {
                                    contactContentView = view.findViewById(R.id.tv_content_dialog_confirm_contact);
                                    contactContentView.setText(String.format("确认给%s打电话？", linkMan));
                                    view.findViewById(R.id.tv_cancel_dialog_confirm_contact).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            contactDialog.dismiss();
                                        }
                                    });
                                    view.findViewById(R.id.tv_confirm_dialog_confirm_contact).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialPhone();
                                            contactDialog.dismiss();
                                        }
                                    });
                                }
                            }).build(context);
                    contactDialog.show();
                } else {
                    // On later clicks the prompt is rewritten with the new contact's name before
                    // the dialog is shown again.
                    if (contactContentView != null)
                        contactContentView.setText(String.format("确认给%s打电话？", linkMan));
                    contactDialog.show();
                }

                break;
            // Covers clicks on the whole row, since itemView and the call button are the only
            // views given this listener.
            default:
                context.startActivity(new Intent(context, CommodityDetailsActivity.class)
                        .putExtra("categoryId", bean.getCategoryId())
                        .putExtra("id", bean.getId()));
                break;
        }
    }

    private void dialPhone() {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call. An
        // empty or null phone does nothing.
        if (!TextUtils.isEmpty(linkPhone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + linkPhone);
            intent.setData(data);
            context.startActivity(intent);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_rv_farm_products, parent, false));
    }

    /**
     * Replaces the list reference without copying it. A null preData gives a full refresh.
     * Otherwise preData is the page appended to items, and its rows are reported as inserted from
     * currentSize - preSize; for example, 8 old rows and 8 new rows give
     * notifyItemRangeInserted(8, 8).
     */
    public void updateItems(List<GoodsBean.ListBean> items, List<GoodsBean.ListBean> preData) {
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
        if (context == null)
            return;
        GoodsBean.ListBean bean = items.get(position);

        // 设置图片
        String picPath = "";
        String pics = bean.getPics();
        // Uses the first of the comma-separated paths. With null pics the path becomes " ", which
        // fails the "http" test and gives baseUrl + " ". A relative path such as "p/1.jpg" gives
        // baseUrl + "p/1.jpg", with no "/mobile/" segment added.
        if (pics != null) {
            String[] picArray = pics.split(",");
            if (picArray.length > 0)
                picPath = picArray[0];
        } else {
            picPath = " ";
        }

        if (!picPath.startsWith("http")) {
            picPath = ApiConfig.baseUrl + picPath;
        }
        Glide.with(context).load(picPath).apply(new RequestOptions().placeholder(R.drawable.zhanweitu_nongyezixun).transform(new RoundedCornersTransform(context, 5))).into(holder.mImg);

        // 设置产品名称
        holder.mTvName.setText(bean.getName());

        // 设置价格
        float price = bean.getPrice();
        // The float price is put into the renminbi string resource's format.
        holder.mTvPrice.setText(String.format(context.getResources().getString(R.string.renminbi), price));

        // 设置单位
        holder.mTvUnit.setText(bean.getUnit());

        // 设置产地
        holder.mTvPlaceProduction.setText(String.format("产地：%s", bean.getAddress()));

        // 电话咨询
        holder.mTvCallUp.setTag(holder);
        holder.mTvCallUp.setOnClickListener(this);

        // The whole row carries the holder tag too, so a click outside the call button reaches the
        // default branch of onClick.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
    }

    /**
     * Its fields are filled by ButterKnife.bind through the generated ViewBinding class for this
     * holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_item_rv_farm_products)
        CustomRoundAngleImageView mImg;
        @BindView(R.id.tv_name_item_rv_farm_products)
        TextView mTvName;
        @BindView(R.id.tv_price_item_rv_farm_products)
        TextView mTvPrice;
        @BindView(R.id.tv_unit_item_rv_farm_products)
        TextView mTvUnit;
        @BindView(R.id.tv_place_production_item_rv_farm_products)
        TextView mTvPlaceProduction;
        @BindView(R.id.tv_call_up_item_rv_farm_products)
        TextView mTvCallUp;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
