package com.jaltato.lexingcar.bean;

/**
 * One fence coordinate; the constructor takes longitude first.
 */
public class FencePoints {
    public double lng;
    public double lat;

    /**
     * Swapped arguments still compile and quietly place the point elsewhere.
     */
    public FencePoints(double lng, double lat) {
        this.lng = lng;
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }
}
