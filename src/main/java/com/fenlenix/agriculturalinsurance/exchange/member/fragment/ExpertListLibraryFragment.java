/*
 * Shows a paged, pull-to-refresh list of experts for one industry type. initView picks the type
 * from the arguments or a saved preference, attaches the adapter and registers the refresh
 * listener, and loadData then starts a refresh. Every request goes through loadExperts, whose
 * callback appends each returned page to the shared experts list and passes it to the adapter, or
 * switches to the empty view. The listener sets pageIndex and isRefreshing before each request and
 * the callback reads them, stepping pageIndex back when a later page fails or comes back empty.
 */
package com.fenlenix.agriculturalinsurance.exchange.member.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.exchange.member.adapter.CommunityExpertLibraryAdapter;
import com.fenlenix.agriculturalinsurance.exchange.member.adapter.ItemRvExpertListAdapter;
import com.fenlenix.agriculturalinsurance.exchange.member.bean.CommunityExpertInfoBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ExpertListLibraryFragment extends BaseFragment {

    @BindView(R.id.ll_empty_fragment_course_primary)
    LinearLayout llEmptyFragmentCoursePrimary;
    @BindView(R.id.refresh_fragment_expertlistlibrary)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.rv_fragment_expertlistlibrary)
    RecyclerView mRv;
    private static final String TAG5 = ExpertListLibraryFragment.class.getSimpleName();
    private View contentView;
    private ItemRvExpertListAdapter expertListAdapter;
    private int industryType = 0;//农业类型
    /**
     * Last page asked for by load-more; it is raised before each load-more request and lowered
     * again when that page fails or is empty, and those paths never take it below 1.
     */
    private int pageIndex = 1;
    private List<CommunityExpertInfoBean.ResultBean> experts = new ArrayList<>();
    private boolean isAt = false;
    private CommunityExpertLibraryAdapter expertLibraryAdapter;
    private int accountId;
    /**
     * True while the pending request is a refresh; it makes loadExperts ask for page 1 and makes
     * the callback replace the list instead of appending.
     */
    private boolean isRefreshing;

    private void loadExperts() {
        // A refresh always asks for page 1 whatever pageIndex holds; both the page and the type
        // are sent as strings.
        ServerApi.getExpertList(getActivity(), "" + (isRefreshing ? 1 : pageIndex), "" + industryType, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG5, "" + e.getMessage());
                // The views are null after unbinding, so a reply that arrives once the view is
                // gone skips the layout calls.
                if (mRefresh != null) {
                    mRefresh.finishRefresh(0, false);
                    mRefresh.finishLoadMore(0);
                }
                // A failed refresh shows the empty view; a failed load-more undoes the increment
                // from onLoadMore, so pageIndex 3 goes back to 2 and the next load-more retries
                // page 3.
                if (isRefreshing) {
                    showEmptyState(true);
                } else {
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    ToastUtil.showLong(context, "没有更多数据了");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (mRefresh != null) {
                    mRefresh.finishRefresh(0, true);
                    mRefresh.finishLoadMore(0);
                }
                Log.e(TAG5, "" + response);
                CommunityExpertInfoBean communityExpertInfoBean = JsonUtil.fromJson(response, CommunityExpertInfoBean.class);
                // A reply that does not parse leaves the list and the views as they are and only
                // undoes a load-more's increment.
                if (communityExpertInfoBean == null) {
                    if (!isRefreshing && pageIndex > 1) {
                        pageIndex--;
                    }
                    return;
                }
                List<CommunityExpertInfoBean.ResultBean> result = communityExpertInfoBean.getResult();
                if (result != null && result.size() >= 1) {
                    // Old items are cleared only once a refresh returns entries, so a refresh that
                    // fails or comes back empty leaves them in the list.
                    if (isRefreshing) {
                        experts.clear();
                        pageIndex = 1;
                    }
                    showEmptyState(false);
                    if (experts != null) {
                        experts.addAll(result);
                    }
                    if (expertListAdapter != null && experts != null) {
                        // The second argument is where the new items begin: a refresh passes 0,
                        // and a load-more that adds 10 items to 20 passes 30 - 10 = 20.
                        expertListAdapter.setItems(experts, isRefreshing ? 0 : experts.size() - result.size());
                    }

                } else {
                    // Empty page. On a refresh the empty view is shown. On a later page the index
                    // steps back: an empty page 3 sets pageIndex to 2, so the next load-more asks
                    // for page 3 again.
                    if (isRefreshing) {
                        showEmptyState(true);
                    }
                    if (!isRefreshing && pageIndex > 1) {
                        pageIndex--;
                    }
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        });
    }

    private void setupRefreshListener() {
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            // load the next page
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                // Cleared here so the callback appends this page instead of replacing the list.
                isRefreshing = false;
                loadExperts();
            }

            // reload from the first page
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The empty view is hidden while the refresh runs; the callback shows it again if
                // the refresh fails or returns nothing.
                llEmptyFragmentCoursePrimary.setVisibility(View.GONE);
                isRefreshing = true;
                loadExperts();
            }
        });

    }

    @Override
    protected void loadData() {
        super.loadData();
        // The first load runs as a refresh, so it asks for page 1 and resets pageIndex once
        // entries arrive.
        isRefreshing = true;
        loadExperts();
    }

    @Override
    protected void initView(View inflate) {
        super.initView(inflate);
        Bundle arguments = getArguments();
        if(arguments != null){
            // If arguments exist but hold no industryType key, the type becomes 5; a passed 0, or
            // no arguments at all, falls through to the saved preference below.
            industryType = arguments.getInt("industryType", 5);
            isAt = arguments.getBoolean("isAt",false);
        }
        // Falls back to the saved industyId value and takes its absolute value, so a stored -3
        // becomes 3.
        if (industryType == 0) {
            industryType = SpUtils.getInt("industyId", 0);
            if (industryType < 0) {
                industryType = -industryType;
            }
        }
        accountId = SpUtils.getInt("accountId", -1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,
                false);
        mRv.setLayoutManager(layoutManager);
        // Created once per fragment instance and only reattached to the RecyclerView when initView
        // runs again.
        if (expertListAdapter == null) {
            expertListAdapter = new ItemRvExpertListAdapter(context);
        }
        mRv.setAdapter(expertListAdapter);
        setupRefreshListener();


    }

    /**
     * Shows either the list or the empty view; does nothing once the views are unbound.
     */
    private void showEmptyState(boolean empty) {
        if (mRv == null || llEmptyFragmentCoursePrimary == null) {
            return;
        }
        if (empty) {
            mRv.setVisibility(View.GONE);
            llEmptyFragmentCoursePrimary.setVisibility(View.VISIBLE);
        } else {
            mRv.setVisibility(View.VISIBLE);
            llEmptyFragmentCoursePrimary.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_expertlistlibrary;
    }
}
