/*
 * Renders one row per feedback letter: a numbered title, creation date, type name, reply text or a
 * waiting placeholder, a replied/unreplied badge, reply time, and an optional image grid. The
 * activity supplies rows through setLetters, and getView reads them through the typed getItem.
 * Rows recycle a ViewHolder stored as the view tag.
 */
package com.fenlenix.agriculturalinsurance.mine.feedback.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.view.NoScrollGridView;
import com.fenlenix.agriculturalinsurance.mine.feedback.bean.PersonLetterBean;

import java.util.ArrayList;
import java.util.List;

public class MyPersonLetterAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount works before the first setLetters; setLetters stores the caller's
     * list itself, so later changes to that list show after the next notify.
     */
    private List<PersonLetterBean.LetterBean> letters = new ArrayList<>();

    public void setLetters(List<PersonLetterBean.LetterBean> letters) {
        this.letters = letters;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return letters.size();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_mypersonletter_adapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PersonLetterBean.LetterBean letterBean = getItem(position);
        // The title is numbered from 1, e.g. position 0 shows "1." before the message.
        if (!TextUtils.isEmpty(letterBean.getMsg())) {
            //标题
            holder.tvTitle.setText(position + 1 + "." + letterBean.getMsg());
        }
        // Because "" is appended, the tested string is non-empty for any value, so the date is
        // formatted on this path.
        if (!TextUtils.isEmpty(letterBean.getCreatetime() + "")) {
            //日期
            holder.tvDate.setText(DateUtils.formatDate(letterBean.getCreatetime()));
        } else {
            holder.tvDate.setText("");
        }
        // With a reply, its text is shown together with the reply-time row and the label; without
        // one, a placeholder is shown and both are hidden.
        if (!TextUtils.isEmpty(letterBean.getReplyMsg())) {
            //内容信息
            holder.tvMessage.setText(letterBean.getReplyMsg());
            holder.llTimeHuifu.setVisibility(View.VISIBLE);
            holder.tvMsgMane.setVisibility(View.VISIBLE);

        } else {
            //内容信息
            holder.tvMessage.setText("等待系统反馈!");
            //反馈时间
            holder.llTimeHuifu.setVisibility(View.GONE);
            holder.tvMsgMane.setVisibility(View.GONE);


        }
        // getPicList must not be null here; a fresh grid adapter is built for each bind, and
        // setImages passes the same list the constructor already stored.
        if (letterBean.getPicList().size() == 0) {
            //9宫格
            holder.pic.setVisibility(View.GONE);
        } else {
            //9宫格
            holder.pic.setVisibility(View.VISIBLE);
            GridImgStringAdapter gridAdapter = new GridImgStringAdapter(parent.getContext(), letterBean.getPicList());
            gridAdapter.setImages(letterBean.getPicList());
            holder.pic.setAdapter(gridAdapter);
        }
        if (!TextUtils.isEmpty(letterBean.getReplyTime()+"")){
            //反馈时间
            holder.tvSystemDate.setText(DateUtils.formatDate(letterBean.getReplyTime()));
        } else {
            //反馈时间
            holder.tvSystemDate.setText("");
        }

        if (!TextUtils.isEmpty(letterBean.getReplyid() + "")) {
            // A reply id of 0 gets the unreplied text and background; any other value counts as
            // replied.
            if (letterBean.getReplyid() == 0) {
                holder.tvStateHuifu.setText("未回复");
                holder.tvStateHuifu.setBackground(parent.getResources().getDrawable(R.drawable.shape_weihuifu_bg));
            } else {
                holder.tvStateHuifu.setText("已回复");
                holder.tvStateHuifu.setBackground(parent.getResources().getDrawable(R.drawable.shape_yihuifu_bg));
            }
        }
        // An empty type name falls back to the "暂无" label.
        if (!TextUtils.isEmpty(letterBean.getTypeName())){
            //留言类型
            holder.tvType.setText(letterBean.getTypeName());

        } else {
            //留言类型
            holder.tvType.setText("暂无");
        }


        return convertView;
    }

    @Override
    public PersonLetterBean.LetterBean getItem(int position) {
        // Typed so getView gets a LetterBean without a cast; position must lie within letters.
        return letters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.pic)
        NoScrollGridView pic;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_msg_mane)
        TextView tvMsgMane;
        @BindView(R.id.tv_message)
        TextView tvMessage;
        @BindView(R.id.tv_system_date)
        TextView tvSystemDate;
        @BindView(R.id.ll_time_huifu)
        LinearLayout llTimeHuifu;
        @BindView(R.id.tv_state_huifu)
        TextView tvStateHuifu;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
