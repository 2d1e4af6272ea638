/*
 * Tests unbinding a car from the mine tab, checked both on the fleet server and in the app's
 * state. Each test logs in and binds through AppTestSupport, opens MainActivity on tab index 4,
 * taps the unbind view and confirms the BackDialog, then waits until the bind view shows again.
 * The first test expects the server to clear the terminal's owner; the second has the server
 * already hand the car to another user, so the phone only drops it locally and then falls back to
 * the other bound car.
 */
package com.jaltato.lexingcar.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jaltato.lexingcar.AppTestSupport;
import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.activitys.MainActivity;
import com.jaltato.lexingcar.views.BackDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UnbindTest {
    @Rule
    public final AppTestSupport.Fleet fleet = new AppTestSupport.Fleet();

    @Test
    public void unbindsTheCarFromTheMineTab() throws Exception {
        PhoneApplication app = AppTestSupport.app();
        AppTestSupport.login();
        AppTestSupport.bindDevice("FCE4DEMO0001");
        // the second ("fxft") session is in place, with an account of its own
        AppTestSupport.waitFor(() -> app.getSpHelper().getIntParameter("fxft_login_" + AppTestSupport.PHONE, 0) != 0);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 4)).setup().get();
        View unbind = main.findViewById(R.id.car_unbind);
        // The unbind view is only visible while a car is bound, so this also checks the bind took
        // effect.
        assertEquals(View.VISIBLE, unbind.getVisibility());
        unbind.performClick();
        ((BackDialog) ShadowDialog.getLatestDialog()).mConfirmBtn.performClick();
        // Unbinding runs over the network, so the test waits until the screen shows the bind view
        // again.
        AppTestSupport.waitFor(() -> main.findViewById(R.id.car_bind).getVisibility() == View.VISIBLE);

        // An empty Owner means the server no longer links the terminal to any user.
        assertEquals("", fleet.server.terminalState("FCE4DEMO0001").get("Owner"));
        assertEquals(View.GONE, unbind.getVisibility());
        assertFalse(app.mUserInfo.isBind);
        // Both the user record and the per-login binding check must be cleared, or other screens
        // would still treat the account as bound.
        assertFalse(app.isBinding(app.mUserInfo.loginId));
    }

    @Test
    public void unbindingTheSelectedCarFallsBackToTheOther() throws Exception {
        PhoneApplication app = AppTestSupport.app();
        AppTestSupport.login();
        AppTestSupport.bindDevice("DEMOBLE0001");
        // Binding FCE4DEMO0001 last makes it the selected car, with DEMOBLE0001 still bound as
        // well.
        AppTestSupport.bindDevice("FCE4DEMO0001");
        // meanwhile the server gave the selected car to someone else: the phone drops it on its side only
        fleet.server.addUser("13900000009", "123456");
        fleet.server.bindTerminal("13900000009", "FCE4DEMO0001");

        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 4)).setup().get();
        main.findViewById(R.id.car_unbind).performClick();
        ((BackDialog) ShadowDialog.getLatestDialog()).mConfirmBtn.performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.car_bind).getVisibility() == View.VISIBLE);
        // The other user's ownership is left untouched; the phone's unbind does not take the car
        // from them.
        assertEquals("13900000009", fleet.server.terminalState("FCE4DEMO0001").get("Owner"));

        main.findViewById(R.id.car_condition).performClick();
        // Opening car condition shows CarConditionFragment_new, which now works with the remaining
        // car.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_fragment) instanceof CarConditionFragment_new);
        assertEquals("DEMOBLE0001", app.mUserInfo.btSn);
        // The fallback car stays owned by this phone on the server, so only the local selection
        // changed.
        assertEquals(AppTestSupport.PHONE, fleet.server.terminalState("DEMOBLE0001").get("Owner"));
    }
}
