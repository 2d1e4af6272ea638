// Stand-in for the vehicle's BLE controller, a device: an already connected controller, through
// Robolectric's Bluetooth shadows, that reports frames and records what the app sends it.
package com.jaltato.lexingcar.ble;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;

import com.jaltato.lexingcar.AppTestSupport;
import com.jaltato.lexingcar.utils.ByteTools;

import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the vehicle's BLE controller, a device, over Robolectric's Bluetooth shadows: the app links
 * to it with BleCTools.connect, it answers authentication and sends frames as BleCTools.ProtocolPaser
 * reads them. BleCTools' UUIDs are blank, so nothing the app writes reaches a characteristic: the
 * frames are taken where BleCTools hands them to its send thread.
 */
public final class ConnectedController {
    public final BleCTools ble;
    private final List<byte[]> sent = new CopyOnWriteArrayList<>();

    private ConnectedController(BleCTools ble) {
        this.ble = ble;
    }

    /** Links the app to the controller at mac, which accepts the user as its owner. */
    public static ConnectedController connect(String mac, String sn) {
        return connect(mac, sn, 1);
    }

    /** Links the app to the controller at mac, serial sn; authState 1 owner, 3 sub-user. */
    public static ConnectedController connect(String mac, String sn, int authState) {
        ConnectedController controller = new ConnectedController(AppTestSupport.app().getBleCTools());
        // installed before the link: BleCTools starts a send thread of its own only while this is null
        controller.ble.mSendThread = controller.ble.new SendThread() {
            @Override
            public void addSendQueue(byte[] data) {
                controller.sent.add(data);
            }
        };
        AppTestSupport.link(mac);
        controller.report(ControllerStandIn.frame(0xb1, authState, ("860" + sn).getBytes(StandardCharsets.UTF_8)));
        assertTrue(controller.ble.isBleConnect() && controller.ble.IsAuthentication == 1);
        return controller;
    }

    /**
     * The controller goes out of reach and the stack reports it once. (The shadow would report again,
     * on the same stack, each time the app's handler calls disconnect(), so it is told nothing more.)
     */
    public void disconnect() {
        BluetoothGatt gatt = ble.mBluetoothGatt;
        BluetoothGattCallback callback = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(null);
        callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        ShadowLooper.idleMainLooper();
    }

    /** A frame from the controller, as its notify characteristic delivers it. */
    public void report(byte... frame) {
        AppTestSupport.controllerSends(frame);
    }

    public void report(int... frame) {
        AppTestSupport.controllerSends(frame);
    }

    /**
     * The EBA2 block (device type and feature flags) arrives by reading a characteristic whose UUID
     * is blank, so the stand-in puts it where that read lands.
     */
    public void reportConfig(byte[] eba2) {
        System.arraycopy(eba2, 0, ble.read_BleEBA2_date, 0, eba2.length);
        ble.read_BleEBA2_date_ok = true;
        AppTestSupport.app().updateYiBiaoDeviceMsg();
    }

    /** Frames the app has sent since the last call, blank ones (hidden payloads) left out. */
    public List<String> takeSent() {
        List<String> out = new ArrayList<>();
        for (byte[] frame : sent) {
            if (frame.length > 0) {
                out.add(ByteTools.ByteToStr(frame).trim());
            }
        }
        sent.clear();
        return out;
    }

    public static String hex(int... bytes) {
        StringBuilder sb = new StringBuilder();
        for (int b : bytes) {
            sb.append(sb.length() > 0 ? " " : "").append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
