/*
 * Runs a barcode scan inside a custom layout. onCreate wires the torch button and hands the view
 * and the intent to CaptureManager, which starts decoding. Each lifecycle, state and permission
 * callback below is then passed on to CaptureManager. The torch state lives in isTorchOn and in
 * the button's selected look, and only the view's torch callbacks set them.
 */
package com.jaltato.lexingcar.activitys;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.jaltato.lexingcar.databinding.ActivityQrcodeSanBinding;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * The scanner screen that IntentIntegrator opens (setCaptureActivity): CaptureManager runs the
 * scan and hands the code back as the activity result; btn_switch turns the torch on and off.
 */
public class QRcodeSanActivity extends BaseActivity implements DecoratedBarcodeView.TorchListener {
    public ActivityQrcodeSanBinding mBinding;
    public CaptureManager mCaptureManager;
    /**
     * Follows the torch as onTorchOn and onTorchOff report it; the button reads it to decide which
     * way to toggle.
     */
    public boolean isTorchOn = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityQrcodeSanBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.dbvCustom.setTorchListener(this);
        mBinding.btnSwitch.setOnClickListener(v -> {
            // The click only asks the view; isTorchOn changes only when the torch callback
            // arrives, whether the change came from this button or from the view itself.
            if (isTorchOn) {
                mBinding.dbvCustom.setTorchOff();
            } else {
                mBinding.dbvCustom.setTorchOn();
            }
        });
        mCaptureManager = new CaptureManager(this, mBinding.dbvCustom);
        // Reads the scan options from the intent that opened this screen and restores saved state
        // after a recreation.
        mCaptureManager.initializeFromIntent(getIntent(), savedInstanceState);
        // Starts decoding; the scanned code goes back to the caller as this activity's result.
        mCaptureManager.decode();
    }

    @Override
    public void onTorchOn() {
        isTorchOn = true;
        mBinding.btnSwitch.setSelected(true);
    }

    @Override
    public void onTorchOff() {
        isTorchOn = false;
        mBinding.btnSwitch.setSelected(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        mCaptureManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mCaptureManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCaptureManager.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mCaptureManager.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mCaptureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys the barcode view consumes stop here; the rest fall through to the normal handling.
        return mBinding.dbvCustom.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
