/*
 * Shows a searchable, paged list of business directory entries loaded from the server.
 * Pull-to-refresh and load-more on the refresh layout both go through fetchList, which sends the
 * stored page and keyword to ServerApi.getQynbList, parses the JSON reply into
 * BusinessDirectoryListBean, and either replaces or appends to the shared list before handing it
 * to the adapter. Pressing Enter in the search box stores a trimmed keyword and starts a refresh,
 * and loadData starts the first refresh. When a refresh gets no usable data, the RecyclerView is
 * swapped for the empty-state layout.
 */
package com.fenlenix.agriculturalinsurance.study.businessDirectory.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.KeyboardUtils;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.study.businessDirectory.adapter.ItemRvBusinessDirectoryAdapter;
import com.fenlenix.agriculturalinsurance.study.businessDirectory.bean.BusinessDirectoryListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BusinessDirectoryActivity extends BaseActivity {

    @BindView(R.id.title_view_activity_business_directory)
    CustomTitleBar mTitleView;
    @BindView(R.id.rv_activity_business_directory)
    RecyclerView mRv;
    @BindView(R.id.refresh_activity_business_directory)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.layout_layout_empty)
    LinearLayout mLayoutLayoutEmpty;
    @BindView(R.id.tv_cancel_activity_business_directory)
    TextView mTvCancel;
    @BindView(R.id.edt_search_activity_business_directory)
    EditText mEdtSearch;
    @BindView(R.id.img_clear_edt_content_activity_business_directory)
    ImageView mImgClearEdtContent;

    /**
     * Assigned in initViews and cleared in onDestroy; the toasts and the keyboard helper read it.
     */
    private Context context;
    private ItemRvBusinessDirectoryAdapter adapter;
    /**
     * The one backing list for the adapter: a refresh clears and refills it, and a load-more
     * appends to it.
     */
    private List<BusinessDirectoryListBean.ResultBean> list = new ArrayList<>();
    /**
     * Next page to request. A refresh asks for page 1 and resets it only when a non-empty page
     * arrives; it is advanced only after a non-empty successful page.
     */
    private int page;
    /**
     * Null until Enter is first pressed in the search box; fetchList sends whatever value is
     * stored here.
     */
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_directory;
    }

    @Override
    protected void prepare() {
        super.prepare();
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarDarkMode(this, true,false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // BusinessDirectoryActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        context = null;
    }

    @OnClick({R.id.img_clear_edt_content_activity_business_directory, R.id.tv_cancel_activity_business_directory})
    public void onViewClicked(View view) {
        // Both buttons empty the search box. Cancel also drops focus, which hides the cancel
        // button through the focus listener, and then hides the keyboard.
        switch (view.getId()) {
            case R.id.img_clear_edt_content_activity_business_directory:
                mEdtSearch.setText("");
                break;
            case R.id.tv_cancel_activity_business_directory:
                mEdtSearch.setText("");
                mEdtSearch.clearFocus();
                KeyboardUtils.getInstance(context).hideKeyboard(mEdtSearch);
                break;
        }
    }

    /**
     * refresh=true reloads from page 1 and replaces the list. false appends the next page. The
     * onLoadMore/onRefresh callbacks in initViews call this with false/true.
     */
    private void fetchList(final boolean refresh) {
        // A refresh always asks for page 1, whatever the page field holds.
        ServerApi.getQynbList(refresh ? 1 : page, keyword, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("BusinessDirectoryActivi", e.toString());
                // The reply can arrive after unbind has set the bound views to null, so each use
                // is checked first.
                if (mRefresh != null) {
                    // Ends the refresh as failed with no delay. Page and list stay unchanged, so a
                    // retry asks for the same page.
                    mRefresh.finishRefresh(0, false);
                    mRefresh.finishLoadMore(0);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (mRefresh != null) {
                    // Both indicators are stopped whichever one started the request, and this
                    // happens before parsing so they stop even on a bad body.
                    mRefresh.finishRefresh(0, true);
                    mRefresh.finishLoadMore(0);
                }
                BusinessDirectoryListBean listBean = JsonUtil.fromJson(response, BusinessDirectoryListBean.class);
                // A null bean means the reply could not be parsed. A refresh then shows the empty
                // view, and a load-more shows a toast.
                if (listBean == null) {
                    if (refresh) {
                        toggleEmptyView(true);
                    } else {
                        ToastUtil.showLong(context, "没有跟多数据了");
                    }
                    return;
                }
                List<BusinessDirectoryListBean.ResultBean> result = listBean.getResult();
                // Only status 200 with a non-null, non-empty result counts as data; anything else
                // goes to the else branch.
                if (listBean.getStatus() == 200 && result != null && result.size() != 0) {
                    if (refresh) {
                        list.clear();
                        toggleEmptyView(false);
                    }
                    // Example: a refresh that returns rows sets page to 2; the next load-more
                    // requests 2 and on success sets 3. An empty or failed page leaves it
                    // unchanged.
                    page = (refresh ? 1 : page) + 1;
                    list.addAll(result);
                    if (adapter != null) {
                        // When loading more, pass the position of the first newly appended item
                        adapter.updateData(list, refresh ? 0 : list.size() - result.size());
                    }
                } else {
                    // On a refresh the old rows are not cleared, only hidden behind the empty
                    // layout.
                    if (refresh) {
                        toggleEmptyView(true);
                    } else {
                        // When a load-more gets no rows, the server's own message is shown.
                        ToastUtil.showLong(context, listBean.getMessage());
                    }
                }

            }
        });
    }

    /**
     * Does nothing once the views have been unbound.
     */
    private void toggleEmptyView(boolean isEmpty) {
        if (mRv == null || mLayoutLayoutEmpty == null) {
            return;
        }
        if (isEmpty) {
            mRv.setVisibility(View.GONE);
            mLayoutLayoutEmpty.setVisibility(View.VISIBLE);
        } else {
            mRv.setVisibility(View.VISIBLE);
            mLayoutLayoutEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        context = this;
        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is created only once and reused if initViews runs again.
        if (adapter == null) {
            adapter = new ItemRvBusinessDirectoryAdapter(this);
        }
        mRv.setAdapter(adapter);
        // A pull-down maps to fetchList(true) and a pull-up to fetchList(false).
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                fetchList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                fetchList(true);
            }
        });

        // The cancel button is visible only while the search box has focus.
        mEdtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mTvCancel != null) {
                    mTvCancel.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                }
            }
        });

        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the box holds text.
                if (TextUtils.isEmpty(s) || s.length() <= 0) {
                    mImgClearEdtContent.setVisibility(View.GONE);
                } else {
                    mImgClearEdtContent.setVisibility(View.VISIBLE);
                }
            }
        });

        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only callbacks that carry an Enter KeyEvent are handled. Editor actions with a
                // null event fall through and return false.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // The keyword is overwritten even when empty. Only a non-empty one triggers
                    // mRefresh.autoRefresh(), but later fetchList calls send whatever is stored here.
                    keyword = mEdtSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        mRefresh.autoRefresh();
                    }
                    // Clearing the text after reading it hides the clear icon through the watcher,
                    // and clearFocus hides the cancel button.
                    mEdtSearch.setText("");
                    mEdtSearch.clearFocus();
                    KeyboardUtils.getInstance(context).hideKeyboard(mEdtSearch);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Starts the first load: autoRefresh fires onRefresh, which calls fetchList(true).
        mRefresh.autoRefresh();
    }
}
