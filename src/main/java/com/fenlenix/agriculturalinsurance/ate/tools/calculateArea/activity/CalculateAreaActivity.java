/*
 * Lets the user outline a field on a satellite map by tapping points, then close the outline by
 * tapping the first marker to get its perimeter in metres and area in 亩. The result can be saved,
 * with a map screenshot, to the plot history database. The points list, markerMap and the
 * isMeasuring/isPolygonClosed flags carry the shared state: the start button enables measuring,
 * map taps append vertices, a tap on the first marker closes the ring, and clear or undo rebuild
 * the overlays after aMap.clear(). A one-shot location fix centres the camera. Each camera stop
 * runs a nearby POI search whose city name then scopes keyword searches typed into the search box.
 */
package com.fenlenix.agriculturalinsurance.ate.tools.calculateArea.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TextOptions;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.ate.tools.calculateArea.adapter.ItemRvLocationSearchAdapter;
import com.fenlenix.agriculturalinsurance.ate.tools.calculateArea.bean.LocationInfo;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.BitmapUtil;
import com.fenlenix.agriculturalinsurance.common.utils.KeyboardUtils;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.fenlenix.agriculturalinsurance.common.utils.PlotHistoryDb;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.DialogConfig;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.bean.CommonDialog;
import com.fenlenix.agriculturalinsurance.common.view.DividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 面积测量页面：在地图上打点，自动计算面积、周长
 */
public class CalculateAreaActivity extends BaseActivity implements AMap.OnMapClickListener, AMap.OnMarkerClickListener, AMap.OnMyLocationChangeListener {

    @BindView(R.id.iv_title_back_activity_calculate_area)
    ImageView mIvBack;
    @BindView(R.id.view_top_activity_calculate_area)
    View mViewTop;
    @BindView(R.id.tv_title_activity_calculate_area)
    TextView mTvTitle;
    @BindView(R.id.edt_search_activity_calculate_area)
    EditText mEdtSearch;
    @BindView(R.id.tv_cancel_activity_calculate_area)
    TextView mTvCancel;
    @BindView(R.id.tv_my_plot_activity_calculate_area)
    TextView mTvMyPlot;
    @BindView(R.id.map_activity_calculate_area)
    MapView mMap;
    @BindView(R.id.tv_start_activity_calculate_area)
    TextView mTvStart;
    @BindView(R.id.tv_clear_activity_calculate_area)
    TextView mTvClear;
    @BindView(R.id.iv_revote_activity_calculate_area)
    ImageView mIvRevote;
    @BindView(R.id.iv_location_activity_calculate_area)
    ImageView mIvLocation;
    @BindView(R.id.rv_search_result_activity_calculate_area)
    RecyclerView mRvSearchResult;
    @BindView(R.id.img_clear_edt_content_activity_calculate_area)
    ImageView mImgClearEdtContent;
    @BindView(R.id.refresh_search_activity_calculate_area)
    SmartRefreshLayout mRefreshSearch;
    @BindView(R.id.tv_info_activity_calculate_area)
    TextView mTvInfo;
    @BindView(R.id.tv_save_activity_calculate_area)
    TextView mTvSave;

