/*
 * Receives the result of a remote unlock request for CarConditionFragment_new. Both outcomes reset
 * the lock switch button with SwitchBtn(0), call updata_gridView_datasSwitch with fixed arguments,
 * store a CarMsg for the current user through addDevMsg, and toast. Success also marks the cached
 * GPS data online and unlocked, then picks the view state from CarState.
 */
package com.jaltato.lexingcar.fragments;

import android.widget.Toast;

import com.jaltato.lexingcar.bean.CarMsg;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;

//远程后台解锁
public class RemoteUnlockListener implements HttpResultListener.HttpRemoteControlListener {

    //关联当前的Fragment
    private final CarConditionFragment_new fragment;

    public RemoteUnlockListener(CarConditionFragment_new theFragment) {
        fragment = theFragment;
    }
    @Override
    public void fail(String msg) {
        fragment.carImg_lockSwitch.SwitchBtn(0);
        fragment.updata_gridView_datasSwitch(13, 0, -1, null);
        fragment.mManager.addDevMsg(new CarMsg(fragment.mApplication.mUserInfo.userName, fragment.mApplication.mUserInfo.loginId, "远程解锁失败，错误信息：" + msg, System.currentTimeMillis()), 0);
        Toast.makeText(fragment.mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void success() {
        fragment.carImg_lockSwitch.SwitchBtn(0);
        fragment.updata_gridView_datasSwitch(13, 0, -1, null);
        if (fragment.mApplication.mUserInfo.mGPSData != null) {
            fragment.mApplication.mUserInfo.mGPSData.setOnline(true);
            fragment.mApplication.mUserInfo.mGPSData.setDoorLock(false);
        }
        // CarState 1 selects view state 1. Any other value, for example 2 or 0, selects state 3.
        if (fragment.mApplication.mUserInfo.CarState == 1) {
            fragment.updateView(1);
        } else {
            fragment.updateView(3);
        }
        fragment.mManager.addDevMsg(new CarMsg(fragment.mApplication.mUserInfo.userName, fragment.mApplication.mUserInfo.loginId, "远程解锁成功", System.currentTimeMillis()), 0);
        Toast.makeText(fragment.mContext, "远程后台解锁成功", Toast.LENGTH_SHORT).show();
    }
}
