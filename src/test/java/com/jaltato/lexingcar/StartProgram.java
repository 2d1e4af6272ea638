/*
 * Runs the app end to end to look at its screens. It starts the fleet API server and an FTP server
 * that publishes an app build and firmware files, and with -Dlogin it also logs in and binds a
 * terminal. It then starts LogoActivity and follows at most five started screens, idling the main
 * looper for LOGO_TIME on each hop. The last screen's visible view tree, and any dialog showing
 * over it, are printed as text by dump and drawn to PNG files by save. Both servers are stopped in
 * finally, even when a step fails.
 */
package com.jaltato.lexingcar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltato.lexingcar.activitys.LogoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.fleet.FleetServer;
import stubs.ftp.UpdateFtpServer;

/**
 * The README's start command, not a test: starts the fleet API and update FTP stand-ins, then the app in
 * Robolectric from its launcher, follows the screens it opens, prints what the last one shows
 * (view tree with texts, and a dialog on top of it) and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi") // a phone's screen, for which the app's pixel sizes are made
public class StartProgram {

    @Test
    public void start() throws Exception {
        FleetServer server = AppTestSupport.startFleet();
        UpdateFtpServer ftp = new UpdateFtpServer(new File("target/ftp"));
        ftp.publishApp("2.1.3", 1);
        ftp.publishFirmware("HB-528Y010105", "HB-528Y010106", "HB-528Y010106");
        // The FTP address goes into a system property before any screen is built, just as
        // startFleet does for the fleet API.
        System.setProperty("lexingcar.ftp", ftp.start(0));
        try {
            if (System.getProperty("login") != null) {
                // -Dlogin: the seeded user has logged in and bound FCE4DEMO0001 before this start
                AppTestSupport.login();
                AppTestSupport.bindDevice("FCE4DEMO0001");
            }
            Activity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();
            // Each hop idles LOGO_TIME so that timed starts come due, then opens whatever the
            // current screen started. The loop ends early at a screen that starts nothing, and the
            // limit of five stops a chain of screens that keep forwarding.
            for (int hop = 0; hop < 5; hop++) {
                ShadowLooper.idleMainLooper(LogoActivity.LOGO_TIME, java.util.concurrent.TimeUnit.MILLISECONDS);
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    break;
                }
                activity = AppTestSupport.open(next);
            }
            // One more second lets delayed posts on the main looper run before the screen is read.
            ShadowLooper.idleMainLooper(Duration.ofSeconds(1).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
            StringBuilder out = new StringBuilder("Screen: " + activity.getClass().getName() + "\n");
            View root = activity.getWindow().getDecorView();
            dump(root, 1, out);
            // Only the latest dialog is looked at, and only if it is still showing; otherwise the
            // activity window alone is reported.
            Dialog dialog = ShadowDialog.getLatestDialog();
            View shown = root;
            if (dialog != null && dialog.isShowing()) {
                out.append("Dialog on top: ").append(dialog.getClass().getName()).append('\n');
                shown = dialog.getWindow().getDecorView();
                dump(shown, 1, out);
            }
            System.out.println(out);
            // The activity window is always saved, and a showing dialog is saved to its own file
            // as well.
            save(root, new File("target/screen.png"));
            if (shown != root) {
                save(shown, new File("target/dialog.png"));
            }
        } finally {
            ftp.stop();
            server.stop();
        }
    }

    /**
     * Writes one line per visible view, indented two spaces per level, with its class, resource
     * entry name and any non-empty text. An invisible or gone view is skipped together with its
     * whole subtree. For example, a TextView with id ok and text "OK" at depth 2 gives four
     * spaces, then: TextView #ok "OK".
     */
    static void dump(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made at run time has no name
            }
        }
        // Buttons extend TextView, so their labels are printed too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    static void save(View view, File file) throws Exception {
        // A view that has not been laid out reports 0, and createBitmap rejects sizes of 0, so
        // 1080 by 1920 is used instead.
        int width = view.getWidth() > 0 ? view.getWidth() : 1080;
        int height = view.getHeight() > 0 ? view.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }
}
