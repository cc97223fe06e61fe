package location;

import com.amap.api.location.AMapLocation;

/**
 * AMap location SDK stand-in: receives each location result.
 */
public interface LocationListener {
    void onLocationChanged(AMapLocation location);
}
