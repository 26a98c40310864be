package com.alvenix.app.apply.gkgl.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.alvenix.app.workmeeting.adapters.WorkMainListAllViewPagerAdapter;

import java.util.ArrayList;

/**
 * Fragment pages with the titles a TabLayout shows for them.
 */
public class GkglTestViewPagerAdapter extends WorkMainListAllViewPagerAdapter {

    public GkglTestViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm, fragments, titles);
    }
}