    /**
     * Set in initViews and nulled in onDestroy; the listeners and dialogs below pass it to toasts,
     * POI searches and the permission checks.
     */
    private Context context;
    private AMap aMap;
    private Marker firstMarker = null;
    private UiSettings uiSettings;
    /**
     * Set true by the start, clear and undo buttons, and set false by the first map tap after the
     * ring has been closed; while false, map taps only show a toast.
     */
    private boolean isMeasuring = false; //是否进入测量模式
    /**
     * Set true only by onMarkerClick when the first marker is tapped; once true, addMarkerIfOpen
     * stops adding markers and the next map tap draws the polygon.
     */
    private boolean isPolygonClosed = false;//默认没有闭合
    /**
     * Keys are insertion indexes 0..n-1, because addMarker uses the current size as the next key;
     * the map is emptied whenever aMap.clear() removes the markers, so it always mirrors the
     * markers on screen.
     */
    private final Map<Integer, Marker> markerMap = new ConcurrentHashMap<>();
    /**
     * Vertices in tap order; used for the polyline, the edge labels, the area and the perimeter.
     * After a closing map tap it ends with a second copy of the first vertex.
     */
    ArrayList<LatLng> points = new ArrayList<>();
    private PoiSearch.Query nearbyQuery;
    private PoiSearch nearbyPoiSearch;
    private MyLocationStyle locationStyle;
    private AMapLocationClient locationClient;
    /**
     * Replaced as a whole on every nearby search result; it is not handed to the search adapter.
     */
    private List<LocationInfo> nearbyResults = new ArrayList<>();
    /**
     * The same list instance is passed to searchAdapter.setLocations, so clearing or appending
     * here changes what the adapter holds.
     */
    private List<LocationInfo> searchResults = new ArrayList<>();
    private ItemRvLocationSearchAdapter searchAdapter;
    private PoiSearch.Query keywordQuery;
    private PoiSearch keywordPoiSearch;
    /**
     * Current keyword-search page: reset to 1 by searchKeyword and incremented on each load-more;
     * the search callback reads it to choose between replacing and appending results.
     */
    private int pageNum;
    /**
     * Written by every nearby POI result (the city of the last POI in the page) and used as the
     * city filter of the next keyword search; for the four municipalities it holds the province
     * name.
     */
    private String cityName;

    /**
     * Marker that animateMarker bounces; it is skipped while null.
     */
    private Marker targetMarker;

    private CommonDialog saveDialog;
    /**
     * Bound when the save dialog's layout is inflated; read by the confirm button to get the plot
     * name.
     */
    private EditText plotNameEdit;

