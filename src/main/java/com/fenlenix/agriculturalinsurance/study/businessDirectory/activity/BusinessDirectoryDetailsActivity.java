/*
 * Shows the details of one business directory entry: it reads an int "id" extra, requests that
 * entry from the server, fills the text views, loads a picture and a share code image with Glide,
 * and marks the location on an AMap map. initViews stores the context, reads the id, then calls
 * loadDetails and initMap. The server response arrives asynchronously. It either moves the camera
 * to the returned coordinates or, when either coordinate is zero, starts a paged keyword POI
 * search for the business name. businessName and address are written by the response handler and
 * read by the info window adapter, and onDestroy nulls context so that late callbacks stop before
 * touching views.
 */
package com.fenlenix.agriculturalinsurance.study.businessDirectory.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.study.businessDirectory.bean.BdDetailsBean;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;
import okhttp3.Call;

/**
 * Every activity lifecycle callback below is also forwarded to mMap, because the MapView depends
 * on those calls to manage its own state.
 */
public class BusinessDirectoryDetailsActivity extends BaseActivity {
    // 绑定控件
    @BindView(R.id.title_view_activity_business_directory_details)
    CustomTitleBar mTitleView;
    @BindView(R.id.tv_name_activity_business_directory_details)
    TextView mTvName;
    @BindView(R.id.tv_leader_activity_business_directory_details)
    TextView mTvLeader;
    @BindView(R.id.tv_phone_activity_business_directory_details)
    TextView mTvPhone;
    @BindView(R.id.tv_territory_activity_business_directory_details)
    TextView mTvTerritory;
    @BindView(R.id.tv_territory_grade_activity_business_directory_details)
    TextView mTvTerritoryGrade;
    @BindView(R.id.tv_address_activity_business_directory_details)
    TextView mTvAddress;
    @BindView(R.id.tv_main_industry_activity_business_directory_details)
    TextView mTvMainIndustry;
    @BindView(R.id.iv_activity_business_directory_details)
    ImageView mIv;
    @BindView(R.id.map_activity_business_directory_details)
    MapView mMap;
    @BindView(R.id.tv_brief_activity_business_directory_details)
    TextView mTvBrief;
    @BindView(R.id.iv_code_activity_business_directory_details)
    ImageView mIvCode;
    @BindView(R.id.tv_share_code_activity_business_directory_details)
    TextView mTvShareCode;

    // 成员变量
    private Context context;
    /**
     * Taken from the "id" extra, so it stays 0 when the extra or the intent is missing.
     */
    private int businessId; // 企业id
    private String businessName; // 企业名称
    private String address; // 企业地址（InfoWindow 显示使用）
    /**
     * Starts at 1 and is incremented each time a result page has no exact title match. It is never
     * reset, so every recursive searchPoi call requests the next page.
     */
    private int pageNum = 1; // PoiSearch 当前查询页数

    // 地图
    private AMap map;
    /**
     * Holds the marker most recently placed by addMarker, and each call overwrites it.
     */
    private Marker locationMarker;
    private PoiSearch poiSearch;
    /**
     * poiSearch and poiQuery are replaced with new objects on every searchPoi call.
     */
    private PoiSearch.Query poiQuery;

