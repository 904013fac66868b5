/*
 * Shows a points mall screen, with a title banner of hot products on top and a two-column grid of
 * goods below, both reloaded from the server each time the fragment resumes. Resuming starts a
 * refresh, whose listener sends the banner request and the first goods page request one after the
 * other without waiting. Pulling up fetches the next page, using the page index stored after the
 * last non-empty page. Each response arrives as a JSON string and is parsed into a bean, which
 * then either fills the shared goods list and adapter or switches to the empty layout. Tapping a
 * banner opens the detail screen for that result, and the commit text opens the goods submission
 * screen.
 */
package com.fenlenix.agriculturalinsurance.pointsMall;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.adapter.TitleBannerAdapter;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.bean.BannerBean;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.GridSpacingItemDecoration;
import com.fenlenix.agriculturalinsurance.pointsMall.activity.CommitGoodsActivity;
import com.fenlenix.agriculturalinsurance.pointsMall.activity.CommodityDetailsActivity;
import com.fenlenix.agriculturalinsurance.pointsMall.adapter.ItemRvIntegralMallHomeAdapter;
import com.fenlenix.agriculturalinsurance.pointsMall.bean.GoodsBean;
import com.fenlenix.agriculturalinsurance.pointsMall.bean.PointMallBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.config.BannerConfig;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 积分商场
 */
