/*
 * Adapts a given list of GKGL_BasePager objects to a PagerAdapter, using each pager's mRootView
 * both as the page content and as the page key.
 */
package com.alvenix.app.apply.gkgl.utils;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;


import java.util.ArrayList;

/**
 * Shows each pager's root view as one page.
 */
public class GKGL_MyBasePagerAdapter extends PagerAdapter {
    /**
     * Kept by reference, so when the caller changes the list, getCount follows, and the pager
     * picks up the change once notifyDataSetChanged is called.
     */
    private ArrayList<GKGL_BasePager> pagers;

    public GKGL_MyBasePagerAdapter(ArrayList<GKGL_BasePager> pagers) {
        this.pagers = pagers;
    }

    @Override
    public int getCount() {
        return pagers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The root view must have no parent at this point, or addView throws
        // IllegalStateException. destroyItem removing it keeps that true when the page is built
        // again.
        View view = pagers.get(position).mRootView;
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
