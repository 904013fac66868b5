/*
 * Chat list adapter whose rows come from a list of beans replaced wholesale by setData. Each
 * bean's type picks the row layout: 1 gives a question row, and anything else gives an answer row
 * with an optional source line and avatar. Holders look up their views once, when a row is
 * inflated, and binding only fills them in.
 */
package app.ui.home.qa.widget.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.home.intelligent_question_answer.bean.IntelligentQABean;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能问答的对话列表：type 1 为用户的提问，type 2 为回答（有来源时显示回答者、时间和头像）
 */
public class QuestionAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Starts as an empty list so the count is 0 before any data arrives. getItemCount also
     * tolerates null being set later.
     */
    private List<IntelligentQABean> items = new ArrayList<>();

    public QuestionAnswerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<IntelligentQABean> items) {
        // Keeps the caller's list itself, not a copy, so later changes made by the caller appear
        // only after another notify.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type is used directly as the view type.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only 1 selects the question layout; 2 and every other value, including unknown ones, get
        // the answer layout.
        if (viewType == 1) {
            return new QuestionHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_intelligent_question, parent, false));
        }
        return new AnswerHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_intelligent_answer, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IntelligentQABean bean = items.get(position);
        // The holder class chosen in onCreateViewHolder decides how the row is bound.
        if (holder instanceof QuestionHolder) {
            ((QuestionHolder) holder).question.setText(bean.getQuestion());
        } else {
            AnswerHolder answerHolder = (AnswerHolder) holder;
            answerHolder.answer.setText(bean.getAnswer());
            // With no source name the line is hidden. Otherwise the name and time are joined by
            // two spaces and a null time becomes empty, e.g. "Name  ".
            if (TextUtils.isEmpty(bean.getSourceName())) {
                answerHolder.source.setVisibility(View.GONE);
            } else {
                answerHolder.source.setVisibility(View.VISIBLE);
                answerHolder.source.setText(bean.getSourceName() + "  " + (bean.getTime() == null ? "" : bean.getTime()));
            }
            // The default drawable is set explicitly because a recycled holder could still show
            // the previous row's avatar.
            if (!TextUtils.isEmpty(bean.getHeadImgUrl())) {
                Glide.with(context).load(bean.getHeadImgUrl()).into(answerHolder.head);
            } else {
                answerHolder.head.setImageResource(R.drawable.zhuanjia_tx_icon);
            }
        }
    }

    /**
     * Holds the question text view, found once per inflated row.
     */
    static class QuestionHolder extends RecyclerView.ViewHolder {
        TextView question;

        QuestionHolder(View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.tv_question_item_rv_intelligent_question);
        }
    }

    /**
     * Holds the avatar, answer and source views, found once per inflated row.
     */
    static class AnswerHolder extends RecyclerView.ViewHolder {
        ImageView head;
        TextView answer;
        TextView source;

        AnswerHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.img_head_item_rv_intelligent_answer);
            answer = itemView.findViewById(R.id.tv_answer_item_rv_intelligent_answer);
            source = itemView.findViewById(R.id.tv_source_item_rv_intelligent_answer);
        }
    }
}
