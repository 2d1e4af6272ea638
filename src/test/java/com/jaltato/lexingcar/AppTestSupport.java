package com.jaltato.lexingcar;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.jaltato.lexingcar.activitys.DeviceMsgActivity;
import com.jaltato.lexingcar.activitys.LogoActivity;
import com.jaltato.lexingcar.activitys.MainActivity;
import com.jaltato.lexingcar.ble.BleCTools;
import com.jaltato.lexingcar.ble.ControllerStandIn;
import com.jaltato.lexingcar.fragments.CarConditionFragment_new;
import com.jaltato.lexingcar.http.HttpManage;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubs.fleet.FleetServer;
import stubs.ftp.UpdateFtpServer;

/** Shared steps of the tests: the fleet API and update FTP stand-ins, waiting for the app's HTTP answers, a logged-in user. */
public final class AppTestSupport {
    /**
     * Credentials of the seeded user; login() sends these.
     */
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    private AppTestSupport() {
    }

    /** The seeded fleet API stand-in on loopback, with the app pointed at it. */
    public static FleetServer startFleet() throws Exception {
        FleetServer server = FleetServer.seeded();
        // start(0) takes a free port. The address it returns must be in lexingcar.api before the
        // app makes its first call.
        System.setProperty("lexingcar.api", server.start(0));
        return server;
    }

    /** The seeded fleet API stand-in for one test, with the app pointed at it. */
    public static final class Fleet extends ExternalResource {
        public FleetServer server;

