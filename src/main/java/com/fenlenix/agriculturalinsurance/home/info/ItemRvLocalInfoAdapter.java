/*
 * Shows supply and demand listings as RecyclerView rows and handles three kinds of taps on them.
 * onBindViewHolder fills a row from a SupplyDemandListBean.ResultBean. It shows either a call
 * button or a delete icon, chosen by the constructor's viewType, and registers the adapter itself
 * as the click listener, with the row's holder as tag. onClick stores the tapped row in
 * clickPosition, which the contact and delete dialogs and their follow-up actions read later.
 * Confirming the contact dialog opens the dialer. Confirming the delete dialog sends a delete
 * request and removes the row only when the reply status is 200.
 */
package com.fenlenix.agriculturalinsurance.home.info;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.TextDateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.DialogConfig;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.bean.CommonDialog;
import com.fenlenix.agriculturalinsurance.home.info.bean.SupplyDemandListBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemRvLocalInfoAdapter extends RecyclerView.Adapter<ItemRvLocalInfoAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts as an empty list. updateData replaces it with the caller's own list object, so rows
     * removed in deleteItem also leave that list.
     */
    private List<SupplyDemandListBean.ResultBean> items = new ArrayList<>();
    /**
     * Created once from the constructor's context and reused for every row image.
     */
    private final RequestManager glide;
    /**
     * 0 shows the call button and hides the delete icon on every row, and 1 does the reverse.
     * Other values leave both as they were.
     */
    private final int viewType;
    /**
     * Adapter position of the last tapped row. onClick sets it; the dialogs, deleteItem and the
     * delete callback read it.
     */
    private int clickPosition;
    /**
     * Built on the first delete tap and reused afterwards.
     */
    private CommonDialog deleteDialog;
    /**
     * Read once at construction, with 0 passed as the fallback, and sent with every delete
     * request.
     */
    private final int accountId;
    /**
     * Built on the first call tap. phone and contactName hold the values of the row it was last
     * opened for. contactTextView keeps the dialog's message view so the text can be rewritten
     * before reopening.
     */
    private CommonDialog contactDialog;
    private String phone;
    private String contactName;
    private TextView contactTextView;

    public ItemRvLocalInfoAdapter(Context context, int viewType) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.viewType = viewType;
        glide = Glide.with(this.context);
        accountId = SpUtils.getInt("accountId",0);
    }

    @Override
    public int getItemCount() {
        // A null list, which updateData can store, counts as zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // Each clickable view carries its row's holder as tag, set in onBindViewHolder. This lets
        // one listener serve all rows and read the position from the holder.
        ViewHolder holder = (ViewHolder) v.getTag();
        clickPosition = holder.getLayoutPosition();

        // The call button and delete icon open their dialogs. Any other view using this listener
        // is the row itself, which opens the detail screen with the item's id.
        switch (v.getId()) {
            case R.id.tv_call_up_item_rv_local_info:
                showContactDialog();
                break;

            case R.id.iv_delete_item_rv_local_info:
                showDeleteDialog();
                break;

            default:
                SupplyDemandListBean.ResultBean resultBean = items.get(clickPosition);
                context.startActivity(new Intent(context, SupDemDetailsActivity.class).putExtra("id", resultBean.getId()));
                break;
        }
    }

    /**
     * Does nothing when the tapped row had no phone number. Example: phone 123 becomes the URI
     * tel:123.
     */
    private void callPhone() {
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL); // 跳转到拨号界面
            intent.setData(Uri.parse("tel:" + phone));
            context.startActivity(intent);
        }
    }

    private void deleteItem() {
        // The bounds check stops a stale clickPosition from reaching items.get after the list
        // shrank or was replaced.
        if (items != null && items.size() > clickPosition) {
            ServerApi.deleteBaseDemand(accountId, items.get(clickPosition).getId(), new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // optInt gives 0 for a missing status, which counts as a failure below.
                        int status = object.optInt("status");
                        String message = object.optString("message");
                        // The server's message is shown whether or not the delete succeeded.
                        ToastUtil.showLong(context, message);

                        if (status == 200) {
                            // Checked again because the list may have changed while the request
                            // was in flight.
                            if (items == null || items.size() <= clickPosition) {
                                return;
                            }
                            items.remove(clickPosition);
                            // Removes just the one row, and later rows shift up.
                            notifyItemRangeRemoved(clickPosition, 1);
                        }
                    } catch (JSONException e) {
                        // An unparsable reply is only logged. No toast is shown and the row stays.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // A transport failure shows a fixed network-error toast and leaves the list
                    // unchanged.
                    ToastUtil.showLong(context, "网络错误，请稍后重试");
                }
            });
        }
    }

    private void showContactDialog() {
        if (items == null || items.size() <= clickPosition) {
            return;
        }

        SupplyDemandListBean.ResultBean resultBean = items.get(clickPosition);
        // These are refreshed on every open, so the confirm button dials the number of the row
        // tapped last.
        phone = resultBean.getPhone();
        contactName = resultBean.getContact();

        // The dialog is built once, and its inflation callback reads contactName at that moment.
        // Later opens rewrite the message through contactTextView instead.
        if (contactDialog == null) {
            CommonDialog.Builder builder = new CommonDialog.Builder();
            // Width is 80 percent of the screen width, truncated to int. For example, a 1080 px
            // screen gives 864 px.
            contactDialog = builder
                    .setContentView(R.layout.dialog_confirm_contact)
                    .setWidth((int) (com.dmcbig.mediapicker.utils.ScreenUtils.getScreenWidth(context) * 0.8))
                    .setChildView(new DialogConfig.ViewInflatedListener() {
                        @Override
                        public void onViewInflated(View childView) {
                            contactTextView = childView.findViewById(R.id.tv_content_dialog_confirm_contact);
                            contactTextView.setText(String.format("确认给%s打电话？",contactName));

                            childView.findViewById(R.id.tv_cancel_dialog_confirm_contact)
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            contactDialog.dismiss();
                                        }
                                    });
                            childView.findViewById(R.id.tv_confirm_dialog_confirm_contact)
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            callPhone();
                                            contactDialog.dismiss();
                                        }
                                    });
                        }
                    })
                    .build(context);
            contactDialog.show();
        } else {
            //先更新视图，而后展示
            if (contactTextView != null)
                contactTextView.setText(String.format("确认给%s打电话？",contactName));
            contactDialog.show();
        }
    }

    private void showDeleteDialog() {
        // Built lazily like the contact dialog. Its texts are fixed, so nothing is refreshed on
        // later opens.
        if (deleteDialog == null) {
            CommonDialog.Builder builder = new CommonDialog.Builder();
            deleteDialog = builder
                    .setContentView(R.layout.dialog_delete_diary) //布局
                    .setWidth((int) (com.dmcbig.mediapicker.utils.ScreenUtils.getScreenWidth(context) * 0.8)) //宽度
                    .setGravity(Gravity.CENTER) //位置
                    .setCanceledOnTouchOutside(true)
                    .setChildView(new DialogConfig.ViewInflatedListener() {
                        @Override
                        public void onViewInflated(View childView) {
                            TextView tvTitle = childView.findViewById(R.id.tv_title_dialog_delete_diary);
                            tvTitle.setText("删除供需");
                            TextView tvContent = childView.findViewById(R.id.tv_content_dialog_delete_diary);
                            tvContent.setText("确定删除此条供需信息？");

                            childView.findViewById(R.id.tv_concel_dialog_delete_diary)
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            deleteDialog.dismiss();
                                        }
                                    });
                            childView.findViewById(R.id.tv_confirm_dialog_delete_diary)
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // deleteItem uses clickPosition as it stands when
                                            // confirm is tapped.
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


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This viewType parameter is RecyclerView's row type, not the field. Every row uses the
        // same layout.
        return new ViewHolder(inflater.inflate(R.layout.item_rv_local_info, parent, false));
    }

    /**
     * start 0 means a full reload. Otherwise start is taken as the number of items appended at the
     * end of result. Example: a list now holding 30 items with start 10 reports 10 inserted rows
     * at positions 20 to 29.
     */
    public void updateData(List<SupplyDemandListBean.ResultBean> result, int start) {
        this.items = result;
        if (start == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(items.size() - start, start);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        SupplyDemandListBean.ResultBean resultBean = items.get(position);
        //图片
        if (me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(context)) {
            String url = "";
            // Only the first image is used. A path not starting with http gets MEDIA_BASE_URL in
            // front, e.g. img/a.jpg becomes MEDIA_BASE_URL followed by img/a.jpg.
            List<String> imgList = resultBean.getImgList();
            if (imgList != null && imgList.size() > 0) {
                url = imgList.get(0);
                if (!TextUtils.isEmpty(url)) {
                    if (!url.startsWith("http"))
                        url = ApiConfig.MEDIA_BASE_URL + url;
                }
            }

            // A load that fails shows the placeholder drawable given to error().
            glide.load(url)
                    .apply(new RequestOptions().error(R.drawable.zhanweitu_nongyezixun))
                    .into(holder.mIv);
        }
        holder.mTvContent.setText(TextDateUtils.removeWhitespace(resultBean.getTitle()));
        // The page-view label shows the item's click count.
        holder.mTvPageView.setText(String.valueOf(resultBean.getClick()));
        holder.mTvTime.setText(DateUtils.formatDate(resultBean.getDate(), "yyyy-MM-dd"));
        // Type 0 labels the row as supply and type 1 as demand, each with its own place prefix.
        switch (resultBean.getType()) {
            case 0:
                holder.mTvAddress.setText(String.format("供应地：%s", resultBean.getAddress()));
                holder.mTvType.setText("供应");
                break;

            case 1:
                holder.mTvAddress.setText(String.format("需求地：%s", resultBean.getAddress()));
                holder.mTvType.setText("需求");
                break;
        }
        // Visibility is set on every bind because holders are reused across rows.
        switch (viewType) {
            case 0:
                holder.mTvCallUp.setVisibility(View.VISIBLE);
                holder.mIvDelete.setVisibility(View.GONE);
                break;

            case 1:
                holder.mTvCallUp.setVisibility(View.GONE);
                holder.mIvDelete.setVisibility(View.VISIBLE);
                break;
        }
        // HTML is stripped, then "&nbsp;" and plain spaces are removed. Empty content clears the
        // text so a reused row doesn't show an old brief.
        if (!TextUtils.isEmpty(resultBean.getContent()))
            holder.mTvBrief.setText(TextDateUtils.stripHtml(resultBean.getContent()).replace("&nbsp;", "").replace(" ", ""));
        else
            holder.mTvBrief.setText("");

        // The holder tag lets onClick find the row position. The adapter is the one listener for
        // all three views.
        holder.mTvCallUp.setTag(holder);
        holder.mTvCallUp.setOnClickListener(this);
        holder.mIvDelete.setTag(holder);
        holder.mIvDelete.setOnClickListener(this);
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head_item_rv_local_info)
        QMUIRadiusImageView mIvHead;
        @BindView(R.id.iv_item_rv_local_info)
        QMUIRadiusImageView mIv;
        @BindView(R.id.tv_name_item_rv_local_info)
        TextView mTvName;
        @BindView(R.id.tv_call_up_item_rv_local_info)
        TextView mTvCallUp;
        @BindView(R.id.tv_content_item_rv_local_info)
        TextView mTvContent;
        @BindView(R.id.tv_like_count_item_rv_local_info)
        TextView mTvLikeCount;
        @BindView(R.id.tv_page_view_item_rv_local_info)
        TextView mTvPageView;
        @BindView(R.id.tv_reply_count_item_rv_local_info)
        TextView mTvReplyCount;
        @BindView(R.id.tv_address_item_rv_local_info)
        TextView mTvAddress;
        @BindView(R.id.tv_type_item_rv_local_info)
        TextView mTvType;
        @BindView(R.id.tv_time_item_rv_local_info)
        TextView mTvTime;
        @BindView(R.id.iv_delete_item_rv_local_info)
        ImageView mIvDelete;
        @BindView(R.id.tv_brief_item_rv_local_info)
        TextView mTvBrief;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
