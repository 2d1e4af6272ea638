package com.jaltato.location;

/**
 * One GPS fix: degrees, altitude in metres, speed in km/h, direction in degrees from north and
 * the fix time in milliseconds.
 */
public class GpsInfo {
    private final double longitude;
    private final double latitude;
    private final double altitude;
    private final float speed;
    private final float direction;
    private final long time;

    /**
     * Longitude comes before latitude. Both are double, so swapped arguments still compile.
     */
    public GpsInfo(double longitude, double latitude, double altitude, float speed, float direction, long time) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.altitude = altitude;
        this.speed = speed;
        this.direction = direction;
        this.time = time;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getSpeed() {
        return speed;
    }

    public float getDirection() {
        return direction;
    }

    public long getTime() {
        return time;
    }
}
