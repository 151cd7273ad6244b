/*
 * Pager adapter with exactly two pages: position 0 is a new meow fragment and position 1 a new
 * woof fragment. Any other position falls back to meow.
 */
package com.dormeno.youmi.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dormeno.youmi.fragment.FragmentMeow;
import com.dormeno.youmi.fragment.FragmentWoof;

import java.util.ArrayList;

public class FragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> mFragments;

    public FragmentAdapter(@NonNull FragmentManager fm) {
        super(fm);
        mFragments = new ArrayList<>();
    }

    public void add(Fragment fragment) {
        mFragments.add(fragment);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter keeps fragments it has already created, so a fresh instance is
        // built here only the first time a position is needed.
        switch (position) {
            case 0:
                return FragmentMeow.newInstance("MeowFragment");

            case 1:
                return FragmentWoof.newInstance("WoofFragment");

            default:
                return FragmentMeow.newInstance("MeowFragment");
        }
    }

    @Override
    public int getCount() {
        // Fixed at two, matching the two cases handled in getItem.
        return 2;
    }

}
