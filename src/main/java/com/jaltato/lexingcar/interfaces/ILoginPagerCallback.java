/*
 * Tells the view whether password login succeeded, or why it failed.
 */
package com.jaltato.lexingcar.interfaces;

public interface ILoginPagerCallback {

    void passwordLoginSuccess();
    void passwordLoginFail(String msg);
}
