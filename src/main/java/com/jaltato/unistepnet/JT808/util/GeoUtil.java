/*
 * Gives distances along the Earth's surface for points in degrees, treating the Earth as a sphere
 * of mean radius.
 */
package com.jaltato.unistepnet.JT808.util;

public class GeoUtil {
    public static final double EARTH_RADIUS = 6371008.8;// 地球平均半径（米）

    /**
     * Great-circle distance in metres between two points given in degrees (haversine).
     */
    public static double getDistance(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Clamping sqrt(a) to 1 stops rounding from handing asin a value above 1 (NaN) for
        // near-opposite points; points 1 degree of latitude apart give about 111195 m.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
