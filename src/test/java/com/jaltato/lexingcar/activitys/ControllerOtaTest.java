/*
 * Checks CarSetActivity's controller firmware row against the FTP server from the Ftp rule, with a
 * controller connected over Bluetooth and its version stored under sp_t_version. publishFirmware
 * sets what the server offers. The screen then either offers the update in a ProgressDialogView or
 * shows a toast that no update is needed. A second entry point, the isota extra, starts an update
 * from mUserInfo.auto_ota_path, which the second test points at a file that does not exist.
 */
package com.jaltato.lexingcar.activitys;

import static com.jaltato.lexingcar.AppTestSupport.app;
import static com.jaltato.lexingcar.AppTestSupport.connectController;
import static com.jaltato.lexingcar.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.jaltato.lexingcar.AppTestSupport;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.update.UpdateManage;
import com.jaltato.lexingcar.views.ProgressDialogView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The controller's firmware update from the vehicle settings, over FTP and the JieLi OTA stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ControllerOtaTest {
    static final String VERSION = "HB-528Y010105";
    /**
     * NEWER differs from VERSION only in the last digit.
     */
    static final String NEWER = "HB-528Y010106";
    @Rule
    public final AppTestSupport.Ftp ftp = new AppTestSupport.Ftp();

    @Before
    public void boundController() throws Exception {
        // isBind is set straight on the user info, since this class uses the Ftp rule and has no
        // fleet server to bind through.
        app().mUserInfo.isBind = true;
        connectController("00:11:22:33:AA:BB");
        app().getSpHelper().setParameter("sp_t_version", VERSION);
    }

    @Test
    public void newerFirmwareIsDownloadedAndAChunkTheControllerDidNotTakeStopsTheUpdate() throws Exception {
        ftp.server.publishFirmware(VERSION, NEWER, NEWER);
        CarSetActivity carSet = Robolectric.buildActivity(CarSetActivity.class).setup().get();
        carSet.findViewById(R.id.lin_btota).performClick();
        // The check runs off the main thread, so the dialog title is polled; title() gives null
        // until the dialog exists.
        waitFor(() -> "检测到新版本，确认升级".equals(title(carSet.getMProgressDialogView())));
        // The same button changes its label as the update moves on, so each step waits for the
        // expected text before the next press.
        carSet.getMProgressDialogView().findViewById(R.id.dialog_cancel_btn).performClick();
        TextView button = carSet.getMProgressDialogView().findViewById(R.id.dialog_cancel_btn);
        waitFor(() -> "升级".equals(button.getText().toString()));
        button.performClick();

        // BleCTools' OTA characteristic is a hidden value, so no chunk reaches the controller: the update
        // stops with the error and keeps the file for another try.
        waitFor(() -> "重新升级".equals(button.getText().toString()));
        // The file is named after the new version with a .ufw extension, kept in UpdateManage's
        // update directory, and its path is saved for a later try.
        File firmware = new File(UpdateManage.getInstence(app()).updateDir, NEWER + ".ufw");
        assertTrue(firmware.exists());
        assertEquals(firmware.getPath(), app().getSpHelper().getStringParameter("sp_location_ota_path", ""));
    }

    @Test
    public void sameFirmwareNeedsNoUpdateAndAMissingFileIsReported() throws Exception {
        ftp.server.publishFirmware(VERSION, VERSION, VERSION);
        CarSetActivity carSet = Robolectric.buildActivity(CarSetActivity.class).setup().get();
        carSet.findViewById(R.id.lin_btota).performClick();
        waitFor(() -> "无需更新".equals(ShadowToast.getTextOfLatestToast()));

        app().mUserInfo.auto_ota_path = new File(ftp.getRoot(), "gone.ufw").getPath();
        // With isota set, the screen tries the update as soon as it is created, with no tap; the
        // file is missing, so the toast shows and the saved path is set to "0".
        Robolectric.buildActivity(CarSetActivity.class, new Intent(app(), CarSetActivity.class).putExtra("isota", true)).setup();
        assertEquals("固件已删除,无法更新", ShadowToast.getTextOfLatestToast());
        assertEquals("0", app().getSpHelper().getStringParameter("sp_location_ota_path", ""));
    }

    /**
     * Null until the check has answered and built the dialog.
     */
    static String title(ProgressDialogView dialog) {
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString();
    }
}
