/*
 * Checks that entry 9 of the car tab opens LocusActivity as the message log, titled with the log
 * text and listing the messages stored on the phone. The test logs in, binds a BLE device, then
 * writes one device message straight into the local database, so the log's list must show exactly
 * one row.
 */
package com.jaltato.lexingcar.fragments;

import static com.jaltato.lexingcar.AppTestSupport.app;
import static com.jaltato.lexingcar.AppTestSupport.carTab;
import static com.jaltato.lexingcar.AppTestSupport.open;
import static com.jaltato.lexingcar.AppTestSupport.tapCarTab;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.jaltato.lexingcar.AppTestSupport;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.activitys.LocusActivity;
import com.jaltato.lexingcar.bean.CarMsg;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalMessageLogTest {
    @Rule
    public final AppTestSupport.Fleet fleet = new AppTestSupport.Fleet();

    @Test
    public void carTabOpensTheLocalMessageLog() throws Exception {
        AppTestSupport.login();
        AppTestSupport.bindDevice("DEMOBLE0001");
        // what the mine tab's logout writes
        app().getmDBManager().addDevMsg(new CarMsg(AppTestSupport.PHONE, app().mUserInfo.loginId, "退出登录", System.currentTimeMillis()), 1);
        LocusActivity log = open(tapCarTab(carTab(), 9));
        assertEquals("消息记录", ((TextView) log.findViewById(R.id.title_white_bar)).getText().toString());
        ListView list = log.findViewById(R.id.msg_list);
        // One row, matching the single message written above; a second stored message would raise
        // this count.
        assertEquals(1, list.getAdapter().getCount());
    }
}
