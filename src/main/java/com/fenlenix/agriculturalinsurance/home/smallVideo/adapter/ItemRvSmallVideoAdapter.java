/*
 * Binds a list of short-video entries to RecyclerView rows and turns taps into share, comment and
 * like actions. onBindViewHolder fills each row from its entry and tags each clickable view with
 * its holder, so the shared onClick and onTouch handlers recover the row and its layout position
 * from that tag. Likes and unlikes go through ServerApi. The like box is disabled while a request
 * is pending, and the callback updates the entry's like state and count at the position captured
 * when the request was sent. A double tap on a row also likes an unliked video; the timing uses
 * lastTouchTime, which the callbacks reset.
 */
package com.fenlenix.agriculturalinsurance.home.smallVideo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CircleCropTransform;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;
import com.fenlenix.agriculturalinsurance.common.view.videoPlayer.VideoPlayerIJK;
import com.fenlenix.agriculturalinsurance.home.log.bean.ATServiceContent;
import com.fenlenix.agriculturalinsurance.home.smallVideo.bean.SmallVideoListBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;

import okhttp3.Call;

import org.json.JSONObject;

public class ItemRvSmallVideoAdapter extends RecyclerView.Adapter<ItemRvSmallVideoAdapter.ViewHolder> implements View.OnTouchListener, View.OnClickListener {

    private final String logTag = "LogFragment";
    private LayoutInflater inflater;
    /**
     * Rows shown by the adapter, replaced as a whole by setVideoList. getItemCount treats a null
     * list as empty.
     */
    private List<SmallVideoListBean.ListBean> videoList = new ArrayList<>();
    private Context context;
    /**
     * Account sent with like and unlike requests. It is read once from SpUtils in the constructor,
     * with 0 as the fallback.
     */
    private int accountId;
    private ShareClickListener shareListener;
    private CommentClickListener commentListener;
    /**
     * Time of the last ACTION_UP on a row, or 0 when no double tap should count. A value of 0
     * makes the elapsed time in onTouch far larger than clickIntervalMs.
     */
    private long lastTouchTime;
    /**
     * Longest gap in milliseconds between a finger lift and the next press for that press to count
     * as a double tap.
     */
    private long clickIntervalMs = 500L;
    /**
     * Set by the last click or touch; each request keeps its own copy of the row and position
     * for its network callbacks.
     */
    private ViewHolder clickedHolder;
    /**
     * Layout position of clickedHolder, read at the same click or touch.
     */
    private int clickPosition;
    private RequestManager glideRequests;
    private VideoPlayerIJK videoPlayer;
    private ImageView imgPlay;

