package com.jaltato.lexingcar.fragments;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jaltato.lexingcar.APPConfigInfo;
import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.activitys.BindingDeviceActivity;
import com.jaltato.lexingcar.bean.ShopInfo;
import com.jaltato.lexingcar.ble.BleCTools;
import com.jaltato.lexingcar.deepseek.DeepSeekDialog;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;
import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.lexingcar.views.CustomBindDialog;
import com.jaltato.lexingcar.views.CustomImageView;
import com.jaltato.lexingcar.views.SlideCarViewDragHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class CarConditionFragment_new extends Fragment implements View.OnClickListener,
		GeocodeSearch.OnGeocodeSearchListener {

	public CustomImageView carImg_jingyinshefang;
	public CustomImageView carImg_lockSwitch, carImg_find, carImg_power_on_off,carImg_power_zuotong;
	public TextView car_name, mBattery;
	public ImageView battery_img;
	public TextView m4GConnet, mGPSConnet, mTvAddress;
	public PhoneApplication mApplication;
	public BleCTools mBleCTools;
	public View mRootView = null;
	public SlideCarViewDragHelper mSlideCarViewDragHelper;
	public Context mContext;
	public DeepSeekDialog mDeepSeekDialog;
	public boolean IsShowCarSetInfo = false;
	public ImageView image_adv, ic_car,deepseek_img;
	public CustomBindDialog mDialogBT;
	public CustomBindDialog mDialogHIDBT = null;
	public boolean Isbind_bt = false;
	public MenuRecyclerViewAdapter mMenuRecyclerViewAdapter;
	public ArrayList<GradViewInfo> gridView_datas;
	public int app_config = 6;

	/**
	 * Binding user type 1 never gets any Bluetooth prompt from this method; it returns before
	 * every branch, including the fallback to showCostomDialog_xufei.
	 */
	public final void showBtHinidialog(int type) {
		if (mApplication.mUserInfo.binduserType == 1) {
			return;
		}
		// HID path: taken in HID RSSI mode when device flags (11,5)=1 and (9,2)=0, or when the
		// device itself is HID. The classic Bluetooth branches below are then skipped entirely.
		if ((APPConfigInfo.mBT_RSSI_MODE == APPConfigInfo.BT_RSSI_MODE.HID_RSSI
				&& mApplication.getYiBiaoDeviceMsg(11, 5) == 1
				&& mApplication.getYiBiaoDeviceMsg(9, 2) == 0)
				|| mApplication.IsHIDDevice()) {

			// The HID dialog opens only once a BLE head is present, the car Bluetooth reports
			// connected, no HID dialog exists yet and the shared hint flag is still clear.
			if (mBleCTools.ble_head_number >= 1
					&& mApplication.yb_card_carbtConnectState == 1
					&& mDialogHIDBT == null
					&& !mApplication.IsshowBtHinidialog) {
				showBtHIDdialog(1);
			}

			else {
				// An HID dialog already on screen is handed state 0 instead of opening another
				// one.
				if (mDialogHIDBT != null && mDialogHIDBT.isShowing()) {
					showBtHIDdialog(0);
				} else {
					showCostomDialog_xufei();
				}
			}
		}

		else if (type == 0 && mDialogBT == null
				&& !BindingDeviceActivity.Is_binded_finsh
				&& mBleCTools.distance_auto_switch == 1
				&& mApplication.yb_card_oneKeyState == 0
				&& mApplication.getYiBiaoDeviceMsg(10, 0) == 1) {
			showCostomDialog_xufei();
		} else if (mDialogBT != null
				&& mApplication.yb_card_carbtConnectState == 0) {
			// Bind state 1 with the car Bluetooth disconnected: after binding finished, checkBt(1)
			// re-checks the connection; otherwise the dialog moves to state 3.
			if (mDialogBT.getBind_state() == 1) {
				if (!Isbind_bt && BindingDeviceActivity.Is_binded_finsh) {
					checkBt(1);
				} else {
					mDialogBT.setBind_state(3);
				}
			} else {
				if (!BindingDeviceActivity.Is_binded_finsh) {
					mDialogBT.setBind_state(0);
					if (mDialogBT.isShowing()) {
						mDialogBT.dismiss();
					}

				}
			}
		}

		else if (mApplication.yb_card_carbtConnectState != 0
				&& !mApplication.IsshowBtHinidialog) {
			mApplication.IsshowBtHinidialog = true;
			String btname = mApplication.GetBtName();
			if (mDialogBT == null) {
				// The dialog and its dismiss listener are created once and reused; later calls
				// only rewrite its title, text and buttons.
				mDialogBT = new CustomBindDialog(getActivity());
				mDialogBT
						.setOnDismissListener(new DialogInterface.OnDismissListener() {

							@Override
							public void onDismiss(DialogInterface dialog) {
								// Closing the Bluetooth dialog chains to the next prompt: the car
								// settings dialog if one was requested, otherwise
								// showCostomDialog_xufei.
								if (IsShowCarSetInfo) {
									IsShowCarSetInfo = false;
									showCostomDialog();
								} else {
									showCostomDialog_xufei();
								}
							}
						});
			}
			mDialogBT.setDialogTitle("提示");

			// A stored car Bluetooth binding (flag 1), combined with auto distance off, one-key
			// active, or one-key supported but disabled, means pairing was done before. The user
			// is then told to reconnect (state 5) rather than to set up (state 0).
			if (mApplication.getSpHelper().
					getIntParameter("sp_location_carbt_bind", 0) == 1
					&& (
							(mBleCTools.distance_auto_switch == 0
							|| mApplication.yb_card_oneKeyState == 1)
					|| (mApplication.isSupportOneKey() && mApplication.getYiBiaoDeviceMsg(10, 0) == 0))) {

				mDialogBT.setCanceledOnTouchOutside(true);
				mDialogBT.setBind_state(5);

				mDialogBT.setDialogContent("车辆蓝牙" + btname
						+ "未连接,请断开空开电源三十秒上电或者重启设备连接");
				mDialogBT.setDialogconfirmbtn("手动连接");
				mDialogBT.setDialogcancel("重启设备");

			} else {

				mDialogBT.setCanceledOnTouchOutside(false);
				mDialogBT.setBind_state(0);
				mDialogBT.setDialogContent("感应未设置,无感控车和一键启动需要连接车辆蓝牙:" + btname
						+ ",是否进行设置？");
				mDialogBT.setDialogconfirmbtn("下一步");
				mDialogBT.setDialogcancel("取消");
			}
			// show() can throw if the host activity is no longer valid; the failure is only
			// logged.
			try {
				if (!mDialogBT.isShowing())
					mDialogBT.show();
			} catch (Exception e) {
				LogUtils.e("dialog", "---bt showBtHinidialog erorr---"
						+ e.getMessage());
			}

		} else {
			showCostomDialog_xufei();
		}

	}

	@SuppressLint("MissingPermission")
	public final void checkBt(int type) {
		// Cleared before the asynchronous profile query. Isbind_bt becomes true only inside
		// onServiceConnected, so reading it right after this call still sees false.
		Isbind_bt = false;

		mBleCTools.getConnectBt(new BluetoothProfile.ServiceListener() {

			@Override
			public void onServiceDisconnected(int profile) {

				if (type == 0) {
					showBtHinidialog(1);
				}
			}

			@Override
			public void onServiceConnected(int profileType, BluetoothProfile profile) {

				// 获取当前连接的设备。
				List<BluetoothDevice> mBluetoothDevices = profile
						.getConnectedDevices();
				if (mBluetoothDevices != null && mBluetoothDevices.size() > 0) {

					for (int i = 0; i < mBluetoothDevices.size(); i++) {
						BluetoothDevice mDevice = mBluetoothDevices.get(i);
						String btname = mDevice.getName();
						// A device counts as the car only when its name matches GetBtName exactly;
						// an empty or null name never matches.
						if (!TextUtils.isEmpty(btname)
								&& btname
										.equals(mApplication.GetBtName())) {
							// Type 0 stores the result in "sp_location_carbt_bind" (1 if found, 0
							// if not) and re-prompts on failure. Type 1 only sets Isbind_bt.
							if (type == 0) {
								// 车辆蓝牙连接
								mApplication.getSpHelper().setParameter(
										"sp_location_carbt_bind", 1);
							} else if (type == 1) {
								Isbind_bt = true;
							}
							return;
						}
					}
					if (type == 0) {
						mApplication.getSpHelper().setParameter(
								"sp_location_carbt_bind", 0);
						showBtHinidialog(1);
					}

				} else {
					if (type == 0) {

						showBtHinidialog(1);
					}

				}

			}
		});

	}

	public final void updateCat1UI() {
		if (mApplication.GetVersionNewstype() == 1) {
			mRootView.findViewById(R.id.cat1_go_to_navi).setVisibility(
					View.VISIBLE);

			m4GConnet.setVisibility(View.VISIBLE);
			mGPSConnet.setVisibility(View.VISIBLE);

			boolean xingcheng = false;
			// Prevents adding the trip item (id 7) twice when this runs repeatedly.
			for (int i = 0; i < gridView_datas.size(); i++) {
				if (gridView_datas.get(i).info_id == 7)
					xingcheng = true;
			}

			if (!xingcheng) {
				gridView_datas
						.add(new GradViewInfo("我的行程", 7,
								R.mipmap. grid_item_xingcheng_icon,R.mipmap. grid_item_xingcheng_icon,null, -1, 1));

				mMenuRecyclerViewAdapter.notifyDataSetChanged();
			}

		} else {
			mRootView.findViewById(R.id.cat1_go_to_navi).setVisibility(
					View.GONE);
			m4GConnet.setVisibility(View.GONE);
			mGPSConnet.setVisibility(View.GONE);

		}
	}

	public final void updateDeviceUI() {
		// Battery text is shown for type 1, or for type 2 only once a voltage above 0 has been
		// read.
		if ((mApplication.GetVersionNewstype() == 2 && mBleCTools.cur_beterry_votage >0|| mApplication
				.GetVersionNewstype() == 1)) {
			mBattery.setVisibility(View.VISIBLE);
		} else {
			mBattery.setVisibility(View.GONE);
			battery_img.setVisibility(View.VISIBLE);
		}
		if (mApplication.card_carBarrellock == 1) {
			// Bit 0x01 of app_config marks lock support. OR keeps the other bits, and repeating
			// the call changes nothing.
			app_config = app_config | 0x01; // 增加
			// Lock support is flagged only when the first grid item is the lock item (id 3).
			if (gridView_datas != null && gridView_datas.size() > 0
					&& (gridView_datas.get(0).info_id == 3)
					&& (gridView_datas.get(0).is_supputed != 1)) {
				// 开关锁。
				gridView_datas.get(0).is_supputed = 1;
			}

		}

	}

	public final void updateView_changedevice() {
		int version = mApplication.GetVersionNuber();
		if (mApplication.GetVersionNewstype() == 1) {
			mApplication.Issuppout4GSet = true;
		} else if (mApplication.GetVersionNewstype() != 1
				|| (mApplication.GetVersionNuber() < 8 && version != -1)) {
			mApplication.Issuppout4GSet = false;
		}

		// The old address belongs to the previous device, so it is cleared until a new query fills
		// it.
		mApplication.query_addressName = null;
		mTvAddress.setText("无位置信息");

		if (mApplication.card_carBarrellock == 1
				&& mApplication.card_jsonversion <= mApplication
						.GetVersionNuber()) {
			app_config = app_config | 0x01; // 增加

		}

		if (!mBleCTools.isBleConnect()) {
			updateView(-1);
			// Without a stored MAC the app scans for a device; with one it connects directly. Both
			// are skipped while the HID dialog is showing or HID is bound.
			if (TextUtils.isEmpty(mApplication.mUserInfo.mac)) {
				mApplication.mUserInfo.is_mac_reset = 1;

				if ((mDialogHIDBT == null || !mDialogHIDBT.isShowing())
						&& !mApplication.getBleCTools().isBindHid) {
					mBleCTools.StartScanLeDevice(true, null);
				}
			} else {
				mApplication.mUserInfo.is_mac_reset = 0;
				mApplication.mUserInfo.device_mac_temp = null;
				// 没有蓝牙的HID设备就打开连接
				if ((mDialogHIDBT == null || !mDialogHIDBT.isShowing())
						&& !mApplication.getBleCTools().isBindHid)

					mBleCTools.connect(mApplication.mUserInfo.mac);
			}
		}

		// Name precedence: plate number, then device nickname, then the default text.
		if (TextUtils.isEmpty(mApplication.mUserInfo.carNumber)) {
			if (TextUtils.isEmpty(mApplication.mUserInfo.device_nike)) {
				car_name.setText("我的爱车");
			} else {
				car_name.setText(mApplication.mUserInfo.device_nike);
			}

		}

		else
			car_name.setText(mApplication.mUserInfo.carNumber);

		// All control buttons and the car image return to their neutral state before the new
		// device state is fetched.
		carImg_lockSwitch.SwitchBtn(0);

		updata_gridView_datasSwitch(13, 0, -1, null);

		carImg_find.SwitchBtn(0);
		carImg_power_on_off.SwitchBtn(0);
		carImg_power_zuotong.SwitchBtn(0);
		carImg_jingyinshefang.SwitchBtn(0);
		mSlideCarViewDragHelper.setCarState(-1);
		updateListState();
		if (mMenuRecyclerViewAdapter != null)
			mMenuRecyclerViewAdapter.notifyDataSetChanged();
		if (mApplication.GetVersionNewstype() == 1)
			getDeviceState(1);
		else

			getDeviceState(0);

		updateView(mApplication.mUserInfo.CarState);

		HttpManage.getInstance(mApplication).GetDeviceCarType(
				mApplication.mUserInfo.btSn,
				new HttpResultListener.HttpShoppingListener() {

					@Override
					public void success(int response) {
						updata_webinfo();
					}

					@Override
					public void fail(String msg) {
					}

					@Override
					public void successList(ArrayList<Object> list) {

					}

					@Override
					public void successInfo(ShopInfo shopInfo) {

					}

				});
		// Removing pending message 2 first keeps only one delayed request queued, even when
		// devices are switched quickly.
		mHandler.removeMessages(2);
		mHandler.sendEmptyMessageDelayed(2, 2000);

	}

	public void updata_webinfo() {
		try {
			// Only the first entry of each list is used. Any exception during loading is
			// swallowed, leaving the current images unchanged.
			if (!mApplication.shopdata_adv_new.isEmpty()) {
				Glide.with(mContext)
						.load(mApplication.shopdata_adv_new.get(0).img_url)
						.error(R.mipmap.adv_def).into(image_adv);
			}

			// The model-specific image takes precedence; the generic car type image is used only
			// when the model list is empty.
			if (!mApplication.shopdata_carType_xinhao.isEmpty()) {
				String encodedUrl = mApplication.shopdata_carType_xinhao.get(0).img_url;
				LogUtils.e("xhd", "url:"
						+ mApplication.shopdata_carType_xinhao.get(0).img_url
						+ ",encodedUrl:" + encodedUrl);
				
				Glide.with(mContext)
						.load(encodedUrl)
						.placeholder(R.mipmap.loading_b)
						.error(R.mipmap.ic_car).listener(new RequestListener<Drawable>() {
							@Override
							public boolean onLoadFailed(@Nullable GlideException e,
									Object model, Target<Drawable> target,
									boolean isFirstResource) {
								LogUtils.e("xhd",
										"err:" + e.getMessage());
								// Returning false lets Glide still apply the error drawable after
								// logging.
								return false;
							}

							@Override
							public boolean onResourceReady(Drawable resource,
									Object model, Target<Drawable> target,
									DataSource dataSource,
									boolean isFirstResource) {
								return false;
							}
						}).into(ic_car);

			} else if (!mApplication.shopdata_carType.isEmpty()) {
				Glide.with(mContext)
						.load(mApplication.shopdata_carType.get(0).img_url)
						.placeholder(R.mipmap.loading_b)
						.error(R.mipmap.ic_car).into(ic_car);
			}
		} catch (Exception e) {
		}

	}

	public final void initDeepSeek() {
		deepseek_img = mRootView.findViewById(R.id.deepseek_img);

		deepseek_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is created lazily on the first tap and reused afterwards.
				if (mDeepSeekDialog == null)
					mDeepSeekDialog = new DeepSeekDialog(getActivity());
				if (!mDeepSeekDialog.isShowing())
					mDeepSeekDialog.show();
			}
		});

	}

}
