package com.jaltato.lexingcar;

import com.jaltato.lexingcar.ble.BleCTools;
import com.jaltato.lexingcar.ble.BleProtocolLamp;
import com.jaltato.lexingcar.db.DBManager;
import com.jaltato.lexingcar.http.HttpLink;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.update.UpdateManage;
import com.jaltato.lexingcar.utils.AmapUtils;
import com.jaltato.lexingcar.utils.HBSimUtils;
import com.jaltato.lexingcar.utils.SpHelper;

/**
 * The application Robolectric makes for each test (it picks "Test" + the manifest's class by name).
 * Every test gets a new application, but the app's singletons live in statics that keep the first
 * one: they are made anew, so no test sees another's user, session, settings or database.
 */
public class TestPhoneApplication extends PhoneApplication {

    @Override
    public void onCreate() {
        HttpLink.sHttpLink = null;
        HttpManage.sHttpManage = null;
        DBManager.instence = null;
        BleCTools.intence = null;
        BleProtocolLamp.intance = null;
        UpdateManage.instence = null;
        AmapUtils.intence = null;
        HBSimUtils.intense = null;
        SpHelper.preferences = null;
        super.onCreate();
    }
}
