/*
 * Runs the lamp's Bluetooth link inside the activity, while its two fragments drive it through the
 * public methods. StartScanLeDevice restarts a scan limited to SCAN_PERIOD seconds, merges results
 * into bt_conncet_List by address, and pushes the list to the BTUPDateLissenner after each change.
 * connect stops the scan, closes any previous GATT and opens a new one. The GATT callback then
 * discovers services, keeps the write characteristic and enables notifications, and sendBleData
 * writes through that characteristic. Connection changes and incoming data are moved onto the
 * main-thread mHandler, where the registered IBleLinsenner receives the bytes.
 */
package com.jaltato.lexingcar.activitys;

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
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.fragment.app.Fragment;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.ble.BTUPDateLissenner;
import com.jaltato.lexingcar.ble.BleCTools;
import com.jaltato.lexingcar.ble.BluetoothDeviceInfo;
import com.jaltato.lexingcar.databinding.LampActivityBinding;
import com.jaltato.lexingcar.fragments.LampConnectFragment;
import com.jaltato.lexingcar.fragments.LampFragment;
import com.jaltato.lexingcar.interfaces.IBleLinsenner;
import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.lexingcar.utils.ToastUtils;
import com.jaltato.lexingcar.utils.ByteTools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

/**
 * Lamp screen: its own BLE scan and GATT link to a lamp controller, with the connect page and the
 * control page. Extra "type": 1 daytime lamp (default), 2 headlight, 3 position lamp. The lamp uses
 * BleCTools' service and characteristic UUIDs; where one is not set it says so instead of linking.
 */
@SuppressLint("MissingPermission")
public class LampActivity extends BaseActivity {
    public static final String TAG = "Ble_Lamp";
    /**
     * Seconds. postDelayed multiplies by 1000, so a scan stops after 10 000 ms.
     */
    public static final int SCAN_PERIOD = 10;

    public int mcur_lamp_type = 1;
    public LampActivityBinding mBinding;

    public BluetoothAdapter mBluetoothAdapter;
    public BluetoothGatt mBluetoothGatt;
    public BluetoothGattCharacteristic mCharacteristicWrite;
    /**
     * One entry per device address. Later results for the same address only update its rssid.
     */
    public ArrayList<BluetoothDeviceInfo> bt_conncet_List = new ArrayList<BluetoothDeviceInfo>();
    public BTUPDateLissenner mBTUPDateLissenner;
    public IBleLinsenner mIBleLinsenner;

    public boolean mScanning = false;
    public boolean isConnect = false;
    /**
     * Holds the linked or chosen address; the disconnect callback resets it to empty.
     */
    public String BLE_adrees = "";
    public String bt_name = "";
    public String bt_iccid = "";
    public String bt_sn = "";

    public LampConnectFragment mLampConnectFragment;
    public LampFragment mLampFragment;

