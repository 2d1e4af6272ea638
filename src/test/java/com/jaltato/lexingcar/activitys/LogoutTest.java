/*
 * Checks both ways of leaving a session, logging out from the mine tab and deregistering from
 * settings. Each must clear the in-memory login so that a restart finds no stored user and shows
 * GuideLoginActivity.
 */
package com.jaltato.lexingcar.activitys;

import static com.jaltato.lexingcar.AppTestSupport.PHONE;
import static com.jaltato.lexingcar.AppTestSupport.app;
import static com.jaltato.lexingcar.AppTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaltato.lexingcar.AppTestSupport;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.common.UserInfo;
import com.jaltato.lexingcar.http.HttpLink;
import com.jaltato.lexingcar.views.CustomDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    @Rule
    public final AppTestSupport.Fleet fleet = new AppTestSupport.Fleet();

    /** A new process: nothing in memory; the start finds no stored login. */
    static void restartLandsOnGuideLogin() {
        app().mUserInfo = new UserInfo();
        // Only a stored login would take the start elsewhere, so landing on GuideLoginActivity
        // shows nothing was left behind.
        assertTrue(AppTestSupport.startApp() instanceof GuideLoginActivity);
    }

    @Test
    public void logoutFromTheMineTabThenTheStartShowsGuideLogin() {
        MainActivity main = AppTestSupport.startLoggedIn();
        main.findViewById(R.id.mine).performClick();
        main.findViewById(R.id.un_login).performClick();
        assertFalse(app().mUserInfo.isLogin);
        // Logout also empties the access token header, so later requests go out without the old
        // token.
        assertEquals("", HttpLink.getInstance(app()).header_mAccessToken);
        restartLandsOnGuideLogin();
    }

    @Test
    public void deregisterFromSettingsThenTheStartShowsGuideLogin() {
        MainActivity main = AppTestSupport.startLoggedIn();
        main.findViewById(R.id.mine).performClick();
        main.findViewById(R.id.ic_setting_icon).performClick();
        SettingActivity settings = next(main);
        settings.findViewById(R.id.un_rigste_access).performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).mConfirmBtn.performClick();
        assertTrue(settings.isFinishing());
        assertFalse(app().mUserInfo.isLogin);
        // After deregistering, the phone is still kept in shared preferences under
        // sp_phone_user_register.
        assertEquals(PHONE, app().getSpHelper().getStringParameter("sp_phone_user_register", ""));
        restartLandsOnGuideLogin();
    }
}
