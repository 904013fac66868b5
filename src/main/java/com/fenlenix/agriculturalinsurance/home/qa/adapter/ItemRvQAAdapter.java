/*
 * Shows a list of question posts in a RecyclerView and handles taps on a row, its like counter and
 * its delete icon. setData and setTopCount supply the list and the number of pinned rows.
 * onBindViewHolder fills each row, drawing the full row on a normal bind and only the counters
 * when a payload is passed. onClick resolves the tapped row into the shared position field and
 * then does one of four things: asks the user to log in, confirms and sends a delete, sends a like
 * or unlike, or opens TestActivity for the question. The server callbacks edit the shared item
 * list in place and notify the adapter so the affected row is redrawn.
 */
package com.fenlenix.agriculturalinsurance.home.qa.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.activity.LoginActivity;
import com.fenlenix.agriculturalinsurance.common.bean.NJAddressBean;
import com.fenlenix.agriculturalinsurance.common.bean.NJAddressTwo;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.utils.CountFormatter;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.view.DialogUtils;
import com.fenlenix.agriculturalinsurance.common.view.GridSpacingItemDecoration;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;
import com.fenlenix.agriculturalinsurance.common.view.TopIconSpan;
import com.fenlenix.agriculturalinsurance.home.qa.activity.TestActivity;
import com.fenlenix.agriculturalinsurance.home.qa.bean.DeleteBean;
import com.fenlenix.agriculturalinsurance.home.qa.bean.NJHomeMineListBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One listener instance serves the delete icon, like counter and whole row of every holder; each
 * of those views carries its holder as tag so onClick can find the row.
 */
