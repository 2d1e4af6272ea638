/*
 * Drives the device screen's sub-user list through its add dialog and delete buttons, while
 * ControllerStandIn answers each request. Setup advertises the device, logs in, binds it and opens
 * DeviceMsgActivity for that same device. Each test clicks a control first and only then calls
 * device.answer with a key and a state, so a request is always out before its answer is fed in.
 * Results are checked twice: in the screen's listDate and in the sub-user rows DBManager stores
 * for the logged-in phone and the bound serial.
 */
package com.jaltato.lexingcar.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jaltato.lexingcar.AppTestSupport;
import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.ble.ControllerStandIn;
import com.jaltato.lexingcar.db.DBManager;
import com.jaltato.lexingcar.views.DialogView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** UserSet's request stops at BleCTools' blank write UUID; the device stand-in answers it (0xb0, key 20 add, 21 delete). */
@RunWith(RobolectricTestRunner.class)
public class SubUsersTest {
    /**
     * Its third argument is the serial that setup binds and that every DBManager query uses.
     */
    final ControllerStandIn device = new ControllerStandIn("DEMO0001-ble", "AA:BB:CC:00:00:01", "DEMOBLE0001");
    @Rule
    public final AppTestSupport.Fleet fleet = new AppTestSupport.Fleet();
    DeviceMsgActivity screen;

    @Before
    public void openDeviceScreen() throws Exception {
        device.advertise(-50);
        AppTestSupport.login();
        AppTestSupport.bindDevice("DEMOBLE0001");
        screen = AppTestSupport.openDeviceScreen(device);
    }

    @Test
    public void addsUpToThreeSubUsersAndDeletesOne() {
        // Each add waits for its own number to reach listDate before the next click, so the three
        // state-1 answers pair with the three requests in order.
        for (String phone : Arrays.asList("13900000001", "13900000002", "13900000003")) {
            add(phone, 1);
            AppTestSupport.waitWhileTimeRuns(() -> screen.listDate.contains(phone));
        }
        View add = screen.findViewById(R.id.iv_add_user);
        // Once three sub-users are listed, the add button is hidden.
        assertEquals(View.GONE, add.getVisibility());
        PhoneApplication app = AppTestSupport.app();
        assertEquals(3, DBManager.getIntence(app).queryAllSubUser(AppTestSupport.PHONE, "DEMOBLE0001").size());

        // Builds adapter row 1, the second number, and clicks its delete icon. Key 21 with state 1
        // confirms it, which leaves the first and third numbers in order and shows the add button
        // again.
        screen.mAdapter.getView(1, null, screen.user_list).findViewById(R.id.img_del_user).performClick();
        device.answer(21, 1);
        AppTestSupport.waitWhileTimeRuns(() -> screen.listDate.size() == 2);
        assertEquals(Arrays.asList("13900000001", "13900000003"), DBManager.getIntence(app).queryAllSubUser(AppTestSupport.PHONE, "DEMOBLE0001"));
        assertEquals(View.VISIBLE, add.getVisibility());
    }

    @Test
    public void refusesBadNumbersTheOwnerAndWhatTheDeviceRefuses() {
        // A ten-digit number is refused on the phone, so no request goes out and no answer is
        // given (-1).
        add("1390000000", -1);
        assertEquals("手机号格式不对", ShadowToast.getTextOfLatestToast());
        // The logged-in owner's own number is refused the same way, also without a request.
        add(AppTestSupport.PHONE, -1);
        assertEquals("不可添加主用户", ShadowToast.getTextOfLatestToast());
        // State 0 is the device refusing the add, so neither the list nor the stored sub-users
        // gain a row.
        add("13900000001", 0);
        AppTestSupport.waitWhileTimeRuns(() -> "添加失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.listDate.isEmpty());
        assertTrue(DBManager.getIntence(AppTestSupport.app()).queryAllSubUser(AppTestSupport.PHONE, "DEMOBLE0001").isEmpty());
    }

    /** Adds the number through the add dialog; the device answers with the state given (-1: no request). */
    void add(String phone, int state) {
        screen.findViewById(R.id.iv_add_user).performClick();
        DialogView dialog = (DialogView) ShadowDialog.getLatestDialog();
        dialog.mEdiText.setText(phone);
        dialog.dialog_btnok.performClick();
        // Only a non-negative state is answered under key 20. -1 keeps the device silent for input
        // the phone refuses itself.
        if (state >= 0) {
            device.answer(20, state);
        }
    }
}
