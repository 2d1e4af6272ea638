package com.jaltato.lexingcar;

import com.amap.api.navi.AMapNavi;
import com.jaltato.lexingcar.ble.BleCTools;
import com.jaltato.lexingcar.ble.BleProtocolLamp;
import com.jaltato.lexingcar.db.DBManager;
import com.jaltato.lexingcar.http.HttpLink;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.update.UpdateManage;
import com.jaltato.lexingcar.utils.AmapUtils;
import com.jaltato.lexingcar.utils.HBSimUtils;
import com.jaltato.lexingcar.utils.SpHelper;
import com.jaltato.unistepnet.main.LinkService;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The application Robolectric makes for each test (robolectric.properties). Every test gets a new
 * application, but the app's singletons live in statics that keep the first one: they are made anew,
 * so no test sees another's user, session, settings or database; after a test its
 * JT808 link is closed.
 */
public class TestPhoneApplication extends PhoneApplication implements TestLifecycleApplication {

    /**
     * Runs on every test's new application, so the statics below may still hold objects built for
     * the previous test's application.
     */
    @Override
    public void onCreate() {
        // no test reaches a host the code names: what a test does not point at its own server goes to a closed loopback port
        for (String host : new String[]{"lexingcar.api", "lexingcar.deepseek"}) {
            // getProperty with a default keeps any value a test or build already set; only unset
            // hosts fall back to loopback port 9. These two take full URLs.
            System.setProperty(host, System.getProperty(host, "http://127.0.0.1:9"));
        }
        for (String host : new String[]{"lexingcar.ftp", "lexingcar.gateway"}) {
            // These two take host:port with no scheme.
            System.setProperty(host, System.getProperty(host, "127.0.0.1:9"));
        }
        // Cleared before super.onCreate(), so everything it fetches is built for this application
        // rather than an earlier one.
        HttpLink.sHttpLink = null;
        HttpManage.sHttpManage = null;
        DBManager.instence = null;
        BleCTools.intence = null;
        // Not a singleton but the last scanned BLE name; BindByQrTest asserts it, so one test's
        // scan must not carry into the next.
        BleCTools.BLE_NAME_Scan = null;
        BleProtocolLamp.intance = null;
        UpdateManage.instence = null;
        AmapUtils.intence = null;
        HBSimUtils.intense = null;
        SpHelper.preferences = null;
        // The navigation object is a static of the map library as well.
        AMapNavi.destroy();
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        // Closes the JT808 link so no socket stays open into the next test.
        LinkService.platformLinkManage.closeSocket(0);
    }
}
