/*
 * Requests status for several device codes at once, with an int type.
 */
package com.jaltato.lexingcar.interfaces;

public interface ICarConditionPresenter {

    void getDeviceStatus(String[] DeviceCode, int Type);
}
