/*
 * Converts a GPS position to Baidu coordinates in two steps. wgs84ToGcj02 adds the GCJ-02 offset:
 * two polynomial-and-sine series around longitude 105 and latitude 35 give the offset as a length,
 * which is then turned into degrees on the ellipsoid given by A and EE. gcj02ToBd09 then shifts
 * the result in polar form. Each step returns a new LatLng and leaves its input unchanged.
 */
package com.selvito.feibotong.module_base.utils;

/**
 * 坐标转换: GPS coordinates (WGS-84) to Baidu's (BD-09), through the national GCJ-02 offset.
 * Points outside China are not offset by GCJ-02.
 */
public class PositionUtil {

    private static final double PI = Math.PI;
    private static final double X_PI = PI * 3000.0 / 180.0;
    /** Krasovsky 1940 ellipsoid: semi-major axis and eccentricity squared */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    public static class LatLng {
        public double latitude;
        public double longitude;

        public LatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    public static LatLng wgs84ToBd09(LatLng wgs) {
        return gcj02ToBd09(wgs84ToGcj02(wgs));
    }

    private static LatLng wgs84ToGcj02(LatLng wgs) {
        double lat = wgs.latitude;
        double lng = wgs.longitude;
        if (outOfChina(lat, lng)) {
            return new LatLng(lat, lng);
        }
        // Both series take the offset from longitude 105 and latitude 35, and both take the
        // longitude difference as their first argument.
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Turns the length offsets into degrees. Latitude goes through the meridian radius
        // A(1-EE)/magic^1.5, and longitude goes through the parallel radius
        // A/sqrt(magic)·cos(lat).
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new LatLng(lat + dLat, lng + dLng);
    }

    private static LatLng gcj02ToBd09(LatLng gcj) {
        double x = gcj.longitude;
        double y = gcj.latitude;
        // Treats (lng, lat) as a point in polar form and nudges its radius and angle by small sine
        // and cosine terms. It then adds fixed offsets of 0.0065 and 0.006. This step runs for
        // every point, including points outside China.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        double bdLng = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        return new LatLng(bdLat, bdLng);
    }

    private static boolean outOfChina(double lat, double lng) {
        // A rectangle around China, not its border: any longitude above 137.8347, such as 140,
        // counts as outside and gets no GCJ-02 offset.
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }
}
