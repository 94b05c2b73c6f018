/*
 * Supplies ViewPager2 pages straight from the given fragment list. The page count is the list
 * size, and each position returns the fragment already held at that index. Changes made to the
 * list outside this adapter therefore change the pages it reports.
 */
package com.example.cyymall.ui.fragment.MyFragment.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 pages taken from the list passed in, which is kept rather than copied.
 */
public class MyFragmentAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    public MyFragmentAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance instead of building one, so a position always maps to the
        // same Fragment object.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
