/*
 * A RecyclerView adapter that shows the full list of replies to one comment. Each row gets an
 * avatar loaded through Glide from a server path, plus the nickname, the content and a month-day
 * date. The list is replaced as a whole through setItems, which redraws every row; the second
 * constructor can seed the list instead. Each holder looks up its four views once when the row is
 * inflated and reuses them on every bind.
 */
package com.fenlenix.agriculturalinsurance.study.lectureHall.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.view.CustomRoundAngleImageView;
import com.fenlenix.agriculturalinsurance.study.lectureHall.bean.VideoReplyDetailBean;

import java.util.ArrayList;
import java.util.List;

public class CommentReplyDetailAdapter extends RecyclerView.Adapter<CommentReplyDetailAdapter.CommentReplyDetailHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts as an empty list, so the adapter reports zero rows before any data arrives; a null
     * list passed to setItems is also treated as zero rows.
     */
    private List<VideoReplyDetailBean.ResultBean> items = new ArrayList<>();

    public CommentReplyDetailAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list reference as is and redraws every row, so later changes the caller
     * makes to that list show up on the next notify.
     */
    public void setItems(List<VideoReplyDetailBean.ResultBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Runs on every count query and logs the current size at error level.
        Log.e("ItemRvCommentDetailRepl", "mBeans != null ? mBeans.size() : 0:" + (items != null ? items.size() : 0));
        return items != null ? items.size() : 0;
    }

    @Override
    public CommentReplyDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentReplyDetailHolder(inflater.inflate(R.layout.item_lv_comment_detail_reply, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentReplyDetailHolder holder, int position) {
        // Without a context Glide cannot start a load, so the bind stops early and leaves the row
        // as it was.
        if (context == null || items == null) return;
        VideoReplyDetailBean.ResultBean reply = items.get(position);
        // The photo value is appended to the base URL plus "/mobile/", so a photo of "a.png" loads
        // from baseUrl/mobile/a.png; the placeholder shows until the load finishes.
        Glide.with(context).load(ApiConfig.baseUrl + "/mobile/" + reply.getPhoto()).apply(new RequestOptions().placeholder(R.drawable.nongjirenyuan_tx_icon)).into(holder.headImage);
        holder.nickname.setText(reply.getNickname());
        holder.content.setText(reply.getContent());
        // Only month and day are kept, so replies from different years on the same date look the
        // same.
        holder.time.setText(DateUtils.formatDate(reply.getDatetime(), "MM-dd"));
    }


    class CommentReplyDetailHolder extends RecyclerView.ViewHolder {
        private CustomRoundAngleImageView headImage;
        private TextView nickname, content, time;

        public CommentReplyDetailHolder(View itemView) {
            super(itemView);
            headImage = (CustomRoundAngleImageView) itemView.findViewById(R.id.img_head_item_lv_comment_detail_reply);
            nickname = (TextView) itemView.findViewById(R.id.tv_username_item_lv_comment_detail_reply);
            content = (TextView) itemView.findViewById(R.id.tv_reply_content_item_lv_comment_detail_reply);
            time = (TextView) itemView.findViewById(R.id.tv_time_item_lv_comment_detail_reply);
        }
    }

    /**
     * No notify is needed here because no views exist yet when the adapter is constructed.
     */
    public CommentReplyDetailAdapter(Context context, List<VideoReplyDetailBean.ResultBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

}
