package com.jaltato.lexingcar.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.activitys.BindingDeviceActivity;
import com.jaltato.lexingcar.bean.DeviceMsg;
import com.jaltato.lexingcar.bean.GPSData;
import com.jaltato.lexingcar.ble.BleCTools;
import com.jaltato.lexingcar.common.UserInfo;
import com.jaltato.lexingcar.db.DBManager;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;
import com.jaltato.lexingcar.log.LogUtils;
import java.util.HashMap;
import java.util.List;

@SuppressLint("NewApi")
public class CarConditionFragment_new extends Fragment implements View.OnClickListener,
		GeocodeSearch.OnGeocodeSearchListener {
	public PhoneApplication mApplication;// 全局变量
	public BleCTools mBleCTools;// 蓝牙操作类
	public HttpManage mHttpManage;// 网络操作类
	public Context mContext;// 上下文

	/**
	 * 控件
	 */
	public SwipeRefreshLayout mRefresh;// 下拉刷新
	public TextView car_name;
	public ImageView battery_img; // 电池图标
	public TextView mBattery;// 车电池信息
	public TextView mMileage;// 行驶里程

	/**
	 * 变量
	 */
	public int Is_getDeviceState = 0;
	public int gps_fail_number = 0;// 获取gps失败次数

	// 获取设备状态
	private void getDeviceState(int refresh) {
		if (PhoneApplication.IsTestUser) {
			return;
		}
		// CarState is only recomputed after authentication. Otherwise the previous value is shown.
		// The acc state takes priority over the lock state.
		if (mBleCTools.IsAuthentication == 1) {
			if (mBleCTools.ble_accState == 1) {
				mApplication.mUserInfo.CarState = 1;
			} else if (mBleCTools.ble_lockState == 1) {
				mApplication.mUserInfo.CarState = 2;
			} else if (mBleCTools.ble_lockState == 0) {
				mApplication.mUserInfo.CarState = 3;
			}
		}
		// 设置车辆状态
		updateView(mApplication.mUserInfo.CarState);
		// The battery icon and texts are only touched when version type is not 1. Type 0 uses the
		// level cur_beterry_. Other types overwrite the icon with the step from getVotageNumber.
		if (mApplication.GetVersionNewstype() != 1) {
			// This maps the level to an icon step. Values of 0 or below give ele_0, each step up
			// to 4 gives its own icon (3 gives ele_3), and anything above 4 gives ele_5.
			if (mBleCTools.cur_beterry_ <= 0) {
				battery_img.setImageResource(R.mipmap.ele_0);
			} else if (mBleCTools.cur_beterry_ <= 1) {
				battery_img.setImageResource(R.mipmap.ele_1);
			} else if (mBleCTools.cur_beterry_ <= 2) {
				battery_img.setImageResource(R.mipmap.ele_2);
			} else if (mBleCTools.cur_beterry_ <= 3) {
				battery_img.setImageResource(R.mipmap.ele_3);
			} else if (mBleCTools.cur_beterry_ <= 4) {
				battery_img.setImageResource(R.mipmap.ele_4);
			} else {
				battery_img.setImageResource(R.mipmap.ele_5);
			}
			mBattery.setText(mBleCTools.cur_beterry_votage + "v");
			mMileage.setText(mBleCTools.cur_mile_ + "");

			if (mApplication.GetVersionNewstype() == 0) {

			} else {
				// If the voltage conversion throws, the icon chosen from cur_beterry_ stays.
				try {
					int cur_beterry_votage_number = mApplication.getVotageNumber(mBleCTools.cur_beterry_votage);
					if (cur_beterry_votage_number <= 0) {
						battery_img.setImageResource(R.mipmap.ele_0);
					} else if (cur_beterry_votage_number <= 1) {
						battery_img.setImageResource(R.mipmap.ele_1);
					} else if (cur_beterry_votage_number <= 2) {
						battery_img.setImageResource(R.mipmap.ele_2);
					} else if (cur_beterry_votage_number <= 3) {
						battery_img.setImageResource(R.mipmap.ele_3);
					} else if (cur_beterry_votage_number <= 4) {
						battery_img.setImageResource(R.mipmap.ele_4);
					} else {
						battery_img.setImageResource(R.mipmap.ele_5);
					}
				} catch (Exception e) {
				}
			}

		}

		// For binduserType 1, only the local state is shown. No network query runs, and a pending
		// refresh spinner is just stopped.
		if (mApplication.mUserInfo.binduserType == 1) {
			if (mRefresh.isRefreshing()) {
				mRefresh.setRefreshing(false);
				Toast.makeText(mContext, "刷新成功", Toast.LENGTH_SHORT).show();
			}
			return;
		}

		// A non-forced call after a completed fetch only ends the spinner. Pass a refresh value
		// other than 0 to query again.
		if (refresh == 0 && Is_getDeviceState == 1) {
			if (mRefresh.isRefreshing()) {
				mRefresh.setRefreshing(false);
				Toast.makeText(mContext, "刷新成功", Toast.LENGTH_SHORT).show();
			}
			return;
		}

		// The device list is only checked on the first fetch, and only when the app is not
		// BLE-only and not location-bound.
		if (!mApplication.IsOnelyBle() && Is_getDeviceState == 0&&!mApplication.IsLocationBind()) {// 刷新设备信息
			mHttpManage.searchDevice(
					Integer.parseInt(mApplication.getUserId_2()),
					0,
					new HttpResultListener.HttpSearchDeviceListener() {

						@Override
						public void success(List<DeviceMsg> devices) {
							if (mRefresh.isRefreshing()) {
								mRefresh.setRefreshing(false);
								Toast.makeText(mContext, "刷新成功",
										Toast.LENGTH_SHORT).show();
							}
							if (!mApplication.mUserInfo.isLogin_web) {
								// Outside web login the flag is cleared, so the next call queries
								// the device list again even without a manual refresh.
								Is_getDeviceState = 0;
							}
							if (devices.size() == 0
									&& mApplication.mUserInfo.isLogin_web) {
								// 设备已解绑
								mApplication.mUserInfo.mac = "";
								mApplication.mUserInfo.isBind=false;
								Intent intent = new Intent(mContext,BindingDeviceActivity.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							}
						}

						@Override
						public void fail(String errorMsg) {
							if (mRefresh.isRefreshing()) {
								mRefresh.setRefreshing(false);
								Toast.makeText(mContext, "刷新失败",
										Toast.LENGTH_SHORT).show();
							}
						}
					});
		}

		// This is set before either request answers. A later call with refresh 0 then returns
		// early instead of issuing duplicate queries.
		Is_getDeviceState = 1;
		if (mApplication.GetVersionNewstype() == 1) {
			String[] arrStrings = new String[1];
			arrStrings[0] = mBleCTools.getSn();
			mHttpManage.queryCarLastPosition(arrStrings,
					new HttpResultListener.HttpQueryCarLastPosition() {

						@Override
						public void success(List<GPSData> gpsDatas) {
							// A success cancels any pending retry (message 4) queued by an earlier
							// failure, so a late retry cannot re-query after fresh data arrived.
							mHandler.removeMessages(4);
							gps_fail_number=0;
								if(gpsDatas.size() > 0){
									GPSData gpsData = gpsDatas.get(0);
									mApplication.mUserInfo.mGPSData = gpsData;
									mApplication.mUserInfo.GPSData_reshTime = System
											.currentTimeMillis();

									mHandler.postDelayed(new Runnable() {
										@Override
										public void run() {
											_$$Nest$mupdateInfo(CarConditionFragment_new.this,
													mApplication.mUserInfo.mGPSData,1);
											show_swich_progress_dialog(0,getActivity(),null);
										}
									},100);

								}else{
									// With an empty result, the view is redrawn 100 ms later from
									// the previously cached mGPSData, which keeps the last known
									// position shown.
									mHandler.postDelayed(new Runnable() {
										@Override
										public void run() {
											_$$Nest$mupdateInfo(CarConditionFragment_new.this,mApplication.mUserInfo.mGPSData,1);
										}
									},100);
								}
								if (mRefresh.isRefreshing()) {
									mRefresh.setRefreshing(false);
									Toast.makeText(mContext, "刷新成功",
											Toast.LENGTH_SHORT).show();
								}
						}

						@Override
						public void fail(String errorMsg) {
							LogUtils.e("CarConditionFragment_new","queryCarLastPosition fail-------->"+errorMsg);
							if (mRefresh.isRefreshing()) {
								mRefresh.setRefreshing(false);
								Toast.makeText(mContext, "刷新失败",
										Toast.LENGTH_SHORT).show();

								// The flag is only reset, and the dialog only closed, when the
								// failure ends a user pull-to-refresh. Background failures keep
								// the flag at 1.
								Is_getDeviceState = 0;
								show_swich_progress_dialog(0,getActivity(),null);
							}




							// The failure count only resets on success. Failures 1 and 2 schedule
							// a retry 3000 ms later; from the third failure on, no retry is
							// queued.
							gps_fail_number++;
							// 失败不超过两次时,3秒后重试
							if(gps_fail_number<=2){
								mHandler.removeMessages(4);
								mHandler.sendEmptyMessageDelayed(4,3000);
							}

							mHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									_$$Nest$mupdateInfo(CarConditionFragment_new.this,mApplication.mUserInfo.mGPSData,1);
								}
							},100);

						}

					});

			if(mApplication.getTCPServer()==1){
				// A stored value of 0 for this user's key means no login id yet, so a login is
				// requested first.
				int fxft_login_id = mApplication.getSpHelper().getIntParameter("fxft_login_"+mApplication.mUserInfo.userName, 0);
				if(fxft_login_id==0){
					mHttpManage.loginPassword_fxft(mApplication.mUserInfo.userName, mApplication.mUserInfo.password, 1, null);
				}else{
					// 登录信息20小时内有效
					if(mApplication.mUserInfo.fxft_userid_time!=0&&System.currentTimeMillis()-
							mApplication.mUserInfo.fxft_userid_time
							<20*60*60000){
						int fxft_bind_id = mApplication.getSpHelper().getIntParameter("fxft_bind_"+mApplication.mUserInfo.btSn, 0);
						// A bind value of 0 triggers binding. A value of 1 searches devices. Any
						// other value does nothing.
						if(fxft_bind_id==0){
							mHttpManage.bindingDevice_fxft(
									fxft_login_id, mApplication.mUserInfo.btSn, "", null);
						}else if(fxft_bind_id==1){
							mHttpManage.searchDevice_fxft(fxft_login_id, 0, null);
						}
					}else{
						mHttpManage.loginPassword_fxft(mApplication.mUserInfo.userName, mApplication.mUserInfo.password, 1, null);
					}

				}
			}


			// The terminal name is only fetched while no nickname is known. Once stored in the
			// database, later calls skip this request.
			if(TextUtils.isEmpty(mApplication.mUserInfo.device_nike)){

				mHttpManage.SearchTerminals_info_fxft(mApplication.mUserInfo.btSn, new HttpResultListener.HttpDeviceInfoListener() {
					@Override
					public void successInfo(HashMap<String, Object> mHashMap) {
						String TerminalName = (String) mHashMap.get("TerminalName");
						if(!TextUtils.isEmpty(TerminalName)){
							mApplication.mUserInfo.device_nike = TerminalName;
							DBManager.getIntence(mContext).UpdateUser(
									mApplication.mUserInfo.userName,
									mApplication.mUserInfo.loginId + "",
									null, null, null, null, false, 0,
									mApplication.mUserInfo.btSn,
									10000, null, null, mApplication.mUserInfo.device_nike, null, null, null);

							// The label is updated through mHandler rather than directly from the
							// callback.
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									car_name.setText(mApplication.mUserInfo.device_nike);
								}
							});
						}
					}

					@Override
					public void success() {

					}

					@Override
					public void fail(String errorMsg) {

					}
				});
			}
		}
	}
}
