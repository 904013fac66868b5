/*
 * Supplies the rows of a list of social feed posts ("moments"). Each row shows the author, text,
 * pictures, address, likers and comments of one FriendsCircleBean, and offers like, comment, reply
 * and delete actions. getView binds a row and attaches click handlers that capture that row's
 * bean, position and holder. Like and delete requests go to ServerApi, and their callbacks change
 * the list and redraw it. Comment and reply taps go to an OnReplyListener set by the host, which
 * later calls updateComments with the new comments; that call needs clickedHolder to have been
 * recorded by an earlier tap.
 */
package com.fenlenix.agriculturalinsurance.mine.album.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.ImageLoader;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.fenlenix.agriculturalinsurance.common.view.ATMyGridView;
import com.fenlenix.agriculturalinsurance.mine.album.activity.MyMomentsActivity;
import com.fenlenix.agriculturalinsurance.mine.album.bean.FriendsCircleBean;
import com.fenlenix.agriculturalinsurance.mine.album.bean.StarPeopleBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class FriendsCircleAdapter extends BaseAdapter {
    /**
     * Receives comment and reply taps; while it is null, those taps do nothing.
     */
    public OnReplyListener commentListener;
    /**
     * Read once from SpUtils under "accountId", with -1 when absent. It is compared with moment
     * and comment account ids to tell the user's own content.
     */
    private final int currentAccountId;
    /**
     * getView first sets the delete control from this flag, then sets it again from ownership, so
     * ownership decides what shows.
     */
    private boolean deleteMode;
    /**
     * Starts empty, so getCount is 0 until setFriendsCircleList runs. The positions captured by
     * click handlers index into this list.
     */
    private List<FriendsCircleBean> friendsCircleList = new ArrayList<>();
    /**
     * Package-private so that DeleteClickListener can build its dialog with it.
     */
    Context context;
    private int clickedPosition;
    /**
     * Holder of the row last tapped for comment or reply. updateComments applies visibility to it,
     * so a tap must set it before that call.
     */
    private ViewHolder clickedHolder;
    private static final String TAG = "FriendsCircleAdapter";
    public FriendsCircleAdapter(Context context, boolean deleteMode) {
        this.context = context;
        this.deleteMode = deleteMode;
        currentAccountId = SpUtils.getInt("accountId", -1);
    }

    @Override
    public int getCount() {
        return friendsCircleList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        // position must be a valid index into friendsCircleList; there is no bounds check.
        final FriendsCircleBean item = friendsCircleList.get(position);
        FriendsCircleBean.MomentsBean momnets = item.getMoments();

        ViewHolder holder = null;
        // Rows are recycled. A row is inflated and its holder stored as the tag only when
        // convertView is null; otherwise the tagged holder is reused. Every view state must
        // therefore be set again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_friendscircle,
                    null
                    , false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A final copy, so the click handlers below capture the holder of this binding.
        final ViewHolder currentHolder = holder;
        if (deleteMode) {
            holder.linDelete.setVisibility(View.VISIBLE);
        } else {
            holder.linDelete.setVisibility(View.GONE);
        }

        holder.content.setText(momnets.getContent());

        // pics is comma-separated: "a.jpg,b.jpg" gives two grid entries. ",," splits to an empty
        // array because split drops trailing empty strings, so the size check hides the grid for
        // it.
        String pics = momnets.getPics();
        if (!TextUtils.isEmpty(pics)) {
            String[] split = pics.split(",");
            List<String> picstrings = Arrays.asList(split);
            if (picstrings != null && picstrings.size() > 0) {
                holder.gridPic.setVisibility(View.VISIBLE);
                // A new grid adapter is built on each bind.
                UpdateLOgGridImageAdapter uploadAdapter = new UpdateLOgGridImageAdapter(context, picstrings);
                holder.gridPic.setAdapter(uploadAdapter);
            } else {
                holder.gridPic.setVisibility(View.GONE);
            }
        } else {
            holder.gridPic.setVisibility(View.GONE);
        }
        List<FriendsCircleBean.FriendListBean> friendList = item.getFriendList();
        // Only the first friendList entry supplies the name and avatar. The list must hold at
        // least one element. A null first entry leaves the recycled name and icon unchanged.
        FriendsCircleBean.FriendListBean friendListBean = friendList.get(0);
        if (friendListBean != null) {
            String oldName = friendListBean.getOldName();
            if (!TextUtils.isEmpty(oldName)) {
                holder.name.setText(oldName);
            } else {
                holder.name.setText("暂无地址");
            }
            String oldPhoto = friendListBean.getOldPhoto();
            if (!TextUtils.isEmpty(oldPhoto)) {
                ImageLoader.displayImage(context, holder.icon, oldPhoto);
            } else {
                holder.icon.setImageResource(R.drawable.yibanyonghu_tx_icon);
            }
        }

        // Records the row, then asks the listener for a new top-level comment; -1 and the empty
        // name mean there is no reply target.
        holder.clickComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickedPosition = position;
                clickedHolder = currentHolder;
                if (commentListener != null) {
                    int momentId = item.getMoments().getId();
                    commentListener.onReply(momentId, position, -1, "");
                }
            }
        });

        //时间处理
        holder.time.setText(item.getLastDate());
        // The counts come from the bean's fields, not from the sizes of the liker and comment
        // lists.
        int commentno = item.getCommentno();
        int likenameno = item.getLikenameno();

        updateCommentVisibility(commentno, likenameno, holder);

        // A likenameno of 3 shows "(3)".
        holder.txtItemMineLikenum.setText("(" + likenameno + ")");
        holder.txtItemMineHuifunum.setText("(" + commentno + ")");

        List<String> likename = item.getLikename();

        String address = item.getMoments().getAddress();
        if (!TextUtils.isEmpty(address)) {
            holder.location.setVisibility(View.VISIBLE);
            holder.location.setText(address);
        } else {
            // INVISIBLE keeps the address line's space in the layout, where GONE would collapse
            // it.
            holder.location.setVisibility(View.INVISIBLE);
        }

        //展示点赞的人
        showStarPeople(likename, holder);
        final List<FriendsCircleBean.CommentBean> comment = item.getComment();
        // Clears the comment views left from a recycled row before this moment's comments are
        // added.
        holder.pinlun.removeAllViews();
        if (comment != null && comment.size() > 0) {
            for (int i = 0; i < comment.size(); i++) {
                TextView textView = new TextView(context);
                String targetusername = comment.get(i).getTargetusername();
                String text;
                // With a target user the line reads "A 回复 B:text"; without one it reads "A: text".
                if (!TextUtils.isEmpty(targetusername)) {
                    text = comment.get(i).getAccountidname() + " 回复 " + targetusername + ":" + comment.get(i).getContent();
                } else {
                    text = comment.get(i).getAccountidname() + ": " + comment.get(i).getContent();
                }
                String accountidname = comment.get(i).getAccountidname();
                textView.setText(text);
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                // Only the first occurrence of the commenter's name is coloured. Because the text
                // starts with that name, start is 0; a name "Li" gives the span 0..2.
                int start = text.indexOf(accountidname);
                int end = start + accountidname.length();
                //设置部分文字颜色
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#44B179")), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //配置给TextView
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                // This styled text replaces the plain text set above.
                textView.setText(style);

                holder.pinlun.addView(textView);
                // The loop index is copied so that each listener reads its own comment.
                final int index = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commentListener != null) {
                            clickedHolder = currentHolder;
                            // Tapping your own comment does nothing. Tapping another user's
                            // comment starts a reply, passing the comment's source id, the row
                            // position, and the commenter's account id and name.
                            if (currentAccountId != comment.get(index).getAccountid()) {
                                commentListener.onReply(comment.get(index).getSourceid(), position, comment.get(index).getAccountid(), comment.get(index).getAccountidname());
                            }
                        }
                    }
                });
            }
        }
        // Each tap posts a like for the current account. The server reply gives the new liker
        // names and count; they replace the bean's values before the holder's visibility is
        // updated and the list is redrawn.
        holder.clickLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServerApi.addMomentLike(context, currentAccountId + "", item.getMoments().getId() + "", new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("点赞失败", e.getMessage() + "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("点赞成功", response + "");

                        StarPeopleBean starPeopleBean = JsonUtil.fromJson(response, StarPeopleBean.class);
                        List<String> likename = starPeopleBean.getLikename();
                        item.setLikename(likename);
                        item.setLikenameno(starPeopleBean.getLikenameno());
                        updateCommentVisibility(friendsCircleList.get(position).getCommentno(), friendsCircleList.get(position).getLikenameno()
                                , currentHolder);
                        notifyDataSetChanged();
                    }
                });
            }
        });
        // The delete control shows only on the current account's own moments.
        if (item.getMoments().getAccountid() == currentAccountId) {
            holder.linDelete.setVisibility(View.VISIBLE);
        } else {
            holder.linDelete.setVisibility(View.GONE);
        }
        // Tapping your own avatar opens MyMomentsActivity; tapping anyone else's does nothing.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getMoments().getAccountid() == currentAccountId) {
                    context.startActivity(new Intent(context, MyMomentsActivity.class));
                    currentHolder.linDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        // The reply count acts like the comment button: it starts a top-level comment on this
        // moment.
        holder.txtItemMineHuifunum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedPosition = position;
                clickedHolder = currentHolder;
                if (commentListener != null) {
                    commentListener.onReply(item.getMoments().getId(), position, -1, "");
                }
            }
        });
        // A new DeleteClickListener on each bind fixes this position and item for the dialog.
        holder.linDelete.setOnClickListener(new DeleteClickListener(this, position, item));
        return convertView;
    }

    /**
     * Called from ConfirmDeleteListener. The row at position is removed only when the JSON reply
     * has status 200. In either case the list is invalidated and the server's message is shown in
     * a toast. A reply that is not JSON is caught and only its stack trace printed; a network
     * error shows a failure toast instead.
     */
    void deleteMoment(final int position, int id, int accountid) {
        ServerApi.deleteMoment(context, id, accountid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e);
                Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (status == 200) {
                        friendsCircleList.remove(position);
                    }
                    notifyDataSetInvalidated();
                    Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Joins liker names with commas and shows the star icon: ["A","B","C"] becomes "A,B,C". For a
     * null or empty list nothing is set.
     */
    private void showStarPeople(List<String> likename, ViewHolder holder) {
        if (likename != null && likename.size() > 0) {
            holder.starpic.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < likename.size(); i++) {
                if (i == likename.size() - 1) {
                    sb.append(likename.get(i));
                } else {
                    sb.append(likename.get(i) + ",");
                }
            }
            holder.starpeople.setText(sb.toString());
        }
    }

    /**
     * Picks which parts of the likes and comments block show. Both counts positive shows
     * everything. Likes only hides the comment list and the divider. Comments only hides the
     * likers and the divider. Both zero hides the whole block. Example: commentno 2 with
     * likenameno 0 takes the third branch. Negative counts match no branch and change nothing.
     */
    private void updateCommentVisibility(int commentno, int likenameno, ViewHolder holder) {
        if (commentno > 0 && likenameno > 0) {
            holder.commentSquare.setVisibility(View.VISIBLE);
            holder.starpeopleSquare.setVisibility(View.VISIBLE);
            holder.pinlun.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
        } else if (likenameno > 0 && commentno == 0) {
            holder.commentSquare.setVisibility(View.VISIBLE);
            holder.starpeopleSquare.setVisibility(View.VISIBLE);
            holder.pinlun.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        } else if (likenameno == 0 && commentno > 0) {
            holder.commentSquare.setVisibility(View.VISIBLE);
            holder.starpeopleSquare.setVisibility(View.GONE);
            holder.pinlun.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);
        } else if (likenameno == 0 && commentno == 0) {
            holder.commentSquare.setVisibility(View.GONE);
        }
    }

    public void setCommentListener(OnReplyListener listener) {
        commentListener = listener;
    }

    /**
     * A null list is ignored. Otherwise the given list is kept by reference, so deleteMoment's
     * removals act on the caller's list.
     */
    public void setFriendsCircleList(List<FriendsCircleBean> beanList) {
        if (beanList != null) {
            friendsCircleList = beanList;
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the comments of the row at position and sets commentno to their count. It then
     * applies visibility to clickedHolder before redrawing. comment must not be null.
     */
    public void updateComments(List<FriendsCircleBean.CommentBean> comment, int position) {
        friendsCircleList.get(position).setComment(comment);
        friendsCircleList.get(position).setCommentno(comment.size());
        updateCommentVisibility(friendsCircleList.get(position).getCommentno(),
                friendsCircleList.get(position).getLikenameno()
                , clickedHolder);
        notifyDataSetChanged();
    }

    /**
     * For a reply, childPosition carries the target commenter's account id and targetName that
     * commenter's name. For a new comment they are -1 and "".
     */
    public interface OnReplyListener {
        /**
         * 回复
         */
        void onReply(int sourceId, int position, int childPosition, String targetName);
    }

    /**
     * Holds one row's views. ButterKnife fills them in the constructor, and the holder is stored
     * as the row's tag.
     */
    class ViewHolder {

        @BindView(R.id.grid_pic)
        ATMyGridView gridPic;
        @BindView(R.id.icon)
        ATCircleImageView icon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.location)
        TextView location;
        @BindView(R.id.txt_item_mine_likenum)
        TextView txtItemMineLikenum;
        @BindView(R.id.txt_item_mine_huifunum)
        TextView txtItemMineHuifunum;
        @BindView(R.id.starpic)
        ImageView starpic;
        @BindView(R.id.starpeople)
        TextView starpeople;
        @BindView(R.id.starpeopleSquare)
        LinearLayout starpeopleSquare;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.pinlun)
        LinearLayout pinlun;
        @BindView(R.id.commentSquare)
        LinearLayout commentSquare;
        @BindView(R.id.clickcomment)
        LinearLayout clickComment;
        @BindView(R.id.clicklike)
        LinearLayout clickLike;
        @BindView(R.id.lin_delete)
        LinearLayout linDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
