/*
 * Keeps a background service that handles Bluetooth link, bond and discovery broadcasts and
 * reconnects the app to its stored device. onCreate registers one receiver for all of these plus
 * screen on/off, and onDestroy unregisters it and cancels a pending reconnect. Reconnects go
 * through mHandler on the main looper, where a MSG_HANDLER_BLECONNECT message posted 3000 ms ahead
 * by onStartCommand or the receiver connects only if the link is still down and no user binding is
 * in progress. mApp is set in onStartCommand, and the receiver's connection, ACL and bond branches
 * read that field. Bound clients reach the wake-lock, call-state and GPS helpers through MyBinder.
 */
package com.jaltato.lexingcar.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.activitys.BindingDeviceActivity;
import com.jaltato.lexingcar.activitys.OTAToolsActivity;
import com.jaltato.lexingcar.ble.ClsUtils;
import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.lexingcar.utils.AmapUtils;

@SuppressLint("NewApi")
public class BleService extends Service {
	public final static String TAG = "BleService";

	/**
	 * Set by registerReceived; unregisterRecevied skips the unregister call while this is null.
	 */
	public BTBroadcastRecevied mBTRecevied;
	public Context mContext;
	/**
	 * Message codes for mHandler: 2 starts a scan with scanLeDevice(true), 3 connects to a mac
	 * carried in msg.obj or to the stored one.
	 */
	public static final int MSG_HANDLER_BLESANN = 2;
	public static final int MSG_HANDLER_BLECONNECT = 3;
	public PhoneApplication mApp;
	public PowerManager.WakeLock mWakeLock;
	/**
	 * Created with the service; onBind makes a new one only if this was set to null.
	 */
	public MyBinder myBinder = new MyBinder();

	public LocationManager mLocationManager;

	@Override
	public IBinder onBind(Intent intent) {
		LogUtils.i(TAG, "-----onBind------");
		if (myBinder == null) {
			myBinder = new MyBinder();
		}
		return myBinder;
	}

