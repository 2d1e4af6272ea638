/*
 * Tests the dealer row of CarSetActivity with a bound serial and a connected controller, whose
 * config report decides whether the row shows. enterPassword taps the row, waits for the prompt
 * that follows the fleet API's answer, and submits the text. A match starts
 * JinXiaoShangSetActivity, and a miss shows a toast and starts nothing. The default password is
 * the serial's last six characters, and a password set on the dealer screen replaces it. takeSent
 * drains what the controller received, so each check sees only the frames from its own step.
 */
package com.jaltato.lexingcar.activitys;

import static com.jaltato.lexingcar.AppTestSupport.next;
import static com.jaltato.lexingcar.AppTestSupport.open;
import static com.jaltato.lexingcar.AppTestSupport.tapCarTab;
import static com.jaltato.lexingcar.AppTestSupport.waitFor;
import static com.jaltato.lexingcar.ble.ConnectedController.hex;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.jaltato.lexingcar.AppTestSupport;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.ble.ConnectedController;
import com.jaltato.lexingcar.views.CustomDialog;
import com.jaltato.lexingcar.views.DialogView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Dealer mode: the vehicle settings' "jxs" row, behind its password, opens JinXiaoShangSetActivity. */
@RunWith(RobolectricTestRunner.class)
public class DealerModeTest {
    private static final String CAR = "DEMOBLE0001";
    @Rule
    public final AppTestSupport.Fleet fleet = new AppTestSupport.Fleet();
    private ConnectedController car;

    @Before
    public void start() throws Exception {
        AppTestSupport.login();
        AppTestSupport.bindDevice(CAR);
        car = ConnectedController.connect("AA:BB:CC:00:00:02", CAR);
    }

    @Test
    public void dealerScreenOpensWithTheRightPasswordOnly() throws Exception {
        CarSetActivity settings = openSettings(true);
        // A six-digit guess that is not the serial's tail is refused.
        enterPassword(settings, "123456");
        assertEquals("密码不对", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(settings).getNextStartedActivity());

        enterPassword(settings, "le0001"); // the serial's last six, in any case
        car.takeSent();
        JinXiaoShangSetActivity dealer = next(settings);
        // Opening the dealer screen sends exactly one frame to the controller.
        assertEquals(Collections.singletonList(hex(0xaa, 0x7d, 0x1c, 0x06, 0x01, 0, 0, 0, 0, 0, 0)), car.takeSent());
        assertEquals(true, dealer.mDialogCustomHini.isShowing()); // ACC is off: the settings will not take
    }

    @Test
    public void rowShowsOnlyForDealerDevicesAndAChangedPasswordReplacesTheDefault() throws Exception {
        // With byte 13 clear the row is hidden; each openSettings reports the config first, so the
        // new screen sees it.
        assertEquals(View.GONE, openSettings(false).getBinding().jxsMode.getVisibility());

        CarSetActivity settings = openSettings(true);
        enterPassword(settings, "LE0001");
        JinXiaoShangSetActivity dealer = next(settings);
        dealer.findViewById(R.id.jxs_mode_setpassword).performClick();
        CustomDialog change = dealer.mDialogCustom_password;
        // After "abc" is confirmed, the default "LE0001" is refused and "abc" is accepted.
        change.edi_dialog_msg.setText("abc");
        change.mConfirmBtn.performClick();

        enterPassword(settings, "LE0001");
        assertEquals("密码不对", ShadowToast.getTextOfLatestToast());
        enterPassword(settings, "abc");
        assertEquals(JinXiaoShangSetActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCurrentLimitThatIsNotANumberIsRefusedAndNothingIsSent() throws Exception {
        // The dealer types letters as the current limit and confirms: a failure toast, no frame to the controller.
        CarSetActivity settings = openSettings(true);
        enterPassword(settings, "LE0001");
        JinXiaoShangSetActivity dealer = next(settings);
        // The hint dialog shown on opening is confirmed away before the limit row is tapped.
        dealer.mDialogCustomHini.mConfirmBtn.performClick();
        dealer.set_ecu_dianliu.performClick();
        CustomDialog limit = dealer.set_ecu_dianliu.getMDialogCustom();
        limit.edi_dialog_msg.setText("12a");
        // Drained here, so the empty list afterwards shows that the refused input sent nothing.
        car.takeSent();
        limit.mConfirmBtn.performClick();
        assertEquals("设置失败", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), car.takeSent());
    }

    private CarSetActivity openSettings(boolean dealerDevice) throws Exception {
        // Every config byte other than byte 13 stays zero.
        byte[] config = new byte[15];
        config[13] = (byte) (dealerDevice ? 0x10 : 0); // byte 13 bit 4: dealer settings
        car.reportConfig(config);
        return open(tapCarTab(AppTestSupport.carTab(), 1));
    }

    /** Taps the dealer row, waits for the fleet API's answer and the password prompt, enters the text. */
    private void enterPassword(CarSetActivity settings, String password) {
        // Resetting means getLatestDialog can only return a dialog raised by this tap, not the
        // prompt from an earlier call.
        ShadowDialog.reset();
        settings.getBinding().jxsMode.performClick();
        // The prompt comes after the fleet API answers off the main thread, so the wait is for a
        // DialogView that is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogView && ShadowDialog.getLatestDialog().isShowing());
        DialogView prompt = (DialogView) ShadowDialog.getLatestDialog();
        prompt.mEdiText.setText(password);
        prompt.dialog_btnok.performClick();
    }
}
