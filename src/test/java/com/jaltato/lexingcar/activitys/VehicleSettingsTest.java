/*
 * Checks the vehicle settings screen opened from the car tab, both for a 4G box whose settings
 * live in a fleet server parameter and for a BLE controller reached through ConnectedController.
 * In the 4G test the CustomContent parameter is loaded into the app's ecu bytes and shown on the
 * ECU screen. Those settings are then written back to the server through the car tab's 4G dialog.
 * The BLE test checks the exact frames two settings rows send, and that nothing is sent once the
 * link drops. A third test shows a sub-user never reaches the screen, and every test logs in first
 * against the Fleet rule's server.
 */
package com.jaltato.lexingcar.activitys;

import static com.jaltato.lexingcar.AppTestSupport.app;
import static com.jaltato.lexingcar.AppTestSupport.next;
import static com.jaltato.lexingcar.AppTestSupport.open;
import static com.jaltato.lexingcar.AppTestSupport.tapCarTab;
import static com.jaltato.lexingcar.AppTestSupport.waitFor;
import static com.jaltato.lexingcar.ble.ConnectedController.hex;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import com.jaltato.lexingcar.AppTestSupport;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.ble.ConnectedController;
import com.jaltato.lexingcar.fragments.CarConditionFragment_new;
import com.jaltato.lexingcar.views.CarSetView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/** Vehicle settings: CarSetActivity from the car tab's "车辆设置", over BLE or the fleet API. */
@RunWith(RobolectricTestRunner.class)
public class VehicleSettingsTest {
    /**
     * BOX is only registered on the server in the 4G test; BLE_CAR and MAC name the controller the
     * other tests bind and connect.
     */
    private static final String BOX = "FCE400000001";
    private static final String BLE_CAR = "DEMOBLE0001";
    private static final String MAC = "AA:BB:CC:00:00:01";
    @Rule
    public final AppTestSupport.Fleet fleet = new AppTestSupport.Fleet();

    @Before
    public void start() throws Exception {
        AppTestSupport.login();
    }

    @Test
    public void fourGBoxSettingsAreReadFromTheServerAndWrittenBack() throws Exception {
        fleet.server.addTerminal(BOX, "电动车", "HB521", 0, "");
        fleet.server.setParam(BOX, "CustomContent", "00080000000000"); // byte 1 bit 3: TCS on
        AppTestSupport.bindDevice(BOX);
        CarConditionFragment_new tab = AppTestSupport.carTab();

        CarSetActivity settings = open(tapCarTab(tab, 1));
        // Waits until the server's settings have reached the app's ecu bytes, so the ECU screen
        // opened next reads the loaded value.
        waitFor(() -> (app().getBleCTools().hb_ecubyte_date[0] & 0x04) != 0);
        settings.getBinding().contorMode.performClick();
        EcuSetActivity ecu = next(settings);
        assertEquals("开启", text(ecu.getBinding().carSetEcuTcs));

        assertNull(tapCarTab(tab, 15)); // remote find: the settings go back with SettingParam
        // Confirming writes the content back. Compared with the stored 00080000000000, byte 1 (08,
        // the TCS setting read above) is kept and byte 2 goes from 00 to 01 for the remote find.
        tab.mCustom4GDialog.mConfirmBtn.performClick();
        waitFor(() -> "00080100000000".equals(params().get("CustomContent")));
    }

    @Test
    public void rowsSendTheirCommandsAndRefuseWithoutTheController() throws Exception {
        AppTestSupport.bindDevice(BLE_CAR);
        ConnectedController car = ConnectedController.connect(MAC, BLE_CAR);
        byte[] config = new byte[15];
        config[10] = 0x01; // one-key start is switchable
        // The config report is sent before the settings screen opens.
        car.reportConfig(config);
        CarSetActivity settings = open(tapCarTab(AppTestSupport.carTab(), 1));
        // Drains the frames sent while the screen opened, so the next check sees only the two row
        // frames.
        car.takeSent();

        press(row(settings, R.id.set_card_carspeedWarnSwitch).findViewById(R.id.carset_switch)); // mode 7: on -> off
        press(row(settings, R.id.set_card_carKeyStarType).findViewById(R.id.carset_switch)); // mode 3: one-key start on
        // The frames differ only in their last two bytes: the speed-warning row sends 0x02 then
        // 0x00, and the one-key start row sends 0x06 then 0x01.
        assertEquals(Arrays.asList(hex(0xaa, 0x7d, 0x09, 0x02, 0x02, 0x00), hex(0xaa, 0x7d, 0x09, 0x02, 0x06, 0x01)),
                car.takeSent());
        ((RadioButton) row(settings, R.id.set_card_distance).findViewById(R.id.car_set_radiobtn_carvol)).performClick();
        assertEquals(3, app().yb_card_carKeyStarType); // far; its frame (sendJsonSate) is a blank payload

        // After the disconnect the same switch only shows the not-connected toast, and takeSent
        // stays empty.
        car.disconnect();
        press(row(settings, R.id.set_card_carspeedWarnSwitch).findViewById(R.id.carset_switch));
        assertEquals("蓝牙未连接", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), car.takeSent());
    }

    @Test
    public void subUserIsRefused() {
        AppTestSupport.bindDevice(BLE_CAR);
        // The third argument 3 connects this user as a sub-user.
        ConnectedController.connect(MAC, BLE_CAR, 3);
        // tapCarTab gives null because no settings screen is started.
        assertNull(tapCarTab(AppTestSupport.carTab(), 1));
        assertEquals("子用户不支持设置", ShadowToast.getTextOfLatestToast());
    }

    @SuppressWarnings("unchecked")
    private Map<String, String> params() {
        return (Map<String, String>) fleet.server.terminalState(BOX).get("Params");
    }

    static CarSetView row(Activity screen, int id) {
        return screen.findViewById(id);
    }

    static String text(CarSetView row) {
        return ((TextView) row.findViewById(R.id.carset_txt_msg)).getText().toString();
    }

    static void press(Switch toggle) {
        // Holds the switch pressed around the click, as a finger tap does; the BLE test checks its
        // frames after presses made this way.
        toggle.setPressed(true);
        toggle.performClick();
        toggle.setPressed(false);
    }
}
