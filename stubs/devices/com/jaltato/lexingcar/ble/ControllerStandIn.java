// Stand-in for the vehicle's BLE controller, a device: found by the app's own scan and connected through
// Robolectric's Bluetooth shadows, answering as the controller does.
package com.jaltato.lexingcar.ble;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.jaltato.lexingcar.AppTestSupport;

import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

/**
 * Stand-in for the vehicle's BLE controller, a device, through Robolectric's Bluetooth shadows: it advertises
 * under its name, takes a GATT connection, offers a notify characteristic and sends the frames
 * BleCTools.ProtocolPaser reads (aa 7d key len data). Its service and characteristic UUIDs are its
 * own; the app's are blank, so nothing the app writes reaches it (see answer*). Callbacks arrive
 * later on the main looper, as from a Bluetooth stack, and none on a link the app has closed.
 */
public class ControllerStandIn {
    public final String name;
    public final String address;
    public final String sn;
    public String version = "V1-105";
    BluetoothGatt gatt;
    BluetoothGattCallback app;
    final BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(
            UUID.nameUUIDFromBytes("stand-in notify".getBytes()), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
    final Handler air = new Handler(Looper.getMainLooper());

    public ControllerStandIn(String name, String address, String sn) {
        this.name = name;
        this.address = address;
        this.sn = sn;
    }

    /**
     * Switches the phone's Bluetooth on (the app holding its Bluetooth and location permissions) and
     * starts advertising: while not connected, every active scan hears the device twice a second.
     */
    public void advertise(int rssi) {
        Application phone = RuntimeEnvironment.getApplication();
        AppTestSupport.bluetoothOn();
        shadowOf(phone).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(phone.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        ScanResult result = new ScanResult(device, null, rssi, 0);
        air.post(new Runnable() {
            @Override
            public void run() {
                if (gatt == null || !shadowOf(gatt).isConnected()) {
                    for (ScanCallback scan : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
                        scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                    }
                }
                air.postDelayed(this, 500);
            }
        });
    }

    void accept(BluetoothGatt connection) {
        gatt = connection;
        BluetoothGattService service = new BluetoothGattService(
                UUID.nameUUIDFromBytes("stand-in service".getBytes()), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(notify);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notify);
        app = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
                deliver(g, () -> app.onConnectionStateChange(g, status, state));
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                deliver(g, () -> app.onServicesDiscovered(g, status));
            }
        });
        shadowOf(gatt).notifyConnection(address);
    }

    /** Answer to authentication (0xb1): state as EventResulte reads it (0 not authorised, 1 the owner) and "000" + SN. */
    public void answerAuth(int state) {
        send(0xb1, state, ("000" + sn).getBytes(StandardCharsets.UTF_8));
    }

    /** Answer to a command (0xb0): key 6 bind, 7 unbind, 20/21 add/delete sub-user; state 1 done, 0 refused. */
    public void answer(int key, int state) {
        send(0xb0, key, new byte[]{(byte) state});
    }

    /** Answer to the version query (0xb4): the version text, then the dialog byte. */
    public void answerVersion() {
        byte[] text = version.getBytes(StandardCharsets.UTF_8);
        send(0xb4, text[0], Arrays.copyOfRange(text, 1, text.length + 1));
    }

    /** Answer to an SN query (0xb8): type 1 ICCID, 2 IMEI. */
    public void answerId(int type, String value) {
        send(0xb8, type, value.getBytes(StandardCharsets.UTF_8));
    }

    /** The frame aa 7d key len first rest, as BleCTools.ProtocolPaser reads it: len counts first and rest. */
    public static byte[] frame(int key, int first, byte[] rest) {
        byte[] frame = new byte[5 + rest.length];
        frame[0] = (byte) 0xaa;
        frame[1] = 0x7d;
        frame[2] = (byte) key;
        frame[3] = (byte) (rest.length + 1);
        frame[4] = (byte) first;
        System.arraycopy(rest, 0, frame, 5, rest.length);
        return frame;
    }

    /** Notifies the frame aa 7d key len first rest on the subscribed characteristic. */
    void send(int key, int first, byte[] rest) {
        byte[] frame = frame(key, first, rest);
        BluetoothGatt link = gatt;
        deliver(link, () -> {
            notify.setValue(frame);
            app.onCharacteristicChanged(link, notify);
        });
    }

    /** A callback reaches the app later, as from a Bluetooth stack, and not at all once the app has closed that link. */
    void deliver(BluetoothGatt link, Runnable callback) {
        air.post(() -> {
            if (!shadowOf(link).isClosed()) {
                callback.run();
            }
        });
    }
}
