/*
 * Shows the replies to one question as a RecyclerView list, and handles liking, deleting and
 * adopting a reply from each row. The caller supplies the list, the question owner's account id
 * and the adopted reply id through setReplies. onBindViewHolder then derives each row's labels,
 * buttons and visibility from the reply bean and those ids. Button actions call ServerApi, update
 * the bean or the adopted id, and call notifyDataSetChanged, so the next bind redraws the row from
 * the changed state. The current account id and role id are read from SpUtils once, in the
 * constructor.
 */
package com.fenlenix.agriculturalinsurance.home.qa.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.activity.ReportActivity;
import com.fenlenix.agriculturalinsurance.common.adapter.NJGridImageAdapter;
import com.fenlenix.agriculturalinsurance.common.bean.ScoreResponse;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.UserCache;
import com.fenlenix.agriculturalinsurance.common.utils.TextViewHelper;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.ATMyGridView;
import com.fenlenix.agriculturalinsurance.common.view.CustomRoundAngleImageView;
import com.fenlenix.agriculturalinsurance.common.view.CircleCropTransform;
import com.fenlenix.agriculturalinsurance.home.qa.bean.DeleteBean;
import com.fenlenix.agriculturalinsurance.home.qa.bean.NewReplyBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the click listener for whole rows. It reads the holder stored as the row's tag and
 * forwards the row position to the registered OnItemClickListener.
 */
