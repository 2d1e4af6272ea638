/*
 * Walks the bind flow over a simulated BLE link. connectFromTheCarTab advertises the controller,
 * logs in, opens the bind screen from the car tab and waits until BleCTools reports a connection,
 * so each test can then feed the answers the app waits for. One test completes a bind and checks
 * where it lands: the server owner, the next activity, the update service, the local database row
 * and a gateway frame. Another checks the refusal when a different phone owns the terminal, on the
 * scan screen and with bindMode 1. The last checks the device list and the long-press disconnect.
 */
package com.jaltato.lexingcar.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltato.lexingcar.AppTestSupport;
import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.ble.ControllerStandIn;
import com.jaltato.lexingcar.db.DBManager;
import com.jaltato.lexingcar.service.UpdateService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.gateway.GatewayServer;

/**
 * The app's requests to the controller (authentication, bind) stop at BleCTools' blank write UUID,
 * so the device stand-in gives the answers those requests ask for.
 */
@RunWith(RobolectricTestRunner.class)
public class BindOverBleTest {
    /**
     * One controller per test instance; its name and address are what the list row and the
     * database row are compared against.
     */
    final ControllerStandIn device = new ControllerStandIn("DEMO0001-ble", "AA:BB:CC:00:00:01", "DEMOBLE0001");
    @Rule
    public final AppTestSupport.Fleet fleet = new AppTestSupport.Fleet();

    @Test
    public void bindsTheControllerFoundOverBle() throws Exception {
        GatewayServer gateway = new GatewayServer();
        // The app reads the gateway address from this property, and start(0) returns the port it
        // listens on. The finally block clears the property and stops the server, so later tests
        // do not reach this gateway.
        System.setProperty("lexingcar.gateway", "127.0.0.1:" + gateway.start(0));
        try {
            PhoneApplication app = AppTestSupport.app();
            BindingDeviceActivity bind = connectFromTheCarTab();
            // Answers the authentication request; the wait that follows needs both the bind button
            // shown and the serial taken into the user info.
            device.answerAuth(0);
            AppTestSupport.waitWhileTimeRuns(() -> bind.new_btn_msg_scann.getVisibility() == View.VISIBLE
                    && "DEMOBLE0001".equals(app.mUserInfo.btSn));
            bind.new_btn_msg_scann.performClick();
            AppTestSupport.waitWhileTimeRuns(() -> "正在绑定".contentEquals(bind.new_bind_title.getText()));
            // Replies to the bind request once the title shows binding in progress; the activity
            // is expected to finish after this.
            device.answer(6, 1);
            AppTestSupport.waitWhileTimeRuns(bind::isFinishing);

            // A successful bind makes the logged-in phone the terminal's owner on the server.
            assertEquals(AppTestSupport.PHONE, fleet.server.terminalState("DEMOBLE0001").get("Owner"));
            Intent next = shadowOf(bind).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // MainActivity is reopened on index 2, the same tab index that connectFromTheCarTab
            // starts from.
            assertEquals(2, next.getIntExtra("index", 0));
            assertEquals(UpdateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
            // The local user_message rows for this phone must include one that pairs the serial
            // with the controller's BLE address.
            assertTrue(DBManager.getIntence(app).QueryDBValue("user_message", "user_name", AppTestSupport.PHONE,
                    "bind_device_number", null).stream().anyMatch(row -> "DEMOBLE0001".equals(row.get("bind_device_number"))
                    && device.address.equals(row.get("bt_mac"))));
            // waitFor lets a 0x0100 frame reach the gateway even after the activity has finished.
            AppTestSupport.waitFor(() -> !gateway.frames(0x0100).isEmpty());
        } finally {
            System.clearProperty("lexingcar.gateway");
            gateway.stop();
        }
    }

    @Test
    public void refusesACarBoundBySomeoneElse() throws Exception {
        PhoneApplication app = AppTestSupport.app();
        // Another user is registered and made owner of the same terminal before this phone tries
        // to bind.
        fleet.server.addUser("13900000009", "123456");
        fleet.server.bindTerminal("13900000009", "DEMOBLE0001");
        BindingDeviceActivity bind = connectFromTheCarTab();
        device.answerAuth(0);
        AppTestSupport.waitWhileTimeRuns(() -> bind.new_btn_msg_scann.getVisibility() == View.VISIBLE
                && "DEMOBLE0001".equals(app.mUserInfo.btSn));
        bind.new_btn_msg_scann.performClick();
        // the owner is asked for, then the device: without its consent the bind is refused
        AppTestSupport.waitWhileTimeRuns(() -> bind.new_bind_title.getText().toString().contains("请联系:13900000009"));
        // Instead of finishing, the activity offers a retry on the same button.
        assertEquals("重新绑定", bind.new_btn_msg_scann.getText().toString());

        // Opened with bindMode 1, the activity must give the same owner hint and stay open.
        BindingDeviceActivity byCode = Robolectric.buildActivity(BindingDeviceActivity.class,
                new Intent(app, BindingDeviceActivity.class).putExtra("bindMode", 1)).setup().get();
        AppTestSupport.waitWhileTimeRuns(() -> byCode.bind_msg_hini.getText().toString().contains("请联系:13900000009"));
        assertFalse(byCode.isFinishing());
        // Neither attempt changed the owner on the server.
        assertEquals("13900000009", fleet.server.terminalState("DEMOBLE0001").get("Owner"));
    }

    @Test
    public void listsTheFoundControllerAndDropsItOnALongPress() throws Exception {
        BindingDeviceActivity bind = connectFromTheCarTab();
        ListView list = bind.list_devices;
        // Builds the first row straight from the adapter, so no layout pass is needed to read its
        // texts.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(device.name, ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("已连接", ((TextView) row.findViewById(R.id.state)).getText().toString());

        // a long press on the connected controller drops it and searches anew; the link's sender ends
        Thread sender = AppTestSupport.app().getBleCTools().mSendThread;
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        AppTestSupport.waitFor(() -> !AppTestSupport.app().getBleCTools().isBleConnect());
        assertEquals(0, list.getAdapter().getCount());
        // The join is bounded to two seconds; the assert after it fails if the sender outlived the
        // disconnect.
        sender.join(2000);
        assertFalse(sender.isAlive());
    }

    /** Logged in with no car: the car tab's bind button opens the bind screen, which finds and connects the controller. */
    BindingDeviceActivity connectFromTheCarTab() {
        // Advertising starts before login and before the bind screen exists, so the scan finds the
        // controller.
        device.advertise(-50);
        AppTestSupport.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 2)).setup().get();
        main.findViewById(R.id.bind_btn).performClick();
        BindingDeviceActivity bind = AppTestSupport.next(main);
        // Returns only once BleCTools reports a connection, so callers can answer the
        // authentication request right away.
        AppTestSupport.waitWhileTimeRuns(() -> AppTestSupport.app().getBleCTools().isBleConnect());
        return bind;
    }
}
