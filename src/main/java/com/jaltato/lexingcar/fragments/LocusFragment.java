/*
 * Hosts one or two child pages in a pager with swiping turned off, chosen by fragment_view_id: 0
 * shows LocusReportFragment only, 1 shows CarMsgFragment only and 2 shows both. The id travels in
 * the fragment arguments and is read back in onAttach, so it is still there when the framework
 * rebuilds the fragment with the no-argument constructor. A hidden RadioGroup and the pager keep
 * each other in step. Checking a button moves the pager and the underline drawable, and selecting
 * a page checks the button at the same index.
 */
package com.jaltato.lexingcar.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.adapter.PagerContainerAdapter;
import com.jaltato.lexingcar.views.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class LocusFragment extends Fragment {
    public static final String TAG = "LocusFragment";
    public Context mContext;
    public View mRootView = null;
    public List<Fragment> mData;
    public RadioButton mLocusBtn;
    public RadioButton mCarMsgBtn;
    /**
     * Set to the checked id on each change and checked again at the end of initView, so a rebuilt
     * view returns to the last selected tab while this instance lives.
     */
    public int mCurrenID = R.id.locus_btn;
    public Drawable mDrawable;
    public PhoneApplication mApplication;

    /**
     * Any value other than 0, 1 or 2 leaves the page list empty.
     */
    public int fragment_view_id = 0;

    /**
     * Used by the framework when it recreates the fragment; fragment_view_id then comes back from
     * the arguments that the int constructor sets.
     */
    public LocusFragment() {
    }

    public LocusFragment(int fragment_view_id) {
        this.fragment_view_id = fragment_view_id;
        Bundle arguments = new Bundle();
        arguments.putInt("fragment_view_id", fragment_view_id);
        setArguments(arguments);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
        if (getArguments() != null) {
            fragment_view_id = getArguments().getInt("fragment_view_id");
        }
        // Bounds are set once here because setCompoundDrawables draws the drawable with whatever
        // bounds it already has.
        mDrawable = mContext.getDrawable(R.mipmap.ic_white_line);
        if (mDrawable != null) {
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(),
                    mDrawable.getMinimumHeight());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_locus, container, false);
        ImmersionBar.with(this).init();
        mApplication = (PhoneApplication) mContext.getApplicationContext();

        initData();
        initView();
        return mRootView;
    }

    private void initData() {
        mData = new ArrayList<>();
        if (fragment_view_id == 0) {
//            只显示轨迹界面
            mData.add(new LocusReportFragment());
        } else if (fragment_view_id == 1) {
//            只显示我的车况
            mData.add(new CarMsgFragment());
        } else if (fragment_view_id == 2) {
            mData.add(new LocusReportFragment());
            mData.add(new CarMsgFragment());
        }
    }

    private void initView() {

        mLocusBtn = mRootView.findViewById(R.id.locus_btn);
        mCarMsgBtn = mRootView.findViewById(R.id.car_msg_btn);

        // In mode 2 both buttons stay visible.
        if (fragment_view_id == 0) {
//            只显示轨迹界面
            mCarMsgBtn.setVisibility(View.GONE);
        } else if (fragment_view_id == 1) {
//            只显示我的车况
            mLocusBtn.setVisibility(View.GONE);
        }
        final NoScrollViewPager pagerContainer = mRootView.findViewById(R.id.pager_container);
        pagerContainer.setNoScroll(true);
        // The child fragment manager makes the pages children of this fragment rather than of the
        // activity.
        pagerContainer.setAdapter(new PagerContainerAdapter(getChildFragmentManager(), mData));

        final RadioGroup selectorPager = mRootView.findViewById(R.id.selector_pager);
        // The group stays hidden, yet it still holds the selection and drives the pager through
        // its listener.
        selectorPager.setVisibility(View.GONE);
        selectorPager.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case moves the underline to the chosen button and clears every compound
                // drawable on the other one.
                mCurrenID = checkedId;
                switch (checkedId) {
                    case R.id.locus_btn:
                        pagerContainer.setCurrentItem(0);
                        mLocusBtn.setCompoundDrawables(null, null, null, mDrawable);
                        mCarMsgBtn.setCompoundDrawablesRelative(null, null, null, null);
                        break;
                    case R.id.car_msg_btn:
                        pagerContainer.setCurrentItem(1);
                        mCarMsgBtn.setCompoundDrawables(null, null, null, mDrawable);
                        mLocusBtn.setCompoundDrawablesRelative(null, null, null, null);
                        break;
                }
            }
        });


        pagerContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page index is used as the RadioGroup child index, so the buttons in the
                // layout must be in the same order as the pages.
                selectorPager.check(selectorPager.getChildAt(position).getId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Checking here runs the listener, which sets the first page and the underline. In mode 1
        // the default locus_btn is checked even though it is hidden, and index 0 is then the car
        // page.
        selectorPager.check(mCurrenID);
    }


}
