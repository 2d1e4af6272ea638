/*
 * Adds a YunBox by its code: the screen scans for it over BLE, connects GATT and writes an add
 * frame, and the controller's reply completes the add. Setup marks the user as bound, connects the
 * controller, stores a version string and feeds one controller frame before building
 * YunBoxActivity, so the screen starts with that state in place. The success test drives the scan
 * callbacks, service discovery and connection by hand through Robolectric's Bluetooth shadows. It
 * then checks the toast, the stored box name and the device type. A second test shows that a code
 * of the wrong length keeps the dialog open.
 */
package com.jaltato.lexingcar.activitys;

import static com.jaltato.lexingcar.AppTestSupport.app;
import static com.jaltato.lexingcar.AppTestSupport.connectController;
import static com.jaltato.lexingcar.AppTestSupport.controllerSends;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.views.CustomDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Adding a YunBox by its 10-character code, from the car tab's "smart upgrade" item. */
@RunWith(RobolectricTestRunner.class)
public class YunBoxTest {
    /**
     * The name the box advertises; the screen shows it while adding once the 10-character code
     * 1234567890 is confirmed.
     */
    static final String BOX = "GPS_1234567890";
    private YunBoxActivity yunBox;

    @Before
    public void controllerWithAccOn() {
        app().mUserInfo.isBind = true;
        // btSn also keys where the box name is stored, yunbox_name_0000001.
        app().mUserInfo.btSn = "0000001";
        app().mUserInfo.userName = "13800000000";
        connectController("00:11:22:33:AA:BB");
        app().getSpHelper().setParameter("sp_t_version", "HB-528Y010105");
        // Sent before the activity is built, so the screen starts with this controller report
        // already taken in.
        controllerSends(0xaa, 0x7d, 0xb2, 0x07, 0x01, 0, 0, 0, 0, 0, 0);
        yunBox = Robolectric.buildActivity(YunBoxActivity.class).setup().get();
    }

    @Test
    public void boxFoundByItsCodeAuthenticatesAndTheControllerKeepsIt() {
        enterCode("1234567890");
        assertEquals("添加中：" + BOX, yunBox.txt_msg.getText().toString());

        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:CC:DD");
        shadowOf(device).setName(BOX);
        // Every registered scan callback gets the result, so the test does not depend on which one
        // the screen registered.
        for (ScanCallback callback : shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -40, 0));
        }
        // Runs the main looper so the scan result is handled before mBluetoothGatt is read.
        ShadowLooper.idleMainLooper();
        BluetoothGatt gatt = yunBox.mBluetoothGatt;
        // Built from the screen's own UUIDs, so discovery finds the notify and write
        // characteristics it looks for.
        BluetoothGattService service = new BluetoothGattService(YunBoxActivity.UUID_SERVICE_box, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(YunBoxActivity.UUID_NOTIFICATION_box,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(YunBoxActivity.UUID_WRITE_box,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection("00:11:22:33:CC:DD");
        // A second of looper time lets discovery and any delayed write run before the written
        // bytes are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        byte[] add = shadowOf(gatt).getLatestWrittenBytes();
        // Only the byte at index 2 and the 17-byte length of the add frame are checked, not the
        // rest of its payload.
        assertEquals(0x20, add[2]);
        assertEquals(add.length, 17);

        // The controller's confirming frame completes the add, and the toast, the stored name and
        // device_type 21 are all checked after it.
        controllerSends(0xaa, 0x7d, 0x30, 0x01, 0x00);

        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(BOX, app().getSpHelper().getStringParameter("yunbox_name_0000001", ""));
        assertEquals(21, app().mUserInfo.device_type);
    }

    @Test
    public void codeOfAnotherLengthIsRefused() {
        enterCode("123456789");
        // A 9-character code is refused on the spot, and the input dialog stays showing.
        assertEquals("设备号格式不对", ShadowToast.getTextOfLatestToast());
        assertTrue(yunBox.mDialogCustom.isShowing());
    }

    /**
     * Opens the code dialog, types the code and confirms, then runs pending main-looper tasks so
     * the caller sees the outcome.
     */
    private void enterCode(String code) {
        yunBox.findViewById(R.id.btn_box_add).performClick();
        CustomDialog dialog = yunBox.mDialogCustom;
        dialog.edi_dialog_msg.setText(code);
        dialog.mConfirmBtn.performClick();
        ShadowLooper.idleMainLooper();
    }
}
