/*
 * A ListView adapter that previews the replies under a single comment in at most three rows. When
 * there are fewer than three replies, each one is shown as "name: content". When there are three
 * or more, the third row becomes a "view more" link. Tapping that link opens
 * CommentReplyDetailActivity with the whole comment bean and the video id. Because rows are
 * recycled, bindReply sets the visibility of all three views on every bind.
 */
package com.fenlenix.agriculturalinsurance.study.lectureHall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.study.lectureHall.activity.CommentReplyDetailActivity;
import com.fenlenix.agriculturalinsurance.study.lectureHall.bean.VideoReplyListBean;

public class CommentReplyPreviewAdapter extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater inflater;
    private VideoReplyListBean.ResultBean comment;
    private Context context;
    private int videoId;

    public CommentReplyPreviewAdapter(Context context, VideoReplyListBean.ResultBean comment, int videoId) {
        this.context = context;
        this.videoId = videoId;
        this.inflater = LayoutInflater.from(this.context);
        this.comment = comment;
    }
    
    /**
     * The comment and the video id are replaced together because onClick sends both to the detail
     * screen.
     */
    public void setComment(VideoReplyListBean.ResultBean comment, int videoId) {
        this.comment = comment;
        this.videoId = videoId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null comment or a null reply list gives zero rows, so getItem is never called in that
        // state.
        if (comment == null || comment.getReply() == null)
            return 0;
        // 最多显示三行，第三行为查看更多
        return comment.getReply().size() < 3 ? comment.getReply().size() : 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_lv_video_comment_reply, null);
            convertView.setTag(new ReplyPreviewHolder(convertView));
        }
        // getItem returns the reply at the same index; for the "view more" row that reply is
        // fetched but not displayed.
        bindReply(getItem(position), (ReplyPreviewHolder) convertView.getTag(), position);
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public VideoReplyListBean.ResultBean.ReplyBean getItem(int position) {
        if(comment == null || comment.getReply() == null)return null;
        return comment.getReply().get(position);
    }

    private void bindReply(VideoReplyListBean.ResultBean.ReplyBean reply, ReplyPreviewHolder holder, int position) {
        // The count is capped at 3, so position 2 exists only when there are at least three
        // replies. For example, five replies give rows 0 and 1 as replies and row 2 as the link,
        // while exactly three replies also turn the third reply into the link.
        if (position == 2) {
            holder.viewMore.setVisibility(View.VISIBLE);
            holder.userName.setVisibility(View.GONE);
            holder.replyContent.setVisibility(View.GONE);
        } else {
            holder.viewMore.setVisibility(View.GONE);
            holder.userName.setVisibility(View.VISIBLE);
            holder.replyContent.setVisibility(View.VISIBLE);

            holder.userName.setText(String.format("%s:", reply.getNickname()));
            holder.replyContent.setText(reply.getContent());
        }
        // The listener is attached on every row, but the link view is only visible at position 2,
        // so only that row can fire it.
        holder.viewMore.setOnClickListener(this);
    }

    /**
     * 底部查看更多
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, CommentReplyDetailActivity.class);
        // The whole comment bean, with all of its replies, goes into the intent rather than just
        // an id.
        intent.putExtra("data", comment);
        intent.putExtra("videoId", videoId);
        context.startActivity(intent);
    }

    /**
     * Caches the three views of an inflated row; the holder is stored as the row's tag and read
     * back on reuse.
     */
    protected class ReplyPreviewHolder {
        private TextView viewMore, userName, replyContent;

        public ReplyPreviewHolder(View view) {
            viewMore = (TextView) view.findViewById(R.id.tv_view_more_item_lv_video_comment_reply);
            userName = (TextView) view.findViewById(R.id.tv_user_name_item_lv_video_comment_reply);
            replyContent = (TextView) view.findViewById(R.id.tv_reply_content_item_lv_video_comment_reply);
        }
    }

}
