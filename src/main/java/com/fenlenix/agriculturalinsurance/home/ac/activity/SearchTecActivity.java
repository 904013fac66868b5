/*
 * Searches either technologies or farm-condition reports, chosen by the "isnongqing" intent extra,
 * and opens the tapped result in another activity. loadData reads the extras and sets the item
 * clicks. initViews wires the search button, the keyboard search action and the pull listeners,
 * and each of them sets keyword, page and isPullDown before calling searchTech or searchNongQing.
 * Technology search makes one request and shows its rows with pulling turned off. Farm-condition
 * search is paged 10 at a time: when isPullDown is set, searchNongQing asks for page 1 and
 * replaces nongQingResults; otherwise it asks for page and appends.
 */
package com.fenlenix.agriculturalinsurance.home.ac.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.activity.MainContentActivity;
import com.fenlenix.agriculturalinsurance.common.activity.WebViewActivity;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.KeyboardUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.home.ac.adapter.NewMyFarmMessageAdapter;
import com.fenlenix.agriculturalinsurance.home.ac.adapter.SearchTecPopAdapter;
import com.fenlenix.agriculturalinsurance.home.ac.bean.MainTecBean;
import com.fenlenix.agriculturalinsurance.home.ac.bean.NewNongQingBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchTecActivity extends BaseActivity {
    private static final String TAG = SearchTecActivity.class.getSimpleName();
    @BindView(R.id.title)
    CustomTitleBar title;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.search_button)
    TextView searchButton;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.tec)
    PullToRefreshListView tec;

    private SearchTecPopAdapter popAdapter;
    /**
     * Null until a technology search returns rows; item clicks in technology mode index into it.
     */
    private List<MainTecBean.ResultBean> tecResults;
    /**
     * Fixed for the activity's life from the "isnongqing" extra; it decides which request, adapter
     * and click target are used.
     */
    private boolean nongQingMode;
    /**
     * The farm-condition page last asked for by a pull-up; the request itself uses page 1 whenever
     * isPullDown is set.
     */
    private int page = 1;
    /**
     * The last searched text; a pull-up reuses it instead of reading the box again, so edits that
     * were not submitted do not change the next page.
     */
    private String keyword = "";
    /**
     * Backs farmAdapter; it is cleared on a new search that returns rows or none, and appended on
     * a pull-up.
     */
    private List<NewNongQingBean.ResultBean> nongQingResults = new ArrayList<>();
    private NewMyFarmMessageAdapter farmAdapter;
    private boolean isMine;
    /**
     * Becomes "" when the extra is missing or empty, so the request always gets a string.
     */
    private String accountId;
    /**
     * True for a new search or a pull-down, which ask for page 1 and replace the rows; false for a
     * pull-up, which appends.
     */
    private boolean isPullDown;
    /**
     * Passed to the farm-condition request as given; -1 when the extra is absent.
     */
    private int publicFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchtec;
    }

    @Override
    protected void loadData() {
        super.loadData();
        Intent intent = getIntent();
        nongQingMode = intent.getBooleanExtra("isnongqing", false);
        isMine = intent.getBooleanExtra("isMine",false);
        publicFlag = intent.getIntExtra("ispublic",-1);
        accountId = intent.getStringExtra("accountId");
        if(TextUtils.isEmpty(accountId)){
            accountId = "";
        }
        if (nongQingMode) {
            search.setHint("请输入要搜索的农情");
        }
        popAdapter = new SearchTecPopAdapter(this);
        // Technology search has no paging, so both pull gestures are turned off in that mode.
        if (!nongQingMode) {
            tec.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        tec.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (nongQingMode) {
                    Intent nongQingIntent = new Intent();
                    Bundle nongQingBundle = new Bundle();
                    nongQingIntent.setClass(SearchTecActivity.this, MainContentActivity.class);
                    nongQingBundle.putString("idtype", "1");
                    nongQingBundle.putString("href", "1");
                    if (nongQingResults != null) {
                        // Positions count the list's header view, so position 1 is index 0 of the
                        // list.
                        nongQingBundle.putString("titleName", nongQingResults.get(position - 1).getTitle());
                        nongQingBundle.putInt("id", nongQingResults.get(position - 1).getId());
                        nongQingIntent.putExtras(nongQingBundle);
                        startActivity(nongQingIntent);
                    }
                } else {
                    Intent tecIntent = new Intent(SearchTecActivity.this, WebViewActivity.class);
                    // tecResults is set before popAdapter is attached, so it holds the rows being
                    // clicked.
                    String url = tecResults.get(position - 1).getHref();
                    tecIntent.putExtra("title", "2017年主推成果");
                    tecIntent.putExtra("url", url);
                    tecIntent.putExtra("showshare", true);
                    tecIntent.putExtra("id", tecResults.get(position - 1).getId());
                    startActivity(tecIntent);
                }
            }
        });
        searchButton.setVisibility(View.VISIBLE);
        title.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initViews() {
        super.initViews();
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every new search starts from page 1 and replaces the rows; text that trims to
                // empty sends nothing and leaves the old results.
                keyword = search.getText().toString().trim();
                isPullDown = true;
                page = 1;
                if (!TextUtils.isEmpty(keyword)) {
                    if (nongQingMode) {
                        searchNongQing(keyword);
                    } else {
                        searchTech(keyword);
                    }
                }

            }
        });
        tec.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Set before the request so the response clears the old rows. The request asks for
                // page 1, and page restarts at 1 once rows arrive.
                isPullDown = true;
                keyword = search.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    // Pulls work only in farm-condition mode, so a pull-down always searches farm
                    // conditions.
                    searchNongQing(keyword);
                } else {
                    // With an empty box no request is made, so the indicator has to be stopped
                    // here.
                    tec.onRefreshComplete();
                }

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (nongQingMode) {
                    // Raised before the request, so after page 1 this asks for page 2; the
                    // callbacks lower it if that page fails or is empty.
                    page = page + 1;
                    isPullDown = false;
                    searchNongQing(keyword);
                } else {
                    tec.onRefreshComplete();
                }
            }
        });
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Takes the keyboard's search action or an Enter key event; event can be null for
                // editor actions, hence the check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //处理事件
                    page = 1;
                    isPullDown = true;
                    keyword = search.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        if(nongQingMode){
                            searchNongQing(keyword);
                        }else {
                            searchTech(keyword);
                        }
                    }
                    // The action is consumed even when the box is empty, so the keyboard does not
                    // run its own handling.
                    return true;
                }
                return false;
            }

        });
    }
    /**
     * 搜索技术
     *
     * @param keyword
     */
    private void searchTech(String keyword) {
        // Sends the fixed values "1" and "100" with the keyword; results are never paged in this
        // mode.
        ServerApi.getTechnologyList(SearchTecActivity.this, "", "1", "100", keyword, null, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("searchMaintech_error", "" + e.getMessage());
                KeyboardUtils.getInstance(SearchTecActivity.this).hideKeyboard(search);
                Toast.makeText(SearchTecActivity.this, "未找到相关技术", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "" + response);
                send.setVisibility(View.GONE);
                KeyboardUtils.getInstance(SearchTecActivity.this).hideKeyboard(search);
                MainTecBean bean = JsonUtil.fromJson(response, MainTecBean.class);
                if (bean != null) {
                    List<MainTecBean.ResultBean> result = bean.getResult();
                    if (result != null && result.size() > 0) {
                        // Each search that returns rows replaces tecResults and re-attaches
                        // popAdapter; an empty result only shows a toast and keeps the old rows.
                        tecResults = result;
                        KeyboardUtils.getInstance(SearchTecActivity.this).hideKeyboardFromActivity(SearchTecActivity.this);
                        popAdapter.setData(tecResults);
                        tec.setAdapter(popAdapter);
                    } else {
                        Toast.makeText(SearchTecActivity.this, "未找到相关技术", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SearchTecActivity.this, "未找到相关技术", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * 搜索农情
     *
     * @param keyword
     */
    private void searchNongQing(String keyword) {
        // The page sent is 1 whenever isPullDown is set, whatever page holds, e.g. a new search
        // after paging to 3 still asks for page 1.
        ServerApi.getAgriInfoList(SearchTecActivity.this, accountId, "" + (isPullDown ? 1 : page), "10", "", "", keyword, "", publicFlag,new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "" + e.getMessage());
                tec.onRefreshComplete();
                // Steps back the failed page so the next pull-up requests it again. page never
                // goes below 1 here, and a failed pull-down keeps the page of the rows shown.
                if (!isPullDown && page > 1) {
                    page = page - 1;
                }
                KeyboardUtils.getInstance(SearchTecActivity.this).hideKeyboard(search);
                ToastUtil.showLong(SearchTecActivity.this,"获取数据失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // Stopped first, so the indicator ends on every path below.
                tec.onRefreshComplete();
                send.setVisibility(View.GONE);
                KeyboardUtils.getInstance(SearchTecActivity.this).hideKeyboard(search);
                Log.e(TAG, "" + response);
                // An empty body only shows a toast; page keeps the value raised by the pull-up.
                if (response.equals("")) {
                    ToastUtil.showLong(SearchTecActivity.this, "没有更多数据了");
                    return;
                }
                NewNongQingBean nongQingBean = JsonUtil.fromJson(response, NewNongQingBean.class);


                if (nongQingBean != null) {
                    if (nongQingBean.getResult() == null ||
                            nongQingBean.getResult().size() < 1) {
                        // An empty page on pull-up keeps the rows already shown and undoes the page
                        // step. An empty first page clears the rows of the previous search.
                        if (!isPullDown && page > 1) {
                            page = page - 1;
                        }
                        if (isPullDown) {
                            nongQingResults.clear();
                            if (farmAdapter != null) {
                                farmAdapter.setMessages(nongQingResults);
                            }
                            ToastUtil.showLong(SearchTecActivity.this, "未找到相关农情");
                        }
                        Log.e(TAG, "onResponse:nongQingBean.getResult() == null || nongQingBean.getResult().size() < 1");
                        return;
                    }
                    // Rows arrived, so only now are the old rows of a new search dropped;
                    // resetting page makes the next pull-up ask for page 2.
                    if (isPullDown) {
                        //清空已有数据
                        nongQingResults.clear();
                        page = 1;
                    }
                    nongQingResults.addAll(nongQingBean.getResult());
                    // The adapter is made and attached on the first rows; after that the same list
                    // is handed back to it with setMessages.
                    if (farmAdapter == null) {
                        farmAdapter = new NewMyFarmMessageAdapter(nongQingResults, SearchTecActivity.this,isMine);
                        tec.setAdapter(farmAdapter);
                    } else {
                        farmAdapter.setMessages(nongQingResults);
                    }
                } else {
                    // An unparsable body leaves the rows and page as they were.
                    Log.e(TAG, "onResponse: null");

                }


            }
        });
    }

}
