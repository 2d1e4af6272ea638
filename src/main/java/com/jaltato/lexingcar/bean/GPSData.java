/*
 * One location sample: time, coordinates and speed, plus mileage, battery, ACC, lock and online
 * state when built with the longer constructor. Its natural ordering sorts by speed from fastest
 * to slowest, so sorting a list of samples puts the fastest first.
 */
package com.jaltato.lexingcar.bean;

public class GPSData implements Comparable<GPSData> {
    public String locateTime;//定位时间
    public double lon;
    public double lat;
    public boolean acc;//ACC状态
    public String mileage;
    public String battery;
    public boolean doorLock;//是否锁
    public boolean isOnline;//是否在线
    public double speed;//速度

    //时间，速度，经度，纬度
    public GPSData(String locateTime, Double speed,double lon,double lat) {
        // Speed arrives as a boxed Double and is unboxed on assignment, so a null speed throws
        // NullPointerException; in this form mileage and battery stay null and the three flags
        // stay false.
        this.locateTime = locateTime;
        this.speed = speed;
        this.lon = lon;
        this.lat = lat;
    }

    /**
     * Here speed comes before locateTime, the reverse of the four-argument form; a null speed
     * again throws NullPointerException on unboxing.
     */
    public GPSData(String mileage, String battery, Double speed, String locateTime, double lon, double lat, boolean acc, boolean doorLock, boolean isOnline) {
        this.mileage = mileage;
        this.battery = battery;
        this.speed = speed;
        this.locateTime = locateTime;
        this.lon = lon;
        this.lat = lat;
        this.acc = acc;
        this.doorLock = doorLock;
        this.isOnline = isOnline;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public boolean isDoorLock() {
        return doorLock;
    }

    public void setDoorLock(boolean doorLock) {
        this.doorLock = doorLock;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public String getLocateTime() {
        return locateTime;
    }

    public void setLocateTime(String locateTime) {
        this.locateTime = locateTime;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public boolean isAcc() {
        return acc;
    }

    public void setAcc(boolean acc) {
        this.acc = acc;
    }

    //按速度从大到小排序
    @Override
    public int compareTo(GPSData o) {
        // The other sample is passed first, which reverses the order: with this.speed 30 and
        // o.speed 50, Double.compare(50, 30) is positive, so this sorts after o. Double.compare
        // ranks NaN above every number, so NaN speeds sort first.
        return Double.compare(o.speed, this.speed);
    }
}
