/*
 * Tests the app update check that SettingActivity runs over FTP. The first test publishes a newer
 * version, waits for the UpdateDialog, confirms it and expects the download to finish but the
 * install to be refused with a toast. The second calls UpdateManage.updateCheck directly through
 * check(), which publishes a version and hint and returns the callback's value and version joined
 * by a space.
 */
package com.jaltato.lexingcar.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.jaltato.lexingcar.AppTestSupport;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.activitys.SettingActivity;
import com.jaltato.lexingcar.views.UpdateDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import static com.jaltato.lexingcar.AppTestSupport.app;
import static com.jaltato.lexingcar.AppTestSupport.waitFor;

import stubs.ftp.UpdateFtpServer;

/** The app update that SettingActivity (opened from the mine tab) checks over FTP. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    @Rule
    public final AppTestSupport.Ftp ftp = new AppTestSupport.Ftp();

    @Test
    public void newerVersionIsOfferedDownloadedAndRefusedWhenNotSignedLikeTheApp() throws Exception {
        ftp.server.publishApp("2.1.4", 1);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.online_update).performClick();
        // The dialog is added asynchronously once the FTP check returns, so the test polls until
        // it is attached.
        waitFor(() -> setting.mDialog.isAdded());
        UpdateDialog dialog = setting.mDialog;
        assertEquals("版本号：2.1.4", ((TextView) dialog.rootView.findViewById(R.id.dialog_content)).getText().toString());

        dialog.mConfirmBtn.performClick();
        waitFor(() -> "更新失败".equals(ShadowToast.getTextOfLatestToast()));
        File apk = new File(setting.mUpdateManage.updateDir, UpdateFtpServer.APK);
        // The full 4096-byte APK is on disk, so the failure toast comes after the download.
        assertEquals(4096, apk.length());
    }

    @Test
    public void equalOrOlderVersionSaysThereIsNoneAndHintZeroIsReportedApart() throws Exception {
        // 2.1.3 and 2.1.2 both give value 0 and a null version, so no update is offered.
        assertEquals("0 null", check("2.1.3", 1));
        assertEquals("0 null", check("2.1.2", 1));
        assertEquals("1 2.1.4", check("2.1.4", 1));
        // The same 2.1.4 with hint 0 gives value 6 instead of 1, so the hint changes the reported
        // value.
        assertEquals("6 2.1.4", check("2.1.4", 0));
    }

    private String check(String serverVersion, int hint) throws Exception {
        ftp.server.publishApp(serverVersion, hint);
        // Capacity 1 holds the single answer the callback delivers.
        BlockingQueue<String> result = new ArrayBlockingQueue<>(1);
        UpdateManage.getInstence(app()).updateCheck((value, version) -> result.add(value + " " + version), 0);
        // poll waits up to 10 s and returns null on timeout, which the next line turns into a "no
        // answer" failure.
        String answer = result.poll(10, TimeUnit.SECONDS);
        assertTrue("no answer", answer != null);
        return answer;
    }
}
