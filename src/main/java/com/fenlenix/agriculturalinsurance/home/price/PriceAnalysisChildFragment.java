/*
 * Shows the price analysis for one product, whose name comes from the fragment arguments under
 * "product", in two tabs: a price-trend line chart and a China map of average prices by province.
 * onResume and the date radio buttons call loadTrend with the current dayRange (7, 30 or 12). Its
 * callback sorts a copy of the result, sets the lowest/highest figures and the y-axis bounds
 * minValue/maxValue, then calls drawChart. drawChart runs prepareChartData and buildPricePoints,
 * which fill the shared axis and point lists the chart is built from. Only choosing the
 * distribution tab calls loadDistribution, which colours each map area by its price rank and fills
 * the bottom summary.
 */
package com.fenlenix.agriculturalinsurance.home.price;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.LogUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.view.mapView.ChinaMapView;
import com.fenlenix.agriculturalinsurance.home.price.bean.PriceDistributeBean;
import com.fenlenix.agriculturalinsurance.home.price.bean.PriceTrendBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.formatter.SimpleAxisValueFormatter;
import lecho.lib.hellocharts.formatter.SimpleLineChartValueFormatter;
import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import okhttp3.Call;

/**
 * 价格分析-子fragment
 *
 */

public class PriceAnalysisChildFragment extends BaseFragment {

    /**
     * Product name read from the arguments in initView and sent as the "product" query parameter
     * by both requests; it stays null when no arguments bundle was given.
     */
    private String product;//农产品

    @BindView(R.id.rb_trend_fragment_price_analysis_child)
    RadioButton mRbTrend;
    @BindView(R.id.rb_distribute_fragment_price_analysis_child)
    RadioButton mRbDistribute;
    @BindView(R.id.rg_fragment_price_analysis_child)
    RadioGroup mRg;

    @BindView(R.id.csl_trend_fragment_price_analysis_child)
    ConsecutiveScrollerLayout mCslTrend;
    @BindView(R.id.csl_distribution_fragment_price_analysis_child)
    ConsecutiveScrollerLayout mCslDbt;

    @BindView(R.id.tv_update_date_trend_fragment_price_analysis_child)
    TextView mTvUpdateDate;
    @BindView(R.id.tv_unit_trend_fragment_price_analysis_child)
    TextView mTvUnit;
    @BindView(R.id.rg_date_fragment_price_analysis_child)
    RadioGroup mRgDate;
    @BindView(R.id.rb7_fragment_price_analysis_child)
    RadioButton mRb7;
    @BindView(R.id.rb30_fragment_price_analysis_child)
    RadioButton mRb30;
    @BindView(R.id.rb_month_fragment_price_analysis_child)
    RadioButton mRbMonth;
    @BindView(R.id.tv_year_fragment_price_analysis_child)
    TextView mTvYear;

    @BindView(R.id.lcv_fragment_price_analysis_child)
    LineChartView mLcv;
    @BindView(R.id.tv_lowest_title_trend_fragment_price_analysis_child)
    TextView mTvLowestTitleTrend;
    @BindView(R.id.tv_highest_title_trend_fragment_price_analysis_child)
    TextView mTvHighestTitleTrend;
    @BindView(R.id.tv_average_title_trend_fragment_price_analysis_child)
    TextView mTvAverageTitleTrend;

    @BindView(R.id.tv_lowest_trend_fragment_price_analysis_child)
    TextView mTvLowestTrend;
    @BindView(R.id.tv_highest_trend_fragment_price_analysis_child)
    TextView mTvHighestTrend;
    @BindView(R.id.tv_average_trend_fragment_price_analysis_child)
    TextView mTvAverageTrend;

    @BindView(R.id.tv_lowest_date_trend_fragment_price_analysis_child)
    TextView mTvLowestDateTrend;
    @BindView(R.id.tv_highest_date_trend_fragment_price_analysis_child)
    TextView mTvHighestDateTrend;

