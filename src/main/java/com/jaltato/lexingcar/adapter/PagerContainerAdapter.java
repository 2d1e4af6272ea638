/*
 * Serves a list of fragments to a ViewPager by index. A null list gives a count of zero, so no
 * page is ever requested from it.
 */
package com.jaltato.lexingcar.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PagerContainerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> data;

    public PagerContainerAdapter(FragmentManager fm, List<Fragment> data) {
        super(fm);
        this.data = data;
    }

    @Override
    public Fragment getItem(int position) {
        return data != null ? data.get(position) : null;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }
}
