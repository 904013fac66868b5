/*
 * Searches service log records by keyword and shows them in a pull-to-refresh list that loads in
 * both directions. A search from the button or the keyboard replaces the results, pulling down
 * reloads from the start, and pulling up asks for the next page. All three paths call requestLogs,
 * which reads shared state. isRefreshing chooses between replacing and appending, while pageNo and
 * lastId say where the next page starts. A failed or empty pull-up moves pageNo back so the same
 * page is requested again.
 */
package com.fenlenix.agriculturalinsurance.home.log.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.KeyboardUtils;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.home.log.adapter.UpdateLogAdapter;
import com.fenlenix.agriculturalinsurance.home.log.bean.ATServiceContent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class SearchLogActivity extends BaseActivity {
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
    /**
     * Read in loadData with -1 when no value is saved, and passed to the server as is.
     */
    private int accountId;
    /**
     * Pages are numbered from 1. A pull-up raises this before its request, and the callbacks lower
     * it again when that page fails.
     */
    private int pageNo = 1;
    private static final String TAG = SearchLogActivity.class.getSimpleName();
    /**
     * The trimmed text of the last accepted search. Pulls reuse it even if the text box has
     * changed since then, and pulls do nothing while it is empty.
     */
    private String keyword;
    private UpdateLogAdapter logAdapter;
    private ArrayList<ATServiceContent.DataBean> dataList = new ArrayList<>();
    /**
     * True when the next result should replace the list (a new search or a pull-down), and false
     * when it should be appended (a pull-up).
     */
    private boolean isRefreshing;
    /**
     * Id of the last item currently shown, sent with each request; a refresh sends 0 instead. It
     * is reset to 0 when a new search starts over.
     */
    private int lastId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchtec;
    }

    @Override
    protected void loadData() {
        super.loadData();
        accountId = SpUtils.getInt("accountId", -1);
    }

    @Override
    protected void initViews() {
        super.initViews();
        searchButton.setVisibility(View.VISIBLE);
        title.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        search.setHint("请输入要搜索的日志");
        logAdapter = new UpdateLogAdapter(this);
        tec.setAdapter(logAdapter);
        // BOTH turns on pull-down and pull-up together; the two directions are handled in
        // bindListeners.
        tec.setMode(PullToRefreshBase.Mode.BOTH);
        bindListeners();
    }

    /**
     * 绑定监听事件
     */
    private void bindListeners() {
        tec.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Setting this makes requestLogs send page 1 and lastId 0, whatever pageNo
                // currently holds.
                isRefreshing = true;
                if (!TextUtils.isEmpty(keyword)) {
                    requestLogs();
                } else {
                    // With no keyword no request is made, and no callback will end the spinner, so
                    // it is stopped after one second.
                    tec.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tec.onRefreshComplete();
                        }
                    }, 1000);
                }

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page advances before the request. On a failed or empty page, requestLogs'
                // callbacks step it back.
                pageNo++;
                isRefreshing = false;
                if (!TextUtils.isEmpty(keyword)) {
                    requestLogs();
                } else {
                    tec.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tec.onRefreshComplete();
                        }
                    }, 1000);
                }

            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyword = search.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    // a new search starts from the first page and replaces the old results
                    isRefreshing = true;
                    pageNo = 1;
                    lastId = 0;
                    requestLogs();
                }
            }
        });
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the keyboard's search action or an enter key event starts a search. True
                // is returned even when the keyword is empty, which consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                    pageNo = 1;
                    keyword = search.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        isRefreshing = true;
                        lastId = 0;
                        requestLogs();
                    }
                    return true;
                }
                return false;
            }

        });
    }

    private void requestLogs() {
        // Example: a search whose last row has id 57 sets lastId to 57. A later pull-up then sends
        // page 2 and lastId 57, while a pull-down sends page 1 and lastId 0. The three empty
        // strings and the 0 are fixed.
        ServerApi.getServiceRecordAllList(this, accountId, isRefreshing ? 1 : pageNo, keyword, isRefreshing ? 0 : lastId, "", "", "", 0, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Page 1 is never stepped below, so a failed first page stays at 1. A failed refresh
                // keeps the page of the rows still shown.
                if (!isRefreshing && pageNo > 1) {
                    pageNo--;
                }
                KeyboardUtils.getInstance(SearchLogActivity.this).hideKeyboard(search);
                Log.e(TAG, "getservicecontent_error" + e.getMessage());
                if (tec != null) {
                    tec.onRefreshComplete();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // This view is hidden on any response, including an empty one, but not on an
                // error.
                send.setVisibility(View.GONE);
                KeyboardUtils.getInstance(SearchLogActivity.this).hideKeyboard(search);
                Log.e(TAG, "" + response);
                if (tec != null) {
                    tec.onRefreshComplete();
                }

                // A response that does not parse is handled like an empty page.
                ATServiceContent serviceContent = JsonUtil.fromJson(response, ATServiceContent.class);
                if (serviceContent == null) {
                    if (!isRefreshing && pageNo > 1) {
                        pageNo--;
                    }
                    Toast.makeText(SearchLogActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    return;
                }
                // On a refresh the old rows are cleared so results from the previous keyword do
                // not remain. On a pull-up the rows stay and the page steps back; for example, an
                // empty page 3 returns pageNo to 2, so the next pull-up asks for 3 again.
                if (serviceContent.getData() == null || serviceContent.getData().size() < 1) {
                    if (isRefreshing) {
                        dataList.clear();
                        logAdapter.setItems(dataList, false);
                    }
                    Toast.makeText(SearchLogActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    if (!isRefreshing && pageNo > 1) {
                        pageNo--;
                    }
                } else {
                    if (isRefreshing) {
                        dataList.clear();
                        pageNo = 1;
                    }
                    dataList.addAll(serviceContent.getData());
                    // The last row's id becomes the position the next pull-up continues from.
                    lastId = dataList.get(dataList.size() - 1).getId();
                    logAdapter.setItems(dataList, false);
                }
            }
        });
    }
}
