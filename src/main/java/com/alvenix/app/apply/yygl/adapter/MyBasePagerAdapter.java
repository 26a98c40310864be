/*
 * Feeds a ViewPager from a list of BasePager_YYGL objects, using each pager's mRootView both as
 * the page and as its key object.
 */
package com.alvenix.app.apply.yygl.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.alvenix.app.apply.yygl.pagers.BasePager_YYGL;

import java.util.ArrayList;

/**
 * Shows each pager's root view as one page.
 */
public class MyBasePagerAdapter extends PagerAdapter {
    private ArrayList<BasePager_YYGL> pagers;

    public MyBasePagerAdapter(ArrayList<BasePager_YYGL> pagers) {
        this.pagers = pagers;
    }

    @Override
    public int getCount() {
        return pagers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the view itself, so an identity check matches
        // each page to its object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same root view is reused each time its page is shown, so it must have no parent at
        // this point or addView throws IllegalStateException.
        View view = pagers.get(position).mRootView;
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
