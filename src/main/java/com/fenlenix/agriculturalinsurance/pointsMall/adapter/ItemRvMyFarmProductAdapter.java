/*
 * Shows the user's own points-mall goods in a RecyclerView, each row with an image, name,
 * plain-text brief, stock and price. The user can open a goods detail screen or delete the goods
 * on the server. The adapter is the click listener for every row and every delete icon, and each
 * click records the tapped row in selectedPosition, which the reused delete dialog and the delete
 * request then read. setData supplies the list, and a row is removed locally only after the server
 * answers with status 200.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.TextDateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.DialogConfig;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.bean.CommonDialog;
import com.fenlenix.agriculturalinsurance.pointsMall.activity.CommodityDetailsActivity;
import com.fenlenix.agriculturalinsurance.pointsMall.bean.GoodsBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemRvMyFarmProductAdapter extends RecyclerView.Adapter<ItemRvMyFarmProductAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private List<GoodsBean.ListBean> goods = new ArrayList<>();
    private final RequestManager glide;
    /**
     * Read once from SpUtils at construction, 0 when the key is absent, and sent with every delete
     * request.
     */
    private final int accountId;

    public ItemRvMyFarmProductAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        glide = Glide.with(this.context);
        accountId = SpUtils.getInt("accountId", 0);
    }

    @Override
    public int getItemCount() {
        return goods != null ? goods.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // The tag is the holder set in onBindViewHolder, so both the row and its delete icon lead
        // back to the same holder.
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        selectedPosition = viewHolder.getLayoutPosition();
        switch (v.getId()) {
            case R.id.iv_delete_item_rv_my_farm_product://删除
                showDeleteDialog();
                break;
            // Any view other than the delete icon, in practice the whole row, opens the detail
            // screen for that goods entry.
            default:
                GoodsBean.ListBean data = goods.get(selectedPosition);
                context.startActivity(new Intent(context, CommodityDetailsActivity.class)
                        .putExtra("categoryId",data.getCategoryId())
                        .putExtra("id",data.getId()));
                break;
        }
    }

    /**
     * Built on first use and kept for later deletions, so its buttons act on whatever
     * selectedPosition holds at the moment of the tap.
     */
    private CommonDialog deleteDialog;
    private int selectedPosition;

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_rv_my_farm_product)
        ImageView mIv;
        @BindView(R.id.tv_name_item_rv_my_farm_product)
        TextView mTvName;
        @BindView(R.id.tv_brief_item_rv_my_farm_product)
        TextView mTvBrief;
        @BindView(R.id.tv_stock_item_rv_my_farm_product)
        TextView mTvStock;
        @BindView(R.id.tv_price_item_rv_my_farm_product)
        TextView mTvPrice;
        @BindView(R.id.iv_delete_item_rv_my_farm_product)
        ImageView mIvDelete;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new CommonDialog.Builder()
                    .setContentView(R.layout.dialog_delete_diary)
                    .setWidth((int) (0.8 * com.dmcbig.mediapicker.utils.ScreenUtils.getScreenWidth(context)))
                    .setGravity(Gravity.CENTER)
                    .setCanceledOnTouchOutside(true)
                    .setChildView(new DialogConfig.ViewInflatedListener() {
                        @Override
                        public void onViewInflated(View contentView) {
                            TextView mTvTitle = contentView.findViewById(R.id.tv_title_dialog_delete_diary);
                            TextView mTvContent = contentView.findViewById(R.id.tv_content_dialog_delete_diary);
                            mTvTitle.setText("删除农产品");
                            mTvContent.setText("确定删除此条农产品信息？");
                            contentView.findViewById(R.id.tv_concel_dialog_delete_diary).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    deleteDialog.dismiss();
                                }
                            });
                            contentView.findViewById(R.id.tv_confirm_dialog_delete_diary).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The request is sent before the dialog closes, and its result
                                    // arrives later through the callback in deleteItem.
                                    deleteItem();
                                    deleteDialog.dismiss();
                                }
                            });
                        }
                    })
                    .build(context);
        }
        deleteDialog.show();
    }

    private void deleteItem() {
        // Guards against a stale position, e.g. after the list was replaced with a shorter one; in
        // that case nothing is sent.
        if (goods != null && goods.size() > selectedPosition) {
            ServerApi.deleteScoreProduct(accountId, goods.get(selectedPosition).getId(),
                    new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtil.showLong(context, "网络错误，请稍后重试");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // optInt yields 0 when status is missing, so such a response
                                // counts as a failure, while the server message is shown in every
                                // case.
                                int status = jsonObject.optInt("status");
                                String message = jsonObject.optString("message");
                                ToastUtil.showLong(context, message);
                                if (status == 200) {
                                    // The list may have shrunk while the request was pending, so
                                    // the bounds are checked again before removing.
                                    if (goods == null || goods.size() <= selectedPosition) return;
                                    goods.remove(selectedPosition);
                                    notifyItemRangeRemoved(selectedPosition, 1);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Mode 0 redraws everything. Any other mode is the count of rows already appended at the end
     * of goods, e.g. 30 items with mode 10 notifies rows 20 to 29 as inserted. The list is kept by
     * reference, not copied.
     */
    public void setData(List<GoodsBean.ListBean> goods, int mode) {
        this.goods = goods;
        if (mode == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(this.goods.size() - mode, mode);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_rv_my_farm_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GoodsBean.ListBean data = goods.get(position);
        // When this check fails, no image request is made for the row and the ImageView keeps
        // whatever it last showed.
        if (me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(context)) {
            //图片
            String url = "";
            String pics = data.getPics();
            if (!TextUtils.isEmpty(pics)) {
                // pics is a comma-separated list and only the first entry is shown; a value like
                // "," splits into an empty array, which the length check covers.
                String[] even = pics.split(",");
                if (even.length > 0) {
                    url = even[0];
                }
                // Paths not starting with "http" are taken as relative and prefixed with the media
                // host.
                if (!url.startsWith("http")) {
                    url = ApiConfig.MEDIA_BASE_URL + url;
                }
            }
            // When pics is empty the url stays empty and is loaded as is, with the error drawable
            // set for failed loads.
            glide.load(url)
                    .apply(new RequestOptions()
                            .error(R.drawable.zhanweitu_nongyezixun))
                    .into(holder.mIv);
        }
        holder.mTvName.setText(data.getName());
        holder.mTvBrief.setText(TextDateUtils.stripHtml(data.getDescription()));
        // E.g. stock 8 shows 库存：8 and price 12.5 shows ¥12.50.
        holder.mTvStock.setText(String.format("库存：%d", data.getStock()));
        holder.mTvPrice.setText(String.format("¥%.2f", data.getPrice()));

        // Both views carry the holder as their tag and share this adapter as listener, and onClick
        // tells them apart by view id.
        holder.mIvDelete.setTag(holder);
        holder.mIvDelete.setOnClickListener(this);
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
    }
}
