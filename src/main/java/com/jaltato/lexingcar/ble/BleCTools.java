/*
 * Manages one Bluetooth LE link from the phone to a vehicle device. It scans for advertisers whose
 * names pass BleNameChek, picks one by saved MAC or signal strength, connects over GATT, enables
 * notifications, and exchanges frames that start with 0xaa 0x7d followed by a key byte and a
 * length byte. Outgoing frames go through sendBle into mSendQueue, which SendThread drains one
 * frame every 300 ms; 15 failed writes in a row close the link. Incoming notifications reach
 * ProtocolPaser, which decodes each frame by its key into public state fields, preferences, the
 * database and registered listeners, and sends authentication results through EventResulte, which
 * decides whether to keep the device. A main-looper Handler runs the delayed steps
 * (authentication, rescans, reconnects, version, time and configuration requests), and a Timer
 * sends heartbeats every 3 s while IsAuthentication is 1.
 */
package com.jaltato.lexingcar.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.activitys.BindingDeviceActivity;
import com.jaltato.lexingcar.activitys.OTAToolsActivity;
import com.jaltato.lexingcar.bean.DeviceMsg;
import com.jaltato.lexingcar.db.DBManager;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;
import com.jaltato.lexingcar.interfaces.IBleDateCallback;
import com.jaltato.lexingcar.interfaces.IWindowLisnner;
import com.jaltato.lexingcar.interfaces.IYunBoxLisnner;
import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.lexingcar.update.OTAManager;
import com.jaltato.lexingcar.utils.ByteTools;
import com.jaltato.lexingcar.utils.ProtocolTool;
import com.jaltato.lexingcar.utils.SpHelper;
import com.jaltato.lexingcar.utils.TimeTool;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * The GATT callbacks (binder thread), the main-looper Handler, the heartbeat Timer thread and
 * SendThread all read and write the public fields below without locking. The only exceptions are
 * the synchronized close and the SendThread monitor that guards the queue.
 */
@SuppressLint("MissingPermission")
public class BleCTools {

	public static final String TAG = "";

	/**
	 * The shared instance. getIntence creates it lazily; unInit sets it back to null, so the next
	 * getIntence builds a fresh object with fresh state.
	 */
	public static BleCTools intence = null;
	public PhoneApplication application;
	public Context mContext = null;

	/**
	 * RSSI floor compared with ScanResult.getRssi() in onScanResult before an automatic connect:
	 * -60 passes, -70 does not.
	 */
	public static final int Bt_bindrssid = -68;
	public static final int Bt_Connectrssid = -78;
	/**
	 * Name of the connected device. It is set from the device on STATE_CONNECTED, filled in by
	 * MSG_HAND_NET_CHEK if still empty, and reset to an empty string by close and on disconnect.
	 */
	public String BT_NAME = "";
	/**
	 * Scan length in seconds. scanLeDevice multiplies it by 1000 and posts MSG_HAND_STOP_SAN after
	 * 25 000 ms.
	 */
	public static final int SCAN_PERIOD = 25;

	public BluetoothAdapter mBluetoothAdapter;
	public BluetoothGatt mBluetoothGatt;
	/**
	 * True between scanLeDevice(true) and scanLeDevice(false). A second start while it is true
	 * returns without restarting the scan.
	 */
	public boolean mScanning = false;
	public SpHelper mSpHelper;

	/**
	 * Authentication state written by EventResulte: -1 before any reply and after close; 0 after a
	 * state-0 reply; 1 after state 1 or 3; 2 after state 2 or a key 7 state 1 event. Most senders
	 * send only when it is 1.
	 */
	public int IsAuthentication = -1;

	/**
	 * MACs that EventResulte turned away on a state-2 reply for a bound user whose saved MAC
	 * differs. The legacy mLeScanCallback skips these addresses; a key 7 state 1 event clears the
	 * list.
	 */
	public ArrayList<String> btScannList = new ArrayList<String>();
	/**
	 * Listeners keyed by caller tag. Registering the same tag again replaces the earlier listener.
	 * Every broadcast loop in this class iterates this map on whichever thread raised the event.
	 */
	public HashMap<String, BleLissenner> lisennerMap = new HashMap<String, BleLissenner>();
	/**
	 * Devices seen in the current scan. The list is cleared when a scan starts and handed whole to
	 * mBTUPDateLissenner after each change and on connect and close.
	 */
	public ArrayList<BluetoothDeviceInfo> btScannListDvices = new ArrayList<BluetoothDeviceInfo>();

	/**
	 * Device of the current or pending GATT connection. mCureentdevice_hid keeps a copy across a
	 * disconnect when isBindHid is set, so MSG_HAND_STATR_HID_PAIR can still pair after
	 * mCureentdevice has been cleared.
	 */
	public BluetoothDevice mCureentdevice;
	public BluetoothDevice mCureentdevice_hid;
	public boolean isBindHid = false;

	public static final UUID UUID_SERVICE = uuid("");
	public static final UUID UUID_CHAR_READ_NOTIFY = uuid("");
	public static final UUID UUID_DESC_NOTITY = uuid("");
	public static final UUID UUID_CHAR_WRITE = uuid("");

	public static final UUID UUID_SACNN_SERVICE = uuid("");

	public static final UUID UUID_SERVICE_ota = uuid("");
	public static final UUID UUID_SERVICE_JL = uuid("");

	public static final UUID UUID_HEBU_SERVICE = uuid("");
	public static final boolean IsOTAUUID = false;

	/**
	 * Non-final, and used under two services: onServicesDiscovered and writeBleThread look these
	 * up under UUID_SERVICE_JL for the command link, while OtaNotiy and writeBleOTA look them up
	 * under UUID_SERVICE_ota.
	 */
	public static UUID UUID_WRITE_ota = uuid("");
	public static UUID UUID_NOTIFICATION_ota = uuid("");

	// EBA1-w
	public static UUID UUID_HEBU_Characteristic_EBA1_w = BleCTools
			.uuid("");
	// EBA2-r
	public static UUID UUID_HEBU_Characteristic_EBA2_r = BleCTools
			.uuid("");

	// A blank UUID stands as not set (null); the paths that need one say so.
	public static UUID uuid(String value) {
		return value.isEmpty() ? null : UUID.fromString(value);
	}

	/**
	 * What-codes for mHandler. Each scheduling site first removes pending messages with the same
	 * code, so at most one of each code normally waits in the queue.
	 */
	public static final int MSG_HAND_START_CHEK = 1;
	public static final int MSG_HAND_STOP_SAN = 3;
	public static final int MSG_HAND_STATR_LOCK = 2;

	public static final int RECONNECT_BLE = 4;
	public static final int RESCANNING_BLE = 5;
	public static final int MSG_HAND_STATR_UNLOCK = 6;
	public static final int MSG_HAND_STATR_BIND = 7;
	public static final int MSG_HAND_GET_VERSION = 8;
	public static final int MSG_HAND_OPEN_BT = 9;
	public static final int MSG_HAND_NET_CHEK = 10;
	public static final int MSG_HAND_GET_syntime = 11;
	public static final int MSG_HAND_GET_read_bleconfig = 12;
	public static final int MSG_HAND_STATR_HID_PAIR = 13;
	public static final int MSG_HAND_STATR_HEAD_THRED = 14;
	public static final int MSG_HAND_STATR_AUTO_OTA = 15;

	/**
	 * Optional name suffix. When set, BleNameChek accepts only names ending with it. On a state-2
	 * authentication reply, EventResulte also uses it to bind a bound user's device when no MAC is
	 * saved yet.
	 */
	public static String BLE_NAME_Scan = null;
	public static String BLE_NAME_Mark1 = "";
	public static String BLE_NAME_Mark2 = "";
	public static String BLE_NAME_Mark3 = "";
	public static String BLE_NAME_Mark4 = "";
	public static String BT_NAME_Mark_EM = "";
	public static String BT_NAME_SPP = "";
	public static String BT_END_BLE = "";

	/**
	 * MAC of the current GATT attempt. connect sets it, RECONNECT_BLE falls back to it, and
	 * EventResulte clears it whenever it rejects a device, so no delayed reconnect targets that
	 * address again.
	 */
	public String BT_adrees;
	/**
	 * Set true on STATE_CONNECTED and false by close or by the disconnect handler. isBleConnect
	 * returns it, and sendBle drops every frame while it is false.
	 */
	public boolean IsConnect = false;
	/**
	 * True once an MTU of at least 50 has been granted. Until then, each EBA2 read completion
	 * requests MTU 128 again.
	 */
	public boolean IsSetMtu = false;
	public OTALissener mOTALissener;

	/**
	 * Device settings decoded from each 0xb2 status frame and mirrored into SpHelper.
	 * sendDistanceAuto also sets some of them locally right after sending.
	 */
	public int distance_auto_switch = 0;
	public int speech_limite_switch = 0;
	public int BT_voice_switch = 1;
	public int BT_tone_switch = 1;
	public int BT_voice_loack_switch = 1;
	public int BT_auto_loack_switch = 1;

	/**
	 * Battery type from 0 to 5, taken from bits 4 to 6 of the 0xb2 state byte. ProtocolPaser shows
	 * the mapping, and the value is stored under sp_beterry_type.
	 */
	public int beterry_number = 0;

	/**
	 * From 0xb2 frames: the mileage is bytes 5..7 divided by 10, the battery level is byte 8 read
	 * signed, and the voltage is bytes 16..17 over 10. The two -1 values stay until a frame of at
	 * least 20 bytes arrives.
	 */
	public int cur_beterry_ = 0;
	public int cur_mile_ = 0;
	public float cur_beterry_votage = 0f;
	public int cur_4G_riss = -1;
	public int cur_GPS_riss = -1;

	/**
	 * Last accepted 15-byte EBA2 read, zeroed by close. Index 0 is compared with 20 in
	 * MSG_HAND_GET_syntime. Indexes 2..5 feed BleVoltageByteToDouble.
	 */
	public byte[] read_BleEBA2_date = new byte[15];

	public byte[] write_BleEBA1_date = new byte[15];

	/**
	 * Buffer for 0xbd payloads of 10 to 25 bytes, passed to listeners as getdate(buffer, 1). Bytes
	 * past a shorter payload keep their values from earlier frames.
	 */
	public byte[] hb_ecubyte_date = new byte[25];

	/**
	 * Set to 1 whenever a 0xbd frame arrives over this link.
	 */
	public int hb_ecubyte_date_bt = 0;
	public int hb_ecubyte_date_4G = 0;

	/**
	 * Ends the MSG_HAND_GET_read_bleconfig retry loop once a valid EBA2 read has been stored. It
	 * is cleared on connect, on disconnect and in close.
	 */
	public boolean read_BleEBA2_date_ok = false;
	public int read_BleEBA2_date_fail_index = 0;

	public boolean getIsVersionBind() {
		return isVersionBind;
	}

	/**
	 * Set by getDeviceVersion(1) and cleared by getDeviceVersion(26). While set, a 0xb4 version
	 * frame notifies listeners with onBleCommonMsg(1) or (2).
	 */
	public boolean isVersionBind = false;

	/**
	 * Set when MSG_HAND_START_CHEK finds a pending auto OTA path; this also stops the EBA2 retry
	 * loop. Reset on every new connection, so the OTA window is scheduled at most once per link.
	 */
	public boolean isActivityOTA = false;

