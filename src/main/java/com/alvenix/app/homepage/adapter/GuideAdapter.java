/*
 * Feeds a ViewPager from a list of prebuilt ImageViews, each view serving as both page and key
 * object.
 */
package com.alvenix.app.homepage.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Pages of the guide: one ImageView per page.
 */
public class GuideAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<ImageView> images;

    public GuideAdapter(Context context, ArrayList<ImageView> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // Read live from the list, so changing the list requires notifyDataSetChanged on this
        // adapter.
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each ImageView is added as is and reused when its page returns, so it must first be
        // removed from any earlier parent, which destroyItem does.
        container.addView(images.get(position));
        return images.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
