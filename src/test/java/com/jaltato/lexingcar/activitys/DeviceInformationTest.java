/*
 * Opens DeviceMsgActivity for a bound, advertising ControllerStandIn device and checks the serial,
 * ICCID, Bluetooth name and address, and version it shows. The ICCID and IMEI come from the
 * device's answers to two id requests made after the screen opens. The test waits for the IMEI,
 * the second answer, before reading the other fields.
 */
package com.jaltato.lexingcar.activitys;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.jaltato.lexingcar.AppTestSupport;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.ble.ControllerStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceInformationTest {
    @Rule
    public final AppTestSupport.Fleet fleet = new AppTestSupport.Fleet();

    @Test
    public void showsWhatTheControllerReports() throws Exception {
        fleet.server.addTerminal("FCE400000001", "电动车", "HB521", 0, "");
        ControllerStandIn device = new ControllerStandIn("EM-0001-ble", "AA:BB:CC:00:00:02", "FCE400000001");
        // The device advertises at -50 before login and binding, so it can already be found when
        // the screen looks for it.
        device.advertise(-50);
        AppTestSupport.login();
        AppTestSupport.bindDevice("FCE400000001");

        DeviceMsgActivity msg = AppTestSupport.openDeviceScreen(device);
        device.answerId(1, "89860000000000000002");
        device.answerId(2, "860000000000002");
        // The IMEI is answered last, so once it shows, the ICCID is also in place.
        AppTestSupport.waitWhileTimeRuns(() -> text(msg, R.id.imei).equals("860000000000002"));

        assertEquals("FCE400000001", text(msg, R.id.sn));
        assertEquals("89860000000000000002", text(msg, R.id.iccid));
        assertEquals("EM-0001-ble", text(msg, R.id.blt_name));
        assertEquals("AA:BB:CC:00:00:02", text(msg, R.id.blt_address));
        // The version is compared with the device's own field rather than a literal.
        assertEquals(device.version, text(msg, R.id.termier_version));
    }

    static String text(DeviceMsgActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
