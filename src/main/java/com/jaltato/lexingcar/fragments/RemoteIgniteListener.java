/*
 * Receives the result of a remote ignition request for CarConditionFragment_new, updating that
 * fragment's public fields directly. Both outcomes reset the power switch button with
 * SwitchBtn(0), log a CarMsg for the current user through addDevMsg, and toast. Failure sets the
 * slide helper's car state to -1 and toasts the server message. Success marks the cached GPS data
 * online with ACC on, then switches the view to state 1 whatever CarState holds.
 */
package com.jaltato.lexingcar.fragments;

import android.widget.Toast;

import com.jaltato.lexingcar.bean.CarMsg;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;

//远程后台点火
public class RemoteIgniteListener implements HttpResultListener.HttpRemoteControlListener {

    //关联当前的Fragment
    private final CarConditionFragment_new fragment;

    public RemoteIgniteListener(CarConditionFragment_new theFragment) {
        fragment = theFragment;
    }
    @Override
    public void fail(String msg) {
        fragment.carImg_power_on_off.SwitchBtn(0);
        fragment.mSlideCarViewDragHelper.setCarState(-1);
        fragment.mManager.addDevMsg(new CarMsg(fragment.mApplication.mUserInfo.userName, fragment.mApplication.mUserInfo.loginId, "远程点火失败，错误信息：" +
                msg, System.currentTimeMillis()), 0);

        Toast.makeText(fragment.mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void success() {
        fragment.carImg_power_on_off.SwitchBtn(0);
        if (fragment.mApplication.mUserInfo.mGPSData != null) {
            fragment.mApplication.mUserInfo.mGPSData.setOnline(true);
            fragment.mApplication.mUserInfo.mGPSData.setAcc(true);
        }
        fragment.updateView(1);
        fragment.mManager.addDevMsg(new CarMsg(fragment.mApplication.mUserInfo.userName, fragment.mApplication.mUserInfo.loginId, "远程点火成功", System.currentTimeMillis()), 0);
        Toast.makeText(fragment.mContext, "远程点火成功", Toast.LENGTH_SHORT).show();
    }
}
