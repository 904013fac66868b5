/*
 * Lists comments in a ListView and lets the user like or unlike each one. getView binds a
 * comment's avatar, name, text, time and like count. It then sets a click handler on the like icon
 * that flips the icon and count at once and sends an add-like or delete-like GET request for
 * userId. Toggles are remembered per comment id in likedStates and likeCounts, so a recycled or
 * redrawn row shows the toggled state instead of the values stored in the comment object.
 * Responses only produce toasts; the local toggle stays as set whatever the server answers.
 */
package com.fenlenix.agriculturalinsurance.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.bean.CommentInfoData;
import com.fenlenix.agriculturalinsurance.common.utils.ImageLoader;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiUrls;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MainConentCommentAdapter extends BaseAdapter {

    private List<CommentInfoData.ResultBean> comments;
    private Context context;
    /**
     * Sent as accountid with every like or unlike request.
     */
    private int userId;
    /**
     * Keyed by comment id. It holds an entry only for comments toggled in this adapter; otherwise
     * the item's own data decides the state.
     */
    private final SparseBooleanArray likedStates = new SparseBooleanArray();
    /**
     * Keyed by comment id: the count after the last toggle, which overrides the item's getLikeNum.
     */
    private final SparseIntArray likeCounts = new SparseIntArray();

    public MainConentCommentAdapter(List<CommentInfoData.ResultBean> comments, Context context, int userId) {
        this.comments = comments;
        this.context = context;
        this.userId = userId;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids do not follow a comment if the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final CommentInfoData.ResultBean item = comments.get(position);

        // These are one-element arrays so the click listener below can change them. They are
        // created on every getView, so each rebind restarts them from the saved state or item.
        final boolean[] flag = {false};
        final int[] count = new int[1];

        // Inflates a row only when the ListView has none to recycle; the holder travels in the
        // view's tag.
        if (convertView == null) {
            //获取当前加载的view
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mainconent_commit, null, false);
            //创建一个视图持有者
            viewHolder = new ViewHolder(convertView);
            //把viewholder对象保存到convertView的tag属性里
            convertView.setTag(viewHolder);
        } else {
            //复用convertView，获取被捆绑的viewholder
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A final copy, so the click listener can capture it.
        final ViewHolder holder = viewHolder;

        //设置应用数据

        //图片加载
        if (!TextUtils.isEmpty(item.getAccountPic())) {
            ImageLoader.displayImage(context, viewHolder.maincontentPic, item.getAccountPic());
        }
        //用户名
        viewHolder.mainconentName.setText(item.getAccountName());
        //评论详情
        viewHolder.mainconentComment.setText(item.getContent());
        //点赞次数
        count[0] = likeCounts.get(item.getId(), item.getLikeNum());
        viewHolder.mainconentStar.setText("" + count[0]);
        //回复时间
        viewHolder.mainconentTime.setText(item.getTime());
        // A like toggled in this list, else a non-zero getAccountLikeId, starts the row as liked.
        if (likedStates.get(item.getId(), item.getAccountLikeId() != 0)) {
            viewHolder.mainconentzan.setImageResource(R.drawable.zanz);
            flag[0] = true;
        } else {
            viewHolder.mainconentzan.setImageResource(R.drawable.zan);
        }

        // The new listener replaces the one from any earlier binding of this recycled view, so a
        // tap always acts on this position's item, flag and count.
        viewHolder.mainconentzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike path: for example, a liked comment with count 6 becomes unliked with 5,
                // the request is sent, and both caches record the new state under this comment id.
                if (flag[0]) {
                    holder.mainconentzan.setImageResource(R.drawable.zan);
                    flag[0] = false;
                    count[0] -= 1;
                    holder.mainconentStar.setText("" + count[0]);
                    MainConentCommentAdapter.this.cancelLikeComment(item.getId());
                    likedStates.put(item.getId(), false);
                    likeCounts.put(item.getId(), count[0]);
                } else {
                    // Like path: mirrors the branch above, adding one and sending the add-like
                    // request.
                    holder.mainconentzan.setImageResource(R.drawable.zanz);
                    flag[0] = true;
                    count[0] += 1;
                    holder.mainconentStar.setText("" + count[0]);
                    MainConentCommentAdapter.this.likeComment(item.getId());
                    likedStates.put(item.getId(), true);
                    likeCounts.put(item.getId(), count[0]);
                }
            }
        });

        return convertView;
    }

    /**
     * Sends accountid and sourceid as query parameters and expects a JSON object with an integer
     * status.
     */
    private void likeComment(int sourceId) {
        OkHttpUtils
                .get()
                .url(ApiUrls.ADD_LIKE)
                .addParams("accountid", userId + "")
                .addParams("sourceid", sourceId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);

                            // Status 1 means the like was recorded; any other value is shown as
                            // already liked.
                            int status = (Integer) obj.get("status");

                            if (status == 1) {
                                Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "已经赞过了~", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "点赞失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Counterpart of likeComment against DELETE_LIKE, with the same parameters and response
     * handling.
     */
    private void cancelLikeComment(int sourceId) {
        OkHttpUtils
                .get()
                .url(ApiUrls.DELETE_LIKE)
                .addParams("accountid", userId + "")
                .addParams("sourceid", sourceId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);

                            int status = (Integer) obj.get("status");

                            // Status 1 means the like was removed; any other value is shown as
                            // nothing left to cancel.
                            if (status == 1) {
                                Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "不能再取消啦", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "取消失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Kept in each row view's tag, so the ButterKnife lookups run once per inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.maincontent_pic)
        ATCircleImageView maincontentPic;
        @BindView(R.id.mainconent_name)
        TextView mainconentName;
        @BindView(R.id.mainconent_time)
        TextView mainconentTime;
        @BindView(R.id.mainconent_star)
        TextView mainconentStar;
        @BindView(R.id.mainconent_zan)
        ImageView mainconentzan;
        @BindView(R.id.mainconent_comment)
        TextView mainconentComment;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
