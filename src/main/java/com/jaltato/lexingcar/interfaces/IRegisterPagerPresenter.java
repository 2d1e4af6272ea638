package com.jaltato.lexingcar.interfaces;

/**
 * Presenter for account registration by validation code.
 */
public interface IRegisterPagerPresenter {
    /**
     * 注册
     * @param username
     * @param validateCode
     */
    void registerAccount(String username,String validateCode);
}
