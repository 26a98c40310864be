/*
 * Passes fragment pages and their tab titles straight to WorkMainListAllViewPagerAdapter and adds
 * no behaviour of its own.
 */
package com.alvenix.app.apply.xsjy.adapter;

import android.support.v4.app.FragmentManager;

import com.alvenix.app.apply.xsjy.fragment.Fragment_XSJY;
import com.alvenix.app.workmeeting.adapters.WorkMainListAllViewPagerAdapter;

import java.util.ArrayList;

/**
 * Fragment pages with the titles a TabLayout shows for them.
 */
public class DetailslViewPagerAdapter extends WorkMainListAllViewPagerAdapter {

    /**
     * Takes a list of Fragment_XSJY pages, where GkglTestViewPagerAdapter takes plain Fragment
     * pages.
     */
    public DetailslViewPagerAdapter(FragmentManager fm, ArrayList<Fragment_XSJY> fragments, ArrayList<String> titles) {
        super(fm, fragments, titles);
    }
}