	/**
	 * Runs on the main looper, so every delayed step below executes on the UI thread even when it
	 * was scheduled from a GATT callback. The override replaces the default dispatch, so every
	 * message arriving here goes through this switch.
	 */
	public Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void dispatchMessage(Message msg) {

			switch (msg.what) {
			// Retry loop for the EBA2 configuration read. Each tick without a good read calls
			// readBleEBA2 if connected and reschedules itself 1 s later while the counter is below
			// 5, giving five reads in total. The counter resets only on success or OTA, so after
			// five misses a later trigger reads once and stops.
			case MSG_HAND_GET_read_bleconfig:
				if (read_BleEBA2_date_ok || isActivityOTA) {
					read_BleEBA2_date_fail_index = 0;
				} else {
					if (isBleConnect()) {
						readBleEBA2();
					}
					read_BleEBA2_date_fail_index++;
					if (read_BleEBA2_date_fail_index < 5) {
						mHandler.removeMessages(MSG_HAND_GET_read_bleconfig);
						mHandler.sendEmptyMessageDelayed(MSG_HAND_GET_read_bleconfig, 1000);
					}
				}
				break;
			// Authentication step, scheduled after service discovery and whenever a command is
			// refused for lack of authentication. A stored auto OTA path schedules the OTA window
			// 3 s later, once per connection. The authentication frame is sent either way;
			// sendAuthentication drops repeats within 800 ms.
			case MSG_HAND_START_CHEK:
				String isOTA = application.GetAutoOtaPath();
				if (!TextUtils.isEmpty(isOTA) && !isActivityOTA ) {
					isActivityOTA = true;
					application.mUserInfo.auto_ota_path = isOTA;
					mHandler.removeMessages(MSG_HAND_STATR_AUTO_OTA);
					mHandler.sendEmptyMessageDelayed(MSG_HAND_STATR_AUTO_OTA, 3000);
				}
				sendAuthentication(application.mUserInfo.userName);
				break;
			case MSG_HAND_STOP_SAN:
				scanLeDevice(false);
				break;
			// msg.obj may carry an address. The posting sites in this class send empty messages,
			// so their obj is null and they reconnect to BT_adrees.
			case RECONNECT_BLE:
				String adress = (String) msg.obj;
				if (TextUtils.isEmpty(adress)) {
					connect(BT_adrees);
				} else {
					connect(adress);
				}
				break;
			case RESCANNING_BLE:
				scanLeDevice(true);
				break;
			case MSG_HAND_STATR_UNLOCK:
				sendBle(new byte[] {});
				break;
			// arg1 of 2 sends bind state 2. Any other value, including the default 0 of an empty
			// message, sends 1.
			case MSG_HAND_STATR_BIND:

				if (msg.arg1 == 2) {
					sendBindSate(application.mUserInfo.userName, 2);
				} else {
					sendBindSate(application.mUserInfo.userName, 1);
				}
				break;
			case MSG_HAND_GET_VERSION:
				if (msg.arg1 == 2) {
					sendBle(new byte[] {});
				} else {
					sendBle(new byte[] {});
				}
				break;
			case MSG_HAND_OPEN_BT:
				BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				if (!mBluetoothAdapter.isEnabled()) {
				}
				break;
			case MSG_HAND_NET_CHEK:
				if (mCureentdevice != null) {
					if (TextUtils.isEmpty(BT_NAME)) {
						BT_NAME = mCureentdevice.getName();
					}
				}
				break;
			// Runs 2 s after authentication. It sends the clock, and on the newer protocol type
			// asks for ICCID (event 13, type 1) or IMEI (type 2) when the stored value is missing
			// or shorter than 10 characters. When the EBA2 first byte equals 20, it also queries
			// types 1 to 3 without the authentication check.
			case MSG_HAND_GET_syntime:
				sendTimeSyn();
				if (application.GetVersionNewstype() == 1) {
					if (TextUtils.isEmpty(application.mUserInfo.device_iccid)
							|| application.mUserInfo.device_iccid.length() < 10) {
						sendEventSate(13, 1);
					}
					if (TextUtils.isEmpty(application.mUserInfo.device_imei) || application.mUserInfo.device_imei.length() < 10) {
						sendEventSate(13, 2);
					}
				}
				if (read_BleEBA2_date[0] == 20) {
					getEventSateInfo(13, 1);
					getEventSateInfo(13, 2);
					getEventSateInfo(13, 3);// CAT1
				}
				break;
			// Scheduled 7 s after sendEventSate(14, ..). It uses the device saved at the last
			// disconnect when no device is current.
			case MSG_HAND_STATR_HID_PAIR:
				if (mCureentdevice != null) {
					hid_connect(mCureentdevice);
				} else {
					hid_connect(mCureentdevice_hid);
				}
				break;
			case MSG_HAND_STATR_HEAD_THRED:
				reStartHeard();
				break;
			// Opens the OTA window only if a path is still set and a window listener is
			// registered. Any valid frame from the device removes this pending message first, so
			// the window opens only if the device stays silent for the 3 s delay.
			case MSG_HAND_STATR_AUTO_OTA:
				if (!TextUtils.isEmpty(application.mUserInfo.auto_ota_path) && mIWindowLisnner != null) {
					mIWindowLisnner.starotaWindow();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Legacy scan callback. Accepted names are added to the list once, with BluetoothDeviceInfo
	 * equality deciding duplicates. The device is then connected straight away when no MAC is
	 * saved or when it matches the saved MAC, unless its address is in btScannList.
	 */
	public BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
			String name = device.getName();
			LogUtils.i(TAG, "----mLeScanCallback-----name:" + (name != null ? name.trim() : "null") + ",rssi:"
					+ rssi + ",address:" + device.getAddress());
			if (BleNameChek(device.getName())) {
				BluetoothDeviceInfo info = new BluetoothDeviceInfo(device, rssi);
				if (!btScannListDvices.contains(info)) {
					btScannListDvices.add(info);
					if (mBTUPDateLissenner != null) {
						mBTUPDateLissenner.scanndevices(btScannListDvices);
					}
				}

				// addresses in btScannList were rejected before and are skipped
				boolean isConnect = true;
				for (String address : btScannList) {
					if (address.equals(device.getAddress())) {
						isConnect = false;
						break;
					}
				}
				LogUtils.i(TAG, "----mLeScanCallback-----isConnect---" + isConnect);
				if (isConnect) {
					if (TextUtils.isEmpty(application.mUserInfo.mac)) {
						mCureentdevice = device;
						scanLeDevice(false);
						connect(mCureentdevice.getAddress());
					} else if (application.mUserInfo.mac.equalsIgnoreCase(device.getAddress())) {
						mCureentdevice = device;
						scanLeDevice(false);
						connect(mCureentdevice.getAddress());
					}
				}
			}
		}
	};

	/**
	 * Scan callback started by scanLeDevice. For accepted names it refreshes the device list and
	 * pushes it to the update listener, then decides whether this advertiser should be connected.
	 */
	public ScanCallback mLeScanCallbackNew = new ScanCallback() {
		@Override
		public void onScanResult(int callbackType, ScanResult result) {
			super.onScanResult(callbackType, result);
			if (result == null) {
				return;
			}
			BluetoothDevice device = result.getDevice();
			ScanRecord scanRecord = result.getScanRecord();
			if (device.getName() != null && BleNameChek(device.getName())) {
				LogUtils.i(TAG, "--new--onScanResult---" + result.toString());
				LogUtils.i(TAG, "--new--onScanResult--scan--"
						+ (scanRecord == null ? "scan == null" : ByteTools.bytesToHexString(scanRecord.getBytes())));
			}

			// While the user is binding, devices in device_mac_temp_list are skipped entirely:
			// they are neither listed nor connected.
			if (BleNameChek(device.getName())) {
				if (application.Is_User_bind) {
					for (String mac : application.mUserInfo.device_mac_temp_list) {
						if (!TextUtils.isEmpty(device.getAddress()) && mac.equals(device.getAddress())) {
							return;
						}
					}
				}

				// Entries are matched by name, not address. Two devices with the same name
				// therefore share one entry, whose RSSI follows whichever result arrived last.
				boolean isHave = false;
				for (BluetoothDeviceInfo info : btScannListDvices) {
					if (!TextUtils.isEmpty(info.mBluetoothDevice.getName())
							&& info.mBluetoothDevice.getName().equalsIgnoreCase(device.getName())) {
						info.rssid = result.getRssi();
						isHave = true;
					}
				}
				if (!isHave) {
					BluetoothDeviceInfo info = new BluetoothDeviceInfo(device, result.getRssi());
					btScannListDvices.add(info);
				}
				if (mBTUPDateLissenner != null) {
					mBTUPDateLissenner.scanndevices(btScannListDvices);
				}
			}

			// Skipped while the OTA tool holds the link. With no saved MAC, a bound user connects
			// any device other than device_mac_temp and clears that mark, and an unbound user
			// needs RSSI of -68 or stronger. With a saved MAC, the matching device connects
			// outside binding mode. Otherwise a bound user connects only in binding mode at -68 or
			// stronger, and an unbound user at -68 or stronger. Example: an unbound user seeing
			// -75 keeps scanning.
			if (BleNameChek(device.getName()) && !OTAToolsActivity.isOtaConnect) {
				LogUtils.i(TAG, "----mLeScanCallbackNew-----application.mUserInfo.mac---"
						+ application.mUserInfo.mac + ",BT_NAME_Mark_EM = " + BT_NAME_Mark_EM);
				if (TextUtils.isEmpty(application.mUserInfo.mac)) {
					if (application.mUserInfo.isBind) {
						if (TextUtils.isEmpty(application.mUserInfo.device_mac_temp)
								|| !application.mUserInfo.device_mac_temp.equals(device.getAddress())) {
							mCureentdevice = device;
							scanLeDevice(false);
							connect(mCureentdevice.getAddress());
							application.mUserInfo.device_mac_temp = null;
						}
					} else if (result.getRssi() >= Bt_bindrssid) {
						mCureentdevice = device;
						scanLeDevice(false);
						connect(mCureentdevice.getAddress());
					}
				} else if (application.mUserInfo.mac.equalsIgnoreCase(device.getAddress())
						&& !application.Is_User_bind) {
					mCureentdevice = device;
					scanLeDevice(false);
					connect(mCureentdevice.getAddress());
				} else if (application.mUserInfo.isBind) {
					if (application.Is_User_bind && result.getRssi() >= Bt_bindrssid) {
						mCureentdevice = device;
						scanLeDevice(false);
						connect(mCureentdevice.getAddress());
					}
				} else if (result.getRssi() >= Bt_bindrssid) {
					mCureentdevice = device;
					scanLeDevice(false);
					connect(mCureentdevice.getAddress());
				}
			}
		}

		// Batch results are only logged. The default ScanSettings built in scanLeDevice have no
		// report delay, so results arrive one by one in onScanResult.
		@Override
		public void onBatchScanResults(List<ScanResult> results) {
			super.onBatchScanResults(results);
			LogUtils.i(TAG, "--new--onBatchScanResults---" + (results == null ? "result == null" : results.toString()));
		}

		@Override
		public void onScanFailed(int errorCode) {
			super.onScanFailed(errorCode);
			LogUtils.i(TAG, "--new--onScanFailed--errorCode-" + errorCode);
		}
	};

	/**
	 * Bits 0 and 1 of the 0xb2 state byte, -1 until the first status frame. ble_head_number counts
	 * status frames, caps at 100, and is reset on disconnect.
	 */
	public int ble_lockState = -1;
	public int ble_accState = -1;
	public int ble_head_number = 0;

	public void regisIWindowLisnner(IWindowLisnner lisnner) {
		mIWindowLisnner = lisnner;
	}

	public IWindowLisnner mIWindowLisnner;
	/**
	 * While true, sendCallState sends nothing.
	 */
	public boolean IsCall = false;

	public void regisIBleDateCallback(IBleDateCallback callback) {
		mIBleDateCallback = callback;
	}

	public void unregisIBleDateCallback() {
		mIBleDateCallback = null;
	}

	public IBleDateCallback mIBleDateCallback;
	public String hb_cat1_v = null;

	public IYunBoxLisnner mIYunBoxLisnner;

	public void regisIYunBoxLisnner(IYunBoxLisnner lisnner) {
		mIYunBoxLisnner = lisnner;
	}

	public void unregisIYunBoxLisnner() {
		mIYunBoxLisnner = null;
	}

	/**
	 * Reads a little-endian 16-bit value from the EBA2 snapshot: index 0 uses bytes 2..3, index 1
	 * uses bytes 4..5, and any other index returns 0. Example: bytes 0x34, 0x12 give 0x1234 =
	 * 4660.
	 */
	public double BleVoltageByteToDouble(int index) {

		double result = 0.0;

		if (index == 0) {
			int low = read_BleEBA2_date[2] & 0xff;
			int high = read_BleEBA2_date[3] & 0xff;
			result = (high << 8) | low;
		} else if (index == 1) {
			int low = read_BleEBA2_date[4] & 0xff;
			int high = read_BleEBA2_date[5] & 0xff;
			result = (high << 8) | low;
		}
		return result;
	}

	/**
	 * Returns bit index of value as 0 or 1. Example: getBit(6, 1) is 1 and getBit(6, 0) is 0,
	 * since 6 is binary 110.
	 */
	public int getBit(int value, int index) {
		return ((value & (1 << index)) >> index);
	}

	public String showBletoBtName() {

		String btname = application.GetHIDName();

		return btname;
	}

	public boolean getScanning() {
		return mScanning;
	}

	public String getSn() {
		return application.mUserInfo.btSn;
	}

	/**
	 * The tag is the map key. unregistBleLissenner removes by tag alone and does not compare the
	 * listener passed to it.
	 */
	public void registBleLissenner(BleLissenner lisenner, String tag) {
		LogUtils.i(TAG, "---registBleLissenner---" + tag);
		lisennerMap.put(tag, lisenner);
	}

	public void unregistBleLissenner(BleLissenner lisenner, String tag) {
		LogUtils.i(TAG, "---unregistBleLissenner---" + tag);
		lisennerMap.remove(tag);
	}

	/**
	 * Takes the adapter from the BluetoothManager system service. getmBluetoothAdapter,
	 * getConnectBt and hid_connect call it again while the field is still null.
	 */
	public void init() {
		BluetoothManager mBluetoothManager = (BluetoothManager) mContext
				.getSystemService(Context.BLUETOOTH_SERVICE);
		mBluetoothAdapter = mBluetoothManager.getAdapter();
	}

	public BluetoothAdapter getmBluetoothAdapter() {
		if (mBluetoothAdapter == null) {
			init();
		}

		return mBluetoothAdapter;
	}

	/**
	 * Lazy singleton without synchronization. The context given on the first call is kept, and
	 * contexts passed later are ignored.
	 */
	public static BleCTools getIntence(Context context) {
		if (intence == null) {
			intence = new BleCTools(context);
		}

		return intence;
	}

	/**
	 * The application context is cast to PhoneApplication, which holds the user info, switches and
	 * helpers read throughout this class. The constructor ends with init, so the adapter is ready
	 * for the first scan or connect.
	 */
	public BleCTools(Context context) {
		mContext = context;
		application = (PhoneApplication) mContext.getApplicationContext();
		if (mSpHelper == null) {
			mSpHelper = new SpHelper(mContext);
		}

		read_BleEBA2_date[0] = (byte) 0x00;

		init();
	}

	public BTUPDateLissenner mBTUPDateLissenner;

	public void updateList() {
		if (mBTUPDateLissenner != null) {
			mBTUPDateLissenner.scanndevices(btScannListDvices);
		}
	}

	/**
	 * Public scan entry. A null listener keeps the previous one. With enable set, the current list
	 * is pushed, a running scan is stopped, and every pending Handler message is removed before a
	 * fresh scan starts; this also cancels pending reconnects, rescans and retries. With enable
	 * false it only pushes the list.
	 */
	public void StartScanLeDevice(boolean enable, BTUPDateLissenner Lissenner) {

		if (!application.IsBTScan(application)) {
			return;
		}

		if (enable) {
			if (Lissenner == null) {
			} else {
				mBTUPDateLissenner = Lissenner;
			}

			if (mBTUPDateLissenner != null) {
				mBTUPDateLissenner.scanndevices(btScannListDvices);
			}

			if (mScanning) {
				scanLeDevice(false);
			}

			mHandler.removeCallbacksAndMessages(null);

			scanLeDevice(true);

		} else {

			if (Lissenner == null) {
			} else {
				mBTUPDateLissenner = Lissenner;
			}

			if (mBTUPDateLissenner != null) {
				mBTUPDateLissenner.scanndevices(btScannListDvices);
			}
		}
	}

	/**
	 * Starts or stops the scan that uses mLeScanCallbackNew. A start arms MSG_HAND_STOP_SAN for 25
	 * s. A stop, whether from that timer or from connect, posts RESCANNING_BLE 20 s later while a
	 * bound user has no link in BLE-only mode. Without a connection, scanning therefore cycles 25
	 * s on and 20 s off.
	 */
	public void scanLeDevice(final boolean enable) {
		LogUtils.i(TAG, "---scanLeDevice---enable = " + enable + ",mScanning = " + mScanning);
		// Only starting requires Bluetooth to be on; stopping still runs so that mScanning and the
		// rescan timer are updated.
		if (enable && (!BluetoothAdapter.getDefaultAdapter().isEnabled() || mBluetoothAdapter == null)) {
			LogUtils.e(TAG, "---scanLeDevice---isEnabled = false");
			return;
		}

		if (!isSupportBle()) {
			LogUtils.e(TAG, "-------no----BLEBluetooth-------------");
			Toast.makeText(mContext, "", Toast.LENGTH_SHORT).show();
			return;
		}

		if (enable) {
			if (mScanning) {
				return;
			}
			// Clearing here means the list shows only devices seen during this scan.
			btScannListDvices.clear();
			// stop the scan after SCAN_PERIOD seconds
			mHandler.removeMessages(MSG_HAND_STOP_SAN);
			mHandler.sendEmptyMessageDelayed(MSG_HAND_STOP_SAN, 1000 * SCAN_PERIOD);
			mScanning = true;
			List<ScanFilter> filterList = new ArrayList<ScanFilter>();

			// the builder is configured but no filter is added, so the scan is unfiltered
			ScanFilter.Builder mBuilder = new ScanFilter.Builder();
			mBuilder.setServiceUuid(new ParcelUuid(UUID_SERVICE_JL));

			byte[] manufacturerData = new byte[] { (byte) 0xAF, (byte) 0x30 };
			mBuilder.setServiceData(new ParcelUuid(UUID_SERVICE_JL), manufacturerData);

			BluetoothLeScanner mBLE = mBluetoothAdapter.getBluetoothLeScanner();
			mBluetoothAdapter.getBluetoothLeAdvertiser();
			ScanSettings mSettings11 = new ScanSettings.Builder().build();

			if (mBLE != null) {
				mBLE.startScan(filterList, mSettings11, mLeScanCallbackNew);
			}
		} else {
			mScanning = false;

			BluetoothLeScanner mBLE = mBluetoothAdapter.getBluetoothLeScanner();
			if (mBLE != null) {
				mBLE.stopScan(mLeScanCallbackNew);
			}

			if (!IsConnect && application.IsOnelyBle() && application.mUserInfo.isBind) {
				mHandler.removeMessages(RESCANNING_BLE);
				mHandler.sendEmptyMessageDelayed(RESCANNING_BLE, 20000);
			}
		}
	}

	/**
	 * Type 1 marks the request as part of binding, so the 0xb4 reply notifies listeners. Type 26
	 * clears that mark and sends nothing. Other types leave the mark unchanged.
	 */
	public void getDeviceVersion(int versionType) {

		if (versionType == 1) {
			isVersionBind = true;
			sendBle(new byte[] {});
		} else if (versionType == 0) {
			sendBle(new byte[] {});
		} else if (versionType == 26) {
			isVersionBind = false;
		}
	}

	/**
	 * Accepts a name by its prefix checks. When BLE_NAME_Scan is set, the name must also end with
	 * it. A null name is rejected.
	 */
	public final boolean BleNameChek(String name) {

		if (name != null) {

			boolean isok = name.startsWith(BLE_NAME_Mark1)||name.startsWith(BLE_NAME_Mark2) || name.startsWith(BLE_NAME_Mark3) || name.startsWith(BLE_NAME_Mark4)||name.endsWith("");
			if (!isok) {

				return false;

			} else {

				if (!TextUtils.isEmpty(BLE_NAME_Scan)) {
					if (!name.endsWith(BLE_NAME_Scan)) {
						return false;
					} else {
						return true;
					}
				}

				return true;
			}

		} else {

			return false;
		}
	}

	/**
	 * Returns true when already connected to the same address. When connected to a different
	 * address it only disconnects and returns false; the disconnect callback then plans the next
	 * attempt. Otherwise it records BT_adrees and mCureentdevice before any callback can arrive,
	 * and closes the old client so only one BluetoothGatt exists.
	 */
	public boolean connect(final String address) {

		if (!application.IsBTScan(application)) {
			return false;
		}

		if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
			return false;
		}

		LogUtils.i(TAG, "" + address);

		// On a bound BLE-only phone, stopping the scan also posts a rescan 20 s later. If the
		// connection succeeds, the STATE_CONNECTED handler removes every pending message, which
		// cancels that rescan.
		scanLeDevice(false);

		if (mBluetoothAdapter == null || TextUtils.isEmpty(address)) {
			LogUtils.i(TAG, "BluetoothAdapter\u4e0d\u80fd\u521d\u59cb\u5316 or \u672a\u77e5 address.");
			return false;
		}

		if (mBluetoothGatt != null) {
			LogUtils.i(TAG, "" + BT_adrees + ""
					+ isBleConnect());
			if (address.equals(BT_adrees) && isBleConnect()) {
				return true;
			}
			if (!address.equals(BT_adrees) && isBleConnect()) {
				close(false);
				return false;
			}

		}
		BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
		if (device == null) {
			LogUtils.e(TAG, "\u8bbe\u5907\u6ca1\u627e\u5230\uff0c\u4e0d\u80fd\u8fde\u63a5");
			return false;
		}
		BT_adrees = address;
		mCureentdevice = device;

		if (mBluetoothGatt != null) {
			mBluetoothGatt.close();
		}
		// autoConnect false makes this a direct attempt. Its outcome arrives in
		// mGattCallback.onConnectionStateChange.
		mBluetoothGatt = mCureentdevice.connectGatt(mContext, false, mGattCallback);
		LogUtils.i(TAG, "");
		return true;
	}

