/*
 * Adds nothing to MldzUserinfoPagerAdapter: pages, count and fragment caching all come from that
 * class and the list passed here.
 */
package com.alvenix.app.workmeeting.mldz.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

public class MldzMainPagerAdapter extends MldzUserinfoPagerAdapter {

    public MldzMainPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
        super(fm, fragmentList);
    }
}
