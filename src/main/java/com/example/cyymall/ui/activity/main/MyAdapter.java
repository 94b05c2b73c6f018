/*
 * Feeds ViewPager2 its pages straight from the caller's list of order fragments, with one page per
 * entry.
 */
package com.example.cyymall.ui.activity.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.example.cyymall.ui.activity.order.OrderFragment;

import java.util.List;

/**
 * ViewPager2 pages taken from the list passed in, which is kept rather than copied.
 */
public class MyAdapter extends FragmentStateAdapter {
    private final List<OrderFragment> fragments;

    public MyAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<OrderFragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the fragment instance held at that index in the list.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // The count follows the list's size, so changes the caller makes to that list show up
        // after the adapter is notified.
        return fragments.size();
    }
}
