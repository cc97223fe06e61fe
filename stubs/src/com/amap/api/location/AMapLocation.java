package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

/**
 * AMap location SDK stand-in: one location result. Error code 0 carries the device's fix;
 * the stand-in knows no address, so the address getters give null.
 */
public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;
    private final int locationType;

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.locationType = 0;
    }

    AMapLocation(Location fix) {
        super(fix);
        this.errorCode = 0;
        this.errorInfo = "success";
        // 1: GPS, 2: network
        this.locationType = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? 1 : 2;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    public int getSatellites() {
        return getExtras() == null ? 0 : getExtras().getInt("satellites");
    }

    /**
     * AMap fills these from reverse geocoding when an address is requested; in this stub every
     * address getter gives null whatever the option says.
     */
    public String getCountry() {
        return null;
    }

    public String getProvince() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getCityCode() {
        return null;
    }

    public String getDistrict() {
        return null;
    }

    public String getAdCode() {
        return null;
    }

    public String getAddress() {
        return null;
    }

    public String getPoiName() {
        return null;
    }
}
