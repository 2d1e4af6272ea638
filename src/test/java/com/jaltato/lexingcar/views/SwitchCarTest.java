/*
 * Robolectric test of picking the current car from the car tab's list popup and removing another
 * car. Two devices are bound, and choosing the BLE one sets app.mUserInfo.btSn and flips each
 * user_message row's device_selector to "1" or "0". When the list is reopened, the selected car
 * shows no delete icon. Deleting the other car clears its Owner on the fake server, leaves the
 * selected car's owner and btSn unchanged, and removes its row. The row helper turns a serial
 * number into a position in the popup's data, so no list order is assumed.
 */
package com.jaltato.lexingcar.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.jaltato.lexingcar.AppTestSupport;
import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.db.DBManager;
import com.jaltato.lexingcar.fragments.CarConditionFragment_new;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SwitchCarTest {
    @Rule
    public final AppTestSupport.Fleet fleet = new AppTestSupport.Fleet();

    @Test
    public void switchesToTheOtherCarAndUnbindsThePreviousOne() throws Exception {
        PhoneApplication app = AppTestSupport.app();
        AppTestSupport.login();
        AppTestSupport.bindDevice("DEMOBLE0001");
        AppTestSupport.bindDevice("FCE4DEMO0001");

        CarConditionFragment_new car = AppTestSupport.carTab();
        // Tapping the name opens the CarInfoWindow kept in mCarInfoWindow, which both halves of
        // the test reuse.
        car.car_name.performClick();
        CarInfoWindow popup = car.mCarInfoWindow;
        int other = row(popup, "DEMOBLE0001");
        // Both the position and the id passed are the row index; no item view is needed for the
        // click.
        popup.listView_devices.performItemClick(null, other, other);
        assertFalse(popup.isShowing());
        assertEquals("DEMOBLE0001", app.mUserInfo.btSn);
        for (HashMap<String, String> r : DBManager.getIntence(app).QueryDBValue("user_message", "user_name", AppTestSupport.PHONE, "bind_device_number", null)) {
            // Each row must be "1" exactly when it is the chosen car and "0" otherwise.
            assertEquals(r.get("bind_device_number").equals("DEMOBLE0001") ? "1" : "0", r.get("device_selector"));
        }

        car.car_name.performClick();
        // Passing a null convertView makes the adapter build a fresh row, so icon visibility is
        // checked without laying out the list.
        View selected = popup.mCarListAdapter.getView(row(popup, "DEMOBLE0001"), null, popup.listView_devices);
        View previous = popup.mCarListAdapter.getView(row(popup, "FCE4DEMO0001"), null, popup.listView_devices);
        assertEquals(View.GONE, selected.findViewById(R.id.carinfo_imag_del).getVisibility());
        previous.findViewById(R.id.carinfo_imag_del).performClick();
        // Deletion is asynchronous, so the test waits until row returns -1, meaning the car left
        // the popup's data.
        AppTestSupport.waitFor(() -> row(popup, "FCE4DEMO0001") < 0);
        // An empty Owner on the server is how an unbound terminal shows.
        assertEquals("", fleet.server.terminalState("FCE4DEMO0001").get("Owner"));
        assertEquals(AppTestSupport.PHONE, fleet.server.terminalState("DEMOBLE0001").get("Owner"));
        assertEquals("DEMOBLE0001", app.mUserInfo.btSn);
    }

    /**
     * This is a linear scan that returns -1 when the serial is absent. For example, with data
     * [FCE4DEMO0001, DEMOBLE0001], looking up DEMOBLE0001 gives 1.
     */
    static int row(CarInfoWindow popup, String sn) {
        for (int i = 0; i < popup.mListCarInfoDate.size(); i++) {
            if (sn.equals(popup.mListCarInfoDate.get(i).device_id)) {
                return i;
            }
        }
        return -1;
    }
}