    public ItemRvSmallVideoAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // One Glide request manager tied to the context, reused for every avatar load in
        // onBindViewHolder.
        glideRequests = Glide.with(this.context);
        accountId = SpUtils.getInt("accountId", 0);
    }

    @Override
    public int getItemCount() {
        return videoList != null ? videoList.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // Each view given this listener carries its ViewHolder as tag, set in onBindViewHolder.
        // The position is read from that holder at tap time.
        clickedHolder = (ViewHolder) v.getTag();
        clickPosition = clickedHolder.getLayoutPosition();
        // The size check drops taps that race a list change, for example a position of 5 after
        // setVideoList shrank the list to 3 entries.
        if (videoList != null && videoList.size() > clickPosition) {
            SmallVideoListBean.ListBean listBean = videoList.get(clickPosition);
            switch (v.getId()) {
                case R.id.img_share_item_rv_short_video:
                    if (shareListener != null) {
                        shareListener.onShareClick(listBean);
                    }
                    break;
                case R.id.img_comment_item_rv_short_video:
                    if (commentListener != null) {
                        commentListener.onCommentClick(listBean);
                    }
                    break;
                case R.id.cb_like_item_rv_short_video:
                    // Disabling the box blocks another like request for this row, by tap or double
                    // tap, until the request's callback re-enables it.
                    clickedHolder.mCbLike.setEnabled(false);
                    // The entry's stored like flag decides which request is sent, whatever the box
                    // currently shows.
                    if (listBean.isIsLike()) {
                        unlikeVideo(listBean.getId());
                    } else {
                        likeVideo(listBean.getId());
                    }
                    break;
            }
        }
    }

    //双击视频点赞：抬起时记录时间，间隔内再次按下即点赞
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        clickedHolder = (ViewHolder) v.getTag();
        clickPosition = clickedHolder.getLayoutPosition();
        if (videoList != null && videoList.size() > clickPosition) {
            SmallVideoListBean.ListBean bean = videoList.get(clickPosition);
            int videoId = bean.getId();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    //滑动取消点赞
                    lastTouchTime = 0L;
                    break;
                case MotionEvent.ACTION_DOWN:
                    // Example: a lift at t=1000 ms and a press at t=1400 ms give 400 ≤ 500, so
                    // this press completes a double tap. A press at t=1600 ms would not.
                    if ((System.currentTimeMillis() - lastTouchTime) <= clickIntervalMs) {
                        // Only an unliked entry is liked, and a disabled box means a request for
                        // this row is already pending. So a double tap sends neither an unlike nor
                        // a second like.
                        if (!bean.isIsLike() && clickedHolder.mCbLike.isEnabled()) {
                            clickedHolder.mCbLike.setEnabled(false);
                            likeVideo(videoId);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    lastTouchTime = System.currentTimeMillis();
                    break;
            }
        }
        // Returning true consumes every touch event on the row, including events for positions
        // outside the list.
        return true;
    }

    /**
     * 点赞视频
     *
     * @param videoId 视频id
     */
    private void likeVideo(int videoId) {
        // The holder and position are copied now because clickedHolder and clickPosition can
        // change with the next tap before the response arrives.
        final ViewHolder holder = clickedHolder;
        final int position = clickPosition;
        ServerApi.logClickPraise(context, accountId + "", videoId + "", new StringCallback() {
            private  ATServiceContent.PraiseListBean praiseListBean;

            @Override
            public void onError(Call call, Exception e, int i) {
                // Resetting the time stops the next press from completing a double tap until a
                // fresh lift is recorded.
                lastTouchTime = 0L;
                Toast.makeText(context, "点赞失败，请稍后再试", Toast.LENGTH_SHORT).show();
                if (holder != null && holder.mCbLike != null) {
                    holder.mCbLike.setEnabled(true);
                }
            }

            @Override
            public void onResponse(String response, int i) {
                lastTouchTime = 0L;
                try {
                    JSONObject jo = new JSONObject(response);
                    // The status checked is the "status" field in the JSON body. The item is read
                    // at the position taken when the request was sent.
                    if (jo.getInt("status") == 200 && videoList != null && videoList.size() > position) {
                        SmallVideoListBean.ListBean listBean = videoList.get(position);
                        // On success the count rises by one locally, for example 12 becomes 13,
                        // and the list is not reloaded.
                        listBean.setLikecount(listBean.getLikecount() + 1);
                        listBean.setIsLike(true);
                        holder.mTvLikeCount.setText(String.valueOf(listBean.getLikecount()));
                        holder.mCbLike.setChecked(true);
                    }
                    // The box is re-enabled whether or not the status was 200, so a rejected like
                    // can be tried again.
                    if (holder != null && holder.mCbLike != null) {
                        holder.mCbLike.setEnabled(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 取消点赞
     *
     * @param videoId 视频id
     */
    private void unlikeVideo(int videoId) {
        final ViewHolder holder = clickedHolder;
        final int position = clickPosition;
        ServerApi.logClickUnPraise(context, "" + accountId, "" + videoId, new StringCallback() { //取消某个视频的点赞
            @Override
            public void onError(Call call, Exception e, int i) {
                lastTouchTime = 0L;
                Toast.makeText(context, "取消点赞失败，请稍后再试", Toast.LENGTH_SHORT).show();
                if (holder != null && holder.mCbLike != null) {
                    holder.mCbLike.setEnabled(true);
                }
            }

            @Override
            public void onResponse(String response, int i) {
                lastTouchTime = 0L;
                try {
                    JSONObject jo = new JSONObject(response);
                    // The same status and bounds rule as in the response to likeVideo.
                    if (jo.getInt("status") == 200 && videoList != null && videoList.size() > position) {
                        SmallVideoListBean.ListBean listBean = videoList.get(position);
                        listBean.setIsLike(false);
                        // The count is floored at zero: 3 becomes 2, while 0 and 1 both become 0.
                        listBean.setLikecount(listBean.getLikecount() - 1 <= 0 ? 0 : listBean.getLikecount() - 1);
                        holder.mTvLikeCount.setText(String.valueOf(listBean.getLikecount()));
                        holder.mCbLike.setChecked(false);
                    }
                    if (holder != null && holder.mCbLike != null) {
                        holder.mCbLike.setEnabled(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = inflater.inflate(R.layout.item_rv_short_video, parent, false);
        return new ViewHolder(v);
    }

    public void setShareListener(ShareClickListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setCommentListener(CommentClickListener commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * Stores videos itself, not a copy, and redraws every row. Positions captured by pending
     * requests then index into the new list.
     */
    public void setVideoList(List<SmallVideoListBean.ListBean> videos, List<SmallVideoListBean.ListBean> videos1) {
        this.videoList = videos;
        ItemRvSmallVideoAdapter.this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // position is below getItemCount, because RecyclerView only binds positions in that range.
        SmallVideoListBean.ListBean listBean = videoList.get(position);
        // The avatar load is skipped when AndroidLifecycleUtils.canLoadImage rejects the context.
        // The row then keeps whatever image it last held.
        if (AndroidLifecycleUtils.canLoadImage(this.context)) {
            // The photo path is appended to ApiConfig.MEDIA_BASE_URL and the image is
            // circle-cropped, with a default avatar shown until it loads.
            glideRequests
                    .load((ApiConfig.MEDIA_BASE_URL + listBean.getPhoto()))
                    .apply(new RequestOptions().transform(new CircleCropTransform(this.context)).placeholder(R.drawable.nongjirenyuan_tx_icon))
                    .into(holder.mImgHead);
        }
        holder.mImgHead.setTag(holder);
        holder.mImgHead.setOnClickListener(this);

        holder.mCbLike.setChecked(listBean.isIsLike());
        holder.mTvLikeCount.setText(String.valueOf(listBean.getLikecount()));
        holder.mTvCommentCount.setText(String.valueOf(listBean.getReplycount()));
        holder.mTvUsername.setText(listBean.getNickname());
        holder.mTvLookNum.setText(String.valueOf(listBean.getReadcount()));
        holder.mTvContent.setText(listBean.getTitle());
        // An empty or null address hides the field. The else branch must set VISIBLE again because
        // a recycled row may have been hidden for an earlier entry.
        if (TextUtils.isEmpty(listBean.getAddress())) {
            holder.mTvAddress.setVisibility(View.GONE);
        } else {
            holder.mTvAddress.setVisibility(View.VISIBLE);
            holder.mTvAddress.setText(listBean.getAddress());
        }

        // Tags are refreshed on every bind, so onClick and onTouch read the holder that this view
        // currently belongs to.
        holder.mCbLike.setTag(holder);
        holder.mCbLike.setOnClickListener(this);
        holder.mImgComment.setTag(holder);
        holder.mImgComment.setOnClickListener(this);
        holder.mImgShare.setTag(holder);
        holder.mImgShare.setOnClickListener(this);

        holder.itemView.setTag(holder);
        // The row's touch listener drives the double-tap like in onTouch.
        holder.itemView.setOnTouchListener(this);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_item_rv_short_video)
        ImageView mImg;
        @BindView(R.id.img_head_item_rv_short_video)
        QMUIRadiusImageView mImgHead;
        @BindView(R.id.img_share_item_rv_short_video)
        ImageView mImgShare;
        @BindView(R.id.tv_comment_count_item_rv_short_video)
        TextView mTvCommentCount;
        @BindView(R.id.img_comment_item_rv_short_video)
        ImageView mImgComment;
        @BindView(R.id.tv_like_count_item_rv_short_video)
        TextView mTvLikeCount;
        @BindView(R.id.cb_like_item_rv_short_video)
        CheckBox mCbLike;
        @BindView(R.id.tv_address_item_rv_short_video)
        TextView mTvAddress;
        @BindView(R.id.tv_content_item_rv_short_video)
        TextView mTvContent;
        @BindView(R.id.tv_username_item_rv_short_video)
        TextView mTvUsername;
        @BindView(R.id.tv_looknum_item_rv_short_video)
        TextView mTvLookNum;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Receives the entry whose share icon was tapped. With no listener set, onClick skips the
     * call.
     */
    public interface ShareClickListener {
        void onShareClick(SmallVideoListBean.ListBean listBean);
    }

    /**
     * Receives the entry whose comment icon was tapped. With no listener set, onClick skips the
     * call.
     */
    public interface CommentClickListener {
        void onCommentClick(SmallVideoListBean.ListBean listBean);
    }
}
