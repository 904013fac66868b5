/*
 * Shows a paged list of market prices with four filters: area, category, species and a date range.
 * A tap on a filter label swaps one shared filter list between three adapters inside an overlay. A
 * choice there updates the matching field and label, then calls autoRefresh, whose listener runs
 * fetchPrices(true) and loadIndustries. fetchPrices builds a POST form from province, sortType,
 * product, startTime, endTime and pageNum, and parsePrices merges the reply into prices and
 * advances pageNum. Choosing a category also clears the species and reloads them for that category
 * through loadSpecies.
 */
package com.fenlenix.agriculturalinsurance.home.price;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressItem;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressLoader;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.a0.CustomPopupWindow2;
import com.fenlenix.agriculturalinsurance.home.price.bean.MarketPriceBean;
import com.fenlenix.agriculturalinsurance.home.price.bean.SpIndustryBean;
import com.fenlenix.agriculturalinsurance.home.price.bean.SpeciedTempBean;
import com.fenlenix.agriculturalinsurance.home.price.bean.SpeciesBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The calendar calls onDateRangeSelected through this listener with its start and end, which
 * reloads page 1.
 */
public class WholesalePriceFragment extends BaseFragment implements RiLiFragment.DateRangeListener {
    private final String tag = WholesalePriceFragment.class.getSimpleName();
    @BindView(R.id.rv_fragment_wholesale_price)
    RecyclerView mRv;
    @BindView(R.id.refresh_fragment_wholesale_price)
    SmartRefreshLayout mRefresh;//刷新加载控件
    @BindView(R.id.layout_layout_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.tv_filter_province_fragment_wholesale_price)
    TextView mTvFilterProvince;//地区筛选
    @BindView(R.id.tv_filter_type_fragment_wholesale_price)
    TextView mTvFilterType;//产业筛选
    /**
     * After a date range is picked, this label shows the two dates in place of the species.
     */
    @BindView(R.id.tv_filter_time_fragment_wholesale_price)
    TextView mTvFilterTime;//品种筛选
    @BindView(R.id.rv_filter_fragment_wholesale_price)
    RecyclerView mRvFilter;//要展示的列表
    /**
     * This overlay holds mRvFilter. A filter label tap shows it, and any choice or a tap on the
     * overlay itself hides it.
     */
    @BindView(R.id.cl_filter_fragment_wholesale_price)
    ConstraintLayout mClFilter;//弹出列表的空白布局
    @BindView(R.id.fl_fragment_wholesale_price)
    FrameLayout mFl;//日历

    private CustomPopupWindow2 filterDialog;//弹出对话框

    /**
     * Holds every row loaded so far across pages. A refresh replaces it, a load-more appends to
     * it, and the same list is handed to wholesaleAdapter.
     */
    private List<MarketPriceBean.DataBean> prices = new ArrayList<>();
    private ItemRvWholesalePriceAdapter wholesaleAdapter;
    /**
     * Null until loadSpecies answers, and emptied when a category is chosen. While it is empty the
     * species label refuses to open.
     */
    private List<SpeciesBean.DataBean> species;//根据产业查询到的品种
    /**
     * Rebuilt on each successful loadIndustries, with 全部 first and checked.
     */
    private List<SpIndustryBean.ResultBean> industries;//产业列表

    private ItemRvFilterAreaAdapter areaAdapter;//筛选-地区
    private ItemRvFilterIndustryAdapter industryAdapter;//筛选-产业
    private ItemRvFilterSpeciesAdapter speciesAdapter;

    /**
     * The all-country entry comes first, followed by AddressLoader's items. Its order is the grid
     * position that the area click listener indexes.
     */
    private List<AddressItem> areas;//所有地区数据
    /**
     * Sent as the province parameter unless it is empty or 全国.
     */
    private String province = "广东省";//默认地区
    /**
     * Page numbers start at 1. A refresh asks for page 1, and the page is set only after a page
     * returns at least one row, so an empty or failed page is asked for again on the next
     * load-more.
     */
    private int pageNum;
    /**
     * Category name, left out of the request when it is empty or 全部.
     */
    private String sortType;
    /**
     * Species name, reset to null on a category change and left out of the request when it is
     * empty or 全部.
     */
    private String product;//品种

