/*
 * Runs a password login through HttpManage and reports the result to an ILoginPagerCallback,
 * mapping the listener's success to passwordLoginSuccess and its failure to passwordLoginFail with
 * the error text.
 */
package com.jaltato.lexingcar.presenters;

import android.content.Context;

import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;
import com.jaltato.lexingcar.interfaces.ILoginPagerCallback;
import com.jaltato.lexingcar.interfaces.ILoginPagerPresenter;

public class LoginPagerPresenter implements ILoginPagerPresenter {
    /**
     * Final, so the receiver of results is fixed for this presenter's lifetime, though it may
     * still be null.
     */
    public final ILoginPagerCallback callback;
    public HttpManage mManage;

    public LoginPagerPresenter(Context context , ILoginPagerCallback callback){
        mManage = HttpManage.getInstance(context);
        this.callback = callback;
    }

    @Override
    public void loginPassword(String username, String password, int loginType) {
        mManage.loginPassword(username, password, loginType, new HttpResultListener.HttpLoginListener() {

            @Override
            public void success() {
                // The null check lets the presenter run with no callback attached.
                if(callback != null){
                    callback.passwordLoginSuccess();
                }
            }

            @Override
            public void fail(String errorMsg) {
                if(callback != null){
                    callback.passwordLoginFail(errorMsg);
                }
            }
        });
    }
}