    /**
     * 加载企业详情
     */
    private void loadDetails() {
        // The callback runs after the request finishes, which may be after the screen is gone, so
        // onResponse checks context first.
        ServerApi.getQynbDetails(businessId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("BusinessDirectoryDetail", e.toString());
                ToastUtil.showLong(context, "网络错误，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                // context is null only after onDestroy, so the bound views must not be touched
                // from this point on.
                if (context == null) {
                    return;
                }
                BdDetailsBean bdDetailsBean = JsonUtil.fromJson(response, BdDetailsBean.class);
                // A null result from parsing the response is treated as "no data".
                if (bdDetailsBean == null) {
                    ToastUtil.showLong(context, "暂无数据");
                    return;
                }
                BdDetailsBean.ResultBean resultBean = bdDetailsBean.getResult();
                // A status other than 200, or a missing result, shows the server's own message
                // instead of filling the views.
                if (bdDetailsBean.getStatus() != 200 || resultBean == null) {
                    ToastUtil.showLong(context, bdDetailsBean.getMessage());
                    return;
                }
                // 加载图片 iv
                if (AndroidLifecycleUtils.canLoadImage(context)) {
                    String pic = resultBean.getPic();
                    // Relative paths get MEDIA_BASE_URL as a prefix, while a full URL or an empty
                    // value is passed on unchanged.
                    if (!TextUtils.isEmpty(pic) && !pic.startsWith("http")) {
                        pic = ApiConfig.MEDIA_BASE_URL + pic;
                    }
                    Glide.with(context)
                            .load(pic)
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.zhanweitu_nongyezixun))
                            .into(mIv);
                }
                // 单位名称 tv_name
                if (mTvName != null) {
                    // businessName is set before the location branch below because searchPoi and
                    // the info window both read it. If mTvName is null, the name stays unset and
                    // no search runs.
                    businessName = resultBean.getName();
                    mTvName.setText(businessName);
                }
                // 有经纬度时直接移动镜头，否则按名称搜索 POI
                if (resultBean.getLatitude() != 0 && resultBean.getLongitude() != 0) {
                    moveCameraTo(resultBean.getLatitude(), resultBean.getLongitude());
                } else {
                    if (!TextUtils.isEmpty(businessName)) {
                        searchPoi(businessName);
                    }
                }
                // 联系人 tv_leader
                if (mTvLeader != null) {
                    mTvLeader.setText(resultBean.getLinkman());
                }
                // 联系电话 tv_phone
                if (mTvPhone != null) {
                    mTvPhone.setText(resultBean.getPhone());
                }
                // 区域 tv_territory
                if (mTvTerritory != null) {
                    mTvTerritory.setText(resultBean.getArea());
                }
                // 行政等级 tv_territory_grade
                if (mTvTerritoryGrade != null) {
                    mTvTerritoryGrade.setText(resultBean.getLevel());
                }
                // 单位地址 tv_address
                if (mTvAddress != null) {
                    // Stored for fillInfoWindow, which reads the field whenever the marker's info
                    // window is inflated.
                    address = resultBean.getAddress();
                    mTvAddress.setText(address);
                }
                // 主营行业 tv_main_industry
                if (mTvMainIndustry != null) {
                    mTvMainIndustry.setText(resultBean.getIndustry());
                }
                // 单位简述 tv_brief
                if (mTvBrief != null) {
                    String content = resultBean.getContent();
                    if (!TextUtils.isEmpty(content)) {
                        mTvBrief.setText(content);
                    } else {
                        mTvBrief.setText("");
                    }
                }
                // 分享二维码 iv_code
                if (mIvCode != null) {
                    // The share image and its label are shown or hidden together. They are hidden
                    // when the code is empty or the load fails, and shown once the image is ready.
                    String code = resultBean.getCode();
                    if (!TextUtils.isEmpty(code)) {
                        if (!code.startsWith("http")) {
                            code = ApiConfig.MEDIA_BASE_URL + code;
                        }
                        Glide.with(context)
                                .load(code)
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        if (mIvCode != null) {
                                            mIvCode.setVisibility(View.GONE);
                                        }
                                        if (mTvShareCode != null) {
                                            mTvShareCode.setVisibility(View.GONE);
                                        }
                                        // Returning false leaves Glide's normal failure handling
                                        // for the target in place.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        if (mIvCode != null) {
                                            mIvCode.setVisibility(View.VISIBLE);
                                        }
                                        if (mTvShareCode != null) {
                                            mTvShareCode.setVisibility(View.VISIBLE);
                                        }
                                        // Returning false lets Glide set the drawable on mIvCode
                                        // as usual.
                                        return false;
                                    }
                                })
                                .into(mIvCode);
                    } else {
                        if (mIvCode != null) {
                            mIvCode.setVisibility(View.GONE);
                        }
                        if (mTvShareCode != null) {
                            mTvShareCode.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_directory_details;
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // The null check makes sure the AMap is fetched and configured only once. The camera code
        // checks map for null before using it.
        if (map == null) {
            map = mMap.getMap();
            map.getUiSettings().setZoomControlsEnabled(false);
            map.setMapType(AMap.MAP_TYPE_NORMAL);// 矢量地图模式
        }
    }

    @Override
    protected void prepare() {
        super.prepare();
        // 设置statusbar
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarDarkMode(this, true, false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMap must already be bound at this point, since it is dereferenced right after
        // super.onCreate.
        mMap.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMap.onDestroy();
        // Clearing context here makes loadDetails' callback and the info window adapter skip their
        // work after destruction.
        context = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        mMap.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMap.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mMap.onSaveInstanceState(bundle);
    }

    @Override
    protected void initViews() {
        super.initViews();
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            businessId = intent.getIntExtra("id", 0);
        }
        // titleView
        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 加载详情
        loadDetails();
        // 加载地图
        initMap();
    }

    /**
     * 填充 InfoWindow
     */
    private void fillInfoWindow(Marker marker, View view) {
        // TextView 名称 tv_name
        TextView tvName = view.findViewById(R.id.tv_name_layout_map_infowindow);
        // TextView 地址 tv_address
        TextView tvAddress = view.findViewById(R.id.tv_address_layout_map_infowindow);
        // The marker argument is not used, so the window always shows the current businessName and
        // address fields.
        tvName.setText(businessName);
        tvAddress.setText(address);

    }

    /**
     * 按关键字搜索 POI，逐页查找与企业名称完全一致的结果
     *
     * @param address 搜索关键字
     */
    private void searchPoi(String address) {
        // 关键字查询
        poiQuery = new PoiSearch.Query(address, "", "");
        // 搜索页面大小
        poiQuery.setPageSize(100);
        // 设置起始页为第几页
        poiQuery.setPageNum(pageNum);

        poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                ArrayList<PoiItem> pois = poiResult != null ? poiResult.getPois() : null;
                Logger.t("BusinessDirectoryDetailsActivity").d(String.valueOf(pois));
                // An empty or null page ends the search, which is the only way the recursive
                // paging stops when no title ever matches.
                if (pois == null || pois.size() == 0) {
                    return;
                }
                //循环判断返回值，找出标题与企业名称一致的项
                PoiItem exactPoiItem = null;
                for (PoiItem poiItem : pois) {
                    // A match requires exact, case-sensitive equality between the POI title and
                    // the business name.
                    if (businessName.equals(poiItem.getTitle())) {
                        exactPoiItem = poiItem;
                        break;
                    }
                }

                if (exactPoiItem == null) {
                    // For example, if page 1 has 100 results and none matches, pageNum becomes 2
                    // and the same keyword is searched again.
                    pageNum++;
                    searchPoi(businessName);
                    return;
                }
                double lat = exactPoiItem.getLatLonPoint().getLatitude();
                double lon = exactPoiItem.getLatLonPoint().getLongitude();

                LatLng latLng = new LatLng(lat, lon);
                // The camera centre is shifted 0.01 degrees north of the point, so at zoom 13 the
                // marker appears below the middle of the view.
                LatLng center = new LatLng(lat + 0.01, lon);
                if (map != null) {

                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 13));
                    addMarker(latLng);
                }

            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rCode) {

            }
        });
        // This call is asynchronous, and results are delivered to onPoiSearched.
        poiSearch.searchPOIAsyn();

    }

    /**
     * 移动镜头
     */
    private void moveCameraTo(double lat, double lon) {

        LatLng latLng = new LatLng(lat, lon);
        // This uses the same 0.01-degree northward offset and zoom 13 as the POI path, so both
        // routes frame the marker the same way.
        LatLng center = new LatLng(lat + 0.01, lon);
        if (map != null) {

            map.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 13));
            addMarker(latLng);
        }

    }

    /**
     * 地图添加 Marker
     */
    private void addMarker(LatLng latLng) {
        // 添加 marker
        MarkerOptions markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_icon))
                .position(latLng)
                .draggable(true);
        // map must be non-null here, and both callers check this before calling addMarker.
        locationMarker = map.addMarker(markerOption);
        // 设置 infowindow 适配器
        map.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // 获取infowindow覆盖物view
                View view;
                if (context != null) {
                    view = LayoutInflater.from(context).inflate(R.layout.layout_map_infowindow, null);
                    fillInfoWindow(marker, view);
                } else {
                    // When context is null, null is returned instead of an inflated view.
                    view = null;
                }
                return view;
            }

            @Override
            public View getInfoContents(Marker marker) {
                // Returning null here because getInfoWindow supplies the whole window view.
                return null;
            }
        });
        // 显示 infowindow
        locationMarker.showInfoWindow();
    }

}
