/*
 * Describes a geofence through three limits: a list of area code strings, a radius and an array of
 * FencePoints coordinates.
 */
package com.jaltato.lexingcar.bean;

/**
 * 围栏的实体类
 */
public class Fence {
    public String[]adcodes;//地理范围限制
    public double radius;//半径范围的限制
    public FencePoints[] mPoints;//坐标的限制

    public Fence(String[] adcodes, double radius, FencePoints[] mPoints) {
        this.adcodes = adcodes;
        this.radius = radius;
        this.mPoints = mPoints;
    }

    public String[] getAdcodes() {
        return adcodes;
    }

    public void setAdcodes(String[] adcodes) {
        this.adcodes = adcodes;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    /**
     * These accessors work on mPoints; arrays are returned and stored by reference, so a caller
     * that changes an array changes this fence too.
     */
    public FencePoints[] getPoints() {
        return mPoints;
    }

    public void setPoints(FencePoints[] mPoints) {
        this.mPoints = mPoints;
    }
}