public class PointMallFragment extends BaseFragment {
    /**
     * Category argument sent unchanged with every goods-list request.
     */
    private static final String INTEGRAL_MALL_ID = "4418";
    @BindView(R.id.banner_fragment_point_mall)
    Banner mBanner;
    @BindView(R.id.rv_fragment_point_mall)
    RecyclerView mRv;
    /**
     * Holds every page loaded since the last refresh; the adapter is handed this same list, so
     * clearing or appending here changes what it receives.
     */
    private List<GoodsBean.ListBean> goods = new ArrayList<>();
    private ItemRvIntegralMallHomeAdapter adapter;
    @BindView(R.id.layout_layout_empty)
    LinearLayout mLayoutLayoutEmpty;
    @BindView(R.id.refresh_fragment_point_mall)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.tv_commit_fragment_point_mall)
    TextView mTvCommit;
    //页码
    private int pageIndex;
    /**
     * Passed unchanged as the page-size argument of each goods request.
     */
    private static final int pageSize = 0;

    public PointMallFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_point_mall;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a refresh each time the fragment becomes visible, which runs the onRefresh
        // listener set in initView, so returning from another screen reloads the banner and the
        // first page.
        mRefresh.autoRefresh();
    }

    private void requestBanner() {
        ServerApi.getHotProducts(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // A null bean, a status other than 200 or an empty result leaves the current
                // banner as it is.
                PointMallBanner bean = JsonUtil.fromJson(response, PointMallBanner.class);
                if (bean != null) {
                    if (bean.getStatus() == 200) {
                        if (bean.getResult().size() > 0) {
                            List<PointMallBanner.ResultBean> list = bean.getResult();
                            showBanner(list);
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A banner failure only shows a toast; the goods request reports its own errors
                // separately.
                ToastUtil.showLong(context, "网络错误，请稍后重试");
            }
        });
    }

    private void setEmptyState(boolean b) {
        // The binding's unbind sets these fields to null, so a network callback that arrives after
        // the view is gone changes nothing here.
        if (mRv != null && mLayoutLayoutEmpty != null) {
            if (b) {
                mRv.setVisibility(View.GONE);
                mLayoutLayoutEmpty.setVisibility(View.VISIBLE);
            } else {
                mRv.setVisibility(View.VISIBLE);
                mLayoutLayoutEmpty.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Two columns, and the decoration below is given the same span count so that its spacing
        // matches the grid.
        mRv.setLayoutManager(new GridLayoutManager(context, 2));
        // The adapter is kept across view re-creation, while the layout manager, decoration and
        // listeners are set again on each initView.
        if (adapter == null) {
            adapter = new ItemRvIntegralMallHomeAdapter(context);
        }
        mRv.addItemDecoration(new GridSpacingItemDecoration(2, 2, false));
        mRv.setAdapter(adapter);
        mTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, CommitGoodsActivity.class));
            }
        });
        mRefresh.setHeaderHeight(50.0f);
        mRefresh.setDragRate(0.5f);
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadGoods(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Each of the two requests updates only its own views in its callback.
                requestBanner();
                loadGoods(true);
            }
        });
    }

    private void loadGoods(final boolean isRefresh) {
        // A refresh always asks for page 1; load more asks for the page stored after the last
        // non-empty response, so after pages 1 and 2 succeed, pageIndex is 3.
        final int requestPage = isRefresh ? 1 : pageIndex;
        ServerApi.getProductListByCategory(requestPage, pageSize, 0, null, INTEGRAL_MALL_ID,
                new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (mRefresh != null) {
                            // Both indicators are closed with no delay, whichever gesture started
                            // the request; true marks the refresh as successful.
                            mRefresh.finishRefresh(0, true);
                            mRefresh.finishLoadMore(0);
                        }
                        GoodsBean bean = JsonUtil.fromJson(response, GoodsBean.class);
                        if (bean != null) {
                            if (bean.getStatus() == 200) {
                                List<GoodsBean.ListBean> temp = bean.getList();
                                if (temp != null && temp.size() != 0) {
                                    // Only a refresh discards old items, so afterwards goods holds
                                    // just this page, while load more appends to it.
                                    if (isRefresh) {
                                        goods.clear();
                                    }
                                    setEmptyState(false);
                                    goods.addAll(temp);
                                    if (adapter != null) {
                                        // A refresh passes null as the second argument; load more
                                        // passes only the newly arrived page along with the full
                                        // list.
                                        adapter.updateData(goods, isRefresh ? null : temp);
                                    }
                                    // Advanced only when a page brought items, so an empty or
                                    // failed load more asks for the same page next time.
                                    pageIndex = requestPage + 1;
                                } else {
                                    // An empty first page shows the empty layout; an empty later
                                    // page keeps the list and only reports that there is no more
                                    // data.
                                    if (isRefresh) {
                                        setEmptyState(true);
                                    } else {
                                        ToastUtil.showLong(context, "没有更多数据了");
                                    }
                                }
                            } else {
                                // A non-200 status is handled the same way as an empty page.
                                if (isRefresh) {
                                    setEmptyState(true);
                                } else {
                                    ToastUtil.showLong(context, "没有更多数据了");
                                }
                            }
                        } else {
                            // A response that does not parse is handled the same way as an empty
                            // page.
                            if (isRefresh) {
                                setEmptyState(true);
                            } else {
                                ToastUtil.showLong(context, "没有更多数据了");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mRefresh != null) {
                            // false marks the refresh as failed; pageIndex is left unchanged.
                            mRefresh.finishRefresh(0, false);
                            mRefresh.finishLoadMore(0);
                        }
                        ToastUtil.showLong(context, "网络错误，请稍后重试");
                        // The empty layout is shown only when a refresh fails, so items already
                        // loaded stay visible when a later page fails.
                        if (isRefresh) {
                            setEmptyState(true);
                        }
                    }
                });
    }

    /**
     * Builds one banner entry per result with a picture, with each image paired with the title at
     * the same index.
     */
    private void showBanner(final List<PointMallBanner.ResultBean> resultList) {
        // For each kept result, imgurl, title and shown are filled in the same pass, and banner i
        // is built from imgurl and title at index i.
        List<String> imgurl = new ArrayList<>();
        List<String> title = new ArrayList<>();
        final List<PointMallBanner.ResultBean> shown = new ArrayList<>();
        for (PointMallBanner.ResultBean bean : resultList) {
            String pic = bean.getPic();
            // Results without a picture are skipped, so banner positions can differ from positions
            // in resultList; shown keeps the results in banner order for clicks.
            if (TextUtils.isEmpty(pic)) {
                continue;
            }
            // The picture field may hold several comma-separated paths, and only the first is
            // used, so "a.jpg,b.jpg" gives "a.jpg".
            String[] strs = pic.split(",");
            if (strs.length > 0) {
                String img = strs[0];
                // Paths that do not start with "http" get ApiConfig.baseUrl in front; the others
                // are used as they are.
                if (!img.startsWith("http")) {
                    img = ApiConfig.baseUrl + img;
                }
                imgurl.add(img);
            }
            title.add(bean.getTitle());
            shown.add(bean);
        }
        List<BannerBean> banners = new ArrayList<>();
        for (int i = 0; i < title.size(); i++) {
            banners.add(new BannerBean(imgurl.get(i), title.get(i)));
        }
        // Skipped when the view was unbound before the response arrived.
        if (mBanner != null) {
            mBanner.setAdapter(new TitleBannerAdapter(context, banners));
            mBanner.setIndicator(new CircleIndicator(context));
            mBanner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT);
            // Sets the right margin to the library's default indicator margin and the bottom
            // margin to 12dp converted to pixels.
            mBanner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN,
                    (int) BannerUtils.dp2px((float) 12)));
            mBanner.isAutoLoop(true);
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // Ignores clicks on positions the shown results do not cover.
                    if (shown.size() <= position) {
                        return;
                    }
                    // The id comes from the result at the clicked position in shown, which matches
                    // the banner order.
                    context.startActivity(new Intent(context, CommodityDetailsActivity.class)
                            .putExtra("categoryId", 9)
                            .putExtra("id", shown.get(position).getId()));
                }
            });
            // Runs after the adapter, indicator and listener are set, so the banner starts with
            // all of them in place.
            mBanner.start();
        }
    }
}
