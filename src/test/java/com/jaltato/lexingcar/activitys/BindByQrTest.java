/*
 * Runs the QR binding path under Robolectric. A tap starts the scanner; scan() opens
 * QRcodeSanActivity, hands the code to the zxing callback inside its CaptureManager, and passes
 * the scanner's result back to MainActivity by hand. MainActivity then checks the code's length.
 * It either starts BindingDeviceActivity with a bindMode, or shows the format toast and starts
 * nothing. The first test binds through the fleet server and reads back the owner and the popup's
 * rows. The second test walks the length limits and the name written to BleCTools.BLE_NAME_Scan.
 */
package com.jaltato.lexingcar.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.location.LocationManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.jaltato.lexingcar.AppTestSupport;
import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.ble.BleCTools;
import com.jaltato.lexingcar.fragments.CarConditionFragment_new;
import com.jaltato.lexingcar.views.CarInfoWindow;
import com.jaltato.lexingcar.views.CustomDialog;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The camera is a device: the scanner screen opens, and the code it decodes comes back to the screen that started the scan. */
@RunWith(RobolectricTestRunner.class)
public class BindByQrTest {
    @Rule
    public final AppTestSupport.Fleet fleet = new AppTestSupport.Fleet();

    @Test
    public void bindsTheScannedCodeThroughTheApi() throws Exception {
        PhoneApplication app = AppTestSupport.app();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AppTestSupport.login();
        AppTestSupport.bindDevice("FCE4DEMO0001");

        CarConditionFragment_new car = AppTestSupport.carTab();
        MainActivity main = (MainActivity) car.requireActivity();
        car.car_name.performClick();
        CarInfoWindow popup = car.mCarInfoWindow;
        // The popup's last row is tapped as the add entry, and its index also serves as the id
        // passed to performItemClick.
        int add = popup.mListCarInfoDate.size() - 1;
        popup.listView_devices.performItemClick(null, add, add);
        ((CustomDialog) ShadowDialog.getLatestDialog()).mCancelBtn.performClick();
        scan(main, "DEMOBLE0001");
        Intent next = shadowOf(main).getNextStartedActivity();
        // Scanning from the device popup gives bindMode 1, while the bind tab's scan button in the
        // next test gives 2.
        assertEquals(1, next.getIntExtra("bindMode", 0));
        BindingDeviceActivity bind = Robolectric.buildActivity(BindingDeviceActivity.class, next).setup().get();
        // The binding screen finishes after the server answers, and the wait keeps time running
        // until it does.
        AppTestSupport.waitWhileTimeRuns(bind::isFinishing);

        assertEquals(AppTestSupport.PHONE, fleet.server.terminalState("DEMOBLE0001").get("Owner"));
        assertEquals(2, shadowOf(bind).getNextStartedActivity().getIntExtra("index", 0));
        car.car_name.performClick();
        // Reopening the popup gives three rows: the device bound earlier, the scanned one, and the
        // add row at the end.
        assertEquals(3, popup.mListCarInfoDate.size());
    }

    @Test
    public void takesCodesOfFiveToThirteenCharacters() throws Exception {
        PhoneApplication app = AppTestSupport.app();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // This test does not log in; location permission and the GPS provider are set before
        // MainActivity starts on tab 2, whose scan button is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 2)).setup().get();

        // Four characters and fourteen characters both fall outside 5 to 13, so each gives the
        // format toast and starts no activity.
        for (String code : new String[]{"1234", "ABCDEFGH000001"}) {
            main.findViewById(R.id.bind_btn_scan).performClick();
            scan(main, code);
            assertEquals("设备号格式不对", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        main.findViewById(R.id.bind_btn_scan).performClick();
        // Thirteen characters, the upper bound, is accepted, and BLE_NAME_Scan becomes
        // "00001-ble", the code's last five characters plus the suffix.
        scan(main, "ABCDEFGH00001");
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("bindMode", 0));
        assertEquals("00001-ble", BleCTools.BLE_NAME_Scan);
        main.findViewById(R.id.bind_btn_scan).performClick();
        // Five characters, the lower bound, is accepted too, but the name written is the suffix
        // alone.
        scan(main, "12345");
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("bindMode", 0));
        assertEquals("-ble", BleCTools.BLE_NAME_Scan);
    }

    /** The scanner screen opens with the camera, which decodes the code: zxing hands it to the scanner's own callback. */
    static void scan(MainActivity main, String code) throws Exception {
        // Camera permission is granted before the scanner starts, and the media info provider lets
        // ShadowMediaPlayer load the decode beep without a real file.
        shadowOf(main).grantPermissions(Manifest.permission.CAMERA);
        ShadowMediaPlayer.setMediaInfoProvider(beep -> new ShadowMediaPlayer.MediaInfo());
        Intent scanner = shadowOf(main).getNextStartedActivity();
        QRcodeSanActivity qr = AppTestSupport.open(scanner);
        // The callback is a private field of CaptureManager, reached by reflection because no
        // camera frame is ever decoded here.
        Field callback = CaptureManager.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(qr.mCaptureManager)).barcodeResult(
                new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null));
        // Running the main looper lets the scanner set its result and finish before isFinishing is
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue(qr.isFinishing());
        // Activities built separately do not pass results to each other, so the scanner's result
        // code and intent are delivered to MainActivity here.
        shadowOf(main).receiveResult(scanner, shadowOf(qr).getResultCode(), shadowOf(qr).getResultIntent());
    }
}
