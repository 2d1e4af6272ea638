package com.jaltato.lexingcar;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.jaltato.lexingcar.activitys.MainActivity;
import com.jaltato.lexingcar.ble.BleCTools;
import com.jaltato.lexingcar.ble.BleProtocolLamp;
import com.jaltato.lexingcar.db.DBManager;
import com.jaltato.lexingcar.fragments.CarConditionFragment_new;
import com.jaltato.lexingcar.http.HttpLink;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.update.UpdateManage;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubs.fleet.FleetServer;

/** Shared steps of the job tests: the fleet API stand-in, waiting for the app's HTTP answers, a logged-in user. */
public final class AppTestSupport {
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    private AppTestSupport() {
    }

    /** The seeded fleet API stand-in on loopback, with the app pointed at it. */
    public static FleetServer startFleet() throws Exception {
        FleetServer server = FleetServer.seeded();
        System.setProperty("lexingcar.api", server.start(0));
        return server;
    }

    public static PhoneApplication app() {
        return (PhoneApplication) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (where the app's HTTP callbacks land) until the condition holds, 10 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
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

    /** Binds the logged-in user's device through the app's own call, as BindDevPresenter does. */
    public static void bind(String sn) {
        AtomicReference<String> result = new AtomicReference<>();
        HttpManage.getInstance(app()).bindingDevice(Integer.parseInt(app().mUserInfo.loginId), sn, null,
                new com.jaltato.lexingcar.http.interfaces.HttpResultListener.HttpBindingDeviceListener() {
                    @Override
                    public void success() {
                        result.set("ok");
                    }

                    @Override
                    public void fail(String msg) {
                        result.set("fail: " + msg);
                    }
                });
        waitFor(() -> result.get() != null);
        assertTrue(result.get(), "ok".equals(result.get()));
    }

    /** MainActivity on its car tab (index 2), as the program opens it for a bound user. */
    public static CarConditionFragment_new carTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 2)).setup().get();
        return (CarConditionFragment_new) main.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
    }

    /** Taps the car tab's grid entry with this info_id; returns the screen it starts, or null. */
    public static Intent tapCarTab(CarConditionFragment_new tab, int infoId) {
        for (int i = 0; i < tab.gridView_datas.size(); i++) {
            if (tab.gridView_datas.get(i).info_id == infoId) {
                tab.onItemClick_carInfo(i);
                ShadowLooper.idleMainLooper();
                return shadowOf(tab.requireActivity()).getNextStartedActivity();
            }
        }
        throw new AssertionError("no car tab entry " + infoId);
    }

    /** Builds the screen an intent starts, as the system would. */
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        assertNotNull("no screen started", intent);
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        @SuppressWarnings("unchecked")
        T activity = (T) Robolectric.buildActivity(screen, intent).setup().get();
        return activity;
    }

    /**
     * Robolectric keeps one class loader for all tests, so the app's singletons would still hold the
     * previous test's application: drop them and let this test's application build its own.
     */
    public static void freshApp() {
        BleCTools.intence = null;
        BleProtocolLamp.intance = null;
        HttpManage.sHttpManage = null;
        HttpLink.sHttpLink = null;
        DBManager.instence = null;
        UpdateManage.instence = null;
        app().onCreate();
    }
}
