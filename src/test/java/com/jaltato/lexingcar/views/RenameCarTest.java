/*
 * Robolectric tests of renaming a car through the car tab's name dialog, each logging in and
 * binding a device before opening that tab. The first renames a 4G terminal and checks that the
 * new name reached the fake server, the on-screen label and the phone's user_message table. The
 * second shows that an empty name is refused with a toast while the dialog stays open. It then
 * shows that a BLE car's new name appears on the phone while the server keeps its former name.
 */
package com.jaltato.lexingcar.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaltato.lexingcar.AppTestSupport;
import com.jaltato.lexingcar.db.DBManager;
import com.jaltato.lexingcar.fragments.CarConditionFragment_new;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RenameCarTest {
    /**
     * The rule's server is what the app talks to here; terminalState reads back what reached it,
     * keyed by serial number.
     */
    @Rule
    public final AppTestSupport.Fleet fleet = new AppTestSupport.Fleet();

    @Test
    public void renamesA4gCarOnTheServer() throws Exception {
        // to the app an SN starting FCE4 is a 4G car (GetVersionNewstype 1), named on the server
        fleet.server.addTerminal("FCE400000001", "电动车", "HB521", 0, "");
        AppTestSupport.login();
        AppTestSupport.bindDevice("FCE400000001");

        CarConditionFragment_new car = AppTestSupport.carTab();
        car.car_name_set.performClick();
        // The click shows the rename dialog; getLatestDialog returns the most recently shown
        // dialog, cast here to DeviceInfoDialog.
        DeviceInfoDialog dialog = (DeviceInfoDialog) ShadowDialog.getLatestDialog();
        dialog.edi_dialog_msg.setText("小蓝");
        dialog.mConfirmBtn.performClick();
        // The rename finishes asynchronously, so the checks below wait for the dialog to close
        // before reading any state.
        AppTestSupport.waitFor(() -> !dialog.isShowing());

        assertEquals("小蓝", fleet.server.terminalState("FCE400000001").get("TerminalName"));
        assertEquals("小蓝", car.car_name.getText().toString());
        // Among the logged-in phone's user_message rows, the one for this serial must now hold the
        // new name in device_nike.
        assertTrue(DBManager.getIntence(AppTestSupport.app()).QueryDBValue("user_message", "user_name", AppTestSupport.PHONE,
                "bind_device_number", null).stream().anyMatch(row -> "FCE400000001".equals(row.get("bind_device_number"))
                && "小蓝".equals(row.get("device_nike"))));
    }

    @Test
    public void refusesAnEmptyNameAndKeepsABleCarsNameOnThePhone() throws Exception {
        AppTestSupport.login();
        AppTestSupport.bindDevice("DEMOBLE0001");
        CarConditionFragment_new car = AppTestSupport.carTab();
        car.car_name_set.performClick();
        DeviceInfoDialog dialog = (DeviceInfoDialog) ShadowDialog.getLatestDialog();
        dialog.edi_dialog_msg.setText("");
        dialog.mConfirmBtn.performClick();
        // An empty name stops at this toast, and the dialog stays open for another try.
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        dialog.edi_dialog_msg.setText("小蓝");
        dialog.mConfirmBtn.performClick();
        // This waits on the label, not the dialog, because for a BLE car the label is the only
        // place the name changes.
        AppTestSupport.waitFor(() -> "小蓝".contentEquals(car.car_name.getText()));
        assertFalse(dialog.isShowing());
        assertEquals("电动车", fleet.server.terminalState("DEMOBLE0001").get("TerminalName"));
    }
}
