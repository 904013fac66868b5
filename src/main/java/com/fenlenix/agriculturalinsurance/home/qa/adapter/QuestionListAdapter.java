/*
 * Lists questions in an AdapterView, each row showing a 1-based rank, the question text, a read
 * count and a reply count, with the first three ranks in red. getView reuses rows through a holder
 * kept in the view tag. bindItem fills the row and tags the content text with its position. A tap
 * on that text is handled by onClick: it reports the click to the server through
 * ServerApi.clickHotQuestionList, then starts TestActivity with the question's id, author picture,
 * author name and reply count as extras. The report runs in the background and the activity opens
 * without waiting for its result.
 */
package com.fenlenix.agriculturalinsurance.home.qa.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.utils.LogUtils;
import com.fenlenix.agriculturalinsurance.home.qa.activity.TestActivity;
import com.fenlenix.agriculturalinsurance.home.qa.bean.NJHomeMineListBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class QuestionListAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty so getCount is 0 before setItems.
     */
    private List<NJHomeMineListBean.ResultBean> items = new ArrayList<>();

    public QuestionListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * The list is kept as given and the whole view is redrawn.
     */
    public void setItems(@NonNull List<NJHomeMineListBean.ResultBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Still guards against null, because the annotation on setItems does not stop a null being
        // stored.
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }


    @Override
    public NJHomeMineListBean.ResultBean getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflation and holder lookup happen only for new rows; recycled rows reuse the holder
            // already in their tag.
            view = inflater.inflate(R.layout.item_lv_q_a_lib, null);
            view.setTag(new QuestionViewHolder(view));
        }
        QuestionViewHolder holder = (QuestionViewHolder) view.getTag();
        NJHomeMineListBean.ResultBean item = getItem(i);
        bindItem(item, holder, i);
        return view;
    }

    protected class QuestionViewHolder {
        private ConstraintLayout root;
        private TextView orderText;
        private TextView contentText;
        private TextView commentText;
        private TextView pageViewText;

        public QuestionViewHolder(View view) {
            this.root = view.findViewById(R.id.cl_root_item_lv_q_a_lib);
            this.orderText = view.findViewById(R.id.tv_num_order_item_lv_q_a_lib);
            this.contentText = view.findViewById(R.id.tv_content_item_lv_q_a_lib);
            this.commentText = view.findViewById(R.id.tv_comment_item_lv_q_a_lib);
            this.pageViewText = view.findViewById(R.id.tv_page_view_item_lv_q_a_lib);
        }
    }

    private void bindItem(NJHomeMineListBean.ResultBean item, QuestionViewHolder holder, int i) {
        // Ranks start at 1, so position 0 shows "1" and position 9 shows "10".
        holder.orderText.setText(String.valueOf(i + 1));
        holder.contentText.setText(item.getContent());
        holder.pageViewText.setText(String.valueOf(item.getReadcount()));
        holder.commentText.setText(String.valueOf(item.getReplyCount()));
        // Positions 0, 1 and 2 (ranks 1 to 3) are red, the rest grey; both branches set a color so
        // recycled rows drop an earlier red.
        if (i < 3) {
            holder.orderText.setTextColor(Color.parseColor("#E31E1E"));
        } else {
            holder.orderText.setTextColor(Color.parseColor("#868686"));
        }
        // The position is boxed into the tag, and onClick casts it back to an int to find the
        // item.
        holder.contentText.setTag(i);
        holder.contentText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        // A position from a row drawn before a shorter list arrived is skipped instead of read
        // past the end.
        if (this.items != null && this.items.size() > position) {
            NJHomeMineListBean.ResultBean item = this.items.get(position);
            final int questionId = item.getId();
            String content = item.getContent();

            // Sent before the activity starts; the network result has no effect on navigation.
            reportView(questionId, content);

            Intent intent = new Intent(this.context, TestActivity.class);
            // The id goes in as a String ("" + 42 gives "42"), while replyCount goes in as
            // whatever type getReplyCount returns.
            intent.putExtra("questionId", "" + questionId);
            intent.putExtra("accountPic", item.getAccountPic());
            intent.putExtra("accountName", item.getAccountName());
            intent.putExtra("replyCount", item.getReplyCount());
            this.context.startActivity(intent);
        }
    }

    private void reportView(final int questionId, String content) {

        // questionId is passed for both of the first two id parameters.
        ServerApi.clickHotQuestionList(questionId, questionId, content, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed report is only logged, and a successful response is ignored, so the
                // user sees no effect either way.
                LogUtils.logErrorForObject(this, e.toString());
            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }

}
