/*
 * Searches devices by app and user type, or unbinds one by code.
 */
package com.jaltato.lexingcar.interfaces;

public interface IMinePresenter {
    void searchDevice(int appId,int userType);
    void unBindingDevice(int appId,String deviceCode);
}
