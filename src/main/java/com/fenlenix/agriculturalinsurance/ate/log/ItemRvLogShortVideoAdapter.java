/*
 * Shows a scrolling list of short-video log entries and handles likes, comments, shares and
 * opening a poster's personal space. onBindViewHolder fills each row from a LogVideoBean.ListBean
 * and stores the row's ViewHolder as the tag on every clickable view. onClick and onTouch read
 * that tag back to find the row and its bean. A like or unlike is sent to the server through
 * ServerApi, and the callback then updates the bean's count and flag and the row's views. Comment
 * and share taps are passed to listeners set by the host, and updateList replaces the backing
 * list.
 */
package com.fenlenix.agriculturalinsurance.ate.log;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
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

import com.orhanobut.logger.Logger;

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
import com.fenlenix.agriculturalinsurance.exchange.atePeople.activity.NJPersonalSpaceActivity;
import com.fenlenix.agriculturalinsurance.home.log.bean.ATServiceContent;
import com.fenlenix.agriculturalinsurance.home.smallVideo.bean.LogVideoBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class ItemRvLogShortVideoAdapter extends RecyclerView.Adapter<ItemRvLogShortVideoAdapter.ViewHolder>
        implements View.OnTouchListener, View.OnClickListener {
    private final String tag = "LogFragment";
    private Context context;
    private LayoutInflater inflater;
    /**
     * Backing data, indexed by adapter position; replaced wholesale by updateList.
     */
    private List<LogVideoBean.ListBean> beans = new ArrayList<>();
    /**
     * Time of the last ACTION_UP on a row, in milliseconds; 0 means no pending first tap, so the
     * next ACTION_DOWN cannot count as a double tap.
     */
    private long lastClickTime;
    /**
     * Longest gap, in milliseconds, between a release and the next press for the pair to count as
     * a double tap.
     */
    private long clickInterval = 500;
    private RequestManager requestManager;
    private VideoPlayerIJK videoPlayer;
    /**
     * holder and position are overwritten on every click or touch. A like request keeps the ones
     * it was sent for, so its response updates that row.
     */
    private ViewHolder holder;
    private ImageView imageView;
    private int position;
    /**
     * Account id sent with every like and unlike request; read once at construction, defaulting to
     * 0 when none is stored.
     */
    private int accountId;

    public ItemRvLogShortVideoAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.requestManager = Glide.with(this.context);
        // Because the id is read only here, an account change after the adapter is built is not
        // picked up.
        accountId = SpUtils.getInt("accountId", 0);
    }

    @Override
    public int getItemCount() {
        return beans != null ? beans.size() : 0;
    }

    @Override
    public void onClick(View v) {
        Logger.t("ItemRvLogShortVideoAdapter").d("onClick() called with: v = [" + v + "]");
        // The tag is the ViewHolder set in onBindViewHolder, so the cast holds only for views that
        // method registered.
        holder = (ViewHolder) v.getTag();
        position = holder.getLayoutPosition();

        // Skips the click when the row's position lies past the end of the current list.
        if (beans != null && beans.size() > position) {
            final LogVideoBean.ListBean listBean = beans.get(position);
            switch (v.getId()) {
                case R.id.cb_like_item_rv_log_short_video:   //点赞
                    // Disabled until the request's callback re-enables it, so repeated taps cannot
                    // send overlapping like requests. The CheckBox has already toggled its own
                    // checked state by the time this runs, which is why the error paths set it
                    // back.
                    holder.mCbLike.setEnabled(false);
                    // The choice follows the bean's stored flag, not the box's new state: a liked
                    // bean sends an unlike, otherwise a like.
                    if (listBean.isLike()) { //取消点赞
                        cancelLike(listBean.getId());
                    } else {              //点赞
                        likeVideo(listBean.getId());
                    }

                    break;
                case R.id.img_comment_item_rv_log_short_video: //评论

                    if (commentListener != null) {
                        commentListener.onCommentClick(listBean);
                    }
                    break;
                case R.id.img_share_item_rv_log_short_video:  //分享

                    if (shareListener != null) {
                        shareListener.onShareClick(listBean);
                    }
                    break;
                case R.id.img_head_item_rv_log_short_video:
                    // Opens the poster's personal space, passing the bean's role and account id as
                    // extras.
                    Intent mintent = new Intent(context, NJPersonalSpaceActivity.class);
                    mintent.putExtra("roletype", listBean.getRole());
                    mintent.putExtra("experaccountid", listBean.getAccountId());
                    context.startActivity(mintent);
                    break;
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        holder = (ViewHolder) view.getTag();
        position = holder.getLayoutPosition();
        if (beans != null && beans.size() > position) {
            final LogVideoBean.ListBean listBean = beans.get(position);
            int videoId = listBean.getId();
            // a second touch soon after the last release counts as a double tap and likes the video
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (System.currentTimeMillis() - lastClickTime <= clickInterval && !listBean.isLike()) {
                        likeVideo(videoId);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    lastClickTime = 0;
                    break;
                case MotionEvent.ACTION_UP:
                    lastClickTime = System.currentTimeMillis();
                    break;
            }
        }
        // Returning true consumes every touch on the row's item view.
        return true;
    }

    private void likeVideo(final int videoId) {
        // Copies the shared holder and position now, because later taps overwrite those fields
        // before the response arrives.
        final ViewHolder likeHolder = holder;
        final int likePosition = position;
        ServerApi.logClickPraise(context, accountId + "", videoId + "", new StringCallback() {
            private ATServiceContent.PraiseListBean praiseListBean;

            @Override
            public void onError(Call call, Exception e, int id) {
                // Reset on both outcomes so a tap right after the response is not taken as the
                // second half of a double tap.
                lastClickTime = 0;
                Log.e("start_error", e.getMessage() + "");
                Toast.makeText(context, "点赞失败，请稍后再试", Toast.LENGTH_SHORT).show();
                if (likeHolder != null && likeHolder.mCbLike != null) {
                    // Puts the checkbox back to unliked and re-enables it, undoing the optimistic
                    // toggle.
                    likeHolder.mCbLike.setChecked(false);
                    likeHolder.mCbLike.setEnabled(true);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                lastClickTime = 0;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // Only a "status" of 200 updates the bean and views. Another status puts the
                    // box back as it was; an unparsable body changes nothing here.
                    if (status == 200) {
                        // The stored position is checked against the current list, so a list
                        // shrunk while the request was in flight leaves the bean untouched.
                        if (beans != null && beans.size() > likePosition) {
                            final LogVideoBean.ListBean listBean = beans.get(likePosition);
                            // Adds 1 to the local count rather than using a count from the server;
                            // for example, 4 becomes 5 and the text shows "5".
                            listBean.setLikeCount(listBean.getLikeCount() + 1);
                            listBean.setLike(true);
                            likeHolder.mTvLikeCount.setText(listBean.getLikeCount() + "");
                            likeHolder.mCbLike.setChecked(true);
                        }
                        if (likeHolder != null && likeHolder.mCbLike != null) {
                            likeHolder.mCbLike.setEnabled(true);
                        }

                    } else if (likeHolder != null && likeHolder.mCbLike != null) {
                        likeHolder.mCbLike.setChecked(false);
                        likeHolder.mCbLike.setEnabled(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void cancelLike(final int videoId) {
        // Takes the same snapshot as likeVideo, so the response updates the row that was tapped.
        final ViewHolder likeHolder = holder;
        final int likePosition = position;
        ServerApi.logClickUnPraise(context, accountId + "", videoId + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                lastClickTime = 0;
                Log.e("start_error", e.getMessage() + "");
                Toast.makeText(context, "取消点赞失败，请稍后再试", Toast.LENGTH_SHORT).show();
                if (likeHolder != null && likeHolder.mCbLike != null) {
                    // On failure the box is re-checked, since the video stays liked.
                    likeHolder.mCbLike.setChecked(true);
                    likeHolder.mCbLike.setEnabled(true);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                lastClickTime = 0;
                Log.e(tag, "quxiao " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // Same status handling as likeVideo: 200 updates the bean and views, any other
                    // status restores the checked state, and a body that cannot be parsed is only
                    // printed.
                    if (status == 200) {

                        if (beans != null && beans.size() > likePosition) {
                            final LogVideoBean.ListBean listBean = beans.get(likePosition);
                            listBean.setLike(false);
                            // Clamps at zero: a count of 3 becomes 2, while 1 or 0 both become 0,
                            // never −1.
                            listBean.setLikeCount(listBean.getLikeCount() - 1 <= 0 ? 0 : listBean.getLikeCount() - 1);
                            likeHolder.mTvLikeCount.setText(listBean.getLikeCount() + "");
                            likeHolder.mCbLike.setChecked(false);
                        }
                        if (likeHolder != null && likeHolder.mCbLike != null) {
                            likeHolder.mCbLike.setEnabled(true);
                        }

                    } else if (likeHolder != null && likeHolder.mCbLike != null) {
                        likeHolder.mCbLike.setChecked(true);
                        likeHolder.mCbLike.setEnabled(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @NonNull
    @Override
    public ItemRvLogShortVideoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Log.e(tag, "onCreateViewHolder() called with: viewGroup = [" + viewGroup + "], i = [" + i + "]");
        // Inflated with attachToRoot false, so RecyclerView adds the row to the parent itself;
        // every row uses this one layout, whatever the view type.
        return new ViewHolder(inflater.inflate(R.layout.item_rv_log_short_video, viewGroup, false));
    }


    /**
     * Fields are assigned by the ViewBinding class when ButterKnife.bind runs in the constructor,
     * and they stay null until then.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_item_rv_log_short_video)
        ImageView mImg;
        @BindView(R.id.img_head_item_rv_log_short_video)
        QMUIRadiusImageView mImgHead;
        @BindView(R.id.img_share_item_rv_log_short_video)
        ImageView mImgShare;
        @BindView(R.id.tv_comment_count_item_rv_log_short_video)
        TextView mTvCommentCount;
        @BindView(R.id.img_comment_item_rv_log_short_video)
        ImageView mImgComment;
        @BindView(R.id.tv_like_count_item_rv_log_short_video)
        TextView mTvLikeCount;
        @BindView(R.id.cb_like_item_rv_log_short_video)
        CheckBox mCbLike;
        @BindView(R.id.tv_address_item_rv_log_short_video)
        TextView mTvAddress;
        @BindView(R.id.tv_content_item_rv_log_short_video)
        TextView mTvContent;
        @BindView(R.id.tv_username_item_rv_log_short_video)
        TextView mTvUsername;
        @BindView(R.id.tv_looknum_item_rv_log_short_video)
        TextView mTvLookNum;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface ShareListener {
        void onShareClick(LogVideoBean.ListBean bean);
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Null until setShareListener is called; share taps are ignored while it is null.
     */
    private ShareListener shareListener;

    public interface CommentListener {
        void onCommentClick(LogVideoBean.ListBean bean);
    }

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * Null until setCommentListener is called; comment taps are ignored while it is null.
     */
    private CommentListener commentListener;

    /**
     * beans is kept by reference and must be non-null when newList is given. newList is taken as
     * the appended tail, and its rows are reported as inserted from its start index: 30 items with
     * 10 new gives 20 to 29. A null newList forces a full refresh.
     */
    public void updateList(List<LogVideoBean.ListBean> beans, List<LogVideoBean.ListBean> newList) {
        this.beans = beans;
        if (newList != null) {
            // Start index example: 30 items in beans with 10 in newList gives start 20 and count
            // 10.
            notifyItemRangeInserted(beans.size() - newList.size(), newList.size());
        }else {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
        Log.e(tag, "onBindViewHolder() called with: viewHolder = [" + viewHolder + "], i = [" + i + "]");
        // Reads by position with no bounds check, so beans must hold at least getItemCount()
        // entries.
        final LogVideoBean.ListBean listBean = beans.get(i);
        if (requestManager != null) {
            // The avatar URL is ApiConfig.baseUrl with the bean's photo path appended; it is
            // circle-cropped and shows the placeholder until loaded.
            requestManager.load(ApiConfig.baseUrl + listBean.getPhoto())
                    .apply(new RequestOptions().transform(new CircleCropTransform(context)).placeholder(R.drawable.nongjirenyuan_tx_icon))
                    .into(viewHolder.mImgHead);
        }
        // Each clickable view carries its holder as a tag so the shared onClick and onTouch
        // handlers can find the row; the tags are reset on every bind because holders are
        // recycled.
        viewHolder.mImgHead.setTag(viewHolder);
        viewHolder.mImgHead.setOnClickListener(this);
        // Sets the checked state from the bean; setChecked does not call the OnClickListener, so
        // binding never sends a like request.
        viewHolder.mCbLike.setChecked(listBean.isLike());
        viewHolder.mTvLikeCount.setText(listBean.getLikeCount() + "");
        viewHolder.mTvCommentCount.setText(listBean.getReplyCount() + "");
        viewHolder.mTvUsername.setText(listBean.getNickName());


        viewHolder.mTvLookNum.setText(listBean.getClicknum() + "");
        viewHolder.mTvContent.setText(listBean.getContent());
        viewHolder.mTvAddress.setText(listBean.getServiceplace());
        viewHolder.mCbLike.setTag(viewHolder);
        viewHolder.mCbLike.setOnClickListener(this);
        viewHolder.mImgComment.setTag(viewHolder);
        viewHolder.mImgComment.setOnClickListener(this);
        viewHolder.mImgShare.setTag(viewHolder);
        viewHolder.mImgShare.setOnClickListener(this);
        viewHolder.itemView.setTag(viewHolder);
        // Touches on the whole row go to onTouch, which turns a double tap into a like.
        viewHolder.itemView.setOnTouchListener(this);
    }


}
