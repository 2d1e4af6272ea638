/*
 * Connects a ConnectedController for a bound serial, opens CarSetActivity from car tab entry 1 and
 * then EcuSetActivity from its controller row. It checks the TCS row both ways: a report frame
 * from the controller changes the text shown, and a tap on the row sends one frame. takeSent
 * drains what has been sent so far, which is why it is called once before the tap.
 */
package com.jaltato.lexingcar.activitys;

import static com.jaltato.lexingcar.AppTestSupport.next;
import static com.jaltato.lexingcar.AppTestSupport.open;
import static com.jaltato.lexingcar.AppTestSupport.tapCarTab;
import static com.jaltato.lexingcar.ble.ConnectedController.hex;
import static org.junit.Assert.assertEquals;

import android.widget.RadioButton;

import com.jaltato.lexingcar.AppTestSupport;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.ble.ConnectedController;
import com.jaltato.lexingcar.views.CarSetView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Controller settings: EcuSetActivity from the vehicle settings' controller row. */
@RunWith(RobolectricTestRunner.class)
public class ControllerSettingsTest {
    @Rule
    public final AppTestSupport.Fleet fleet = new AppTestSupport.Fleet();

    @Before
    public void start() throws Exception {
        AppTestSupport.login();
    }

    @Test
    public void controllerValuesAreShownAndAChangeIsSent() throws Exception {
        AppTestSupport.bindDevice("DEMOBLE0001");
        ConnectedController car = ConnectedController.connect("AA:BB:CC:00:00:04", "DEMOBLE0001");
        CarSetActivity settings = open(tapCarTab(AppTestSupport.carTab(), 1));
        settings.getBinding().contorMode.performClick();
        EcuSetActivity ecu = next(settings);
        CarSetView tcs = ecu.getBinding().carSetEcuTcs;
        // Before any report, the row shows its off text.
        assertEquals("关闭", VehicleSettingsTest.text(tcs));

        car.report(0xaa, 0x7d, 0xbd, 0x0a, 0x04, 0, 0, 0, 0, 0, 0, 0, 0, 0); // controller bytes: TCS on
        assertEquals("开启", VehicleSettingsTest.text(tcs));
        // This drains the frames sent while the screens opened and the report was handled, so the
        // next takeSent holds only the tap's frame.
        car.takeSent();
        ((RadioButton) tcs.findViewById(R.id.car_set_radiobtn_welcome)).performClick(); // off
        // The tap must send exactly one frame, compared byte for byte as hex.
        assertEquals(Collections.singletonList(hex(0xaa, 0x7d, 0x09, 0x02, 20, 0)), car.takeSent());
    }
}
