/*
 * Hosts the app's four main tabs in one container and swaps in one fragment at a time. The radio
 * group's listener and the "index" extra (read on create and on each new intent) both go through
 * onFragmentOnclik. That method keeps mIndex as the tab on show, caches the navigation, track and
 * user fragments, and builds the car fragment anew on every visit. The activity also registers
 * with the BLE tool as its window listener, which opens the car settings page, and it passes
 * activity results on to its fragments.
 */
package com.jaltato.lexingcar.activitys;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.ServiceSettings;
import com.gyf.immersionbar.ImmersionBar;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.databinding.ActivityMainBinding;
import com.jaltato.lexingcar.fragments.CarConditionFragment_new;
import com.jaltato.lexingcar.fragments.GuideBindingFragment;
import com.jaltato.lexingcar.fragments.LocusFragment;
import com.jaltato.lexingcar.fragments.MineFragment;
import com.jaltato.lexingcar.fragments.NavigationFragment;
import com.jaltato.lexingcar.interfaces.IWindowLisnner;

/**
 * Main screen: the tabs of switch_pager show their fragment in content_fragment. Tab 1 is
 * navigation, 2 the car (the car tab when a device is bound, the binding guide when not), 3 the
 * track records and 4 the user page; extra "index" picks the tab.
 */
public class MainActivity extends BaseActivity implements IWindowLisnner {
    public ActivityMainBinding mBinding;
    /**
     * Index of the tab on show, -1 before the first switch; onFragmentOnclik compares against it
     * to skip repeat calls.
     */
    public int mIndex = -1;
    public NavigationFragment mNavigationFragment;
    public LocusFragment mLocusFragment;
    public MineFragment mMineFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user agreed to the privacy terms before logging in: AMap's map, location, navigation
        // and search parts refuse to work until they are told so.
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
        mBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this).init();
        mBinding.switchPager.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.navigation) {
                onFragmentOnclik(1);
            } else if (checkedId == R.id.car_condition) {
                onFragmentOnclik(2);
            } else if (checkedId == R.id.locus) {
                onFragmentOnclik(3);
            } else if (checkedId == R.id.mine) {
                onFragmentOnclik(4);
            }
        });
        // From here on the BLE tool can call starotaWindow on this activity.
        mApplication.getBleCTools().regisIWindowLisnner(this);
        // Without an "index" extra the car tab (2) opens first.
        onFragmentOnclik(getIntent().getIntExtra("index", 2));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.hasExtra("index")) {
            // Resetting forces the switch even when the same tab is asked for, so index 2, for
            // example, rebuilds the car fragment and asks isBinding again.
            mIndex = -1;
            onFragmentOnclik(intent.getIntExtra("index", 2));
        }
    }

    public void onFragmentOnclik(int index) {
        // Ends the loop that check() at the end starts: the radio group's listener calls back here
        // with the same index, which by then equals mIndex.
        if (index == mIndex) {
            return;
        }
        Fragment fragment;
        int tab;
        switch (index) {
            case 1:
                if (mNavigationFragment == null) {
                    mNavigationFragment = new NavigationFragment();
                }
                fragment = mNavigationFragment;
                tab = R.id.navigation;
                break;
            case 3:
                if (mLocusFragment == null) {
                    mLocusFragment = new LocusFragment(0);
                }
                fragment = mLocusFragment;
                tab = R.id.locus;
                break;
            case 4:
                if (mMineFragment == null) {
                    mMineFragment = new MineFragment();
                }
                fragment = mMineFragment;
                tab = R.id.mine;
                break;
            // Covers 2 and any unknown index, which is treated as 2; the car fragment is not
            // cached, so each visit asks isBinding again and picks the car page or the binding
            // guide.
            default:
                index = 2;
                fragment = mApplication.isBinding(mApplication.mUserInfo.loginId)
                        ? new CarConditionFragment_new() : new GuideBindingFragment();
                tab = R.id.car_condition;
                break;
        }
        // Set before check() below, so the listener's re-entrant call returns at once.
        mIndex = index;
        // commitNow applies the replacement synchronously, so the new fragment is in place before
        // the tab is checked.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment, fragment).commitNow();
        mBinding.switchPager.check(tab);
    }

    //扫码结果回到本界面，交给当前页面处理
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment the manager holds receives the result; matching the request code is left
        // to each one.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void starotaWindow() {
        // Runs when the BLE tool calls this listener and opens car settings with "isota" set to
        // true.
        Intent intent = new Intent(this, CarSetActivity.class);
        intent.putExtra("isota", true);
        startActivity(intent);
    }
}
