/*
 * Drives UpdateService against a stub FTP server that publishes a firmware folder. The stored
 * version is set to match what is published, the service is started once, and the test waits for
 * it to launch LogoActivity and store the new logo state. The first test also checks the JSON
 * feature flags kept in preferences, the four downloaded images and that LogoActivity shows a
 * bitmap both with and without a "path" extra. The second removes the welcome image and expects
 * the stored logo value to stay at its default.
 */
package com.jaltato.lexingcar.service;

import static com.jaltato.lexingcar.AppTestSupport.app;
import static com.jaltato.lexingcar.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import com.jaltato.lexingcar.AppTestSupport;
import com.jaltato.lexingcar.activitys.LogoActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/** After a bind UpdateService fetches the firmware's json over FTP, keeps its feature flags and shows the new logo. */
@RunWith(RobolectricTestRunner.class)
public class LogoUpdateTest {
    @Rule
    public final AppTestSupport.Ftp ftp = new AppTestSupport.Ftp();

    @Test
    public void logosAreDownloadedFlagsKeptAndTheWelcomeLogoShown() throws Exception {
        ftp.server.publishFirmware("HB-528Y010105", "HB-528Y010105", "HB-528Y010105");
        // The service compares against this stored version, so it is set to the published one
        // before the start.
        app().getSpHelper().setParameter("sp_t_version", "HB-528Y010105");

        // startCommand(0, 1) delivers a single start with flags 0 and start id 1; the download
        // then runs in the background.
        Robolectric.buildService(UpdateService.class).create().startCommand(0, 1);
        AtomicReference<Intent> started = new AtomicReference<>();
        waitFor(() -> {
            if (started.get() == null) {
                // getNextStartedActivity consumes the intent, so the first non-null result is kept
                // in the AtomicReference instead of being fetched again.
                started.set(shadowOf(app()).getNextStartedActivity());
            }
            return started.get() != null;
        });
        assertEquals(LogoActivity.class.getName(), started.get().getComponent().getClassName());
        // The stored value turns to "1" once the logo download is recorded, which can come after
        // the activity start.
        waitFor(() -> "1".equals(app().getSpHelper().getStringParameter("sp_update_app_logo", "")));

        JSONObject flags = new JSONObject(app().getSpHelper().getStringParameter("sp_json_type", ""));
        assertEquals(1, flags.getInt("card_carFindType"));
        // The "path" extra points at one of the logo files; its parent folder holds all four
        // images.
        File logos = new File(started.get().getStringExtra("path")).getParentFile();
        for (String logo : new String[]{"welcome_bg.png", "bind_bg.png", "ic_logo.png", "ic_car.png"}) {
            // The file name is the assertion message, so a failure names the missing image.
            assertTrue(logo, new File(logos, logo).length() > 0);
        }
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class, started.get()).setup().get();
        assertTrue(logo.mBinding.imageBg.getDrawable() instanceof BitmapDrawable);
        // A later start from the launcher, which passes no "path", shows it too.
        logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        assertTrue(logo.mBinding.imageBg.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aNewLogoVersionWhoseWelcomeImageIsMissingIsNotStored() throws Exception {
        // A new logo version is published without its welcome image: the old version stays stored, so it is fetched again later.
        File dir = ftp.server.publishFirmware("HB-528Y010105", "HB-528Y010105", "HB-528Y010105");
        // delete() must succeed, or the test would not be exercising a missing welcome image.
        assertTrue(new File(dir, "welcome_bg.png").delete());
        app().getSpHelper().setParameter("sp_t_version", "HB-528Y010105");

        UpdateService service = Robolectric.buildService(UpdateService.class).create().startCommand(0, 1).get();
        // isRunning goes false when the service's work ends, so the checks below see its final
        // result.
        waitFor(() -> !service.isRunning);
        // Other images are still downloaded; only the stored logo value is held back.
        assertTrue(new File(service.logo_dir, "ic_car.png").length() > 0);
        // The "default" fallback is returned only when nothing was stored under this key.
        assertEquals("default", app().getSpHelper().getStringParameter("sp_update_app_logo", "default"));
    }
}
