/*
 * Shows a fixed list of pre-built Views as ViewPager pages. instantiateItem attaches the view at a
 * position and returns that same view as the page key, isViewFromObject matches keys by identity,
 * and destroyItem detaches the view again.
 */
package com.alvenix.app.homepage.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    /**
     * Held by reference, so the caller's list is the page source and getCount reads its current
     * size.
     */
    private ArrayList<View> pageview;

    public ViewPagerAdapter(ArrayList<View> pageview){
        this.pageview=pageview;
    }

    @Override
    public int getCount() {
        return pageview.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pageview.get(position));

    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pageview.get(position));
        return pageview.get(position);
    }
}
