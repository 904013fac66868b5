/*
 * Shows a paged list of articles in a RecyclerView with pull-to-refresh and load-more, plus a
 * button that opens EditorActivity. handleArguments reads industryType, initView wires the list
 * and its listeners, and loadData asks for page 1. requestData sends the request through
 * ServerApi.getBoardThreadList. Its callback passes the reply to handleResponse, which parses it,
 * appends the items to the shared articles list, advances pageNo and hands the list to the adapter
 * with the index where new items start. Activity results either patch one row's counts (code 102)
 * or reload from page 1 after a successful edit (REQUEST_EDIT).
 */
package com.fenlenix.agriculturalinsurance.exchange.article.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.exchange.article.activity.EditorActivity;
import com.fenlenix.agriculturalinsurance.exchange.article.adapter.ItemRvHotArticleAdapter;
import com.fenlenix.agriculturalinsurance.exchange.article.bean.EssenceArticleListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HotArticleFragment extends BaseFragment {

    private static final String TAG = "HotArticleFragment";

    @BindView(R.id.refresh_fragment_hot_article)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.rv_fragment_hot_article)
    RecyclerView mRv;
    @BindView(R.id.tv_upload_fragment_hot_article)
    TextView mTvUpload;
    @BindView(R.id.ll_empty_fragment_course_primary)
    LinearLayout llEmptyFragmentCoursePrimary;

    /**
     * pageNo is the page a load-more asks for next. handleResponse resets it to 1 on a non-empty
     * refresh and then increments it after every non-empty page. Example: a refresh gets page 1,
     * so pageNo goes 1 to 2; the next load-more asks page 2 and leaves pageNo at 3.
     */
    private int pageSize = 10;
    private int pageNo = 1;
    private int industryType;
    private boolean unusedFlag;

    /**
     * Holds every loaded item in display order. The adapter receives this same list through
     * setArticles, and onActivityResult indexes into it by row position.
     */
    List<EssenceArticleListBean.ResultBean> articles = new ArrayList<>();
    private ItemRvHotArticleAdapter adapter;
    /**
     * Set from SpUtils in setupRecyclerView, defaulting to -1 when nothing is stored. Before that
     * runs it is 0, which is what requestData would send.
     */
    private int accountId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_article;
    }

    /**
     * The layout manager is recreated on every call, but an existing adapter is reused, so if this
     * runs again the adapter and the data it holds are kept.
     */
    private void setupRecyclerView() {
        accountId = SpUtils.getInt("accountId", -1);
        mRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        if (adapter == null) {
            adapter = new ItemRvHotArticleAdapter(context, HotArticleFragment.this);
        }
        mRv.setAdapter(adapter);

        setupListeners();
    }

    /**
     * Load-more maps to requestData(false) and refresh to requestData(true). The upload button
     * starts EditorActivity with REQUEST_EDIT, and an OK result from it triggers a refresh in
     * onActivityResult.
     */
    private void setupListeners() {
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true);
            }
        });

        mTvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(context, EditorActivity.class), REQUEST_EDIT);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        requestData(true);
    }

    /**
     * REQUEST_EDIT keeps editor results apart from code 102, which carries per-row count updates.
     */
    public static final int REQUEST_EDIT = 145;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked for 102, so any result with data is applied. Missing extras
        // default to position 0, false and 0, and a position outside articles throws
        // IndexOutOfBoundsException.
        if (requestCode == 102) {
            if (data != null) {
                int position = data.getIntExtra("position", 0);
                boolean isPris = data.getBooleanExtra("isprise", false);
                int pointpraise = data.getIntExtra("priseNum", 0);
                int replycount = data.getIntExtra("pingLunNum", 0);
                articles.get(position).setReplyCount(replycount);
                articles.get(position).setPointpraise(pointpraise);
                articles.get(position).setIspointpraise(isPris);
                // Rebinds only the edited row instead of the whole list.
                adapter.notifyItemChanged(position);
            }
        } else if (requestCode == REQUEST_EDIT) {
            // Only RESULT_OK reloads; a cancelled edit leaves the list as it is.
            if (resultCode == Activity.RESULT_OK) {
                requestData(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void showEmpty(boolean isShow) {
        // The view fields become null when the binding's unbind runs, and network callbacks can
        // arrive after that, so this returns early instead of throwing.
        if (mRv == null || llEmptyFragmentCoursePrimary == null) {
            return;
        }
        if (isShow) {
            mRv.setVisibility(View.GONE);
            llEmptyFragmentCoursePrimary.setVisibility(View.VISIBLE);
        } else {
            mRv.setVisibility(View.VISIBLE);
            llEmptyFragmentCoursePrimary.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setupRecyclerView();
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        if (bundle != null) {
            // The value is -1 when the key is missing, and stays 0 if no bundle is given.
            industryType = bundle.getInt("industryType", -1);
            Log.e(TAG, "initBundle: " + industryType);
        }
    }

    /**
     * isRefresh requests page 1 and resets pageNo only once that page arrives. The callback keeps isRefresh, so the reply
     * is handled in the same mode it was requested in.
     */
    private void requestData(final boolean isRefresh) {
        ServerApi.getBoardThreadList(getActivity(),
                accountId + "",
                isRefresh ? 1 : pageNo,
                pageSize,
                "",
                -1,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "Error: " + e);
                        // A failed refresh shows the empty view even if items from earlier pages
                        // are still in articles. A failed load-more only shows the no-more-data
                        // toast and keeps pageNo unchanged.
                        if (isRefresh) {
                            showEmpty(true);
                        } else {
                            ToastUtil.showLong(context, "没有更多数据了");
                        }
                        // Both finish calls run whichever action was active. finishRefresh(0,
                        // false) ends a refresh at once as failed; mRefresh is null-checked
                        // because unbind clears it.
                        if (mRefresh != null) {
                            mRefresh.finishRefresh(0, false);
                            mRefresh.finishLoadMore(0);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "Response: " + response);
                        handleResponse(response, isRefresh);
                        if (mRefresh != null) {
                            mRefresh.finishRefresh(0, true);
                            mRefresh.finishLoadMore(0);
                        }
                    }
                });
    }

    /**
     * The reply has three outcomes: it fails to parse (null bean), it parses with no items, or it
     * has items. The first two are handled alike, with the empty view on a refresh and the toast
     * on a load-more. Only the third changes articles and pageNo.
     */
    private void handleResponse(String response, boolean isRefresh) {
        EssenceArticleListBean bean = JsonUtil.fromJson(response, EssenceArticleListBean.class);
        if (bean == null) {
            if (isRefresh) {
                showEmpty(true);
            } else {
                ToastUtil.showLong(context, "没有更多数据了");
            }
        } else {
            List<EssenceArticleListBean.ResultBean> result = bean.getResult();
            if (result == null || result.size() == 0) {
                if (isRefresh) {
                    showEmpty(true);
                } else {
                    ToastUtil.showLong(context, "没有更多数据了");
                }
            } else {
                if (isRefresh) {
                    showEmpty(false);
                    articles.clear();
                    // pageNo resets only after a non-empty first page arrives, so a failed or
                    // empty refresh leaves both the counter and the old items in place.
                    pageNo = 1;
                }
                articles.addAll(result);
                pageNo++;

                if (adapter != null) {
                    // The second argument is the index of the first new item. Example: with 20
                    // items already loaded, a 10-item page makes articles 30 long, so 30 - 10 = 20
                    // is passed. A refresh always passes 0.
                    adapter.setArticles(articles, isRefresh ? 0 : articles.size() - bean.getResult().size());
                }
            }
        }
    }
}
