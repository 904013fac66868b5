/*
 * Shows a list of community articles. Each row carries an avatar, author, day, title and content,
 * an optional picture or video cover, and like, reply and read counts. setArticles supplies the
 * list, and onBindViewHolder fills each row and attaches its click handlers. Tapping the row or
 * its reply count raises the local read count and redraws. It then opens CreanTextWebViewActivity
 * through the fragment with request code 102, so the result returns to that fragment. Tapping the
 * like area sends a praise or cancel request depending on the article's current state. Only a
 * response containing "200" updates the stored entry and redraws. accountId is read once in the
 * constructor and sent with both requests.
 */
package com.fenlenix.agriculturalinsurance.exchange.article.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mabeijianxi.smallvideorecord2.Log;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.fenlenix.agriculturalinsurance.exchange.article.activity.CreanTextWebViewActivity;
import com.fenlenix.agriculturalinsurance.exchange.article.bean.EssenceArticleListBean;
import com.fenlenix.agriculturalinsurance.home.log.activity.VideoPlayLogActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * The adapter itself is the click listener for every row's itemView. It finds the clicked row
 * through the ViewHolder stored in the view's tag.
 */
public class ItemRvHotArticleAdapter extends RecyclerView.Adapter<ItemRvHotArticleAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Starts empty, so the item count is 0 before setArticles is first called. After that it holds
     * the caller's own list object.
     */
    private List<EssenceArticleListBean.ResultBean> articles = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Read only at construction, defaulting to 0. A stored value that changes later does not reach
     * this instance.
     */
    private int accountId;
    /**
     * Used to start the detail screen, so onActivityResult for request code 102 arrives at this
     * fragment rather than at an activity.
     */
    private Fragment fragment;

    public ItemRvHotArticleAdapter(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
        accountId = SpUtils.getInt("accountId", 0);
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        // The null check matters because setArticles assigns its argument directly and may store
        // null.
        return articles != null ? articles.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // The tag is set in onBindViewHolder. The size check skips a position that no longer
        // exists in the current list.
        final ViewHolder holder = (ViewHolder) v.getTag();
        int position = holder.getLayoutPosition();
        if (articles != null && articles.size() > position) {
            final EssenceArticleListBean.ResultBean bean = articles.get(position);
            Bundle bundle = new Bundle();
            // The photo value is sent unchanged, not with MEDIA_BASE_URL in front. For example, id
            // 7 and photo "u/1.png" give baseUrl +
            // "mobile/boardThreads/detail.shtml?id=7&photo=u/1.png".
            bundle.putString("url", ApiConfig.baseUrl + "mobile/boardThreads/detail.shtml"
                    + "?id=" + bean.getId() + "&photo=" + bean.getPhoto()
            );
            bundle.putString("title", "文章详情");
            bundle.putString("detailType", "社区文章");
            bundle.putString("titlename", bean.getTitle());
            bundle.putBoolean("hintPinglun", false);
            bundle.putInt("id", bean.getId());
            bundle.putBoolean("isPrise", bean.isIspointpraise());
            bundle.putInt("priseNum", bean.getPointpraise());//点赞数
            bundle.putInt("pingLunNum", bean.getReplyCount());//评论数
            bundle.putInt("seeNum", bean.getReadCount());//阅读数
            bundle.putBoolean("isFromPinlun", false);
            bundle.putString("content", bean.getContent());
            Intent intent = new Intent();
            intent.putExtras(bundle);
            // The read count is raised in the stored bean before the screen opens, for example
            // from 12 to 13. The list shows the new number without reloading, and every row is
            // redrawn, not just this one.
            bean.setReadCount(bean.getReadCount() + 1);
            notifyDataSetChanged();//更新读书数量
            intent.setClass(context, CreanTextWebViewActivity.class);
            fragment.startActivityForResult(intent, 102);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent only supplies layout parameters. attachToRoot is false because RecyclerView
        // adds the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_community_articles_list, parent, false));
    }

    /**
     * Asks the server to remove this account's like from a board-thread article. The click handler
     * disables mTxtLikenum while the request runs, and both callbacks enable it again.
     */
    private void cancelPraise(String articleId, final ViewHolder holder, final int position) {
        ServerApi.cancelPraise(context,
                accountId + "",
                articleId,
                "boardThreads",
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("ContentValues", "setUnPrise====>" + "onError" + e.getMessage());
                        holder.mTxtLikenum.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e("ContentValues", "setUnPrise====>" + "onResponse" + response);
                        holder.mTxtLikenum.setClickable(true);
                        // Success is judged only by the response text containing "200". The entry
                        // at the position captured at bind time becomes unliked, and its count
                        // drops, for example from 5 to 4.
                        if (response.contains("200")) {
                            articles.get(position).setIspointpraise(false);
                            ToastUtil.showLong(context, "取消点赞成功!");
                            articles.get(position).setPointpraise(articles.get(position).getPointpraise() - 1);
                            notifyDataSetChanged();
                        } else {
                            ToastUtil.showLong(context, "现在不能取消点赞!");
                        }
                    }
                });

    }

    /**
     * Stores the given list without copying it. A position of 0 redraws every row, and any other
     * value redraws only that row, so a caller that replaces or resizes the list passes 0.
     */
    public void setArticles(List<EssenceArticleListBean.ResultBean> articles, int position) {
        this.articles = articles;
        if (position == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemChanged(position);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final EssenceArticleListBean.ResultBean bean = articles.get(position);
        String photo = bean.getPhoto();
        // Relative photo paths get MEDIA_BASE_URL in front, so "u/1.png" becomes MEDIA_BASE_URL +
        // "u/1.png". Paths starting with "http", and empty or null values, are passed through
        // unchanged.
        String photoUrl = (!TextUtils.isEmpty(photo) && !photo.startsWith("http")) ? ApiConfig.MEDIA_BASE_URL + photo : photo;
        // The placeholder avatar shows while loading, and also when the URL is null or empty.
        Glide.with(context)
                .load(photoUrl)
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.nongjirenyuan_tx_icon))
                .into(holder.mImgHead);
        // A video takes precedence over images. Its cover is loaded from the images value with
        // MEDIA_BASE_URL in front.
        if (bean.getVideos() != null) {
            // Every branch below sets the picture area, the play icon and the content line limit.
            // Rows are reused, and a branch that skipped any of these would keep the previous
            // article's state.
            holder.mRelPic.setVisibility(View.VISIBLE);
            holder.mImgVideoPlay.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(ApiConfig.MEDIA_BASE_URL + bean.getImages())
                    .apply(new RequestOptions().placeholder(R.drawable.rz_mrx_bg).centerCrop())
                    .into(holder.mImgBacground);
            // Content is cut to two lines when a picture area is shown, and to four when it is
            // not.
            holder.mTxtContent.setEllipsize(TextUtils.TruncateAt.END);
            holder.mTxtContent.setMaxLines(2);
            // Each bind replaces the previous listener, so a reused row plays its current
            // article's video.
            holder.mImgVideoPlay.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Log.d("VideoUrl", bean.getVideos());
                    // Nothing opens when the video path is empty. The player receives the path, an
                    // empty imgurl, flag 11 and a title.
                    if (!TextUtils.isEmpty(bean.getVideos())) {
                        context.startActivity(new Intent(context, VideoPlayLogActivity.class)
                                .putExtra("path", bean.getVideos())
                                .putExtra("imgurl", "")
                                .putExtra("flag", 11)
                                .putExtra("title", "视频详情"));
                    }

                }
            });

        } else if (bean.getImages() != null) {
            // Only the first comma-separated image is shown. For "a.jpg,b.jpg" it loads
            // MEDIA_BASE_URL + "/mobile/a.jpg".
            String[] ss = bean.getImages().split(",");
            List<String> list = Arrays.asList(ss);
            holder.mRelPic.setVisibility(View.VISIBLE);
            holder.mImgVideoPlay.setVisibility(View.GONE);
            holder.mTxtContent.setEllipsize(TextUtils.TruncateAt.END);
            holder.mTxtContent.setMaxLines(2);
            // A first entry containing " http" is loaded as given. Any other entry is joined to
            // MEDIA_BASE_URL and "/mobile/".
            if (list.get(0).contains(" http")) {
                Glide.with(context)
                        .load(list.get(0))
                        .apply(new RequestOptions().placeholder(R.drawable.rz_mrx_bg).centerCrop())
                        .into(holder.mImgBacground);
            } else {
                Glide.with(context)
                        .load(ApiConfig.MEDIA_BASE_URL + "/mobile/" + list.get(0))
                        .apply(new RequestOptions().placeholder(R.drawable.rz_mrx_bg).centerCrop())
                        .into(holder.mImgBacground);
            }

        } else if (bean.getImages() == null && bean.getVideos() == null) {
            // This case has no picture area, so four lines of content are allowed.
            holder.mRelPic.setVisibility(View.GONE);
            holder.mImgVideoPlay.setVisibility(View.GONE);
            holder.mTxtContent.setEllipsize(TextUtils.TruncateAt.END);
            holder.mTxtContent.setMaxLines(4);
        }
        holder.mTxtName.setText(bean.getName());
        holder.mTxtTitle.setText(bean.getTitle());
        holder.mTxtContent.setText(bean.getContent());
        holder.mTxtLikenum.setText(String.valueOf(bean.getPointpraise()));
        holder.mTxtPinglun.setText(String.valueOf(bean.getReplyCount()));
        holder.mTxtReadcount.setText(String.valueOf(bean.getReadCount()));
        // Only the text before the first space is kept. For example, "A B" shows "A", and an empty
        // or null value shows nothing.
        String time = bean.getCreateTime();
        if (!TextUtils.isEmpty(time)) {
            time = time.split(" ")[0];
        } else {
            time = "";
        }
        holder.mTxtTime.setText(time);
        bean.getRoleType();
        // onClick reads this tag to find the row's position at click time.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
        // Opens the same detail screen as a row tap. This version sets isFromPinlun to true and
        // leaves out detailType and content.
        holder.mTxtPinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", ApiConfig.baseUrl + "mobile/boardThreads/detail.shtml"
                        + "?id=" + bean.getId() + "&photo=" + bean.getPhoto()
                );
                bundle.putString("title", "文章详情");
                bundle.putString("titlename", bean.getTitle());
                bundle.putBoolean("hintPinglun", false);
                bundle.putBoolean("isPrise", bean.isIspointpraise());
                bundle.putInt("priseNum", bean.getPointpraise());//点赞数
                bundle.putInt("pingLunNum", bean.getReplyCount());//评论数
                bundle.putInt("id", bean.getId());
                bundle.putInt("seeNum", bean.getReadCount());//阅读数
                bundle.putBoolean("isFromPinlun", true);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                // The local read count is raised here too, just as for a row tap.
                bean.setReadCount(bean.getReadCount() + 1);
                notifyDataSetChanged();//更新读书数量
                intent.setClass(context, CreanTextWebViewActivity.class);
                fragment.startActivityForResult(intent, 102);
            }
        });
        // The icon is set in both cases so that a reused row does not keep the previous article's
        // liked state.
        if (bean.isIspointpraise()) {
            holder.mImgLike.setImageResource(R.drawable.jp_zan_hover);
        } else {
            holder.mImgLike.setImageResource(R.drawable.jp_zan);
        }
        // The position captured at this bind is passed on. praise and cancelPraise use it to index
        // articles when the response arrives.
        holder.mLinLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.isIspointpraise()) {
                    cancelPraise("" + bean.getId(), holder, position);
                    // This stays disabled until one of the request callbacks enables it again.
                    holder.mTxtLikenum.setClickable(false);
                } else {
                    praise("" + bean.getId(), holder, position);
                    holder.mTxtLikenum.setClickable(false);
                }


            }
        });
    }

    /**
     * Adds this account's like to a board-thread article. When the response contains "200", it
     * marks the entry as liked, raises its count (for example 5 becomes 6) and redraws. Any other
     * response only shows a failure toast.
     */
    private void praise(String articleId, final ViewHolder holder, final int position) {
        ServerApi.clickPraise(context,
                accountId + "",
                articleId,
                "boardThreads",
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("ContentValues", "setUnPrise====>" + "onError" + e.getMessage());
                        holder.mTxtLikenum.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e("ContentValues", "setUnPrise====>" + "onResponse" + response);
                        holder.mTxtLikenum.setClickable(true);
                        if (response.contains("200")) {
                            articles.get(position).setIspointpraise(true);
                            articles.get(position).setPointpraise(articles.get(position).getPointpraise() + 1);
                            notifyDataSetChanged();
                            ToastUtil.showLong(context, "点赞成功!");
                        } else {
                            ToastUtil.showLong(context, "点赞失败!");
                        }
                    }
                });
    }

    /**
     * ButterKnife.bind fills these fields in the constructor from the row inflated in
     * onCreateViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_head)
        ATCircleImageView mImgHead;
        @BindView(R.id.txt_name)
        TextView mTxtName;
        @BindView(R.id.txt_time)
        TextView mTxtTime;
        @BindView(R.id.txt_title)
        TextView mTxtTitle;
        @BindView(R.id.img_bacground)
        ImageView mImgBacground;
        @BindView(R.id.img_video_play)
        ImageView mImgVideoPlay;
        @BindView(R.id.rel_pic)
        RelativeLayout mRelPic;
        @BindView(R.id.txt_content)
        TextView mTxtContent;
        @BindView(R.id.img_like)
        ImageView mImgLike;
        @BindView(R.id.txt_likenum)
        TextView mTxtLikenum;
        @BindView(R.id.lin_like)
        LinearLayout mLinLike;
        @BindView(R.id.txt_pinglun)
        TextView mTxtPinglun;
        @BindView(R.id.txt_readcount)
        TextView mTxtReadcount;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);


        }

    }


}
