/*
 * Reports device-search and device-unbind outcomes to a view, each with a success and a fail
 * method.
 */
package com.jaltato.lexingcar.interfaces;

import com.jaltato.lexingcar.bean.DeviceMsg;

import java.util.List;

public interface IMineCallback {
    void searchDeviceSuccess(List<DeviceMsg> list);
    void searchDeviceFail(String meg);
    void unBindingDeviceSuccess();
    void unBindingDeviceFail(String meg);
}
