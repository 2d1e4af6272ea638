package com.jaltato.lexingcar.interfaces;

/**
 * Presenter that binds a device code to a user account.
 */
public interface IBindDevPresenter {

    /**
     * 绑定设备
     * @param appId
     * @param userAccount
     * @param deviceCode
     */
    void bindingDevice(int appId,String userAccount, String deviceCode);
}
