/*
 * Shows community articles as list rows, filling each row from one element of a list supplied
 * through setData. getView reuses row views through a tagged holder, chooses between a video
 * cover, an image or no picture, and attaches click handlers. A row or comment-count click opens
 * the article detail screen through the fragment for a result. A like click sends a like or unlike
 * request, and that request's callback changes the item's like flag and count. The list and the
 * board id are shared state set together by setData, and every change to an item is followed by
 * notifyDataSetChanged so the rows redraw.
 */
package com.fenlenix.agriculturalinsurance.exchange.article.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mabeijianxi.smallvideorecord2.Log;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.fenlenix.agriculturalinsurance.exchange.article.activity.CreanTextWebViewActivity;
import com.fenlenix.agriculturalinsurance.exchange.article.bean.HotArticleBean;
import com.fenlenix.agriculturalinsurance.home.log.activity.VideoPlayLogActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * Description :社区文章列表
 */

public class CommunityArticlesListAdapter extends BaseAdapter {


    /**
     * Stays null until setData is called; getCount reports 0 in that case, so getView is not asked
     * for rows.
     */
    private List<HotArticleBean.ResultBean> data;
    private Activity context;
    private Fragment fragment;
    /**
     * Sent as the "flag" extra when a row's video is opened.
     */
    public static final int VIDEO_FLAG = 11;
    /**
     * Sent as the board argument with every like and unlike request; it is 0 until setData is
     * called.
     */
    private int boardId;

