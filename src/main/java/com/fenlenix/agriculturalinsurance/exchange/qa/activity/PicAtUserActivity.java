/*
 * Lists the users who can be picked for a question and returns the chosen one to the caller.
 * onCreate reads the industry type and question id from the intent and the account id from
 * preferences, then initView starts a first load. loadData asks the server for the page given by
 * pageIndex, and showResult parses the reply into userList. Tapping a row sends that user's name
 * and account id back with RESULT_OK and closes the screen.
 */
package com.fenlenix.agriculturalinsurance.exchange.qa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.exchange.qa.adapter.PickUserAdapter;
import com.fenlenix.agriculturalinsurance.exchange.qa.bean.PickUserBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PicAtUserActivity extends AppCompatActivity {
    private static final String TAG = "PicAtUserActivity";

    @BindView(R.id.title)
    CustomTitleBar title;
    @BindView(R.id.fragmelayout)
    FrameLayout fragmelayout;
    @BindView(R.id.list)
    PullToRefreshListView list;
    private PickUserAdapter adapter;
    private int pageSize = 20;
    /**
     * Page to request next, starting at 1; failed or empty loads move it back one step but never
     * below 1.
     */
    private int pageIndex = 1;
    /**
     * Backs the list rows; the adapter is handed this same list after each load.
     */
    List<PickUserBean> userList = new ArrayList<>();
    private String industryType;
    private String quesId;
    private int userId;

    private void initView() {
        // Only pulling down from the top triggers a refresh.
        list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        //设置标题栏点击监听
        title.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter = new PickUserAdapter(this);
        list.setAdapter(adapter);
        // The first load replaces the list, just as a pull-down refresh does.
        loadData(true);
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                pageIndex = 1;
                loadData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // The wrapped ListView has a header row at position 0, so subtracting one maps the
                // tapped row to its index in userList.
                data.putExtra("name", userList.get(position - 1).getName());
                data.putExtra("id", userList.get(position - 1).getAccountId());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_at_user);
        ButterKnife.bind(this);
        // Missing extras default to 0, so the server receives "0" for the type or the question.
        industryType = getIntent().getIntExtra("industrytype", 0) + "";
        quesId = getIntent().getIntExtra("quesid", 0) + "";
        userId = SpUtils.getInt("accountId", 0);
        initView();
    }

    /**
     * b true means the reply replaces userList rather than being appended to it.
     */
    private void loadData(final boolean b) {
        ServerApi.getAllQuePeople(PicAtUserActivity.this, pageIndex, userId + "", industryType, quesId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e);
                // A failed page is stepped back so a later request asks for the same page again.
                if (pageIndex > 1) {
                    --pageIndex;
                }
                // Stops the pull spinner whichever way the request ends.
                if (list != null && list.isRefreshing()) {
                    list.onRefreshComplete();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response);
                showResult(response, b);
                if (list != null && list.isRefreshing()) {
                    list.onRefreshComplete();
                }
            }
        });
    }

    private void showResult(String response, boolean b) {
        // An empty reply or one that cannot be parsed leaves userList unchanged and shows a "fetch
        // failed" message.
        if (TextUtils.isEmpty(response)) {
            Toast.makeText(PicAtUserActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
            if (pageIndex > 1) {
                --pageIndex;
            }
            return;
        }
        List<PickUserBean> pickUserBeans = JsonUtil.jsonToList(response, new TypeToken<List<PickUserBean>>() {
        }.getType());
        if (pickUserBeans == null) {
            Toast.makeText(PicAtUserActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
            if (pageIndex > 1) {
                --pageIndex;
            }
            return;
        }
        // An empty page shows a "no more data" message and steps the page back, so 3 becomes 2
        // while 1 stays 1. It still goes on below, so a refresh that returns nothing clears the
        // list.
        if (pickUserBeans.size() == 0) {
            //没有更多数据
            Toast.makeText(PicAtUserActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
            if (pageIndex > 1) {
                --pageIndex;
            }
        }
        // Clearing before adding keeps a refresh from duplicating rows that are already shown.
        if (b) {
            userList.clear();
        }
        userList.addAll(pickUserBeans);
        adapter.setData(userList);
    }
}