	/**
	 * Starts the service in the foreground under notification id 1. From API 26 (O) a notification
	 * must name an existing channel, so "com.jaltato.ble" is created first; creating an existing
	 * channel again leaves it as it is.
	 */
	public final void startForegound() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			startForeground(1, new Notification());
		} else {
			NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.createNotificationChannel(new NotificationChannel("com.jaltato.ble", "ble", NotificationManager.IMPORTANCE_HIGH));
			startForeground(1, new Notification.Builder(getApplicationContext(), "com.jaltato.ble").build());
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtils.i(TAG, "-----onStartCommand------");
		// Sets the field the receiver's branches read, before the early return, so it is set even
		// when the service does nothing else.
		mApp = (PhoneApplication) mContext.getApplicationContext();
		// Both exits return START_NOT_STICKY, so the system does not restart the service with a
		// null intent after killing it.
		if (!mApp.IsOnelyBle()) {
			return START_NOT_STICKY;
		}

		// 如果现在是绑定状态 &没有连接
		if (mApp.mUserInfo.isBind && !mApp.getBleCTools().isBleConnect() && mApp.getBleCTools().BT_adrees != null && !mApp.Is_User_bind) {
			// Removing before sending keeps at most one pending connect, so repeated starts within
			// 3 seconds push the attempt back instead of queueing several.
			mHandler.removeMessages(MSG_HANDLER_BLECONNECT);
			// mHandler.dispatchMessage connects to the stored mac when this delayed
			// MSG_HANDLER_BLECONNECT arrives.
			mHandler.sendEmptyMessageDelayed(MSG_HANDLER_BLECONNECT, 3000);

		}

		return START_NOT_STICKY;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtils.i(TAG, "-----onCreate------");
		// Application context, used for system services here and read by the receiver; init then
		// registers the receiver, so broadcasts arrive from creation on.
		mContext = getApplicationContext();
		init();
	}

	public class MyBinder extends Binder {
		public BleService getService() {
			return BleService.this;
		}
	}

	public BleService() {
	}

	public final void init() {
		registerReceived();
	}


	/**
	 * 注册蓝牙广播
	 *
	 */
	public final void registerReceived() {
		LogUtils.i(TAG, "-----registerReceived------");
		// One filter for eight actions; onReceive tells them apart by the action string.
		IntentFilter filters = new IntentFilter();
		filters.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
		filters.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
		filters.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		filters.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		filters.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filters.addAction(BluetoothDevice.ACTION_FOUND);
        filters.addAction(Intent.ACTION_SCREEN_ON);
        filters.addAction(Intent.ACTION_SCREEN_OFF);

		mBTRecevied = new BTBroadcastRecevied();
		this.registerReceiver(mBTRecevied, filters);
	}
	public final void unregisterRecevied() {
		LogUtils.i(TAG, "-----unregisterRecevied------");
		if (mBTRecevied != null)
			this.unregisterReceiver(mBTRecevied);
	}

	/**
	 * 蓝牙广播接受器
	 *
	 */

	public class BTBroadcastRecevied extends BroadcastReceiver {
		@SuppressLint("MissingPermission")
		@Override
		public void onReceive(Context arg0, Intent intent) {
			String action = intent.getAction();
			LogUtils.i(TAG, "onReceive: action = " + action);

			if (action.equals(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)) {
				// -1 stands for a missing extra; only STATE_CONNECTED continues.
				int newstate = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1);
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				if (device == null) {
					return;
				}
				String name = device.getName();
				LogUtils.i(TAG, "onReceive: connect state name = " + name +",state = " + newstate);
                boolean isBindOk = false;
                // Accepts names with the BT_NAME_SPP prefix but without the BT_END_BLE suffix, and
                // stores the name in BT_NAME_Mark_EM, which the ACL-disconnect branch later uses
                // as its prefix filter.
                if(newstate == BluetoothProfile.STATE_CONNECTED && !TextUtils.isEmpty(name) && name.startsWith(mApp.getBleCTools().BT_NAME_SPP) && !name.endsWith(mApp.getBleCTools().BT_END_BLE)){
                    mApp.getBleCTools().BT_NAME_Mark_EM = name;
                    // With no stored mac, isBindOk mirrors isBind; with one, a connect is queued
                    // 3000 ms ahead with the mac as msg.obj, so dispatchMessage uses it in place
                    // of reading the field again.
                    if(TextUtils.isEmpty(mApp.mUserInfo.mac)) {
							isBindOk = mApp.mUserInfo.isBind;
						}else{
							if(!mApp.Is_User_bind && !mApp.getBleCTools().isBleConnect()){
								mHandler.removeMessages(MSG_HANDLER_BLECONNECT);
								mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_HANDLER_BLECONNECT, mApp.mUserInfo.mac), 3000);
							}
					}
					if(mApp.mUserInfo.isBind){
                        // Called with 1 here on connect; the ACL-disconnect branch calls it with 0
                        // when it tears the link down.
                        mApp.getBleCTools().BTAudioStremSwitch(1);
						String tamp_address = null;
						// The name to match is read only when the binding screen's finish flag is
						// set, BLE is connected and a current device exists; otherwise it stays
						// null and no match can happen.
						if(BindingDeviceActivity.Is_binded_finsh && mApp.getBleCTools().isBleConnect() && mApp.getBleCTools().mCureentdevice != null){
							tamp_address = mApp.GetBtName();
						}
						if(tamp_address != null && name.equalsIgnoreCase(tamp_address)){
							try {
								// Clearing the flag first makes the bond and discovery branches
								// return early from now on, since their tamp_address stays null;
								// the preference sp_location_carbt_bind is then set to 1.
								BindingDeviceActivity.Is_binded_finsh = false;
								mApp.getSpHelper().setParameter("sp_location_carbt_bind",1);
								ClsUtils.destroyBT(mApp.getBleCTools().getmBluetoothAdapter());
							} catch (Exception e) {
								e.printStackTrace();
								LogUtils.i(TAG, "onReceive: ACTION_FOUND name eorr= " + e.getMessage());
							}
						}
                    }
				}
			}else if(action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)){
				int newstate = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
				LogUtils.i(TAG, "onReceive: ----newstate-----" +newstate );
				// 蓝牙状态ON
				if(newstate == BluetoothAdapter.STATE_ON){
					// This local reads the application again from mContext, so this branch does
					// not depend on the field set in onStartCommand.
					PhoneApplication mApp = (PhoneApplication) mContext.getApplicationContext();
					// The scan list is cleared and refreshed before the early return, so it
					// happens on every adapter-on even when no reconnect follows.
					mApp.getBleCTools().btScannListDvices.clear();
					mApp.getBleCTools().updateList();
					// Connects right away, without the handler delay, only when IsOnelyBle, bound,
					// a mac is stored and no user binding is running.
					if (!mApp.IsOnelyBle() || !mApp.mUserInfo.isBind || TextUtils.isEmpty(mApp.mUserInfo.mac) || mApp.Is_User_bind){
						return;
					}
					mApp.getBleCTools().connect(mApp.mUserInfo.mac);
				}
			} else if(action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)){
			}else if(action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)){
				// Read only for the log line below.
				int newstate = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1);
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				String name = null;
				if (device != null) {
					name = device.getName();
				}
				LogUtils.i(TAG, "onReceive: ACL disconnect state name = " + name +",state = " + newstate);
				// A null device gives a null name and returns here. Only names that start with the
				// name stored on connect, and lack the BLE suffix, continue; the prefix is then
				// put back to BT_NAME_SPP.
				if(TextUtils.isEmpty(name) || !name.startsWith(mApp.getBleCTools().BT_NAME_Mark_EM) || name.endsWith(mApp.getBleCTools().BT_END_BLE)){
					return;
				}
				mApp.getBleCTools().BT_NAME_Mark_EM = mApp.getBleCTools().BT_NAME_SPP;


                // Tears down only when not bound and no OTA connection is open; clearing BT_adrees
                // also stops onStartCommand from queueing reconnects.
                if(!mApp.mUserInfo.isBind && !OTAToolsActivity.isOtaConnect){
                    mHandler.removeMessages(MSG_HANDLER_BLESANN);
                    mApp.getBleCTools().BT_adrees = null;
                    mApp.getBleCTools().close(false);
                    mApp.getBleCTools().BTAudioStremSwitch(0);
                }
			}else if(action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)){
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				if (device == null) {
					return;
				}
				String name = device.getName();
				LogUtils.i(TAG, "onReceive: ACTION_BOND_STATE_CHANGED name = " + name );
				String tamp_address = null;
				// Same match as in the connection branch: a null name or an unmatched device
				// returns.
				if(BindingDeviceActivity.Is_binded_finsh && mApp.getBleCTools().isBleConnect() && mApp.getBleCTools().mCureentdevice != null){
					tamp_address = mApp.GetBtName();
				}
				if(name == null || tamp_address == null || !name.equalsIgnoreCase(tamp_address)){
					return;
				}
				// A missing extra counts as BOND_NONE, which leads to another ClsUtils.createBond
				// call.
				int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
				switch (bondState) {
					// BOND_NONE calls ClsUtils.createBond, BOND_BONDED calls ClsUtils.connectBt,
					// and BOND_BONDING only logs; exceptions from either call are logged and
					// dropped.
					case BluetoothDevice.BOND_NONE:
						LogUtils.d(TAG, "=====配对失败 Device:" + device.getAddress() + " not bonded.");
						//未配对
						try {
							ClsUtils.createBond(BluetoothDevice.class, device);
						} catch (Exception e) {
							e.printStackTrace();
							LogUtils.i(TAG, "onReceive: ACTION_FOUND name eorr= " + e.getMessage());
						}

						break;
					case BluetoothDevice.BOND_BONDING:
						LogUtils.d(TAG, "=====配对中 Device:" + device.getAddress() + " bonding.");
						//配对中
						break;
					case BluetoothDevice.BOND_BONDED:
						LogUtils.d(TAG, "=====配对ok Device:" + device.getAddress() + " bonded.");
						//配对完成
						try {
							ClsUtils.connectBt(mContext, mApp.getBleCTools().getmBluetoothAdapter(), device);
						} catch (Exception e) {
							e.printStackTrace();
							LogUtils.i(TAG, "onReceive: ACTION_FOUND name eorr= " + e.getMessage());
						}

						break;
					default:
						break;
				}
			}else if(action.equals(BluetoothDevice.ACTION_FOUND)){
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				if (device == null) {
					return;
				}
				String name = device.getName();
				LogUtils.i(TAG, "onReceive: ACTION_FOUND name = " + name);
				String tamp_address = null;
				if(BindingDeviceActivity.Is_binded_finsh && mApp.getBleCTools().isBleConnect() && mApp.getBleCTools().mCureentdevice != null){
					tamp_address = mApp.GetBtName();
				}
				if(name == null || tamp_address == null || !name.equalsIgnoreCase(tamp_address)){
					return;
				}
				try {
					// A discovered device that matches is sent to createBond unless already
					// bonded, in which case connectBt is called directly.
					int bondState = device.getBondState();
					LogUtils.i(TAG, "onReceive: ACTION_FOUND name22 = " + name + ",bondState = " + bondState);
					if(bondState != BluetoothDevice.BOND_BONDED){
						ClsUtils.createBond(BluetoothDevice.class, device);
					}else{
						ClsUtils.connectBt(mContext, mApp.getBleCTools().getmBluetoothAdapter(), device);
					}
				} catch (Exception e) {
					e.printStackTrace();
					LogUtils.i(TAG, "onReceive: ACTION_FOUND name eorr= " + e.getMessage());
				}
			} else if (Intent.ACTION_SCREEN_ON.equals(action)) {
				PhoneApplication mApp = (PhoneApplication) mContext.getApplicationContext();
				if (mApp.IsOnelyBle() && mApp.mUserInfo.isBind){
				if(!mApp.getBleCTools().isBleConnect()){
					}
				}
				// Location restarts on screen-on only while navigating, and screen-off stops it
				// only when not navigating, so active navigation keeps location running with the
				// screen off.
				if(AmapUtils.getIntence(mContext).IsNavi){
					AmapUtils.getIntence(arg0.getApplicationContext()).startLocation(true);
				}
			} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {

				if(!AmapUtils.getIntence(mContext).IsNavi){
					AmapUtils.getIntence(arg0.getApplicationContext()).stopLocation();
				}
			}
		}
	}

	/**
	 * Creates and acquires a partial wake lock, which keeps the CPU running with the screen off,
	 * tagged with the class name; while the field is non-null, further calls do nothing.
	 */
	public final void acquireWakeLock() {
		if (null == mWakeLock) {
			PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
			mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getCanonicalName());
			// Acquired without a timeout, so it stays held until releaseWakeLock.
			mWakeLock.acquire();
		}
	}

	public final void releaseWakeLock() {
		if (null != mWakeLock && mWakeLock.isHeld()) {
			mWakeLock.release();
			// Clearing the field lets a later acquireWakeLock build a fresh lock.
			mWakeLock = null;
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils.i(TAG, "-----onDestroy------");
		// Drops a queued delayed connect so it cannot run after teardown.
		mHandler.removeMessages(MSG_HANDLER_BLECONNECT);
		unregisterRecevied();
		mApp.getBleCTools().unInit();
		unrigCallPhoneListenner();
	}

	/**
	 * Fetched lazily by rigCallPhoneListenner.
	 */
	public TelephonyManager mTelephonyManager; //管理者

	/**
	 * 注册自定义的PhoneStateListener
	 */
	public final void rigCallPhoneListenner() {
		if (mTelephonyManager == null) {
            mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        }
        // One listener instance is reused, so unrigCallPhoneListenner removes the same object that
        // was registered.
        if (myPhoneStateListener == null) {
			myPhoneStateListener = new MyPhoneStateListener();
		}
		//注册 连接呼叫状态监听 只是针对呼叫状态的监听
		mTelephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	//取消监听
	public final void unrigCallPhoneListenner() {
        if (mTelephonyManager != null && myPhoneStateListener != null) {
			// Passing 0 (LISTEN_NONE) stops all callbacks for this listener.
			mTelephonyManager.listen(myPhoneStateListener, 0);
		}
	}



	public MyPhoneStateListener myPhoneStateListener;


	public Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void dispatchMessage(Message msg) {
			// The default dispatch runs first; the switch below then handles MSG_HANDLER_BLESANN
			// and MSG_HANDLER_BLECONNECT on the main looper.
			super.dispatchMessage(msg);
			switch(msg.what){
				case MSG_HANDLER_BLESANN: {
					mApp.getBleCTools().scanLeDevice(true);
					break;
				}
				case MSG_HANDLER_BLECONNECT: {
					// A String in msg.obj wins: the receiver passes the stored mac this way, while
					// onStartCommand sends an empty message, so the field is read at delivery
					// time.
					String mac = msg.obj instanceof String ? (String) msg.obj : mApp.mUserInfo.mac;
					// Checked again at delivery, since binding or connection state may change
					// during the 3 second delay.
					if (!TextUtils.isEmpty(mac) && !mApp.Is_User_bind && !mApp.getBleCTools().isBleConnect()) {
						mApp.getBleCTools().connect(mac);
					}
					break;
				}
			}

		}
	};
	public class MyPhoneStateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			switch (state) {
				case TelephonyManager.CALL_STATE_IDLE:
					LogUtils.i(TAG, "挂断");
					break;
				case TelephonyManager.CALL_STATE_RINGING:
					LogUtils.i(TAG, "响铃:" + incomingNumber);
					break;
				case TelephonyManager.CALL_STATE_OFFHOOK:
					LogUtils.i(TAG, "接听");
					break;
			}
		}
	}


	/**
	 * 开启GPS
	 */
	public  void startGPS(){
		// Returns unless fine location is granted; the GPS provider rejects a request made with
		// coarse permission only.
		if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		// GPS updates every 5000 ms with a minimum distance of 0 m, so each fix is reported
		// whether or not the device moved.
		mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		mLocationManager.addGpsStatusListener(gpsStatelistener);
		mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,5000,0,mLocationListener);
	}

	public final void stopGPS() {
		// Removes both the GPS status listener and mLocationListener.
		if(mLocationManager != null && gpsStatelistener != null){
			mLocationManager.removeGpsStatusListener(gpsStatelistener);
			mLocationManager.removeUpdates(mLocationListener);
			// Set to null so a second stopGPS call does nothing; startGPS fetches the manager
			// again.
			mLocationManager = null;
		}
	}

	/**
	 * 位置监听回调
	 */
	public LocationListener mLocationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			// Fixes are only logged; nothing else in the service reads them.
			LogUtils.i(TAG, "---mLocationListener----onLocationChanged----lat:"+location.getLatitude()+",lont:"+location.getLongitude());

		}

		@Override
		public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
			LogUtils.i(TAG, "------onStatusChanged----arg0 = " + arg0 +",arg1 = " + arg1);
		}

		@Override
		public void onProviderEnabled(String arg0) {
			LogUtils.i(TAG, "------onProviderEnabled----"+arg0);
		}

		@Override
		public void onProviderDisabled(String arg0) {
			LogUtils.i(TAG, "------onProviderDisabled----"+arg0);
		}
	};

	/**
	 * 监听GPS状态发生变化
	 */
	public GpsStatus.Listener gpsStatelistener = new GpsStatus.Listener() {
		@Override
		public void onGpsStatusChanged(int event) {
			// Each event is only logged; other event codes fall through silently.
			switch(event){
				case GpsStatus.GPS_EVENT_FIRST_FIX:
					LogUtils.i(TAG, "------gpsStatelistener first gps----");
					break;
				case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
					LogUtils.i(TAG, "------gpsStatelistener cheage gps----");
					break;
				case GpsStatus.GPS_EVENT_STARTED:
					LogUtils.i(TAG, "------gpsStatelistener start gps----");
					break;
				case GpsStatus.GPS_EVENT_STOPPED:
					LogUtils.i(TAG, "------gpsStatelistener end gps----");
					break;
			}
		}
	};
}
