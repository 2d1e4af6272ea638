/*
 * Exercises the navigation tab of MainActivity: a failed online search, choosing a saved place
 * from the history kept in the local database, and a simulated trip whose guidance frames are
 * captured as BLE writes. setUp opens MainActivity on tab index 1 and keeps its
 * NavigationFragment; pickFromHistory seeds one place, picks it and returns the intent that starts
 * NaviActivity. For the trip, a fake GPS fix and a BleCTools already marked connected and
 * authenticated are set up before NaviActivity starts, so every frame it writes is recorded.
 * navi_mode is static and is set back to 1 after each test.
 */
package com.jaltato.lexingcar.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jaltato.lexingcar.AppTestSupport;
import com.jaltato.lexingcar.activitys.MainActivity;
import com.jaltato.lexingcar.activitys.NaviActivity;
import com.jaltato.lexingcar.ble.BleCTools;
import com.jaltato.lexingcar.db.DBManager;
import com.jaltato.lexingcar.utils.AmapUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/** The navigation tab (history in navi_message, opening NaviActivity) and guidance to the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    @Rule
    public final AppTestSupport.Fleet fleet = new AppTestSupport.Fleet();
    NavigationFragment tab;

    @Before
    public void openTab() throws Exception {
        AppTestSupport.login();
        Intent intent = new Intent(AppTestSupport.app(), MainActivity.class).putExtra("index", 1);
        // setup() runs the activity through create, start and resume, so the fragment's views and
        // bottom sheet exist before any test touches them.
        tab = Robolectric.buildActivity(MainActivity.class, intent).setup().get().mNavigationFragment;
    }

    @After
    public void stop() {
        // The simulated test flips this static field to 0; resetting it keeps later tests in the
        // same JVM from starting in that mode.
        NavigationFragment.navi_mode = 1;
    }

    /** A place picked before (the app keeps it in navi_message) is offered on focus and opens navigation. */
    Intent pickFromHistory() {
        Tip place = new Tip();
        place.setName("公园");
        place.setAddress("公园路1号");
        place.setPostion(new LatLonPoint(39.9100, 116.4000));
        // The place goes through the app's own DBManager, so it is stored exactly as a real
        // earlier pick would be.
        DBManager.getIntence(tab.mContext).addNaviMsg(place);
        tab.searchInput.requestFocus();
        // Focus handling and the sheet animation are posted to the main looper; idling one second
        // of looper time lets them run before the state is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, tab.mBehavior.getState());
        // One entry, the saved place, because the search box is empty and only history is offered.
        assertEquals(1, tab.adapter.getCount());
        // The click on row 0 takes the same path a tap would, which starts NaviActivity for the
        // chosen place.
        tab.mInputListView.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // getNextStartedActivity removes the intent from the shadow's queue, so each call returns
        // a later start or null.
        return shadowOf(AppTestSupport.app()).getNextStartedActivity();
    }

    @Test
    public void searchWithoutAMapServersFailsAndHistoryPlaceOpensNavigation() {
        // Input tips and then POI search go to AMap's servers, which cannot be reached here.
        tab.searchInput.setText("公园");
        tab.text_piosearch.performClick();
        // The toast comes back asynchronously once the tip or POI request fails, hence the polling
        // wait.
        AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("搜索失败", ShadowToast.getTextOfLatestToast());
        // A failed search leaves the adapter empty, which is why the following pickFromHistory can
        // expect exactly the one history row.
        assertEquals(0, tab.adapter.getCount());

        Intent navi = pickFromHistory();
        assertEquals(NaviActivity.class.getName(), navi.getComponent().getClassName());
        // 39.91 is the latitude stored in the Tip; the tolerance only absorbs double rounding.
        assertEquals(39.91, navi.getDoubleExtra("lat", 0), 1e-9);
        assertEquals("公园", ((Tip) navi.getBundleExtra("bund").getParcelable("tip")).getName());
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, tab.mBehavior.getState());
        // After the pick the history still holds a single row, so choosing a saved place does not
        // store it again.
        assertEquals(1, DBManager.getIntence(tab.mContext).queryAllMsgNavi(null, false).size());
    }

    @Test
    public void simulatedNavigationSendsGuidanceToTheDashboard() {
        tab.navi_mode_btn.performClick();
        // A single click must leave the static mode at 0; @After puts it back.
        assertEquals(0, NavigationFragment.navi_mode);
        // The rider stands 110 m south of the place.
        Context app = AppTestSupport.app();
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // 39.9090 against the place's 39.9100 is 0.0010 degrees of latitude, about 111 m at
        // roughly 111 km per degree, which gives the 110 m line.
        fix.setLatitude(39.9090);
        fix.setLongitude(116.4000);
        // The permission is granted first so the app may read this simulated fix.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The link is faked before NaviActivity starts so that the very first guidance frame is
        // captured.
        List<byte[]> dashboard = linkToDashboard(BleCTools.getIntence(app));

        ActivityController<NaviActivity> controller = Robolectric.buildActivity(NaviActivity.class, pickFromHistory()).setup();
        ShadowLooper.idleMainLooper();
        assertTrue(AmapUtils.getIntence(app).IsNavi);
        // About 7 s along the line at the emulator's 60 km/h, then the screen closes 10 s after arriving.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertTrue(controller.get().isFinishing());
        assertFalse(AmapUtils.getIntence(app).IsNavi);
        // Frames are checked by byte 4; the wait ends once the last frame written carries 0x51
        // there.
        AppTestSupport.waitFor(() -> dashboard.size() > 0 && (dashboard.get(dashboard.size() - 1)[4] & 0xff) == 0x51);
        assertEquals(0x50, dashboard.get(0)[4] & 0xff);
        // Then the remaining distance of each step along the 110 m line, down to 0.
        assertEquals(0x19, dashboard.get(1)[4] & 0xff);
        // Bytes 5 to 7 form a 24-bit big-endian number, so 00 00 5A would read as 90 m.
        int first = (dashboard.get(1)[5] & 0xff) << 16 | (dashboard.get(1)[6] & 0xff) << 8 | dashboard.get(1)[7] & 0xff;
        // The first report must fall a little short of the 110 m line, since some distance is
        // already covered when it is sent.
        assertTrue(first > 80 && first < 100);
        // Only the low byte of the next-to-last frame is checked to be 0, the frame just before
        // the closing 0x51 one.
        assertEquals(0, dashboard.get(dashboard.size() - 2)[7]);
    }

    /**
     * BleCTools as it is once connected and authenticated with the controller (its UUIDs and
     * payloads are blank, so the handshake cannot run here); returns the navigation frames
     * (aa 7d 10 ...) that reach the dashboard.
     */
    static List<byte[]> linkToDashboard(BleCTools ble) {
        // Synchronized because waitFor polls the list while frames may still be appended by the
        // write callback.
        List<byte[]> frames = Collections.synchronizedList(new ArrayList<>());
        BluetoothGatt gatt = ShadowBluetoothGatt.newInstance(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"));
        // Each write that BleCTools makes on this shadow gatt is delivered to this callback.
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                // Byte 2 of 0x10 marks the navigation frames named above; other writes are
                // ignored.
                if (c.getValue()[2] == 0x10) {
                    // The copy keeps each frame intact even if the characteristic's value array is
                    // replaced or reused by the next write.
                    frames.add(c.getValue().clone());
                }
            }
        });
        // The UUIDs can be random because BleCTools receives the characteristic object directly
        // and never looks it up by UUID.
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(write);
        ble.mBluetoothGatt = gatt;
        ble.mCharacteristicWrite = write;
        ble.IsConnect = true;
        // With these four fields set, BleCTools treats the link as ready and sends navigation
        // frames without a handshake.
        ble.IsAuthentication = 1;
        return frames;
    }
}
