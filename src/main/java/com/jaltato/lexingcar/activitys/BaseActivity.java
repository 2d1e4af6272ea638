package com.jaltato.lexingcar.activitys;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltato.lexingcar.PhoneApplication;

/**
 * Base of the app's screens: holds the application for its subclasses.
 */
public class BaseActivity extends AppCompatActivity {
    public PhoneApplication mApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so it is ready for anything super.onCreate triggers, such as
        // restored fragments.
        mApplication = (PhoneApplication) getApplication();
        super.onCreate(savedInstanceState);
    }
}
