/*
 * Runs a single Baidu location request behind a lazily created singleton. initLocation stores a
 * callback, then builds and starts a high-accuracy, single-fix LocationClient. The inner listener
 * caches a successful fix and reports it, or reports null on failure. getLatitude and getLongitude
 * read the cached fix as strings and fall back to fixed default coordinates until a fix arrives.
 */
package com.rennobex.mobile.manager;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.rennobex.mobile.utils.LogUtils;

public class LocationManager {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed object to
     * other threads.
     */
    private static volatile LocationManager instance;
    public LocationClient mLocationClient = null;
    private BDLocation mBdLocation;
    private final MyLocationListener myListener = new MyLocationListener();
    private OnLocationListener mListener;

    private LocationManager() {
    }

    public static LocationManager getInstance() {
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null) {
                    instance = new LocationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each call replaces the callback and builds and starts a new client; an exception during
     * setup is only logged, and the callback is then never invoked.
     */
    public void initLocation(Context context, OnLocationListener listener) {
        mListener = listener;
        LocationClient.setAgreePrivacy(true);
        try {
            LocationClientOption option = new LocationClientOption();
//高精度定位模式
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
//返回百度经纬度坐标
            option.setCoorType("bd09ll");
//只定位一次
            option.setOnceLocation(true);
            option.setFirstLocType(LocationClientOption.FirstLocType.SPEED_IN_FIRST_LOC);
            // A scan span of 0, together with the once-only option, asks for one fix rather than
            // periodic updates.
            option.setScanSpan(0);
//使用gps
            option.setOpenGnss(true);
            option.setLocationNotify(true);
            option.setIgnoreKillProcess(false);
            option.SetIgnoreCacheException(false);
            // 5 * 60 * 1000 = 300000 milliseconds, five minutes.
            option.setWifiCacheTimeOut(5 * 60 * 1000);
            option.setEnableSimulateGnss(false);
            option.setNeedNewVersionRgc(true);
            option.setIsNeedAddress(true);
            option.setNeedNewVersionRgc(true);
            mLocationClient = new LocationClient(context.getApplicationContext());
            mLocationClient.registerLocationListener(myListener);    //注册监听函数
            mLocationClient.setLocOption(option);
            mLocationClient.start();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    public BDLocation getBDLocation() {
        return mBdLocation;
    }

    public String getLatitude() {
        // Until a successful fix is cached, this returns the default latitude, which
        // String.valueOf turns into "39.915119".
        if (getBDLocation() != null) return String.valueOf(getBDLocation().getLatitude());
        return String.valueOf(getDefaultLatitude());
    }

    public String getLongitude() {
        if (getBDLocation() != null) return String.valueOf(getBDLocation().getLongitude());
        return String.valueOf(getDefaultLongitude());
    }

    public double getDefaultLatitude() {
        return 39.915119;
    }

    public double getDefaultLongitude() {
        return 116.403963;
    }

    public interface OnLocationListener {
        void onBDLocation(BDLocation location);
    }

    /**
     * Non-static so it can stop the outer client and reach the outer callback and cache.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation mBdLocation) {
            // The parameter shadows the outer field, so the cache below is written through
            // LocationManager.this.
            int locType = mBdLocation.getLocType();
            // 61、66、161 为定位成功的结果类型
            if (locType == 61 || locType == 66 || locType == 161) {
                // The client is stopped only after a success; a failed result keeps any earlier
                // cached fix and passes null to the callback.
                mLocationClient.stop();
                LocationManager.this.mBdLocation = mBdLocation;
                if (mListener != null) mListener.onBDLocation(mBdLocation);
            } else {
                if (mListener != null) mListener.onBDLocation(null);
            }
        }
    }
}
