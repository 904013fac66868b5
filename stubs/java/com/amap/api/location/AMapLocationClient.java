// Stand-in for AMap location SDK (com.amap.api:location): not served by Maven Central; each startLocation answers the listener once, on the main thread, with the fix in the system property "amap.location" ("lat,lng,address,province,city,district,street,adCode"), or with an error code when it is not set.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /** The setting the stand-in reads its fix from. */
    public static final String LOCATION_PROPERTY = "amap.location";
    /** Error code reported when no fix is set. */
    static final int ERROR_CODE_FAILURE_LOCATION = 6;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(readLocation(option));
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    /**
     * Each call posts exactly one delivery, whatever the option says; the real client keeps
     * reporting at the set interval unless a single fix is asked for, which this stub ignores.
     */
    public void startLocation() {
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stopLocation() {
        handler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        handler.removeCallbacks(deliver);
        listener = null;
    }

    private static AMapLocation readLocation(AMapLocationClientOption option) {
        AMapLocation location = new AMapLocation("lbs");
        location.setTime(System.currentTimeMillis());
        String setting = System.getProperty(LOCATION_PROPERTY);
        String[] parts = setting == null ? new String[0] : setting.split(",", -1);
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            location.setErrorCode(ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo("no location: set " + LOCATION_PROPERTY + " to \"lat,lng,address,...\"");
            return location;
        }
        if (option.isNeedAddress()) {
            location.setAddress(part(parts, 2));
            location.setProvince(part(parts, 3));
            location.setCity(part(parts, 4));
            location.setDistrict(part(parts, 5));
            location.setStreet(part(parts, 6));
            location.setAdCode(part(parts, 7));
        }
        return location;
    }

    private static String part(String[] parts, int index) {
        return index < parts.length ? parts[index].trim() : "";
    }
}
