package com.jaltato.lexingcar.bean;

/**
 * One bar of the mileage bar graph: its date label, its height as a share of the tallest bar
 * (0..1), the mileage text under it, and whether it is the tallest.
 */
public class ColumnViewItem {
    public String date;
    /**
     * Share of the tallest bar's value: a bar half as tall as the tallest has 0.5.
     */
    public double ratio;
    public String totalMileage;
    public boolean highest;

    public String getDate() {
        return date;
    }

    public double getRatio() {
        return ratio;
    }

    public String getTotalMileage() {
        return totalMileage;
    }

    public boolean isHighest() {
        return highest;
    }
}
