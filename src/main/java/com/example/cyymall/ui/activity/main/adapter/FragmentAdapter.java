/*
 * Feeds a ViewPager2 from a list of fragments that already exist. createFragment and getItem both
 * return the list element at the position, and the page count is the list's size.
 */
package com.example.cyymall.ui.activity.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter extends FragmentStateAdapter {
    List<Fragment> fragments = new ArrayList<>();

    public FragmentAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<Fragment> list) {
        super(fragmentManager, lifecycle);

         // The caller's list is kept as is, not copied, so later changes to it change what the
         // adapter returns.
         fragments = list;
    }


    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
