/*
 * Drives the car tab's alarm screens against the fleet server that the Fleet rule holds. A test
 * adds alarms or a bare terminal on the server, binds that serial, and opens MoreActivity through
 * the car tab's entry 14, then opens MsgInfoActivity through the log row. Each test logs in first,
 * so binding and every server call run for that user. The switch checks reopen MoreActivity, so
 * what they read back is what the server kept, not the state of the switch object that was tapped.
 */
package com.jaltato.lexingcar.activitys;

import static com.jaltato.lexingcar.AppTestSupport.next;
import static com.jaltato.lexingcar.AppTestSupport.open;
import static com.jaltato.lexingcar.AppTestSupport.tapCarTab;
import static com.jaltato.lexingcar.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Switch;

import com.jaltato.lexingcar.AppTestSupport;
import com.jaltato.lexingcar.fragments.CarConditionFragment_new;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The alarm log (MsgInfoActivity) and the alarm push switches of MoreActivity, opened from the car tab. */
@RunWith(RobolectricTestRunner.class)
public class AlarmMessagesTest {
    @Rule
    public final AppTestSupport.Fleet fleet = new AppTestSupport.Fleet();
    private CarConditionFragment_new tab;

    @Before
    public void start() throws Exception {
        AppTestSupport.login();
    }

    @Test
    public void alarmLogIsListedFromTheServer() throws Exception {
        long now = System.currentTimeMillis();
        // The two alarms are added oldest first, a minute apart, and the log is expected newest
        // first; the checks at index 0 and 1 show the order follows the times, not the order of
        // adding.
        fleet.server.addAlarm("FCE4DEMO0001", 6, "震动报警", now - 60_000);
        fleet.server.addAlarm("FCE4DEMO0001", 8, "出围栏 家", now);
        MsgInfoActivity log = openLog("FCE4DEMO0001");
        // The adapter is filled from a server answer that comes off the main thread, so the count
        // is polled rather than read right after opening.
        waitFor(() -> log.mCarMsgAdapter.getCount() == 2);
        assertEquals("出围栏 家", log.mCarMsgAdapter.getItem(0).msg);
        assertEquals("震动报警", log.mCarMsgAdapter.getItem(1).msg);
    }

    @Test
    public void emptyLogSaysSoAndPushSwitchesAreKeptOnTheServer() throws Exception {
        fleet.server.addTerminal("DEMO4G0002");
        MsgInfoActivity log = openLog("DEMO4G0002");
        // An empty log gives no count to wait on, so the hidden spinner is the sign that the
        // answer arrived before the toast is read.
        waitFor(() -> log.mloading.getVisibility() == View.GONE);
        assertEquals("无消息", ShadowToast.getTextOfLatestToast());

        MoreActivity more = openMore();
        press(more, more.net_switch_bt_zhengdong); // vibration alarms on
        press(more, more.switch_bt_weilan); // fence alarms on
        press(more, more.net_switch_bt_zhengdong); // and vibration off again
        // A fresh screen reads the switches from the server again: on, on, then off leaves
        // vibration off and fence on.
        MoreActivity again = openMore();
        assertFalse(again.net_switch_bt_zhengdong.isChecked());
        assertTrue(again.switch_bt_weilan.isChecked());
    }

    /**
     * The device is bound before the tab is fetched, and tab is set here because openMore taps it,
     * so openMore works only after this step.
     */
    private MsgInfoActivity openLog(String sn) throws Exception {
        AppTestSupport.bindDevice(sn);
        tab = AppTestSupport.carTab();
        MoreActivity more = openMore();
        more.net_msg_list.performClick();
        return next(more);
    }

    /** "声光调节" on the car tab; waits for the switches read from the server. */
    private MoreActivity openMore() throws Exception {
        MoreActivity more = open(tapCarTab(tab, 14));
        waitFor(() -> more.mloading.getVisibility() == View.GONE);
        return more;
    }

    private static void press(MoreActivity more, Switch toggle) {
        // The switch is held pressed only around the click, as during a user's touch.
        toggle.setPressed(true);
        toggle.performClick();
        toggle.setPressed(false);
        // Each press waits for the spinner to hide, so the next press starts only after the server
        // has answered this one.
        waitFor(() -> more.mloading.getVisibility() == View.GONE);
    }
}
