/*
 * Shows a paged list of log entries for one account: the signed-in user's own, or, when the intent
 * says isMy is false, another account named in the intent. initViews picks the account and one of
 * two adapters and wires a pull-up pager on the list and a swipe refresh on the layout around it;
 * loadData then makes the first request. loadLogs is the only request path, and its callback
 * shares pageNo, shouldClearList, lastReplyId and logList with those listeners, which set them
 * before calling it. A pull-up raises pageNo before the request, and the callback lowers it again
 * when that page comes back empty or fails.
 */
package com.fenlenix.agriculturalinsurance.mine.log;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.common.view.VpSwipeRefreshLayout;
import com.fenlenix.agriculturalinsurance.home.log.adapter.UpdateLogAdapter;
import com.fenlenix.agriculturalinsurance.home.log.bean.ATServiceContent;
import com.fenlenix.agriculturalinsurance.mine.collect.adapter.MyUpdateLogAdapter;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyUpdateLogActivity extends BaseActivity {

    private static final String TAG = MyUpdateLogActivity.class.getSimpleName();
    private int accountId;
    @BindView(R.id.title)
    CustomTitleBar title;
    @BindView(R.id.mylog_lv)
    PullToRefreshListView mylogLv;
    private MyUpdateLogAdapter myLogAdapter;
    /**
     * The last page requested or shown; it starts at 1 and moves by one per pull-up or rollback.
     */
    private int pageNo = 1;
    @BindView(R.id.ll_empty_fragment_course_primary)
    LinearLayout nodata;
    @BindView(R.id.refresh_fragment_course_primary)
    VpSwipeRefreshLayout refreshFragmentCoursePrimary;
    private List<ATServiceContent.DataBean> logList = new ArrayList<>();
    private String requestUrl = "";
    private String isOtherLog;
    /**
     * Sent with every request; a swipe refresh resets it to 0.
     */
    private int lastReplyId;
    private UpdateLogAdapter updateLogAdapter;

    private boolean isMy;
    /**
     * True only after a swipe refresh and false after a pull-up; it starts false, so the first
     * load appends to the empty list.
     */
    private boolean shouldClearList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same page name is used in onResume, so each start is paired with a matching end.
        MobclickAgent.onPageEnd("我的日志");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的日志");
        MobclickAgent.onResume(this);
    }

    private void loadLogs() {
        if (!isMy){
           isOtherLog = "true";
        }else {
            isOtherLog = "false";
        }
        // Page size is fixed at 10, and a refresh asks for page 1 without touching pageNo.
        // Example: after two pull-ups pageNo is 3; a refresh sends 1, and pageNo only becomes 1
        // once rows arrive.
        ServerApi.myLogList(this, accountId + "", "10", (shouldClearList ? 1 : pageNo) + "", isOtherLog,lastReplyId,"",new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, response + "");
                // Both spinners are stopped before parsing, so they end even when the parse fails
                // and the method returns early.
                if (mylogLv != null && mylogLv.isRefreshing())
                    mylogLv.onRefreshComplete();
                if (refreshFragmentCoursePrimary != null&& refreshFragmentCoursePrimary.isRefreshing())
                    refreshFragmentCoursePrimary.setRefreshing(false);
                ATServiceContent atServiceContent = JsonUtil.fromJson(response, ATServiceContent.class);
                    // When the parse gives null, a pull-up gets its page undone (pageNo 2 becomes
                    // 1) and a toast; the first load or a refresh shows the empty view. The list
                    // is left as it was.
                    if(atServiceContent == null){
                        if (!shouldClearList && pageNo > 1) { //向下滑动
                            pageNo--;
                            Toast.makeText(MyUpdateLogActivity.this, "没有更多数据了!", Toast.LENGTH_SHORT).show();
                        } else {
                            nodata.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                // With at least one row, a refresh first empties the list and sets pageNo back to
                // 1, then the rows are appended and the whole list is handed to the adapter.
                if (atServiceContent.getData() != null && atServiceContent.getData().size() >= 1) {
                    if (shouldClearList){
                    logList.clear();
                    pageNo = 1;
                    }
                    logList.addAll(atServiceContent.getData());
                    if (logList != null && logList.size() == 0){
                        lastReplyId = atServiceContent.getData().get(0).getId();
                    }
                    // Only one adapter exists, chosen by isMy in initViews, so this branch must
                    // match that choice.
                    if (!isMy){
                        updateLogAdapter.setItems(logList,false);
                    }else {
                        myLogAdapter.setData(logList);
                    }
                } else {
                    // An empty page after a pull-up undoes the increment and keeps the rows
                    // already shown. On the first load or a refresh, the list is cleared and the
                    // empty view shown.
                    if (!shouldClearList && pageNo > 1) { //向下滑动
                        pageNo--;
                        Toast.makeText(MyUpdateLogActivity.this, "没有更多数据了!", Toast.LENGTH_SHORT).show();
                    } else {
                        logList.clear();
                        if (!isMy){
                            updateLogAdapter.setItems(logList,false);
                        }else {
                            myLogAdapter.setData(logList);
                        }
                        nodata.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Undoes a failed pull-up's increment; a failed refresh changes neither the page
                // nor the list.
                if (!shouldClearList && pageNo > 1) {
                    pageNo--;
                }
                Log.e(TAG, "getservicecontent_error" + e.getMessage());
                if (mylogLv != null)
                    mylogLv.onRefreshComplete();
                if (refreshFragmentCoursePrimary != null&& refreshFragmentCoursePrimary.isRefreshing())
                    refreshFragmentCoursePrimary.setRefreshing(false);
            }
        });
    }

    @Override
    protected void loadData() {
        // Runs the first request, with pageNo 1 and shouldClearList false.
        super.loadData();
        loadLogs();
        title.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myupdatelog;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Falls back to -1 when no account is stored; for another user's log the intent's
        // accountid wins, falling back to the stored value.
        accountId = SpUtils.getInt("accountId", -1);
        Intent intent = getIntent();
       // An intent without the extra is treated as the user's own log.
       isMy =  intent.getBooleanExtra("isMy",true);
        if (!isMy){
            accountId = intent.getIntExtra("accountid",accountId);
        }

        if (!isMy){
            // Only the other-user view gets a new title; the own-log view keeps whatever the
            // layout sets.
            title.setTitle("他的日志");
        }
        if (!isMy){
            requestUrl = "mobile/serviceRecord/myLogList.shtml";
        updateLogAdapter = new UpdateLogAdapter(this);
        mylogLv.setAdapter(updateLogAdapter);
        }else {
            requestUrl = "mobile/serviceRecord/myLogList.shtml";
            myLogAdapter = new MyUpdateLogAdapter(this,false);
            mylogLv.setAdapter(myLogAdapter);
        }
        // Only pulling from the bottom is allowed, so onPullDownToRefresh never runs and refresh
        // from the top is left to the swipe layout.
        mylogLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mylogLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Bumped before the request; the callback undoes it if the page is empty or fails.
                pageNo++;
                shouldClearList = false;
                loadLogs();
            }
        });
        mylogLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Lets the swipe refresh fire only while the first row is the first one visible,
                // so a downward swipe elsewhere just scrolls the list.
                if (firstVisibleItem == 0) {
                    // 在第一个位置时,将刷新开关打开
                    refreshFragmentCoursePrimary.setEnabled(true);
                } else {
                    // 在其他位置时,将刷新开关关闭
                    refreshFragmentCoursePrimary.setEnabled(false);
                }
            }
        });
        refreshFragmentCoursePrimary.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Full reset: hide the empty view, ask for page 1 (pageNo is set once rows arrive),
                // replace the list on arrival, and clear lastReplyId.
                nodata.setVisibility(View.GONE);
                shouldClearList = true;
                lastReplyId = 0;
                loadLogs();
            }
        });
    }

    @Override
    protected void prepare() {
        super.prepare();
        // Both status bar calls go through StatusBarUtils after the base class's prepare step.
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarDarkMode(this, true, false);
    }

}
