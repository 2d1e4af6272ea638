/*
 * Checks the lamp screen reached through the car tab's MoreActivity. A Bluetooth LE scan result
 * fed through the Robolectric shadows appears in the lamp device list, and tapping it opens a GATT
 * link. Picking a lamp mode then ends on the toast about the write characteristic. The second test
 * replaces the send step with a recording subclass, so the frames each control pick produces can
 * be compared in order. It also checks that a pick made while unlinked sends nothing and shows a
 * toast. Both tests go through pick, which taps a control entry and then a row of the pop-up list
 * it opens.
 */
package com.jaltato.lexingcar.activitys;

import static com.jaltato.lexingcar.AppTestSupport.next;
import static com.jaltato.lexingcar.AppTestSupport.open;
import static com.jaltato.lexingcar.AppTestSupport.tapCarTab;
import static com.jaltato.lexingcar.ble.ConnectedController.hex;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.jaltato.lexingcar.AppTestSupport;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.ble.BleProtocolLamp;
import com.jaltato.lexingcar.fragments.LampFragment;
import com.jaltato.lexingcar.utils.ByteTools;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Lamps: LampActivity, its own scan and link to a lamp (a stand-in over the Bluetooth shadows), and its controls. */
@RunWith(RobolectricTestRunner.class)
public class LampTest {
    /**
     * Used both to create the remote device and to report its connection, so the scan row and the
     * GATT link refer to the same device.
     */
    private static final String LAMP = "AA:BB:CC:00:00:10";
    @Rule
    public final AppTestSupport.Fleet fleet = new AppTestSupport.Fleet();

    @Test
    public void lampIsFoundLinkedAndDrivenUpToTheUnsetWriteUuid() throws Exception {
        AppTestSupport.login();
        AppTestSupport.bindDevice("FCE4DEMO0001");
        AppTestSupport.bluetoothOn();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The car tab entry at index 14 leads to MoreActivity; open returns the activity the tap
        // started.
        MoreActivity more = open(tapCarTab(AppTestSupport.carTab(), 14));
        more.lamp_set.performClick();
        LampActivity lamp = next(more);

        BluetoothDevice device = adapter.getRemoteDevice(LAMP); // the lamp advertises
        shadowOf(device).setName("Lamp-01");
        // Takes the first callback the lamp screen registered with the LE scanner shadow;
        // iterator().next() throws if no scan was started, so this also proves scanning began.
        ScanCallback scan = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        // Reports the device once with RSSI -50, no scan record and timestamp 0.
        scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -50, 0));
        // Runs the posted list updates due within 300 ms, after which the fragment's list should
        // hold exactly this one lamp.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        ListView found = lamp.mLampConnectFragment.requireView().findViewById(R.id.list_devices);
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        // The row tap creates mBluetoothGatt; its shadow is then told the link to this address is
        // up, and the idle lets the connection callback run.
        shadowOf(lamp.mBluetoothGatt).notifyConnection(LAMP);
        ShadowLooper.idleMainLooper();
        assertTrue(lamp.getIsBleConnect());

        lamp.mBinding.lampControl.performClick();
        ShadowLooper.idleMainLooper();
        pick(lamp.mLampFragment, lamp.mLampFragment.getRel_lamp_mode(), 3);
        assertEquals(1, BleProtocolLamp.getIntence().lamp_type); // MoreActivity opens the daytime lamp
        // The pick was refused at the write step, and the toast names the characteristic lookup.
        assertEquals("lamp write characteristic not found (UUID not set or absent)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void controlsBuildTheFramesOfTheChosenLampOnlyWhileLinked() {
        // Built directly with the extra type 2, so no scan or link takes place; isConnect is set
        // by hand so the controls act as if a lamp were linked.
        RecordingLamp lamp = Robolectric.buildActivity(RecordingLamp.class, new Intent().putExtra("type", 2)).setup().get();
        lamp.isConnect = true;
        lamp.mBinding.lampControl.performClick();
        ShadowLooper.idleMainLooper();
        LampFragment control = lamp.mLampFragment;
        pick(control, control.getRel_lamp_mode(), 3); // 模式4: animation 0x07 goes out as 4
        pick(control, control.getRel_lamp_dir(), 1); // 反向
        pick(control, control.getRel_lamp_set(), 2); // 流水
        // One frame per pick, in pick order; both sides are strings, so hex must produce the same
        // form as ByteTools.ByteToStr for this to match.
        assertEquals(Arrays.asList(hex(0xff, 0x11, 2, 0x06, 0, 4), hex(0xff, 0x11, 2, 0x04, 2), hex(0xff, 0x11, 2, 0x05, 3)),
                lamp.frames);

        // With the link flag cleared, the pick must only show the toast; the list staying at 3
        // frames proves nothing was sent.
        lamp.isConnect = false;
        pick(control, control.getRel_lamp_mode(), 0);
        assertEquals("蓝牙未连接", ShadowToast.getTextOfLatestToast());
        assertEquals(3, lamp.frames.size());
    }

    /** Opens a control's list and taps its entry. */
    private static void pick(LampFragment control, View entry, int position) {
        // The list is read after the click, from the window that click opened.
        entry.performClick();
        ListView list = control.getMCommonInfoWindow().listView_devices;
        // The adapter builds the row view, and the position also serves as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    /** The lamp screen with what it sends recorded where LampActivity would write it to the lamp. */
    public static class RecordingLamp extends LampActivity {
        /**
         * Hex strings of every frame handed to sendBleData, in the order they were sent.
         */
        final List<String> frames = new ArrayList<>();

        @Override
        public void sendBleData(byte[] data) {
            // Records the frame instead of writing to a lamp, so no Bluetooth call is made.
            frames.add(ByteTools.ByteToStr(data));
        }
    }
}
