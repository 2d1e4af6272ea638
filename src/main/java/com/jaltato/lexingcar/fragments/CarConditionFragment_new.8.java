package com.jaltato.lexingcar.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.bean.CarMsg;
import com.jaltato.lexingcar.ble.BleCTools;
import com.jaltato.lexingcar.db.DBManager;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;
import com.jaltato.lexingcar.utils.ProtocolTool;
import com.jaltato.lexingcar.utils.ToastUtils;
import com.jaltato.lexingcar.views.CustomDialog;
import com.jaltato.lexingcar.views.CustomImageView;
import com.jaltato.lexingcar.views.SlideCarViewDragHelper;

@SuppressLint("NewApi")
public class CarConditionFragment_new extends Fragment
		implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {


	/**
	 * Bit 0 enables the seat bucket command. The default 6 is binary 110, so bit 0 is clear and
	 * the button shows "not supported".
	 */
	public int app_config = 6;
	public CustomImageView carImg_lockSwitch;

	public CustomImageView carImg_power_on_off;

	public CustomImageView carImg_jingyinshefang;
	public PhoneApplication mApplication;
	public Context mContext;
	public DBManager mManager;



	public BleCTools mBleCTools;

	public SlideCarViewDragHelper mSlideCarViewDragHelper;

	public HttpManage mHttpManage;
	/**
	 * This is in milliseconds, so 30 * 1000 is 30 seconds. It is passed to remoteControl as the
	 * request timeout.
	 */
	public int timeOut = 30 * 1000;

	public int acc_4G_mode = 0;
	public CustomDialog mCustom4GDialog = null;

	@Override
	public void onClick(View v) {


		switch (v.getId()) {

			case R.id.carImg_power_on_off:

				// Test users only get a local view change and a toast. No Bluetooth or remote
				// command is sent.
				if (PhoneApplication.IsTestUser) {
					if (carImg_power_on_off.getMySelected()) {
						updateView(2);
						ToastUtils.Companion.showMsg(mContext, "熄火成功", Gravity.CENTER);
					} else {
						updateView(1);
						ToastUtils.Companion.showMsg(mContext, "启动成功", Gravity.CENTER);
					}
					return;
				}

				// In version type 1 the Bluetooth check is skipped. BtnACCON/BtnACCOFF then use
				// Bluetooth if it is connected, or fall back to the remote dialog.
				if (mApplication.GetVersionNewstype() == 1) {

				} else {
					if (!mBleCTools.isBleConnect()) {
						ToastUtils.Companion.showMsg(mContext, "蓝牙未连接", Gravity.CENTER);
						return;
					} else {
						int type = mApplication.mUserInfo.CarState;
					}
				}
				if (carImg_power_on_off.getMySelected()) {
					BtnACCOFF();
				} else {
					BtnACCON();
				}

				break;

			case R.id.carImg_power_zuotong:

				if (!mBleCTools.isBleConnect() && mApplication.GetVersionNewstype() != 1) {
					Toast.makeText(mApplication, "蓝牙未连接", Toast.LENGTH_SHORT).show();
					return;
				}

				// Only bit 0 of app_config is tested here. Other bits do not affect this button.
				if ((app_config & 0x01) == 0x01) {
					if (mBleCTools.isBleConnect()) {
						mBleCTools.sendDistanceAuto(9);
						Toast.makeText(mApplication, "开座桶锁", Toast.LENGTH_SHORT).show();
					} else {
						//调用远程
						showMyDialog(5);
					}
				} else {
					Toast.makeText(mApplication, "暂不支持", Toast.LENGTH_SHORT).show();
				}


				break;
			case R.id.carImg_jingyinshefang:

				if (!mBleCTools.isBleConnect()) {
					Toast.makeText(mApplication, "蓝牙未连接", Toast.LENGTH_SHORT).show();
					return;
				}
				if (mApplication.mUserInfo.binduserType == 1) {
					Toast.makeText(mContext, "子用户不支持设置", Toast.LENGTH_SHORT).show();
					return;
				}

				// The preference stores the switch value from before the toggle, not the new one.
				if (mBleCTools.BT_voice_loack_switch == 0) {
					mApplication.getSpHelper().setParameter("sp_jingyingshefang_switch", mBleCTools.BT_voice_loack_switch);
					mBleCTools.sendDistanceAuto(12);
					mBleCTools.BT_voice_loack_switch = 1;
					carImg_jingyinshefang.setMySelected(false, "静音设防");
				} else {
					mApplication.getSpHelper().setParameter("sp_jingyingshefang_switch", mBleCTools.BT_voice_loack_switch);
					mBleCTools.sendDistanceAuto(13);
					mBleCTools.BT_voice_loack_switch = 0;
					carImg_jingyinshefang.setMySelected(true, "静音设防");
				}

				break;

			case R.id.carImg_lockSwitch:

				if (PhoneApplication.IsTestUser) {
					if (carImg_lockSwitch.getMySelected()) {
						updateView(3);
						ToastUtils.Companion.showMsg(mContext, "已解防", Gravity.CENTER);
					} else {
						updateView(2);
						ToastUtils.Companion.showMsg(mContext, "已设防", Gravity.CENTER);
					}
					return;
				}


				int car_status = 0;
				if (mApplication.GetVersionNewstype() == 1) {
					car_status = mApplication.mUserInfo.CarState;
				} else {
					if (!mBleCTools.isBleConnect()) {
						ToastUtils.Companion.showMsg(mContext, "蓝牙未连接", Gravity.CENTER);
						return;
					} else {
						car_status = mApplication.mUserInfo.CarState;
					}
				}

				if (carImg_lockSwitch.getMySelected()) {

					BtnUnLock();
				} else {

					// Locking is refused with a "turn off ignition first" prompt while CarState is
					// 1 or 4. Unlocking has no such check.
					if ((car_status == 1) || (car_status == 4)) {

						ToastUtils.Companion.showMsg(mContext, "请先熄火", Gravity.CENTER);

					} else {
						BtnLock();
					}

				}

				break;
			case R.id.carImg_find:

				if (PhoneApplication.IsTestUser) {
					ToastUtils.Companion.showMsg(mContext, "寻车鸣笛", Gravity.CENTER);
					return;
				}

				if (mBleCTools.isBleConnect() || mApplication.GetVersionNewstype() == 1) {


				} else {
					Toast.makeText(mApplication, "蓝牙未连接", Toast.LENGTH_SHORT).show();
					return;
				}

				// Bluetooth is preferred whenever it is connected. The remote dialog is used only
				// when it is not.
				if (mBleCTools.isBleConnect()) {
					mBleCTools.sendEventSate(0x01, mApplication.yb_card_carFindType);
				} else {
					showMyDialog(6);
				}
				break;

		}

	}



	/**
	 * The button and slide view are switched to their pending state before the command goes out.
	 * Every path that sends nothing resets them again.
	 */
	public void BtnACCON() {

		carImg_power_on_off.SwitchBtn(1);
		mSlideCarViewDragHelper.setCarState(1);

		if (mBleCTools.isBleConnect()) {
			mBleCTools.senBleEnvent(4);
		} else {
			if (mApplication.GetVersionNewstype() == 1) {
				// Sub-users (binduserType 1) cannot send remote commands. The pending UI state is
				// rolled back before returning.
				if (mApplication.mUserInfo.binduserType == 1) {
					carImg_power_on_off.SwitchBtn(0);
					carImg_lockSwitch.SwitchBtn(0);
					updata_gridView_datasSwitch(13, 0, -1, null);
					mSlideCarViewDragHelper.setCarState(-1);
					Toast.makeText(mContext, "子用户不支持远程操作", Toast.LENGTH_SHORT).show();
					return;
				}
				showMyDialog(1);


			} else {
				// With no Bluetooth and no remote support there is no way to send, so the view is
				// reset.
				updateView(-1);
				Toast.makeText(mContext, "蓝牙未连接", Toast.LENGTH_SHORT).show();
			}
		}
	}


	public void BtnACCOFF() {
		carImg_power_on_off.SwitchBtn(1);
		mSlideCarViewDragHelper.setCarState(3);

		if (mBleCTools.isBleConnect()) {
			mBleCTools.senBleEnvent(5);
		} else {
			if (mApplication.GetVersionNewstype() == 1) {

				if (mApplication.mUserInfo.binduserType == 1) {
					carImg_power_on_off.SwitchBtn(0);
					carImg_lockSwitch.SwitchBtn(0);
					updata_gridView_datasSwitch(13, 0, -1, null);
					mSlideCarViewDragHelper.setCarState(-1);
					Toast.makeText(mContext, "子用户不支持远程操作", Toast.LENGTH_SHORT).show();
					return;
				}
				showMyDialog(2);
			} else {
				updateView(-1);
				Toast.makeText(mContext, "蓝牙未连接", Toast.LENGTH_SHORT).show();
			}
		}
	}


	/**
	 * acc_4G_mode is stored before the dialog opens, and the confirm handler reads it when the
	 * user taps. The dialog is built only once, but its content and action listener are replaced
	 * on every call.
	 */
	public final void showMyDialog(int mode) {
		acc_4G_mode = mode;
		if (mCustom4GDialog == null) {
			mCustom4GDialog = new CustomDialog(getActivity());
			mCustom4GDialog.setDialogTitle("提示");
			mCustom4GDialog.setCanceledOnTouchOutside(false);
			mCustom4GDialog.setDiaLogMode(1);
			mCustom4GDialog.setDialogconfirmbtn("确定");
			mCustom4GDialog.setDialogcancel("取消");

			mCustom4GDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
				}
			});

			// Back press rolls back the UI like cancel does, but it leaves acc_4G_mode unchanged.
			mCustom4GDialog.setOnDialogBackPressedListener(new CustomDialog.OnDialogonBackPressedListener() {
				@Override
				public void ononBackPressedListener() {
					carImg_power_on_off.SwitchBtn(0);
					carImg_lockSwitch.SwitchBtn(0);
					updata_gridView_datasSwitch(13, 0, -1, null);
					mSlideCarViewDragHelper.setCarState(-1);
				}
			});
		}

		switch (acc_4G_mode) {
			case 1:
				//点火
				mCustom4GDialog.setDialogContent("是否远程点火");
				break;
			case 2:
				//熄火
				mCustom4GDialog.setDialogContent("是否远程熄火");
				break;
			case 3:
				//解防
				mCustom4GDialog.setDialogContent("是否远程解防");
				break;
			case 4:
				//设防
				mCustom4GDialog.setDialogContent("是否远程设防");
				break;
			case 5:
				//开座桶
				mCustom4GDialog.setDialogContent("是否远程开座桶");
				break;
			case 6:
				mCustom4GDialog.setDialogContent("是否远程寻车鸣笛");
				break;
		}

		mCustom4GDialog.setOnDialogActionClickListener(new CustomDialog.OnDialogActionClickListener() {
			@Override
			public void onCancelClick() {
				// Clearing the mode means a later stray confirm sends nothing.
				acc_4G_mode = 0;
				carImg_power_on_off.SwitchBtn(0);
				carImg_lockSwitch.SwitchBtn(0);
				updata_gridView_datasSwitch(13, 0, -1, null);
				mSlideCarViewDragHelper.setCarState(-1);
				mCustom4GDialog.dismiss();
			}

			@Override
			public void onConfirmClick() {


				// Remote car finding uses the settings endpoint, not remoteControl. It also skips
				// the UI rollback and the message log used by the other modes.
				if (acc_4G_mode == 6) {

					// The ECU date is synced at most once. The 4G flag is set before the sync, so
					// repeated presses do not sync again.
					if ((mBleCTools.hb_ecubyte_date_bt != 0) || mBleCTools.hb_ecubyte_date_4G != 0) {

					} else {
						mBleCTools.hb_ecubyte_date_4G = 1;
						String paramet_http_config = "set_http_" + mApplication.mUserInfo.btSn;
						String dede = mApplication.getSpHelper().getStringParameter(paramet_http_config, null);
						mApplication.syn4g_ecubyte_date(dede);
					}

					byte by[] = mApplication.settine4GParam(0, 0);

					by[2] = 1;
					mHttpManage.remoteControlSetting(new String[]{mApplication.mUserInfo.btSn}, 0, ProtocolTool.bcd3StrToLen(by, 7), new HttpResultListener.HttpRemoteControlListener() {
						@Override
						public void fail(String err) {
							Toast.makeText(mContext, err, Toast.LENGTH_SHORT).show();
						}

						@Override
						public void success() {
							Toast.makeText(mContext, "操作成功", Toast.LENGTH_SHORT).show();
						}
					});
				} else if (acc_4G_mode > 0) {
					String controlName;
					String Parameter;
					int acc_on_off;
					switch (acc_4G_mode) {
						case 1:
							//点火
							Parameter = "IgnitionControl";
							acc_on_off = 1;
							controlName = "点火控制";
							break;
						case 2:
							//熄火
							Parameter = "IgnitionControl";
							acc_on_off = 0;
							controlName = "点火控制";
							break;
						case 3:
							//解防
							Parameter = "控制标志";
							acc_on_off = 0;
							controlName = "车辆控制";
							break;
						case 4:
							//设防
							Parameter = "控制标志";
							acc_on_off = 1;
							controlName = "车辆控制";
							break;
						case 5:
							//开座桶锁
							Parameter = "控制标志";
							acc_on_off = 1;
							controlName = "开锁";
							break;
						// An unmatched mode falls back to an ignition-on command.
						default:
							Parameter = "IgnitionControl";
							acc_on_off = 1;
							controlName = "点火控制";
							break;
					}


					mHttpManage.remoteControl(mApplication.mUserInfo.btSn, controlName, Parameter, acc_on_off, timeOut, new HttpResultListener.HttpRemoteControlListener() {

						@Override
						public void success() {

							// The result callbacks read acc_4G_mode when the response arrives, not
							// when the request was sent. Each callback resets it to 0 only after
							// using it.
							switch (acc_4G_mode) {
								case 1:
									carImg_power_on_off.SwitchBtn(0);
									mApplication.mUserInfo.mGPSData.setOnline(true);
									mApplication.mUserInfo.mGPSData.setAcc(true);
									updateView(1);

									break;
								case 2:
									carImg_power_on_off.SwitchBtn(0);
									mApplication.mUserInfo.mGPSData.setOnline(true);
									mApplication.mUserInfo.mGPSData.setAcc(false);
									// After ignition off, CarState 2 maps to view 2 and every
									// other state maps to view 3.
									if (mApplication.mUserInfo.CarState == 1) {
										updateView(3);
									} else if (mApplication.mUserInfo.CarState == 2) {
										updateView(2);
									} else if (mApplication.mUserInfo.CarState == 3) {
										updateView(3);
									} else {
										updateView(3);
									}

									break;
								case 3:
									carImg_lockSwitch.SwitchBtn(0);
									updata_gridView_datasSwitch(13, 0, -1, null);
									mApplication.mUserInfo.mGPSData.setOnline(true);
									mApplication.mUserInfo.mGPSData.setDoorLock(false);
									// After disarming, a car in CarState 1 shows view 1 and all
									// others show view 3.
									if (mApplication.mUserInfo.CarState == 1)
										updateView(1);
									else
										updateView(3);
									break;
								case 4:
									carImg_lockSwitch.SwitchBtn(0);
									updata_gridView_datasSwitch(13, 0, -1, null);

									mApplication.mUserInfo.mGPSData.setOnline(true);
									mApplication.mUserInfo.mGPSData.setDoorLock(true);

									updateView(2);

									break;
							}
							acc_4G_mode = 0;
							mManager.addDevMsg(new CarMsg(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "操作成功",
									System.currentTimeMillis()), 0);
							Toast.makeText(mContext, "操作成功", Toast.LENGTH_SHORT).show();
							// Message 4 is cancelled before it is posted again. Repeated successes
							// therefore leave a single pending message 11 seconds after the last
							// one.
							mHandler.removeMessages(4);
							mHandler.sendEmptyMessageDelayed(4, 11 * 1000);
						}

						@Override
						public void fail(String err) {
							// On failure only the pending button state is undone. Modes 5 and
							// beyond have no UI to roll back.
							switch (acc_4G_mode) {
								case 1:
									carImg_power_on_off.SwitchBtn(0);
									mSlideCarViewDragHelper.setCarState(-1);
									break;
								case 2:
									carImg_power_on_off.SwitchBtn(0);
									mSlideCarViewDragHelper.setCarState(-1);
									break;
								case 3:
									carImg_lockSwitch.SwitchBtn(0);
									updata_gridView_datasSwitch(13, 0, -1, null);
									break;
								case 4:
									carImg_lockSwitch.SwitchBtn(0);
									updata_gridView_datasSwitch(13, 0, -1, null);
									break;
							}
							acc_4G_mode = 0;
							mManager.addDevMsg(new CarMsg(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "操作失败，错误信息：" + err,
									System.currentTimeMillis()), 0);
							Toast.makeText(mContext, err, Toast.LENGTH_SHORT).show();
						}
					});
				}
				// The dialog closes as soon as the request is queued. The result is reported later
				// by toast.
				mCustom4GDialog.dismiss();
			}

			@Override
			public void onTextTitleClick() {
				mCustom4GDialog.dismiss();
			}
		});

		// Any exception thrown by show() is ignored, and the dialog then stays hidden.
		try {
			if (!mCustom4GDialog.isShowing()) {
				mCustom4GDialog.show();
			}
		} catch (Exception e) {

		}
	}

}