public class ItemRvQAAdapter extends RecyclerView.Adapter<ItemRvQAAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;

    /**
     * Read once when the adapter is built; 0 means no logged-in account, and then every tap shows
     * the login dialog.
     */
    private final int accountId;    //当前用户 id
    private LayoutInflater inflater;
    private final RequestManager glide;
    /**
     * setData replaces this with the caller's own list, so the caller and the server callbacks
     * here work on the same list object.
     */
    private List<NJHomeMineListBean.ResultBean> items = new ArrayList<>();
    /**
     * Only rows whose position is below this count can show the pinned icon; it is changed through
     * setTopCount.
     */
    private int topCount;//置顶问答的数量
    private boolean isManager;
    /**
     * Set on every click. Each request takes its row from it when sent, so a later click does not
     * redirect a pending response.
     */
    private int position;


    public ItemRvQAAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Glide requests made through this manager follow the lifecycle of the given context.
        glide = Glide.with(context);
        accountId = SpUtils.getInt("accountId", 0);
        isManager = SpUtils.getBoolean("is_mananger", false);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rv_q_a, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    /**
     * Payloads are non-empty when like or cancelLike call notifyItemRangeChanged with the item, so
     * only the like count, like state and read count are redrawn and the avatar and picture grid
     * are left as they are.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List < Object > payloads) {
        //有效负载实现局部刷新
        NJHomeMineListBean.ResultBean item = items.get(position);
        if (!payloads.isEmpty()) {
            String likeCount = CountFormatter.formatCount(item.getQueslikecount());
            holder.mTvLikeCount.setText(likeCount);
            holder.mTvLikeCount.setSelected(item.isIsLike());
            holder.mTvPageView.setText(String.valueOf(item.getReadcount()));
            return;
        }

        // Avatar loading is skipped when AndroidLifecycleUtils reports the context cannot load
        // images; the rest of the row is still bound.
        if (AndroidLifecycleUtils.canLoadImage(context)) {
            String accountPic = item.getAccountPic();
            // Relative paths get the server base URL in front, e.g. "upload/a.jpg" becomes
            // ApiConfig.baseUrl + "upload/a.jpg"; values starting with http, which includes https,
            // and empty values pass through unchanged.
            if (!TextUtils.isEmpty(accountPic) && !accountPic.startsWith("http")) {
                accountPic = ApiConfig.baseUrl + accountPic;
            }
            // A failed load shows the default avatar drawable.
            glide.load(accountPic)
                    .apply(new RequestOptions()
                            .error(R.drawable.nongjirenyuan_tx_icon))
                    .into(holder.mIvHead);
        }
        holder.mTvTitle.setText(item.getContent());
        // Both the server flag and the row position are required: with topCount 2, a row at
        // position 3 with istop 1 shows plain text.
        if (item.getIstop() == 1 && position < topCount) {
            // Two spaces are prepended and the span covers only the first, so the icon takes that
            // space and the second keeps a gap before the text.
            SpannableString spannableString = new SpannableString("  " + item.getContent());
            spannableString.setSpan(new TopIconSpan(context, R.drawable.zhiding_icon), 0, 1, 1);
            holder.mTvTitle.setText(spannableString);
        } else {
            holder.mTvTitle.setText(item.getContent());
        }

        // The address JSON is parsed first as NJAddressBean and, if that gives null, as
        // NJAddressTwo; the third part is the county, else the town, else empty, so county null
        // and town "X" gives province, city, then "X".
        NJAddressBean address = JsonUtil.fromJson(item.getAddress(), NJAddressBean.class);
        if (address != null) {
            holder.mTvAddress.setText(String.format("地址：%s%s%s", address.getProvince(), address.getCity(), address.getCounty() == null ? (address.getTown() == null ? "" : address.getTown()) : address.getCounty()));
        } else {
            NJAddressTwo njAddressTwo = JsonUtil.fromJson(item.getAddress(), NJAddressTwo.class);
            if (njAddressTwo != null) {
                holder.mTvAddress.setText(String.format("地址：%s%s%s", njAddressTwo.getProvince(), njAddressTwo.getCity(), njAddressTwo.getCounty() == null ? (njAddressTwo.getTown() == null ? "" : njAddressTwo.getTown()) : njAddressTwo.getCounty()));
            } else {
                // Fallback text when neither parse gives an object.
                holder.mTvAddress.setText("暂无地址");
            }
        }

        // A fresh three-column grid manager is set on every bind.
        holder.mRvPic.setLayoutManager(new GridLayoutManager(context, 3));
        // Holders are reused, so the spacing decoration is added only the first time; adding it on
        // every bind would stack the spacing.
        if (holder.mRvPic.getItemDecorationCount() == 0) {
            holder.mRvPic.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
        }

        // Each list takes the path of every entry in getPics; a null or empty getPics leaves it
        // empty.
        List < String > bigPic = new ArrayList < > ();
        List < NJHomeMineListBean.ResultBean.PicsBean > bigPics = item.getPics();
        if (bigPics != null && bigPics.size() > 0) {
            for (NJHomeMineListBean.ResultBean.PicsBean picsBean: bigPics) {
                bigPic.add(picsBean.getPath());
            }
        }

        List < String > pic = new ArrayList < > ();
        List < NJHomeMineListBean.ResultBean.PicsBean > pics = item.getPics();
        if (pics != null && pics.size() > 0) {
            for (NJHomeMineListBean.ResultBean.PicsBean picsBean: pics) {
                pic.add(picsBean.getPath());
            }
        }

        // If either list is empty it is replaced by the other before both go to the picture
        // adapter.
        if (bigPic.size() == 0) {
            bigPic = pic;
        }
        if (pic.size() == 0) {
            pic = bigPic;
        }

        holder.mRvPic.setAdapter(new ItemRvPicAequilateAdapter(context, bigPic, pic));
        // The grid gets all pictures; the counter shows how many go beyond three, e.g. 5 pictures
        // show "+2", while 3 or fewer hide it.
        if (pic.size() > 3) {
            holder.mTvPicCount.setVisibility(View.VISIBLE);
            holder.mTvPicCount.setText(String.format("+%d", pic.size() - 3));
        } else {
            holder.mTvPicCount.setVisibility(View.GONE);
        }
        String likeCount = CountFormatter.formatCount(item.getQueslikecount());
        holder.mTvLikeCount.setText(likeCount);
        holder.mTvLikeCount.setSelected(item.isIsLike());

        String pageView = CountFormatter.formatCount(item.getReadcount());
        holder.mTvPageView.setText(pageView);
        String replyCount = CountFormatter.formatCount(item.getReplyCount());
        holder.mTvReplyCount.setText(replyCount);
        holder.mTvName.setText(item.getAccountName());
        holder.mTvTime.setText(item.getTime());

        // The delete icon is shown only for items whose isdelete flag is true.
        if (item.isdelete() == true) {
            holder.mIvDelete.setVisibility(View.VISIBLE);
        } else {
            holder.mIvDelete.setVisibility(View.GONE);
        }

        // Each clickable view carries the holder as its tag; onClick reads it back to find the
        // row.
        holder.mIvDelete.setTag(holder);
        holder.mIvDelete.setOnClickListener(this);
        holder.mTvLikeCount.setTag(holder);
        holder.mTvLikeCount.setOnClickListener(this);

        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onClick(View v) {
        final ViewHolder holder = (ViewHolder) v.getTag();
        // Stored in the shared field that showDeleteDialog, deleteQuestion, like and cancelLike
        // read later; the two bounds checks stop a stale position from reading past the list.
        position = holder.getLayoutPosition();
        if (items == null) return;
        if (items.size() <= position) return;
        NJHomeMineListBean.ResultBean item = items.get(position);

        /*没有账号*/
        if (accountId == 0) {
            DialogUtils.Builder builder = new DialogUtils.Builder(context);
            builder.setTitle("提示")
                    .setMessage("无法获取登录信息，请注册或登录。")
                    .setPositiveButton("注册/登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // accountId is final, so a login started here takes effect only in an
                            // adapter built afterwards.
                            context.startActivity(new Intent(context, LoginActivity.class));
                            dialog.dismiss();
                        }

                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
            return;
        }
        switch (v.getId()) {
            case R.id.iv_delete_item_rv_q_a:
                // Deletion waits for the user to confirm in showDeleteDialog.
                showDeleteDialog();
                break;
            case R.id.tv_like_count_item_rv_q_a:
                TextView view = (TextView) v;
                // Users cannot like their own question.
                if (accountId == item.getAccountid()) {
                    ToastUtil.showLong(context, "不能给自己点赞");
                    return;
                }

                if (accountId == 0 || accountId == -1) {
                    ToastUtil.showLong(context, "请先登录");
                    return;
                }

                // The selected state, set from isIsLike when the row is bound, decides whether
                // this tap removes or adds a like.
                if (view.isSelected()) {
                    cancelLike(item.getId());
                } else {
                    like(item.getId());
                }
                break;
            default:
                // Any other view using this listener, which here is the row itself, opens
                // TestActivity with the question id as a string plus the poster's picture, name
                // and reply count.
                Intent intent = new Intent(context, TestActivity.class);
                intent.putExtra("questionId", "" + item.getId());
                intent.putExtra("accountPic", item.getAccountPic());
                intent.putExtra("accountName", item.getAccountName());
                intent.putExtra("replyCount", item.getReplyCount());
                context.startActivity(intent);
                break;
        }
    }

    private void cancelLike(int questionId) {
        final int clicked = position;
        ServerApi.deleteQuestionLike(context, accountId, questionId, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");

                    if (status == 1) {
                        if (items == null) return;
                        // The list may have shrunk since the request was sent; an index at or past
                        // its end is ignored.
                        if (items.size() <= clicked) return;

                        NJHomeMineListBean.ResultBean item = items.get(clicked);
                        // Status 1 lowers the count by one, e.g. 12 becomes 11, and clears the
                        // like flag; any status other than 1 or 0 changes nothing.
                        item.setQueslikecount(item.getQueslikecount() - 1);
                        item.setIsLike(false);
                        // Passing the item as payload routes the redraw to the payload branch of
                        // onBindViewHolder.
                        notifyItemRangeChanged(clicked, 1, item);
                    } else if (status == 0) {
                        ToastUtil.showLong(context, "取消点赞失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong(context, "取消点赞失败");
            }
        });
    }

    private void like(int queid) {
        final int clicked = position;
        ServerApi.addQuestionLike(context, accountId, queid, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");

                    // Status 1 raises the count by one and marks the item liked; status 0 is
                    // reported as already liked; other statuses change nothing.
                    if (status == 1) {
                        if (items == null) return;
                        if (items.size() <= clicked) return;

                        NJHomeMineListBean.ResultBean item = items.get(clicked);
                        item.setQueslikecount(item.getQueslikecount() + 1);
                        item.setIsLike(true);
                        notifyItemRangeChanged(clicked, 1, item);
                    } else if (status == 0) {
                        ToastUtil.showLong(context, "已点赞");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("ItemRvQuestionAnswer", e.toString());
                ToastUtil.showLong(context, "点赞失败");
            }
        });
    }

    /**
     * Reads position when the confirm button is pressed, which is the row of the most recent
     * click.
     */
    private void deleteQuestion() {
        if (items == null) return;
        if (items.size() <= position) return;

        // The item object, not its index, is kept for the response, so rows inserted or removed
        // while the request runs do not change which row is removed.
        final NJHomeMineListBean.ResultBean item = items.get(position);
        ServerApi.deleteQuestion(context, item.getId() + "", accountId + "", new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("删除问题成功", response + "");
                // An unparsable response gives null and a failure toast; status 200 removes the
                // row; any other status shows the server's message.
                DeleteBean resultBean = JsonUtil.fromJson(response, DeleteBean.class);
                if (resultBean == null) {
                    ToastUtil.showLong(context, "删除失败");
                } else if (resultBean.getStatus() == 200) {
                    if (items == null) return;
                    // indexOf looks the item up again in the current list; -1 means it is already
                    // gone and nothing happens.
                    int removed = items.indexOf(item);
                    if (removed < 0) return;

                    // Removes the row that was confirmed for deletion.
                    items.remove(removed);
                    notifyDataSetChanged();
                    notifyItemRangeRemoved(removed, 1);
                    ToastUtil.showLong(context, "删除成功");
                } else {
                    ToastUtil.showLong(context, resultBean.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures are only logged; the user sees no message.
                Log.e("删除问题失败", e + "");
            }
        });
    }

    /**
     * The positive button calls deleteQuestion; the negative one just dismisses the dialog.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("删除问题");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteQuestion();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Pinned icons depend on this count, so every row is redrawn.
     */
    public void setTopCount(int topCount) {
        this.topCount = topCount;
        notifyDataSetChanged();
    }

    /**
     * The fields are package-private so ItemRvQAAdapter$ViewHolder_ViewBinding can assign them
     * when ButterKnife.bind runs in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title_item_rv_q_a)
        TextView mTvTitle;
        @BindView(R.id.rv_pic_item_rv_q_a)
        RecyclerView mRvPic;
        @BindView(R.id.tv_address_item_rv_q_a)
        TextView mTvAddress;
        @BindView(R.id.iv_head_item_rv_q_a)
        QMUIRadiusImageView mIvHead;
        @BindView(R.id.tv_name_item_rv_q_a)
        TextView mTvName;
        @BindView(R.id.tv_time_item_rv_q_a)
        TextView mTvTime;
        @BindView(R.id.tv_page_view_item_rv_q_a)
        TextView mTvPageView;
        @BindView(R.id.tv_like_count_item_rv_q_a)
        TextView mTvLikeCount;
        @BindView(R.id.tv_pic_count_item_rv_q_a)
        TextView mTvPicCount;
        @BindView(R.id.tv_reply_count_item_rv_q_a)
        TextView mTvReplyCount;
        @BindView(R.id.iv_delete_item_rv_q_a)
        ImageView mIvDelete;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * addSize is the number of items appended at the end of data, and 0 redraws everything; e.g. a
     * list of 25 with addSize 10 inserts positions 15 to 24, so addSize must not exceed the list
     * size.
     */
    public void setData(List < NJHomeMineListBean.ResultBean > data, int addSize) {
        items = data;
        if (addSize == 0) {
            notifyDataSetChanged();
        } else {
            //通知刷新指定位置数据 注：局部刷新，防止列表跳动
            notifyItemRangeInserted(items.size() - addSize, addSize);
        }
    }
}
