/*
 * Drives the battery screen reached from the vehicle settings and checks both directions of the
 * controller link. A battery picked in the popup goes out as exactly one frame. The battery type
 * read from a controller heartbeat is stored under "sp_beterry_type" and comes back after an app
 * restart. start() logs in before each test, and each test then binds and connects a controller
 * before sending or reading frames.
 */
package com.jaltato.lexingcar.activitys;

import static com.jaltato.lexingcar.AppTestSupport.app;
import static com.jaltato.lexingcar.AppTestSupport.next;
import static com.jaltato.lexingcar.AppTestSupport.open;
import static com.jaltato.lexingcar.AppTestSupport.tapCarTab;
import static com.jaltato.lexingcar.ble.ConnectedController.hex;
import static org.junit.Assert.assertEquals;

import com.jaltato.lexingcar.AppTestSupport;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.ble.ConnectedController;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Battery settings: BtSetActivity from the vehicle settings' battery row. */
@RunWith(RobolectricTestRunner.class)
public class BatterySettingsTest {
    @Rule
    public final AppTestSupport.Fleet fleet = new AppTestSupport.Fleet();

    @Before
    public void start() throws Exception {
        AppTestSupport.login();
    }

    @Test
    public void chosenBatteryIsSentAndKeptAsTheControllerReportsIt() throws Exception {
        AppTestSupport.bindDevice("DEMOBLE0001");
        ConnectedController car = ConnectedController.connect("AA:BB:CC:00:00:03", "DEMOBLE0001");
        CarSetActivity settings = open(tapCarTab(AppTestSupport.carTab(), 1));
        settings.getBinding().linBtpower.performClick();
        BtSetActivity battery = next(settings);
        // Drains the frames sent while the screens opened, so the next takeSent() holds only the
        // frame that the battery choice produces.
        car.takeSent();

        battery.getBinding().txtPowerBeterry.performClick();
        battery.getMBtSetBrterryWindow().beterry_1.performClick(); // lithium
        battery.getMBtSetBrterryWindow().mDistancePop1.getMenu().performIdentifierAction(R.id.beterry_menu_60, 0);
        // Exactly one frame must be sent, and its last byte is 60, the value of the menu item
        // picked just above.
        assertEquals(Collections.singletonList(hex(0xaa, 0x7d, 0x19, 0x02, 0x01, 60)), car.takeSent());
        assertEquals("锂电池60V", battery.getBinding().txtPowerBeterry.getText().toString());

        // 0x30 sets bit 4 and bit 5, so bits 5-6 read 1: the controller reports the same lithium
        // 60 V choice that was sent.
        car.report(0xaa, 0x7d, 0xb2, 0x05, 0x30, 0, 0, 0, 0); // header: bit 4 lithium, bits 5-6 = 1 (60 V)
        assertEquals(4, app().getSpHelper().getIntParameter("sp_beterry_type", -1));
        AppTestSupport.restartApp();
        // A fresh activity built after the restart can only show the label from what was stored,
        // not from the earlier activity's state.
        BtSetActivity again = Robolectric.buildActivity(BtSetActivity.class).setup().get();
        assertEquals("锂电池60V", again.getBinding().txtPowerBeterry.getText().toString());
    }

    @Test
    public void heartbeatsTooShortForTheMileageOrTheSwitchBytesStillGiveTheBattery() throws Exception {
        AppTestSupport.bindDevice("DEMOBLE0001");
        ConnectedController car = ConnectedController.connect("AA:BB:CC:00:00:03", "DEMOBLE0001");
        // Ten bytes with the same 0x30 header still store type 4, so a missing trailing switch
        // byte does not stop the battery from being read.
        car.report(0xaa, 0x7d, 0xb2, 0x06, 0x30, 0, 0, 0, 0, 0); // ten bytes: no second switch byte
        assertEquals(4, app().getSpHelper().getIntParameter("sp_beterry_type", -1));
        // 0x10 keeps bit 4 but clears bits 5-6, and the stored type changes from 4 to 3, so even a
        // six-byte frame is parsed for the battery.
        car.report(0xaa, 0x7d, 0xb2, 0x02, 0x10, 0); // six bytes: no mileage
        assertEquals(3, app().getSpHelper().getIntParameter("sp_beterry_type", -1));
    }
}