    /**
     * Main-looper handler. The stop-scan timeout, connection changes, incoming data and notSet
     * toasts all run through it.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcur_lamp_type = getIntent().getIntExtra("type", 1);
        mBinding = LampActivityBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = manager == null ? null : manager.getAdapter();

        mLampConnectFragment = LampConnectFragment.Companion.newInstance();
        mLampFragment = LampFragment.Companion.newInstance();
        mBinding.lampSwitchPager.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.lamp_control) {
                showFragment(mLampFragment);
            } else if (checkedId == R.id.lamp_connect) {
                showFragment(mLampConnectFragment);
            }
        });
        // Checked after the listener is set, so the listener fires and the connect page is the
        // first one shown.
        mBinding.lampConnect.setChecked(true);
    }

    private void showFragment(Fragment fragment) {
        // Each switch replaces the container's content, reusing the two fragment instances made in
        // onCreate.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending posts are cleared first, so no timeout or GATT update runs against the torn-down
        // screen. Then the scan stops and the link closes.
        mHandler.removeCallbacksAndMessages(null);
        scanLeDevice(false);
        closeGatt();
        mIBleLinsenner = null;
    }

    private void closeGatt() {
        // Nulling mBluetoothGatt makes later callbacks from the closed object fail the gatt !=
        // mBluetoothGatt check, so they do nothing.
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
        isConnect = false;
    }

    public boolean IsBTScan(Context context) {
        return mApplication.IsBTScan(context);
    }

    public void registerIBleLinsenner(IBleLinsenner linsenner) {
        mIBleLinsenner = linsenner;
    }

    public ArrayList<BluetoothDeviceInfo> getBt_conncet_List() {
        return bt_conncet_List;
    }

    public boolean getIsBleConnect() {
        return isConnect;
    }

    public boolean getMScanning() {
        return mScanning;
    }

    public String getBt_name() {
        return bt_name;
    }

    public String getBLE_adrees() {
        return BLE_adrees;
    }

    public void setBLE_adrees(String adrees) {
        BLE_adrees = adrees;
    }

    public void setBt_iccid(String iccid) {
        bt_iccid = iccid;
    }

    public void setBt_sn(String sn) {
        bt_sn = sn;
    }

    public void ble_deviceClear() {
        bt_conncet_List.clear();
    }

    // 信号强的在前
    public void sortByRssid() {
        // Sorts by descending signal. With a at -80 and b at -50, Integer.compare(-50, -80) is
        // positive, so b comes first.
        Collections.sort(bt_conncet_List, (a, b) -> Integer.compare(b.rssid, a.rssid));
    }

    private void updateList() {
        if (mBTUPDateLissenner != null) {
            mBTUPDateLissenner.scanndevices(bt_conncet_List);
        }
    }

    public void StartScanLeDevice(boolean enable, BTUPDateLissenner lissenner) {
        if (!IsBTScan(this)) {
            LogUtils.e(TAG, "---StartScanLeDevice--- no Bluetooth permission");
            return;
        }
        // A null listener keeps the previous one. The current list is pushed before any new scan
        // starts.
        if (lissenner != null) {
            mBTUPDateLissenner = lissenner;
        }
        updateList();
        if (enable) {
            // Stops, then starts, so a running scan and its timeout are replaced and the new scan
            // gets the full period. With enable false, no scan is started.
            scanLeDevice(false);
            scanLeDevice(true);
        }
    }

    public void scanLeDevice(boolean enable) {
        // getBluetoothLeScanner returns null while Bluetooth is off, hence the null check.
        BluetoothLeScanner scanner = mBluetoothAdapter == null ? null : mBluetoothAdapter.getBluetoothLeScanner();
        if (!enable) {
            // Removing the timeout keeps an old one from ending a later scan early.
            mHandler.removeCallbacks(mStopScan);
            if (mScanning && scanner != null) {
                scanner.stopScan(mScanCallback);
            }
            mScanning = false;
            return;
        }
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled() || scanner == null) {
            LogUtils.e(TAG, "---scanLeDevice--- Bluetooth is off");
            return;
        }
        mScanning = true;
        // The timeout is posted before startScan. When it fires, mStopScan stops the scan and
        // pushes the list, so listeners see mScanning false.
        mHandler.postDelayed(mStopScan, 1000L * SCAN_PERIOD);
        scanner.startScan(mScanCallback);
    }

    private final Runnable mStopScan = new Runnable() {
        @Override
        public void run() {
            scanLeDevice(false);
            updateList();
        }
    };

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            // Devices without a name are not listed.
            if (device == null || TextUtils.isEmpty(device.getName())) {
                return;
            }
            boolean isHave = false;
            for (BluetoothDeviceInfo info : bt_conncet_List) {
                // Addresses are compared case-insensitively. A match refreshes the signal strength
                // instead of adding a duplicate.
                if (device.getAddress().equalsIgnoreCase(info.mBluetoothDevice.getAddress())) {
                    info.rssid = result.getRssi();
                    isHave = true;
                }
            }
            if (!isHave) {
                bt_conncet_List.add(new BluetoothDeviceInfo(device, result.getRssi()));
            }
            updateList();
        }

        @Override
        public void onScanFailed(int errorCode) {
            LogUtils.e(TAG, "---onScanFailed--- errorCode = " + errorCode);
            // A failed scan clears the flag and pushes the list. The pending timeout later just
            // repeats the stop.
            mScanning = false;
            updateList();
        }
    };

    public boolean connect(String address) {
        if (!IsBTScan(this) || mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()
                || TextUtils.isEmpty(address)) {
            LogUtils.e(TAG, "---connect--- cannot connect " + address);
            return false;
        }
        // Scanning stops and any earlier link is closed before the new connect, so only one GATT
        // object is open at a time.
        scanLeDevice(false);
        // 断开上次的
        closeGatt();
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        BLE_adrees = address;
        bt_name = device.getName();
        // Cleared so that sendBleData refuses to send until discovery on the new link finds the
        // write characteristic.
        mCharacteristicWrite = null;
        // autoConnect false asks for a direct connection. A non-null result only means the attempt
        // started; isConnect turns true only in the connected callback.
        mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
        return mBluetoothGatt != null;
    }

    /**
     * Only requests the disconnect. Closing the GATT and clearing the fields happen in the
     * disconnected callback.
     */
    public void disconnect() {
        LogUtils.i(TAG, "---disconnect---" + isConnect);
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
        }
    }

    public void sendBleData(byte[] data) {
        LogUtils.i(TAG, "---sendBleData---" + ByteTools.ByteToStr(data));
        // isConnect and the write characteristic are set only by the callbacks, so a send before
        // connection or discovery stops here with a message.
        if (!isConnect || mBluetoothGatt == null) {
            ToastUtils.Companion.showMsg(this, "蓝牙未连接", Gravity.CENTER);
            return;
        }
        if (mCharacteristicWrite == null) {
            notSet("lamp write characteristic not found (UUID not set or absent)");
            return;
        }
        mCharacteristicWrite.setValue(data);
        // A false return means the write was not started. It is only logged, not retried.
        if (!mBluetoothGatt.writeCharacteristic(mCharacteristicWrite)) {
            LogUtils.e(TAG, "---sendBleData--- write failed");
        }
    }

    private void notSet(String what) {
        LogUtils.e(TAG, what);
        // notSet is called from onServicesDiscovered, which is not posted to mHandler, so the
        // toast is posted to the main thread here.
        mHandler.post(() -> ToastUtils.Companion.showMsg(LampActivity.this, what, Gravity.CENTER));
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            LogUtils.i(TAG, "---onConnectionStateChange--- status = " + status + ",newState = " + newState);
            mHandler.post(() -> {
                // A callback from an older GATT, one replaced by connect or closed by closeGatt,
                // is ignored.
                if (gatt != mBluetoothGatt) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    isConnect = true;
                    if (gatt.getDevice().getName() != null) {
                        bt_name = gatt.getDevice().getName();
                    }
                    // Discovery results arrive in onServicesDiscovered, which picks the
                    // characteristics.
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    isConnect = false;
                    mCharacteristicWrite = null;
                    // Closing here releases the link, and nulling the field lets connect start a
                    // fresh one.
                    gatt.close();
                    mBluetoothGatt = null;
                    BLE_adrees = "";
                }
                // The list is pushed on every state change so the connect page can refresh its
                // status.
                updateList();
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                LogUtils.e(TAG, "---onServicesDiscovered--- status = " + status);
                return;
            }
            // Each UUID missing from BleCTools is reported through notSet. A missing write UUID
            // still lets notification setup go on, while a missing service or notify UUID stops
            // it.
            if (BleCTools.UUID_SERVICE == null) {
                notSet("lamp service UUID not set");
                return;
            }
            BluetoothGattService service = gatt.getService(BleCTools.UUID_SERVICE);
            if (service == null) {
                notSet("lamp service not found on the device");
                return;
            }
            if (BleCTools.UUID_CHAR_WRITE == null) {
                notSet("lamp write UUID not set");
            } else {
                mCharacteristicWrite = service.getCharacteristic(BleCTools.UUID_CHAR_WRITE);
            }
            if (BleCTools.UUID_CHAR_READ_NOTIFY == null) {
                notSet("lamp notify UUID not set");
                return;
            }
            BluetoothGattCharacteristic notify = service.getCharacteristic(BleCTools.UUID_CHAR_READ_NOTIFY);
            // setCharacteristicNotification only enables delivery on the phone; writing
            // ENABLE_NOTIFICATION_VALUE to the descriptor asks the lamp to send. If the descriptor
            // UUID is set but the lamp lacks that descriptor, nothing is reported.
            if (notify != null && gatt.setCharacteristicNotification(notify, true)) {
                UUID descUuid = BleCTools.UUID_DESC_NOTITY;
                BluetoothGattDescriptor descriptor = descUuid == null ? null : notify.getDescriptor(descUuid);
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    gatt.writeDescriptor(descriptor);
                } else if (descUuid == null) {
                    notSet("lamp notify descriptor UUID not set");
                }
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            // Bytes read on the callback thread are handed to the IBleLinsenner on the main
            // thread. With no listener registered, they are dropped.
            mHandler.post(() -> {
                if (mIBleLinsenner != null) {
                    mIBleLinsenner.BleRvcDate(value);
                }
            });
        }
    };
}
