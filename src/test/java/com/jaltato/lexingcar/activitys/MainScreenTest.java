/*
 * Checks which fragment MainActivity shows in content_fragment. A stored session with a bound
 * device starts, through LogoActivity, on the car tab with CarConditionFragment_new. Without a
 * bound device, each tab shows its own fragment and the car tab shows GuideBindingFragment. An
 * "index" extra, given at creation or through a new intent, selects the tab.
 */
package com.jaltato.lexingcar.activitys;

import static com.jaltato.lexingcar.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.jaltato.lexingcar.AppTestSupport;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.common.UserInfo;
import com.jaltato.lexingcar.fragments.CarConditionFragment_new;
import com.jaltato.lexingcar.fragments.GuideBindingFragment;
import com.jaltato.lexingcar.fragments.LocusFragment;
import com.jaltato.lexingcar.fragments.MineFragment;
import com.jaltato.lexingcar.fragments.NavigationFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public final AppTestSupport.Fleet fleet = new AppTestSupport.Fleet();

    /**
     * Every test starts logged in; only the first one also binds a device.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.login();
    }

    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
    }

    @Test
    public void storedSessionWithBoundDeviceStartsOnTheCarTab() {
        AppTestSupport.bindDevice("DEMOBLE0001");
        app().mUserInfo = new UserInfo(); // a new start: only what the database keeps
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // Runs the delayed work LogoActivity schedules for LOGO_TIME, after which it has started
        // the next screen.
        ShadowLooper.idleMainLooper(LogoActivity.LOGO_TIME, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(logo).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Started with the intent LogoActivity produced, so any extras it added apply.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(shown(main) instanceof CarConditionFragment_new);
        assertEquals(R.id.car_condition, main.mBinding.switchPager.getCheckedRadioButtonId());
    }

    @Test
    public void eachTabShowsItsFragmentAndIndexTwoOpensTheDeviceTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app(), MainActivity.class).putExtra("index", 4)).setup();
        MainActivity main = controller.get();
        assertTrue(shown(main) instanceof MineFragment);
        main.mBinding.navigation.performClick();
        assertTrue(shown(main) instanceof NavigationFragment);
        main.mBinding.locus.performClick();
        assertTrue(shown(main) instanceof LocusFragment);
        main.mBinding.carCondition.performClick();
        // No device is bound in this test, so the car tab shows the binding guide instead of the
        // car state.
        assertTrue(shown(main) instanceof GuideBindingFragment);

        main.mBinding.mine.performClick();
        // A new intent to the running activity with index 2 switches back to the car tab and
        // checks its radio button, without recreating the activity.
        controller.newIntent(new Intent(app(), MainActivity.class).putExtra("index", 2));
        assertTrue(shown(main) instanceof GuideBindingFragment);
        assertEquals(R.id.car_condition, main.mBinding.switchPager.getCheckedRadioButtonId());
    }
}
