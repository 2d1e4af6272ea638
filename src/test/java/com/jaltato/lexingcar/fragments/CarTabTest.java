/*
 * Exercises the car tab (CarConditionFragment_new) against the fleet server from the Fleet rule.
 * setUp registers one 4G terminal SN with a SIM card valid for two years and a position from a
 * minute ago, then logs in. Most tests open the tab over 4G with openCarTab(false), click a
 * control and confirm its dialog with confirm(). They then check both the view and the terminal
 * state the server keeps. BLE tests open it with openCarTab(true) and drive the controller through
 * Robolectric's Bluetooth shadows, using controllerConnects and controllerNotifies. Glide is torn
 * down after each test because the image test replaces its URL loader in the Glide singleton.
 */
package com.jaltato.lexingcar.fragments;

import static com.jaltato.lexingcar.AppTestSupport.app;
import static com.jaltato.lexingcar.AppTestSupport.bindDevice;
import static com.jaltato.lexingcar.AppTestSupport.login;
import static com.jaltato.lexingcar.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.services.help.Tip;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.jaltato.lexingcar.AppTestSupport;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.activitys.MainActivity;
import com.jaltato.lexingcar.activitys.NaviActivity;
import com.jaltato.lexingcar.activitys.ShowMarkActivity;
import com.jaltato.lexingcar.activitys.XufeiActivity;
import com.jaltato.lexingcar.ble.ControllerStandIn;
import com.jaltato.lexingcar.views.CustomDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/** The car tab against the fleet API stand-in, with a bound 4G device (SN starting FCE4). */
@RunWith(RobolectricTestRunner.class)
public class CarTabTest {
    static final String SN = "FCE400000001";
    /**
     * ICCID ties the SIM card records to the terminal; MAC is the controller address given to
     * BleCTools in BLE mode.
     */
    static final String ICCID = "89860000000000000099";
    static final String MAC = "00:11:22:33:44:55";