    @BindView(R.id.map_fragment_price_analysis_child)
    ChinaMapView mMap;
    @BindView(R.id.tv_nationwide_distribution_fragment_price_analysis_child)
    TextView mTvNationwideDbt;
    @BindView(R.id.tv_unit_distribution_fragment_price_analysis_child)
    TextView mTvUnitDbt;
    @BindView(R.id.tv_update_date_distribution_fragment_price_analysis_child)
    TextView mTvUpdateDateDbt;
    @BindView(R.id.tv_average_distribution_fragment_price_analysis_child)
    TextView mTvAverageDbt;
    @BindView(R.id.tv_lowest_distribution_fragment_price_analysis_child)
    TextView mTvLowestDbt;
    @BindView(R.id.tv_highest_distribution_fragment_price_analysis_child)
    TextView mTvHighestDbt;
    @BindView(R.id.tv_lowest_date_distribution_fragment_price_analysis_child)//最低价格下面的地点
            TextView mTvLowestDateDbt;
    @BindView(R.id.tv_highest_date_distribution_fragment_price_analysis_child)//最高价格下面的地点
            TextView mTvHighestDateDbt;

    /**
     * Also used as a count: prepareChartData keeps at most dayRange points, and drawChart ends the
     * visible x window at dayRange.
     */
    private int dayRange = 7;//历史走势的时间范围：7天、30天、12月

    private List<String> dateLabels = new ArrayList<>();//x轴的日期标签，不包含年份
    private List<Float> priceValues = new ArrayList<>();//折线上各点的价格
    /**
     * These defaults are overwritten in loadTrend before drawChart runs, because prepareChartData
     * builds the y ticks and drawChart sets the viewport from them.
     */
    private float minValue = 0;//y轴显示的最小刻度
    private float maxValue = 10;//y轴显示的最大刻度

    private List<AxisValue> xAxisValues = new ArrayList<>();
    private List<AxisValue> yAxisValues = new ArrayList<>();
    private List<PointValue> pricePoints = new ArrayList<>();
    /**
     * Holds a sorted copy of the trend list. The chart is drawn from the response list in its
     * original order, not from this one.
     */
    private List<PriceTrendBean.List1Bean> trendBeans = new ArrayList<>();

    /**
     * Colour ramp indexed by a province's position in the sorted distribution list. Index 0 is the
     * darkest green, and later entries lighten towards the last one, (234,234,234), which is also
     * used for any rank past the end.
     */
    private int[][] rgbColors = {
            {17, 141, 2},
            {20, 143, 6}, {25, 144, 10}, {29, 146, 15}, {34, 148, 20}, {39, 150, 26}, {45, 154, 33},
            {52, 156, 40}, {59, 159, 47}, {65, 162, 54}, {72, 164, 61}, {79, 167, 68}, {86, 170, 76},
            {93, 174, 84}, {103, 177, 94}, {110, 181, 102}, {119, 185, 111}, {126, 188, 118}, {133, 191, 126},
            {140, 194, 134}, {149, 198, 144}, {156, 201, 151}, {164, 204, 159}, {171, 208, 166}, {178, 211, 174},
            {184, 213, 181}, {191, 215, 188}, {199, 219, 196}, {206, 222, 204}, {211, 225, 209}, {216, 227, 215},
            {222, 229, 221}, {225, 231, 225}, {234, 234, 234}
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_price_analysis_child;
    }

    /**
     * Reloads the trend on every resume using the range last chosen, so returning to the screen
     * refreshes the chart but not the map.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadTrend();//每次回到界面时重新加载走势数据
    }

    /**
     * 构建价格点列表
     */
    private void buildPricePoints() {
        // The x of each point is its position in priceValues (0, 1, 2, ...). That matches the
        // AxisValue indices built for the date labels in prepareChartData, so this must run after
        // that method.
        pricePoints.clear();
        for (int i = 0; i < priceValues.size(); i++) {
            // 使用索引和对应的价格值
            pricePoints.add(new PointValue(i, priceValues.get(i)));
        }
    }

