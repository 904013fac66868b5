/*
 * Lets the user search technology articles by keyword and shows the server's pages in a
 * pull-to-refresh list. A search from the keyboard or the button resets paging and requests page
 * 1. Pulling down refreshes page 1, and pulling up asks for the next page unless the last reply
 * said it was the last. Every request goes through loadTecData. Its reply sets lastPage and
 * pageNo, then replaces or extends the shared results list before handing it to the adapter.
 */
package com.fenlenix.agriculturalinsurance.study.technology.activity;

import android.content.Context;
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
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.study.technology.adapter.TecLVAdapter;
import com.fenlenix.agriculturalinsurance.study.technology.bean.UserTecBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchTecDataActivity extends BaseActivity {
    @BindView(R.id.title)
    CustomTitleBar title;
    @BindView(R.id.search)
    EditText search;
    private TecLVAdapter adapter;
    @BindView(R.id.search_button)
    TextView searchButton;
    @BindView(R.id.tec)
    PullToRefreshListView lv;
    /**
     * Sent with pull-to-refresh requests, while typed searches pass 0 for both category and search
     * type.
     */
    private int categoryId;
    private int searchType;
    private boolean isLoading;
    /**
     * Set from each successful reply. While it is true, a pull-up only shows a notice and sends no
     * request.
     */
    private boolean lastPage;
    private final static String TAG = "SearchTecDataActivity";
    /**
     * Holds the last trimmed text from the search box. Every request sends it, pulls included, so
     * a pull repeats the last search.
     */
    private String keyword;
    @BindView(R.id.send)
    TextView send;

    /**
     * Holds all loaded rows. The adapter keeps this same list object, so clearing or adding here
     * changes what it shows after setItems.
     */
    private List<UserTecBean.ResultBean> results;
    /**
     * Server pages start at 1. A refresh's reply resets this to 1, and a pull-up adds one before it
     * sends the request.
     */
    private int pageNo = 1;

    public SearchTecDataActivity() {
        results = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_tec_data;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // BOTH turns on both the pull-down and pull-up callbacks set below.
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new TecLVAdapter(this);
        lv.setAdapter(adapter);
        title.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Matches the keyboard's search action or an Enter key event. event can be null,
                // hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    pageNo = 1;
                    keyword = search.getText().toString().trim();
                    // An empty or whitespace-only keyword sends no request, although pageNo has
                    // already been reset to 1.
                    if (!TextUtils.isEmpty(keyword)) {
                        loadTecData(0,0, true);

                    }
                    // The action is consumed even when no request is sent.
                    return true;
                }
                return false;
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNo = 1;
                keyword = search.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    loadTecData(0,0, true);

                }
            }
        });
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {


            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadTecData(categoryId,searchType, true);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (lastPage) {
                    // Shows a short notice that there is no more data.
                    Toast.makeText(SearchTecDataActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    // The refresh indicator closes after one second instead of at once. lv is
                    // checked because unbind sets it to null.
                    lv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (lv != null) {
                                lv.onRefreshComplete();

                            }
                        }
                    }, 1000);


                } else {
                    // pageNo is raised before the request so that loadTecData sends it. For
                    // example, 2 becomes 3, and onError brings it back to 2 if the request fails.
                    pageNo++;
                    loadTecData(categoryId, searchType,false);
                }

            }
        });

    }

    public void loadTecData(final int categoryId, int searchType, final boolean isRefresh) {
        // A refresh asks for page 1; pageNo is set from the reply, so a failed refresh keeps it.
        ServerApi.getOperativeList(this,categoryId + "", (isRefresh ? 1 : pageNo) + "", searchType, keyword, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "getusetecerror_" + e.getMessage());
                if (lv != null) {
                    lv.onRefreshComplete();

                }
                // Only a failed pull-up undoes the increment, and the pageNo > 1 test keeps it
                // from dropping below the first page.
                if (!isRefresh && pageNo > 1) {
                    pageNo--;
                }

            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "" + response);
                if (lv != null) {
                    lv.onRefreshComplete();

                }
                // send is hidden on any reply, even one that does not parse.
                send.setVisibility(View.GONE);
                UserTecBean userTecBean = JsonUtil.fromJson(response, UserTecBean.class);
                if (userTecBean == null) {
                    return;
                }
                lastPage = userTecBean.isIsLastPage();
                // The server's page number replaces the local one, so the next pull-up asks for
                // the page after the one the reply reports.
                pageNo = userTecBean.getPageNo();
                List<UserTecBean.ResultBean> result = userTecBean.getResult();
                // An empty page leaves the existing list as it is, unless it is a refresh.
                if (result == null || result.size() < 1) {
                    if (isRefresh) {
                        results.clear();
                        adapter.setItems(results);
                    }
                    return;
                }
                if (isRefresh) {
                    results.clear();
                }
                // The keyboard is hidden only when rows arrived.
                KeyboardUtils.getInstance((Context) SearchTecDataActivity.this).hideKeyboardFromActivity(SearchTecDataActivity.this);
                // After a refresh this fills the just-cleared list, and a pull-up appends to it.
                // For example, 10 rows plus a 10-row page 2 gives 20.
                results.addAll(result);
                adapter.setItems(results);

            }
        });

    }
}
