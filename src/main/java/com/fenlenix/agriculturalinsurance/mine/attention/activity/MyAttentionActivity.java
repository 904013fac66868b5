/*
 * Shows the friend list returned by ServerApi.getMyConcerned in a pull-to-refresh list and lets
 * the user search it by text. loadFriends fetches one page and either appends it to
 * displayedFriends or, after a swipe refresh, replaces the rows. searchAttention fetches one
 * result page for the typed text and replaces the rows. Both share the page and isRefreshing state
 * and the single displayedFriends list the adapter wraps, so they must change that list in place
 * and then notify the adapter. onCreate binds views, reads accountId, shows the progress dialog
 * and loads page 1 before the listeners are installed.
 */
package com.fenlenix.agriculturalinsurance.mine.attention.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.common.view.VpSwipeRefreshLayout;
import com.fenlenix.agriculturalinsurance.mine.attention.adapter.MyAttentionAdapter;
import com.fenlenix.agriculturalinsurance.mine.attention.bean.MyAttentionData;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的关注
 */

public class MyAttentionActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = MyAttentionActivity.class.getSimpleName();
    @BindView(R.id.refresh_fragment_course_primary)
    VpSwipeRefreshLayout refreshFragmentCoursePrimary;
    @BindView(R.id.et_gunzhu_search)
    EditText etGunzhuSearch;
    @BindView(R.id.guanzhusearch)
    TextView searchbt;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.mList)
    PullToRefreshListView mListAttention;
    @BindView(R.id.title)
    CustomTitleBar titleBar;
    @BindView(R.id.ll_empty_fragment_course_primary)
    LinearLayout nodata;
    private MyAttentionAdapter adapter;
    private ProgressDialog progressDialog;
    private int accountId;
    private MyAttentionData data;
    /**
     * friends holds the latest parsed response list, while displayedFriends is the list handed to
     * MyAttentionAdapter. Rows change only by clearing or adding to displayedFriends, so assigning
     * a new list to that field would leave the adapter on the old one.
     */
    private List<MyAttentionData.FriendListBean> friends = new ArrayList<>();//关注的好友
    private List<MyAttentionData.FriendListBean> displayedFriends = new ArrayList<>();

    /**
     * page is the last page asked for by pull-up. It rises before a request and is rolled back
     * when that page fails or returns nothing.
     */
    private int page = 1;
    /**
     * isRefreshing is true after a swipe refresh and false after a pull-up. It decides which page
     * loadFriends requests and whether the response replaces the rows.
     */
    private boolean isRefreshing = false;

    /**
     * The BOTH mode set here is replaced by PULL_FROM_END once onCreate calls initListeners. Only
     * pull-up gestures then reach the list's refresh listener, and pull-down refresh goes through
     * the swipe layout.
     */
    private void initView() {
        titleBar.setTitle("我的关注");
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyAttentionActivity.this.finish();
            }
        });
        searchbt.setOnClickListener(this);
//默认设置上拉下拉
        mListAttention.setMode(PullToRefreshBase.Mode.BOTH);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