    @Rule
    public final AppTestSupport.Fleet fleet = new AppTestSupport.Fleet();
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The last argument links this terminal to the SIM card added next.
        fleet.server.addTerminal(SN, "电动车", "HB521", 0, ICCID);
        // Two years of validity means no renewal reminder is due unless a test re-adds the card
        // with a nearer expiry.
        fleet.server.addSimCard(ICCID, "2024-01-01", LocalDate.now().plusYears(2).toString(), 1024);
        // A fix sixty seconds old, so the server already has a position when the tab opens.
        fleet.server.reportPosition(SN, 39.9, 116.4, 0, System.currentTimeMillis() - 60_000);
        login();
    }

    @After
    public void tearDown() {
        // Resets the Glide singleton, dropping any loader the image test put in its registry.
        Glide.tearDown();
    }

    /** Binds the device (with the controller's address when over BLE) and opens the car tab as the start does. */
    CarConditionFragment_new openCarTab(boolean ble) {
        // In BLE mode Bluetooth is switched on and the controller address set before binding, so
        // the tab's connection goes to MAC.
        if (ble) {
            AppTestSupport.bluetoothOn();
            app().getBleCTools().BT_adrees = MAC;
        }
        bindDevice(SN);
        CarConditionFragment_new car = AppTestSupport.carTab();
        main = (MainActivity) car.requireActivity();
        // Over 4G only: waits for the position and terminal to arrive from the server, then idles
        // 200 ms of looper time so tasks posted after that also run.
        if (!ble) {
            waitFor(() -> app().mUserInfo.mGPSData != null && app().mUserInfo.terminal != null);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
        return car;
    }

    /** The controller (a stand-in through Robolectric's Bluetooth shadows) accepts the tab's GATT connection. */
    static BluetoothGatt controllerConnects() {
        BluetoothDevice controller = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        // The shadow reports the connection to the app's GATT callback. isBleConnect must already
        // be true, and the first GATT the app opened to this device is returned for notifications.
        shadowOf(controller).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        assertTrue(app().getBleCTools().isBleConnect());
        return shadowOf(controller).getBluetoothGatts().get(0);
    }

    /** A frame the controller notifies on its own characteristic. */
    static void controllerNotifies(BluetoothGatt gatt, byte... frame) {
        // The frame is handed straight to the app's GATT callback, so no real characteristic needs
        // to exist and its UUID is random.
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        characteristic.setValue(frame);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic);
    }

    /** The controller's answer to an authentication (0xb1): 1 the owner, 3 a sub-user; its data is 3 characters then the SN. */
    static byte[] authentication(int state) {
        // For example, state 1 gives a 0xb1 frame with state 1 and the bytes of 000FCE400000001.
        return ControllerStandIn.frame(0xb1, state, ("000" + SN).getBytes());
    }

    /** The image host the app names cannot be reached here: Glide's URL loads are recorded and answered as failed. */
    static List<String> recordImageLoads() {
        // A copy-on-write list, because Glide builds its loads off the main thread while the test
        // reads the list on it.
        List<String> urls = new CopyOnWriteArrayList<>();
        Glide.get(app()).getRegistry().replace(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                return new ModelLoader<GlideUrl, InputStream>() {
                    @Override
                    public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
                        // The URL is recorded when the load data is built, before the fetch fails,
                        // so failed loads are still counted.
                        urls.add(url.toStringUrl());
                        return new LoadData<>(url, new DataFetcher<InputStream>() {
                            @Override
                            public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
                                callback.onLoadFailed(new IOException("no image host here"));
                            }

                            @Override
                            public void cleanup() {
                            }

                            @Override
                            public void cancel() {
                            }

                            @Override
                            public Class<InputStream> getDataClass() {
                                return InputStream.class;
                            }

                            @Override
                            public DataSource getDataSource() {
                                return DataSource.REMOTE;
                            }
                        });
                    }

                    @Override
                    public boolean handles(GlideUrl url) {
                        // Claims every URL, so no request reaches Glide's default network loader.
                        return true;
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
        return urls;
    }

    static String confirm() {
        // The cast and the isShowing check fail the calling test if the latest dialog is not a
        // showing CustomDialog. The message is read before confirming so callers can check which
        // action was asked.
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String text = dialog.mContent.getText().toString();
        dialog.mConfirmBtn.performClick();
        return text;
    }

    Object terminal(String key) {
        // One key of the server's state for SN, such as DoorLock, ACC, SeatOpen, Params or
        // Commands.
        return fleet.server.terminalState(SN).get(key);
    }

    static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void lockThenUnlockOver4G() {
        CarConditionFragment_new car = openCarTab(false);
        assertEquals(1, app().GetVersionNewstype());
        car.carImg_lockSwitch.performClick();
        assertEquals("是否远程设防", confirm());
        // The lock icon turns selected once the command succeeds. After that DoorLock is true and
        // CarState is 2, and unlocking gives false and 3.
        waitFor(() -> car.carImg_lockSwitch.getMySelected());
        assertEquals(true, terminal("DoorLock"));
        assertEquals(2, app().mUserInfo.CarState);

        car.carImg_lockSwitch.performClick();
        assertEquals("是否远程解防", confirm());
        waitFor(() -> !car.carImg_lockSwitch.getMySelected());
        assertEquals(false, terminal("DoorLock"));
        assertEquals(3, app().mUserInfo.CarState);
    }

    @Test
    public void lockOver4GBeforeTheCarHasReportedAPosition() {
        // A 4G car bound before its first position report: the user arms it remotely and the lock shows as set.
        String fresh = "FCE400000003";
        fleet.server.addTerminal(fresh, "电动车", "HB521", 0, "");
        bindDevice(fresh);
        CarConditionFragment_new car = AppTestSupport.carTab();
        // Waits on btSn and terminal rather than mGPSData, since this terminal has no position.
        waitFor(() -> fresh.equals(app().mUserInfo.btSn) && app().mUserInfo.terminal != null);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        car.carImg_lockSwitch.performClick();
        assertEquals("是否远程设防", confirm());
        waitFor(() -> car.carImg_lockSwitch.getMySelected());
        assertEquals(true, fleet.server.terminalState(fresh).get("DoorLock"));
    }

    @Test
    public void startThenStopOver4G() {
        CarConditionFragment_new car = openCarTab(false);
        car.carImg_power_on_off.performClick();
        assertEquals("是否远程点火", confirm());
        // Ignition shows as the selected power icon with ACC true on the server, and turning off
        // clears both.
        waitFor(() -> car.carImg_power_on_off.getMySelected());
        assertEquals(true, terminal("ACC"));

        car.carImg_power_on_off.performClick();
        assertEquals("是否远程熄火", confirm());
        waitFor(() -> !car.carImg_power_on_off.getMySelected());
        assertEquals(false, terminal("ACC"));
    }

    @Test
    public void findCarOver4G() {
        CarConditionFragment_new car = openCarTab(false);
        car.carImg_find.performClick();
        assertEquals("是否远程寻车鸣笛", confirm());
        toast("操作成功");
        // Byte 2 of the 7-byte custom content is the find flag.
        assertEquals("000001", ((Map<?, ?>) terminal("Params")).get("CustomContent").toString().substring(0, 6));
    }

    @Test
    public void seatLockOver4G() {
        CarConditionFragment_new car = openCarTab(false);
        car.carImg_power_zuotong.performClick();
        assertEquals("是否远程开座桶", confirm());
        toast("操作成功");
        // The seat command succeeds with the toast and leaves SeatOpen true on the server.
        assertEquals(true, terminal("SeatOpen"));
    }

    @Test
    public void failedCommandRollsBackAndSaysWhy() {
        CarConditionFragment_new car = openCarTab(false);
        // With the terminal offline on the server, the confirmed lock command fails.
        fleet.server.setOnline(SN, false);
        car.carImg_lockSwitch.performClick();
        confirm();
        toast("设备不在线");
        // The icon ends unselected and DoorLock stays false, so nothing of the failed command
        // remains.
        assertFalse(car.carImg_lockSwitch.getMySelected());
        assertEquals(false, terminal("DoorLock"));
    }

    @Test
    public void pullToRefreshShowsTheServersPosition() throws Exception {
        CarConditionFragment_new car = openCarTab(false);
        // Nanoseconds are dropped because the shown time has whole seconds. The reported millis
        // and the expected string both come from this one LocalDateTime.
        LocalDateTime fix = LocalDateTime.now().withNano(0);
        fleet.server.reportPosition(SN, 39.95, 116.45, 0, fix.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        app().mUserInfo.GPSData_reshTime -= 11_000; // the last refresh was over 10 s ago
        // The refresh listener is a private field of SwipeRefreshLayout, so it is read by
        // reflection and called directly, as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(car.mRefresh)).onRefresh();
        String time = fix.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        AppTestSupport.waitWhileTimeRuns(() -> time.equals(car.mPositioningTime.getText().toString()));
        assertEquals("39.950000,116.450000 ", car.mTvAddress.getText().toString());
        // The mileage shown must equal the server's Mileage formatted with one decimal by %.1f.
        assertEquals(String.format("%.1f", (Double) terminal("Mileage")), car.mMileage.getText().toString());
    }

    @Test
    public void addressOpensTheCarOnTheMapThenNavigation() {
        CarConditionFragment_new car = openCarTab(false);
        car.mTvAddress.performClick();
        Intent mark = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowMarkActivity.class.getName(), mark.getComponent().getClassName());
        Tip tip = mark.getBundleExtra("bund").getParcelable("tip");
        // The map screen gets a Tip in the bund bundle whose point is the tab's lonPoint.
        assertEquals(car.lonPoint, tip.getPoint());

        Activity show = Robolectric.buildActivity(ShowMarkActivity.class, mark).setup().get();
        show.findViewById(R.id.navi_go).performClick();
        Intent navi = shadowOf(show).getNextStartedActivity();
        assertEquals(NaviActivity.class.getName(), navi.getComponent().getClassName());
        // Navigation from the map screen is started with mode 1.
        assertEquals(1, navi.getIntExtra("mode", 0));
    }

    @Test
    public void simNearExpiryRemindsAndRenewalStaysUnpaid() {
        // Re-added with one month left, the card is now close enough to expiry for the renewal
        // reminder.
        fleet.server.addSimCard(ICCID, "2024-01-01", LocalDate.now().plusMonths(1).toString(), 1024);
        CarConditionFragment_new car = openCarTab(false);
        waitFor(() -> {
            // Each check advances 500 ms of looper time, so delayed tasks run between checks.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return car.mDialogCustom_xf != null && car.mDialogCustom_xf.isShowing();
        });
        assertEquals("续费提醒", car.mDialogCustom_xf.mTitle.getText().toString());
        car.mDialogCustom_xf.mConfirmBtn.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(XufeiActivity.class.getName(), next.getComponent().getClassName());

        XufeiActivity xufei = Robolectric.buildActivity(XufeiActivity.class, next).setup().get();
        // Waits for the two renewal plans and the expiry date to load from the server; the date
        // shown is the one set above.
        waitFor(() -> xufei.mTaocanList.size() == 2 && xufei.mBinding.deviceTime.getText().length() > 0);
        assertEquals(LocalDate.now().plusMonths(1).toString(), xufei.mBinding.deviceTime.getText().toString());
        // Picks the second plan, index 1, and pays. The order is recorded but stays unpaid, with
        // the unpaid toast.
        shadowOf(xufei.mBinding.listviewTaocan).performItemClick(1);
        xufei.mBinding.btnZhifu.performClick();
        toast("未支付,续费未完成");
        assertEquals(false, fleet.server.simOrders(ICCID).get(0).get("paid"));
    }

    @Test
    public void simExpiringLaterGivesNoReminder() {
        fleet.server.addSimCard(ICCID, "2024-01-01", LocalDate.now().plusMonths(5).toString(), 1024);
        CarConditionFragment_new car = openCarTab(false);
        // Three seconds of looper time give a reminder the chance to appear before checking that
        // none did. The wait on car_sim_opState leaving -1 comes first.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        waitFor(() -> app().mUserInfo.car_sim_opState != -1);
        assertTrue(car.mDialogCustom_xf == null || !car.mDialogCustom_xf.isShowing());
    }

    @Test
    public void silentArmingIsBleOnlyAndGoesAsFarAsTheBlankPayload() {
        CarConditionFragment_new car = openCarTab(true);
        car.carImg_jingyinshefang.performClick();
        // Before any connection, the silent-arming button only shows the not-connected toast.
        assertEquals("蓝牙未连接", ShadowToast.getTextOfLatestToast());

        controllerNotifies(controllerConnects(), authentication(1));
        // After an owner authentication (state 1), a click flips BT_voice_loack_switch and the
        // icon, while the saved preference still holds the earlier value.
        int before = app().getBleCTools().BT_voice_loack_switch;
        boolean shown = car.carImg_jingyinshefang.getMySelected();
        car.carImg_jingyinshefang.performClick();
        assertNotEquals(before, app().getBleCTools().BT_voice_loack_switch);
        assertNotEquals(shown, car.carImg_jingyinshefang.getMySelected());
        assertEquals(before, app().getSpHelper().getIntParameter("sp_jingyingshefang_switch", -1));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("payload not set")));
    }

    @Test
    public void overBleLockFailsUntilTheControllerIsAuthenticatedAndNothingGoesRemote() {
        CarConditionFragment_new car = openCarTab(true);
        BluetoothGatt gatt = controllerConnects();
        // Connected but not authenticated: the lock fails with a toast and find writes nothing to
        // the GATT. The server gets no command either.
        car.carImg_lockSwitch.performClick();
        toast("加锁失败");
        car.carImg_find.performClick();
        assertNull(shadowOf(gatt).getLatestWrittenBytes());
        assertEquals(0, ((List<?>) terminal("Commands")).size());
    }

    @Test
    public void subUserIsRefusedRemoteControl() {
        CarConditionFragment_new car = openCarTab(true);
        // Authentication state 3 sets binduserType to 1.
        controllerNotifies(controllerConnects(), authentication(3));
        assertEquals(1, app().mUserInfo.binduserType);

        // Once the link is dropped, both lock and power are refused with the sub-user toast. The
        // server's DoorLock and command list stay untouched.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC))
                .simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        car.carImg_lockSwitch.performClick();
        assertEquals("子用户不支持远程操作", ShadowToast.getTextOfLatestToast());
        car.carImg_power_on_off.performClick();
        assertEquals("子用户不支持远程操作", ShadowToast.getTextOfLatestToast());
        assertEquals(false, terminal("DoorLock"));
        assertEquals(0, ((List<?>) terminal("Commands")).size());
    }

    @Test
    public void vehicleResetFromTheMinePage() {
        CarConditionFragment_new car = openCarTab(true);
        // Checking the mine button switches to the mine fragment, whose reset item needs a
        // connected controller.
        main.mBinding.switchPager.check(R.id.mine);
        View reset = main.mMineFragment.getView().findViewById(R.id.car_device_reset);
        reset.performClick();
        assertEquals("蓝牙未连接", ShadowToast.getTextOfLatestToast());
        // A connection without authentication is enough for the reset to succeed.
        controllerConnects();
        reset.performClick();
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void carTabAndSwitchingCarLoadTheVehicleTypeImage() {
        String other = "FCE400000002";
        // The second terminal is bound before openCarTab binds SN, so both are in the car list and
        // SN is the car shown first.
        fleet.server.addTerminal(other, "电动车", "HB521", 0, "");
        fleet.server.setVehicleType(SN, "车型一", "vehicle/type1.png");
        fleet.server.setVehicleType(other, "车型二", "vehicle/type2.png");
        // The Glide loader is replaced before the tab opens, so the first type image load is
        // recorded.
        List<String> images = recordImageLoads();
        bindDevice(other);
        CarConditionFragment_new car = openCarTab(false);
        waitFor(() -> images.contains("http://www.fleet-server.example/apis/vehicle/type1.png"));
        car.car_name.performClick();
        // Looks up the other car's row in the popup list rather than assuming its position.
        int row = 0;
        while (!other.equals(car.mCarInfoWindow.mListCarInfoDate.get(row).device_id)) {
            row++;
        }
        shadowOf(car.mCarInfoWindow.listView_devices).performItemClick(row);
        // Picking the row switches btSn at once, after which the new car's type image is
        // requested.
        assertEquals(other, app().mUserInfo.btSn);
        waitFor(() -> images.contains("http://www.fleet-server.example/apis/vehicle/type2.png"));
    }
}
