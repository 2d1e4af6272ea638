/*
 * Drives login through the real screens against the fleet server that the Fleet rule runs. A good
 * login opens MainActivity, saves the token in both the database row and the HttpLink headers, and
 * sets off a second "fxft" login under an account of its own. Clearing memory and starting again
 * restores the session from the database. A wrong password stores nothing. For the fxft login, an
 * OkHttp interceptor counts the attempts to prove only one retry is made. An expired token
 * triggers a new login only once the last login is 5 s old; the test moves HttpManage.myloginTime
 * back to reach that point.
 */
package com.jaltato.lexingcar.activitys;

import static com.jaltato.lexingcar.AppTestSupport.PASSWORD;
import static com.jaltato.lexingcar.AppTestSupport.PHONE;
import static com.jaltato.lexingcar.AppTestSupport.app;
import static com.jaltato.lexingcar.AppTestSupport.next;
import static com.jaltato.lexingcar.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.jaltato.lexingcar.AppTestSupport;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.bean.GPSData;
import com.jaltato.lexingcar.common.UserInfo;
import com.jaltato.lexingcar.db.DBManager;
import com.jaltato.lexingcar.http.HttpLink;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final AppTestSupport.Fleet fleet = new AppTestSupport.Fleet();

    /**
     * Shared by PasswordTest and RegisterTest; with no stored login the start lands on
     * GuideLoginActivity, whose login button leads here.
     */
    static LoginActivity openLogin() {
        GuideLoginActivity guide = AppTestSupport.startApp();
        guide.findViewById(R.id.guide_login_btn).performClick();
        return next(guide);
    }

    /**
     * Fills both fields and ticks the privacy box before the tap, in the order a user would
     * follow; also used by PasswordTest and RegisterTest.
     */
    static void submit(LoginActivity login, String phone, String password) {
        login.mBinding.etPhone.setText(phone);
        login.mBinding.etPassword.setText(password);
        login.mBinding.checkboxPrivay.setChecked(true);
        login.mBinding.loginBtn.performClick();
    }

    @Test
    public void loginFromStartOpensMainSavesSessionAndRestoresItOnNextStart() {
        LoginActivity login = openLogin();
        submit(login, PHONE, PASSWORD);
        // Login answers asynchronously, so the test waits until the next activity has been started
        // rather than checking right after the click.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = next(login);
        assertTrue(main.mApplication.mUserInfo.isLogin);

        HttpLink link = HttpLink.getInstance(app());
        HashMap<String, String> row = DBManager.getIntence(app()).GetIsLoginUser();
        // The stored login_id is the server's user id as a string, and the stored token is the one
        // the request headers now carry.
        assertEquals(String.valueOf(fleet.server.userId(PHONE)), row.get("login_id"));
        assertEquals(link.header_mAccessToken, row.get("token"));
        assertFalse(link.header_mAccessToken.isEmpty());
        // the second ("fxft") session, an account of its own, follows every login
        waitFor(() -> app().getSpHelper().getIntParameter("fxft_login_" + PHONE, 0) != 0);
        // The fxft user id kept in shared preferences under a key built from the phone differs
        // from the main user id, and so does its token, so the two sessions are separate accounts.
        assertNotEquals((int) fleet.server.userId(PHONE), app().getSpHelper().getIntParameter("fxft_login_" + PHONE, 0));
        assertNotEquals(link.header_mAccessToken, link.header_mAccessToken_fxft);

        // a new process: nothing in memory, the start restores the user from user_message
        String token = link.header_mAccessToken;
        app().mUserInfo = new UserInfo();
        link.setHeaders("", 0);
        // startApp returns MainActivity only if the user and token were read back from the
        // database.
        assertTrue(AppTestSupport.startApp() instanceof MainActivity);
        assertEquals(PHONE, app().mUserInfo.userName);
        assertEquals(token, link.header_mAccessToken);
    }

    @Test
    public void wrongPasswordIsRefusedAndTheSecondLoginRetriesOnlyOnce() {
        LoginActivity login = openLogin();
        submit(login, PHONE, "wrong");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(app().mUserInfo.isLogin);
        assertNull(DBManager.getIntence(app()).GetIsLoginUser());

        // a stale password on the second login: one retry (Register 9), then it stops
        HttpLink link = HttpLink.getInstance(app());
        // The original client is kept and put back in the finally block, because HttpLink is a
        // shared instance that later calls keep using.
        OkHttpClient client = link.mOkHttpClient;
        AtomicInteger logins = new AtomicInteger();
        // Counts every request whose path ends in /AppUserApi/Login, then passes it on unchanged.
        link.mOkHttpClient = client.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("/AppUserApi/Login")) logins.incrementAndGet();
            return chain.proceed(chain.request());
        }).build();
        try {
            AtomicReference<String> result = new AtomicReference<>();
            HttpManage.getInstance(app()).loginPassword_fxft(PHONE, "stale", 1, new HttpResultListener.HttpLoginListener() {
                @Override
                public void success() {
                    result.set("ok");
                }

                @Override
                public void fail(String errorMsg) {
                    result.set(errorMsg);
                }
            });
            waitFor(() -> result.get() != null);
            assertEquals("密码错误", result.get());
            // Waits a further second after the failure, so that a late extra retry would also be
            // counted; 2 means the first attempt plus one retry.
            long end = System.currentTimeMillis() + 1000;
            waitFor(() -> System.currentTimeMillis() > end);
            assertEquals(2, logins.get());
        } finally {
            link.mOkHttpClient = client;
        }
    }

    @Test
    public void expiredTokenLogsInAgainButNotWithinFiveSecondsOfTheLastLogin() {
        AppTestSupport.login();
        HttpManage manage = HttpManage.getInstance(app());
        HttpLink link = HttpLink.getInstance(app());
        String old = link.header_mAccessToken;
        // Invalidates the tokens the server issued for this phone, so the next query with the old
        // token is refused.
        fleet.server.expireTokens(PHONE);

        AtomicReference<Object> result = new AtomicReference<>();
        HttpResultListener.HttpQueryCarLastPosition listener = new HttpResultListener.HttpQueryCarLastPosition() {
            @Override
            public void success(List<GPSData> list) {
                result.set(list);
            }

            @Override
            public void fail(String msg) {
                result.set(msg);
            }
        };
        // This first query comes within 5 s of the login, so no new login is made: the listener
        // gets "再试一次" and the token stays the same.
        manage.queryCarLastPosition(new String[]{"FCE4DEMO0001"}, listener);
        waitFor(() -> result.get() != null);
        assertEquals("再试一次", result.get());
        assertEquals(old, link.header_mAccessToken);

        // Moving the last login time back 5000 ms makes it look 5 s old, so the next refused query
        // is allowed to log in again.
        manage.myloginTime -= 5000;
        result.set(null);
        manage.queryCarLastPosition(new String[]{"FCE4DEMO0001"}, listener);
        // Waits for both the answer and a changed token, since the new login completes on its own
        // schedule.
        waitFor(() -> result.get() != null && !old.equals(link.header_mAccessToken));
        // The new token is also written to the stored login row.
        assertEquals(link.header_mAccessToken, DBManager.getIntence(app()).GetIsLoginUser().get("token"));

        result.set(null);
        manage.queryCarLastPosition(new String[]{"FCE4DEMO0001"}, listener);
        waitFor(() -> result.get() != null);
        // With the fresh token the query succeeds and returns one position, for the single device
        // queried.
        assertEquals(1, ((List<?>) result.get()).size());
    }
}
