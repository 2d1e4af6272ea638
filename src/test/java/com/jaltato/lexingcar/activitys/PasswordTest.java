/*
 * Covers both ways to change a password, both of which end on the login screen with the new
 * password working. From the mine tab, RegisterActivity opens in modify mode with the old password
 * field shown; the change ends the session. From the login screen, the forget link opens reset
 * mode, which uses an SMS code read from the fleet server. logInAndOpenMain completes each flow by
 * logging in and expecting MainActivity.
 */
package com.jaltato.lexingcar.activitys;

import static com.jaltato.lexingcar.AppTestSupport.PASSWORD;
import static com.jaltato.lexingcar.AppTestSupport.PHONE;
import static com.jaltato.lexingcar.AppTestSupport.app;
import static com.jaltato.lexingcar.AppTestSupport.next;
import static com.jaltato.lexingcar.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.jaltato.lexingcar.AppTestSupport;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.http.HttpManage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    @Rule
    public final AppTestSupport.Fleet fleet = new AppTestSupport.Fleet();

    /**
     * Logs in through the form and waits, because login answers asynchronously, then expects
     * MainActivity as the next screen.
     */
    static void logInAndOpenMain(LoginActivity login, String password) {
        LoginTest.submit(login, PHONE, password);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(next(login) instanceof MainActivity);
    }

    @Test
    public void modifyFromTheMineTabEndsTheSessionThenTheNewPasswordLogsIn() {
        MainActivity main = AppTestSupport.startLoggedIn();
        main.findViewById(R.id.mine).performClick();
        main.findViewById(R.id.modify_password).performClick();
        RegisterActivity modify = next(main);
        // The visible old password field marks modify mode, and the phone comes filled in from the
        // session.
        assertEquals(View.VISIBLE, modify.mBinding.registerPasswordOld.getVisibility());
        assertEquals(PHONE, modify.mBinding.registerPhone.getText().toString());

        modify.mBinding.registerPasswordOld.setText(PASSWORD);
        modify.mBinding.registerPassword.setText("777777");
        modify.mBinding.register.performClick();
        waitFor(() -> shadowOf(modify).peekNextStartedActivity() != null);
        // A successful change ends the session and opens the login screen.
        assertFalse(app().mUserInfo.isLogin);
        LoginActivity login = next(modify);
        // HttpManage drops a login within 5 s of the last one: the user types slower than this test
        HttpManage.getInstance(app()).myloginTime -= 5000;
        logInAndOpenMain(login, "777777");
        assertEquals(PHONE, app().mUserInfo.userName);
    }

    @Test
    public void resetWithSmsCodeFromTheLoginScreenThenTheNewPasswordLogsIn() {
        LoginActivity login = LoginTest.openLogin();
        // The phone typed before tapping the forget link is passed on to the reset screen.
        login.mBinding.etPhone.setText(PHONE);
        login.mBinding.forgetPassword.performClick();
        RegisterActivity reset = next(login);
        assertEquals(PHONE, reset.mBinding.registerPhone.getText().toString());

        reset.mBinding.sendVerificationCodeTv.performClick();
        // mCodePhone is set once the code request has been answered, so the server has a code for
        // this phone by then.
        waitFor(() -> PHONE.equals(reset.mCodePhone));
        // The code is read from the fleet server, which keeps the last code it sent to each phone.
        reset.mBinding.registerVerificationCode.setText(fleet.server.lastSmsCode(PHONE));
        reset.mBinding.registerPassword.setText("888888");
        reset.mBinding.register.performClick();
        waitFor(() -> shadowOf(reset).peekNextStartedActivity() != null);
        logInAndOpenMain(next(reset), "888888");
    }
}
