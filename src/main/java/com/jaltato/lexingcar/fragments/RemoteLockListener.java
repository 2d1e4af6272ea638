/*
 * Receives the result of a remote lock request for CarConditionFragment_new. Both outcomes reset
 * the lock switch button with SwitchBtn(0), call updata_gridView_datasSwitch with the same
 * arguments, toast, and store a CarMsg for the current user through addDevMsg. Success also marks
 * the cached GPS data online and locked, then switches the view to state 2.
 */
package com.jaltato.lexingcar.fragments;

import android.widget.Toast;

import com.jaltato.lexingcar.bean.CarMsg;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;

//远程后台加锁
public class RemoteLockListener implements HttpResultListener.HttpRemoteControlListener {

    //关联当前的Fragment
    private final CarConditionFragment_new fragment;

    public RemoteLockListener(CarConditionFragment_new theFragment) {
        fragment = theFragment;
    }

    @Override
    public void fail(String msg) {
        fragment.carImg_lockSwitch.SwitchBtn(0);
        fragment.updata_gridView_datasSwitch(13, 0, -1, null);
        Toast.makeText(fragment.mContext, msg, Toast.LENGTH_SHORT).show();
        fragment.mManager.addDevMsg(new CarMsg(fragment.mApplication.mUserInfo.userName, fragment.mApplication.mUserInfo.loginId, "远程加锁失败，错误信息：" + msg, System.currentTimeMillis()), 0);

    }
    @Override
    public void success() {
        fragment.carImg_lockSwitch.SwitchBtn(0);
        fragment.updata_gridView_datasSwitch(13, 0, -1, null);
        Toast.makeText(fragment.mContext, "远程后台加锁成功", Toast.LENGTH_SHORT).show();
        fragment.mManager.addDevMsg(new CarMsg(fragment.mApplication.mUserInfo.userName, fragment.mApplication.mUserInfo.loginId, "远程加锁成功", System.currentTimeMillis()), 0);
        // GPS data may be null; in that case the lock flag is not cached, but the view still
        // switches to state 2.
        if (fragment.mApplication.mUserInfo.mGPSData != null) {
            fragment.mApplication.mUserInfo.mGPSData.setOnline(true);
            fragment.mApplication.mUserInfo.mGPSData.setDoorLock(true);
        }
        fragment.updateView(2);
    }
}
