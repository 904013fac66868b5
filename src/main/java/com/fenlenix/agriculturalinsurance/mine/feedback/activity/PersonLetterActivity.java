/*
 * Shows the current account's feedback letters, fetched from the server ten per page.
 * Swipe-to-refresh reloads page 1, and pull-up asks for the next page. onCreate binds the views,
 * shows a progress dialog, wires the listeners and requests page 1. loadLetters sends the request,
 * and its callback hands the response to parseLetters, which merges rows into letterList and
 * pushes that list to the adapter. pageIndex is shared between the pull-up listener, onError and
 * parseLetters: pull-up raises it before the request, and failed or empty load-mores lower it
 * again. Tapping a row opens a WebViewActivity on that letter's detail page.
 */
package com.fenlenix.agriculturalinsurance.mine.feedback.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.activity.WebViewActivity;
import com.fenlenix.agriculturalinsurance.common.utils.LogUtils;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.mine.feedback.adapter.MyPersonLetterAdapter;
import com.fenlenix.agriculturalinsurance.mine.feedback.bean.PersonLetterBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PersonLetterActivity extends AppCompatActivity {

    @BindView(R.id.iv_mypersonletteradd)
    ImageView ivMypersonletteradd;
    @BindView(R.id.title)
    CustomTitleBar title;
    /**
     * 意见反馈
     */
    @BindView(R.id.nlv_fragment_course_primary)
    PullToRefreshListView mMyPersonLetterLv;
    @BindView(R.id.refresh_fragment_course_primary)
    SwipeRefreshLayout mMyPersonLetterSv;
    @BindView(R.id.nu)
    TextView nu;
    @BindView(R.id.ll_empty_fragment_course_primary)
    LinearLayout mNoConment;


    /**
     * Request code for the add-letter screen; onActivityResult checks only this code and ignores
     * the result code, so returning from that screen by any means reloads page 1.
     */
    private static final int REQUEST_ADD = 100;
    private static final String TAG = "PersonLetterActivity";
    /**
     * Rows accumulated across pages; this same list instance is handed to the adapter through
     * setLetters, so clear and addAll here change what the adapter shows once it is notified.
     */
    private List<PersonLetterBean.LetterBean> letterList;
    private MyPersonLetterAdapter adapter;
    /**
     * Last page requested by pull-up; a refresh always asks for page 1 whatever this holds, and
     * parseLetters sets it back to 1 when a refresh returns rows.
     */
    private int pageIndex = 1;
    private int accountId;
    private ProgressDialog progressDialog;
    /**
     * Appended to ApiConfig.baseUrl and followed by the tapped letter's id to form the detail page
     * address.
     */
    private String detailPath = "/mobile/private/msg/findOne.shtml?id=";

    /**
     * Needs the ButterKnife-bound views, and must run before the first loadLetters because
     * parseLetters uses letterList and adapter.
     */
    private void initView() {
        letterList = new ArrayList<>();
        adapter = new MyPersonLetterAdapter();
        mMyPersonLetterLv.setAdapter(adapter);
        ivMypersonletteradd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonLetterActivity.this, AddPersonLetterActivity.class);
                startActivityForResult(intent, REQUEST_ADD);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ADD) {
            //刷新列表数据
            loadLetters(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_letter);
        ButterKnife.bind(this);
        // Shown once at creation; the first request's onError or onResponse dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中");
        progressDialog.show();


        title.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs before loadLetters so the list and adapter exist when the response arrives.
        initView();


        loadLetters(true);
        // Only pull-up gestures reach the listener in this mode; pull-down refreshing is handled
        // by the SwipeRefreshLayout instead.
        mMyPersonLetterLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        //设置上拉加载更多
        mMyPersonLetterLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Raised before the request so loadLetters(false) asks for the new page, e.g.
                // after page 1 this requests page 2; swipe is disabled until onError or
                // parseLetters re-enables it, so a swipe refresh cannot overlap the load-more.
                pageIndex++;
                loadLetters(false);
                mMyPersonLetterSv.setEnabled(false);
            }
        });
        mMyPersonLetterLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An empty list means there is no row to read, so the tap is ignored.
                if (letterList != null && letterList.size() > 0) {
                    Intent intent = new Intent(PersonLetterActivity.this, WebViewActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putString("title", "信息详情");
                    // position is offset by one for the list header
                    bundle.putString("href", ApiConfig.baseUrl + detailPath + letterList.get(position - 1).getId());
                    intent.putExtras(bundle);
                    intent.setClass(PersonLetterActivity.this, WebViewActivity.class);
                    startActivity(intent);
                }
            }
        });
        mMyPersonLetterSv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the empty view before reloading; parseLetters shows it again if page 1
                // comes back empty.
                mNoConment.setVisibility(View.GONE);
                loadLetters(true);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the reference makes the null checks in later callbacks skip dismiss.
        if (progressDialog != null) {
            progressDialog = null;
        }
    }

    /**
     * refresh=true requests page 1, otherwise the current pageIndex, with a page size of "10";
     * accountId is re-read on each call and is 0 when nothing is stored.
     */
    private void loadLetters(final boolean refresh) {
        // Hidden while loading; parseLetters makes it visible only when a refresh or page-1 load
        // comes back with no rows.
        mNoConment.setVisibility(View.INVISIBLE);
        accountId = SpUtils.getInt("accountId", 0);
        LogUtils.logInfo(accountId + "<======", TAG);
        ServerApi.getPrivateMsgList(this, accountId + "", "1", (refresh ? 1 : pageIndex) + "", "10", new StringCallback() {


            @Override
            public void onError(Call call, Exception e, int id) {
                mMyPersonLetterSv.setEnabled(true);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(PersonLetterActivity.this, "获取意见反馈失败", Toast.LENGTH_SHORT).show();
                // Undoes the load-more increment. Page 1 is never lowered, and a refresh keeps it.
                if (!refresh && pageIndex > 1) {
                    pageIndex--;
                }
                stopRefreshing();

            }

            @Override
            public void onResponse(String response, int id) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Stops both spinners before parsing, so they end even if parsing finds nothing.
                stopRefreshing();
                LogUtils.logDebug("onResponse ====>" + response, TAG);
                Log.e(TAG, "onResponse: " + response);
                parseLetters(response, refresh);
            }
        });
    }

    /**
     * 解析列表数据
     */
    private void parseLetters(String response, boolean refresh) {
        // A parse failure is swallowed and leaves this null, which falls into the empty branch
        // below, so a malformed response is handled like an empty one.
        PersonLetterBean letterBeen = null;
        try {
            letterBeen = new Gson().fromJson(response, PersonLetterBean.class);
        } catch (Exception e) {
        }
        mMyPersonLetterSv.setEnabled(true);
        // With rows, a refresh replaces the list and resets paging to page 1, while a load-more
        // appends the page to the rows already shown.
        if (letterBeen != null && letterBeen.getLetterBeen() != null && letterBeen.getLetterBeen().size() > 0) {
            if (refresh) {
                letterList.clear();
                pageIndex = 1;
            }
            letterList.addAll(letterBeen.getLetterBeen());
        } else {
            // An empty load-more undoes the pull-up increment, e.g. pageIndex 3 with no rows drops
            // back to 2, so the next pull asks for page 3 again; a refresh or page 1 with no rows
            // clears the list and shows the empty view.
            if (!refresh && pageIndex > 1) {
                pageIndex--;
                Toast.makeText(this, "没有更多数据了!", Toast.LENGTH_SHORT).show();
            } else {
                letterList.clear();
                mNoConment.setVisibility(View.VISIBLE);
                Toast.makeText(this, "您暂时还没有意见反馈记录!", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs on every path, so a cleared list also reaches the adapter.
        adapter.setLetters(letterList);
    }

    /**
     * 刷新结束
     */
    public void stopRefreshing() {
        // Each indicator is finished separately and only if it is spinning, because a swipe
        // refresh and a pull-up load use different widgets.
        if (mMyPersonLetterSv != null && mMyPersonLetterSv.isRefreshing()) {
            mMyPersonLetterSv.setRefreshing(false);
        }
        if (mMyPersonLetterLv != null && mMyPersonLetterLv.isRefreshing()) {
            mMyPersonLetterLv.onRefreshComplete();
        }
    }
}
