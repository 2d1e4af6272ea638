/*
 * Holds cycling totals for three trailing windows of one, seven and ten days: riding time,
 * mileage, top speed and last entry time for each. Every value is a public primitive field with a
 * matching getter and setter, and nothing here computes them. A new instance starts with every
 * value at zero, so a reader cannot tell an unset statistic from a real zero.
 */
package com.jaltato.lexingcar.bean;

public class CyclingStatisticsBean {
    /**
     * Riding-time totals for the three windows; each is a long that stays 0 until its setter runs.
     */
    public long oneDayCyclingTime;//最近一天总的骑行时间
    public long sevenDayCyclingTime;//最近七天总的骑行时间
    public long tenDayCyclingTime;//最近十天总的骑行时间

    /**
     * Mileage sums are floats, so a large accumulated distance keeps only about seven significant
     * digits.
     */
    public float oneDayMileages;//最近一天的里程
    public float sevenDayMileages;//最近七天的里程
    public float tenDayMileages;//最近十天的里程

    /**
     * Top speeds are doubles, the same type as GPSData.speed, so a maximum taken from those
     * samples is stored without narrowing.
     */
    public double oneDayMaxSpeed;//最近一天最大速度
    public double sevenDayMaxSpeed;//最近七天最大速度
    public double tenDayMaxSpeed;//最近十天最大速度

    /**
     * Last-entry times, one per window, held as longs like the riding-time totals.
     */
    public long oneDayLastEnterTime;//最后一天的最后一次进入时间
    public long sevenDayLastEnterTime;//最后七天的最后一次进入时间
    public long tenDayLastEnterTime;//最后十天的最后一次进入时间

    public long getOneDayCyclingTime() {
        return oneDayCyclingTime;
    }

    public void setOneDayCyclingTime(long oneDayCyclingTime) {
        this.oneDayCyclingTime = oneDayCyclingTime;
    }

    public long getSevenDayCyclingTime() {
        return sevenDayCyclingTime;
    }

    public void setSevenDayCyclingTime(long sevenDayCyclingTime) {
        this.sevenDayCyclingTime = sevenDayCyclingTime;
    }

    public long getTenDayCyclingTime() {
        return tenDayCyclingTime;
    }

    public void setTenDayCyclingTime(long tenDayCyclingTime) {
        this.tenDayCyclingTime = tenDayCyclingTime;
    }

    public float getOneDayMileages() {
        return oneDayMileages;
    }

    public void setOneDayMileages(float oneDayMileages) {
        this.oneDayMileages = oneDayMileages;
    }

    public float getSevenDayMileages() {
        return sevenDayMileages;
    }

    public void setSevenDayMileages(float sevenDayMileages) {
        this.sevenDayMileages = sevenDayMileages;
    }

    public float getTenDayMileages() {
        return tenDayMileages;
    }

    public void setTenDayMileages(float tenDayMileages) {
        this.tenDayMileages = tenDayMileages;
    }

    public double getOneDayMaxSpeed() {
        return oneDayMaxSpeed;
    }

    public void setOneDayMaxSpeed(double oneDayMaxSpeed) {
        this.oneDayMaxSpeed = oneDayMaxSpeed;
    }

    public double getSevenDayMaxSpeed() {
        return sevenDayMaxSpeed;
    }

    public void setSevenDayMaxSpeed(double sevenDayMaxSpeed) {
        this.sevenDayMaxSpeed = sevenDayMaxSpeed;
    }

    public double getTenDayMaxSpeed() {
        return tenDayMaxSpeed;
    }

    public void setTenDayMaxSpeed(double tenDayMaxSpeed) {
        this.tenDayMaxSpeed = tenDayMaxSpeed;
    }

    public double getOneDayLastEnterTime() {
        return oneDayLastEnterTime;
    }

    public void setOneDayLastEnterTime(long oneDayLastEnterTime) {
        this.oneDayLastEnterTime = oneDayLastEnterTime;
    }

    public long getSevenDayLastEnterTime() {
        return sevenDayLastEnterTime;
    }

    public void setSevenDayLastEnterTime(long sevenDayLastEnterTime) {
        this.sevenDayLastEnterTime = sevenDayLastEnterTime;
    }

    public long getTenDayLastEnterTime() {
        return tenDayLastEnterTime;
    }

    public void setTenDayLastEnterTime(long tenDayLastEnterTime) {
        this.tenDayLastEnterTime = tenDayLastEnterTime;
    }
}
