/*
 * Holds one trip as parsed from SearchTripTrack, with each end's address, time and coordinates
 * plus speed and mileage. Only the two addresses have setters; the other values have only getters.
 */
package com.jaltato.lexingcar.bean;

/**
 * One trip from SearchTripTrack: addresses, times ("yyyy-MM-dd HH:mm:ss"), start and end
 * coordinates, speed in km/h and mileage in metres.
 */
public class ItineraryData {
    public String startAddress;
    /**
     * The field, getter and setter all use the spelling endtAddress, so renaming one means
     * renaming all three.
     */
    public String endtAddress;
    public String startTime;
    public String endTime;
    public double startLon;
    public double startLat;
    public double endLon;
    public double endLat;
    public double speed;
    public double mileage;

    /**
     * Coordinates come longitude first at each end: startLon, startLat, endLon, endLat. A mileage
     * of 12500 would be 12.5 km.
     */
    public ItineraryData(String startAddress, String endtAddress, String startTime, String endTime,
                         double startLon, double startLat, double endLon, double endLat, double speed, double mileage) {
        this.startAddress = startAddress;
        this.endtAddress = endtAddress;
        this.startTime = startTime;
        this.endTime = endTime;
        this.startLon = startLon;
        this.startLat = startLat;
        this.endLon = endLon;
        this.endLat = endLat;
        this.speed = speed;
        this.mileage = mileage;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getEndtAddress() {
        return endtAddress;
    }

    public void setEndtAddress(String endtAddress) {
        this.endtAddress = endtAddress;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public double getStartLon() {
        return startLon;
    }

    public double getStartLat() {
        return startLat;
    }

    public double getEndLon() {
        return endLon;
    }

    public double getEndLat() {
        return endLat;
    }

    public double getSpeed() {
        return speed;
    }

    public double getMileage() {
        return mileage;
    }
}
