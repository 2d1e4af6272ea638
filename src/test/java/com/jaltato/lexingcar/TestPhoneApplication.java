package com.jaltato.lexingcar;

import com.jaltato.lexingcar.ble.BleCTools;
import com.jaltato.lexingcar.db.DBManager;
import com.jaltato.lexingcar.http.HttpLink;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.utils.AmapUtils;
import com.jaltato.lexingcar.utils.HBSimUtils;

/**
 * The app as a test runs it (@Config(application = TestPhoneApplication.class)): Robolectric keeps static
 * fields between tests, so the app's singletons are dropped first and each test gets its own, as in a new process.
 */
public class TestPhoneApplication extends PhoneApplication {
    @Override
    public void onCreate() {
        HttpManage.sHttpManage = null;
        HttpLink.sHttpLink = null;
        BleCTools.intence = null;
        DBManager.instence = null;
        AmapUtils.intence = null;
        HBSimUtils.intense = null;
        super.onCreate();
    }
}