        @Override
        protected void before() throws Exception {
            // A fresh server for each test; ExternalResource runs after() even when the test
            // fails.
            server = startFleet();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /** The update FTP stand-in for one test, serving files from its temporary folder, with the app pointed at it. */
    public static final class Ftp extends TemporaryFolder {
        public UpdateFtpServer server;

        @Override
        protected void before() throws Throwable {
            // super.before() creates the temporary folder, which must exist before the server
            // serves getRoot().
            super.before();
            server = new UpdateFtpServer(getRoot());
            System.setProperty("lexingcar.ftp", server.start(0));
        }

        @Override
        protected void after() {
            // The server stops before super.after() deletes the folder it serves.
            server.stop();
            super.after();
        }
    }

    public static PhoneApplication app() {
        return (PhoneApplication) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (where the app's HTTP callbacks land) until the condition holds, 10 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        // The limit is wall-clock time, not Robolectric's clock, because the HTTP answers come
        // from real threads.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each pass runs the callbacks queued so far, then sleeps 10 ms to give the network
            // threads time.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the condition holds, so anything posted by that same callback also
        // runs.
        ShadowLooper.idleMainLooper();
    }

    /** Binds a terminal of the fleet API to the logged-in user through the app's own bind call, as BindDevPresenter does. */
    public static void bindDevice(String sn) {
        AtomicReference<String> result = new AtomicReference<>();
        // This needs a logged-in user: loginId is parsed as an int, so login() must run first.
        HttpManage.getInstance(app()).bindingDevice(Integer.parseInt(app().mUserInfo.loginId), sn, null,
                new com.jaltato.lexingcar.http.interfaces.HttpResultListener.HttpBindingDeviceListener() {
                    @Override
                    public void success() {
                        result.set("ok");
                    }

                    @Override
                    public void fail(String errorMsg) {
                        result.set("fail: " + errorMsg);
                    }
                });
        waitFor(() -> result.get() != null);
        // On failure, the assertion message carries the server's error text.
        assertTrue(result.get(), "ok".equals(result.get()));
    }

    /** A terminal that drove a trip of so many points a minute apart, the last one a stop, bound to the seeded user logged in. */
    public static void boundCarWithTrip(FleetServer server, String sn, int points) {
        server.addTerminal(sn, "电动车", "HB521", 0, "");
        long now = System.currentTimeMillis();
        for (int i = 0; i < points; i++) {
            // Point i is 0.001° further north and sits (points - i) minutes before now, e.g.
            // points = 3 gives now-3, now-2 and now-1 min. The 20 becomes 0 on the last point,
            // which marks the stop.
            server.reportPosition(sn, 39.90 + i * 0.001, 116.40, i < points - 1 ? 20 : 0, now - (points - i) * 60_000L);
        }
        // Login comes before binding because the bind call reads the logged-in user's id.
        login();
        bindDevice(sn);
    }

    /** Logs the seeded user in through the app's own login call, as LoginActivity does. */
    public static void login() {
        AtomicReference<String> result = new AtomicReference<>();
        HttpManage.getInstance(app()).loginPassword(PHONE, PASSWORD, 1, new com.jaltato.lexingcar.http.interfaces.HttpResultListener.HttpLoginListener() {
            @Override
            public void success() {
                result.set("ok");
            }

            @Override
            public void fail(String errorMsg) {
                result.set("fail: " + errorMsg);
            }
        });
        waitFor(() -> result.get() != null);
        assertTrue(result.get(), "ok".equals(result.get()));
    }

    /** Opens the screen that the given one started last, as the system would. */
    public static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so a later call gives the
        // following start or null.
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** The program started from its launcher: LogoActivity, after its LOGO_TIME, opens the next screen. */
    public static <T extends Activity> T startApp() {
        Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // The launcher screen starts the next one only after LOGO_TIME has passed.
        ShadowLooper.idleMainLooper(LogoActivity.LOGO_TIME, TimeUnit.MILLISECONDS);
        return next(logo);
    }

    /** The seeded user logged in, then the program started: LogoActivity restores the session and opens MainActivity. */
    public static <T extends Activity> T startLoggedIn() {
        // Login first, so that LogoActivity finds a session to restore.
        login();
        return startApp();
    }

    /** The phone's Bluetooth switched on, the app holding its Bluetooth permissions. */
    public static void bluetoothOn() {
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /**
     * The vehicle's BLE controller, a device: with Bluetooth on, BleCTools connects to it by address
     * through Robolectric's Bluetooth shadows and the controller reports the link up.
     */
    public static void link(String mac) {
        bluetoothOn();
        BleCTools ble = app().getBleCTools();
        // connect must succeed first; the shadow then reports the connection for mac, and
        // BleCTools shows as connected once the looper has run.
        assertTrue(ble.connect(mac));
        shadowOf(ble.mBluetoothGatt).notifyConnection(mac);
        ShadowLooper.idleMainLooper();
        assertTrue(ble.isBleConnect());
    }

    /** As link, on a phone that reports BLE support (which BleCTools.scanLeDevice checks). */
    public static void connectController(String mac) {
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        link(mac);
    }

    /** A frame the connected controller notifies, as BleCTools receives it. */
    public static void controllerSends(byte... frame) {
        BluetoothGatt gatt = app().getBleCTools().mBluetoothGatt;
        // The frame reaches BleCTools through its own GATT callback, the same way a notification
        // would.
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        characteristic.setValue(frame);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic);
        ShadowLooper.idleMainLooper();
    }

    /** As controllerSends(byte...), the frame given as ints (each taken as its low byte). */
    public static void controllerSends(int... frame) {
        byte[] value = new byte[frame.length];
        for (int i = 0; i < frame.length; i++) {
            // Only the low 8 bits are kept: 0xAA becomes -86 and 256 becomes 0.
            value[i] = (byte) frame[i];
        }
        controllerSends(value);
    }

    /** MainActivity on its car tab (index 2), as the program opens it for a bound user. */
    public static CarConditionFragment_new carTab() {
        // index 2 selects the car tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 2)).setup().get();
        return (CarConditionFragment_new) main.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
    }

    /** Taps the car tab's grid entry with this info_id; returns the screen it starts, or null. */
    public static Intent tapCarTab(CarConditionFragment_new tab, int infoId) {
        // The entry is found by info_id, not by position, so changing the grid order does not
        // break callers.
        for (int i = 0; i < tab.gridView_datas.size(); i++) {
            if (tab.gridView_datas.get(i).info_id == infoId) {
                tab.onItemClick_carInfo(i);
                ShadowLooper.idleMainLooper();
                // null when the tap starts no screen.
                return shadowOf(tab.requireActivity()).getNextStartedActivity();
            }
        }
        throw new AssertionError("no car tab entry " + infoId);
    }

    /** Builds the screen an intent starts, as the system would. */
    public static <T extends Activity> T open(Intent intent) {
        assertNotNull("no screen started", intent);
        try {
            // The screen's class is loaded from the intent's component name and built with that
            // same intent, so its extras reach it.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            @SuppressWarnings("unchecked")
            T activity = (T) Robolectric.buildActivity(screen, intent).setup().get();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The app starts again: a new application's start, with only what the device keeps (TestPhoneApplication drops the singletons). */
    public static void restartApp() {
        // onCreate runs again on the same application object instead of a new one.
        app().onCreate();
    }

    /** As waitFor, but the app's clock runs on (100 ms a step), so its delayed messages and timeouts come due. */
    public static void waitWhileTimeRuns(BooleanSupplier condition) {
        waitFor(() -> {
            // Each check moves the main looper's clock on by 100 ms first, while the 10 s limit
            // still counts wall-clock time.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /**
     * With a bound car: the car tab connects the controller, which takes the user as its owner
     * (authentication answer 1) and tells its version; then the mine tab's car management opens the
     * device screen.
     */
    public static DeviceMsgActivity openDeviceScreen(ControllerStandIn device) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 2)).setup().get();
        // The steps follow the controller's order: link up, then authentication answer 1, then the
        // version stored under sp_t_version.
        waitWhileTimeRuns(() -> app().getBleCTools().isBleConnect());
        device.answerAuth(1);
        waitWhileTimeRuns(() -> app().getBleCTools().IsAuthentication == 1);
        device.answerVersion();
        waitWhileTimeRuns(() -> device.version.equals(app().getSpHelper().getStringParameter("sp_t_version", "")));
        // The device screen opens through the mine tab, then car_gyangli.
        main.findViewById(R.id.mine).performClick();
        main.findViewById(R.id.car_gyangli).performClick();
        return next(main);
    }
}
