package com.jaltato.lexingcar;

import com.amap.api.navi.AMapNavi;
import com.jaltato.lexingcar.ble.BleCTools;
import com.jaltato.lexingcar.db.DBManager;
import com.jaltato.lexingcar.http.HttpLink;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.utils.AmapUtils;

/**
 * The application Robolectric makes for each test (it picks "Test" + the manifest's class by name).
 * Robolectric keeps static fields between tests, so the app's singletons (and AMap's navigator) are
 * dropped first and each test gets its own, as in a new process.
 */
public class TestPhoneApplication extends PhoneApplication {
    @Override
    public void onCreate() {
        HttpManage.sHttpManage = null;
        HttpLink.sHttpLink = null;
        BleCTools.intence = null;
        DBManager.instence = null;
        AmapUtils.intence = null;
        AMapNavi.destroy();
        super.onCreate();
    }
}
