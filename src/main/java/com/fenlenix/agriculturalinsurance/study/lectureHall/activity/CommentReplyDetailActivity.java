/*
 * Shows one comment at the top of the screen with a paged list of its replies below it, and lets
 * the user like the comment or reply to it. bindData reads the comment from the launching Intent,
 * fills the header views and starts the first load. loadReplies asks the server for a page, and
 * parseReplies merges that page into replies, advances page and hands the list to the adapter. A
 * reply posted through the dialog goes to sendReply, which reloads from page 1 when the server
 * accepts it. initViews must find the views before bindData runs, because bindData writes into
 * them.
 */
package com.fenlenix.agriculturalinsurance.study.lectureHall.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.view.CustomReplyDialog;
import com.fenlenix.agriculturalinsurance.common.view.CustomRoundAngleImageView;
import com.fenlenix.agriculturalinsurance.study.lectureHall.adapter.CommentReplyDetailAdapter;
import com.fenlenix.agriculturalinsurance.study.lectureHall.bean.VideoReplyDetailBean;
import com.fenlenix.agriculturalinsurance.study.lectureHall.bean.VideoReplyListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class CommentReplyDetailActivity extends Activity implements View.OnClickListener{


    private SmartRefreshLayout refreshLayout;
    private CustomRoundAngleImageView imgHead;
    private TextView tvUsername;
    private CheckBox cbLike;
    private TextView tvContent;
    private TextView tvTime;
    private TextView tvDot;
    private TextView tvReply;
    private RecyclerView rvReply;
    private CommentReplyDetailAdapter adapter;
    private LinearLayout layoutReply;
    private EditText edtReply;
    private CustomReplyDialog replyDialog;

    /**
     * Holds every reply loaded so far, across pages. It is cleared only when a refresh brings back
     * items, and the whole list is passed to the adapter after each merge.
     */
    private List<VideoReplyDetailBean.ResultBean> replies = new ArrayList<>();
    /**
     * Sent to the server as the page size. The check in parseReplies that shows tvShowAllReply
     * uses the literal 10, which matches this value.
     */
    private int pageSize = 10;
    /**
     * 1-based. A refresh asks for page 1 and sets it back to 1 only once that page arrives with
     * items. Advanced only after a non-empty page, so a failed or empty load-more asks for the
     * same page again.
     */
    private int page;

    /**
     * Taken from the "videoId" Intent extra, with -1 when the extra is absent. It is used only
     * when posting a reply.
     */
    private int videoId;
    /**
     * The shown comment's id. Replies are fetched under this id.
     */
    private int commentId;
    /**
     * Read from SpUtils under "accountId", with 0 when nothing is stored. It is sent with replies
     * and like requests.
     */
    private int userId;
    /**
     * The comment shown in the header, unparcelled from the "data" extra. Its like count is edited
     * in place when the like box is clicked.
     */
    private VideoReplyListBean.ResultBean replyBean;
    private TextView tvShowAllReply;
    private ImageView imgClose;
    private View viewLine1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close_activity_comment_reply_detail:
                finish();
                break;
            case R.id.edt_reply_activity_comment_reply_detail:
            case R.id.tv_reply_activity_comment_reply_detail:
                replyDialog.showDialog();
                break;
            case R.id.cb_comment_like_activity_comment_reply_detail:
                if (replyBean != null) {
                    int likeNum = replyBean.getLikeNum();
                    boolean checked = cbLike.isChecked();
                    // A CheckBox has already toggled itself when its click listener runs, so an
                    // unchecked state means the user has just removed the like. The local count
                    // then drops by one but never goes below zero: 3 becomes 2, and 0 stays 0.
                    if (!checked) {
                        //取消点赞
                        likeReply(replyBean.getId());
                        replyBean.setLikeNum(likeNum > 0 ? --likeNum : 0);
                    } else {
                        //点赞
                        unlikeReply(replyBean.getId());
                        replyBean.setLikeNum(replyBean.getLikeNum() + 1);
                    }
                    // The label is updated straight away from the local count. It does not wait
                    // for the request, whose callbacks do nothing.
                    cbLike.setText(replyBean.getLikeNum() + "");
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_reply_detail);
        initStatusBar();

        initViews();
    }

    private void initStatusBar() {
        // 6.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 由窗口绘制状态栏背景
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //取消半透明状态栏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //改变状态栏为白色
            getWindow().setStatusBarColor(Color.WHITE);
            // 设置状态栏字体为黑色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    private void initViews() {
        tvContent = (TextView) findViewById(R.id.tv_comment_content_activity_custom_comment_detial);
        tvShowAllReply = (TextView) findViewById(R.id.tv_show_all_reply_activity_comment_reply_detail);
        imgClose = (ImageView) findViewById(R.id.img_close_activity_comment_reply_detail);
        viewLine1 = findViewById(R.id.view_line1_activity_comment_reply_detail);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_activity_comment_reply_detail);
        imgHead = (CustomRoundAngleImageView) findViewById(R.id.img_head_activity_comment_reply_detail);
        tvUsername = (TextView) findViewById(R.id.tv_comment_username_activity_comment_reply_detail);
        cbLike = (CheckBox) findViewById(R.id.cb_comment_like_activity_comment_reply_detail);
        tvTime = (TextView) findViewById(R.id.tv_time_activity_comment_reply_detail);
        tvDot = (TextView) findViewById(R.id.tv_dot_activity_comment_reply_detail);
        tvReply = (TextView) findViewById(R.id.tv_reply_activity_comment_reply_detail);
        rvReply = (RecyclerView) findViewById(R.id.rv_activity_comment_reply_detail);
        layoutReply = (LinearLayout) findViewById(R.id.layout_reply_activity_comment_reply_detail);
        edtReply = (EditText) findViewById(R.id.edt_reply_activity_comment_reply_detail);

        // The replies are stacked in a vertical list that starts from the top.
        rvReply.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // initViews runs once from onCreate, so adapter is always null here and a new one is
        // created.
        if (adapter == null) {
            adapter = new CommentReplyDetailAdapter(this);
        }
        rvReply.setAdapter(adapter);

        replyDialog = new CustomReplyDialog(this);
        replyDialog.setReplyListener(new CustomReplyDialog.ReplySubmitListener() {
            @Override
            public void onSubmit(String content) {
                // The dialog is closed before the request is sent. The new reply is posted with
                // the shown comment's id as its parent.
                replyDialog.dismissDialog();
                sendReply(content, replyBean.getId());
            }
        });

        // Pull-down refresh is turned off. Reloads from page 1 come only from bindData and from a
        // successful sendReply, while the footer triggers load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                final boolean refresh = false;
                loadReplies(refresh);
            }
        });

        // 绑定点击事件
        imgClose.setOnClickListener(this);
        tvReply.setOnClickListener(this);
        edtReply.setOnClickListener(this);
        cbLike.setOnClickListener(this);

        // This runs last because bindData fills views found above and can start a load whose
        // callbacks touch the adapter.
        bindData();
    }


    /**
     * 绑定评论数据
     */
    private void bindData() {
        // Read before the Intent is parsed because sendReply and both like requests send it.
        userId = SpUtils.getInt("accountId", 0);

        Intent intent = getIntent();
        if (intent != null) {
            replyBean = intent.getParcelableExtra("data");
            videoId = intent.getIntExtra("videoId", -1);
        }

        // This dereferences replyBean, so the screen needs the "data" extra.
        commentId = replyBean.getId();
        // 显示头像地址
        Glide.with(this)
                .load(replyBean.getAccountPic())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.nongjirenyuan_tx_icon))
                .into(imgHead);

        tvUsername.setText(replyBean.getAccountName());
        // The box starts checked when the comment carries a positive like id for this account.
        cbLike.setChecked(replyBean.getAccountLikeId() > 0 ? true : false);
        cbLike.setText(replyBean.getLikeNum() + "");
        tvContent.setText(replyBean.getContent());
        tvTime.setText(replyBean.getTime());
        // The input only opens the reply dialog when clicked, so its hint names the comment's
        // author.
        edtReply.setHint("回复" + replyBean.getAccountName());

        boolean refresh = true;
        loadReplies(refresh);
    }

    /**
     * A refresh always asks for page 1. A load-more asks for page, which parseReplies has already
     * moved past the last non-empty page.
     */
    private void loadReplies(final boolean refresh) {
        // A refresh always asks for page 1. A load-more uses the page that parseReplies
        // advanced.
        ServerApi.findReplyAll(CommentReplyDetailActivity.this,
                commentId, refresh ? 1 : page, pageSize, new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        // finishLoadMore(0) stops the footer with no delay. It is called on both
                        // the success and error paths so the footer never keeps spinning.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore(0);
                        }
                        parseReplies(response, refresh);

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore(0);
                        }
                        // A failed first load shows a network toast. A failed load-more only shows
                        // tvShowAllReply, and page stays unchanged so the next attempt asks for
                        // the same page.
                        if (refresh) {
                            ToastUtil.showLong(CommentReplyDetailActivity.this, "请检查网络连接");
                            setEmptyState(true);
                        } else {
                            tvShowAllReply.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }

    private void setEmptyState(boolean emptyState) {

    }


    private void sendReply(String content, int pId) {
        final String name = null;
        ServerApi.saveVideoCommentWithParent(this, videoId, content, userId, pId, name, new StringCallback() {

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt gives 0 when "status" is missing, so a reply without that key is
                    // handled like any rejected request and shows the server's "message".
                    int status = jsonObject.optInt("status");

                    if (status == 200) {
                        boolean refresh = true;
                        // Reloading from page 1 replaces the list so the new reply appears. Loaded
                        // pages are not kept.
                        loadReplies(refresh);

                    } else {
                        Toast.makeText(CommentReplyDetailActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong(CommentReplyDetailActivity.this, "请检查网络连接");
            }
        });
    }

    /**
     * Merges one server page into replies. A null bean or an empty result adds nothing and leaves
     * page as it was.
     */
    private void parseReplies(String response, boolean refresh) {
        VideoReplyDetailBean bean = JsonUtil.fromJson(response, VideoReplyDetailBean.class);

        if (bean != null) {
            List<VideoReplyDetailBean.ResultBean> list = bean.getResult();
            if (list != null && list.size() > 0) {
                setEmptyState(false);

                // Names the page to ask for next. A refresh that returns items sets page to 2; a
                // load-more of page 2 that returns items sets it to 3.
                page = (refresh ? 1 : page) + 1;

                if (refresh) {
                    // Only a refresh that returned items drops the old replies, so an empty
                    // refresh keeps what was already shown.
                    replies.clear();
                }
                replies.addAll(list);

                // Fewer than 10 replies in total shows tvShowAllReply. With 10 or more it is
                // hidden, so 4 replies show it and 12 hide it.
                if (replies.size() < 10) {
                    tvShowAllReply.setVisibility(View.VISIBLE);
                } else {
                    tvShowAllReply.setVisibility(View.GONE);
                }

                if (adapter != null) {
                    adapter.setItems(replies);
                }
            } else {
                if (refresh) {
                    setEmptyState(true);
                } else {
                    tvShowAllReply.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (refresh) {
                setEmptyState(true);
            } else {
                tvShowAllReply.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Called with the shown comment's id and the current userId. It sends clickPraiseBaseComment
     * and ignores both the response and any error.
     */
    private void unlikeReply(int videoId) {
        ServerApi.clickPraiseBaseComment(this,
                userId, videoId, null,
                new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * Called with the shown comment's id when the box is unchecked. It sends
     * unClickUnPraiseBaseComment, and its callbacks are empty, so the local count is never
     * corrected.
     */
    private void likeReply(int videoId) {
        ServerApi.unClickUnPraiseBaseComment(this,
                userId, videoId, null,
                new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });

    }
}
