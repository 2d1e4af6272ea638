/*
 * Handles two device actions, unbinding a device and fetching a page of bound devices, by calling
 * HttpManage and routing each listener's success or failure to the matching IMineCallback method.
 * Both methods share the same callback field and drop results when it is null.
 */
package com.jaltato.lexingcar.presenters;

import android.content.Context;

import com.jaltato.lexingcar.bean.DeviceMsg;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;
import com.jaltato.lexingcar.interfaces.IMineCallback;
import com.jaltato.lexingcar.interfaces.IMinePresenter;

import java.util.List;

public class MinePresenter implements IMinePresenter{

    public HttpManage mManage;

    public IMineCallback callback;

    public MinePresenter(Context context , IMineCallback callback){
        mManage = HttpManage.getInstance(context);
        this.callback = callback;
    }

    @Override
    public void unBindingDevice(int productKey, String uniqueid) {
        // The third argument is always passed as 0, so callers choose only productKey and
        // uniqueid.
        mManage.unBindingDevice(productKey, uniqueid, 0, new HttpResultListener.HttpUnBindingDeviceListener() {
            @Override
            public void success() {
                if(callback != null){
                    callback.unBindingDeviceSuccess();
                }
            }

            @Override
            public void fail(String message) {
                if(callback != null){
                    callback.unBindingDeviceFail(message);
                }
            }
        });
    }

    @Override
    public void searchDevice(int pageNum, int pageSize) {
        // No range check is made here, so pageNum and pageSize go to HttpManage unchanged.
        mManage.searchDevice(pageNum, pageSize, new HttpResultListener.HttpSearchDeviceListener() {
            @Override
            public void success(List<DeviceMsg> list) {
                if(callback != null){
                    callback.searchDeviceSuccess(list);
                }
            }

            @Override
            public void fail(String message) {
                if(callback != null){
                    callback.searchDeviceFail(message);
                }
            }
        });
    }
}
