/*
 * Snapshot of one tracked device: mileage, battery and online text as strings, sensed speed as an
 * int, the location time string and a longitude/latitude pair. Both constructors only assign
 * fields; the no-argument one leaves the strings null and the numbers at zero.
 */
package com.jaltato.lexingcar.bean;

public class DeviceStatus {
    public String mileage;
    public String battery;
    public String onLineMsg;
    /**
     * Unlike GPSData.speed, which is a double, speed here is an int, so copying from that class
     * needs a narrowing cast that drops the fraction.
     */
    public int senseSpeed;//速度
    public String locateTime;
    public double lon;//经度
    public double lat;//纬度

    /**
     * Arguments run mileage, battery, online text, speed, time, then longitude before latitude;
     * swapping the two doubles compiles but misplaces the point.
     */
    public DeviceStatus(String mileage, String battery, String onLineMsg,int senseSpeed,String locateTime,double lon,double lat) {
        this.mileage = mileage;
        this.battery = battery;
        this.onLineMsg = onLineMsg;
        this.senseSpeed = senseSpeed;
        this.locateTime= locateTime;
        this.lon = lon;
        this.lat = lat;
    }
    public DeviceStatus(){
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

    public int getSenseSpeed() {
        return senseSpeed;
    }

    public void setSenseSpeed(int senseSpeed) {
        this.senseSpeed = senseSpeed;
    }

    public String getLocateTime() {
        return locateTime;
    }

    public void setLocateTime(String locateTime) {
        this.locateTime = locateTime;
    }

    public String getOnLineMsg() {
        return onLineMsg;
    }

    public void setOnLineMsg(String onLineMsg) {
        this.onLineMsg = onLineMsg;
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
}
