package com.amap.api.location;

/**
 * AMap location SDK stand-in: location settings. Only the interval and once-only settings
 * change what the stand-in does; the others are kept.
 */
public class AMapLocationClientOption {
    /**
     * Each enum here has one constant, while AMap's location mode also offers Battery_Saving and
     * Device_Sensors, and its protocol offers HTTPS.
     */
    public enum AMapLocationMode { Hight_Accuracy }

    public enum AMapLocationProtocol { HTTP }

    public enum GeoLanguage { DEFAULT }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private AMapLocationProtocol locationProtocol = AMapLocationProtocol.HTTP;
    private GeoLanguage geoLanguage = GeoLanguage.DEFAULT;
    private boolean gpsFirst;
    private long httpTimeOut = 30000;
    private long interval = 2000;
    private boolean needAddress;
    private boolean locationCacheEnable;
    private boolean onceLocation;
    private boolean sensorEnable;
    private boolean u;
    private boolean v;
    private boolean o;

    public void setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setLocationProtocol(AMapLocationProtocol locationProtocol) {
        this.locationProtocol = locationProtocol;
    }

    public void setGeoLanguage(GeoLanguage geoLanguage) {
        this.geoLanguage = geoLanguage;
    }

    public void setGpsFirst(boolean gpsFirst) {
        this.gpsFirst = gpsFirst;
    }

    public void setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void L(boolean sensorEnable) {
        this.sensorEnable = sensorEnable;
    }

    public void O(boolean o) {
        this.o = o;
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void Q(boolean locationCacheEnable) {
        this.locationCacheEnable = locationCacheEnable;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public void U(boolean u) {
        this.u = u;
    }

    public void V(boolean v) {
        this.v = v;
    }

    /**
     * These two getters are package-private here, where AMap's getInterval and isOnceLocation are
     * public.
     */
    long getInterval() {
        return interval;
    }

    boolean isOnceLocation() {
        return onceLocation;
    }
}
