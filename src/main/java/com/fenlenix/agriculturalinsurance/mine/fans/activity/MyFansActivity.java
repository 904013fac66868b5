/*
 * Shows the signed-in account's fans as a paged list loaded from the server through
 * ServerApi.getMyConcerned, plus a keyword search over the same endpoint. onCreate binds the
 * views, reads the account id, starts the first load and then installs the listeners. A swipe at
 * the top reloads page 1, and pulling up at the bottom loads the next page. The fields page and
 * refreshing steer each loadFans call, and fansList is the one list the adapter shows, shared by
 * paging and search.
 */
package com.fenlenix.agriculturalinsurance.mine.fans.activity;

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
import com.fenlenix.agriculturalinsurance.mine.fans.bean.MyFansData;
import com.fenlenix.agriculturalinsurance.mine.fanslist.FansListAdapter;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyFansActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = MyFansActivity.class.getSimpleName();

    @BindView(R.id.title)
    CustomTitleBar titleBar;
    @BindView(R.id.et_fans_search)
    EditText etFansSearch;
    @BindView(R.id.mList)
    PullToRefreshListView mListViewFans;
    @BindView(R.id.fanssearch)
    TextView fanssearch;
    private FansListAdapter adapter;
    int userId;
    /**
     * friendList holds only the rows of the latest response, while fansList accumulates them
     * across pages and backs the adapter, so clearing fansList and notifying the adapter empties
     * the screen.
     */
    private List<MyFansData.FriendListBean> friendList = new ArrayList<>();
    private List<MyFansData.FriendListBean> fansList = new ArrayList<>();
    /**
     * Next page for load-more: it is raised before a pull-up request and lowered again when that
     * request fails or returns nothing, so the next pull-up retries the same page.
     */
    private int page = 1;
    private ProgressDialog progressDialog;
    /**
     * Chooses between reloading from page 1 (true, set by the swipe listener) and appending the
     * current page (false, set by pull-up); it keeps its value until one of those listeners runs
     * again.
     */
    private boolean refreshing = false;
    @BindView(R.id.ll_empty_fragment_course_primary)
    LinearLayout nodata;

    @BindView(R.id.refresh_fragment_course_primary)
    VpSwipeRefreshLayout refreshFragmentCoursePrimary;


    private void initView() {
        titleBar.setTitle("我的粉丝");
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fanssearch.setOnClickListener(this);
        // setupListeners runs after initView in onCreate and switches the mode to PULL_FROM_END,
        // so BOTH holds only until then.
        mListViewFans.setMode(PullToRefreshBase.Mode.BOTH);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanssearch:
                searchFans();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fans);
        // Binding must come before initView and the isRefreshing check, which dereference the
        // bound view fields.
        ButterKnife.bind(this);
        progressDialog = new ProgressDialog(this);
        // The account id defaults to -1 when nothing is stored and is sent to the server as a
        // string.
        userId = SpUtils.getInt("accountId", -1);
        initView();
        progressDialog.setTitle("数据加载中...");
        if (!mListViewFans.isRefreshing()) {
            progressDialog.show();
        }
        loadFans();
        setupListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的粉丝");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的粉丝");
        MobclickAgent.onResume(this);
    }

    private void loadFans() {
        // Captured once as a final so both callbacks judge this request's page even if page
        // changes meanwhile; with refreshing true and page at 3, the request still asks for page
        // 1.
        final int requestPage = refreshing ? 1 : page;
        ServerApi.getMyConcerned(MyFansActivity.this, userId + "", "2", requestPage + "", "",
                new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Stops the swipe spinner and the pull-up footer on every response,
                        // whichever gesture started the load.
                        if (refreshFragmentCoursePrimary != null && refreshFragmentCoursePrimary.isRefreshing()) {
                            refreshFragmentCoursePrimary.setRefreshing(false);
                        }
                        Log.e(TAG, "" + response);
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        mListViewFans.onRefreshComplete();
                        // An empty body counts as no data: a page-3 request rolls page back to 2,
                        // so the next pull-up asks for 3 again; for page 1 nothing changes.
                        if (response.equals("")) {
                            if (requestPage > 1)
                                page--;
                        } else {
                            MyFansData myFansData = JsonUtil.fromJson(response, MyFansData.class);
                            if (null != myFansData) {
                                // A zero count empties the list and shows the empty view only for
                                // the first page. On later pages it only undoes the page increment.
                                if ((myFansData.getConcerned() == 0)) {
                                    if (requestPage == 1) {
                                        fansList.clear();
                                        if (adapter != null)
                                            adapter.notifyDataSetChanged();
                                        nodata.setVisibility(View.VISIBLE);
                                    }
                                    if (requestPage > 1)
                                        page--;
                                } else {
                                    // On a swipe refresh the accumulated rows are dropped and page
                                    // reset to 1 before page 1 is added, so the next pull-up asks
                                    // for page 2.
                                    if (refreshing) {
                                        fansList.clear();
                                        page = 1;
                                    }
                                    friendList = myFansData.getFriendList();
                                    if (friendList != null && friendList.size() > 0) {
                                        fansList.addAll(friendList);

                                        // The adapter is created on the first non-empty page and
                                        // wraps fansList itself, so later pages only need addAll
                                        // plus a notify.
                                        if (adapter != null) {
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            adapter = new FansListAdapter(fansList, MyFansActivity.this);
                                            mListViewFans.setAdapter(adapter);
                                        }
                                    }

                                    // When fansList is still empty after this response, page is
                                    // rolled back as long as it is above 1.
                                    if (fansList != null && fansList.size() >= 1) {
                                        if (fansList == null || fansList.toString().length() < 1) {
                                            if (page > 1)
                                                page--;
                                        }
                                    } else {
                                        if (page > 1)
                                            page--;
                                    }
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (refreshFragmentCoursePrimary != null && refreshFragmentCoursePrimary.isRefreshing()) {
                            refreshFragmentCoursePrimary.setRefreshing(false);
                        }
                        Log.e(TAG, "" + e.getMessage());
                        // Only load-more requests roll page back; a failed page-1 load leaves it
                        // untouched.
                        if (requestPage > 1)
                            page--;
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        mListViewFans.onRefreshComplete();
                    }
                });
    }

    /**
     * Runs a page-1 query with the typed text as keyword and replaces the shown rows with the
     * results; page and refreshing are left as they are. The button stays disabled until a
     * response or error arrives, so repeat clicks are ignored meanwhile.
     */
    private void searchFans() {
        fanssearch.setEnabled(false);
        progressDialog.show();
        // Cleared before the request, so a search that finds nothing leaves the list empty rather
        // than showing the old rows.
        fansList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        ServerApi.getMyConcerned(MyFansActivity.this, userId + "", "2", "1", etFansSearch.getText().toString(),
                new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        fanssearch.setEnabled(true);
                        progressDialog.dismiss();
                        Log.e("searchFans", "" + response);
                        if (response.equals("")) {
                            ToastUtil.showShort(MyFansActivity.this, "没有更多数据了");
                        } else {
                            MyFansData myFansData = JsonUtil.fromJson(response, MyFansData.class);
                            if (myFansData != null) {
                                if (myFansData.toString().length() < 1) {
                                    ToastUtil.showShort(MyFansActivity.this, "您还没有这位粉丝");
                                    return;
                                }
                                friendList = myFansData.getFriendList();
                                if (friendList != null && friendList.size() >= 1) {
                                    // Results go into the same fansList and adapter used by
                                    // paging, so a later pull-up appends pages after the search
                                    // results using the existing page counter.
                                    fansList.addAll(friendList);
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        adapter = new FansListAdapter(fansList, MyFansActivity.this);
                                        mListViewFans.setAdapter(adapter);
                                    }

                                } else {
                                    ToastUtil.showShort(MyFansActivity.this, "您还没有这位粉丝");
                                }
                            } else {
                                ToastUtil.showShort(MyFansActivity.this, "您还没有这位粉丝");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "" + e.getMessage());
                        ToastUtil.showShort(MyFansActivity.this, "网络连接失败");
                        fanssearch.setEnabled(true);
                        progressDialog.dismiss();
                    }
                });
    }

    private void setupListeners() {
        refreshFragmentCoursePrimary.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        nodata.setVisibility(View.GONE);
                        refreshing = true;
                        loadFans();
                    }
                });
        mListViewFans.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Swipe refresh is enabled only while the first row is at the top, so scrolling up
                // inside the list does not start a reload.
                if (firstVisibleItem == 0) {
                    // 判断是否滚动到顶部
                    refreshFragmentCoursePrimary.setEnabled(true);
                } else {
                    refreshFragmentCoursePrimary.setEnabled(false);
                }
            }

        });

        // Only the bottom pull is active because the swipe layout handles the top, which is why
        // onPullDownToRefresh is empty.
        mListViewFans.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListViewFans.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                nodata.setVisibility(View.GONE);
                // page is raised before the load; loadFans lowers it again on error or an empty
                // result.
                page++;
                refreshing = false;
                loadFans();
            }
        });
    }
}
