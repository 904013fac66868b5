/*
 * Screen that lists items fetched from the server in pages of ten, inside a pull-to-refresh list.
 * initViews wires up the list and the refresh layout, then starts an automatic refresh. The
 * layout's refresh and load-more callbacks both go to loadData, which requests a page and hands
 * the JSON reply to handleResponse. handleResponse parses the reply, replaces or extends dataList,
 * advances pageNum and pushes the whole list back to the adapter. Empty or unparsable replies
 * leave the list and the page as they were and only show a message.
 */
package com.fenlenix.agriculturalinsurance.study.generalize.activity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.common.view.DividerItemDecoration;
import com.fenlenix.agriculturalinsurance.study.generalize.bean.MainTecnologyBean;
import com.fenlenix.agriculturalinsurance.study.technology.TechnologyAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 农技推广
 */
public class GeneralizeTecActivity extends BaseActivity {
    @BindView(R.id.title_view_activity_generalize_tec)
    CustomTitleBar mTitleView;
    @BindView(R.id.rv_activity_generalize_tec)
    RecyclerView mRv;
    @BindView(R.id.refresh_activity_generalize_tec)
    SmartRefreshLayout mRefresh;

    private TechnologyAdapter adapter;
    private Context context;
    /**
     * Page to request next, counted from 1. A refresh asks for page 1 and resets it only once that
     * page arrives with items, and it advances only after a non-empty page arrives.
     */
    private int pageNum;
    /**
     * Holds every page shown so far; the adapter is handed this same list after each successful
     * load.
     */
    private List<MainTecnologyBean.ListBean> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_generalize_tec;
    }

    /**
     * 加载数据
     *
     * @param refresh 是否刷新
     */
    private void loadData(final boolean refresh) {
        // A refresh always asks for page 1, whatever pageNum holds; the other arguments are fixed
        // request values passed through as they are.
        ServerApi.getPushTechList(
                this,
                SpUtils.getInt("accountId", 0),
                0,
                null,
                "441800",
                4,
                null,
                refresh ? 1 : pageNum,
                10,
                null,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The null check covers replies that arrive after the binding has cleared
                        // the view fields.
                        if (mRefresh != null) {
                            if (refresh) {
                                // Passing false reports the refresh as failed, so the header does
                                // not show success.
                                mRefresh.finishRefresh(0, false);
                            } else {
                                mRefresh.finishLoadMore(0);
                            }
                        }
                        ToastUtil.showLong(context, "网络错误，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mRefresh != null) {
                            if (refresh) {
                                mRefresh.finishRefresh(0, true);
                            } else {
                                mRefresh.finishLoadMore(0);
                            }
                        }
                        // The indicator is stopped before parsing, so it ends even when the reply
                        // turns out empty.
                        handleResponse(response, refresh);
                    }
                }
        );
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

        mRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRv.addItemDecoration(new DividerItemDecoration(context, 1));

        // If initViews runs again, the existing adapter is reused and keeps the items it already
        // holds.
        if (adapter == null) {
            adapter = new TechnologyAdapter(context);
        }
        mRv.setAdapter(adapter);

        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        //开始刷新
        mRefresh.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so that this field no longer references the activity after it is destroyed.
        context = null;
    }

    /**
     * 处理返回
     */
    private void handleResponse(String response, boolean refresh) {
        MainTecnologyBean bean = JsonUtil.fromJson(response, MainTecnologyBean.class);
        if (bean != null) {
            List<MainTecnologyBean.ListBean> list = bean.getList();
            // An empty or missing list changes nothing here, so a refresh that returns nothing
            // keeps the old rows and page number.
            if (list != null && list.size() > 0) {
                if (refresh) {
                    dataList.clear();
                }
                // Example: a refresh that returns items sets pageNum to 2. The next load-more
                // requests page 2 and, if that page has items, sets pageNum to 3.
                pageNum = (refresh ? 1 : pageNum) + 1;
                dataList.addAll(list);
                if (adapter != null) {
                    adapter.setItems(dataList);
                }
            } else {
                if (refresh) {
                    ToastUtil.showLong(context, "暂无数据");
                } else {
                    Toast.makeText(GeneralizeTecActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // A reply that does not parse to a bean is reported the same way as an empty list.
            if (refresh) {
                ToastUtil.showLong(context, "暂无数据");
            } else {
                Toast.makeText(GeneralizeTecActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
