/*
 * Converts AMap LatLng coordinates from BD-09 to GCJ-02.
 */
package net.telvilin.zhanwang.common.utils;

import com.amap.api.maps.model.LatLng;

/**
 * 坐标系转换
 */
public class GPSUtil {

    /**
     * π × 3000 / 180, the scale used inside the sine and cosine terms below.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    private GPSUtil() {
    }

    /**
     * 百度坐标(BD-09)转高德/腾讯坐标(GCJ-02)
     */
    public static LatLng BD2GCJ(LatLng bd) {
        double x = bd.longitude - 0.0065;
        double y = bd.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        // LatLng takes latitude first, so the sine component is the latitude.
        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }
}
