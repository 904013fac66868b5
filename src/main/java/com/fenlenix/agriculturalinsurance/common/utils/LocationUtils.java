/*
 * Runs a single high-accuracy AMap location request. When a fix with a city name arrives, it
 * stores the fix in the application object and in three preference strings, then forwards it to
 * the registered static callback. Failed results are counted and reported to the callback, and
 * location stops after the third failure. The client and the callback are shared static state:
 * startLocation builds a new client on each call, and stopLocation stops and destroys it and drops
 * the callback.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.fenlenix.agriculturalinsurance.common.MyApplication;
import com.fenlenix.agriculturalinsurance.common.bean.LocationInfo;

public class LocationUtils {


    private static AMapLocationClient locationClient;
    private static String tag = "i0";
    /**
     * Counts failed results since the class was loaded, across every startLocation call.
     */
    private static int failCount;

    /**
     * The timeout is 30000 ms (30 s) and the interval 2000 ms; with once-location set, a single
     * result is delivered per request.
     */
    public static AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        //高精度定位
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //是否GPS优先
        aMapLocationClientOption.setGpsFirst(false);
        //设置定位请求超时时间
        aMapLocationClientOption.setHttpTimeOut(30000);
        //设置发起定位请求的间隔
        aMapLocationClientOption.setInterval(2000);
        //设置是否返回地址信息
        aMapLocationClientOption.setNeedAddress(true);
        //是否单次定位
        aMapLocationClientOption.setOnceLocation(true);
        //是否优先返回最近的高精度定位结果
        aMapLocationClientOption.setOnceLocationLatest(false);
        //设置定位协议
        aMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);

        return aMapLocationClientOption;
    }


    public interface LocationCallback{
        void onLocationChanged2(AMapLocation location);
        default void onLocationFailed() {
        }

    }
    /**
     * Static and public, so any caller may replace it; it receives results from whichever client
     * is running.
     */
    public static LocationCallback callback ;
    public static void startLocation(){
        locationClient = new AMapLocationClient(MyApplication.getInstance());
        locationClient.setLocationOption(LocationUtils.createLocationOption());
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {

                // A result counts as success only when it is non-null and has a non-empty city; a
                // result with coordinates but no city is treated as a failure.
                if (aMapLocation != null && !TextUtils.isEmpty(aMapLocation.getCity())) {
                    MyApplication.getInstance().setLocationInfo(new LocationInfo(aMapLocation.getLongitude(),
                            aMapLocation.getLatitude(),
                            aMapLocation.getProvince(),
                            aMapLocation.getCity(),
                            aMapLocation.getAddress(),
                            aMapLocation.getDistrict(),
                            aMapLocation.getStreet(),
                            aMapLocation.getAdCode()));
                    // Example: city A, district B and street C are stored as "ABC", with no
                    // separators.
                    SpUtils.putString("address",aMapLocation.getCity()+aMapLocation.getDistrict()+aMapLocation.getStreet());
                    SpUtils.putString("longitude",String.valueOf(aMapLocation.getLongitude()));
                    SpUtils.putString("latitude",String.valueOf(aMapLocation.getLatitude()));

                    if (callback != null) {
                        callback.onLocationChanged2(aMapLocation);

                    }

                } else {
                    // The third failure stops the client, but the callback is still told about
                    // this failure and every one after it.
                    failCount++;
                    //定位失败三次后停止定位
                    if (failCount >= 3) locationClient.stopLocation();
                    if (callback != null)callback.onLocationFailed();
                    if (aMapLocation != null) {
                        Log.e(tag, "location fail , wait for next locate..." + aMapLocation.getErrorCode() + "--" + aMapLocation.getErrorInfo());
                    }
                }
                if (aMapLocation != null) {
                    Log.e(tag, "errorCode " + aMapLocation.getErrorCode() + " location.getCity" + aMapLocation.getDistrict());
                }

            }
        });
        locationClient.startLocation();

    }

    public static void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        if (callback != null)callback = null;

    }



    public static void setCallback(LocationCallback callback2) {
        callback=callback2;
    }
}
