/*
 * Serves pages from a fragment list and titles from a parallel title list, both held by reference
 * from the constructor.
 */
package com.alvenix.app.workmeeting.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Fragment pages with the titles a tab strip shows for them (the workbench task lists and others).
 */
public class WorkMainListAllViewPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<? extends Fragment> fragmentList;
    private ArrayList<String> titleList;

    public WorkMainListAllViewPagerAdapter(FragmentManager fm, ArrayList<? extends Fragment> fragmentList, ArrayList<String> titleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragmentList only, so titleList must have at least as many
        // entries, or getPageTitle throws IndexOutOfBoundsException for the extra positions.
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
