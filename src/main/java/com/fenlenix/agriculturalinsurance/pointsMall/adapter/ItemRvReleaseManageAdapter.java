/*
 * Lists the user's released farm products with product number, first picture, name, price with
 * unit, creation time and audit state. The user can edit a product or switch it on and off sale.
 * The edit and switch views route clicks to the adapter, which records the tapped row in
 * selectedPosition and then opens the edit screen or sends a listing request. The listing
 * request's callbacks update the stored status only on a 200 response and rebind the row unless
 * the response cannot be parsed, so the switch shows the stored status.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomRoundAngleImageView;
import com.fenlenix.agriculturalinsurance.common.view.RoundedCornersTransform;
import com.fenlenix.agriculturalinsurance.pointsMall.activity.CommitGoodsActivity;
import com.fenlenix.agriculturalinsurance.pointsMall.bean.FarmProductsBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemRvReleaseManageAdapter extends RecyclerView.Adapter<ItemRvReleaseManageAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private List<FarmProductsBean.ListBean> items = new ArrayList<>();
    /**
     * Read once at construction, 0 if not stored, and sent with every listing request.
     */
    private final int accountId;

    public ItemRvReleaseManageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        accountId = SpUtils.getInt("accountId", 0);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onClick(View v) {
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        selectedPosition = viewHolder.getLayoutPosition();
        // Ignores a click whose position no longer fits the list, e.g. after setData replaced it
        // with a shorter one.
        if (items == null || items.size() <= selectedPosition) return;
        FarmProductsBean.ListBean data = items.get(selectedPosition);
        switch (v.getId()) {
            case R.id.tv_edit_item_rv_release_manage://编辑
                context.startActivity(new Intent(context, CommitGoodsActivity.class)
                        .putExtra("data", data));
                break;
            case R.id.switch_putaway_item_rv_release_manage://是否上架
                // A Switch has already toggled itself when its click listener runs, so isChecked
                // is the state the user asked for.
                setPutaway(data.getId(), viewHolder.mSwitchPutaway.isChecked());
                break;
        }
    }

    /**
     * A null nextPage means a full refresh. Otherwise items must already end with nextPage, and its
     * rows are notified as inserted from items.size() - nextPage.size(), e.g. 25 and 5 give 20 to 24.
     */
    public void setData(List<FarmProductsBean.ListBean> items, List<FarmProductsBean.ListBean> nextPage) {
        this.items = items;
        if (nextPage == null) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(items.size() - nextPage.size(), nextPage.size());
        }
    }

    /**
     * ButterKnife.bind fills these fields from the ids in the annotations, so each id must exist
     * in item_rv_release_manage.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_item_rv_release_manage)
        CustomRoundAngleImageView mImg;
        @BindView(R.id.tv_trade_name_item_rv_release_manage)
        TextView mTvTradeName;
        @BindView(R.id.tv_order_num_item_rv_release_manage)
        TextView mTvOrderNum;
        @BindView(R.id.tv_price_item_rv_release_manage)
        TextView mTvPrice;
        @BindView(R.id.tv_exchange_time_item_rv_release_manage)
        TextView mTvExchangeTime;
        @BindView(R.id.tv_state_item_rv_release_manage)
        TextView mTvState;
        @BindView(R.id.switch_putaway_item_rv_release_manage)
        Switch mSwitchPutaway;
        @BindView(R.id.tv_edit_item_rv_release_manage)
        TextView mTvEdit;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_rv_release_manage, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Without a context, binding does nothing and the recycled row keeps its old content.
        if (context == null) return;
        FarmProductsBean.ListBean item = items.get(position);
        holder.mTvOrderNum.setText(String.format("产品编号：%s", item.getProductSn()));
        List<String> picList = item.getPicList();
        RequestManager requestManager;
        String url = "";
        // Only the first picture is shown.
        if (picList != null && picList.size() > 0) {
            url = picList.get(0);
        }
        // Relative paths get ApiConfig.baseUrl prefixed; with no pictures, the empty url becomes
        // baseUrl itself.
        if (!url.startsWith("http")) {
            url = ApiConfig.baseUrl + url;
        }
        requestManager = Glide.with(context);
        requestManager
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.zhanweitu_nongyezixun)
                        .transform(new RoundedCornersTransform(context, 5)))
                .into(holder.mImg);
        holder.mTvTradeName.setText(item.getName());
        double price = item.getPrice();
        // The price_unit resource supplies the format, filled with the price and then the unit.
        holder.mTvPrice.setText(String.format(context.getResources().getString(R.string.price_unit), price, item.getUnit()));
        holder.mTvExchangeTime.setText(DateUtils.formatDate(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        String state = "";
        // 0 (pending) hides both controls, 1 (approved) shows both, and 2 (rejected) allows
        // editing only. Any other value leaves the label empty and keeps the visibility the
        // recycled row had.
        switch (item.getAuditStatus()) {
            case 0:
                state = "待审核";
                holder.mSwitchPutaway.setVisibility(View.INVISIBLE);
                holder.mTvEdit.setVisibility(View.INVISIBLE);
                break;
            case 1:
                state = "审核通过";
                holder.mSwitchPutaway.setVisibility(View.VISIBLE);
                holder.mTvEdit.setVisibility(View.VISIBLE);
                break;
            case 2:
                state = "审核未通过";
                holder.mSwitchPutaway.setVisibility(View.INVISIBLE);
                holder.mTvEdit.setVisibility(View.VISIBLE);
                break;
        }
        holder.mTvState.setText(String.format("状态：%s", state));
        // Status 1 means listed. Because the adapter listens for clicks, not checked changes,
        // setting the state here sends no request.
        holder.mSwitchPutaway.setChecked(item.getStatus() == 1);

        holder.mTvEdit.setTag(holder);
        holder.mTvEdit.setOnClickListener(this);
        holder.mSwitchPutaway.setTag(holder);
        holder.mSwitchPutaway.setOnClickListener(this);
    }

    /**
     * Row of the last click, set in onClick before either action runs.
     */
    private int selectedPosition;

    /**
     * Sends 1 to list or 0 to unlist. Both callbacks use the row that was tapped for this request,
     * even when another row is tapped before the response arrives.
     */
    private void setPutaway(int id, boolean putaway) {
        final int position = selectedPosition;
        ServerApi.uploadProduct(accountId, id, putaway ? 1 : 0, null, null,
                -1, null, null, null, null, null, null,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ItemRvReleaseManageAdap", e.toString());
                        ToastUtil.showLong(context, "网络错误，请稍后重试");
                        // Rebinding restores the switch to the bean's unchanged status, undoing
                        // the user's toggle.
                        notifyItemChanged(position);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt and getString throw when a key is missing, which lands in the
                            // catch, where the row is not rebound and the switch keeps the user's
                            // toggle.
                            int status = jsonObject.getInt("status");
                            String message = jsonObject.getString("message");
                            ToastUtil.showLong(context, message);
                            if (status != 200) {
                                notifyItemChanged(position);
                            } else {
                                if (items == null || items.size() <= position) return;
                                FarmProductsBean.ListBean bean = items.get(position);
                                // Flips the stored status, e.g. 0 to 1, then rebinds so the switch
                                // reads it.
                                bean.setStatus(bean.getStatus() == 0 ? 1 : 0);
                                notifyItemChanged(position);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