//搜索按钮被点击了
            case R.id.guanzhusearch:
                searchAttention();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attention);
        ButterKnife.bind(this);
        // When no accountId was saved, the default -1 is used and requests send "-1".
        accountId = SpUtils.getInt("accountId", -1);
        initView();
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("数据加载中...");
        // The dialog is skipped if the list is already in its refreshing state, so two loading
        // indicators are not shown at once.
        if (!mListAttention.isRefreshing()) {
            progressDialog.show();
        }
        // With page 1 and isRefreshing false, this first call requests page 1 and appends to the
        // empty list.
        loadFriends();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the reference is cleared. The callbacks test progressDialog for null, so a response
        // arriving after onDestroy does not touch the dialog.
        if (progressDialog != null) {
            progressDialog = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的关注");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的关注");
        MobclickAgent.onResume(this);
    }

    //搜索关注的人
    private void searchAttention() {

        // Search shows the dialog and disables the button until the response or error arrives, so
        // repeated taps do not send overlapping requests.
        if (progressDialog != null) {
            progressDialog.show();
        }
        searchbt.setEnabled(false);
        Log.e("tong", "" + etGunzhuSearch.getText().toString());
        // The page argument is fixed at "1" here, so search only ever shows the first result page
        // and leaves page and isRefreshing unchanged.
        ServerApi.getMyConcerned(this, "" + accountId, "1", "1", etGunzhuSearch.getText().toString(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "MyAttentionActivity=== >onError" + e.getMessage());
                searchbt.setEnabled(true);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ToastUtil.showLong(MyAttentionActivity.this, "网络连接失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "MyAttentionActivity========>" + "onResponse" + response);
                searchbt.setEnabled(true);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                //清空list
                displayedFriends.clear();
                // The rows are cleared and redrawn before the response is checked. An empty reply
                // or an empty friend list therefore leaves the list blank instead of showing the
                // earlier rows.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (response.equals("")) {
                    ToastUtil.showLong(MyAttentionActivity.this, "您没有关注此人");
                    return;
                } else {
                    data = JsonUtil.fromJson(response, MyAttentionData.class);

                    friends = data.getFriendList();
                    if (friends == null || friends.size() < 1) {
                        ToastUtil.showLong(MyAttentionActivity.this, "您没有关注此人");
                        return;
                    } else {
                        displayedFriends.addAll(friends);
                    }

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    } else {
                        // The adapter is created on the first non-empty result and bound to
                        // displayedFriends itself; later results only notify it.
                        adapter = new MyAttentionAdapter(displayedFriends, MyAttentionActivity.this);
                        mListAttention.setAdapter(adapter);
                    }
                }

            }
        });
    }

    /**
     * Pull-up loads the next page, the swipe layout reloads page 1, and the scroll listener keeps
     * the two gestures apart.
     */
    private void initListeners() {

        //设置模式
        mListAttention.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        //设置刷新监听
        mListAttention.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Pull-up hides the empty view, moves to the next page and clears isRefreshing so
                // the response is appended. For example, page 2 becomes 3 and loadFriends requests
                // page 3.
                nodata.setVisibility(View.GONE);
                //上拉
                page++;
                isRefreshing = false;
                loadFriends();

            }
        });

        mListAttention.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The swipe layout is enabled only while the first row is visible, so a downward
                // drag further into the list scrolls it instead of starting a refresh.
                if (firstVisibleItem == 0) {
                    refreshFragmentCoursePrimary.setEnabled(true);
                } else {
                    refreshFragmentCoursePrimary.setEnabled(false);
                }
            }
        });
        refreshFragmentCoursePrimary.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                nodata.setVisibility(View.GONE);
                // A refresh asks for page 1 and marks the response to clear the old rows first;
                // page is set to 1 only when that response arrives.
                isRefreshing = true;
                loadFriends();
            }

        });

    }

    public void loadFriends() {
        // The requested page is captured when the call is made. After a swipe refresh it is 1
        // whatever page holds, so page 4 still requests 1; otherwise it is page. The callbacks use
        // requestPage but read isRefreshing when the response arrives.
        final int requestPage = isRefreshing ? 1 : page;
        ServerApi.getMyConcerned(this, "" + accountId, "1", requestPage + "", "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "" + e.getMessage());
                if (null != refreshFragmentCoursePrimary && refreshFragmentCoursePrimary.isRefreshing()) {
                    refreshFragmentCoursePrimary.setRefreshing(false);
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (mListAttention.isRefreshing()) {
                    mListAttention.onRefreshComplete();
                }
                // A failed later page undoes the pull-up increment, so the next pull-up asks for
                // the same page again. For example, a failed page 3 returns page to 2. Page 1 is
                // never lowered.
                if (requestPage > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (null != refreshFragmentCoursePrimary && refreshFragmentCoursePrimary.isRefreshing()) {
                    refreshFragmentCoursePrimary.setRefreshing(false);
                }
                Log.e("*****************", "" + response);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (mListAttention.isRefreshing()) {
                    mListAttention.onRefreshComplete();
                }
                // An empty body counts as no data. The indicators are already stopped above, a
                // later page is rolled back, and the rows stay as they were.
                if (response.equals("")) {
                    if (requestPage > 1) {
                        page--;
                    }
                    return;
                } else {
                    data = JsonUtil.fromJson(response, MyAttentionData.class);
                    // If parsing yields null, the response is dropped without changing the rows or
                    // the page.
                    if (data == null) {
                        return;
                    }
                    List<MyAttentionData.FriendListBean> mList = data.getFriendList();
                    // An empty, non-null list empties the rows and shows the empty view only on
                    // page 1. On later pages it just rolls back the page. A null list falls
                    // through to the branch below and adds nothing.
                    if (mList != null && mList.size() == 0) {
                        if (requestPage == 1) {
                            displayedFriends.clear();
                            nodata.setVisibility(View.VISIBLE);
                        }
                        if (requestPage > 1) {
                            page--;
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        return;
                    } else {
                        friends = data.getFriendList();

                        // A refresh response clears the rows and resets page to 1 before adding,
                        // so a non-empty page 1 replaces the list rather than extending it.
                        if (isRefreshing) {
                            displayedFriends.clear();
                            page = 1;
                        }
                        if (friends != null && friends.size() > 0) {
                            displayedFriends.addAll(friends);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter = new MyAttentionAdapter(displayedFriends, MyAttentionActivity.this);
                                mListAttention.setAdapter(adapter);
                            }
                        }
                        // If no rows remain after this response, a later page is rolled back. This
                        // happens when the list is null and nothing was displayed before.
                        if (displayedFriends == null || displayedFriends.size() < 1) {
                            if (page > 1) {
                                page--;
                            }
                            return;
                        }
                    }
                }
            }
        });
    }

}
