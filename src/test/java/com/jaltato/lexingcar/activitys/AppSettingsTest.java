/*
 * Opens SettingActivity as a logged-in user by starting MainActivity on tab 4 and tapping the
 * settings icon in its MineFragment, then checks what the screen's rows do. One test seeds the
 * navigation history through DBManager and checks that the clear-cache row empties it. The other
 * test taps each entry, reads the intent it started, and then taps the log switch. The After step
 * resets the LogUtils static flags, because statics stay set after a test ends.
 */
package com.jaltato.lexingcar.activitys;

import static com.jaltato.lexingcar.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.jaltato.lexingcar.AppTestSupport;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.db.DBManager;
import com.jaltato.lexingcar.log.LogUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** App settings: SettingActivity, opened from the user tab (MainActivity tab 4, MineFragment). */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {
    @Rule
    public final AppTestSupport.Fleet fleet = new AppTestSupport.Fleet();
    private SettingActivity settings;

    @Before
    public void start() throws Exception {
        AppTestSupport.login();
        // requireView needs the tab 4 fragment attached with its view made, which setup() does by
        // running the activity up to resumed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 4)).setup().get();
        main.mMineFragment.requireView().findViewById(R.id.ic_setting_icon).performClick();
        settings = AppTestSupport.next(main);
    }

    @After
    public void stop() {
        LogUtils.isSaveFile = false;
        LogUtils.isSaveFile_old = false;
        LogUtils.DebugLog = false;
    }

    @Test
    public void clearCacheEmptiesTheNavigationHistory() {
        Tip tip = new Tip();
        tip.setName("天安门");
        tip.setAddress("东长安街");
        tip.setPostion(new LatLonPoint(39.9087, 116.3975));
        DBManager.getIntence(app()).addNaviMsg(tip); // as the navigation tab keeps a searched place
        // This checks that the seed took, so the later 0 shows the clear worked and not that the
        // history started empty.
        assertEquals(1, DBManager.getIntence(app()).queryAllMsgNavi(null, false).size());

        settings.mClearCache.performClick();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, DBManager.getIntence(app()).queryAllMsgNavi(null, false).size());
    }

    @Test
    public void entriesOpenTheirScreensAndElevenQuickTapsTurnOnTheLogFile() {
        // Each call to next(int) taps one entry and takes the intent it started, so every
        // assertion reads the intent of its own tap.
        assertEquals("http://portal.example:8099/userfile.html", next(R.id.app_pro_yinsi).getStringExtra("web_url"));
        assertEquals(PermissActivity.class.getName(), next(R.id.lin_permiss_set).getComponent().getClassName());
        assertEquals(OTAToolsActivity.class.getName(), next(R.id.lin_ota_update).getComponent().getClassName());
        assertEquals(LampActivity.class.getName(), next(R.id.lin_color).getComponent().getClassName());

        // Ten taps leave the flag off and the eleventh turns it on; no clock time passes between
        // the taps, so they all count as quick ones.
        for (int i = 0; i < 10; i++) {
            settings.mLogSwitch.performClick();
        }
        assertFalse(LogUtils.isSaveFile);
        settings.mLogSwitch.performClick();
        assertTrue(LogUtils.isSaveFile);
        assertEquals(View.VISIBLE, settings.mLogTip.getVisibility());
    }

    private Intent next(int entry) {
        settings.findViewById(entry).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }
}
