package com.jaltato.lexingcar.bean;

/**
 * Field names endtLat and endtLon are spelled this way; any mapping that uses field names has to
 * match them exactly.
 */
public class ItineraryDetailData {
    public double startLat;//开始纬度
    public double endtLat;//结束纬度
    public double startLon;//开始经度
    public double endtLon;//结束经度
    public String startTime;//开始时间戳
    public String endTime;//结束时间戳
    public double speed;//最大速度
    public double distance;//距离
    public String startAddress;//开始地址
    public String endAddress;//结束地址
}
