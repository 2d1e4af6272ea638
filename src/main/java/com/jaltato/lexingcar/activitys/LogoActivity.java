package com.jaltato.lexingcar.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jaltato.lexingcar.databinding.ActivityLogoBinding;
import com.jaltato.lexingcar.ftp.FTPContants;
import com.jaltato.lexingcar.utils.FileUtils;

/**
 * Launcher: shows the welcome logo (the image at extra "path" when UpdateService has downloaded
 * one, else the one it stored in the logo folder), restores the stored session and opens
 * MainActivity, or GuideLoginActivity for a new user.
 */
public class LogoActivity extends BaseActivity {
    /**
     * Time the logo stays on screen before openNext runs, in milliseconds (1.5 s).
     */
    public static final long LOGO_TIME = 1500;
    public ActivityLogoBinding mBinding;
    public final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityLogoBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        String path = getIntent().getStringExtra("path");
        if (TextUtils.isEmpty(path)) {
            // With no downloaded image passed in, the stored logo is read from the logo folder
            // beside the external cache directory.
            path = getExternalCacheDir().getParent() + "/" + FTPContants.Logo_dir + "/" + FileUtils.welcome_bg_name;
        }
        mApplication.setLogo(path, mBinding.imageBg, this);
        mHandler.postDelayed(this::openNext, LOGO_TIME);
    }

    /**
     * Opens the next screen and closes this one, so Back from it leaves the app instead of
     * returning to the logo.
     */
    public void openNext() {
        Intent intent;
        if (mApplication.userIsLogin()) {
            mApplication.isBinding(mApplication.mUserInfo.loginId);
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, GuideLoginActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        // Drops the pending openNext, so leaving during the delay does not start another screen
        // afterwards.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