    private FragmentTransaction fragmentManager;
    private RiLiFragment calendarFragment;//自定义日历
    /**
     * Set only by onDateRangeSelected. Once set, they go into every request as lefttime and
     * righttime.
     */
    private String startTime, endTime;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wholesale_price;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));//设置布局管理器
        // The adapters live in fields, so when the view is rebuilt the same adapters and their
        // rows are reattached instead of recreated.
        if (wholesaleAdapter == null) {
            wholesaleAdapter = new ItemRvWholesalePriceAdapter(context);
        }
        mRv.setAdapter(wholesaleAdapter); //设置适配器

        // onLoadMore appends the next page to the current rows. onRefresh reloads page 1 and the
        // industry list.
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                fetchPrices(false);//上拉加载更多
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新，重新拉取数据
                fetchPrices(true);
                loadIndustries();
            }
        });

        // The area grid is the first content of the filter list; onViewClicked swaps in other
        // adapters later.
        mRvFilter.setLayoutManager(new StaggeredGridLayoutManager(4, OrientationHelper.VERTICAL));
        if (areaAdapter == null) {
            areaAdapter = new ItemRvFilterAreaAdapter(context);
        }
        mRvFilter.setAdapter(areaAdapter);

        if (industryAdapter == null) {
            industryAdapter = new ItemRvFilterIndustryAdapter(context);
        }
        industryAdapter.setOnItemClickListener(new ItemRvFilterIndustryAdapter.IndustryItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The size check skips a position that is no longer in industries.
                if (null != industries && industries.size() > position) {
                    // Single choice: only the tapped row stays checked.
                    for (int i = 0; i < industries.size(); i++) {
                        industries.get(i).setChecked(i == position);
                    }
                    SpIndustryBean.ResultBean resultBean = industries.get(position);
                    sortType = resultBean.getName();

                    // 全部 restores the placeholder label, and the request then leaves out sort.
                    if ("全部".equals(sortType)) {
                        mTvFilterType.setText("类别");
                    } else {
                        mTvFilterType.setText(sortType);
                    }
                    // A species from the old category no longer applies, so product and its label
                    // are reset before the refresh.
                    product = null;//重置品种数据
                    mTvFilterTime.setText("品种");
                    industryAdapter.notifyDataSetChanged();
                    // autoRefresh runs onRefresh, so page 1 reloads with the new category and no
                    // species.
                    mRefresh.autoRefresh();
                    mClFilter.setVisibility(View.GONE);

                    // Emptying species here makes the species label refuse to open until
                    // loadSpecies answers with the new category's list.
                    if (null != species) {
                        species.clear();
                        speciesAdapter.setItems(species);
                    }

                    loadSpecies();
                }
            }
        });

        if (speciesAdapter == null) {
            speciesAdapter = new ItemRvFilterSpeciesAdapter(context);
        }
        speciesAdapter.setOnItemClickListener(new ItemRvFilterSpeciesAdapter.SpeciesItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (null != species && species.size() > position) {
                    for (int i = 0; i < species.size(); i++) {
                        species.get(i).setChecked(i == position);
                    }

                    SpeciesBean.DataBean bean = species.get(position);
                    bean.setChecked(true);
                    speciesAdapter.notifyItemChanged(position);

                    // Choosing 全部 stores it in product, and fetchPrices skips that value, so the
                    // request has no species filter.
                    product = bean.getName();
                    if ("全部".equals(product)) {
                        mTvFilterTime.setText("品种");
                    } else {
                        mTvFilterTime.setText(product);
                    }

                    mRefresh.autoRefresh();
                    mClFilter.setVisibility(View.GONE);
                }
            }
        });

        AddressLoader addressLoader = new AddressLoader(context);
        areas = new ArrayList<>();
        // All-country entry, checked by default. Choosing it makes fetchPrices leave out the
        // province parameter.
        AddressItem addressItem = new AddressItem("全国", "999999");
        addressItem.setChecked(true);
        areas.add(addressItem);

        List<AddressItem> list = addressLoader.getAddressItems();
        areas.addAll(list);
        areaAdapter.setItems(areas);

        areaAdapter.setOnItemClickListener(new ItemRvFilterAreaAdapter.AreaItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (null != areas && areas.size() > position) {
                    AddressItem addressItem = areas.get(position);
                    for (int i = 0; i < areas.size(); i++) {
                        areas.get(i).setChecked(i == position);
                    }

                    // The full name is kept for the request; only the label gets the shortened
                    // form built below.
                    province = addressItem.getName();
                    //筛选按钮上显示省份的简称
                    String name = addressItem.getName();
                    // Region names that need a hand-picked short form are matched exactly first.
                    // Otherwise every 市, or failing that every 省, is removed, so 广东省 becomes 广东
                    // and 北京市 becomes 北京. A name holding both characters loses only 市, because
                    // that check comes first.
                    if ("黑龙江省".equals(name)) {
                        name = name.replace("黑龙江省", "黑龙江");
                    } else if ("内蒙古自治区".equals(name)) {
                        name = name.replace("内蒙古自治区", "内蒙古");
                    } else if ("广西壮族自治区".equals(name)) {
                        name = name.replace("广西壮族自治区", "广西");
                    } else if ("西藏自治区".equals(name)) {
                        name = name.replace("西藏自治区", "西藏");
                    } else if ("宁夏回族自治区".equals(name)) {
                        name = name.replace("宁夏回族自治区", "宁夏");
                    } else if ("新疆维吾尔自治区".equals(name)) {
                        name = name.replace("新疆维吾尔自治区", "新疆");
                    } else if (name.contains("市")) {
                        name = name.replace("市", "");
                    } else if (name.contains("省")) {
                        name = name.replace("省", "");
                    }

                    mTvFilterProvince.setText(name);
                    areaAdapter.notifyDataSetChanged();
                    mRefresh.autoRefresh();
                    mClFilter.setVisibility(View.GONE);
                }
            }
        });
    }

    //向服务器请求数据
    private void fetchPrices(final boolean isRefresh) {

        // A refresh asks for page 1. A load-more uses whatever page parsePrices last advanced
        // to.

        PostFormBuilder post = OkHttpUtils.post();

        // Each filter is sent only when it is set and not its all-values name, so an unset filter
        // means no restriction.
        if (!TextUtils.isEmpty(province) && !"全国".equals(province)) {
            post.addParams("province", province);
        }

        if (!TextUtils.isEmpty(sortType) && !"全部".equals(sortType)) {
            post.addParams("sort", "" + sortType);
        }

        // After a successful refresh pageNum is 2, so the first load-more asks for page 2.
        post.addParams("pageNum", "" + (isRefresh ? 1 : pageNum));

        if (!TextUtils.isEmpty(product) && !"全部".equals(product)) {
            post.addParams("product", product);
        }

        if (!TextUtils.isEmpty(startTime)) {
            post.addParams("lefttime", "" + startTime);
        }

        if (!TextUtils.isEmpty(endTime)) {
            post.addParams("righttime", "" + endTime);
        }

        // Every request asks for a fixed page of 20 rows.
        post.addParams("pageSize", "" + 20);
        post.url(ApiConfig.MEDIA_BASE_URL + "market/api/price/ajaxFindPriceTodayPage")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // The view may be unbound by the time the reply arrives. Both indicators
                        // are stopped because either a refresh or a load-more may be running.
                        if (mRefresh != null) {
                            mRefresh.finishRefresh(true);
                            mRefresh.finishLoadMore(0);
                        }
                        parsePrices(response, isRefresh);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(tag, "onError: " + e.toString());
                        // The toast shows only while the fragment is marked visible to the user.
                        if (getUserVisibleHint()) {
                            ToastUtil.showLong(context, "网络错误，请稍后重试");
                        }
                        // A failed refresh shows the empty view but keeps any rows already listed;
                        // a failed load-more changes nothing else.
                        if (isRefresh) {
                            setEmptyVisible(true);
                        }
                        if (null != mRefresh) {
                            mRefresh.finishLoadMore(0);
                            mRefresh.finishRefresh(false);
                        }
                    }
                });
    }

    /**
     * A null parse result, null data and zero rows all count as an empty page.
     */
    private void parsePrices(String response, boolean isRefresh) {
        MarketPriceBean prices = JsonUtil.fromJson(response, MarketPriceBean.class);
        if (prices != null && prices.getData() != null && prices.getData().size() != 0) {
            List<MarketPriceBean.DataBean> list = prices.getData();
            if (isRefresh) {
                // Old rows are cleared here when the new page has content. A refresh that returns
                // nothing empties the list below and shows the empty view.
                this.prices.clear();
                setEmptyVisible(false);
            }
            // For example, a refresh that returns 20 rows sets pageNum to 2, and a load-more of
            // page 2 that returns 20 rows sets it to 3.
            pageNum = (isRefresh ? 1 : pageNum) + 1;
            this.prices.addAll(list);
            // The second argument is the index of the first new row: 0 on refresh, otherwise the
            // old size. For example, 20 listed rows plus 20 new ones gives 40 - 20 = 20.
            wholesaleAdapter.updateData(this.prices, isRefresh ? 0 : (this.prices.size() - list.size()));
        } else {
            if (isRefresh) {
                this.prices.clear();
                wholesaleAdapter.updateData(this.prices, 0);
                setEmptyVisible(true);
            } else {
                // An empty load-more only shows this toast, and the listed rows stay as they are.
                if (getUserVisibleHint()) {
                    ToastUtil.showLong(context, "没有更多数据了");
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading runs on resume only while nothing is listed, so returning to the page keeps the
        // loaded rows.
        if (prices == null || prices.size() == 0) {
            // Without a bound refresh view, the two loads run directly instead of through
            // onRefresh.
            if (mRefresh != null) {
                mRefresh.autoRefresh();
            } else {
                fetchPrices(true);
                loadIndustries();
            }
        }
    }

    //显示或隐藏空布局
    private void setEmptyVisible(boolean visible) {
        if (mLlEmpty != null) {
            if (visible) {
                mLlEmpty.setVisibility(View.VISIBLE);
            } else {
                mLlEmpty.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.tv_filter_province_fragment_wholesale_price, R.id.tv_filter_type_fragment_wholesale_price, R.id.tv_filter_time_fragment_wholesale_price, R.id.cl_filter_fragment_wholesale_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_filter_province_fragment_wholesale_price:
                // All three filter labels share mRvFilter, so each tap installs its own adapter
                // and a fresh four-column grid before opening the overlay.
                mRvFilter.setLayoutManager(new StaggeredGridLayoutManager(4, OrientationHelper.VERTICAL));
                mRvFilter.setAdapter(areaAdapter);

                mClFilter.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_filter_type_fragment_wholesale_price:
                mRvFilter.setLayoutManager(new StaggeredGridLayoutManager(4, OrientationHelper.VERTICAL));
                mRvFilter.setAdapter(industryAdapter);

                mClFilter.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_filter_time_fragment_wholesale_price:
                // Species can open only after a category choice has loaded them. A sortType of 产业
                // is refused as well.
                if ("产业".equals(sortType) || (species == null || species.size() == 0)) {
                    ToastUtil.showLong(context, "请先选择类别");
                } else {
                    mRvFilter.setLayoutManager(new StaggeredGridLayoutManager(4, OrientationHelper.VERTICAL));
                    mRvFilter.setAdapter(speciesAdapter);

                    mClFilter.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.cl_filter_fragment_wholesale_price:
                mClFilter.setVisibility(View.GONE);
                break;
        }
    }

    private void loadIndustries() {
        // null is passed as the category here, where loadSpecies passes sortType.
        ServerApi.getPriceTypeList(null, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {

                SpeciedTempBean bean = JsonUtil.fromJson(response, SpeciedTempBean.class);

                if (null != bean) {
                    List<String> products = bean.getList();
                    // An empty or unparsable reply keeps the previous list. A good reply replaces
                    // it, so the checked entry goes back to 全部.
                    if (products != null && products.size() != 0) {
                        industries = new ArrayList<>();
                        //添加全部
                        SpIndustryBean.ResultBean zonbu = new SpIndustryBean.ResultBean();
                        zonbu.setName("全部");
                        zonbu.setChecked(true);
                        industries.add(zonbu);
                        for (String product : products) {
                            SpIndustryBean.ResultBean resultBean = new SpIndustryBean.ResultBean();
                            resultBean.setChecked(false);
                            resultBean.setName(product);
                            industries.add(resultBean);
                        }
                        if (null != industryAdapter) {
                            industryAdapter.setItems(industries);
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only logged, and the filter keeps its last list.
                Log.e(tag, "onError: " + e.toString());
            }
        });
    }

    private void loadSpecies() {
        // Builds its list the same way as loadIndustries, but queries with the chosen category.
        ServerApi.getPriceTypeList(sortType, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                SpeciedTempBean bean = JsonUtil.fromJson(response, SpeciedTempBean.class);
                if (bean != null) {
                    List<String> list = bean.getList();
                    if (list != null && list.size() != 0) {
                        // Replaces the list that the species click listener indexes, with 全部 first
                        // and checked.
                        species = new ArrayList<>();
                        SpeciesBean.DataBean zongbu = new SpeciesBean.DataBean();
                        zongbu.setChecked(true);
                        zongbu.setName("全部");
                        species.add(zongbu);
                        for (String s : list) {
                            SpeciesBean.DataBean dataBean = new SpeciesBean.DataBean();
                            dataBean.setName(s);
                            dataBean.setChecked(false);

                            species.add(dataBean);
                        }
                        if (null != speciesAdapter) {
                            speciesAdapter.setItems(species);
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(tag, "onError: " + e.toString());
            }
        });
    }

    @Override
    public void onDateRangeSelected(String startTime, String endTime) {
        // The two dates share the species label, one per line.
        mTvFilterTime.setText(startTime + "\n" + endTime);
        this.startTime = startTime;
        this.endTime = endTime;
        mFl.setVisibility(View.GONE);
        // Called directly rather than through autoRefresh, so the industry list is not reloaded
        // and no pull-to-refresh animation starts.
        fetchPrices(true);
    }
}