    public CommunityArticlesListAdapter(Activity context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are not exposed through getItem; callers needing the items use getData.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated only when there is no view to recycle, and its holder is stored as
        // the tag so a reused row skips the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_community_articles_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final HotArticleBean.ResultBean item = data.get(position);
        if (!TextUtils.isEmpty(item.getAccountPic())) {
            Glide.with(context)
                    .load(item.getAccountPic())
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.nongjirenyuan_tx_icon))
                    .into(viewHolder.imgHead);
        }
        // Video wins over images: an item with one video and three images shows the play icon and
        // the first video cover, not an image. The cover comes from getVideoPicList, so that list
        // needs at least one entry whenever the video list does.
        if (item.getVideoList() != null && item.getVideoList().size() > 0) {
            viewHolder.imgVideoPlay.setVisibility(View.VISIBLE);
            viewHolder.imgVideoPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("VideoUrl",""+item.getVideoList().get(0));
                    // The URL is read at click time, and an empty first entry opens nothing.
                    if (!TextUtils.isEmpty(item.getVideoList().get(0))) {
                        context.startActivity(new Intent(context, VideoPlayLogActivity.class)
                                .putExtra("path", item.getVideoList().get(0))
                                .putExtra("imgurl", "")
                                .putExtra("flag", VIDEO_FLAG)
                                .putExtra("title", "视频详情"));
                    }
                }
            });

            viewHolder.relPic.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(item.getVideoPicList().get(0))
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.rz_mrx_bg))
                    .into(viewHolder.imgBacground);
        } else if (item.getImageList() != null && item.getImageList().size() > 0) {
            viewHolder.imgVideoPlay.setVisibility(View.GONE);
            viewHolder.relPic.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(item.getImageList().get(0))
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.rz_mrx_bg))
                    .into(viewHolder.imgBacground);
        } else {
            viewHolder.imgVideoPlay.setVisibility(View.GONE);
            viewHolder.relPic.setVisibility(View.GONE);
        }
        viewHolder.txtName.setText(item.getAccountname());
        viewHolder.txtTitle.setText(item.getTitle());
        viewHolder.txtContent.setText(item.getContent());
        viewHolder.txtLikenum.setText(String.valueOf(item.getLikecount()));
        viewHolder.txtPinglun.setText(String.valueOf(item.getReplycount()));
        viewHolder.txtReadcount.setText(String.valueOf(item.getReadcount()));
        // A createtime that formatDate cannot handle leaves the date blank instead of failing the
        // whole row.
        try {
            viewHolder.txtTime.setText(DateUtils.formatDate(item.getCreatetime(), "yyyy-MM-dd"));
        } catch (Exception e) {
            viewHolder.txtTime.setText("");
        }

        item.getRoleType();
        // Builds the detail URL from baseUrl plus the item's id and avatar, for example id 42
        // gives "...detail.shtml?id=42&photo=" followed by the avatar URL. The read count is
        // raised locally and redrawn before the screen opens, and the result for request code 102
        // goes to the fragment, not the activity.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("url", ApiConfig.baseUrl
                        + "mobile/boardThreads/detail.shtml?id=" + item.getId()
                        + "&photo=" + item.getAccountPic());
                bundle.putString("title", "文章详情");
                bundle.putString("detailType", "社区文章");
                bundle.putString("titlename", item.getTitle());
                bundle.putBoolean("hintPinglun", false);
                bundle.putInt("id", item.getId());
                bundle.putBoolean("isPrise", item.isIsPraise());
                bundle.putInt("priseNum", item.getLikecount());
                bundle.putInt("pingLunNum", item.getReplycount());
                bundle.putInt("seeNum", item.getReadcount());
                bundle.putBoolean("isFromPinlun", false);
                // 内容
                bundle.putString("content", item.getContent());
                Intent intent = new Intent();
                intent.putExtras(bundle);
                item.setReadcount(item.getReadcount() + 1);
                notifyDataSetChanged();
                intent.setClass(context, CreanTextWebViewActivity.class);
                fragment.startActivityForResult(intent, 102);
            }
        });
        // Opens the same detail screen as a row click, but with isFromPinlun true and without
        // detailType or content. It also counts one read.
        viewHolder.txtPinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", ApiConfig.baseUrl
                        + "mobile/boardThreads/detail.shtml?id=" + item.getId()
                        + "&photo=" + item.getAccountPic());
                bundle.putString("title", "文章详情");
                bundle.putString("titlename", item.getTitle());
                bundle.putBoolean("hintPinglun", false);
                bundle.putBoolean("isPrise", item.isIsPraise());
                bundle.putInt("priseNum", item.getLikecount());
                bundle.putInt("pingLunNum", item.getReplycount());
                bundle.putInt("id", item.getId());
                bundle.putInt("seeNum", item.getReadcount());
                bundle.putBoolean("isFromPinlun", true);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                item.setReadcount(item.getReadcount() + 1);
                notifyDataSetChanged();
                intent.setClass(context, CreanTextWebViewActivity.class);
                fragment.startActivityForResult(intent, 102);
            }
        });
        // The like icon is set on every bind, in both branches, because a recycled row keeps
        // whichever icon it showed last.
        if (item.isIsPraise()) {

            viewHolder.imgLike.setImageResource(R.drawable.jp_zan_hover);
        } else {
            viewHolder.imgLike.setImageResource(R.drawable.jp_zan);
        }
        // A final copy is needed because the anonymous listener below cannot capture the
        // reassigned viewHolder variable.
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.linLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request direction follows the item's current flag. txtLikenum stays
                // unclickable until that request's callback, success or error, makes it clickable
                // again.
                if (item.isIsPraise()) {
                    cancelLike(item.getId() + "", finalViewHolder, position);
                    finalViewHolder.txtLikenum.setClickable(false);
                } else {
                    addLike(item.getId() + "", finalViewHolder, position);
                    finalViewHolder.txtLikenum.setClickable(false);
                }
            }
        });
        return convertView;
    }

    /**
     * Sends an unlike request for one thread. position is read against data when the request
     * is sent, and the response updates that same item.
     */
    private void cancelLike(String id, final ViewHolder finalViewHolder, final int position) {
        // onError only restores clickability, so a failed request leaves the flag and count
        // unchanged.
        final HotArticleBean.ResultBean target = data.get(position);
        ServerApi.cancelPraise(context, boardId + "", id, "boardThreads", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("ContentValues", "setUnPrise====>onError" + e.getMessage());
                finalViewHolder.txtLikenum.setClickable(true);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("ContentValues", "setUnPrise====>onResponse" + response);
                finalViewHolder.txtLikenum.setClickable(true);
                // Success is judged by the text "200" appearing anywhere in the response. On
                // success the flag is cleared and the count drops by one, for example 5 to 4,
                // before the rows redraw.
                if (response.contains("200")) {
                    target.setIsPraise(false);
                    Toast.makeText(context, "取消点赞成功!", Toast.LENGTH_SHORT).show();
                    target.setLikecount(target.getLikecount() - 1);
                    notifyDataSetChanged();
                } else {
                    Toast.makeText(context, "现在不能取消点赞!", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Returns the adapter's own list reference, so changes to it show after the next
     * notifyDataSetChanged.
     */
    public List<HotArticleBean.ResultBean> getData() {
        return data;
    }

    /**
     * Replacing the list and board id redraws all rows. Like requests already in flight still
     * update the item they were sent for.
     */
    public void setData(List<HotArticleBean.ResultBean> result, int boardId) {
        // The list is stored as given, not copied, and may be null, which shows no rows.
        this.data = result;
        this.boardId = boardId;
        notifyDataSetChanged();
    }

    /**
     * Row view references, looked up once per inflated row and reused for every item that row
     * later shows.
     */
    static class ViewHolder {
        @BindView(R.id.img_head)
        ATCircleImageView imgHead;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.img_bacground)
        ImageView imgBacground;
        @BindView(R.id.img_video_play)
        ImageView imgVideoPlay;
        @BindView(R.id.rel_pic)
        RelativeLayout relPic;
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.img_like)
        ImageView imgLike;
        @BindView(R.id.txt_likenum)
        TextView txtLikenum;
        @BindView(R.id.lin_like)
        LinearLayout linLike;
        @BindView(R.id.txt_pinglun)
        TextView txtPinglun;
        @BindView(R.id.txt_readcount)
        TextView txtReadcount;

        ViewHolder(View view) {
            // Fills the annotated fields from view by their ids, through the matching binding
            // class.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Mirrors cancelLike: the item is fixed when the request is sent, onError only restores
     * clickability, and success sets the flag and raises the count by one, for example 5 to 6.
     */
    private void addLike(String id, final ViewHolder viewHolder, final int position) {
        final HotArticleBean.ResultBean target = data.get(position);
        ServerApi.clickPraise(context, boardId + "", id, "boardThreads", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("ContentValues", "setUnPrise====>onError" + e.getMessage());
                viewHolder.txtLikenum.setClickable(true);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("ContentValues", "setUnPrise====>onResponse" + response);
                viewHolder.txtLikenum.setClickable(true);
                // As with unlike, any response containing "200" counts as success. Any other
                // response leaves the item unchanged and only shows a failure toast.
                if (response.contains("200")) {
                    target.setIsPraise(true);
                    target.setLikecount(target.getLikecount() + 1);
                    notifyDataSetChanged();
                    Toast.makeText(context, "点赞成功!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "点赞失败!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
