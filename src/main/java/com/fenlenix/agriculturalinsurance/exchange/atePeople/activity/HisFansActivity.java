/*
 * Shows a paged friend list for the account passed in the intent, fetched from
 * ServerApi.getMyConcerned into a ListView inside a SmartRefreshLayout. initViews reads the intent
 * extras and builds the title bar, the refresh listener, the progress dialog and the adapter.
 * Every fetch then runs through loadData and getData. The listener sets the isRefresh field and
 * moves pageNumber before the call. The callback reads both when it returns, to choose whether to
 * replace or append friendList and whether to roll pageNumber back.
 */
package com.fenlenix.agriculturalinsurance.exchange.atePeople.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.exchange.atePeople.adapter.MyFansAdapter;
import com.fenlenix.agriculturalinsurance.mine.fans.bean.MyFansData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HisFansActivity extends BaseActivity{
    private static final String TAG = HisFansActivity.class
            .getSimpleName();
    private String titleText;

    private int accountId;

    @BindView(R.id.title)
    CustomTitleBar title;
    @BindView(R.id.refresh_activity_hisfans)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.lv_activity_hisfans)
    ListView mLv;

    private List<MyFansData.FriendListBean> friendList = new ArrayList<>();

    /**
     * Page of the last load that showed data: load more bumps it before asking, and the callback
     * steps it back when that page fails or is empty, e.g. 1 to 2 on load more, back to 1 on an
     * error.
     */
    private int pageNumber = 1;
    /**
     * A field rather than a captured value, so the callback sees whatever the listener last set
     * when the response arrives.
     */
    private boolean isRefresh = false;

    private MyFansAdapter adapter;

    private ProgressDialog progressDialog;

    private String relType;

    private void initRefreshLayout(){
        // onLoadMore: load more, onRefresh: refresh
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNumber++;
                isRefresh=false;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh=true;
                loadData();
            }
        });
    }

    public void getData(){
        progressDialog.show();
        // A refresh always sends "1" and leaves pageNumber alone until a good response resets it;
        // the dialog shown here is dismissed on both outcomes.
        ServerApi.getMyConcerned(this, accountId+"", relType, (isRefresh ? 1 : pageNumber)+"", "",new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, e.getMessage() + "");
                if (mRefresh != null) {
                    if (isRefresh) {
                        mRefresh.finishRefresh(0, false);
                    } else {
                        mRefresh.finishLoadMore();
                    }
                }
                progressDialog.dismiss();
                ToastUtil.showLong(HisFansActivity.this, "获取数据失败");
                // Only a load more is rolled back, and never below 1.
                if (!isRefresh && pageNumber>1){
                    pageNumber--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, response+"");
                if (mRefresh != null) {
                    if (isRefresh) {
                        mRefresh.finishRefresh(0, true);
                    } else {
                        mRefresh.finishLoadMore();
                    }
                }
                progressDialog.dismiss();
                // An empty body counts as no more data and undoes a load-more increment.
                if (response.equals("")){
                    if (!isRefresh && pageNumber>1){
                        pageNumber--;
                    }
                    ToastUtil.showLong(HisFansActivity.this, "没有更多数据了");
                }else {
                    MyFansData myFansData = JsonUtil.fromJson(response,
                            MyFansData.class);
                    // A zero concerned count only toasts, leaving the list and pageNumber as they
                    // are.
                    if (myFansData != null && myFansData.getConcerned()==0){
                        ToastUtil.showLong(HisFansActivity.this,"没有更多数据了");
                    }else {
                        if (myFansData == null || myFansData.toString().length() < 1) {
                            ToastUtil.showLong(HisFansActivity.this, "没有更多数据了");
                            if (!isRefresh && pageNumber > 1) {
                                pageNumber--;
                            }
                            return;
                        }
                        // Clearing waits for a good response, so a failed refresh keeps the old
                        // rows.
                        if (isRefresh) {
                            friendList.clear();
                            pageNumber = 1;
                        }
                        friendList.addAll(myFansData.getFriendList());
                        // Still empty after appending means nothing at all to show; the adapter
                        // still gets the empty list so no stale rows stay.
                        if (null == friendList || friendList.size() < 1) {
                            adapter.setFriends(friendList);
                            ToastUtil.showLong(HisFansActivity.this, "没有更多数据了");
                            // Not limited to load more, but after a refresh pageNumber was just
                            // set to 1, so the guard skips it.
                            if (pageNumber > 1) {
                                pageNumber--;
                            }

                            return;
                        }
                        adapter.setFriends(friendList);
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        getData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        Intent intent = getIntent();
        // accountId is -1 when the extra is absent and is then sent as the string "-1".
        accountId=intent.getIntExtra("accountid",-1);
        titleText=intent.getStringExtra("title");
        relType = intent.getStringExtra("reltype");
        title.setTitle(titleText);
        initRefreshLayout();
        title.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // getData calls show on this dialog, so no fetch may start before initViews has run.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");
        adapter = new MyFansAdapter(this);
        mLv.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hisfans;
    }
}
