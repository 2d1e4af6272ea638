/*
 * Checks that the boot broadcast starts BleService only while a user is logged in. boot() sends
 * BOOT_COMPLETED, idles the main looper so the receiver runs, and returns the next started service
 * intent, or null when none was started; the test tries it before login, after login and after
 * logging out from the mine tab.
 */
package com.jaltato.lexingcar.receiver;

import static com.jaltato.lexingcar.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jaltato.lexingcar.AppTestSupport;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.activitys.MainActivity;
import com.jaltato.lexingcar.service.BleService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BootStartTest {
    @Rule
    public final AppTestSupport.Fleet fleet = new AppTestSupport.Fleet();

    static Intent boot() {
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        // Each call takes the intent off the shadow's queue, so a later boot() only sees services
        // started by that broadcast.
        return shadowOf(app()).getNextStartedService();
    }

    @Test
    public void bootStartsBleServiceOnlyWhileAUserIsLoggedIn() {
        assertNull(boot());
        MainActivity main = AppTestSupport.startLoggedIn();
        assertEquals(BleService.class.getName(), boot().getComponent().getClassName());

        main.findViewById(R.id.mine).performClick();
        // Logging out via the mine tab must make the next boot start nothing.
        main.findViewById(R.id.un_login).performClick();
        assertNull(boot());
    }
}
