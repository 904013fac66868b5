/*
 * Lists price entries with title, address, formatted price, time and a rise, steady or fall trend,
 * and lets the user delete an entry when mode is 1. A tap on a row's delete icon stores that row's
 * position in selectedPosition and opens a confirm dialog that is built once and reused.
 * Confirming calls deleteItem, which sends a delete request for the stored row with the accountId
 * read at construction. The row leaves the list only when the server answers with status 200.
 * setItems either replaces the whole list or reports entries appended at its end.
 */
package com.fenlenix.agriculturalinsurance.home.price;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.DialogConfig;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.bean.CommonDialog;
import com.fenlenix.agriculturalinsurance.home.price.bean.LocalPriceListBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemRvMarketPriceAdapter extends RecyclerView.Adapter<ItemRvMarketPriceAdapter.ViewHolder>
        implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    private List<LocalPriceListBean.ListBean> items = new ArrayList<>();
    /**
     * Built on the first showDeleteDialog call and reused afterwards, so its confirm button acts
     * on whatever selectedPosition holds at the moment of confirming.
     */
    private CommonDialog mDeleteDialog;
    /**
     * Shared between onClick and deleteItem; only the latest tap counts.
     */
    private int selectedPosition;
    // 界面显示模式
    private final int mode;
    /**
     * Read once in the constructor with 0 as the fallback; being final, it does not follow later
     * changes in SpUtils.
     */
    private final int accountId;

    public ItemRvMarketPriceAdapter(Context context, int mode) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mode = mode;
        accountId = SpUtils.getInt("accountId", 0);
    }

    @Override
    public int getItemCount() {
        if (items != null) return items.size();
        else return 0;
    }

    @Override
    public void onClick(View v) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // The holder was put in the icon's tag during binding, and its layout position at tap time
        // picks the row.
        selectedPosition = holder.getLayoutPosition();
        showDeleteDialog();
    }

    private void deleteItem() {
        // Sends nothing if the list has shrunk below the stored position since the tap.
        if (items != null && items.size() > selectedPosition) {
            // Captured as an object rather than an index, so the response can find the same entry
            // even if rows have moved in the meantime.
            final LocalPriceListBean.ListBean target = items.get(selectedPosition);
            ServerApi.deletePrice(accountId, target.getId(), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a network failure only a toast is shown, and the row stays.
                    ToastUtil.showLong(context, "网络错误，请稍后重试");
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int status = jsonObject.optInt("status");
                        // The server's message is toasted for every reply that parses, whether or
                        // not it reports success.
                        String message = jsonObject.optString("message");
                        ToastUtil.showLong(context, message);
                        if (status == 200) {
                            // 删除成功，同时更新界面
                            int position = items == null ? -1 : items.indexOf(target);
                            if (position < 0) return;
                            // The row is looked up again just before this because setItems or
                            // another delete may have changed the list while the request was in flight.
                            items.remove(position);
                            // Notifies the removal of the single row at the found index.
                            notifyItemRangeRemoved(position, 1);
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON is only logged: no toast appears and the
                        // list is unchanged.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void showDeleteDialog() {
        if (mDeleteDialog == null) {
            // The dialog width is 80% of the screen width, truncated to an int; a 1080-pixel
            // screen gives 864.
            mDeleteDialog = new CommonDialog.Builder()
                    .setContentView(R.layout.dialog_delete_diary)
                    .setWidth((int) ((com.dmcbig.mediapicker.utils.ScreenUtils.getScreenWidth(context)) * 0.8))
                    .setGravity(Gravity.CENTER)
                    .setCanceledOnTouchOutside(true)
                    .setChildView(new DialogConfig.ViewInflatedListener() {
                        @Override
                        public void onViewInflated(View view) {
                            TextView title = (TextView) view.findViewById(R.id.tv_title_dialog_delete_diary);
                            TextView content = (TextView) view.findViewById(R.id.tv_content_dialog_delete_diary);
                            title.setText("删除价格");
                            content.setText("确定删除此价格？");
                            view.findViewById(R.id.tv_concel_dialog_delete_diary)
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mDeleteDialog.dismiss();
                                        }
                                    });
                            view.findViewById(R.id.tv_confirm_dialog_delete_diary)
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The request is asynchronous, so the dialog closes at
                                            // once and the row disappears later, and only after a
                                            // status 200 reply.
                                            deleteItem();
                                            mDeleteDialog.dismiss();
                                        }
                                    });
                        }
                    })
                    .build(context);
        }
        mDeleteDialog.show();
    }

    public void setItems(List<LocalPriceListBean.ListBean> items, int count) {
        this.items = items;
        // A count of 0 means a full replacement. Otherwise the last count entries of the new list
        // are treated as appended: a size of 30 with a count of 10 inserts positions 20 to 29. A
        // null list with a nonzero count throws NullPointerException.
        if (count == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(this.items.size() - count, count);
        }
    }

    @Override
    @NonNull
    public ItemRvMarketPriceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemRvMarketPriceAdapter.ViewHolder(inflater.inflate(R.layout.item_rv_market_price, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LocalPriceListBean.ListBean item = items.get(position);
        holder.mTvProductName.setText(item.getTitle());
        holder.mTvAddress.setText(item.getAddress());
        // Two decimals followed directly by the unit, with no space, in the default locale: a
        // price of 3.5 with unit kg shows 3.50kg.
        holder.mTvPrice.setText(String.format("%.2f%s", item.getPrice(), item.getUnit()));
        holder.mTvTime.setText(DateUtils.formatDate(item.getCreatedate(), "yyyy-MM-dd HH:mm"));
        // Only mode 1 shows the delete icon; any other mode hides it, so its click path cannot be
        // reached.
        holder.mIvDelete.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        holder.mIvDelete.setTag(holder);
        holder.mIvDelete.setOnClickListener(this);
        double newPrice = item.getPrice();
        double oldPrice = item.getOldPrice();
        // Uses an exact double comparison: 3.20 against 3.00 shows a rise, equal values show
        // steady, and anything else, NaN included, shows a fall.
        if (newPrice > oldPrice) {
            holder.mTvTrend.setText("→价格上涨");
        } else if (newPrice == oldPrice) {
            holder.mTvTrend.setText("→价格平稳");
        } else {
            holder.mTvTrend.setText("→价格下降");
        }
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; ButterKnife fills
     * the fields from the row layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_product_name_item_rv_market_price)
        TextView mTvProductName;
        @BindView(R.id.tv_address_item_rv_market_price)
        TextView mTvAddress;
        @BindView(R.id.tv_delivery_item_rv_market_price)
        TextView mTvDelivery;
        @BindView(R.id.tv_price_item_rv_market_price)
        TextView mTvPrice;
        @BindView(R.id.tv_trend_item_rv_market_price)
        TextView mTvTrend;
        @BindView(R.id.tv_time_item_rv_market_price)
        TextView mTvTime;
        @BindView(R.id.iv_delete_item_rv_market_price)
        ImageView mIvDelete;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
