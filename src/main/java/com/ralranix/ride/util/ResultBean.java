/*
 * Carries the code, message and info string of a RideSafe API result. Callers compare getCode with
 * RideSafeAPIUtil.RESULT_CODE_OK and parse info as JSON themselves; toString is the text they log.
 */
package com.ralranix.ride.util;

/**
 * RideSafe 接口返回结果：{"code":0,"msg":"...","info":"..."}，info 为 json 字符串
 */
public class ResultBean {
    int code;
    String msg;
    String info;

    public ResultBean() {
    }

    public ResultBean(int code, String msg, String info) {
        this.code = code;
        this.msg = msg;
        this.info = info;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public String toString() {
        return "ResultBean{code=" + code + ", msg='" + msg + "', info='" + info + "'}";
    }
}