    /**
     * 加载各省农产品平均价格 api/price/findProvinceMaxMinAVG?product=清水虾
     */
    private void loadDistribution() {
        // Requests per-province prices for the product. On success it normalises province names,
        // colours every map area, then fills the nationwide average and the lowest and highest
        // provinces. On failure it only shows a toast.
        OkHttpUtils.get()
                .url(ApiConfig.MEDIA_BASE_URL + "agsoso-market/api/price/findProvinceMaxMinAVG")
                .addParams("product", product)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(final String response, int id) {
                        PriceDistributeBean distributeData = JsonUtil.fromJson(response, PriceDistributeBean.class);
                        // A missing or empty list1 leaves the map and the bottom text exactly as
                        // they were.
                        if (distributeData == null || distributeData.getList1() == null || distributeData.getList1().size() == 0) {
                            //没有任何数据
                            return;
                        }
                        final List<PriceDistributeBean.List1Bean> list1Bean = distributeData.getList1();
                        //将list1中的省份名称转换一下
                        final Map<String, PriceDistributeBean.List1Bean> map = new HashMap<>();
                        // Builds a lookup from short province name to bean, matching
                        // ChinaMapView.Area names. If two entries normalise to the same name, the
                        // later one replaces the earlier in the map.
                        for (PriceDistributeBean.List1Bean bean : list1Bean) {
                            String name = bean.getProvince();
                            //地图view需要省份简称（黑龙江、内蒙古、广西、西藏、宁夏、新疆，以及去掉“市”“省”的名称），
                            //因此，手动转一下
                            if (!TextUtils.isEmpty(name)) {
                                // The six full names are mapped to their short forms first. Any
                                // other name loses every "市" or, failing that, every "省", so "广东省"
                                // becomes "广东" and "北京市" becomes "北京".
                                if ("黑龙江省".equals(name)) {
                                    bean.setProvince(name.replace("黑龙江省", "黑龙江"));
                                } else if ("内蒙古自治区".equals(name)) {
                                    bean.setProvince(name.replace("内蒙古自治区", "内蒙古"));
                                } else if ("广西壮族自治区".equals(name)) {
                                    bean.setProvince(name.replace("广西壮族自治区", "广西"));
                                } else if ("西藏自治区".equals(name)) {
                                    bean.setProvince(name.replace("西藏自治区", "西藏"));
                                } else if ("宁夏回族自治区".equals(name)) {
                                    bean.setProvince(name.replace("宁夏回族自治区", "宁夏"));
                                } else if ("新疆维吾尔自治区".equals(name)) {
                                    bean.setProvince(name.replace("新疆维吾尔自治区", "新疆"));
                                } else if (name.contains("市")) {
                                    bean.setProvince(name.replace("市", ""));
                                } else if (name.contains("省")) {
                                    bean.setProvince(name.replace("省", ""));
                                }
                            }
                            // Beans with an empty or null province are still put in the map under
                            // that value; they are only removed from the list further down.
                            map.put(bean.getProvince(), bean);
                        }
                        //对list1Bean集合进行排序
                        Collections.sort(list1Bean);
                        //绘图
                        ChinaMapView.Area area;
                        // list1Bean has been sorted by the bean's own ordering just before this
                        // loop, so indexOf below gives each province's rank in that order. Every
                        // Area value is visited, so areas missing from the data are repainted too.
                        for (int i = 0; i < ChinaMapView.Area.values().length; i++) {
                            PriceDistributeBean.List1Bean priceBean = map.get(ChinaMapView.Area.fromIndex(i).name());
                            if (priceBean != null) {
                                area = ChinaMapView.Area.fromIndex(i);
                                //有数据
                                int rank = Math.min(list1Bean.indexOf(priceBean), rgbColors.length - 1);
                                // The rank is capped at the last colour index. With the 34 entries
                                // above, a province at position 40 gets entry 33, just like one at
                                // position 33.
                                mMap.setPaintColor(area, Color.rgb(rgbColors[rank][0], rgbColors[rank][1], rgbColors[rank][2]), true);
                                mMap.setText(area, String.format("¥%.1f", priceBean.getPrice()));
                                mMap.invalidate();
                            } else {
                                //没数据，刷成灰色并显示0.0
                                area = ChinaMapView.Area.fromIndex(i);
                                // An area with no matching bean gets the colour at index (number
                                // of areas − 1) and the text ¥0.0, replacing whatever an earlier
                                // load painted there.
                                mMap.setPaintColor(area, Color.rgb(rgbColors[ChinaMapView.Area.values().length - 1][0], rgbColors[ChinaMapView.Area.values().length - 1][1], rgbColors[ChinaMapView.Area.values().length - 1][2]), true);
                                mMap.setText(area, "¥0.0");
                                mMap.invalidate();
                            }
                        }
                        //底部文字相关
                        final List<PriceDistributeBean.List2Bean> list2Bean = distributeData.getList2();
                        // list2's contents are not read. It only decides whether the bottom
                        // average, lowest and highest figures are updated.
                        if (list2Bean == null || list2Bean.size() == 0) {
                            return;
                        }
                        //去掉省份名称为空的数据
                        for (int i = list1Bean.size() - 1; i >= 0; i--) {
                            // Walks backwards so removing index i does not shift entries not yet
                            // visited. Entries whose province is empty or the literal text "null"
                            // are dropped before the statistics.
                            String p = list1Bean.get(i).getProvince();
                            LogUtils.logDebug(p + "", "PriceAnalysisChildFragment");
                            if (TextUtils.isEmpty(p) || "null".equals(p)) {
                                list1Bean.remove(i);
                            }
                        }
                        LogUtils.logDebug(list1Bean.toString(), "PriceAnalysisChildFragment");
                        //更新列表以后重新统计
                        float sum = 0f;
                        // The average is the plain mean of the remaining province prices, e.g. 10,
                        // 12 and 14 give 12.00. It is not weighted.
                        for (PriceDistributeBean.List1Bean bean : list1Bean) {
                            sum += bean.getPrice();
                        }
                        //全国平均价格
                        if (mTvAverageDbt != null) {
                            sum /= list1Bean.size();
                            mTvAverageDbt.setText(String.format("%.2f", sum));
                        }
                        PriceDistributeBean.List1Bean listLowest;
                        PriceDistributeBean.List1Bean listHighest;
                        //最低价格
                        if (mTvLowestDateDbt != null && list1Bean.get(0) != null) {
                            // The list is still in sorted order after the removals, so the first
                            // entry is shown as the lowest and its province under it.
                            listLowest = list1Bean.get(0);
                            mTvLowestDbt.setText(String.format("%.2f", listLowest.getPrice()));
                            mTvLowestDateDbt.setText(listLowest.getProvince());
                        }
                        //最高价格
                        if (mTvHighestDateDbt != null && list1Bean.get(list1Bean.size() - 1) != null) {
                            // Likewise, the last sorted entry is shown as the highest, with its
                            // province name.
                            listHighest = list1Bean.get(list1Bean.size() - 1);
                            mTvHighestDbt.setText(String.format("%.2f", listHighest.getPrice()));
                            mTvHighestDateDbt.setText(listHighest.getProvince());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network or HTTP failure only shows a toast. The map and texts keep their
                        // previous content.
                        ToastUtil.showLong(context, "网络错误，请稍后重试");
                    }
                });
    }

    /**
     * 加载7日、30日或12月价格走势
     */
    private void loadTrend() {
        // Requests the price series for the product. The "day" parameter is dayRange, so the 12
        // option sends 12 and relies on the server to treat it as months.
        OkHttpUtils.get()
                .url(ApiConfig.MEDIA_BASE_URL + "agsoso-market/api/price/findWeekPrice")
                .addParams("product", product)//农产品名称
                .addParams("day", String.valueOf(dayRange))//7、30或12
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        PriceTrendBean priceTrendBean = JsonUtil.fromJson(response, PriceTrendBean.class);
                        // An empty response returns before drawChart, leaving the previous chart
                        // and figures on screen.
                        if (priceTrendBean == null || priceTrendBean.getList1() == null || priceTrendBean.getList1().size() == 0) {
                            return;
                        }
                        // Copies list1 so that sorting trendBeans does not reorder the list that
                        // is later drawn in date order.
                        if (trendBeans != null) {
                            trendBeans.clear();
                            trendBeans.addAll(priceTrendBean.getList1());
                        }
                        //对数据集合按照金额进行从小到大排序
                        Collections.sort(trendBeans);
                        //再更新最大值、最小值、平均值相关的控件
                        if (mTvLowestTrend != null) {
                            // After the sort, the code takes index 0 as the lowest price and the
                            // last index as the highest.
                            mTvLowestTrend.setText(String.format("%.2f", trendBeans.get(0).getPrice()));
                        }
                        if (mTvHighestTrend != null) {
                            mTvHighestTrend.setText(String.format("%.2f", trendBeans.get(trendBeans.size() - 1).getPrice()));
                        }
                        if (mTvLowestDateTrend != null) {
                            String lowestRq = trendBeans.get(0).getRq();
                            // Dates of at least ten characters lose their first five, so a
                            // yyyy-MM-dd value shows as MM-dd. Shorter or empty dates show
                            // nothing.
                            mTvLowestDateTrend.setText(!TextUtils.isEmpty(lowestRq) && lowestRq.length() >= 10 ? lowestRq.substring(5) : "");
                        }
                        if (mTvHighestDateTrend != null) {
                            String highestRq = trendBeans.get(trendBeans.size() - 1).getRq();
                            mTvHighestDateTrend.setText(!TextUtils.isEmpty(highestRq) && highestRq.length() >= 10 ? highestRq.substring(5) : "");
                        }
                        // The y range pads the sorted extremes by 2 and clamps the bottom at 0.
                        // Lowest 3.5 and highest 8.2 give 1.5..10.2; lowest 1.0 gives a bottom of
                        // 0.
                        minValue = (float) (trendBeans.get(0).getPrice() - 2);
                        if (minValue < 0) {
                            minValue = 0;
                        }
                        // minValue and maxValue must be set before drawChart, since both the tick
                        // list and the viewport are built from them.
                        maxValue = (float) (trendBeans.get(trendBeans.size() - 1).getPrice() + 2);
                        //获取到数据，马上绘制折线图
                        drawChart(priceTrendBean.getList1());
                        if (priceTrendBean == null || priceTrendBean.getList2() == null || priceTrendBean.getList2().size() == 0) {
                            return;
                        }
                        // The average shown is the server's avg from the first list2 entry, not
                        // one computed from the points. A missing list2 leaves the old average
                        // text.
                        PriceTrendBean.List2Bean list2Bean = priceTrendBean.getList2().get(0);
                        if (list2Bean == null) {
                            return;
                        }
                        double averagePrice = list2Bean.getAvg();
                        if (mTvAverageTrend != null) {
                            mTvAverageTrend.setText(String.format("%.2f", averagePrice));
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showLong(context, "网络错误，请稍后重试");
                    }
                });
    }

    /**
     * 绘制折线图
     */
    private void drawChart(List<PriceTrendBean.List1Bean> priceBeans) {
        //准备数据
        prepareChartData(priceBeans);
        // prepareChartData has just refilled priceValues, which this reads.
        buildPricePoints();//构建价格点列表
        // 创建一条折线
        Line line = new Line(pricePoints)
                .setColor(context.getResources().getColor(R.color.green_title));
        // 创建折线列表（可以包含多条折线）
        List<Line> lines = new ArrayList<>();
        // 折线上点的形状配置为圆圈
        line.setShape(ValueShape.CIRCLE);
        // Straight segments with a filled area under them, circular points of radius 3, and point
        // labels formatted to 2 decimals.
        line.setCubic(false);
        line.setStrokeWidth(1);
        line.setFilled(true);
        line.setHasLabelsOnlyForSelected(false);
        line.setHasLines(true);
        line.setFormatter(new SimpleLineChartValueFormatter(2));
        line.setHasPoints(true);
        line.setSquare(true);
        line.setPointRadius(3);
        // 将需要绘制的折线放入折线列表
        lines.add(line);
        // 图表数据存储类
        LineChartData data = new LineChartData();
        // One line only; the list form is what LineChartData takes.
        data.setLines(lines);
        // x轴定义
        Axis axisX = new Axis();
        // 设置x轴的数据
        axisX.setValues(xAxisValues);
        // 添加x轴
        data.setAxisXBottom(axisX);
        // 然后设置y轴
        // 创建y轴
        Axis axisY = new Axis();
        // Horizontal grid lines are drawn at each explicit tick in yAxisValues, and ticks are
        // labelled with 2 decimals.
        axisY.setHasLines(true);
        axisY.setHasSeparationLine(false);
        // 设置y轴名称
        axisY.setName("");
        // y轴数值保留两位小数
        axisY.setFormatter(new SimpleAxisValueFormatter().setDecimalDigitsNumber(2));
        // 设置y轴的数据
        axisY.setValues(yAxisValues);
        // 添加y轴
        data.setAxisYLeft(axisY);

        // Zooming and scrolling are horizontal only, and the chart takes horizontal drags from its
        // scrolling container.
        mLcv.setInteractive(true);
        mLcv.setZoomType(ZoomType.HORIZONTAL);//设置缩放类型
        mLcv.setMaxZoom(1);//设置最大缩放大小
        mLcv.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);

        // 将配置好的数据data设置给lineChartView
        mLcv.setLineChartData(data);
        // 显示
        mLcv.setVisibility(View.VISIBLE);

        // 以最大视口为基础，确定y轴上显示坐标的起止值
        Viewport viewport = new Viewport(mLcv.getMaximumViewport());
        //y轴坐标最小值
        viewport.bottom = minValue;
        //设置y坐标最大值
        viewport.top = maxValue;
        // The maximum viewport keeps the chart's computed x extent but replaces its y extent with
        // minValue..maxValue.
        mLcv.setMaximumViewport(viewport);
        // 设置x轴当前展示在屏幕上的起始位置
        viewport.left = dayRange - 7;
        // 设置x轴当前展示在屏幕上的结束位置
        viewport.right = dayRange;
        // The visible window is always 7 x-units wide and ends at dayRange. For 7 that is 0..7,
        // the whole week; for 30 it is 23..30 and for 12 it is 5..12, so the latest points are
        // shown and earlier ones are reached by scrolling left.
        mLcv.setCurrentViewport(viewport);
    }

    @Override
    protected void initView(View view) {
        // Reads the product and wires the tab, date and map listeners. It runs before onResume
        // triggers the first loadTrend.
        super.initView(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            product = bundle.getString("product");
        }
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // Switching back to the trend tab only changes visibility; the chart already
                    // holds the last loaded data.
                    case R.id.rb_trend_fragment_price_analysis_child:
                        mCslTrend.setVisibility(View.VISIBLE);
                        mCslDbt.setVisibility(View.GONE);
                        break;
                    case R.id.rb_distribute_fragment_price_analysis_child:
                        mCslTrend.setVisibility(View.GONE);
                        mCslDbt.setVisibility(View.VISIBLE);

                        // The distribution is fetched again each time its tab is chosen, not
                        // cached.
                        loadDistribution();
                        break;
                }
            }
        });
        mRgDate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb7_fragment_price_analysis_child:
                        // Each date option sets dayRange, relabels the three summary titles and
                        // reloads. prepareChartData and drawChart read the new dayRange from the
                        // response.
                        dayRange = 7;
                        mTvAverageTitleTrend.setText("7日均价");
                        mTvLowestTitleTrend.setText("7日最低");
                        mTvHighestTitleTrend.setText("7日最高");
                        loadTrend();
                        break;
                    case R.id.rb30_fragment_price_analysis_child:
                        dayRange = 30;
                        mTvAverageTitleTrend.setText("30日均价");
                        mTvLowestTitleTrend.setText("30日最低");
                        mTvHighestTitleTrend.setText("30日最高");
                        loadTrend();
                        break;
                    case R.id.rb_month_fragment_price_analysis_child:
                        dayRange = 12;
                        mTvAverageTitleTrend.setText("12月均价");
                        mTvLowestTitleTrend.setText("12月最低");
                        mTvHighestTitleTrend.setText("12月最高");
                        loadTrend();
                        break;
                }
            }
        });
        mMap.setOnProvinceSelectedListener(new ChinaMapView.OnProvinceSelectedListener() {
            @Override
            public void onProvinceSelected(ChinaMapView.Area area, String region) {
                // Tapping a province only shows its area name and region text; it loads nothing.
                ToastUtil.showLong(context, area.name() + region);
            }
        });
    }


    /**
     * 准备图表数据
     */
    private void prepareChartData(List<PriceTrendBean.List1Bean> priceBeans) {
        // 清空之前的数据
        xAxisValues.clear();
        // All four lists are shared fields and are cleared so points from a previous range do not
        // remain.
        yAxisValues.clear();
        dateLabels.clear();
        priceValues.clear();

        // 收集x轴标签和价格
        for (int i = 0; i < priceBeans.size(); i++) {
            // Keeps at most dayRange entries from the response, in the response's order, e.g. the
            // first 7 of 10.
            if (i < dayRange) {
                PriceTrendBean.List1Bean priceBean = priceBeans.get(i);
                String dateStr = priceBean.getRq();
                // A blank or short date adds no label, but its price is still added below. In that
                // case dateLabels, and so xAxisValues, have fewer entries than pricePoints.
                if (!TextUtils.isEmpty(dateStr) && dateStr.length() >= 10) {
                    dateLabels.add(dateStr.substring(5));
                }
                // Each kept price becomes one point in buildPricePoints, at x equal to its
                // position.
                priceValues.add((float) priceBean.getPrice());
            }
        }

        // 创建x轴
        for (int i = 0; i < dateLabels.size(); i++) {
            // Label i sits at x = i, lining up with point i built in buildPricePoints.
            xAxisValues.add(new AxisValue(i).setLabel(dateLabels.get(i)));
        }

        //创建 y 轴的刻度，从最小值到最大值分成8段
        float interval = (maxValue - minValue) / 8;
        // Steps from minValue towards maxValue in eighths of the range. For 1.5..10.2 the step is
        // 1.0875, giving ticks 1.5, 2.6, 3.7 and so on. Float rounding in the repeated additions
        // can leave out the final tick at maxValue.
        for (float i = minValue; i <= maxValue; i += interval) {
            LogUtils.logDebug(String.format("y轴：%.1f", i), "PriceAnalysisChildFragment");
            yAxisValues.add(new AxisValue(i).setLabel(String.format("%.1f", i)));
        }
    }
}
