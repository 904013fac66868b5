// Stand-in for AMap location SDK (com.amap.api:location): not served by Maven Central; takes the options the app sets (only needAddress changes what the stand-in reports).
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public enum AMapLocationProtocol {
        HTTP
    }

    public enum AMapLocationPurpose {
        SignIn
    }

    private boolean needAddress = true;

    /**
     * Ignored in this stub, like every setter here except setNeedAddress; the real option keeps
     * the mode and the other settings.
     */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
        return this;
    }

    public static void setLocationProtocol(AMapLocationProtocol locationProtocol) {
    }

    public void setLocationPurpose(AMapLocationPurpose purpose) {
    }

    boolean isNeedAddress() {
        return needAddress;
    }
}
