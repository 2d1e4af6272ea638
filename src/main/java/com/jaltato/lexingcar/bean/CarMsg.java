package com.jaltato.lexingcar.bean;

/**
 * One line of the local message log (table device_message): the user and login it belongs to,
 * the text and when it happened.
 */
public class CarMsg {
    public String name;//用户名
    public String loginId;
    public String msg;//消息内容
    public long time;//时间戳(毫秒)

    /**
     * Stores the values as given; nothing checks for null, and time must be in milliseconds.
     */
    public CarMsg(String name, String loginId, String msg, long time) {
        this.name = name;
        this.loginId = loginId;
        this.msg = msg;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getMsg() {
        return msg;
    }

    public long getTime() {
        return time;
    }
}
