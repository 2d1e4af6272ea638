package com.jaltato.unistepnet.main;

import static org.junit.Assert.assertEquals;

import android.location.LocationManager;

import com.amap.api.location.AMapLocation;

import com.jaltato.lexingcar.AppTestSupport;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.activitys.BindingDeviceActivity;
import com.jaltato.lexingcar.activitys.MainActivity;
import com.jaltato.lexingcar.utils.AmapUtils;
import com.jaltato.unistepnet.location2.TempLocationReporter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;

import stubs.gateway.GatewayServer;

/** The JT808 terminal link that a finished bind opens to the gateway (its stand-in on loopback). */
@RunWith(RobolectricTestRunner.class)
public class LinkServiceTest {
    static final String SN = "FCE400000008";
    @Rule
    public final AppTestSupport.Fleet fleet = new AppTestSupport.Fleet();
    GatewayServer gateway;

    @Before
    public void start() throws Exception {
        fleet.server.addTerminal(SN, "电动车", "HB521", 0, "");
        gateway = new GatewayServer();
        // start(0) lets the system pick a free port and returns it. The property points the app at
        // that port.
        System.setProperty("lexingcar.gateway", "127.0.0.1:" + gateway.start(0));
    }

    @After
    public void stop() throws Exception {
        // Link 0 is the only one these tests open. Closing it keeps a live socket from reaching
        // the next test.
        LinkService.platformLinkManage.closeSocket(0);
        System.clearProperty("lexingcar.gateway");
        gateway.stop();
    }

    /** The binding screen, opened from the car tab's guide, binds the device over BLE and closes. */
    void bindAndClose() {
        AppTestSupport.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bind_btn).performClick();
        BindingDeviceActivity binding = AppTestSupport.next(main);
        // The BLE link to the controller, as the bind leaves it (BindOverBleTest covers the BLE bind).
        AppTestSupport.app().getBleCTools().IsConnect = true;
        AppTestSupport.bindDevice(SN);
        // The binding screen is closed after the bind, as it would be after a real bind.
        binding.finish();
    }

    @Test
    public void boundDeviceRegistersAuthenticatesAndStops() {
        bindAndClose();
        AppTestSupport.waitFor(() -> LinkService.connectStateMap.get(0).linkState == LinkService.STATE_CONNECTED);
        // In the JT808 registration (0x0100) the terminal's phone field carries the SN in lower
        // case. Authentication (0x0102) is sent exactly once.
        assertEquals(SN.toLowerCase(), gateway.frames(0x0100).get(0).phone);
        assertEquals(1, gateway.frames(0x0102).size());
        assertEquals(SN.toLowerCase(), gateway.authenticated.get(0));

        // Without the BLE link the car tab stops the terminal link.
        AppTestSupport.app().getBleCTools().IsConnect = false;
        // Building MainActivity again runs the car tab's check. The state changes at once, while
        // closing the socket is waited for.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(LinkService.STATE_DISCONNECTED, LinkService.connectStateMap.get(0).linkState);
        AppTestSupport.waitFor(() -> gateway.clients.isEmpty());
    }

    /** A good fix at this latitude, as AMap's location client hands it to the app's listener. */
    static void fix(double latitude) {
        AMapLocation fix = new AMapLocation(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(116.40);
        // The fix goes straight to AmapUtils' listener; no AMap location client runs here.
        AmapUtils.getIntence(AppTestSupport.app()).mLocationListener.onLocationChanged(fix);
    }

    @Test
    public void temporaryTrackingReportsTheFixes() throws Exception {
        bindAndClose();
        AppTestSupport.waitFor(() -> LinkService.connectStateMap.get(0).linkState == LinkService.STATE_CONNECTED);
        fix(39.91);
        // The platform asks for a location report every second for 3 s; a new fix comes after the first.
        gateway.trackLocation(gateway.authenticated.get(0), 1, 3);
        // The first report uses the first fix, and the second fix is fed only after it.
        AppTestSupport.waitFor(() -> gateway.frames(0x0200).size() == 1);
        fix(39.92);
        // Three reports in all, and the reporter's timer is cleared once the 3 s are over.
        AppTestSupport.waitFor(() -> gateway.frames(0x0200).size() == 3 && TempLocationReporter.instance.timer == null);
        // In the JT808 0x0200 body, latitude sits at offset 8 and longitude at 12, in millionths
        // of a degree: 39.91 gives 39 910 000.
        assertEquals(39_910_000, ByteBuffer.wrap(gateway.frames(0x0200).get(0).body).getInt(8));
        assertEquals(39_920_000, ByteBuffer.wrap(gateway.frames(0x0200).get(2).body).getInt(8));
        assertEquals(116_400_000, ByteBuffer.wrap(gateway.frames(0x0200).get(2).body).getInt(12));
    }

    @Test
    public void malformedFramesFromTheGatewayAreDroppedAndTheLinkReadsOn() throws Exception {
        bindAndClose();
        AppTestSupport.waitFor(() -> LinkService.connectStateMap.get(0).linkState == LinkService.STATE_CONNECTED);
        // A general answer refusing the authentication ends the link, but only when it is well formed.
        gateway.sendRaw(GatewayServer.frame(refusal(5, 0x5A)));
        gateway.sendRaw(GatewayServer.frame(refusal(9, 0)));
        // 0x7D followed by 0x05 is no valid JT808 escape, since only 01 and 02 are defined.
        gateway.sendRaw(new byte[]{0x7E, (byte) 0x80, 0x01, 0x7D, 0x05, 0x7E});
        // Too short to hold a header.
        gateway.sendRaw(new byte[]{0x7E, 0x01, 0x7E});
        // The sleep gives the reader time for all four frames. The link must still be up after
        // them.
        Thread.sleep(300);
        assertEquals(LinkService.STATE_CONNECTED, LinkService.connectStateMap.get(0).linkState);

        gateway.sendRaw(GatewayServer.frame(refusal(5, 0)));
        AppTestSupport.waitFor(() -> LinkService.connectStateMap.get(0).linkState == LinkService.STATE_DISCONNECTED);
    }

    /** 0x8001 answering 0x0102 with result 1, its length field as given, its checksum spoiled by the xor. */
    static byte[] refusal(int length, int spoil) {
        byte[] raw = {(byte) 0x80, 0x01, 0, (byte) length, 0, 0, 0, 0, 0, 0, 0, 9, 0, 1, 0x01, 0x02, 1, 0};
        // The check code is the XOR of every byte before it; the last byte starts at 0 so it ends
        // up holding that XOR. A nonzero spoil then makes it wrong.
        for (int i = 0; i < raw.length - 1; i++) {
            raw[raw.length - 1] ^= raw[i];
        }
        raw[raw.length - 1] ^= spoil;
        return raw;
    }
}
