/*
 * Reports a device-status query: status list on success, message on failure.
 */
package com.jaltato.lexingcar.interfaces;

import com.jaltato.lexingcar.bean.DeviceStatus;

import java.util.List;

public interface ICarConditionCallback {
    void getDeviceStatusSuccess(List<DeviceStatus> list);
    void getDeviceStatusFailed(String msg);
}
