package com.jaltato.lexingcar;

import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.jaltato.lexingcar.http.HttpManage;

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

    /** Binds terminal sn to the logged-in user through the app's own BindTerminal call, as the binding screen does. */
    public static void bind(String sn) {
        AtomicReference<String> result = new AtomicReference<>();
        HttpManage.getInstance(app()).bindingDevice(Integer.parseInt(app().mUserInfo.loginId), sn, "",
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
        assertTrue(result.get(), "ok".equals(result.get()));
    }
}
