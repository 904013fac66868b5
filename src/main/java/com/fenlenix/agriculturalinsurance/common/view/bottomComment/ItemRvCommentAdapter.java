/*
 * Binds comment rows: name, formatted time, text and a round avatar loaded with Glide. The list
 * shown is whatever updateComments last stored. CommentDialogFragment passes its own list, so both
 * share one list, and updateComments also chooses between a full rebind and a range insertion
 * notice. ViewHolder fields are filled by ButterKnife when each holder is created.
 */
package com.fenlenix.agriculturalinsurance.common.view.bottomComment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.view.CircleCropTransform;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;
import com.fenlenix.agriculturalinsurance.common.view.bottomComment.bean.Comment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：评论
 */

public class ItemRvCommentAdapter extends RecyclerView.Adapter<ItemRvCommentAdapter.ViewHolder> {

    private List<Comment> comments = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public ItemRvCommentAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }



    @Override
    public int getItemCount() {
        // A null list counts as empty, since updateComments stores whatever reference it is given.
        return comments != null ? comments.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_rv_dialog_botom_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        if (context == null)
            return;

        Comment comment = comments.get(position);

        // A missing name or text is shown as an empty string instead of null.
        holder.mTvName.setText(comment.getNickName() != null ? comment.getNickName() : "");
        // Creation time is shown as year-month-day and 24-hour time with seconds.
        holder.mTvTime.setText(DateUtils.formatDate(comment.getCreatetime(), "yyyy-MM-dd HH:mm:ss"));
        holder.mTvContent.setText(comment.getComment() != null ? comment.getComment() : "");

        String url = comment.getPhoto();
        // Relative paths get the API base URL in front, for example img/a.png becomes baseUrl +
        // img/a.png; empty values and values starting with http go to Glide unchanged.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            url = ApiConfig.baseUrl + url;
        }
        // The placeholder shows while loading, and the transform crops the avatar to a circle.
        Glide.with(context).load(url)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.yibanyonghu_tx_icon)
                        .transform(new CircleCropTransform(context)))
                .into(holder.mImgHead);

    }

    /**
     * Keeps the list by reference, not a copy; count 0 means a full rebind, otherwise count rows
     * from startPos are announced as inserted and must already be in the list.
     */
    public void updateComments(List<Comment> mComments, int startPos, int count) {
        comments = mComments;

        if(count == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(startPos, count);
        }

    }

    /**
     * Holds one row's views, which the binding finds by id and stores in the four fields.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_head_item_rv_dialog_botom_comment)
        QMUIRadiusImageView mImgHead;
        @BindView(R.id.tv_name_item_rv_dialog_botom_comment)
        TextView mTvName;
        @BindView(R.id.tv_content_item_rv_dialog_botom_comment)
        TextView mTvContent;
        @BindView(R.id.tv_time_item_rv_dialog_botom_comment)
        TextView mTvTime;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
