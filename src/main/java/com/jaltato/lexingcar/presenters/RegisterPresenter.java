/*
 * Registers an account by passing username and password to HttpManage.registerPassword and reports
 * the outcome on an IBaseCallback, with onReqSuccess for success and onReqFailed plus the message
 * for failure.
 */
package com.jaltato.lexingcar.presenters;

import android.content.Context;

import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;
import com.jaltato.lexingcar.interfaces.IBaseCallback;
import com.jaltato.lexingcar.interfaces.IRegisterPagerPresenter;

public class RegisterPresenter implements IRegisterPagerPresenter {

    public HttpManage mManage;

    public IBaseCallback callback;

    public RegisterPresenter(Context context , IBaseCallback callback){
        // The manager is fetched with the constructor's context and kept for all later
        // registerAccount calls.
        this.mManage = HttpManage.getInstance(context);
        this.callback = callback;
    }

    @Override
    public void registerAccount(String username, String password) {
        mManage.registerPassword(username, password, new HttpResultListener.HttpRegisterListener() {
            @Override
            public void success() {
                // A null callback means results are ignored.
                if(callback != null){
                    callback.onReqSuccess();
                }
            }

            @Override
            public void fail(String message) {
                if(callback != null){
                    callback.onReqFailed(message);
                }
            }
        });
    }
}
