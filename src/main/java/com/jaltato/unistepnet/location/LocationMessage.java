/*
 * Holds one location report as plain public fields with matching getters and setters, plus a
 * toString for logging. The fields cover position, speed, direction, elevation, alarm and state
 * flags, a serial number, two time strings and raw additional-info bytes. Nothing here parses,
 * checks or converts a value, so units and formats are whatever the code that fills the object
 * uses.
 */
package com.jaltato.unistepnet.location;

import java.util.Arrays;

/*
位置信息数据
 */

public class LocationMessage {

//    位置信息汇报

    //    id标志
    public int id;
    //    设备上传消息流水号
    public int serialNumber;
    //    上传时间
    public String uploadTime;
    //    报警标志
    public int alarmFlag;
    //    状态
    public int state;
    //    纬度
    public double Latitude;
    //    经度
    public double Longitude;
    //    速度
    public double Speed;
    //    方向
    public double Direction;
    //    海拔高度
    public double Elevation;
    //    时间
    public String time;
    //    附加信息
    public byte[] additionalInfo;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAlarmFlag() {
        return alarmFlag;
    }

    public void setAlarmFlag(int alarmFlag) {
        this.alarmFlag = alarmFlag;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public double getLatitude() {
        return Latitude;
    }

    /**
     * The coordinate, speed, direction and elevation fields start with a capital letter, so these
     * setters assign them without this.
     */
    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getSpeed() {

        return Speed;
    }

    public void setSpeed(double speed) {
        Speed = speed;
    }

    public double getDirection() {
        return Direction;
    }

    public void setDirection(double direction) {
        Direction = direction;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    /**
     * Returns the stored array itself, so a caller that changes it changes this message.
     */
    public byte[] getAdditionalInfo() {
        return additionalInfo;
    }

    /**
     * Keeps the caller's array reference without copying it.
     */
    public void setAdditionalInfo(byte[] additionalInfo) {
        this.additionalInfo = additionalInfo;
    }



    public double getElevation() {
        return Elevation;
    }

    public void setElevation(double elevation) {
        Elevation = elevation;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each additional-info byte as a signed decimal, or null when no
        // array is set; the capitalised fields print under lowercase labels.
        return "LocationMessage{" +
                "id=" + id +
                ", serialNumber=" + serialNumber +
                ", uploadTime='" + uploadTime + '\'' +
                ", alarmFlag=" + alarmFlag +
                ", state=" + state +
                ", latitude=" + Latitude +
                ", longitude=" + Longitude +
                ", speed=" + Speed +
                ", direction=" + Direction +
                ", elevation=" + Elevation +
                ", time='" + time + '\'' +
                ", additionalInfo=" + Arrays.toString(additionalInfo) +
                '}';
    }
}
