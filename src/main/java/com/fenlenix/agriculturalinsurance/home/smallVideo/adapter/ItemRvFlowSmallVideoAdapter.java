/*
 * Shows the small-video list as rows with a cover, title, author avatar, author name and a view
 * count, and reacts to row taps. The owner passes in the list through updateItems. RecyclerView
 * then calls onCreateViewHolder and the payload-aware onBindViewHolder. A tap either opens
 * SmallVideoActivity for the tapped video or sends a like or unlike request to the server. A
 * successful like or unlike updates the cached item, then re-notifies that one row with a payload,
 * so the row takes the light bind path instead of a full rebind. The tap handler and the network
 * callbacks share clickedPosition.
 */
package com.fenlenix.agriculturalinsurance.home.smallVideo.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.dmcbig.mediapicker.utils.ScreenUtils;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;
import com.fenlenix.agriculturalinsurance.home.smallVideo.activity.SmallVideoActivity;
import com.fenlenix.agriculturalinsurance.home.smallVideo.bean.SmallVideoListBean;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小视频列表 adapter
 */
public class ItemRvFlowSmallVideoAdapter extends RecyclerView.Adapter<ItemRvFlowSmallVideoAdapter.ViewHolder>
        implements View.OnClickListener {
    private Context context;
    private List<SmallVideoListBean.ListBean> items = new ArrayList<>();
    private LayoutInflater inflater;
    private final RequestManager requestManager;
    private int itemWidth;
    /**
     * Written on each tap and read later inside the like/unlike response callbacks, so a response
     * updates whichever row was tapped most recently when it arrives.
     */
    private int clickedPosition;
    /**
     * Read once at construction, with 0 as the fallback; every like and unlike request sends this
     * value.
     */
    private final int accountId;

    public ItemRvFlowSmallVideoAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);

        // Two columns that share the screen width minus 40dp. For example, a 1080px-wide screen at
        // density 3 gives (1080 - 120) / 2 = 480px per cover.
        itemWidth = (ScreenUtils.getScreenWidth(this.context) - SmartUtil.dp2px(40.0F)) / 2;

        requestManager = Glide.with(this.context);

        accountId = SpUtils.getInt("accountId", 0);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // The tag is the ViewHolder stored on the row in onBindViewHolder; getLayoutPosition gives
        // the row's current position on screen.
        ViewHolder tag = (ViewHolder) v.getTag();
        clickedPosition = tag.getLayoutPosition();

        // Guards against a position past the end of the list, for example after the owner swapped
        // in a shorter list.
        if (items != null && items.size() > clickedPosition) {
            SmallVideoListBean.ListBean item = items.get(clickedPosition);
            switch (v.getId()) {
                // A tap on the view-count text toggles the like state, based on the cached isLike
                // flag rather than on asking the server.
                case R.id.tv_page_view_item_rv_flow_small_video:
                    if (item.isIsLike()) {
                        unlikeVideo(item.getId());
                    } else {
                        likeVideo(item.getId());
                    }
                    break;
                // Any other clicked view opens the player screen and passes the video id under the
                // "id" extra.
                default:
                    Intent intent = new Intent(context, SmallVideoActivity.class);
                    intent.putExtra("id", item.getId());
                    context.startActivity(intent);
                    break;
            }
        }
    }

    /**
     * like视频
     */
    private void likeVideo(int videoId) {
        // The request sends the video id and accountId. On failure nothing happens, and the user
        // gets no message.
        ServerApi.addVideoLike(videoId, accountId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.optInt("status");
                    String message = json.optString("message");
                    ToastUtil.showLong(context, message);
                    // The server's message is shown as a toast whatever the status; the cached
                    // item changes only when status equals 1.
                    if (status == 1) {
                        // The list may have shrunk while the request was in flight, so the
                        // position is checked again before indexing.
                        if (items == null
                                || items.size() <= clickedPosition) {
                            return;
                        }

                        SmallVideoListBean.ListBean videoListBean = items.get(clickedPosition);
                        videoListBean.setIsLike(true);
                        videoListBean.setLikecount(videoListBean.getLikecount() + 1);
                        // A range of one row with a non-null payload makes onBindViewHolder take
                        // its payload branch, which refreshes only the count text.
                        notifyItemRangeChanged(clickedPosition, 1, videoListBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A positionStart of 0 rebinds everything. Otherwise rows from positionStart to the end are
     * marked changed; for example, 30 items with positionStart 20 notifies rows 20 to 29.
     */
    public void updateItems(List<SmallVideoListBean.ListBean> items, int positionStart) {
        this.items = items;
        if (positionStart == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeChanged(positionStart, items.size() - positionStart);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rv_flow_small_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        SmallVideoListBean.ListBean item = items.get(position);
        if (!payloads.isEmpty()) {
            // Partial path: only the count text is rewritten from readcount, and size, images and
            // listeners stay as they were.
            holder.mTvPageView.setText(String.valueOf(item.getReadcount()));
        } else {
            ViewGroup.LayoutParams params = holder.mImg.getLayoutParams();
            int itemHeight = 0;
            // The cover height takes one of two pixel values. For example, an imgHeight of 600
            // gives 335, while 720 or 1080 gives 720.
            if (item.getImgHeight() < 720) {
                itemHeight = 335;
            } else {
                itemHeight = 720;
            }
            params.height = itemHeight;
            params.width = itemWidth;
            holder.mImg.setLayoutParams(params);

            String imgUrl = item.getPics();
            // Relative paths get the media base URL prepended. An empty or null path, or one that
            // already starts with "http", is passed to Glide as is.
            if (!TextUtils.isEmpty(imgUrl) && !imgUrl.startsWith("http")) {
                imgUrl = ApiConfig.MEDIA_BASE_URL + imgUrl;
            }

            String photoUrl = item.getPhoto();
            if (!TextUtils.isEmpty(photoUrl) && !photoUrl.startsWith("http")) {
                photoUrl = ApiConfig.MEDIA_BASE_URL + photoUrl;
            }

            // When canLoadImage returns false, neither Glide request starts, and the cover and
            // avatar views are not changed.
            if (AndroidLifecycleUtils.canLoadImage(context)) {
                requestManager.load(imgUrl)
                        .apply(new RequestOptions().placeholder(R.drawable.zhanweitu_nongyezixun))
                        .into(holder.mImg);

                requestManager.load(photoUrl)
                        .apply(new RequestOptions().placeholder(R.drawable.yibanyonghu_tx_icon))
                        .into(holder.mIvHead);
            }

            holder.mTvTitle.setText(item.getTitle());
            holder.mTvName.setText(item.getNickname());
            holder.mTvPageView.setText(String.valueOf(item.getReadcount()));

            // The holder is stored as the tag so onClick can recover the row's position; the
            // adapter itself is the shared listener for all rows.
            holder.itemView.setTag(holder);
            holder.itemView.setOnClickListener(this);
        }
    }

    /**
     * unlike视频
     */
    private void unlikeVideo(int videoId) {
        ServerApi.deleteVideoLike(videoId, accountId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.optInt("status");
                    String message = json.optString("message");
                    ToastUtil.showLong(context, message);
                    if (status == 1) {
                        if (items == null
                                || items.size() <= clickedPosition) {
                            return;
                        }

                        SmallVideoListBean.ListBean videoListBean = items.get(clickedPosition);
                        // Mirror of the like path: the like flag is cleared and likecount is
                        // decremented by one, with no lower bound, then the row is refreshed
                        // through the payload path.
                        videoListBean.setIsLike(false);
                        videoListBean.setLikecount(videoListBean.getLikecount() - 1);
                        notifyItemRangeChanged(clickedPosition, 1, videoListBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Field names must match the ones the binding class assigns; ButterKnife.bind fills them in
     * when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_item_rv_flow_small_video)
        ImageView mImg;
        @BindView(R.id.tv_title_item_rv_flow_small_video)
        TextView mTvTitle;
        @BindView(R.id.tv_name_item_rv_flow_small_video)
        TextView mTvName;
        @BindView(R.id.tv_page_view_item_rv_flow_small_video)
        TextView mTvPageView;
        @BindView(R.id.iv_head_item_rv_flow_small_video)
        QMUIRadiusImageView mIvHead;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
