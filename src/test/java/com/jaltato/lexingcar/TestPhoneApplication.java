package com.jaltato.lexingcar;

import com.jaltato.lexingcar.ble.BleCTools;
import com.jaltato.lexingcar.db.DBManager;
import com.jaltato.lexingcar.http.HttpLink;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.update.UpdateManage;
import com.jaltato.lexingcar.utils.AmapUtils;
import com.jaltato.unistepnet.main.LinkService;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The app under Robolectric (robolectric.properties): PhoneApplication, whose singletons outlive a
 * test in the shared sandbox; they are dropped after each test so the next test's application
 * makes its own.
 */
public class TestPhoneApplication extends PhoneApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        getBleCTools().unInit();
        BleCTools.BLE_NAME_Scan = null;
        HttpManage.sHttpManage = null;
        HttpLink.sHttpLink = null;
        DBManager.instence = null;
        UpdateManage.instence = null;
        AmapUtils.intence = null;
        LinkService.platformLinkManage.closeSocket(0);
    }
}
