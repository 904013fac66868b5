/*
 * Shows the signed-in account's small videos as a RecyclerView list and handles opening and
 * deleting them. The host hands in the data through setVideoList. onBindViewHolder fills each row,
 * stores the holder as the tag of the row and of its delete icon, and registers the adapter itself
 * as their click listener. onClick records the tapped row in the shared position field, then
 * either opens MyVideoPlayActivity with the video id or shows a reused confirm dialog. That
 * dialog's confirm button calls deleteVideo, which sends the delete request and removes the row
 * only when the server answers with status 200.
 */
package com.fenlenix.agriculturalinsurance.home.smallVideo.adapter;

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
import com.dmcbig.mediapicker.utils.ScreenUtils;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.DialogConfig;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.bean.CommonDialog;
import com.fenlenix.agriculturalinsurance.home.smallVideo.activity.MyVideoPlayActivity;
import com.fenlenix.agriculturalinsurance.home.smallVideo.bean.SmallVideoListBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemRvMySmallVideoAdapter extends RecyclerView.Adapter<ItemRvMySmallVideoAdapter.ViewHolder>
        implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    private List<SmallVideoListBean.ListBean> videoList=new ArrayList<>();
    /**
     * Read once at construction with 0 as the default, so an account switch later is not seen by
     * this adapter.
     */
    private final int accountId;
    private final RequestManager glide;
    /**
     * Built lazily on the first delete tap and reused afterwards, so its listeners stay attached
     * across deletions.
     */
    private CommonDialog deleteDialog;
    /**
     * Row of the most recent click. deleteVideo reads it, so it is only meaningful after onClick
     * has set it.
     */
    private int position;

    public ItemRvMySmallVideoAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        glide = Glide.with(this.context);
        accountId = SpUtils.getInt("accountId", 0);
    }

    @Override
    public int getItemCount() {
        // setVideoList can assign null, so a null list counts as an empty one.
        return videoList != null ? videoList.size() : 0;
    }

    @Override
    public void onClick(View v) {
        ViewHolder holder = (ViewHolder) v.getTag();
        this.position = holder.getLayoutPosition();
        switch (v.getId()) {
            case R.id.iv_delete_item_rv_my_small_video:
                showDeleteDialog();
                break;
            default:
                // Bounds check keeps a stale layout position from indexing past the end after the
                // list has shrunk.
                if (videoList != null && videoList.size() > position) {
                    SmallVideoListBean.ListBean listBean = videoList.get(position);
                    Intent intent = new Intent(context, MyVideoPlayActivity.class);
                    intent.putExtra("id", listBean.getId());
                    context.startActivity(intent);
                }
                break;
        }
    }

    private void deleteVideo() {
        // position is read when the user confirms, not when the dialog opened. The item object is
        // captured here so the response handler can find it again.
        if (videoList != null && videoList.size() > position) {
            final SmallVideoListBean.ListBean target = videoList.get(position);
            ServerApi.deleteVideo(accountId, target.getId(), new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // optInt yields 0 when the key is missing, so only an explicit 200 removes
                        // the row. The message is toasted whatever the status.
                        final int status = jsonObject.optInt("status");
                        String message = jsonObject.optString("message");
                        ToastUtil.showLong(context, message);
                        if (status == 200) {
                            // Looked up again because clicks or setVideoList may have moved
                            // the item while the request was running.
                            int index = videoList == null ? -1 : videoList.indexOf(target);
                            if (index < 0) {
                                return;
                            }
                            videoList.remove(index);
                            // A range of one item at index, so later rows shift up with an
                            // animation instead of the whole list redrawing.
                            notifyItemRangeRemoved(index,1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // On network failure the row stays in the list and only a toast is shown.
                    ToastUtil.showLong(context, "网络错误，请稍后重试");
                }
            });
        }
    }

    private void showDeleteDialog() {
        if (deleteDialog == null) {
            // The listeners below refer to the deleteDialog field, which is assigned by the time
            // any button can be clicked.
            deleteDialog=new CommonDialog.Builder()
                    .setContentView(R.layout.dialog_delete_diary)
                    .setWidth((int) (0.8 * ScreenUtils.getScreenWidth(context)))
                    .setGravity(Gravity.CENTER)
                    .setCanceledOnTouchOutside(true)
                    .setChildView(new DialogConfig.ViewInflatedListener() {
                        @Override
                        public void onViewInflated(View contentView) {
                            TextView tvTitle = contentView.findViewById(R.id.tv_title_dialog_delete_diary);
                            TextView tvContent = contentView.findViewById(R.id.tv_content_dialog_delete_diary);
                            tvTitle.setText("删除视频");
                            tvContent.setText("确定删除此条视频？");
                            contentView.findViewById(R.id.tv_concel_dialog_delete_diary).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    deleteDialog.dismiss();
                                }
                            });
                            contentView.findViewById(R.id.tv_confirm_dialog_delete_diary).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Deletion starts before dismissing, and it uses the position
                                    // captured by the click that opened the dialog.
                                    deleteVideo();
                                    deleteDialog.dismiss();
                                }
                            });
                        }
                    }).build(context);
        }
        deleteDialog.show();
    }

    /**
     * A page of 0 means the list was replaced, so everything is redrawn. Otherwise page is the
     * count of items appended at the end. For example, size 30 and page 10 notify an insertion of
     * 10 items starting at index 20. The given list is kept by reference, not copied.
     */
    public void setVideoList(List<SmallVideoListBean.ListBean> videoList, int page) {
        this.videoList = videoList;
        if(page==0){
            notifyDataSetChanged();
        }else {
            notifyItemRangeInserted(this.videoList.size() - page, page);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_rv_my_small_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SmallVideoListBean.ListBean listBean = videoList.get(position);
        // When canLoadImage returns false, no image request is started and the view keeps whatever
        // it last showed.
        if (AndroidLifecycleUtils.canLoadImage(context)) {
            String pics = listBean.getPics();
            // relative picture paths are served from the image server
            if (!TextUtils.isEmpty(pics) && !pics.startsWith("http")) {
                pics = ApiConfig.MEDIA_BASE_URL + pics;
            }
            glide.load(pics)
                    .apply(new RequestOptions().error(R.drawable.zhanweitu_nongyezixun))
                    .into(holder.mIv);
        }
        holder.mTvTitle.setText(listBean.getTitle());
        holder.mTvTime.setText(String.format("时间：%s", DateUtils.formatDate(listBean.getCreatedate(), "yyyy-MM-dd")));
        // %d requires getReadcount to return an integral type, or String.format throws.
        holder.mTvPageView.setText(String.format("观看人数：%d", listBean.getReadcount()));
        // Holders are recycled, so tags and listeners are set on every bind. onClick reads the
        // holder back from the tag to get the current row position.
        holder.mIvDelete.setTag(holder);
        holder.mIvDelete.setOnClickListener(ItemRvMySmallVideoAdapter.this);
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(ItemRvMySmallVideoAdapter.this);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_rv_my_small_video)
        QMUIRadiusImageView mIv;
        @BindView(R.id.tv_title_item_rv_my_small_video)
        TextView mTvTitle;
        @BindView(R.id.tv_time_item_rv_my_small_video)
        TextView mTvTime;
        @BindView(R.id.tv_page_view_item_rv_my_small_video)
        TextView mTvPageView;
        @BindView(R.id.iv_delete_item_rv_my_small_video)
        ImageView mIvDelete;

        ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields above through the generated ViewBinding
            // class.
            ButterKnife.bind(this, view);
        }
    }
}
