/*
 * Holds one fence read back from GetFenceWxUserFence, with a center point and a radius. The
 * constructor fills every field except address, which stays null until setAddress stores the text
 * found for the center, so code that shows the address must allow null until that lookup has
 * finished.
 */
package com.jaltato.lexingcar.bean;

import com.amap.api.services.core.LatLonPoint;

/**
 * A fence as read back from GetFenceWxUserFence: its center and radius, with the list entry's
 * delete id and creation time, and the address found for the center later.
 */
public class FenceDetail {
    public String fenceName;
    public String alarmType;
    public double radius;
    public boolean isValid;
    public LatLonPoint point;//围栏中心点
    public int id;
    public String type;
    public int deleteId;//删除时使用的ID
    public String createTime;
    public String address;//中心点地址,逆地理编码后设置

    /**
     * Nine arguments, several of the same type, so a swap still compiles without warning; keep the
     * order id, type, deleteId, because deleteId is a second int next to id.
     */
    public FenceDetail(String fenceName, String alarmType, double radius, boolean isValid, LatLonPoint point,
                       int id, String type, int deleteId, String createTime) {
        this.fenceName = fenceName;
        this.alarmType = alarmType;
        this.radius = radius;
        this.isValid = isValid;
        this.point = point;
        this.id = id;
        this.type = type;
        this.deleteId = deleteId;
        this.createTime = createTime;
    }

    public String getFenceName() {
        return fenceName;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public double getRadius() {
        return radius;
    }

    public boolean isValid() {
        return isValid;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public int getDeleteId() {
        return deleteId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