public class ItemRvQuestionReplyAdapter extends RecyclerView.Adapter<ItemRvQuestionReplyAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Stays null until setReplies runs. The reference passed in is kept as is, so deleteReply
     * removes items from the caller's own list.
     */
    private List<NewReplyBean.ResultBean> replies;
    private OnItemClickListener itemClickListener;
    /**
     * Falls back to 0 when no account is saved. The like handler treats 0 and -1 as not logged in.
     */
    private int accountId;
    /**
     * Compared both with accountId and with each reply's author id, which decides the adopt and
     * supplement labels.
     */
    private int questionOwnerId;
    /**
     * A value of 0 means no reply is adopted yet. A successful adoptReply changes it locally
     * without a new setReplies call.
     */
    int adoptedReplyId;
    /**
     * Only the value 100004 makes the reply text selectable.
     */
    private int roleId = -1;

    public ItemRvQuestionReplyAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        accountId = SpUtils.getInt("accountId", 0);
        roleId = SpUtils.getInt("roleid", -1);
    }

    @Override
    public int getItemCount() {
        // Returns 0 before setReplies, so onBindViewHolder never indexes a null list.
        return replies != null ? replies.size() : 0;
    }

    @Override
    public void onClick(View v) {

        // The tag is the holder itself, set at the end of onBindViewHolder, so this works only for
        // row views bound there.
        ViewHolder holder = (ViewHolder) v.getTag();
        int position = holder.getLayoutPosition();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, position);
        }
    }

    public List<NewReplyBean.ResultBean> getReplies() {
        return replies;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_questioon_content, parent, false));
    }

    /**
     * Sends the unlike request. The like count and selected state were already changed locally by
     * the like click handler, and an error leaves that local change in place.
     */
    private void cancelPraise(int RpyId) {
        ServerApi.clickUnpraiseAnswer(context, accountId + "", RpyId + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse(String str, int i) {
                // A body that does not parse gives null and skips the points update. Status 200
                // adds the returned score to the cached points of the current user.
                ScoreResponse scoreResponse = JsonUtil.fromJson(str, ScoreResponse.class);
                if (scoreResponse != null){
                    if (scoreResponse.getStatus() == 200){
                        UserCache.addPoints(context, UserCache.getUserNumber(context), (int) scoreResponse.getScore());
                    }
                }
                // Redraws whatever the status was, from the bean values that the click handler
                // already changed.
                notifyDataSetChanged();

            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * 删除回复
     *
     * @param replyId
     * @param position
     */
    public void confirmDelete(final int replyId, final int position) {
        // Only the confirm button deletes. Cancel just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("删除提示");
        builder.setMessage("确认删除这个回复吗？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteReply(replyId, position);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }


    /**
     * The qid argument is stored as the question owner's account id and is compared with account
     * ids during binding. The flag argument is the adopted reply id, where 0 means none.
     */
    public void setReplies(List<NewReplyBean.ResultBean> replies, int qid, int flag) {
        this.replies = replies;
        this.questionOwnerId = qid;
        this.adoptedReplyId = flag;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Final so that the listeners created below act on this row's bean, even if they fire
        // after later binds.
        final NewReplyBean.ResultBean newReplyisItemBean = replies.get(position);
        if (newReplyisItemBean.getAddress() != null && !newReplyisItemBean.getAddress().equals("")) {
            try {
                // The address is a JSON object. When Province equals City, City is left out to
                // avoid printing it twice. For example, Province "A", City "A", County "B" and
                // Town "C" give "ABC". Missing keys give empty strings through optString.
                JSONObject object = new JSONObject(newReplyisItemBean.getAddress());
                if (object.optString("Province").equals(object.optString("City"))) {
                    holder.adressText.setText(object.optString("Province") + object.optString("County") + object.optString("Town"));
                } else {
                    holder.adressText.setText(object.optString("Province") + object.optString("City") + object.optString("County") + object.optString("Town"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            holder.adressText.setText("暂无地址");
        }
        // A new NJGridImageAdapter is created on every bind from the picture paths. A row without
        // pictures hides the grid entirely.
        List<NewReplyBean.ResultBean.PicsBean> pics = newReplyisItemBean.getPics();

        if (pics != null && pics.size() != 0) {
            holder.gvItemQuestioonContent.setVisibility(View.VISIBLE);
            //设置一个变量记录批注的图片
            List<String> strings = new ArrayList<>();
            //循环批注图片，进行添加到strings中
            for (NewReplyBean.ResultBean.PicsBean pic : pics) {
                strings.add(pic.getPath());
            }
            NJGridImageAdapter adapter = new NJGridImageAdapter(context, strings);
            adapter.setImages(strings);
            holder.gvItemQuestioonContent.setAdapter(adapter);
        } else {
            holder.gvItemQuestioonContent.setVisibility(View.GONE);
        }
        holder.imgReplyNum.setText(newReplyisItemBean.getReplyCount() + "");
        // Both branches end with the like icon's selected state equal to isIsPraise, overwriting
        // whatever the recycled holder showed.
        if (newReplyisItemBean.isIsPraise()) {
            if (!holder.imgLike.isSelected()) {
                holder.imgLike.setSelected(true);
            } else {
                holder.imgLike.setSelected(true);
            }
        } else {
            if (holder.imgLike.isSelected()) {
                holder.imgLike.setSelected(false);
            } else {
                holder.imgLike.setSelected(false);
            }
        }
        // The listener captures the bind-time position, which deleteReply later uses to pick the
        // item to remove. INVISIBLE keeps the row layout stable when deleting is not allowed.
        if (newReplyisItemBean.isIsdelete()) {
            holder.lindelete.setVisibility(View.VISIBLE);
            holder.lindelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDelete(newReplyisItemBean.getId(), position);
                }
            });
        } else {
            holder.lindelete.setVisibility(View.INVISIBLE);
        }

        //角色的名称和图片
        if (newReplyisItemBean.getRoleType() != 0) {
            if (newReplyisItemBean.getRoleType() == 1) {
                holder.imgTypeYellow.setVisibility(View.VISIBLE);
                holder.imgType.setVisibility(View.GONE);
                holder.imageViewHead.setImageResource(R.drawable.zhuanjia_tx_icon);
            } else if (newReplyisItemBean.getRoleType() == 2) {
                holder.imgTypeYellow.setVisibility(View.GONE);
                holder.imgType.setVisibility(View.VISIBLE);
                holder.imageViewHead.setImageResource(R.drawable.nongjirenyuan_tx_icon);
            } else if (newReplyisItemBean.getRoleType() == 3) {
                holder.imgTypeYellow.setVisibility(View.GONE);
                holder.imgType.setVisibility(View.GONE);
                holder.imageViewHead.setImageResource(R.drawable.yibanyonghu_tx_icon);
            } else {
                holder.imgTypeYellow.setVisibility(View.GONE);
                holder.imgType.setVisibility(View.GONE);
                holder.imageViewHead.setImageResource(R.drawable.yibanyonghu_tx_icon);
            }

        } else {
            holder.imgTypeYellow.setVisibility(View.GONE);
            holder.imgType.setVisibility(View.GONE);
        }


        // A non-empty account picture replaces the default avatar. It is cropped to a circle at 60
        // by 60, with the plain user drawable as the placeholder.
        if (!TextUtils.isEmpty(newReplyisItemBean.getAccountPic())) {
            Glide.with(context).load(newReplyisItemBean.getAccountPic())
                    .apply(new RequestOptions().placeholder(R.drawable.yibanyonghu_tx_icon)
                            .transform(new CircleCropTransform(context))
                            .override(60, 60)).into(holder.imageViewHead);
        }


        // Cleared first because holders are recycled. Otherwise a row could keep the adopt click
        // from the row it showed before.
        holder.huiFuText.setOnClickListener(null);
        // Priority order: once any reply is adopted, only that reply shows the adopted label and
        // the rest hide the button. Otherwise only the question owner sees it, as supplement on
        // their own replies and as an adopt button on everyone else's.
        if (adoptedReplyId != 0) {  //已经有了被采纳的回复项
            if (adoptedReplyId == newReplyisItemBean.getId()) {
                holder.huiFuText.setVisibility(View.VISIBLE);
                holder.huiFuText.setText("已采纳");
                holder.huiFuText.setClickable(false);
                holder.huiFuText.setTextColor(Color.BLACK);
                // View.setBackground exists only from API 16, so older devices keep the default
                // background.
                if (Build.VERSION.SDK_INT >= 16) {
                    holder.huiFuText.setBackground(context.getResources().getDrawable(R.drawable.shap_scheme_rectangle_strocke_gray));
                }

            } else {
                holder.huiFuText.setVisibility(View.GONE);
            }
        } else if (accountId == questionOwnerId) {  //当前用户是提问者
            holder.huiFuText.setVisibility(View.VISIBLE);
            if (accountId == newReplyisItemBean.getAccountid()) {  //当前回复，是我的
                holder.huiFuText.setText("补充");
                holder.huiFuText.setTextColor(Color.BLACK);
                if (Build.VERSION.SDK_INT >= 16) {
                    holder.huiFuText.setBackground(context.getResources().getDrawable(R.drawable.shap_scheme_rectangle_strocke_gray));
                }
            } else {
                holder.huiFuText.setTextColor(Color.WHITE);

                holder.huiFuText.setText("采纳");
                holder.huiFuText.setPadding(13, 2, 13, 2);
                if (Build.VERSION.SDK_INT >= 16) {
                    holder.huiFuText.setBackground(context.getResources().getDrawable(R.drawable.txt_bluekuang2));

                }
                holder.huiFuText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Disabled with an in-progress text while the dialog and request are
                        // pending. adoptReply re-enables the button when the request ends.
                        confirmAdopt(newReplyisItemBean.getId(), newReplyisItemBean.getQuestionid(), holder);
                        holder.huiFuText.setEnabled(false);
                        holder.huiFuText.setText("采纳中");
                    }
                });

            }
        } else {
            holder.huiFuText.setVisibility(View.GONE);
        }

        // Runs after the branch above and overrides it. A reply written by the question owner
        // always shows supplement, even when another reply is already adopted and the button was
        // just hidden.
        if (questionOwnerId == newReplyisItemBean.getAccountid()) {
            holder.huiFuText.setVisibility(View.VISIBLE);
            holder.huiFuText.setText("补充");
            holder.huiFuText.setTextColor(Color.BLACK);
            if (Build.VERSION.SDK_INT >= 16) {
                holder.huiFuText.setBackground(context.getResources().getDrawable(R.drawable.shap_scheme_rectangle_strocke_gray));
            }
        }
        holder.nameText.setText(newReplyisItemBean.getAccountName()+"");

        holder.contentText.setText(newReplyisItemBean.getContent());

        holder.dataText.setText(newReplyisItemBean.getTime() + "");

        holder.likeText.setText(newReplyisItemBean.getPointPraise() + "");
        if (accountId == newReplyisItemBean.getAccountid()) {
            holder.reportText.setVisibility(View.GONE);
        } else {
            holder.reportText.setVisibility(View.GONE);
        }
        // Opens ReportActivity with the reply id, as a string, in the "anwserId" extra.
        holder.reportText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ReportActivity.class)
                        .putExtra("anwserId", newReplyisItemBean.getId() + ""));
            }
        });
        String phonename = newReplyisItemBean.getPhonename();
        if (!TextUtils.isEmpty(phonename)) {
            // Only replies that carry a phone name update the source icon and label.
            TextViewHelper.updateSourceLabel(holder.srcModel, phonename, holder.model);
        }
        //点赞

        holder.linLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Log.e("我的ID", accountId + "");
                // v is the linLike container, so this finds the same img_like view that the holder
                // holds.
                ImageView imgLike = (ImageView) v.findViewById(R.id.img_like);
                // Authors cannot like their own reply. Only logged-in accounts can toggle, and 0
                // or -1 count as logged out.
                if (accountId == newReplyisItemBean.getAccountid()) {

                    Toast.makeText(context, "不能给自己点赞", Toast.LENGTH_SHORT).show();

                } else {
                    if (accountId != 0 && accountId != -1) {
                        // The toggle updates the view and the bean before the server answers.
                        // Unliking lowers the count but never below 0: 3 becomes 2, and 0 stays 0.
                        // The response callback then redraws again.
                        if (imgLike.isSelected()) {
                            imgLike.setSelected(false);
                            cancelPraise(newReplyisItemBean.getId());
                            newReplyisItemBean.setPointPraise(newReplyisItemBean.getPointPraise() == 0 ? 0 : newReplyisItemBean.getPointPraise() - 1);
                            newReplyisItemBean.setIsPraise(false);
                        } else {
                            imgLike.setSelected(true);
                            praise(newReplyisItemBean.getId());
                            newReplyisItemBean.setPointPraise(newReplyisItemBean.getPointPraise() + 1);
                            newReplyisItemBean.setIsPraise(true);
                        }
                        notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        // Selectability is set on every bind, so a recycled view never keeps the setting from its
        // previous row.
        if (roleId != 100004) {
            //只有角色 100004 可以选择复制回复内容
            holder.contentText.setTextIsSelectable(false);
        } else {
            holder.contentText.setTextIsSelectable(true);
        }

        // Provides the holder that onClick reads back to get the row position.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
    }

    /**
     * Mirrors cancelPraise for the like request: on status 200 it adds the returned score to the
     * user's points, then redraws in any case.
     */
    private void praise(int id) {
        ServerApi.clickPraiseAnswer(context, accountId + "", id + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse(String str, int i) {
                ScoreResponse scoreResponse = JsonUtil.fromJson(str, ScoreResponse.class);
                if (scoreResponse != null) {
                    if (scoreResponse.getStatus() == 200) {
                        UserCache.addPoints(context, UserCache.getUserNumber(context), (int) scoreResponse.getScore());
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Receives the clicked row view and its layout position at the time of the click.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int postion);
    }

    /**
     * 采纳回复
     *
     * @param replyId
     * @param questionId
     * @param holder
     */
    public void confirmAdopt(final int replyId, final int questionId, final ViewHolder holder) {
        // Both buttons adopt the reply. Confirm passes 1 to close the question's replies, and
        // cancel passes 0 to adopt while keeping replies open.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("采纳后是否关闭该问题回复？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                adoptReply(replyId, questionId, holder, 1);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                adoptReply(replyId, questionId, holder, 0);
                dialog.dismiss();

            }
        });

        builder.create().show();
    }

    /**
     * 采纳
     **/
    private void adoptReply(int replyId, int questionId, ViewHolder holder, int Setclose) {
        // Reads the account id again from SpUtils instead of using the accountId field.
        int acId = SpUtils.getInt("accountId", 0);
        Log.e("参数", acId + "" + "/" + replyId + "/" + questionId);
        ServerApi.clickAcceptAnswer(context, acId + "", replyId + "", questionId + "", Setclose, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // On a network error the button is restored to its clickable adopt state.
                holder.huiFuText.setEnabled(true);
                holder.huiFuText.setText("采纳");

                ToastUtil.showLong(context, "采纳失败");
                Log.e("采纳失败", "" + e);


            }

            @Override
            public void onResponse(String s, int i) {
                // The button is re-enabled for every response. Only status 200 stores the new
                // adopted id, and the redraw then marks just this reply as adopted.
                holder.huiFuText.setEnabled(true);
                Log.e("采纳", s);

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optInt("status") == 200) {

                        adoptedReplyId = replyId;
                        notifyDataSetChanged();
                    } else {

                        ToastUtil.showLong(context, "采纳失败");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 删除回复
     *
     * @param replyId
     * @param positon
     */
    public void deleteReply(int replyId, final int positon) {

        // Deletes on the server as the account currently saved in SpUtils. The list changes only
        // after a 200 status.
        ServerApi.deleteReply(context, replyId + "", SpUtils.getInt("accountId", 0) + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("删除回复失败", e + "");
            }

            @Override
            public void onResponse(String str, int i) {
                Log.e("删除回复成功", str + "");


                DeleteBean responseNotification = JsonUtil.fromJson(str, DeleteBean.class);
                // A body that does not parse into DeleteBean counts as a failure.
                if (responseNotification == null) {

                    ToastUtil.showLong(context, "删除失败");
                } else if (responseNotification.getStatus() == 200) {
                    //成功
                    replies.remove(replies.get(positon));
                    // The item is removed at the position captured when the row was bound, and the
                    // whole list is redrawn.
                    notifyDataSetChanged();
                    ToastUtil.showLong(context, "删除成功");

                } else {
                    // For other statuses the server's own message is shown.
                    ToastUtil.showLong(context, responseNotification.getMessage() + "");
                }

            }
        });
    }

    /**
     * Holds the row's views. They are filled by ButterKnife.bind in the constructor, so they can
     * be used as soon as the holder exists.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gv_item_questioon_content)
        ATMyGridView gvItemQuestioonContent;

        @BindView(R.id.civ_question_photo)  //头像
                CustomRoundAngleImageView imageViewHead;
        @BindView(R.id.account_role_type)
        ImageView imgType;
        @BindView(R.id.account_role_type2)
        ImageView imgTypeYellow;



        @BindView(R.id.txt_qustion_content_name)  //用户名字
                TextView nameText;
        @BindView(R.id.tv_grade_item_questioon_content)
        TextView mTvGradeItemQuestioonContent;

        @BindView(R.id.txt_item_question_huifu)  //底部的 回复....
                TextView huiFuText;
        @BindView(R.id.txt_new_reply_type)
        TextView mTxtNewReplyType;

        @BindView(R.id.txt_qustion_content_adress)  //地址
                TextView adressText;
        @BindView(R.id.txt_item_question_content)  //内容
                TextView contentText;
        @BindView(R.id.txt_item_question_content_data)  //时间
                TextView dataText;
        @BindView(R.id.srcmodel)
        ImageView srcModel;
        @BindView(R.id.model)
        TextView model;
        @BindView(R.id.txt_report)  //举报
                TextView reportText;
        @BindView(R.id.lin_delete)
        LinearLayout lindelete;

        @BindView(R.id.img_like)
        ImageView imgLike;
        @BindView(R.id.txt_item_question_content_likenum)  //赞 的数目
                TextView likeText;
        @BindView(R.id.lin_like)
        LinearLayout linLike;
        @BindView(R.id.img_reply_num)
        ImageView mImgReplyNum;
        @BindView(R.id.txt_reply_num)
        TextView imgReplyNum;


        ViewHolder(View itemView) {
            super(itemView);
            // Must run before onBindViewHolder uses any field, or the fields are still null.
            ButterKnife.bind(this, itemView);
        }
    }
}
