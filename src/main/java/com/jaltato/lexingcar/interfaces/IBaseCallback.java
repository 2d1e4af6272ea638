/*
 * Reports a request's outcome: onReqSuccess without payload, or onReqFailed with a message.
 */
package com.jaltato.lexingcar.interfaces;

public interface IBaseCallback {

    //请求成功
    public void onReqSuccess();

    //请求失败
    public void onReqFailed(String msg);
}
