// Stand-in for Baidu's CoordinateConverter (not served by any registry): converts a GPS (WGS-84) point to BD-09 with the
// published formula, WGS-84 -> GCJ-02 (Krasovsky ellipsoid offset), then GCJ-02 -> BD-09.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * coord keeps only a reference to the point, and convert reads it on each call and returns a new
 * LatLng, so one converter can be reused by calling coord again.
 */
public class CoordinateConverter {
    private static final double A = 6378245.0, EE = 0.00669342162296594323, PI = Math.PI;
    private LatLng point;

    public CoordinateConverter coord(LatLng point) {
        this.point = point;
        return this;
    }

    public LatLng convert() {
        double x = point.longitude - 105.0, y = point.latitude - 35.0;
        double common = (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x)) + common
                + (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * PI) + 320.0 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x)) + common
                + (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        double radLat = point.latitude / 180.0 * PI;
        double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat), sqrtMagic = Math.sqrt(magic);
        double gcjLat = point.latitude + dLat * 180.0 / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        double gcjLng = point.longitude + dLng * 180.0 / (A / sqrtMagic * Math.cos(radLat) * PI);
        double xPi = PI * 3000.0 / 180.0;
        double z = Math.sqrt(gcjLng * gcjLng + gcjLat * gcjLat) + 0.00002 * Math.sin(gcjLat * xPi);
        double theta = Math.atan2(gcjLat, gcjLng) + 0.000003 * Math.cos(gcjLng * xPi);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
