/*
 * Runs a projection session against a local DashboardServer listening on the app's own TCP and UDP
 * ports. A controller link is faked and marked authenticated, NetControl is rebuilt, and
 * DisPlayDialogView is shown on a plain activity and given hotspot details. The controller then
 * reports the dashboard's address over BLE, after which the test checks the request and heartbeat
 * frames, a result frame that is ignored and one that is acted on, a UDP frame reaching the
 * stream, and that hiding the window ends the stream. The finally block releases NetControl and
 * stops the server so the ports are freed.
 */
package com.jaltato.lexingcar.views;

import static com.jaltato.lexingcar.AppTestSupport.app;
import static com.jaltato.lexingcar.AppTestSupport.connectController;
import static com.jaltato.lexingcar.AppTestSupport.controllerSends;
import static com.jaltato.lexingcar.AppTestSupport.waitFor;
import static com.jaltato.lexingcar.AppTestSupport.waitWhileTimeRuns;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.net.NetControl;
import com.jaltato.lexingcar.net.NetDfind;
import com.jaltato.lexingcar.utils.DisplayControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.dashboard.DashboardServer;

/** Projection to the dashboard: hotspot over BLE, the dashboard's IP back, then TCP control and the UDP stream. */
@RunWith(RobolectricTestRunner.class)
public class ProjectionTest {

    @Test
    public void sessionExchangesHeartbeatAndRequestFramesAndDropsAWrongChecksum() throws Exception {
        DashboardServer dashboard = new DashboardServer();
        dashboard.start(NetDfind.TCP_serverPort, NetDfind.UDP_PORT_server);
        try {
            connectController("00:11:22:33:AA:BB");
            app().getBleCTools().IsAuthentication = 1; // the controller has accepted this phone
            // Clearing the singleton makes the next getIntance build a fresh NetControl for this
            // test.
            NetControl.intance = null;
            NetControl.getIntance().init(app()); // as DisplayControl.init does in NaviActivity
            // NaviActivity's projection button opens this dialog, but IsDisPaly() of the first commit
            // keeps that button hidden (and AMap's navi view does not run here): a plain host instead
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            DisPlayDialogView dialog = new DisPlayDialogView(host);
            dialog.show();
            TextView title = dialog.findViewById(R.id.dialog_title);
            assertEquals("投屏连接,确认热点已经打开", title.getText().toString());
            ((EditText) dialog.findViewById(R.id.edit_wifissid)).setText("car");
            ((EditText) dialog.findViewById(R.id.edit_wifipsk)).setText("12345678");
            // This click moves the title from the hotspot prompt to the connecting text.
            dialog.findViewById(R.id.dialog_cancel_btn).performClick();
            assertEquals("连接中...", title.getText().toString());

            // The last four bytes, 127 0 0 1, are the address checked later in NetDfind.serverIP.
            controllerSends(0xaa, 0x7d, 0xb5, 0x04, 127, 0, 0, 1);
            waitFor(() -> NetControl.getIntance().mUDPTools.IsCanStream());
            // The half second of looper time lets the posted title change and dismissal run.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            assertEquals("开始投屏", title.getText().toString());
            assertFalse(dialog.isShowing());
            // The first frame the dashboard receives must be the request, with heartbeats only
            // after it.
            assertEquals(DashboardServer.REQUEST, (int) dashboard.received.get(0));
            waitFor(() -> dashboard.received.contains(DashboardServer.HEARTBEAT));

            // With the last argument false the result frame must be ignored, so the title stays
            // unchanged.
            dashboard.send(DashboardServer.REQUEST_RESULT, 0, false);
            // The sleep gives the network thread time to read the frame before the looper is
            // idled.
            Thread.sleep(300);
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            assertEquals("开始投屏", title.getText().toString());
            // The same result 0 sent with true is acted on and turns the title to the failure
            // text.
            dashboard.send(DashboardServer.REQUEST_RESULT, 0, true);
            waitWhileTimeRuns(() -> "连接失败".equals(title.getText().toString()));

            byte[] frame = {0, 0, 0, 1, 0x65, 1, 2, 3};
            // The frame goes out over UDP and must reach the server's stream byte for byte.
            NetControl.getIntance().mUDPTools.sendUDP(frame);
            waitFor(() -> !dashboard.streamed.isEmpty());
            assertArrayEquals(frame, dashboard.streamed.get(0));
            assertEquals("127.0.0.1", NetDfind.serverIP);

            DisplayControl.getIntance().hideWidow();
            // Hiding the window sends the stream-end frame, and streaming stops after it.
            waitFor(() -> dashboard.received.contains(DashboardServer.STREAM_END));
            assertFalse(NetControl.getIntance().mUDPTools.IsCanStream());
        } finally {
            NetControl.getIntance().release();
            dashboard.stop();
        }
    }
}
