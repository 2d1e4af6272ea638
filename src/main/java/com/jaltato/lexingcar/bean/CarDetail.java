/*
 * Plain data holder for one vehicle record: a display name, color, plate number, logo reference,
 * bound device identifier and a record timestamp. Fields are public and also reachable through
 * getters and setters, so both kinds of access read and write the same state.
 */
package com.jaltato.lexingcar.bean;

public class CarDetail {
    public String name;//名称
    public String color;//颜色
    public String car_number;//车牌号
    public String car_logo;//车的图标
    public String bind_device;//绑定的设备号
    /**
     * Boxed Long, so it stays null when the no-argument constructor is used and nothing sets it.
     */
    public Long time;//记录日期

    public CarDetail() {
    }

    /**
     * Parameter order differs from field order: time is the fourth argument, before car_logo and
     * bind_device, so positional callers must follow this order.
     */
    public CarDetail(String name, String color, String car_number, Long time, String car_logo, String bind_device) {
        this.name = name;
        this.color = color;
        this.car_number = car_number;
        this.time = time;
        this.car_logo = car_logo;
        this.bind_device = bind_device;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCar_number() {
        return car_number;
    }

    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getCar_logo() {
        return car_logo;
    }

    public void setCar_logo(String car_logo) {
        this.car_logo = car_logo;
    }

    public String getBind_device() {
        return bind_device;
    }

    public void setBind_device(String bind_device) {
        this.bind_device = bind_device;
    }
}
