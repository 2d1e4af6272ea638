/*
 * Registers a new phone from the start screen with an SMS code, then logs in with it.
 * RegisterActivity also serves the modify and reset flows, so the button label confirms register
 * mode. The server gains a user for the phone, the login screen opens with the phone filled in,
 * and the login lands on MainActivity with the server's user id.
 */
package com.jaltato.lexingcar.activitys;

import static com.jaltato.lexingcar.AppTestSupport.app;
import static com.jaltato.lexingcar.AppTestSupport.next;
import static com.jaltato.lexingcar.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.jaltato.lexingcar.AppTestSupport;
import com.jaltato.lexingcar.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * A phone the fleet server has no user for until this test registers it.
     */
    static final String NEW_PHONE = "13900000001";
    @Rule
    public final AppTestSupport.Fleet fleet = new AppTestSupport.Fleet();

    @Test
    public void registerWithSmsCodeFromStartThenLogIn() {
        GuideLoginActivity guide = AppTestSupport.startApp();
        guide.findViewById(R.id.register_btn).performClick();
        RegisterActivity register = next(guide);
        assertEquals("注册", register.mBinding.register.getText().toString());

        register.mBinding.registerPhone.setText(NEW_PHONE);
        register.mBinding.sendVerificationCodeTv.performClick();
        // Waits until the code request has been answered, so lastSmsCode has something to return.
        waitFor(() -> NEW_PHONE.equals(register.mCodePhone));
        String code = fleet.server.lastSmsCode(NEW_PHONE);
        assertNotNull(code);
        register.mBinding.registerVerificationCode.setText(code);
        register.mBinding.registerPassword.setText("654321");
        // The privacy box is ticked as part of the form before the register tap.
        register.mBinding.checkboxPrivay.setChecked(true);
        register.mBinding.register.performClick();
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        // Registration created a user for the phone on the server.
        assertNotNull(fleet.server.userId(NEW_PHONE));

        LoginActivity login = next(register);
        // The login screen opens with the newly registered phone already filled in.
        assertEquals(NEW_PHONE, login.mBinding.etPhone.getText().toString());
        LoginTest.submit(login, NEW_PHONE, "654321");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(next(login) instanceof MainActivity);
        // The session's login id is the server's user id for the new phone, as a string.
        assertEquals(String.valueOf(fleet.server.userId(NEW_PHONE)), app().mUserInfo.loginId);
    }
}
