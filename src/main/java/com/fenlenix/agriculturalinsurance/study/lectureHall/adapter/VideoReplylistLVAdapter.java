/*
 * A ListView adapter for the top-level comments on a video. Each row shows a circle-cropped
 * avatar, the name, the content, the time, a like checkbox with its count, and a reply button that
 * reports the row position to OnReplyClickListener. A nested ListView previews the comment's
 * replies through CommentReplyPreviewAdapter. A like tap changes the bean and the checkbox text at
 * once, then sends a like or unlike request whose reply is not used. The account id is read once
 * at construction, and the video id arrives with setData and is passed down to each preview
 * adapter.
 */
package com.fenlenix.agriculturalinsurance.study.lectureHall.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CircleCropTransform;
import com.fenlenix.agriculturalinsurance.common.view.CustomRoundAngleImageView;
import com.fenlenix.agriculturalinsurance.study.lectureHall.bean.VideoReplyListBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class VideoReplylistLVAdapter extends BaseAdapter implements View.OnClickListener {

    private static final String TAG = "ReplylistLVAdapter";
    private List<VideoReplyListBean.ResultBean> dataList;
    /**
     * Read from SpUtils once in the constructor and used both to mark likes locally and in like
     * requests, so it keeps the value it had when the adapter was created.
     */
    private int accountId;
    private Context context;
    /**
     * setOnReplyClickListener must be called before any reply button is tapped, because the click
     * handler calls this field without a null check.
     */
    private OnReplyClickListener replyClickListener;
    private int videoId;

    public VideoReplylistLVAdapter(Context context) {
        this.context = context;
        accountId = SpUtils.getInt("accountId", 0);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_video_reply_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // getCount reports zero rows for a null list, so dataList is non-null whenever a row is
        // requested.
        final VideoReplyListBean.ResultBean comment = dataList.get(position);

        if (context != null) {
            Glide.with(context).load(String.valueOf(comment.getAccountPic())).apply(new RequestOptions().transform(new CircleCropTransform(context)).placeholder(R.drawable.nongjirenyuan_tx_icon)).into(holder.txtHead);
        }
        holder.txtName.setText(comment.getAccountName());
        holder.txtContent.setText(comment.getContent());

        holder.txtTime.setText(comment.getTime());

        // A positive like id marks the comment as already liked by this account, and onClick sets
        // it to the account id or 0 to match.
        holder.mCbCommentLike.setChecked(comment.getAccountLikeId() > 0);// 是否点赞过
        // The count is turned into a String so that setText does not read the int as a resource
        // id.
        holder.mCbCommentLike.setText(comment.getLikeNum() + "");
        // The bean is stored on the checkbox so that the single shared onClick can find which
        // comment was tapped.
        holder.mCbCommentLike.setTag(comment);// 对应的数据对象
        holder.mCbCommentLike.setOnClickListener(this);

        // The final position is captured per bind, so a recycled row reports the position it is
        // now showing.
        holder.mTvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyClickListener.onReplyClick(position);
            }
        });


        List<VideoReplyListBean.ResultBean.ReplyBean> mReply = comment.getReply();
        // The nested list is shown only when there is at least one reply, and each bind gives it a
        // new preview adapter for this comment.
        if (mReply != null && mReply.size() > 0) {
            holder.mLvReply.setVisibility(View.VISIBLE);
            holder.mLvReply.setAdapter(new CommentReplyPreviewAdapter(context, comment, videoId));
        } else {
            holder.mLvReply.setVisibility(View.GONE);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return convertView;
    }

    @Override
    public void onClick(View view) {
        // A CheckBox has already changed its checked state when its click listener runs, so
        // isChecked gives the new state.
        if (view.getId() == R.id.cb_item_video_reply_layout) {
            CheckBox cb = (CheckBox) view;
            VideoReplyListBean.ResultBean comment = (VideoReplyListBean.ResultBean) view.getTag();
            int likeNum = comment.getLikeNum();
            boolean checked = cb.isChecked();
            // Unchecking decreases the count but never below zero, so 5 becomes 4 and 0 stays 0;
            // checking adds one, so 5 becomes 6.
            if (!checked) {
                cancelLikeComment(comment.getId());
                comment.setAccountLikeId(0);
                comment.setLikeNum(likeNum > 0 ? --likeNum : 0);
            } else {
                likeComment(comment.getId());
                comment.setAccountLikeId(accountId);
                comment.setLikeNum(comment.getLikeNum() + 1);
            }
            // The checkbox text is updated directly because this path never calls
            // notifyDataSetChanged.
            cb.setText(comment.getLikeNum() + "");
        }
    }

    // 更新数据源
    public void setData(List<VideoReplyListBean.ResultBean> dataList, int videoId) {
        this.dataList = dataList;
        this.videoId = videoId;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list that was passed to setData, so changes made through it affect the rows
     * shown.
     */
    public List<VideoReplyListBean.ResultBean> getData() {
        return dataList;
    }


    static class ViewHolder {
        @BindView(R.id.txt_head)
        CustomRoundAngleImageView txtHead;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.img_delete)
        ImageView imgDelete;
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.cb_item_video_reply_layout)
        CheckBox mCbCommentLike;
        @BindView(R.id.tv_reply_item_video_reply_layout)
        TextView mTvReply;
        @BindView(R.id.lv_reply_item_video_reply_layout)
        ListView mLvReply;

        /**
         * Hands the row to ButterKnife, which runs the matching ViewHolder_ViewBinding to fill the
         * fields marked with BindView.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private void deleteComment(int id, final int position) {
    }

    // 删除视频评论弹出框
    private void showDeleteDialog(final int id, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("确认删除此条评论吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                deleteComment(id, position);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Sends a like for the comment under the stored account id; both callbacks are empty, so the
     * local state set in onClick stays the same whatever the server answers.
     */
    private void likeComment(int commentId) {
        ServerApi.clickPraiseBaseComment(context, accountId, commentId, null, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
            }
        });
    }

    /**
     * Sends the matching unlike request under the same account id, and its reply is likewise left
     * unused.
     */
    private void cancelLikeComment(int commentId) {
        ServerApi.unClickUnPraiseBaseComment(context, accountId, commentId, null, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
            }
        });
    }

    /**
     * Receives the list position of the comment whose reply button was tapped; the caller then
     * looks the comment up in getData.
     */
    public interface OnReplyClickListener {
        void onReplyClick(int position);
    }

    public void setOnReplyClickListener(OnReplyClickListener replyClickListener) {
        this.replyClickListener = replyClickListener;
    }
}
