/*
 * Serves pages to a ViewPager through FragmentPagerAdapter from a list built in advance. getItem
 * and createFragment both index that list, and getCount is its size.
 */
package com.example.cyymall.ui.activity.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

public class MyFragmentAdapter extends FragmentPagerAdapter {

    List<Fragment> fragments = new ArrayList<>();
    public MyFragmentAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<Fragment> fragments) {
        // With this behaviour only the fragment on the current page reaches RESUMED; the others
        // stay at STARTED.
        super(fragmentManager,FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments=fragments;
    }



    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
