package com.rennobex.mobile.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * Coordinate conversion between Baidu's BD-09 system and the GCJ-02 system Gaode (AMap) and the
 * fuel service use.
 */
public class BaiduMapUtils {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /** BD-09 to GCJ-02: removes Baidu's offset (about 0.006 degrees) from the point. */
    public static LatLng BDToGD(LatLng bd) {
        double x = bd.longitude - 0.0065;
        double y = bd.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }
}
