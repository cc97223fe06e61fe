package com.amap.api.location;

/**
 * AMap location SDK stand-in: receives each location result.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
