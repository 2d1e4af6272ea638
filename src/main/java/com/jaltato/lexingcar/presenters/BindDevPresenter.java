/*
 * Sends a device-binding request through HttpManage and reports the outcome to an IBaseCallback,
 * turning the listener's success into onReqSuccess and its failure into onReqFailed with the
 * message.
 */
package com.jaltato.lexingcar.presenters;

import android.content.Context;

import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;
import com.jaltato.lexingcar.interfaces.IBaseCallback;
import com.jaltato.lexingcar.interfaces.IBindDevPresenter;

public class BindDevPresenter implements IBindDevPresenter{

    public HttpManage mManage;

    public IBaseCallback callback;
    public BindDevPresenter(Context context , IBaseCallback callback){
        // The manager is obtained once here, so every bindingDevice call on this presenter reuses
        // it.
        mManage = HttpManage.getInstance(context);
        this.callback = callback;
    }

    @Override
    public void bindingDevice(int productKey, String uniqueid, String machineCode) {
        mManage.bindingDevice(productKey, uniqueid, machineCode, new HttpResultListener.HttpBindingDeviceListener() {
            @Override
            public void success() {
                // The callback may be null, in which case the result is dropped instead of
                // throwing.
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
