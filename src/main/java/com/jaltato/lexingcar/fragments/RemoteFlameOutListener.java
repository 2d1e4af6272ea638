/*
 * Receives the result of a remote engine-off request for CarConditionFragment_new, reading and
 * updating that fragment's public fields directly. Either outcome resets the power switch button
 * with SwitchBtn(0), stores a CarMsg for the current user through addDevMsg, and shows a toast.
 * Failure also sets the slide helper's car state to -1, while success updates the cached GPS data
 * and the car view.
 */
package com.jaltato.lexingcar.fragments;

import android.widget.Toast;

import com.jaltato.lexingcar.bean.CarMsg;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;

//远程后台熄火
public class RemoteFlameOutListener implements HttpResultListener.HttpRemoteControlListener {

    //关联当前的Fragment
    private final CarConditionFragment_new fragment;

    public RemoteFlameOutListener(CarConditionFragment_new theFragment) {
        fragment = theFragment;
    }

    @Override
    public void fail(String msg) {
        fragment.carImg_power_on_off.SwitchBtn(0);
        fragment.mSlideCarViewDragHelper.setCarState(-1);
        fragment.mManager.addDevMsg(new CarMsg(fragment.mApplication.mUserInfo.userName, fragment.mApplication.mUserInfo.loginId, "远程熄火失败，错误信息：" +
                msg, System.currentTimeMillis()), 0);
        Toast.makeText(fragment.mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void success() {
        fragment.carImg_power_on_off.SwitchBtn(0);
        // GPS data may be absent; when present it is marked online with ACC off.
        if (fragment.mApplication.mUserInfo.mGPSData != null) {
            fragment.mApplication.mUserInfo.mGPSData.setOnline(true);
            fragment.mApplication.mUserInfo.mGPSData.setAcc(false);
        }
        // Only CarState 2 selects view state 2. A CarState of 1, 3 or any other value selects
        // state 3; for example, CarState 0 gives updateView(3).
        if (fragment.mApplication.mUserInfo.CarState == 1) {
            fragment.updateView(3);
        } else if (fragment.mApplication.mUserInfo.CarState == 2) {
            fragment.updateView(2);
        } else if (fragment.mApplication.mUserInfo.CarState == 3) {
            fragment.updateView(3);
        } else {
            fragment.updateView(3);
        }
        fragment.mManager.addDevMsg(new CarMsg(fragment.mApplication.mUserInfo.userName, fragment.mApplication.mUserInfo.loginId, "远程熄火成功", System.currentTimeMillis()), 0);
        Toast.makeText(fragment.mContext, "远程熄火成功", Toast.LENGTH_SHORT).show();
    }
}