    /**
     * Area in 亩 from the last showMeasureResult call, read by the save dialog and stored as a
     * float.
     */
    private double area;
    /**
     * Perimeter in metres, reset and recomputed by showMeasureResult.
     */
    private float perimeter;
    /**
     * Cache file holding the last map screenshot; it is set just before the save dialog is shown,
     * and confirm stores its absolute path.
     */
    private File screenshotFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calculate_area;
    }

    @Override
    protected void prepare() {
        super.prepare();
        // White status bar with dark icons so the icons stay visible on the white title bar.
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarDarkMode(this,true,true);
    }

    @Override
    protected void initViews() {
        super.initViews();
        context = this;
        //设置标题栏
        //获取状态栏高度
        ViewGroup.LayoutParams layoutParams = mViewTop.getLayoutParams();
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        layoutParams.height = statusBarHeight;
        mViewTop.setLayoutParams(layoutParams);
        //初始化检索列表
        mRvSearchResult.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRvSearchResult.addItemDecoration(new DividerItemDecoration(context, 1));
        searchAdapter = new ItemRvLocationSearchAdapter(context);
        mRvSearchResult.setAdapter(searchAdapter);
        //列表项点击事件
        searchAdapter.setOnItemClickListener(new ItemRvLocationSearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mEdtSearch.setText("");
                mEdtSearch.clearFocus();
                KeyboardUtils.getInstance(context).clearFocusAndHide(mEdtSearch);
                //将地图移到目标的位置
                if (aMap != null && searchResults != null && searchResults.size() > position) {
                    LocationInfo locationInfo = searchResults.get(position);
                    LatLng latLng = new LatLng(locationInfo.getLatitude(), locationInfo.getLongitude());
                    // Zoom 18 is the same level the location callback uses, so both paths show the
                    // spot at the same scale.
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
                    //清空搜索结果
                    if (searchResults != null) {
                        searchResults.clear();
                    }
                    if (searchAdapter != null) {
                        searchAdapter.setLocations(searchResults, 0);
                    }
                }
            }
        });
        //设置refresh
        mRefreshSearch.setEnableRefresh(false);
        mRefreshSearch.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                pageNum++;
                if (keywordQuery != null) {
                    keywordQuery.setPageNum(pageNum);
                }
                // 使用更新后的 query 开始新的搜索（就是第 N 页）
                if (keywordPoiSearch != null) {
                    keywordPoiSearch.searchPOIAsyn();
                }
            }
        });
        //搜索相关设置
        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only an Enter key event starts a search; editor actions that arrive without a
                // KeyEvent return false, so the default editor handling continues.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    //获取输入框中的文本信息
                    String keyword = mEdtSearch.getText().toString().trim();
                    //根据关键字进行检索，并显示检索结果列表
                    searchKeyword(keyword);
                    return true;
                }
                return false;
            }
        });
        mEdtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //根据焦点进行显示，取消按钮的显示与隐藏
                mTvCancel.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                //焦点改变时，切换 搜索/附近 列表的显示隐藏
                mRefreshSearch.setVisibility(!hasFocus ? View.GONE : View.VISIBLE);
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
                //控制清空输入内容图标的现实与隐藏
                mImgClearEdtContent.setVisibility(s.toString().length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        //初始化高德地图
        initMap();
        //请求定位权限
        requestLocationPermission();
        //初始化保存对话框
        initSaveDialog();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //该方法是高德地图必须执行的方法，才能显示出地图
        mMap.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //该方法保存覆盖物\地图视图状态
        mMap.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        //暂停地图
        mMap.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map's resources; it pairs with mMap.onCreate in onCreate.
        mMap.onDestroy();
        context = null;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (!isMeasuring) {
            ToastUtil.showLong(context, "请点击开始测量");
            return;
        }
        //添加标记
        Log.e("TAG", "onMapClick:" + latLng);
        addMarkerIfOpen(latLng);
        if (isPolygonClosed) {
            //闭合后绘制多边形
            points.add(firstMarker.getPosition());
            drawPolygon(points);
        } else {
            points.add(latLng);
        }
        //连接标记\绘制线条
        drawPolyline();
        //显示最后一段的长度
        showLastSegmentLength();

        if (isPolygonClosed) {
            isMeasuring = false;
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // 点击第一个标记时闭合多边形
        if (markerMap.containsValue(marker)) {
            LatLng markerPos = marker.getPosition();
            LatLng firstMarkerPos = firstMarker.getPosition();

            if (markerPos.latitude == firstMarkerPos.latitude && markerPos.longitude == firstMarkerPos.longitude) {
                isPolygonClosed = true;
                //显示测量结果
                showMeasureResult();
            }
        }
        // Returning false leaves the event to the map's default marker handling instead of
        // consuming it.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean granted = ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            granted = ContextCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }

        if (granted) {
            startLocation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMap.onResume();
    }

    @OnClick({R.id.tv_start_activity_calculate_area, R.id.tv_save_activity_calculate_area, R.id.tv_my_plot_activity_calculate_area,
            R.id.iv_location_activity_calculate_area, R.id.tv_clear_activity_calculate_area, R.id.iv_revote_activity_calculate_area,
            R.id.tv_cancel_activity_calculate_area, R.id.img_clear_edt_content_activity_calculate_area,
            R.id.iv_title_back_activity_calculate_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back_activity_calculate_area:
                //返回上一页
                finish();
                break;
            case R.id.img_clear_edt_content_activity_calculate_area:
                //清空输入框文本
                mEdtSearch.setText("");
                break;
            case R.id.tv_cancel_activity_calculate_area:
                //清空输入框文本
                mEdtSearch.setText("");
                //取消输入框的焦点
                mEdtSearch.clearFocus();
                break;
            case R.id.tv_my_plot_activity_calculate_area:
                //我的地块
                startActivity(new Intent(context, MyPlotActivity.class));
                break;
            // Enters measuring mode and swaps the start button for the clear, undo and locate
            // controls.
            case R.id.tv_start_activity_calculate_area:
                isMeasuring = true;
                mTvClear.setVisibility(View.VISIBLE);
                mTvStart.setVisibility(View.GONE);
                mIvRevote.setVisibility(View.VISIBLE);
                mIvLocation.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_location_activity_calculate_area:
                if (locationClient != null) {
                    // Reuses the existing client for a new one-shot fix; a client exists only
                    // after startLocation has run.
                    locationClient.startLocation();
                } else {
                    startLocation();
                }
                break;
            case R.id.tv_clear_activity_calculate_area:
                // Runs only when something has been drawn; it wipes all overlays and points but
                // leaves measuring on, so the user can start a new outline at once.
                if (markerMap.size() > 0 && points.size() > 0){
                    isMeasuring = true;
                    isPolygonClosed = false;
                    aMap.clear(); // 清除所有覆盖物（标记和线条）
                    markerMap.clear(); // 清空Marker映射表
                    points.clear(); // 清空坐标点列表
                    //隐藏结果显示
                    mTvInfo.setVisibility(View.GONE);
                    mTvInfo.setText("");
                    mTvSave.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.iv_revote_activity_calculate_area:
                // Undo: everything is removed and redrawn from the shortened list, because single
                // overlays are not tracked. If the ring had been closed by a map tap, the removed
                // point is the repeated first vertex, which reopens the outline.
                if (markerMap.size() > 0 && points.size() > 0) {
                    // 允许继续添加标记，重置闭合状态
                    isMeasuring = true;
                    isPolygonClosed = false;
                    aMap.clear();
                    markerMap.clear();
                    // 移除最后一个点（撤销功能）
                    points.remove(points.size() - 1);
                    // 重新绘制未闭合的标记和线条
                    for (int i = 0; i < points.size(); i++) {
                        // addMarker sees an empty markerMap on the first iteration, so firstMarker
                        // is reassigned to the rebuilt first vertex.
                        addMarker(points.get(i));
                    }
                    drawPolyline();
                    // 重新显示各边长度
                    showSegmentLengths();
                    // 重置结果显示
                    mTvInfo.setVisibility(View.GONE);
                    mTvInfo.setText("");
                    mTvSave.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.tv_save_activity_calculate_area:
                if (aMap != null) {
                    // 异步截取地图视图（避免阻塞主线程）
                    aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                        @Override
                        public void onMapScreenShot(Bitmap bitmap) {
                            // 保存截图到文件
                            screenshotFile = BitmapUtil.saveToCacheFile(bitmap);
                            // 弹出对话框
                            saveDialog.show();
                        }

                        @Override
                        public void onMapScreenShot(Bitmap bitmap, int i) {

                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onMyLocationChange(Location location) {

    }

    private AMap.OnCameraChangeListener cameraListener = new AMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {

        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            //地图移动停止后获取附近的建筑物名称
            // 初始化POI查询参数
            nearbyQuery = new PoiSearch.Query("","","");
            nearbyQuery.setPageSize(10); // 设置每页结果数量
            nearbyQuery.setPageNum(1);   // 第一页
            nearbyPoiSearch = new PoiSearch(context, nearbyQuery);
            // 设置搜索半径
            nearbyPoiSearch.setBound(new PoiSearch.SearchBound(
                    new LatLonPoint(
                            cameraPosition.target.latitude,
                            cameraPosition.target.longitude
                    ),
                    10000 // 搜索半径（单位：米）
            ));
            nearbyPoiSearch.setOnPoiSearchListener(nearbySearchListener);
            // 发起异步搜索
            nearbyPoiSearch.searchPOIAsyn();
        }
    };
    private PoiSearch.OnPoiSearchListener nearbySearchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult poiResult, int i) {
            //获取获取到的poi
            if (poiResult == null || poiResult.getPois() == null) {
                return;
            }
            ArrayList<PoiItem> pois = poiResult.getPois();
            List<LocationInfo> tmpList = new ArrayList<>();
            for (PoiItem poiItem : pois){
                String adName = poiItem.getSnippet();
                LocationInfo locationInfo = new LocationInfo();
                locationInfo.setLocationName(poiItem.getTitle());
                String pname = poiItem.getProvinceName();
                String cname = poiItem.getCityName();
                String aname = poiItem.getAdName();
                locationInfo.setProvinceName(pname);
                locationInfo.setCountyName(aname);
                locationInfo.setStreetName(adName);
                //由于直辖市的pname与cname是相同的，所以此处对直辖市单独处理
                if ("北京市".equals(pname) || "天津市".equals(pname) || "上海市".equals(pname) || "重庆市".equals(pname)) {
                    locationInfo.setCityName("市辖区");
                    cityName = pname;
                } else {
                    cityName = cname;
                    locationInfo.setCityName(cname);
                }
                Log.d("haha","poi"+adName);
                tmpList.add(locationInfo);
            }
            // Ends any running load-more animation on the shared refresh layout, even though this
            // result came from the nearby search.
            if (mRefreshSearch != null) {
                mRefreshSearch.finishLoadMore();
            }
            //存放获取到的附近位置信息
            if (nearbyResults != null){
                nearbyResults.clear();
            }
            if (nearbyResults != null){
                nearbyResults.addAll(tmpList);
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }
    };
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            //判空处理
            if (location != null){
                // An error code of 0 marks a successful fix; any other code is logged with the
                // SDK's error text and leaves the camera where it is.
                if (location != null && location.getErrorCode() == 0) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    ///移动到当前位置
                    LatLng loc = new LatLng(latitude,longitude);
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(loc,18));
                    //更新搜索适配器中的当前位置
                    if (searchAdapter != null) {
                        // The adapter receives the fix, presumably for its own use with the
                        // keyword results, which carry a distance and coordinates.
                        searchAdapter.setCurrentLocation(latitude, longitude);
                    }
                } else {
                    // 定位失败，进行相应处理（如提示用户等）
                    Log.e("AmapErr", "定位失败," + location.getErrorCode() + ": " + location.getErrorInfo());
                }
            }
        }
    };

    private void showMeasureResult() {
        // Perimeter is the sum of consecutive edges plus the closing edge from the last vertex
        // back to the first. Corners of a 100 m square give 300 + 100 = 400 m. It runs from
        // onMarkerClick before a closing map tap has appended the repeated vertex.
        perimeter = 0;
        double centerX = 0;
        double centerY = 0;
        // 1. 计算多边形中心坐标（用于放置文本）
        for (int i = 0; i < points.size(); i++) {
            LatLng point = points.get(i);
            centerX += point.latitude;
            centerY += point.longitude;
            //累加每条边的长度和
            if (i > 0){
                perimeter += AMapUtils.calculateLineDistance(points.get(i-1),points.get(i));
            }
            //加上最后一条边的距离
            if (i == points.size() - 1){
                perimeter += AMapUtils.calculateLineDistance(points.get(points.size() - 1),points.get(0));
            }
        }
        centerX /= points.size();
        centerY /= points.size();
        // 2. 在多边形中心显示面积
        aMap.addText(new TextOptions()
                        .position(new LatLng(centerX, centerY))
                        .backgroundColor(0)
                        .fontSize(40)
                        .fontColor(Color.WHITE)
                        .visible(true)
                        .text(String.format("%.2f亩", AMapUtils.calculateArea(points) / 666.6666667))
        );

        // AMapUtils.calculateArea returns square metres; dividing by 666.6666667 gives the figure
        // shown in 亩, so 6666.67 m² shows as 10.00亩.
        area = AMapUtils.calculateArea(points) / 666.6666667;
        mTvInfo.setText(String.format("周长：%.2f米\n面积：%.2f亩", perimeter, area));
        //显示保存按钮、中间记录
        mTvInfo.setVisibility(View.VISIBLE);
        mTvSave.setVisibility(View.VISIBLE);
    }

    private void showSegmentLengths() {
        // Labels every consecutive edge at its midpoint (n points give n−1 labels, with no closing
        // edge); undo needs this because aMap.clear() removed all earlier labels.
        for (int i = 1; i < points.size(); i++) {
            // 计算当前边的中点坐标
            double midX = (points.get(i).latitude + points.get(i-1).latitude) / 2;
            double midY = (points.get(i).longitude + points.get(i-1).longitude) / 2;

            // 计算边长
            float length = AMapUtils.calculateLineDistance(points.get(i-1), points.get(i));

            // 在边的中点显示边长
            aMap.addText(new TextOptions()
                    .fontSize(30)
                    .visible(true)
                    .fontColor(Color.WHITE)
                    .backgroundColor(0)
                    .position(new LatLng(midX, midY))
                    .text(String.format("%.2f米", length))
            );
        }
    }

    // 连接标记点
    private void drawPolyline() {
        // Draws the open path through all points in order; with fewer than two points no visible
        // line appears.
        PolylineOptions polylineOptions = new PolylineOptions()
                .addAll(points)
                .width(10)
                .setDottedLine(false)
                .color(Color.GREEN);

        aMap.addPolyline(polylineOptions);
    }

    // 显示最后一段的长度
    private void showLastSegmentLength() {
        // Only the newest edge gets a label, because the labels of earlier edges are still on the
        // map; with a single point there is no edge.
        int size = points.size();
        if (size > 1) {
            // 计算最后一段的中点坐标
            double midX = (points.get(size - 1).latitude + points.get(size - 2).latitude) / 2;
            double midY = (points.get(size - 1).longitude + points.get(size - 2).longitude) / 2;

            // 计算最后一段的长度
            float length = AMapUtils.calculateLineDistance(points.get(size - 2), points.get(size - 1));

            // 在最后一段的中点显示长度
            aMap.addText(new TextOptions()
                    .fontSize(30)
                    .visible(true)
                    .fontColor(Color.WHITE)
                    .backgroundColor(0)
                    .position(new LatLng(midX, midY))
                    .text(String.format("%.2f米", length))
            );
        }
    }

    private void requestLocationPermission() {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
        } else {
            permissions = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both permissions must already be granted to skip the request; otherwise the system
            // dialog is shown and onRequestPermissionsResult takes over.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                startLocation();  // 如果已经授权，则直接开始定位
            } else {
                // 请求权限
                ActivityCompat.requestPermissions(this, permissions, 1111);
            }
        } else {
            // 对于低于6.0的设备，直接开始定位，因为在安装时已经获取权限
            startLocation();
        }
    }

    private void initMap() {
        // The map handle and listeners are set only once; setMapListeners also creates
        // locationStyle, which the styling below needs to be non-null.
        if (aMap == null) {
            aMap = mMap.getMap();
            uiSettings = aMap.getUiSettings();
            setMapListeners();
        }
        uiSettings.setZoomPosition(2);
        uiSettings.setScaleControlsEnabled(true);
        //显示缩放按钮
        uiSettings.setZoomControlsEnabled(true);
        uiSettings.setZoomPosition(1);
        //指南针隐藏
        uiSettings.setCompassEnabled(false);
        //隐藏默认的定位按钮
        uiSettings.setMyLocationButtonEnabled(false);

        // Enables the map's own location layer, styled through locationStyle; the camera is moved
        // separately by the location client callback.
        aMap.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle = locationStyle.myLocationType(5);
        aMap.setMyLocationStyle(myLocationStyle);
        // Once the map has loaded, the camera target is projected to screen coordinates.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                getScreenCenter();
            }
        });
        aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
    }


    /**
     * 请求定位
     */
    private void startLocation() {
        // A new client is built on every call, with high-accuracy mode and a one-shot fix;
        // setOnceLocationLatest asks for the most recent fix instead of the first one.
        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 设置定位回调监听
        locationClient.setLocationListener(locationListener);
        //设置高精度定位模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置发起定位请求的时间间隔
        option.setInterval(2000);
        option.setOnceLocationLatest(true);
        option.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(option);
        //启动定位请求
        locationClient.startLocation();
    }

    private void getScreenCenter() {
        LatLng latLng = aMap.getCameraPosition().target;
        aMap.getProjection().toScreenLocation(latLng);
    }

    private void setMapListeners() {
        //地图点击事件监听
        aMap.setOnMapClickListener(this);
        //标记点击事件监听
        aMap.setOnMarkerClickListener(this);
        //定位蓝点样式及位置变化监听
        locationStyle = new MyLocationStyle();
        aMap.setMyLocationStyle(locationStyle);
        aMap.setOnMyLocationChangeListener(this);
        //地图相机移动监听（地图移动时获取附近位置信息）
        aMap.setOnCameraChangeListener(cameraListener);
    }

    private void initSaveDialog() {
        // The dialog takes 80% of the screen width and is built once; its buttons are wired when
        // its layout is inflated.
        saveDialog = new CommonDialog.Builder()
                .setContentView(R.layout.dialog_save_plot)
                .setWidth((int) (com.dmcbig.mediapicker.utils.ScreenUtils.getScreenWidth(context)*0.8))
                .setChildView(new DialogConfig.ViewInflatedListener() {
                    @Override
                    public void onViewInflated(View view) {
                        //初始化布局的控件
                        plotNameEdit = view.findViewById(R.id.tv_content_dialog_save_plot);
                        TextView cancelTv = view.findViewById(R.id.tv_cancel_dialog_save_plot);
                        TextView confirmTv = view.findViewById(R.id.tv_confirm_dialog_save_plot);
                        cancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                saveDialog.dismiss();
                            }
                        });
                        confirmTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Depends on the screenshot callback having set screenshotFile
                                // before the dialog was shown.
                                String savePath = screenshotFile.getAbsolutePath();
                                // 获取输入的地块名称
                                String plotName = plotNameEdit.getText().toString().trim();
                                // 获取面积和周长（数值类型）
                                float area = (float) CalculateAreaActivity.this.area;
                                float perimeter = CalculateAreaActivity.this.perimeter;
                                // The timestamp is formatted to minute precision and stored as
                                // text with the plot.
                                String formattedTime = DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
                                // 保存数据到数据库
                                long result = PlotHistoryDb.getInstance().insertPlot(savePath, plotName, area, perimeter,formattedTime);
                                // The insert call's return value is taken as success only when
                                // greater than 0; the dialog closes either way.
                                if (result > 0) {
                                    ToastUtil.showLong(context, "保存成功");
                                } else {
                                    ToastUtil.showLong(context, "保存失败");
                                }
                                saveDialog.dismiss();
                            }
                        });
                    }
                })
                .build(context);
    }

    /**
     * 开始进行poi搜索
     */
    private void searchKeyword(String keyword) {
        // Shows the refresh indicator, which the callback stops with finishRefresh when page 1
        // arrives.
        if (mRefreshSearch != null) {
            mRefreshSearch.autoRefresh();
        }
        // A new keyword search always starts from the first page.
        pageNum = 1;
        // The keyword is searched with no type filter and limited to the city last reported by the
        // nearby search.
        keywordQuery = new PoiSearch.Query(keyword, "", cityName);
        keywordQuery.setPageSize(10);
        keywordQuery.setPageNum(pageNum);
        keywordPoiSearch = new PoiSearch(this, keywordQuery);
        keywordPoiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                //获取获取到的poi
                if (poiResult == null || poiResult.getPois() == null) {
                    if (mRefreshSearch != null) {
                        mRefreshSearch.finishRefresh(0);
                        mRefreshSearch.finishLoadMore();
                    }
                    return;
                }
                ArrayList<PoiItem> pois = poiResult.getPois();
                List<LocationInfo> tmpList = new ArrayList<>();
                for (PoiItem poiItem : pois) {
                    String adName = poiItem.getSnippet();
                    LocationInfo locationInfo = new LocationInfo();
                    locationInfo.setLocationName(poiItem.getTitle());
                    String pname = poiItem.getProvinceName();
                    String cname = poiItem.getCityName();
                    String aname = poiItem.getAdName();
                    locationInfo.setProvinceName(pname);
                    locationInfo.setCountyName(aname);
                    locationInfo.setStreetName(adName);
                    locationInfo.setDistance(poiItem.getDistance());
                    locationInfo.setLatitude(poiItem.getLatLonPoint().getLatitude());
                    locationInfo.setLongitude(poiItem.getLatLonPoint().getLongitude());
                    //由于直辖市的pname与cname是相同的，所以此处对直辖市单独处理
                    if ("北京市".equals(pname) || "天津市".equals(pname) || "上海市".equals(pname) || "重庆市".equals(pname)) {
                        locationInfo.setCityName("市辖区");
                    } else {
                        locationInfo.setCityName(cname);
                    }
                    Log.d("haha", "poi" + adName);
                    tmpList.add(locationInfo);
                }
                if (mRefreshSearch != null) {
                    //如果是新的搜索则将后续的显示清空
                    if (pageNum == 1) {
                        mRefreshSearch.finishRefresh(0);
                    }
                    mRefreshSearch.finishLoadMore();
                }
                //存放获取到的搜索结果
                if (pageNum == 1 && searchResults != null) {
                    searchResults.clear();
                }
                if (searchResults != null) {
                    searchResults.addAll(tmpList);
                }
                //更新视图
                if (searchAdapter != null) {
                    // The second argument is where the new rows begin: 20 results after page 2
                    // added 10 give 10, and page 1 gives 0.
                    searchAdapter.setLocations(searchResults, pageNum == 0 ? 0 : searchResults.size() - tmpList.size());
                }
                // The toast is shown only when the whole list is empty, so a later empty page does
                // not trigger it once results exist.
                if (searchResults == null || searchResults.size() == 0) {
                    Toast.makeText(context, "没有搜索到该地点", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        keywordPoiSearch.searchPOIAsyn();
    }

    // 绘制多边形
    private void drawPolygon(List<LatLng> points) {
        // The ring is built from the full points list, which by then ends with the repeated first
        // vertex.
        PolygonOptions polygonOptions = new PolygonOptions();
        for (LatLng point : points) {
            polygonOptions.add(point);
            double latitude = point.latitude;
            double longitude = point.longitude;
        }
        polygonOptions.strokeWidth(15).strokeColor(Color.argb(50, 1, 1, 1)).fillColor(Color.argb(1, 255, 1, 1));
        polygonOptions.strokeWidth(5).strokeColor(Color.argb(50, 1, 1, 1)).fillColor(Color.argb(50, 1, 1, 1));
        aMap.addPolygon(polygonOptions);
    }

    // 添加标记
    private void addMarker(LatLng point) {
        // Each marker gets the same icon; firstMarker is the one added while markerMap was empty.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(point);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_launcher_background));
        Marker marker = aMap.addMarker(markerOptions);
        if (markerMap.size() == 0) {
            // 保存第一个标记点
            firstMarker = marker;
        }
        // 将每个标记保存到列表中
        markerMap.put(markerMap.size(), marker);
    }

    /**
     * Bounces targetMarker over 600 ms. The translate target is the point 125 dp above the marker
     * on screen. The interpolator rises from 0 to 0.5 and falls back to 0 (input 0 gives 0, 0.5
     * gives 0.5, 1 gives 0.5 − √0.25 = 0), so the marker lifts about halfway toward that point and
     * returns.
     */
    public void animateMarker() {
        final long duration = 600;
        if (targetMarker != null) {
            final LatLng target = targetMarker.getPosition();
            Point startPoint = aMap.getProjection().toScreenLocation(target);
            startPoint.y -= SmartUtil.dp2px(125.0F);
            LatLng startLatLng = aMap.getProjection().fromScreenLocation(startPoint);
            TranslateAnimation mapMoveAnim = new TranslateAnimation(startLatLng);
            mapMoveAnim.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    if(input <= 0.5) {
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f)*(1.5f - input)));
                    }
                }
            });
            mapMoveAnim.setDuration(duration);// 动画时间
            targetMarker.setAnimation(mapMoveAnim);
            targetMarker.startAnimation();

        }
    }

    private void addMarkerIfOpen(LatLng point) {
        // Once the ring is closed, taps add no new markers, so markerMap still holds only the
        // outline's vertices.
        if (isPolygonClosed) {
            return;
        }
        addMarker(point);
    }


}
