/*
 * Sets up AMap location tracking once and keeps the latest successful fix in a static LocationInfo
 * that getLocationInfo returns. getInstance stores the activity and builds the client with privacy
 * flags, default options and the listener. It then starts locating if fine-location permission is
 * already granted, or requests that permission otherwise. The listener handles each result: a
 * success replaces locationInfo, while error codes 12 and 15 show a toast and end the process two
 * seconds later.
 */
package com.cocos.game.AdManagerNew;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.Date;

public class MapLocationManager {
    private static Activity mActivity;

    /**
     * Passed to requestPermissions, so the activity's permission result carries this value. This
     * class does not start locating after a grant, so startLocation must be called from that
     * callback.
     */
    public final static Integer LOCATION_REQUEST_CODE = 10001;
    private static AMapLocationClient locationClient = null;

    private static AMapLocationClientOption locationOption = null;

    private static MapLocationManager mapLocationManager;

    /**
     * Null until the first result with error code 0. Each later success replaces it with a new
     * object instead of changing fields, so a reference held earlier keeps its old values.
     */
    private static MapLocationManager.LocationInfo locationInfo;

    public static MapLocationManager.LocationInfo getLocationInfo() {
        return locationInfo;
    }

    /** **************************************地图相关函数********************************************* */
    private void initLocation() {
        Log.i("gameAD", "高德地图初始化");

        // Both privacy flags are set to true before the AMapLocationClient is constructed in the
        // try below.
        AMapLocationClient.updatePrivacyShow(mActivity, true, true);
        //隐私合规接口，请在使用高德定位之前调用，同意隐私合规后才能进行后续定位
        AMapLocationClient.updatePrivacyAgree(mActivity, true);

        // If this block throws, the error is only logged and locationClient stays null, while
        // startLocation relies on it being set.
        try {
            // 初始化定位
            locationClient = new AMapLocationClient(mActivity);
            // 初始化定位参数
            locationOption = getDefaultOption();
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            // 设置定位监听
            locationClient.setLocationListener(locationListener);
        } catch (Exception e) {
            Log.e("gameAD", "高德地图初始化异常:" + e);
        }
    }

    /**
     * As an instance field it is assigned while the object is constructed, so it is already
     * non-null when initLocation hands it to the client.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {

            if (null != location) {
                // 错误码为0表示定位成功
                if (location.getErrorCode() == 0) {
                    locationInfo = new MapLocationManager.LocationInfo();
                    locationInfo.locationType = location.getLocationType();
                    locationInfo.latitude = location.getLatitude();
                    locationInfo.longitude = location.getLongitude();
                    locationInfo.accuracy = location.getAccuracy();
                    locationInfo.time = new Date(location.getTime());
                    locationInfo.address = location.getAddress();

                    Log.i("gameAD", "星    数    : " + location.getSatellites() + "\n");
                    Log.i("gameAD", "国    家    : " + location.getCountry() + "\n");
                    Log.i("gameAD", "省            : " + location.getProvince() + "\n");
                    Log.i("gameAD", "市            : " + location.getCity() + "\n");
                    Log.i("gameAD", "城市编码 : " + location.getCityCode() + "\n");
                    Log.i("gameAD", "区            : " + location.getDistrict() + "\n");
                    Log.i("gameAD", "区域 码   : " + location.getAdCode() + "\n");
                    Log.i("gameAD", "地    址    : " + location.getAddress() + "\n");
                    Log.i("gameAD", "兴趣点    : " + location.getPoiName() + "\n");
                } else {
                    //定位失败
                    Log.e("gameAD", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                    // Code 12 shows a toast asking the user to turn location on, and code 15 shows
                    // one asking them to close the simulator app. Each then posts System.exit(0)
                    // 2000 ms later so the toast has time to appear. Any other error code is only
                    // logged, and locationInfo keeps its previous value.
                    if (location.getErrorCode() == 12) {
                        Toast.makeText(mActivity, "请检查定位是否开启", 2000).show();
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                System.exit(0);
                            }
                        };
                        handler.postDelayed(runnable, 2000);

                    } else if (location.getErrorCode() == 15) {
                        Toast.makeText(mActivity, "请关闭模拟程序！", 2000).show();
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                System.exit(0);
                            }
                        };
                        handler.postDelayed(runnable, 2000);
                    }
                }
            }
        }
    };

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Continuous high-accuracy locating: one result every 2000 ms, each with a
        // reverse-geocoded address, and a 30000 ms request timeout. setOnceLocation(false) keeps
        // results coming until the client is stopped.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效
        mOption.setHttpTimeOut(30000);//可选，设置定位请求超时时间，单位毫秒
        mOption.setInterval(2000);//可选，设置定位间隔
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.Q(true);//可选，设置是否使用缓存定位
        mOption.setOnceLocation(false);//可选，设置是否单次定位
        mOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选，设置网络请求的协议。可选HTTP或者HTTPS
        mOption.U(false);
        mOption.V(true);
        mOption.L(true);//可选，设置是否使用传感器
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//可选，设置逆地理信息的语言
        mOption.O(false);//可选，设置多站定位下是否返回周边poi信息
        return mOption;
    }

    //单例获取
    public static MapLocationManager getInstance(Activity activity) {
        // Only the first call's activity is used. Permission is checked after initLocation so that
        // the client already exists when startLocation runs.
        if (mapLocationManager == null) {
            synchronized (MapLocationManager.class) {
                if (mapLocationManager == null) {
                    mActivity = activity;
                    mapLocationManager = new MapLocationManager();
                    mapLocationManager.initLocation();
                    if (ContextCompat.checkSelfPermission(mActivity,
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        mapLocationManager.startLocation();
                    } else {
                        ActivityCompat.requestPermissions(mActivity,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE); // 未授权时申请定位权限
                    }

                }
            }
        }
        return mapLocationManager;
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * Plain holder the listener fills from one successful AMapLocation; every value is copied
     * straight from the SDK without conversion.
     */
    public class LocationInfo {
        public Integer locationType;//获取当前定位结果来源
        public double latitude;//获取纬度
        public double longitude;//获取经度
        public float accuracy;//获取精度信息
        public Date time;//定位时间
        public String address;//地址
    }
}
