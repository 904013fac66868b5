/*
 * Background service that receives a location about once a minute and turns consecutive locations
 * into a track. Each location adds its straight-line distance from the previous one to a running
 * total. It joins the previous point when the address string is unchanged, and the whole list is
 * saved as JSON after every location. When an account id is stored, the location is also uploaded
 * with the running distance, and isBegin marks only the first upload of this service instance.
 */
package com.fenlenix.agriculturalinsurance.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.LocationUtils;
import com.fenlenix.agriculturalinsurance.common.utils.LogUtils;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.home.log.bean.GuiJiPointBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 轨迹记录：登录后持续定位，把经过的地点记为当天的轨迹（存于 GUIJI_JSON）并逐点上传
 */
public class LocationLineService extends Service implements AMapLocationListener {

    private static final String TAG = "LocationLineService";
    /**
     * 两次定位的间隔
     */
    private static final long INTERVAL = 60 * 1000;

    private AMapLocationClient locationClient;
    /**
     * Grows for the service's lifetime; each element holds one address and the locations taken
     * there.
     */
    private final List<GuiJiPointBean> points = new ArrayList<>();
    private LatLng lastLatLng;
    /**
     * 本次轨迹累计的距离，单位米
     */
    private double distance;
    /**
     * Stays true until the first upload is sent; a location skipped because there is no account id
     * leaves it true.
     */
    private boolean isBegin = true;

    @Override
    public void onCreate() {
        super.onCreate();
        AMapLocationClientOption option = LocationUtils.createLocationOption();
        option.setOnceLocation(false);
        option.setInterval(INTERVAL);
        locationClient = new AMapLocationClient(this);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; onCreate then
        // starts again with empty points and zero distance.
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null || location.getErrorCode() != 0) {
            return;
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // The first location has no predecessor and adds nothing. For example, locations 100 m and
        // then 50 m apart bring distance to 150.
        if (lastLatLng != null) {
            distance += AMapUtils.calculateLineDistance(lastLatLng, latLng);
        }
        lastLatLng = latLng;

        GuiJiPointBean.LocationBean locationBean = new GuiJiPointBean.LocationBean();
        locationBean.setLatitude(location.getLatitude());
        locationBean.setLongitude(location.getLongitude());
        locationBean.setCreatDate(location.getTime());
        List<GuiJiPointBean.LocationBean> fixes = new ArrayList<>();
        fixes.add(locationBean);
        GuiJiPointBean point = new GuiJiPointBean();
        point.setAddress(location.getAddress());
        point.setStreet(location.getStreet());
        point.setLocation(fixes);
        // 仍在上一个地点时只记下这次定位
        GuiJiPointBean last = points.isEmpty() ? null : points.get(points.size() - 1);
        // Only the address string is compared, so the same place reported with a different or null
        // address starts a new point.
        if (last != null && last.getAddress() != null && last.getAddress().equals(location.getAddress())) {
            last.getLocation().add(locationBean);
        } else {
            points.add(point);
        }
        SpUtils.putString("GUIJI_JSON", JsonUtil.objectToJson(points));

        int accountId = SpUtils.getInt("accountId", 0);
        if (accountId == 0) {
            return;
        }
        // The uploaded JSON is the single-location point built above, even when that location was
        // merged into the previous stored point.
        ServerApi.saveTrajectory(this, accountId, JsonUtil.objectToJson(point), distance, 1, isBegin, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.logErrorWithTag("saveTrajectory: " + e, TAG);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.logInfo("saveTrajectory: " + response, TAG);
            }
        });
        isBegin = false;
    }

    @Override
    public void onDestroy() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
