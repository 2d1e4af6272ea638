package com.jaltato.lexingcar.interfaces;

/**
 * Presenter for the password login request.
 */
public interface ILoginPagerPresenter {
    /**
     * @param phone
     * @param password
     * @param appId
     */
    void loginPassword(final String phone, final String password, final int appId);
}
