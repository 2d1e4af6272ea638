// Stand-in for the JieLi OTA SDK (a device-side firmware updater that can't be had here).
// It speaks no device protocol: startOTA reads the configured firmware file and sends its bytes to
// the connected device in chunks through sendDataToDevice, reporting to IUpgradeCallback on the
// main thread.
package com.jieli.jl_bt_ota.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;

import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

public abstract class BluetoothOTAManager {
    private static final int ERROR_NO_FIRMWARE = 1;
    private static final int ERROR_NO_DEVICE = 2;
    private static final int ERROR_SEND = 3;
    private static final int ERROR_DISCONNECTED = 4;
    private static final int ERROR_BUSY = 5;

    private final Handler mainHandler;
    private BluetoothOTAConfigure bluetoothOption = new BluetoothOTAConfigure();
    private volatile int negotiatedMtu;
    private volatile Thread otaThread;
    private volatile boolean deviceLost;

    public BluetoothOTAManager(Context context) {
        mainHandler = new Handler(context.getMainLooper());
    }

    public abstract BluetoothDevice getConnectedDevice();

    public abstract BluetoothGatt getConnectedBluetoothGatt();

    public abstract void connectBluetoothDevice(BluetoothDevice device);

    public abstract void disconnectBluetoothDevice(BluetoothDevice device);

    public abstract boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    public abstract void errorEventCallback(BaseError error);

    public BluetoothOTAConfigure getBluetoothOption() {
        return bluetoothOption;
    }

    public void configure(BluetoothOTAConfigure option) {
        if (option != null) {
            bluetoothOption = option;
        }
    }

    /** status: 0 disconnected, 1 connected, 3 connecting; a disconnect stops a running update. */
    public void onBtDeviceConnection(BluetoothDevice device, int status) {
        if (status == 0) {
            deviceLost = true;
        }
    }

    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS && mtu > 3) {
            negotiatedMtu = mtu;
        }
    }

    /** The device's answers are not interpreted: the stand-in has no update protocol to follow. */
    public void onReceiveDeviceData(BluetoothDevice device, byte[] data) {
    }

    public void startOTA(IUpgradeCallback callback) {
        if (callback == null) {
            return;
        }
        Thread running = otaThread;
        if (running != null && running.isAlive()) {
            fail(callback, ERROR_BUSY, "an update is already running");
            return;
        }
        deviceLost = false;
        otaThread = new Thread(() -> runOTA(callback), "ota-transfer");
        otaThread.start();
    }

    /** Stops a running transfer, which then reports onCancelOTA. */
    public void release() {
        otaThread = null;
    }

    private void runOTA(IUpgradeCallback callback) {
        String path = bluetoothOption.getFirmwareFilePath();
        if (path == null || path.trim().isEmpty()) {
            fail(callback, ERROR_NO_FIRMWARE, "no firmware file set");
            return;
        }
        File file = new File(path);
        if (!file.isFile() || file.length() == 0) {
            fail(callback, ERROR_NO_FIRMWARE, "firmware file missing or empty: " + path);
            return;
        }
        BluetoothDevice device = getConnectedDevice();
        if (device == null) {
            fail(callback, ERROR_NO_DEVICE, "no device connected");
            return;
        }
        byte[] firmware;
        try {
            firmware = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            fail(callback, ERROR_NO_FIRMWARE, "cannot read firmware file: " + e.getMessage());
            return;
        }
        mainHandler.post(callback::onStartOTA);
        int chunk = negotiatedMtu > 0 ? negotiatedMtu - 3 : Math.max(1, bluetoothOption.getMtu());
        int lastPercent = -1;
        for (int offset = 0; offset < firmware.length; offset += chunk) {
            if (otaThread != Thread.currentThread()) {
                mainHandler.post(callback::onCancelOTA);
                return;
            }
            if (deviceLost) {
                fail(callback, ERROR_DISCONNECTED, "device disconnected at byte " + offset);
                return;
            }
            int end = Math.min(offset + chunk, firmware.length);
            if (!sendDataToDevice(device, Arrays.copyOfRange(firmware, offset, end))) {
                fail(callback, ERROR_SEND, "sending to the device failed at byte " + offset);
                return;
            }
            int percent = (int) (end * 100L / firmware.length);
            if (percent != lastPercent) {
                lastPercent = percent;
                float progress = percent;
                mainHandler.post(() -> callback.onProgress(1, progress));
            }
        }
        mainHandler.post(callback::onStopOTA);
    }

    private void fail(IUpgradeCallback callback, int code, String message) {
        BaseError error = new BaseError(code, message);
        mainHandler.post(() -> {
            errorEventCallback(error);
            callback.onError(error);
        });
    }
}
