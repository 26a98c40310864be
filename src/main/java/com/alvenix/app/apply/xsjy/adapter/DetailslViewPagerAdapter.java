package com.alvenix.app.apply.xsjy.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alvenix.app.apply.xsjy.fragment.Fragment_XSJY;

import java.util.ArrayList;

/**
 * Fragment pages with the titles a TabLayout shows for them.
 */
public class DetailslViewPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment_XSJY> fragments;
    private ArrayList<String> titles;

    public DetailslViewPagerAdapter(FragmentManager fm, ArrayList<Fragment_XSJY> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
