package com.jaltato.lexingcar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.jaltato.lexingcar.activitys.DeviceMsgActivity;
import com.jaltato.lexingcar.activitys.MainActivity;
import com.jaltato.lexingcar.ble.ControllerStandIn;
import com.jaltato.lexingcar.http.HttpManage;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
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

    /** As waitFor, but the app's clock runs on (100 ms a step), so its delayed messages and timeouts come due. */
    public static void waitWhileTimeRuns(BooleanSupplier condition) {
        waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** Binds a terminal to the logged-in user through the app's own bind call (BindDevPresenter's), which stores it. */
    public static void bind(String sn) {
        AtomicReference<String> result = new AtomicReference<>();
        HttpManage.getInstance(app()).bindingDevice(Integer.parseInt(app().getUserId_2()), sn, "", new com.jaltato.lexingcar.http.interfaces.HttpResultListener.HttpBindingDeviceListener() {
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

    /**
     * With a bound car: the car tab connects the controller, which takes the user as its owner
     * (authentication answer 1) and tells its version; then the mine tab's car management opens the
     * device screen.
     */
    public static DeviceMsgActivity openDeviceScreen(ControllerStandIn device) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 2)).setup().get();
        waitWhileTimeRuns(() -> app().getBleCTools().isBleConnect());
        device.answerAuth(1);
        waitWhileTimeRuns(() -> app().getBleCTools().IsAuthentication == 1);
        device.answerVersion();
        waitWhileTimeRuns(() -> device.version.equals(app().getSpHelper().getStringParameter("sp_t_version", "")));
        main.findViewById(R.id.mine).performClick();
        main.findViewById(R.id.car_gyangli).performClick();
        return Robolectric.buildActivity(DeviceMsgActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }
}