	public void close_bybind() {
		close(false);
	}

	/**
	 * Tears down link state. isscann true disconnects, closes and drops the client; false only
	 * disconnects and keeps the object, so the disconnect callback still arrives and connect
	 * closes it later. The heartbeat stops and the EBA2 snapshot is cleared in every case. With no
	 * client it returns at that point, skipping the send-thread stop, the reset to -1 and the
	 * event 160 state 0 report.
	 */
	public synchronized void close(boolean isscann) {

		LogUtils.i(TAG,
				"---close----" + IsConnect + ",mBluetoothGatt = " + (mBluetoothGatt == null ? "null null" : "") + ",isscann = " + isscann);

		stopHeard();
		IsSetMtu = false;
		read_BleEBA2_date_ok = false;
		for (int i = 0; i < read_BleEBA2_date.length; i++) {
			read_BleEBA2_date[i] = 0;
		}
		if (mBluetoothGatt == null) {
			return;
		}

		if (isscann) {
			mBluetoothGatt.disconnect();
			mBluetoothGatt.close();
			mBluetoothGatt = null;
		} else {
			mBluetoothGatt.disconnect();
		}

		IsConnect = false;

		stopSendThread();

		BT_NAME = "";
		mCureentdevice = null;
		IsAuthentication = -1;

		if (mBTUPDateLissenner != null) {
			mBTUPDateLissenner.scanndevices(btScannListDvices);
		}
		EventResulte(160, 0, "");
	}

	/**
	 * Requests a disconnect without resetting any state; onConnectionStateChange does the reset
	 * when STATE_DISCONNECTED arrives.
	 */
	public void disconnect() {

		LogUtils.i(TAG, "---disconnect----" + IsConnect);
		stopHeard();
		if (mBluetoothGatt == null) {
			return;
		}
		mBluetoothGatt.disconnect();
	}

	public final boolean isSupportBle() {
		return mContext.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le");
	}

	/**
	 * Android delivers these callbacks on a binder thread, not the main looper. They share fields
	 * with the Handler and SendThread, and some of them post Handler steps.
	 */
	public final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			String name = gatt.getDevice().getName();
			String address = gatt.getDevice().getAddress();
			LogUtils.i(TAG, "status:" + status + ",newState:" + newState + ",address = " + address + ",name = " + name);

			// On connect: marks the link up, reports event 160 state 1, stops scanning and starts
			// service discovery. It then removes every pending Handler message, which cancels old
			// rescans, reconnects and retries, and makes sure the send thread runs. Authentication
			// is scheduled later, from onServicesDiscovered.
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				LogUtils.i(TAG, "\u8fde\u63a5GATT server");

				IsConnect = true;
				IsSetMtu = false;

				if (mBTUPDateLissenner != null) {
					mBTUPDateLissenner.scanndevices(btScannListDvices);
				}

				if (mCureentdevice == null) {
					mCureentdevice = gatt.getDevice();
				}
				if (mCureentdevice != null) {
					BT_NAME = mCureentdevice.getName();
				}
				LogUtils.i(TAG, "\u8fde\u63a5GATT send BT_NAME = " + BT_NAME);
				EventResulte(160, 1, "");

				read_BleEBA2_date_ok = false;
				isActivityOTA = false;

				// Attempts to discover services after successful
				// connection.
				scanLeDevice(false);
				mBluetoothGatt.discoverServices();

				mHandler.removeCallbacksAndMessages(null);

				StartSendThread();

			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				// On disconnect the OTA listener hears first, a name check runs 1 s later, and
				// with isBindHid a reconnect is posted 10 s later. The branches below then decide
				// between a full close and a planned reconnect or rescan.
				LogUtils.i(TAG, "");

				if (mOTALissener != null) {
					if (gatt.getDevice() != null) {
						mOTALissener.onBleConnection(gatt.getDevice(), newState);
					} else {
						LogUtils.e(TAG, "onConnectionStateChange: name is null" + status + ",newState:" + newState);
					}
				}

				mHandler.removeMessages(MSG_HAND_NET_CHEK);
				mHandler.sendEmptyMessageDelayed(MSG_HAND_NET_CHEK, 1000);
				ble_head_number = 0;
				if (isBindHid) {
					if (mCureentdevice != null) {
						mCureentdevice_hid = mCureentdevice;
						mHandler.removeMessages(RECONNECT_BLE);
						mHandler.sendEmptyMessageDelayed(RECONNECT_BLE, 1000 * 10);
					}
				}
				read_BleEBA2_date_ok = false;

				// Without BLE-only mode, the client is closed and dropped and all link state is
				// cleared. In BLE-only mode, a status of 133 only closes and drops the client,
				// with no reconnect planned and no event 160.
				if (!application.IsOnelyBle()) {
					BT_NAME = "";
					mCureentdevice = null;
					IsAuthentication = -1;
					IsConnect = false;
					close(true);
					if (mBTUPDateLissenner != null) {
						mBTUPDateLissenner.scanndevices(btScannListDvices);
					}
					EventResulte(160, 0, "");

					mCharacteristicNotice = null;
					mCharacteristicWrite = null;
					gattCharacteristic_OTA = null;
				} else if (status == 133) {
					close(true);
				} else {

					// IsConnect is still true here only if this link had actually been up. A
					// dropped link reconnects to the same address (after 1 s with HID binding,
					// otherwise 10 s); a failed attempt forgets the address and rescans after 10
					// s. Both apply only to a bound user outside binding mode. A close made by
					// this class sets IsConnect false first, so deliberate disconnects take the
					// rescan path.
					if (BT_adrees != null) {
						if (IsConnect) {
							if (application.mUserInfo.isBind && !application.Is_User_bind) {
								if (isBindHid) {
									mHandler.removeMessages(RECONNECT_BLE);
									mHandler.sendEmptyMessageDelayed(RECONNECT_BLE, 1000);
								} else {
									mHandler.removeMessages(RECONNECT_BLE);
									mHandler.sendEmptyMessageDelayed(RECONNECT_BLE, 1000 * 10);
								}
							}
						} else {
							BT_adrees = null;
							if (application.mUserInfo.isBind && !application.Is_User_bind) {
								mHandler.removeMessages(RESCANNING_BLE);
								mHandler.sendEmptyMessageDelayed(RESCANNING_BLE, 1000 * 10);
							}
						}
					} else {
						if (application.mUserInfo.isBind) {
							mHandler.removeMessages(RESCANNING_BLE);
							mHandler.sendEmptyMessageDelayed(RESCANNING_BLE, 1000 * 10);
						}
					}

					BT_NAME = "";
					mCureentdevice = null;
					IsAuthentication = -1;
					IsConnect = false;

					close(false);
					if (mBTUPDateLissenner != null) {
						mBTUPDateLissenner.scanndevices(btScannListDvices);
					}

					mCharacteristicNotice = null;
					mCharacteristicWrite = null;
					gattCharacteristic_OTA = null;

					EventResulte(160, 0, "");
				}
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			// During OTA this only enables OTA notifications. Otherwise, if the command service is
			// present, it caches the notify and write characteristics and schedules authentication
			// 800 ms later unless already authenticated. It then enables notify and starts the
			// EBA2 read loop after 100 ms. Without that service, authentication is scheduled after
			// 500 ms, or OTA takes over when the OTA tool is connected.
			if (status == BluetoothGatt.GATT_SUCCESS) {
				if (isOTANotiy) {
					OtaNotiy(true);

					return;
				}
				List<BluetoothGattService> gattServices = gatt.getServices();
				LogUtils.i(TAG, "---GattServices--number----" + gattServices.size());
				BluetoothGattService gattService = gatt.getService(UUID_SERVICE_JL);
				if (gattService != null) {

					mCharacteristicNotice = null;
					mCharacteristicWrite = null;
					mCharacteristicWriteEBA2 = null;
					mCharacteristicWriteEBA1 = null;
					mCharacteristicNotice = gattService.getCharacteristic(UUID_NOTIFICATION_ota);
					mCharacteristicWrite = gattService.getCharacteristic(UUID_WRITE_ota);

					if (mCharacteristicWrite != null) {

						if (IsAuthentication != 1) {
							mHandler.removeMessages(MSG_HAND_START_CHEK);
							mHandler.sendEmptyMessageDelayed(MSG_HAND_START_CHEK, 800);
						}

						if (mCharacteristicNotice != null
								&& gatt.setCharacteristicNotification(mCharacteristicNotice, true)) {
							List<BluetoothGattDescriptor> descriptors = mCharacteristicNotice.getDescriptors();
							if (descriptors != null && descriptors.size() > 0) {
								for (BluetoothGattDescriptor descriptor : descriptors) {
									descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
									gatt.writeDescriptor(descriptor);
								}
							}
						}
					}

					mHandler.removeMessages(MSG_HAND_GET_read_bleconfig);
					mHandler.sendEmptyMessageDelayed(MSG_HAND_GET_read_bleconfig, 100);

				} else {
					LogUtils.i(TAG, "---UUID server is null----");

					if (OTAToolsActivity.isOtaConnect) {
						OtaNotiy(true);
						return;
					} else {
						mHandler.removeMessages(MSG_HAND_START_CHEK);
						mHandler.sendEmptyMessageDelayed(MSG_HAND_START_CHEK, 500);
					}
				}

				// Runs whether or not the command service was found. It records EBA2 and EBA1 by
				// UUID and enables notifications on every notifying characteristic. Those
				// notifications reach onCharacteristicChanged, which routes them by service UUID.
				for (BluetoothGattService gattServicetemp : gattServices) {
					List<BluetoothGattCharacteristic> gattCharacteristics = gattServicetemp
							.getCharacteristics();
					LogUtils.i(TAG, "---gattService UUID  is ----" + gattServicetemp.getUuid());
					for (final BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
						int charaProp = gattCharacteristic.getProperties();
						if ((charaProp & BluetoothGattCharacteristic.PROPERTY_READ) == BluetoothGattCharacteristic.PROPERTY_READ) {
							LogUtils.i(TAG, "gattCharacteristic\u7684UUID\u4e3a:" + gattCharacteristic.getUuid());
							LogUtils.i(TAG, "gattCharacteristic\u7684\u5c5e\u6027\u4e3a:  \u53ef\u8bfb");
							if (gattCharacteristic.getUuid().equals(UUID_HEBU_Characteristic_EBA2_r)) {
								mCharacteristicWriteEBA2 = gattCharacteristic;
							}
						}
						if ((charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE) == BluetoothGattCharacteristic.PROPERTY_WRITE) {
							LogUtils.i(TAG, "gattCharacteristic\u7684UUID\u4e3a:" + gattCharacteristic.getUuid());
							LogUtils.i(TAG, "gattCharacteristic\u7684\u5c5e\u6027\u4e3a:  \u53ef\u5199");
							if (gattCharacteristic.getUuid().equals(UUID_HEBU_Characteristic_EBA1_w)) {
								mCharacteristicWriteEBA1 = gattCharacteristic;
							}
						}
						if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == BluetoothGattCharacteristic.PROPERTY_NOTIFY) {
							LogUtils.i(TAG, "gattCharacteristic\u7684UUID\u4e3a:" + gattCharacteristic.getUuid());
							LogUtils.i(TAG, "gattCharacteristic\u7684\u5c5e\u6027\u4e3a:  \u5177\u5907\u901a\u77e5\u5c5e\u6027");
							if (gatt.setCharacteristicNotification(gattCharacteristic, true)) {
								List<BluetoothGattDescriptor> descriptors = gattCharacteristic.getDescriptors();
								if (descriptors != null && descriptors.size() > 0) {
									for (BluetoothGattDescriptor descriptor : descriptors) {
										descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
										gatt.writeDescriptor(descriptor);
									}
								}
							}
						}
					}
				}

			} else {
				LogUtils.i(TAG, "onServicesDiscovered received: " + status);
			}
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic, int status) {
			// Only EBA2 reads count. A value of at least 15 bytes whose first byte, read signed,
			// is positive becomes the snapshot, stops the retry loop and is passed to the data
			// callback; a first byte of 0x80 or more therefore counts as not ready. Any EBA2
			// completion requests MTU 128 until IsSetMtu is set.
			final byte[] data = characteristic.getValue();

			final UUID uuid = characteristic.getUuid();
			if (uuid != null && uuid.equals(UUID_HEBU_Characteristic_EBA2_r)) {
				LogUtils.i(TAG,
						"onCharacteristicRead: " + status + ",data = " + ByteTools.bytesToHexString(data) + ",data str= "
								+ new String(data) + ",UUID:" + characteristic.getUuid());

				if (data != null && data.length >= 15) {

					if (data[0] > 0) {
						read_BleEBA2_date_ok = true;
						System.arraycopy(data, 0, read_BleEBA2_date, 0, 15);

						application.updateYiBiaoDeviceMsg();
						
						if(mIBleDateCallback!=null) {
							mIBleDateCallback.ble_rcv_BEA2(read_BleEBA2_date);
						}
					}
				}
				if (!IsSetMtu) {
					gatt.requestMtu(128);
				}
			}
		}

		// Write completions are only logged. SendThread judges success by the boolean returned
		// from writeCharacteristic, not by this callback.
		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
				int status) {
			final UUID uuid = characteristic.getUuid();
			if (uuid != null && uuid.equals(UUID_HEBU_Characteristic_EBA1_w)) {
				byte[] data = characteristic.getValue();
				final StringBuilder stringBuilder = new StringBuilder(data.length);
				LogUtils.i(TAG,
						"onCharacteristicWrite: " + status + ",data = " + ByteTools.bytesToHexString(data) + ",data str= "
								+ new String(data) + ",UUID:" + characteristic.getUuid());

			}
		}

		// After a successful descriptor write, with the OTA service present and OTA notify on,
		// this requests MTU 256. onMtuChanged then forwards the result to the OTA listener.
		@Override
		public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor,
				int status) {
			if (gatt == null) {
				return;
			}
			LogUtils.i(TAG, "onDescriptorWrite: " + status + "" + isOTANotiy);
			if (status == BluetoothGatt.GATT_SUCCESS) {

				BluetoothGattService service = gatt.getService(UUID_SERVICE_ota);
				if (service != null && isOTANotiy) {

					gatt.requestMtu(256);
				}
			}
		}

		@Override
		public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
			LogUtils.i(TAG, "onReadRemoteRssi: " + status);
		}

		// OTA service notifications go raw to mOTALissener. All others go to ProtocolPaser, which
		// drops frames without the 0xaa 0x7d header.
		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt,
				final BluetoothGattCharacteristic characteristic) {
			UUID uuid = null;
			UUID serviceUUID = null;
			byte[] value = null;
			BluetoothDevice device = null;

			if (gatt == null) {
				return;
			}
			device = gatt.getDevice();

			if (device == null) {
				return;
			}

			if (characteristic == null) {
				return;
			}
			uuid = characteristic.getUuid();

			value = characteristic.getValue();

			BluetoothGattService service = characteristic.getService();
			if (service != null) {
				serviceUUID = service.getUuid();
			}

			LogUtils.i(TAG, "-----onCharacteristicChanged: getValue=" + ByteTools.ByteToStr(value)
					+ ",serviceUUID = " + serviceUUID);

			if (serviceUUID != null && serviceUUID.equals(UUID_SERVICE_ota)) {

				if (mOTALissener != null) {
					mOTALissener.onRcvData(device, serviceUUID, uuid, value);
				}
			} else {

				ProtocolPaser(value);
			}

		}

		// With an OTA listener set, a successful change is forwarded and an authentication frame
		// is written straight to the command characteristic, bypassing the queue; in OTA mode the
		// queue would route through writeBleOTA. An MTU of 50 or more sets IsSetMtu, which stops
		// the MTU requests from EBA2 reads.
		@Override
		public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
			super.onMtuChanged(gatt, mtu, status);
			LogUtils.i(TAG,
					"-----onMtuChanged: name = " + gatt.getDevice().getName() + "" + mtu + ",state = "
							+ status);

			if (status == BluetoothGatt.GATT_SUCCESS) {
				if (mOTALissener != null) {
					mOTALissener.onOTAMtuChanged(gatt, mtu, status);

					if (TextUtils.isEmpty(application.mUserInfo.userName)) {
						sendAuthentication_ota("");
					} else {
						if (!TextUtils.isEmpty(application.mUserInfo.userName)) {
							sendAuthentication_ota(application.mUserInfo.userName);
						}
					}
				}

				if (mtu >= 50) {
					IsSetMtu = true;
				}
			}

		}
	};

	public BluetoothDevice result = null;
	/**
	 * Device that connect_hid_lissenner connects once the input-device proxy is bound. hid_connect
	 * sets it before requesting the proxy.
	 */
	public BluetoothDevice device_HID = null;

	/**
	 * When the proxy for profile 4 arrives, connect is looked up by reflection on the proxy's
	 * runtime class and invoked with device_HID. Any failure is only logged.
	 */
	public BluetoothProfile.ServiceListener connect_hid_lissenner = new BluetoothProfile.ServiceListener() {
		@Override
		public void onServiceConnected(int profile, BluetoothProfile bluetoothProfile) {
			try {
				// 4: input device (HID host) profile
				if (profile == 4) {
					if (device_HID != null) {
						Class clz = bluetoothProfile.getClass();
						Method m = clz.getMethod("connect", BluetoothDevice.class);
						m.invoke(bluetoothProfile, device_HID);
					}
				}

			} catch (Exception e) {
				LogUtils.e(TAG, "-onServiceConnected---Exception--" + e.getMessage());
			}

		}

		@Override
		public void onServiceDisconnected(int i) {
		}
	};

	/**
	 * Asks for a profile proxy for the first connected profile in the order headset, health, A2DP,
	 * using the caller's listener; the proxy arrives asynchronously. With none connected it calls
	 * onServiceDisconnected(-1) synchronously. result is reset at entry and is what gets returned.
	 */
	public BluetoothDevice getConnectBt(BluetoothProfile.ServiceListener lissenner) {

		result = null;
		if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
			return null;
		}

		if (mBluetoothAdapter == null) {
			init();
		}

		int flag = -1;

		int a2dp = mBluetoothAdapter
				.getProfileConnectionState(android.bluetooth.BluetoothProfile.A2DP);
		int headset = mBluetoothAdapter
				.getProfileConnectionState(android.bluetooth.BluetoothProfile.HEADSET);
		int health = mBluetoothAdapter
				.getProfileConnectionState(android.bluetooth.BluetoothProfile.HEALTH);

		if (headset == BluetoothProfile.STATE_CONNECTED) {
			flag = BluetoothProfile.HEADSET;
		} else if (health == BluetoothProfile.STATE_CONNECTED) {
			flag = BluetoothProfile.HEALTH;
		} else if (a2dp == BluetoothProfile.STATE_CONNECTED) {
			flag = a2dp;
		}
		LogUtils.i(TAG, "getConnectBt*********************---flag = " + flag);
		if (flag != -1) {
			mBluetoothAdapter.getProfileProxy(mContext, lissenner, flag);
		} else {
			lissenner.onServiceDisconnected(-1);
		}

		return result;
	}

	/**
	 * Unbonds every bonded, named device whose name equals the app's Bluetooth name, or equals or
	 * ends with the HID name.
	 */
	public void removePairDevice() {
		if (mBluetoothAdapter == null) {
			return;
		}
		if (!application.IsBTScan(application)) {
			return;
		}
		Set<BluetoothDevice> bondedDevices = mBluetoothAdapter.getBondedDevices();
		for (BluetoothDevice device : bondedDevices) {
			if (device == null) {
				continue;
			}
			String name = device.getName();
			if (TextUtils.isEmpty(name)) {
				continue;
			}

			String blehidname = application.GetHIDName();
			if (TextUtils.isEmpty(blehidname) || blehidname.equals("")) {
				blehidname = ("");
			}
			if (!TextUtils.isEmpty(name)
					&& (name.equals(application.GetBtName()) || name.equals(blehidname) || name
							.endsWith(blehidname))) {

				unpairDevice(device);
			}
		}
	}

	/**
	 * Unbonds every bonded device whose name equals or ends with Scan. Devices without a name are
	 * skipped.
	 */
	public void removePairDeviceHID_Scan(String Scan) {
		if (mBluetoothAdapter == null) {
			return;
		}
		if (!application.IsBTScan(application)) {
			return;
		}
		Set<BluetoothDevice> bondedDevices = mBluetoothAdapter.getBondedDevices();

		for (BluetoothDevice device : bondedDevices) {
			if (device == null) {
				continue;
			}
			String name = device.getName();
			if (TextUtils.isEmpty(name)) {
				continue;
			}

			if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(name)
					&& (name.equals(Scan) || name.endsWith(Scan))) {

				unpairDevice(device);
			}
		}
	}

	/**
	 * Same as removePairDevice, but matches only the HID name, not the app's Bluetooth name.
	 */
	public void removePairDeviceHID() {
		if (mBluetoothAdapter == null) {
			return;
		}
		if (!application.IsBTScan(application)) {
			return;
		}
		Set<BluetoothDevice> bondedDevices = mBluetoothAdapter.getBondedDevices();

		for (BluetoothDevice device : bondedDevices) {
			if (device == null) {
				continue;
			}
			String name = device.getName();
			if (TextUtils.isEmpty(name)) {
				continue;
			}

			String blehidname = application.GetHIDName();
			if (TextUtils.isEmpty(blehidname) || blehidname.equals("")) {
				blehidname = "";
			}
			if (!TextUtils.isEmpty(name)
					&& (name.equals(blehidname) || name.endsWith(blehidname))) {

				unpairDevice(device);
			}
		}
	}

	/**
	 * Calls removeBond by reflection. Any exception is logged with its message.
	 */
	public final void unpairDevice(BluetoothDevice device) {
		try {
			Method m = device.getClass().getMethod("removeBond", (Class[]) null);
			m.invoke(device, (Object[]) null);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}

	/**
	 * Starts bonding by calling createBond through reflection. True means only that the call did
	 * not throw; bonding itself completes asynchronously.
	 */
	public final Boolean hid_pair(BluetoothDevice mCureentdevice) {

		try {
			Method m = mCureentdevice.getClass().getMethod("createBond", (Class[]) null);
			m.invoke(mCureentdevice, (Object[]) null);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Pairs on a new thread, then requests the profile-4 proxy so that connect_hid_lissenner
	 * connects device_HID once it is bound. A null device is logged and ignored.
	 */
	public void hid_connect(final BluetoothDevice device) {

		if (device == null) {
			LogUtils.e(TAG, "-----  hid connect is null------");
			return;
		}
		device_HID = device;

		new Thread(new Runnable() {

			@Override
			public void run() {
				// pair first, then connect the HID profile
				if (hid_pair(device)) {

					if (mBluetoothAdapter == null) {
						init();
					}
					mBluetoothAdapter.getProfileProxy(mContext, connect_hid_lissenner, 4);
				}
			}
		}).start();

	}

	/**
	 * Characteristics of the current link. Notice and Write belong to the command service and
	 * carry the queued frames; EBA1 is written by writeBleEBA1 and EBA2 read by readBleEBA2.
	 * onServicesDiscovered fills them; the write and read paths look them up again when they are
	 * null.
	 */
	public BluetoothGattCharacteristic mCharacteristicNotice;
	public BluetoothGattCharacteristic mCharacteristicWrite;
	public BluetoothGattCharacteristic mCharacteristicWriteEBA2;
	public BluetoothGattCharacteristic mCharacteristicWriteEBA1;

	public void BTAudioStremSwitch(int type) {

	}

	public void setOTALissener(OTALissener lissener) {
		mOTALissener = lissener;
	}

	/**
	 * Ends OTA mode. With isOTANotiy false, sendBle and writeBleThread return to the normal
	 * command path.
	 */
	public void unOTALissener() {
		mOTALissener = null;
		isOTANotiy = false;
		gattCharacteristic_OTA = null;
	}

	/**
	 * Full shutdown: stops scanning, disconnects, removes all pending messages and drops the
	 * singleton, so getIntence builds a new instance. unInitBle does the same but keeps the
	 * instance.
	 */
	public void unInit() {
		if (mScanning) {
			scanLeDevice(false);
		}
		close(false);

		intence = null;
		mHandler.removeCallbacksAndMessages(null);
	}

	public void unInitBle() {
		if (mScanning) {
			scanLeDevice(false);
		}
		close(false);

		mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * FIFO of outgoing frames, shared between callers of sendBle and SendThread. Offers happen
	 * under the SendThread monitor; polls happen outside it.
	 */
	public Queue<byte[]> mSendQueue = new LinkedList<byte[]>();

	public boolean IsSendRuning = false;
	public SendThread mSendThread;
	/**
	 * Consecutive write failures in SendThread. At 15 the queue is cleared and the link closed; a
	 * success resets it to 0.
	 */
	public int SendFailNumber = 0;

	/**
	 * Entry point for every outgoing frame. Nothing is queued for the test user, without a link,
	 * or for a zero-length array. The send thread is created on demand, so a frame sent right
	 * after connect still has a consumer.
	 */
	public void sendBle(byte[] datas) {

		if (PhoneApplication.IsTestUser) {
			return;
		}

		if (!isBleConnect()) {
			return;
		}

		if (datas.length == 0) {
			LogUtils.e(TAG, "---sendBle--payload not set--");
			return;
		}

		if (mSendThread == null) {
			IsSendRuning = true;
			mSendThread = new SendThread();
			mSendThread.start();
		}
		// In OTA mode the filter below decides what gets queued. For example, aa 7d 16 (time sync)
		// is dropped, aa 7d 01 (authentication) passes, and a frame starting 00 00 passes.
		if (isOTANotiy) {
			// during OTA only non-protocol frames and authentication frames are queued
			if ((((int) datas[0] & 0xff) != 0xaa && ((int) datas[1] & 0xff) != 0x7d)
					|| (((int) datas[0] & 0xff) == 0xaa && ((int) datas[1] & 0xff) == 0x7d
							&& ((int) datas[2] & 0xff) == 0x01)) {
				mSendThread.addSendQueue(datas);
			}

		} else {
			mSendThread.addSendQueue(datas);
		}

	}

	/**
	 * Starts SendThread once. It stays alive, waiting on its own monitor, until stopSendThread
	 * clears IsSendRuning.
	 */
	public final void StartSendThread() {
		if (mSendThread == null) {
			IsSendRuning = true;
			mSendThread = new SendThread();
			mSendThread.start();
		}
	}

	/**
	 * Clears the run flag, then notifies under the thread's monitor so a thread waiting on an
	 * empty queue wakes, sees the flag and exits. mSendQueue is not cleared here, so frames left
	 * in it go to the next SendThread.
	 */
	public final void stopSendThread() {
		IsSendRuning = false;
		SendThread thread = mSendThread;
		if (thread != null) {
			synchronized (thread) {
				thread.notify();
			}
		}
		mSendThread = null;
	}

	/**
	 * Returns 1 when the write was issued and 0 when it was refused or the characteristic is
	 * missing. Returns 2 when there is no client or no EBA1 service. After a fresh lookup it
	 * sleeps 200 ms on the calling thread before writing.
	 */
	public int writeBleEBA1(byte[] datas) {

		LogUtils.i(TAG, "" + ByteTools.ByteToStr(datas));

		if (mCharacteristicWriteEBA1 != null) {
			mCharacteristicWriteEBA1.setValue(datas);
			return writeCharacteristicWrite(mCharacteristicWriteEBA1) ? 1 : 0;
		} else {
			if (mBluetoothGatt != null && mBluetoothGatt.getService(UUID_HEBU_SERVICE) != null) {
				mCharacteristicWriteEBA1 = mBluetoothGatt.getService(UUID_HEBU_SERVICE).getCharacteristic(
						UUID_HEBU_Characteristic_EBA1_w);
				if (mCharacteristicWriteEBA1 == null) {
					return 0;
				}
				mCharacteristicWriteEBA1.setValue(datas);

				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return writeCharacteristicWrite(mCharacteristicWriteEBA1) ? 1 : 0;
			}
			LogUtils.e(TAG, "-----writeBleEBA1 mBluetoothGatt is null---");
			return 2;

		}
	}

	/**
	 * Issues an EBA2 read and looks the characteristic up under its service if it is not cached.
	 * It returns 0 once a read call has been made; the data arrives in onCharacteristicRead. It
	 * returns 2 without a client. The 50 ms sleeps block the calling thread, which is the main
	 * looper when the retry loop calls it.
	 */
	public int readBleEBA2() {

		LogUtils.i(TAG, "");

		if (mCharacteristicWriteEBA2 != null && mBluetoothGatt != null) {
			mBluetoothGatt.readCharacteristic(mCharacteristicWriteEBA2);
			return 0;

		} else {
			if (mBluetoothGatt != null && mBluetoothGatt.getService(UUID_HEBU_SERVICE) != null) {
				mCharacteristicWriteEBA2 = mBluetoothGatt.getService(UUID_HEBU_SERVICE).getCharacteristic(
						UUID_HEBU_Characteristic_EBA2_r);
				try {
					Thread.sleep(50);
				} catch (Exception e) {
					e.printStackTrace();
				}
				mBluetoothGatt.readCharacteristic(mCharacteristicWriteEBA2);
				return 0;
			}
		}

		if (mBluetoothGatt != null) {
			try {
				Thread.sleep(50);
				if (mBluetoothGatt.getService(UUID_HEBU_SERVICE) != null) {
					mCharacteristicWriteEBA2 = mBluetoothGatt.getService(UUID_HEBU_SERVICE).getCharacteristic(
							UUID_HEBU_Characteristic_EBA2_r);
					Thread.sleep(50);
					mBluetoothGatt.readCharacteristic(mCharacteristicWriteEBA2);
					return 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			}

			LogUtils.e(TAG, "-----readBleEBA2 mBluetoothGatt is null---");
			return 2;
		}

		LogUtils.e(TAG, "-----readBleEBA2 mBluetoothGatt is null---");

		return 2;
	}

	/**
	 * Used by SendThread for each frame. In OTA mode the frame goes to writeBleOTA. Otherwise it
	 * goes to the command write characteristic, which is fetched again under the command service
	 * if the cache was cleared. Returns whether Android accepted the write.
	 */
	public boolean writeBleThread(byte[] datas) {
		LogUtils.i(TAG, "----writeBleThread---" + ByteTools.ByteToStr(datas));
		if (isOTANotiy) {
			return writeBleOTA(datas);
		}

		if (mCharacteristicWrite != null) {
			mCharacteristicWrite.setValue(datas);
			return writeCharacteristicWrite(mCharacteristicWrite);
		} else {

			LogUtils.e(TAG, "-----writeBleThread is null---");

			if (mBluetoothGatt != null && mBluetoothGatt.getService(UUID_SERVICE_JL) != null) {
				mCharacteristicWrite = mBluetoothGatt.getService(UUID_SERVICE_JL).getCharacteristic(
						UUID_WRITE_ota);
			}

			if (mCharacteristicWrite != null) {
				mCharacteristicWrite.setValue(datas);
				return writeCharacteristicWrite(mCharacteristicWrite);
			}
		}
		return false;
	}

	public BluetoothGattCharacteristic gattCharacteristic_OTA;
	public boolean isOTANotiy = false;

	/**
	 * Counts writeCharacteristic refusals within writeBleOTA. Reaching 2 makes that call fetch the
	 * OTA write characteristic again.
	 */
	public int send_fail_number = 0;

	/**
	 * Writes one OTA packet. It first makes sure OTA notify is on, rejects classic-only devices
	 * (type 1), and tries the cached characteristic with one retry after 10 ms. Example: a refusal
	 * and a failed retry bring the counter to 2, so it resets, fetches the characteristic again
	 * and writes up to twice more.
	 */
	public boolean writeBleOTA(byte[] datas) {
		OtaNotiy(false);

		if (mBluetoothGatt == null || mCureentdevice == null || 1 == mCureentdevice.getType()) {
			LogUtils.e(OTAManager.Companion.getTAGB(), "writeBleOTA eorr: 22222***");
			send_fail_number = 0;
			return false;
		}

		boolean isok = false;

		boolean isok_test = false;

		if (gattCharacteristic_OTA != null) {
			try {
				gattCharacteristic_OTA.setValue(datas);
				isok_test = mBluetoothGatt.writeCharacteristic(gattCharacteristic_OTA);
				LogUtils.i(OTAManager.Companion.getTAGB(),
						"send writeBleOTA size = " + datas.length + "" + isok_test);
				if (isok_test) {
					Thread.sleep(5);
					send_fail_number = 0;
				} else {
					send_fail_number++;
					Thread.sleep(10);
					gattCharacteristic_OTA.setValue(datas);
					isok_test = mBluetoothGatt.writeCharacteristic(gattCharacteristic_OTA);
					if (isok_test) {
						send_fail_number = 0;
					} else {
						send_fail_number++;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				LogUtils.e(OTAManager.Companion.getTAGB(),
						"writeBleOTA : erorr " + e.getMessage());
			}

			isok = isok_test;

			if (send_fail_number < 2) {
				return isok;
			} else {
				send_fail_number = 0;
			}

		}

		// look the OTA write characteristic up again after repeated failures
		BluetoothGattService gattService = mBluetoothGatt.getService(UUID_SERVICE_ota);

		if (gattService == null) {
			LogUtils.e(OTAManager.Companion.getTAGB(), "writeBleOTA : UUID not");
			return false;
		} else {
			gattCharacteristic_OTA = gattService.getCharacteristic(UUID_WRITE_ota);
		}
		if (gattCharacteristic_OTA == null) {
			LogUtils.e(OTAManager.Companion.getTAGB(), "writeBleOTA : UUID_WRITE not");
			return false;
		}

		try {
			Thread.sleep(10);
			gattCharacteristic_OTA.setValue(datas);
			isok = mBluetoothGatt.writeCharacteristic(gattCharacteristic_OTA);
			LogUtils.i(OTAManager.Companion.getTAGB(),
					"send writeBleOTA size = " + datas.length + "" + isok);
			if (isok) {
				Thread.sleep(5);
			} else {
				Thread.sleep(10);
				gattCharacteristic_OTA.setValue(datas);
				isok = mBluetoothGatt.writeCharacteristic(gattCharacteristic_OTA);
			}

		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e(OTAManager.Companion.getTAGB(),
					"writeBleOTA : erorr " + e.getMessage());
		}

		return isok;
	}

	public boolean isOTANotiy() {
		return isOTANotiy;
	}

	/**
	 * Enables notifications on the OTA notify characteristic and caches the OTA write
	 * characteristic. A call with false returns at once when OTA notify is already on, so
	 * writeBleOTA can call it for every packet. isOTANotiy ends as the result of the last
	 * descriptor setValue, or of setCharacteristicNotification when there are no descriptors.
	 * While it is true, sendBle and writeBleThread use OTA mode.
	 */
	public boolean OtaNotiy(boolean isopen) {

		LogUtils.i(OTAManager.Companion.getTAGB(), "----OtaNotiy---" + isOTANotiy);

		if (isOTANotiy && !isopen) {
			return true;
		}
		if (mBluetoothGatt == null || mCureentdevice == null || 1 == mCureentdevice.getType()) {
			LogUtils.e(OTAManager.Companion.getTAGB(), "OtaNotiy : 1111111***");
			return false;
		}

		BluetoothGattService gattService = mBluetoothGatt.getService(UUID_SERVICE_ota);
		if (gattService == null) {
			LogUtils.e(OTAManager.Companion.getTAGB(), "OtaNotiy : UUID not");
			return false;
		}

		BluetoothGattCharacteristic gattCharacteristic = gattService
				.getCharacteristic(UUID_NOTIFICATION_ota);
		if (gattCharacteristic == null) {

			LogUtils.e(OTAManager.Companion.getTAGB(), "OtaNotiy : UUID_WRITE not");

			return false;
		}
		if (gattCharacteristic_OTA == null) {
			gattCharacteristic_OTA = gattService.getCharacteristic(UUID_WRITE_ota);
		}

		isOTANotiy = mBluetoothGatt.setCharacteristicNotification(gattCharacteristic, true);
		if (isOTANotiy) {
			List<BluetoothGattDescriptor> descriptors = gattCharacteristic.getDescriptors();
			if (descriptors != null && descriptors.size() > 0) {
				for (BluetoothGattDescriptor descriptor : descriptors) {
					isOTANotiy = descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
					if (!isOTANotiy) {
						isOTANotiy = descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
					}
					mBluetoothGatt.writeDescriptor(descriptor);
				}
			}
			LogUtils.e(OTAManager.Companion.getTAGB(), "OtaNotiy : service UUID--" + gattService.getUuid()
					+ ",---" + isOTANotiy);
		}

		return isOTANotiy;
	}

	/**
	 * Without authentication it sends nothing: it schedules authentication 500 ms later and
	 * reports the key to listeners with state 0.
	 */
	public void senBleEnvent(int key) {

		LogUtils.i(TAG, "---IsAuthentication*****" + IsAuthentication + ",key = " + key);

		if (IsAuthentication != 1) {
			mHandler.removeMessages(MSG_HAND_START_CHEK);
			mHandler.sendEmptyMessageDelayed(MSG_HAND_START_CHEK, 500);

			EventResulte(key, 0, "");

			return;
		}

		switch (key) {
		case 2:
			sendBle(new byte[] {});
			break;
		case 3:
			sendBle(new byte[] {});
			break;
		case 4:
			sendBle(new byte[] {});
			break;
		case 5:
			sendBle(new byte[] {});
			break;
		}
	}

	/**
	 * Frame layout: header, key 0x12, length = name + ssid + 1, one byte holding both lengths,
	 * then the UTF-8 bytes. Example: name "car" (3 bytes) and ssid "net1" (4 bytes) give length 8,
	 * packed byte 0x34 and a 12-byte frame. Each length must be at most 15 to fit its nibble.
	 */
	public boolean sendWfiInfo(String name, String ssid) {

		LogUtils.i(TAG,
				"-----name = " + (name == null ? "null" : "okok") + "-----ssid = "
						+ (name == null ? "null" : "okok"));

		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(ssid)) {
			return false;
		}

		if (IsAuthentication != 1) {
			return false;
		}

		byte[] name_data = ProtocolTool.stringToByte(name, "UTF-8");
		byte[] ssid_data = ProtocolTool.stringToByte(ssid, "UTF-8");

		byte[] datas_send = new byte[name_data.length + 4 + 1 + ssid_data.length];
		datas_send[0] = (byte) 0xaa;
		datas_send[1] = (byte) 0x7d;
		datas_send[2] = (byte) 0x12;
		datas_send[3] = (byte) (name_data.length + ssid_data.length + 1);

		// high nibble: name length, low nibble: ssid length
		datas_send[4] = (byte) (((name_data.length << 4) & 0xf0) | (ssid_data.length & 0x0f));

		int a = 5;

		System.arraycopy(name_data, 0, datas_send, a, name_data.length);

		a += name_data.length;

		System.arraycopy(ssid_data, 0, datas_send, a, ssid_data.length);

		sendBle(datas_send);

		return true;
	}

	public void sendMileSet(int mile) {

		if (IsAuthentication != 1) {
			return;
		}
		sendBle(new byte[] {});
	}

	public long sendAuthenticationTime = 0;

	/**
	 * Frame key 0x01, length 7: six BCD bytes of the name from ProtocolTool.str2Bcd, then 0. Calls
	 * within 800 ms of the last send are dropped, so the triggers after discovery and after
	 * refused commands collapse into one frame. The device answers with a 0xb1 frame, which
	 * ProtocolPaser hands to EventResulte.
	 */
	public void sendAuthentication(String name) {
		if (System.currentTimeMillis() - sendAuthenticationTime <= 800) {
			return;
		}
		if (name == null) {
			LogUtils.e(TAG, "---sendAuthentication--is null--");
			return;
		}

		sendAuthenticationTime = System.currentTimeMillis();

		LogUtils.i(TAG, "---sendAuthentication---" + name);
		byte[] name_data = ProtocolTool.str2Bcd(name, 6);

		sendBle(new byte[] { (byte) 0xaa, (byte) 0x7d, (byte) 0x01, (byte) 0x07, name_data[0],
				name_data[1], name_data[2], name_data[3], name_data[4], name_data[5], (byte) 0x00 });
	}

	/**
	 * Same frame as sendAuthentication, but written directly to the command characteristic, with
	 * no throttle, queue or link check. onMtuChanged uses it during OTA.
	 */
	public void sendAuthentication_ota(String name) {
		if (name == null) {
			LogUtils.e(TAG, "---sendAuthentication_ota--is null--");
			return;
		}
		LogUtils.i(TAG, "---sendAuthentication_ota---" + name);
		byte[] name_data = ProtocolTool.str2Bcd(name, 6);

		byte[] datas_send = new byte[] { (byte) 0xaa, (byte) 0x7d, (byte) 0x01, (byte) 0x07,
				name_data[0], name_data[1], name_data[2], name_data[3], name_data[4], name_data[5],
				(byte) 0x00 };
		if (mCharacteristicWrite != null) {
			mCharacteristicWrite.setValue(datas_send);
			writeCharacteristicWrite(mCharacteristicWrite);
		}
	}

	/**
	 * The state value becomes the frame's key byte, followed by length 6 and six BCD name bytes.
	 * Without authentication it schedules authentication 500 ms later and reports state with
	 * result 0 instead of sending.
	 */
	public void UserSet(int state, String username) {
		if (username == null) {
			LogUtils.e(TAG, "---UserSet--is null--");
			return;
		}

		if (IsAuthentication != 1) {

			mHandler.removeMessages(MSG_HAND_START_CHEK);
			mHandler.sendEmptyMessageDelayed(MSG_HAND_START_CHEK, 500);

			EventResulte(state, 0, "");

			return;
		}

		LogUtils.i(TAG, "---UserSet---" + username);

		byte[] name_data = ProtocolTool.str2Bcd(username, 6);

		byte[] datas_send = new byte[] { (byte) 0xaa, (byte) 0x7d, (byte) (state & 0xff), (byte) 0x06,
				name_data[0], name_data[1], name_data[2], name_data[3], name_data[4], name_data[5] };

		sendBle(datas_send);
	}

	/**
	 * Sends the navigation icon, distance and time to the device.
	 * 
	 * @param navi_icon
	 * @param jl
	 * @param sj
	 */
	public void sendNaviInfo(int navi_icon, int jl, int sj) {

		if (application.yb_card_carnaviSwitch == 0) {
			return;
		}

		LogUtils.i(TAG, "send navi info--- dir = " + navi_icon + "" + jl
				+ ",IsAuthentication = " + IsAuthentication);

		if (IsAuthentication != 1) {
			return;
		}

		// map the navigation direction code to the device icon code; unknown codes use 0x19
		int icon = 0x19;

		switch (navi_icon) {

		case -2:
			icon = 0x51;
			break;
		case -1:
			icon = 0x50;
			break;

		case 0:
			icon = 0x19;
			break;
		case 1:
			icon = 0x19;
			break;
		case 2:
			icon = 0x29;
			break;
		case 3:
			icon = 0x37;
			break;
		case 4:
			icon = 0x31;
			break;
		case 5:
			icon = 0x39;
			break;
		case 6:
			icon = 0x30;
			break;
		case 7:
			icon = 0x38;
			break;
		case 8:
			icon = 0x33;
			break;
		case 9:
			icon = 0x19;
			break;

		case 19:
			icon = 0x48;
			break;
		case 29:
			icon = 0x25;
			break;
		case 30:
			icon = 0x35;
			break;
		case 31:
			icon = 0x46;
			break;
		case 32:
			icon = 0x43;
			break;
		case 33:
			icon = 0x36;
			break;
		case 35:
			icon = 0x34;
			break;
		case 39:
			icon = 0x47;
			break;

		case 43:
			icon = 0x28;
			break;
		case 45:
			icon = 0x20;
			break;
		case 47:
			icon = 0x45;
			break;
		case 44:
			icon = 0x42;
			break;

		}

		// Distance and time are each sent as 3 big-endian bytes; values above 0xFFFFFF lose their
		// high bits. Example: jl 70000 = 0x011170 goes out as 01 11 70.
		byte m1 = (byte) ((jl >> 16) & 0xff);
		byte m2 = (byte) ((jl >> 8) & 0xff);
		byte m3 = (byte) ((jl) & 0xff);

		byte t1 = (byte) ((sj >> 16) & 0xff);
		byte t2 = (byte) ((sj >> 8) & 0xff);
		byte t3 = (byte) ((sj) & 0xff);

		byte[] datas_send = new byte[] { (byte) 0xaa, (byte) 0x7d, (byte) 0x10, (byte) 0x07,
				(byte) (icon), m1, m2, m3, t1, t2, t3 };

		sendBle(datas_send);
	}

	/**
	 * @param name
	 * @param bindOrUnbid
	 */
	public void sendBindSate(String name, int bindOrUnbid) {

		// Frame key 0x06: six BCD name bytes, then the bind flag. There is no IsAuthentication
		// check, so it goes out on any connected link; EventResulte relies on this when
		// IsAuthentication is 0 or 2.
		if (name == null) {
			LogUtils.e(TAG, "---sendBindSate--is null--" + IsAuthentication);
			return;
		}

		LogUtils.e(TAG, "---sendBindSate---" + name);

		byte[] name_data = ProtocolTool.str2Bcd(name, 6);

		byte[] datas_send = new byte[] { (byte) 0xaa, (byte) 0x7d, (byte) (0x06), (byte) 0x07,
				name_data[0], name_data[1], name_data[2], name_data[3], name_data[4], name_data[5],
				(byte) (bindOrUnbid) };

		sendBle(datas_send);
	}

	public long resulte_heardtime = System.currentTimeMillis();

	/**
	 * @param key
	 * @param state
	 * @param phoneNumber
	 */
	public final void EventResulte(int key, int state, final String phoneNumber) {

		// Dispatches device replies and local link events. Key 0xb1 is handled entirely below and
		// is never broadcast. Key 6 broadcasts in its own loop and returns. Key 18 only notifies
		// the net listener. Key 7 with state 1 drops the link first. Every other key, including
		// 160 from connect and close, goes to onBleState(key, state) at the end.
		LogUtils.i(TAG, "---EventResulte --id = " + key + ",phoneNumber = " + phoneNumber
				+ ",state = " + state);

		// For 0xb1, phoneNumber is the device's payload text. The text after its first 3
		// characters is stored as btSn and the whole text as imei; for example, "ABC12345" gives
		// btSn "12345".
		if (key == 0xb1) {
			if (OTAToolsActivity.isOtaConnect) {
				return;
			}
			// On the binding screen (IsAuthentication_bind 1 or 2), states 1 and 2 set the screen
			// state to 100 and continue. State 10 on an older protocol type sets it to 200 and
			// continues. Every other state stops here.
			if (BindingDeviceActivity.IsAuthentication_bind == 1
					|| BindingDeviceActivity.IsAuthentication_bind == 2) {
				if (state != 2 && state != 1) {
					if (state == 10 && application.GetVersionNewstype() != 1) {
						BindingDeviceActivity.IsAuthentication_bind = 200;
					} else {
						return;
					}
				} else {
					BindingDeviceActivity.IsAuthentication_bind = 100;
				}
			} else if (state == 10 && !application.mUserInfo.isBind) {
				application.mUserInfo.btSn = phoneNumber.substring(3);
				application.mUserInfo.imei = phoneNumber;
			}
			// In binding mode, a device already in the user's temporary list is remembered in
			// device_mac_temp and dropped. onScanResult then skips it when a bound user without a
			// saved MAC scans.
			if (application.Is_User_bind) {
				for (String mac : application.mUserInfo.device_mac_temp_list) {
					if (mac.equals(BT_adrees)) {
						application.mUserInfo.device_mac_temp = mac;
						BT_adrees = null;
						close(false);
						return;
					}
				}
			}
			// State 0: with is_mac_reset set, the device is parked in device_mac_temp and dropped.
			// Otherwise the sub-user data is cleared, IsAuthentication becomes 0, and the path
			// below decides the next step.
			if (state == 0) {
				LogUtils.i(TAG,
						"" + BT_adrees + ",isbind = " + application.mUserInfo.isBind);
				if (application.mUserInfo.is_mac_reset == 1) {
					application.mUserInfo.device_mac_temp = BT_adrees;
					BT_adrees = null;
					close(false);
					return;
				}
				application.mUserInfo.binduserType = 0;
				application.getSpHelper().setParameter("sp_phone_sub_user_id", "null");
				application.getSpHelper().setParameter("sp_phone_sub_user_mac", "null");
				IsAuthentication = 0;
				// A bound user with server binding asks the server who is bound to this serial: if
				// the user is listed, bind state 2 is sent; if not, listeners get
				// onBleCommonMsg(3); on failure the device is dropped. Without binding, a listed
				// user sends bind state 1 and otherwise only stores serial and imei. Local binding
				// uses only the stored flags.
				if (application.mUserInfo.isBind && !application.IsLocationBind()) {
					HttpManage.getInstance(mContext).searchDeviceBindUser(
							phoneNumber.substring(3), new HttpResultListener.HttpSearchDeviceListener() {
								@Override
								public void success(List<DeviceMsg> lists) {
									if (lists.size() > 0) {
										boolean isin = false;
										for (DeviceMsg msg : lists) {
											if (msg.UserName
													.equals(application.mUserInfo.userName)) {
												isin = true;
												sendBindSate(application.mUserInfo.userName, 2);
												break;
											}
										}
										if (isin) {

										} else {
											for (Map.Entry<String, BleLissenner> entry : lisennerMap
													.entrySet()) {
												BleLissenner key_send = entry.getValue();
												if (key_send != null) {
													key_send.onBleCommonMsg(3);
												}
											}
										}
									} else {
										application.mUserInfo.btSn = phoneNumber.substring(3);
										application.mUserInfo.imei = phoneNumber;
									}
								}

								@Override
								public void fail(String err_data) {
									LogUtils.e(TAG, err_data + "--fail--," + BT_adrees);
									BT_adrees = null;
									close(false);
								}
							});
				} else if (BindingDeviceActivity.IsAuthentication_bind == 0
						&& !application.IsLocationBind()) {
					HttpManage.getInstance(mContext).searchDeviceBindUser(
							phoneNumber.substring(3), new HttpResultListener.HttpSearchDeviceListener() {
								@Override
								public void success(List<DeviceMsg> lists) {
									boolean isin = false;
									if (lists.size() > 0) {
										for (DeviceMsg msg : lists) {
											if (msg.UserName
													.equals(application.mUserInfo.userName)) {
												isin = true;
												sendBindSate(application.mUserInfo.userName, 1);
												return;
											}
										}
									}

									if (isin) {
										application.mUserInfo.btSn = phoneNumber.substring(3);
										application.mUserInfo.imei = phoneNumber;
									} else {
										
										application.mUserInfo.btSn = phoneNumber.substring(3);
										application.mUserInfo.imei = phoneNumber;
									}
								}

								@Override
								public void fail(String err_data) {
									LogUtils.e(TAG, err_data + "--fail--," + BT_adrees);
									application.mUserInfo.btSn = phoneNumber.substring(3);
									application.mUserInfo.imei = phoneNumber;
								}
							});
				} else if (application.IsLocationBind() && (!application.mUserInfo.isBind)) {

					application.mUserInfo.btSn = phoneNumber.substring(3);
					application.mUserInfo.imei = phoneNumber;

				} else if (application.IsLocationBind() && application.mUserInfo.isBind) {
					for (Map.Entry<String, BleLissenner> entry : lisennerMap.entrySet()) {
						BleLissenner key_send = entry.getValue();
						if (key_send != null) {
							key_send.onBleCommonMsg(3);
						}
					}
				}

			} else if (state == 1) {
				// State 1: with is_mac_reset set, a device whose serial differs from the stored
				// btSn is parked and dropped instead of being accepted.
				if (application.mUserInfo.is_mac_reset == 1) {
					if (!application.mUserInfo.btSn.equals(phoneNumber.substring(3))) {
						application.mUserInfo.device_mac_temp = BT_adrees;
						BT_adrees = null;
						close(false);
						return;
					}
				}
				IsAuthentication = 1;
				application.getSpHelper().setParameter("sp_phone_sub_user_id", "null");
				application.getSpHelper().setParameter("sp_phone_sub_user_mac", "null");
			} else if (state == 2) {
				// State 2 also drops a device whose serial differs while is_mac_reset is set.
				// Otherwise it stores serial and imei and sets IsAuthentication to 2.
				if (application.mUserInfo.is_mac_reset == 1) {
					if (!application.mUserInfo.btSn.equals(phoneNumber.substring(3))) {
						application.mUserInfo.device_mac_temp = BT_adrees;
						BT_adrees = null;
						close(false);
						return;
					}
				}

				application.getSpHelper().setParameter("sp_phone_sub_user_id", "null");
				application.getSpHelper().setParameter("sp_phone_sub_user_mac", "null");
				IsAuthentication = 2;
				application.mUserInfo.btSn = phoneNumber.substring(3);
				application.mUserInfo.imei = phoneNumber;
				// For a bound user: the device matching the saved MAC gets bind state 2 sent 100
				// ms later. A different device outside binding mode is added to btScannList and
				// dropped, so scanning can move on. With no saved MAC but a scan suffix set, the
				// device is bound like a match.
				if (application.mUserInfo.isBind) {
					if (!TextUtils.isEmpty(application.mUserInfo.mac)
							&& application.mUserInfo.mac.equalsIgnoreCase(BT_adrees)) {
						application.mUserInfo.mac = BT_adrees;
						mHandler.removeMessages(MSG_HAND_STATR_BIND);
						Message msg_send = new Message();
						msg_send.what = MSG_HAND_STATR_BIND;
						msg_send.arg1 = 2;
						mHandler.sendMessageDelayed(msg_send, 100);

					} else if (!TextUtils.isEmpty(application.mUserInfo.mac)
							&& !application.Is_User_bind) {

						LogUtils.i(TAG, "--EventResulte--bt colse ---" + BT_adrees);

						IsAuthentication = -1;
						if (!btScannList.contains(BT_adrees)) {
							btScannList.add(BT_adrees);
						} else {
							LogUtils.i(TAG, "--EventResulte--bt add is aleay---" + BT_adrees);
						}
						BT_adrees = null;
						close(false);
					} else if (TextUtils.isEmpty(application.mUserInfo.mac)
							&& !TextUtils.isEmpty(BLE_NAME_Scan)) {
						LogUtils.e(TAG, "--EventResulte--mac is null BLE_NAME_Scan---" + BT_adrees);
						mHandler.removeMessages(MSG_HAND_STATR_BIND);
						Message msg_send = new Message();
						msg_send.what = MSG_HAND_STATR_BIND;
						msg_send.arg1 = 2;
						mHandler.sendMessageDelayed(msg_send, 100);

					} else {
						LogUtils.e(TAG, "--EventResulte--au on no ---" + BT_adrees);
					}

				}
			} else if (state == 3) {
				// State 3 counts as authenticated for a sub-user. binduserType becomes 1, and the
				// user id and this MAC are saved in preferences.
				application.mUserInfo.binduserType = 1;
				IsAuthentication = 1;

				application.getSpHelper().setParameter("sp_phone_sub_user_id",
						application.mUserInfo.userName);
				application.getSpHelper().setParameter("sp_phone_sub_user_mac", BT_adrees);
			}

			// Whenever IsAuthentication is 1 here, the MAC-reset marks are cleared and serial,
			// imei and MAC become those of this device. For a main user, the DB row is updated if
			// the saved MAC is missing or different. The follow-ups are then scheduled: heartbeat
			// at 100 ms, version at 1 s, time sync at 2 s and name check at 3 s.
			if (IsAuthentication == 1) {
				application.mUserInfo.is_mac_reset = 0;
				application.mUserInfo.device_mac_temp = null;
				if (application.mUserInfo.binduserType != 1) {
					application.mUserInfo.btSn = phoneNumber.substring(3);
					application.mUserInfo.imei = phoneNumber;
					if (application.mUserInfo.isBind
							&& TextUtils.isEmpty(application.mUserInfo.mac)
							&& !TextUtils.isEmpty(application.mUserInfo.btSn)) {
						DBManager.getIntence(mContext).UpdateUser(application.mUserInfo.userName,
								application.mUserInfo.loginId, null, phoneNumber, BT_adrees, null,
								false, 0, application.mUserInfo.btSn, 10000,null
										, null, null, null, null,null);
					} else if (application.mUserInfo.isBind
							&& !TextUtils.isEmpty(application.mUserInfo.btSn)
							&& !TextUtils.isEmpty(application.mUserInfo.mac)
							&& !application.mUserInfo.mac.equals(BT_adrees)) {
						DBManager.getIntence(mContext).UpdateUser(application.mUserInfo.userName,
								application.mUserInfo.loginId, null, phoneNumber, BT_adrees, null,
								false, 0, application.mUserInfo.btSn, 10000, null
										, null, null, null, null,null);
					}
				}

				if (application.mUserInfo.isBind
						&& TextUtils.isEmpty(application.mUserInfo.mac)) {

					int isBinding_number_ = application.isBinding_number;


				}

				application.mUserInfo.btSn = phoneNumber.substring(3);
				application.mUserInfo.imei = phoneNumber;
				application.mUserInfo.mac = BT_adrees;
				mHandler.removeMessages(MSG_HAND_STATR_HEAD_THRED);
				mHandler.sendEmptyMessageDelayed(MSG_HAND_STATR_HEAD_THRED, 100);
				mHandler.removeMessages(MSG_HAND_GET_VERSION);
				mHandler.sendEmptyMessageDelayed(MSG_HAND_GET_VERSION, 1000);
				mHandler.removeMessages(MSG_HAND_GET_syntime);
				mHandler.sendEmptyMessageDelayed(MSG_HAND_GET_syntime, 2000);
				mHandler.removeMessages(MSG_HAND_NET_CHEK);
				mHandler.sendEmptyMessageDelayed(MSG_HAND_NET_CHEK, 3000);
			}

			return;
		} else if (key == 6) {
			// Key 6 with state 1 switches back to a main user, reauthenticates 300 ms later,
			// deletes the sub-user table and restarts the EBA2 read loop. Listeners get the state
			// whatever its value.
			if (state == 1) {
				application.mUserInfo.binduserType = 0;
				mHandler.removeMessages(MSG_HAND_START_CHEK);
				mHandler.sendEmptyMessageDelayed(MSG_HAND_START_CHEK, 300);
				DBManager.getIntence(application).deleteDB("user_sub_message");
				mHandler.removeMessages(MSG_HAND_GET_read_bleconfig);
				mHandler.sendEmptyMessageDelayed(MSG_HAND_GET_read_bleconfig, 100);
			}
			for (Map.Entry<String, BleLissenner> entry : lisennerMap.entrySet()) {
				BleLissenner key_send = entry.getValue();
				if (key_send != null) {
					key_send.onBleState(key, state);
				}
			}
			return;
		} else if (18 == key) {
			// Key 18 with state 0 asks the net listener to resend. No broadcast follows.
			if (state == 0x00) {
				if (mBleNetLissenner != null) {
					mBleNetLissenner.onBleNetMsg(key, "resend");
				}
			}
			return;
		} else if (key == 7) {
			// Key 7 with state 1 sets IsAuthentication to 2, clears both scan lists, stops the
			// heartbeat and drops the link. It then falls through to the broadcast.
			if (state == 1) {
				IsAuthentication = 2;
				btScannList.clear();
				btScannListDvices.clear();
				if (mBTUPDateLissenner != null) {
					mBTUPDateLissenner.scanndevices(btScannListDvices);
				}

				stopHeard();
				BT_adrees = null;
				close(false);
			}
		}

		for (Map.Entry<String, BleLissenner> entry : lisennerMap.entrySet()) {
			BleLissenner key_send = entry.getValue();
			if (key_send != null) {
				key_send.onBleState(key, state);
			}
		}
	}

	public boolean isBleConnect() {
		return IsConnect;
	}

	public void setBleNetLissenner(BleNetLissenner lissenner) {
		mBleNetLissenner = lissenner;
	}

	public BleNetLissenner mBleNetLissenner;

	public void rgistBleNetLissenner_jxs(BleLissenner_jxs lissenner) {
		mBleNetLissenner_jxs = lissenner;
	}

	public void unrgistBleNetLissenner_jxs() {
		mBleNetLissenner_jxs = null;
	}

	public BleLissenner_jxs mBleNetLissenner_jxs;

	public void senBleHeard() {
		if (IsAuthentication == 1) {
			sendBle(new byte[] {});
		}
	}

	public void sendCallState(boolean isOpen) {

		if (!IsCall) {
			sendBle(new byte[] {});
		}
	}

	public TimerTask timerTask;
	public Timer mTimer;

	/**
	 * Sends one heartbeat now if authenticated, then starts a Timer only if none exists: first run
	 * after 50 ms, then every 3 s on the Timer thread. Each run is skipped while IsbindBox is set,
	 * while not authenticated, or while the OTA tool is connected.
	 */
	public final void reStartHeard() {
		if (IsAuthentication == 1) {
			sendBle(new byte[] {});
		}

		if (mTimer == null) {
			mTimer = new Timer();
			timerTask = new TimerTask() {

				@Override
				public void run() {

					if (!application.IsbindBox) {
						if (IsAuthentication == 1 && !OTAToolsActivity.isOtaConnect) {
							sendBle(new byte[] {});
						}
					}

				}
			};
			mTimer.schedule(timerTask, 50, 3000);
		}
	}

	/**
	 * Cancels the Timer and nulls both fields. A cancelled Timer cannot be scheduled again, so the
	 * next reStartHeard has to create a new one.
	 */
	public final void stopHeard() {

		if (mTimer != null && timerTask != null) {
			mTimer.cancel();
			mTimer = null;
			timerTask = null;
		}
	}

	/**
	 * Copies the UTF-8 text into a fixed 20-byte frame after the 4-byte header. Text must be at
	 * most 16 bytes; shorter text is padded with zeros.
	 */
	public void sendBoxBle(String log) {
		if (log == null) {
			LogUtils.e(TAG, "---sendBoxBle--is null--");
			return;
		}
		LogUtils.i(TAG, "---sendBoxBle:" + log);

		byte[] log_data = ProtocolTool.stringToByte(log, "utf-8");

		byte[] datas = new byte[20];
		datas[0] = (byte) 0xaa;
		datas[1] = (byte) 0x7d;
		datas[2] = (byte) 0x30;
		datas[3] = (byte) 0x0e;

		System.arraycopy(log_data, 0, datas, 4, log_data.length);

		sendBle(datas);
	}

	public void sendBleBoxGetName() {

		LogUtils.i(TAG, "---sendBoxGetName:");
		sendBle(new byte[] {});
	}

	/**
	 * Generic frame: key 0xb0, length 2, then key and value, each truncated to one byte. The
	 * device's 0xb0 frames are decoded the same way and reach EventResulte as key and state.
	 */
	public void sendCommonBle(int key, int value) {
		sendBle(new byte[] { (byte) 0xaa, (byte) 0x7d, (byte) 0xb0, (byte) 0x02, (byte) key, (byte) value });
	}

	public void sendBoxBle_Remove() {
		LogUtils.i(TAG, "---sendBoxBle_Remove");

		sendBle(new byte[] {});
	}

	/**
	 * Shared write point for command, EBA1 and OTA-authentication frames. The boolean says whether
	 * Android accepted the request, not whether the device received it.
	 */
	public final boolean writeCharacteristicWrite(
			BluetoothGattCharacteristic mCharacteristicWrite1) {

		if (mBluetoothGatt == null) {
			LogUtils.e(TAG, "---writeCharacteristicWrite---BluetoothAdapter not initialized");
			return false;
		}

		LogUtils.i(TAG, "---writeCharacteristicWrite---OTA isOTANotiy = " + isOTANotiy);
		boolean isWR = false;
		isWR = mBluetoothGatt.writeCharacteristic(mCharacteristicWrite1);
		LogUtils.i(TAG, "BluetoothAdapter_writeCharacteristic = " + isWR);

		return isWR;
	}

	/**
	 * Callbacks for an OTA session: the connection state on disconnect, raw notifications from the
	 * OTA service, and MTU changes. setOTALissener sets it; unOTALissener clears it along with the
	 * OTA state.
	 */
	public interface OTALissener {
		/**
		 * @param device
		 * @param connectState
		 */
		public void onBleConnection(BluetoothDevice device, int connectState);

		public void onRcvData(BluetoothDevice device, UUID serviceUUID,
				UUID characteristicUUID, byte[] data);

		void onOTAMtuChanged(BluetoothGatt gatt, int mtu, int status);
	}

	public interface BleNetLissenner {
		public void onBleNetMsg(int state, String netmsg);
	}

	/**
	 * Listener for link and protocol events. Every call comes from a lisennerMap broadcast, on
	 * whichever thread raised the event: a GATT callback, the Handler or a network callback.
	 */
	public interface BleLissenner {
		/**
		 * @param id
		 * @param result
		 */
		public void onBleState(int id, int result);

		/**
		 * @param datas
		 */
		public void getdate(byte[] datas, int type);

		public void onBleCommonMsg(int state);

		public void onBleMsg(int id, String msg);

		public void onBleHealderMsg();

	}

	/**
	 * Receives 0xc1 frames. Sub-key 1 with a payload arrives as getdate(byte 5, payload); other
	 * sub-keys arrive as onBle_JxsState(sub-key, byte 5).
	 */
	public interface BleLissenner_jxs {
		/**
		 * @param cmd
		 * @param state
		 */
		public void onBle_JxsState(int cmd, int state);

		public void getdate(int cmd, byte[] datas);

	}

	/**
	 * Parses a frame received from the device.
	 * 
	 * @param datas
	 */
	public final void ProtocolPaser(byte[] datas) {

		// Frame layout: 0xaa, 0x7d, key byte, length byte, payload. Frames shorter than 4 bytes or
		// without the header are logged and dropped. Each key then reads its payload at fixed
		// offsets from byte 4.
		if (datas == null) {
			return;
		}
		LogUtils.i(TAG, "---ProtocolPaser----" + ByteTools.ByteToStr(datas));

		if (datas.length >= 4 && ((int) datas[0] & 0xff) == 0xaa && ((int) datas[1] & 0xff) == 0x7d) {

			// Any valid frame cancels a pending auto OTA start, so the OTA window opens only for a
			// silent device.
			mHandler.removeMessages(MSG_HAND_STATR_AUTO_OTA);

			int key = (int) datas[2] & 0xff;
			// Key 0xb1: the first payload byte is the state, read signed, and the remaining
			// length-1 bytes are UTF-8 text. Example: aa 7d b1 04 01 41 42 43 gives state 1 and
			// text "ABC".
			if (key == 0xb1) {
				int length = (int) datas[3] & 0xff;
				if (length < 1 || datas.length < 4 + length) {
					LogUtils.e(TAG, "---ProtocolPaser--length error--" + length);
					return;
				}
				int meg_state = (int) datas[4];
				String data = null;
				byte[] data_byte = new byte[length - 1];
				System.arraycopy(datas, 4 + 1, data_byte, 0, length - 1);
				data = ProtocolTool.byteToString(data_byte, "utf-8");
				EventResulte(key, meg_state, data);
			} else if (key == 0xb0) {
				// Key 0xb0 forwards payload bytes 0 and 1 to EventResulte as an unsigned key and
				// state.
				EventResulte((int) datas[4] & 0xff, (int) datas[5] & 0xff, "");
			} else if (key == 0x30) {
				// Keys 0x30 and 0x31 report payload byte 0 as a state. Key 0x32 hands the whole
				// frame to the listener.
				if (mIYunBoxLisnner != null) {
					mIYunBoxLisnner.bt_yunbox_state(key, (int) datas[4] & 0xff);
				}
			} else if (key == 0x32) {
				if (mIYunBoxLisnner != null) {
					mIYunBoxLisnner.bt_yunbox_data_rcv(datas);
				}
			} else if (key == 0x31) {
				if (mIYunBoxLisnner != null) {
					mIYunBoxLisnner.bt_yunbox_state(key, (int) datas[4] & 0xff);
				}

			} else if (key == 0xb2) {
				
				// Key 0xb2 is the periodic status frame. Byte 4 holds flags: bit 0 to
				// ble_accState, bit 1 to ble_lockState, bit 2 to the speech limit, bit 3 inverted
				// to voice, bit 4 the battery range, bits 5-6 the battery index, bit 7 the
				// distance switch. Bytes 9 and 10 carry further switches.
				int state = (int) datas[4] & 0xff;
				
				int new_byte_heard_dd = 0;
				
				int new_byte_heard_jl= 0;
				
				if (datas.length >= 11) {
					// Bytes 9 and 10 are read signed, but getBit tests only bits 0..7, so the sign
					// does not change any result. In frames shorter than 11 bytes those switches
					// decode as 0.
					new_byte_heard_jl = datas[9];
					new_byte_heard_dd = datas[10];
				}

				ble_accState = getBit(state, 0);
				ble_lockState = getBit(state, 1);


				ble_head_number++;

				if (ble_head_number >= 100) {
					ble_head_number = 100;
				}

				int beterry_sate = getBit(state, 4);

				// Example: state byte 0x52 (binary 0101 0010) gives lock 1, acc 0, range bit 1 and
				// index (0x52 >> 5) & 3 = 2, so beterry_number becomes 5.
				int beterry_number_num = (state >> 5) & 0x03;

				speech_limite_switch = getBit(state, 2);
				distance_auto_switch = getBit(state, 7);
				BT_voice_switch = (getBit(state, 3) == 1 ? 0 : 1);
				BT_tone_switch = getBit(new_byte_heard_jl, 0);
				BT_auto_loack_switch = getBit(new_byte_heard_jl, 1);
				BT_voice_loack_switch = getBit(new_byte_heard_jl, 2);

				application.yb_card_carbtConnectState = getBit(new_byte_heard_jl, 3);
				
				application.yb_card_carspeedWarnSwitch = getBit(new_byte_heard_jl, 5);
				application.yb_card_cardaymodeSwitch = getBit(new_byte_heard_jl, 6);
				application.yb_card_car_hid_swit = getBit(new_byte_heard_jl, 7);

				application.yb_card_oneKeyState  =  getBit(new_byte_heard_dd, 0);
				
				application.yb_card_cartimeSwitch  =  getBit(new_byte_heard_dd, 1);

				application.yb_card_PKEState  =  getBit(new_byte_heard_dd, 2);
				
				application.yb_card_DCFState = getBit(new_byte_heard_dd, 3);
				
				application.device_trun_switch =  getBit(new_byte_heard_dd,4);

				// Each preference is written only when the decoded value differs from the stored
				// one, so status frames every few seconds do not rewrite them.
				if (distance_auto_switch != mSpHelper.getIntParameter("sp_distance_auto_switch", 0)) {
					mSpHelper.setParameter("sp_distance_auto_switch", distance_auto_switch);
				}
				
				if (speech_limite_switch != mSpHelper.getIntParameter("sp_limite_speech", 0)) {
					mSpHelper.setParameter("sp_limite_speech", speech_limite_switch);
				}
				
				if (BT_voice_switch != mSpHelper.getIntParameter("sp_btvoice_switch", 1)) {
					mSpHelper.setParameter("sp_btvoice_switch", BT_voice_switch);
				}
				
				if (BT_tone_switch != mSpHelper.getIntParameter("sp_bttone_switch", 1)) {
					mSpHelper.setParameter("sp_bttone_switch", BT_tone_switch);
				}
				
				if (BT_voice_loack_switch != mSpHelper.getIntParameter("sp_jingyingshefang_switch", 1)) {
					mSpHelper.setParameter("sp_jingyingshefang_switch", BT_voice_loack_switch);
				}

				// bit 4 selects the upper battery range (3..5), otherwise 0..2
				if (beterry_sate == 1) {

						if (beterry_number_num == 0) {
							beterry_number = 3;
						} else if (beterry_number_num == 1) {
							beterry_number = 4;
						} else if (beterry_number_num == 2) {
							beterry_number = 5;
						}
					
				} else {

						if (beterry_number_num == 0) {
							beterry_number = 0;
						} else if (beterry_number_num == 1) {
							beterry_number = 1;
						} else if (beterry_number_num == 2) {
							beterry_number = 2;
						}
				}

				// Bytes 5..7 form a 24-bit big-endian mileage that is integer-divided by 10.
				// Example: 00 04 D2 = 1234 gives 123. Byte 8 is stored as a signed value.
				if (datas.length > 8) {
					int cur_mile_hader = (((int) datas[5] & 0xff) << 16)
							| (((int) datas[6] & 0xff) << 8) | (int) datas[7] & 0xff;

					cur_mile_ = cur_mile_hader / 10;

					cur_beterry_ = datas[8];
				}

				// Index 3 matches neither branch, so the previous beterry_number is kept and
				// stored again.
				mSpHelper.setParameter("sp_beterry_type", beterry_number);

				// Frames longer than 15 bytes carry configuration. Byte 11 is stored as is. Byte
				// 12 splits into fields at bit 0, bits 1-2, bits 3-4, bit 5 and bits 6-7, the same
				// layout sendJsonSate packs. Byte 13 gives fields at bits 1-2 and 3-4.
				if (datas.length > 15) {
					int ai_moshu  =  (int) datas[12]&0xff;
					
					application.yb_card_autoFlame =  (int) datas[11]&0xff;
					
					application.yb_card_carbtConnect  =ai_moshu&0x01;
					
					application.yb_card_carKeyStarType = (ai_moshu >> 1)&0x03;
					
					application.yb_card_warnType  =(ai_moshu >> 3)&0x03;
					
					application.yb_card_carFindType =(ai_moshu >> 5)&0x01;
					
					application.yb_card_startType   =(ai_moshu >> 6)&0x03;
					
					int ai_moshu_h  =  (int) datas[13]&0xff;
					
					application.yb_card_carSpk_box  =(ai_moshu_h >> 1)&0x03;
					
					application.yb_card_beenp  = (ai_moshu_h >> 3)&0x03;
					
					if(datas.length>=18) {
						// Voltage is bytes 16..17 big-endian in tenths: 01 F4 = 500 gives 50.0.
						// Bytes 18 and 19 are stored unsigned.
						int cur_v = ((((int) datas[16] & 0xff) << 8) | (int) datas[17] & 0xff);
						cur_beterry_votage =  ((float)cur_v/10);
					}
					
					if(datas.length>=20) {
						cur_4G_riss = (int)datas[18] & 0xff;
						cur_GPS_riss =  (int)datas[19] & 0xff;
					}
				}

				// Listeners are notified only after all fields are updated, so onBleState(0xb2, 1)
				// and onBleHealderMsg can read the new values from this object.
				for (Map.Entry<String, BleLissenner> entry : lisennerMap.entrySet()) {
					BleLissenner key_send = entry.getValue();
					if (key_send != null) {
						key_send.onBleState(key, 1);
						key_send.onBleHealderMsg();
					}
				}

			} else if (key == 0xb3) {
				String typestringbyte = null;
				if (datas[7] == 0x00) {
					typestringbyte = "";
				}
				if (!TextUtils.isEmpty(typestringbyte)) {
					int v1 = (int) datas[4] & 0xff;
					int v2 = (int) datas[5] & 0xff;
					int v3 = (int) datas[6] & 0xff;

					typestringbyte += v1 + "." + v2 + "." + v3;

					mSpHelper.setParameter("sp_t_version", typestringbyte);

					if (TextUtils.isEmpty(application.mUserInfo.device_version)
							|| !application.mUserInfo.device_version
									.equalsIgnoreCase(typestringbyte)) {
						application.mUserInfo.device_version = typestringbyte;
						DBManager.getIntence(mContext).UpdateUser(application.mUserInfo.userName,
								application.mUserInfo.loginId + "", null, null, null, null, false, 0,
								application.mUserInfo.btSn, 10000, null
										, null, null, null, typestringbyte,null);
					}
				}

				// Byte 8 is saved as sp_is_dialog_selector in every 0xb3 frame, whatever the
				// version bytes held.
				byte dialog = datas[8];

				mSpHelper.setParameter("sp_is_dialog_selector", dialog);
			} else if (key == 0xb4) {
				// Key 0xb4: length-1 UTF-8 bytes starting at byte 4 form the version text.
				// Example: length 6 reads bytes 4..8. The text is always copied to
				// BindingDeviceActivity.bind_version.
				int index = ((int) datas[3] & 0xff) - 1;
				if (index < 0 || datas.length < 4 + index) {
					LogUtils.e(TAG, "---ProtocolPaser--length error--" + index);
					return;
				}
				byte[] data_byte = new byte[index];
				System.arraycopy(datas, 4, data_byte, 0, index);
				String typestringbyte = ProtocolTool.byteToString(data_byte, "utf-8");
				BindingDeviceActivity.bind_version = typestringbyte;
				// The version is saved to preferences, user info and the DB only when it changed,
				// and only on an authenticated link. The frame's last byte is the dialog selector.
				if (IsAuthentication == 1) {

					if (!TextUtils.isEmpty(typestringbyte)) {

						mSpHelper.setParameter("sp_t_version", typestringbyte);

						if (TextUtils.isEmpty(application.mUserInfo.device_version)
								|| !application.mUserInfo.device_version
										.equalsIgnoreCase(typestringbyte)) {
							application.mUserInfo.device_version = typestringbyte;
							DBManager.getIntence(mContext).UpdateUser(application.mUserInfo.userName,
									application.mUserInfo.loginId + "", null, null, null, null, false,
									0, application.mUserInfo.btSn, 10000,
									null, null, null, null,typestringbyte,null);
						}
					}
					byte dialog = datas[datas.length - 1];

					mSpHelper.setParameter("sp_is_dialog_selector", dialog);
				}

				// While a binding version request is pending, listeners get onBleCommonMsg(1) for
				// local binding with a non-empty version, and onBleCommonMsg(2) otherwise.
				if (!TextUtils.isEmpty(typestringbyte) && application.IsLocationBind()
						&& isVersionBind) {
					application.mUserInfo.device_version = typestringbyte;
					for (Map.Entry<String, BleLissenner> entry : lisennerMap.entrySet()) {
						BleLissenner key_send = entry.getValue();
						if (key_send != null) {
							key_send.onBleCommonMsg(1);
						}
					}
				} else if (isVersionBind) {
					for (Map.Entry<String, BleLissenner> entry : lisennerMap.entrySet()) {
						BleLissenner key_send = entry.getValue();
						if (key_send != null) {
							key_send.onBleCommonMsg(2);
						}
					}
				}
			} else if (key == 0xb5) {
				// IP address; stays null when the first two bytes are 0
				String typestringbyte = null;
				if (datas[4] != 0 || datas[5] != 0) {
					int v1 = (int) datas[4] & 0xff;
					int v2 = (int) datas[5] & 0xff;
					int v3 = (int) datas[6] & 0xff;
					int v4 = (int) datas[7] & 0xff;

					// Example: bytes C0 A8 01 0A become 192.168.1.10.
					typestringbyte = v1 + "." + v2 + "." + v3 + "." + v4;
				}
				if (mBleNetLissenner != null) {
					mBleNetLissenner.onBleNetMsg(key, typestringbyte);
				}
			} else if (key == 0xb6) {
				// Key 0xb6 is answered with sendTimeSyn, which sends only on an authenticated
				// link.
				sendTimeSyn();
			} else if (key == 0xb9) {

				int type = (int) datas[5] & 0xff;
				int device_number = (int) datas[6] & 0xff;
				int yun_number = (int) datas[7] & 0xff;

				// Key 0xb9 notifies every listener with onBleCommonMsg(12).
				for (Map.Entry<String, BleLissenner> entry : lisennerMap.entrySet()) {
					BleLissenner key_send = entry.getValue();
					if (key_send != null) {
						key_send.onBleCommonMsg(12);
					}
				}
			} else if (key == 0xc1) {
				// Key 0xc1: byte 4 is the sub-key, byte 5 a command or state, byte 6 the payload
				// length, and the payload starts at byte 7. Frames shorter than 7 + length are
				// dropped. A zero length gives no array, so sub-key 1 without a payload reaches no
				// listener.
				if (datas.length < 7) {
					LogUtils.e(TAG, "---ProtocolPaser--length error--" + datas.length);
					return;
				}
				int jxskey = (int) datas[4] & 0xff;
				int jxslength = (int) datas[6] & 0xff;
				if (datas.length < 7 + jxslength) {
					LogUtils.e(TAG, "---ProtocolPaser--length error--" + jxslength);
					return;
				}
				byte[] temp_jxs = null;
				if (jxslength > 0) {
					temp_jxs = new byte[jxslength];
					System.arraycopy(datas, 7, temp_jxs, 0, jxslength);
				}

				if (mBleNetLissenner_jxs != null) {
					if (jxskey == 0x01) {
						if (null != temp_jxs) {
							mBleNetLissenner_jxs.getdate(datas[5], temp_jxs);
						}
					} else {
						mBleNetLissenner_jxs.onBle_JxsState(jxskey, datas[5]);
					}
				}

			} else if (key == 0xbd) {
				// The length byte is read signed and raised to at least 10, then must fit both the
				// 25-byte buffer and the frame. Example: a length of 8 copies 10 bytes from byte
				// 4, and a length byte of 0x80 or more is negative and is raised to 10 as well.
				hb_ecubyte_date_bt = 1;

				int cur = datas[3];

				if (cur < 10) {
					cur = 10;
				}

				if (cur > hb_ecubyte_date.length || datas.length < 4 + cur) {
					LogUtils.e(TAG, "---ProtocolPaser--length error--" + cur);
					return;
				}

				// The copy overwrites the shared buffer in place, and listeners receive that same
				// array.
				System.arraycopy(datas, 4, hb_ecubyte_date, 0, cur);

				for (Map.Entry<String, BleLissenner> entry : lisennerMap.entrySet()) {
					BleLissenner key_send = entry.getValue();
					if (key_send != null) {
						key_send.getdate(hb_ecubyte_date, 1);
					}
				}
			} else if (key == 0xb8) {

				// Key 0xb8: byte 4 selects ICCID (1) or IMEI (2), each given as length-1 UTF-8
				// bytes from byte 5. Type 3 carries a fixed 15-byte value. Length checks run
				// before any copy.
				int index = (int) datas[3] & 0xff;

				if (datas.length < 5) {
					LogUtils.e(TAG, "---ProtocolPaser--length error--" + datas.length);
					return;
				}

				int datatype = (int) datas[4] & 0xff;
				String data = null;

				if ((datatype == 0x01 || datatype == 0x02) && (index < 1 || datas.length < 4 + index)) {
					LogUtils.e(TAG, "---ProtocolPaser--length error--" + index);
					return;
				}
				if (datatype == 0x03 && datas.length < 5 + 15) {
					LogUtils.e(TAG, "---ProtocolPaser--length error--" + datas.length);
					return;
				}

				if (datatype == 0x01) {// iccid
					byte[] data_byte = new byte[index - 1];
					System.arraycopy(datas, 5, data_byte, 0, index - 1);
					data = ProtocolTool.byteToString(data_byte, "utf-8");

					LogUtils.i(TAG, "------iccid-----"
							+ (TextUtils.isEmpty(data) ? "----is null----" : data));
					// Only a new, non-empty value is written to user info and the DB. Listeners
					// are told either way: code 10 for ICCID and type 3, code 11 for IMEI.
					if (!TextUtils.isEmpty(data) && (TextUtils.isEmpty(application.mUserInfo.device_iccid)
							|| !application.mUserInfo.device_iccid.equals(data))) {

						application.mUserInfo.device_iccid = data;

						DBManager.getIntence(mContext).UpdateUser(application.mUserInfo.userName,
								application.mUserInfo.loginId + "", null, null, null, null, false, 0,
								application.mUserInfo.btSn, 10000, null
										, application.mUserInfo.device_iccid, null, null, null
										,null);
					}

					for (Map.Entry<String, BleLissenner> entry : lisennerMap.entrySet()) {
						BleLissenner key_send = entry.getValue();
						if (key_send != null) {
							key_send.onBleCommonMsg(10);
						}
					}
				} else if (datatype == 0x02) {// imei
					byte[] data_byte = new byte[index - 1];
					System.arraycopy(datas, 5, data_byte, 0, index - 1);
					data = ProtocolTool.byteToString(data_byte, "utf-8");

					LogUtils.i(TAG, "------imei-----"
							+ (TextUtils.isEmpty(data) ? "----is null----" : data));

					if (!TextUtils.isEmpty(data) && (TextUtils.isEmpty(application.mUserInfo.device_imei)
							|| !application.mUserInfo.device_imei.equals(data))) {

						application.mUserInfo.device_imei = data;

						DBManager.getIntence(mContext).UpdateUser(application.mUserInfo.userName,
								application.mUserInfo.loginId + "", null, null, null, null, false, 0,
								application.mUserInfo.btSn, 10000,
								application.mUserInfo.device_imei, null, null, null, null,null);
					}

					for (Map.Entry<String, BleLissenner> entry : lisennerMap.entrySet()) {
						BleLissenner key_send = entry.getValue();
						if (key_send != null) {
							key_send.onBleCommonMsg(11);
						}
					}

				} else if (datatype == 0x03) {// CAT1
					byte[] data_byte = new byte[15];
					System.arraycopy(datas, 5, data_byte, 0, 15);
					hb_cat1_v = ProtocolTool.byteToString(data_byte, "utf-8");

					LogUtils.i(TAG, ""
							+ (TextUtils.isEmpty(hb_cat1_v) ? "----is null----" : hb_cat1_v));

					if(!TextUtils.isEmpty(hb_cat1_v)) {
						
						String cur = mSpHelper.getStringParameter("", "null");
						
						if(!cur.equals(hb_cat1_v)) {
							mSpHelper.setParameter("", hb_cat1_v);
						}
						
					}
					for (Map.Entry<String, BleLissenner> entry : lisennerMap.entrySet()) {
						BleLissenner key_send = entry.getValue();
						if (key_send != null) {
							key_send.onBleCommonMsg(10);
						}
					}

				}
			}

		} else {
			LogUtils.e(TAG, "---ProtocolPaser--chek is fiale--");
		}
	}	
	
	/**
	 * Single consumer of mSendQueue. It writes frames one at a time with 300 ms between writes,
	 * then waits on its own monitor until addSendQueue or stopSendThread notifies it.
	 */
	public class SendThread extends Thread {
		public byte[] senddate = null;

		/**
		 * Offers and notifies under the thread's monitor. run() checks the queue size inside the
		 * same monitor before waiting, so a frame added just before the wait cannot be missed.
		 */
		public void addSendQueue(byte[] data) {
			LogUtils.i(TAG, "----addSendQueue--Thread state = " + this.getState() + ","
					+ IsSendRuning + ",addSize = " + data.length);
			synchronized (this) {
				mSendQueue.offer(data);
				this.notify();
			}
		}

		@Override
		public void run() {

			// IsSendRuning is read on every pass. When close calls stopSendThread from inside this
			// loop, the inner loop finishes the cleared queue and the outer loop then ends.
			while (IsSendRuning) {

				try {

					while ((senddate = mSendQueue.poll()) != null) {

						try {
							if (writeBleThread(senddate)) {
								SendFailNumber = 0;
							} else {
								// A refused write goes back to the tail while at most 3 failures
								// have happened in a row and no more than 6 frames wait, so the
								// frame order can change. At 15 consecutive failures the queue is
								// emptied and the link closed.
								SendFailNumber++;

								if (SendFailNumber >= 15) {
									if (TextUtils.isEmpty(application.mUserInfo.mac)) {
									} else {
									}
									mSendQueue.clear();
									close(false);
								}

								// retry a failed frame a few times while the queue is short
								if (SendFailNumber <= 3 && mSendQueue.size() <= 6) {
									mSendQueue.offer(senddate);
								}
							}

						} catch (Exception e) {
						}

						// The 300 ms pause follows every frame, whether its write succeeded or
						// not.
						Thread.sleep(300);

					}

					synchronized (this) {
						if (mSendQueue.size() <= 0 && IsSendRuning) {
							this.wait();
						}
					}

				} catch (Exception e) {
					// Any exception in the loop, including an interrupt during sleep or wait,
					// stops this thread through stopSendThread. The next sendBle starts a new one.
					e.printStackTrace();
					stopSendThread();
					LogUtils.e(TAG, "--SendThread erorr--" + e.getMessage());
				}

			}

		}
	}

	/**
	 * Frame key 0x09, length 2, followed by the event key and type. Event 14 also schedules HID
	 * pairing 3000 + 4000 = 7000 ms later.
	 */
	public void sendEventSate(int key, int key_type) {

		if (IsAuthentication != 1) {
			LogUtils.e(TAG, "---sendEventSate--is null--" + IsAuthentication);
			return;
		}
		if (key == 14) {
			mHandler.removeMessages(MSG_HAND_STATR_HID_PAIR);
			mHandler.sendEmptyMessageDelayed(MSG_HAND_STATR_HID_PAIR, 1000 * 3 + 4000);
		}
		byte[] send_byte = new byte[] { (byte) 0xaa, (byte) 0x7d, (byte) 0x09, (byte) 0x02,
				(byte) (key & 0xff), (byte) (key_type & 0xff) };

		sendBle(send_byte);
	}

	/**
	 * Frame key 0x21 with the event key and five parameter bytes, each keeping only its low 8
	 * bits. For example, 300 is sent as 0x2C.
	 */
	public void sendEventSate_kzq(int key, int p1,
			int p2, int p3, int p4, int p5) {

		if (IsAuthentication != 1) {
			LogUtils.e(TAG, "---sendEventSate--is null--" + IsAuthentication);
			return;
		}


		byte[] send_byte = new byte[] { (byte) 0xaa, (byte) 0x7d, (byte) 0x21, (byte) 0x02,
				(byte) (key & 0xff),(byte)(p1&0xff),(byte)(p2&0xff),(byte)(p3&0xff)
				,(byte)(p4&0xff),(byte)(p5&0xff)};

		sendBle(send_byte);
	}

	public void sendEventPassWord(int key) {

		if (IsAuthentication != 1) {
			LogUtils.e(TAG, "---sendEventPassWord--is null--" + IsAuthentication);
			return;
		}

		sendBle(new byte[] {} );
	}

	/**
	 * Same frame as sendEventSate, but without the authentication check, which lets
	 * MSG_HAND_GET_syntime query on any connected link.
	 */
	public void getEventSateInfo(int key, int key_type) {
		byte[] send_byte = new byte[] { (byte) 0xaa, (byte) 0x7d, (byte) 0x09, (byte) 0x02,
				(byte) (key & 0xff), (byte) (key_type & 0xff) };
		sendBle(send_byte);
	}

	/**
	 * Packs flags in the layout ProtocolPaser decodes from byte 12 of a 0xb2 frame. Example:
	 * carbtConnect 1, key start type 2, warn type 1, find 0 and start type 2 give 0x01 | 0x04 |
	 * 0x08 | 0x80 = 0x8D.
	 */
	public void sendJsonSate(int type) {

		if (IsAuthentication != 1) {
			LogUtils.e(TAG, "---sendJsonSate--is null--" + IsAuthentication);
			return;
		}

		int bytes = 0x00;

		bytes = application.yb_card_carbtConnect == 1 ? (bytes | 0x01) : (bytes | 0x00);

		if (application.yb_card_carKeyStarType == 1) {
			bytes = (bytes | 0x02);
		} else if (application.yb_card_carKeyStarType == 2) {
			bytes = (bytes | 0x04);
		} else if (application.yb_card_carKeyStarType == 3) {
			bytes = (bytes | 0x06);
		}

		if (application.yb_card_warnType == 0) {

		} else if (application.yb_card_warnType == 1) {
			bytes = (bytes | 0x08);
		} else if (application.yb_card_warnType == 2) {
			bytes = (bytes | 0x10);
		}

		bytes = application.yb_card_carFindType == 1 ? (bytes | 0x20) : bytes;

		if (application.yb_card_startType == 1) {
			bytes = (bytes | 0x40);
		} else if (application.yb_card_startType == 2) {
			bytes = (bytes | 0x80);
		}

		byte[] send_byte = new byte[] {};

		sendBle(send_byte);

	}

	/**
	 * Sends only on an authenticated link. The local fields and preferences are then updated at
	 * once, without waiting for the next status frame to confirm.
	 */
	public void sendDistanceAuto(int type) {

		if (IsAuthentication != 1) {
			LogUtils.e(TAG, "---sendDistanceAuto--is null--" + IsAuthentication);
			return;
		}

		byte[] send_byte = new byte[] {};

		sendBle(send_byte);

		// Types 0 and 2 set the speech limit, 3 and 4 the distance switch, 5 and 6 voice, 7 and 8
		// tone. Any other type changes nothing locally.
		if (type == 0) {
			speech_limite_switch = 0;
			mSpHelper.setParameter("sp_limite_speech", type);
		} else if (type == 2) {
			speech_limite_switch = 1;
			mSpHelper.setParameter("sp_limite_speech", type);
		} else if (type == 3) {
			distance_auto_switch = 1;
			mSpHelper.setParameter("sp_distance_auto_switch", 1);
		} else if (type == 4) {
			distance_auto_switch = 0;
			mSpHelper.setParameter("sp_distance_auto_switch", 0);
		} else if (type == 5) {
			BT_voice_switch = 1;
			mSpHelper.setParameter("sp_btvoice_switch", 1);
		}  else if (type == 6) {
			BT_voice_switch = 0;
			mSpHelper.setParameter("sp_btvoice_switch", 0);
		} else if (type == 7) {
			BT_tone_switch = 1;
			mSpHelper.setParameter("sp_bttone_switch", 1);
		}  else if (type == 8) {
			BT_tone_switch = 0;
			mSpHelper.setParameter("sp_bttone_switch", 0);
		} 
	}

	/**
	 * Frame key 0x19, length 2, with state and key as one byte each. It is sent only on an
	 * authenticated link.
	 */
	public void sendBeterryNumber(int state, int key) {

		if (IsAuthentication != 1) {
			LogUtils.e(TAG, "---sendBeterryNumber--is null--" + IsAuthentication);
			return;
		}

		byte[] send_byte = new byte[] { (byte) 0xaa, (byte) 0x7d, (byte) 0x19, (byte) 0x02,
				(byte) (state & 0xff), (byte) (key & 0xff) };

		sendBle(send_byte);
	}

	/**
	 * Sends only when authenticated and connected. The fields come from TimeTool.getTimeYMR in the
	 * order shown below.
	 */
	public void sendTimeSyn() {
		boolean yb_card_cartimeSwitch_get_send = application.yb_card_cartimeSwitch==1?true:false;
		if (IsAuthentication == 1 && isBleConnect()) {

				int[] time_data = TimeTool.getTimeYMR();

				// payload: time fields 3..5, then year offset from 2000 and fields 1..2
				byte[] sendbyte_test = new byte[10];
				
				sendbyte_test[0] = (byte) 0xaa;
				sendbyte_test[1] = (byte) 0x7d;
				sendbyte_test[2] = (byte) 0x16;
				sendbyte_test[3] = (byte) 0x06;

				sendbyte_test[4] = (byte) time_data[3];
				sendbyte_test[5] = (byte) time_data[4];
				sendbyte_test[6] = (byte) time_data[5];
				// The year goes out as an offset from 2000 in one byte, so only years from 2000 to
				// 2255 keep their value.
				sendbyte_test[7] = (byte) (time_data[0] - 2000 & 0xff);
				sendbyte_test[8] = (byte) time_data[1];
				sendbyte_test[9] = (byte) time_data[2];

				sendBle(sendbyte_test);
		} else {
			LogUtils.e(TAG, "---sendTimeSyn--is null--" + IsAuthentication);
		}
	}

	/**
	 * Frame key 0x07: six BCD name bytes, then the state. Like sendBindSate it needs a link but
	 * not authentication.
	 */
	public void sendUnBindSate(String username, int state) {

		if (username == null) {
			LogUtils.e(TAG, "---sendUnBindSate--is null--");
			return;
		}

		LogUtils.e(TAG, "---sendUnBindSate---" + username);

		byte[] name_data = ProtocolTool.str2Bcd(username, 6);

		byte[] datas_send = new byte[] { (byte) 0xaa, (byte) 0x7d, (byte) (0x07), (byte) 0x07,
				name_data[0], name_data[1], name_data[2], name_data[3], name_data[4], name_data[5],
				(byte) (state) };

		sendBle(datas_send);

	}

	/**
	 * Frame key 0x1c with the mode, five parameter bytes and a trailing zero. Each int keeps only
	 * its low 8 bits, and nothing is sent before authentication.
	 */
	public void sendJXSMode(int mode, int a2, int a3, int a4, int a5, int a6) {

		if (IsAuthentication != 1) {
			LogUtils.e(TAG, "---sendJXSMode--is null--IsAuthentication = " + IsAuthentication);
			return;
		}

		byte[] datas_send = new byte[] { (byte) 0xaa, (byte) 0x7d, (byte) (0x1c), (byte) 0x06,
				(byte) (mode & 0xff), (byte) a2, (byte) a3, (byte) a4, (byte) a5, (byte) a6, (byte) 0x00 };

		sendBle(datas_send);
	}

}
