/*
 * Scrollable row of TextView tabs built from a ViewPager adapter's page titles. current follows
 * the pager's selected page through a page-change listener, and updateTabs reapplies sizing,
 * typeface and colour to every tab. Each style setter therefore takes effect at once on existing
 * tabs and is kept for tabs created later. Tapping a tab calls setCurrentItem on the pager, and
 * the resulting page-selected callback restyles the tabs and moves the underline drawn in onDraw.
 */
package com.alvenix.custom.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip over a ViewPager: one tab per page title, the selected tab coloured and underlined.
 */
public class MyTabLayout extends HorizontalScrollView {
    private LinearLayout container;
    private ViewPager pager;
    private boolean shouldExpand;
    /**
     * -1 makes the underline as wide as the selected tab.
     */
    private int indicatorWidth = -1;
    private Typeface typeface;
    private int typefaceStyle = Typeface.NORMAL;
    private int textColor = Color.parseColor("#333333");
    private int selectedTextColor = Color.parseColor("#333333");
    /**
     * -1 keeps each TextView's default size; positive values are pixels.
     */
    private int textSize = -1;
    private int current;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyTabLayout(Context context) {
        this(context, null);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport lets the inner row match the scroll view's width, which the equal
        // weights used for shouldExpand depend on.
        setFillViewport(true);
        // Without this, the ViewGroup would skip onDraw and the underline would never be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        updateTabs();
    }

    public void setIndicatorWidth(int indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
        invalidate();
    }

    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        this.typefaceStyle = style;
        updateTabs();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        updateTabs();
    }

    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabs();
    }

    /**
     * The pager must already have its adapter, because the tabs are built at once from the
     * adapter's count and titles.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        current = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                updateTabs();
            }
        });
        container.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 0, 24, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyTabLayout.this.pager.setCurrentItem(position);
                }
            });
            container.addView(tab);
        }
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView tab = (TextView) container.getChildAt(i);
            // Expanding gives each tab width 0 and weight 1 so the tabs share the row equally;
            // otherwise each tab wraps its text and the row scrolls.
            tab.setLayoutParams(shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            if (textSize > 0) {
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            // The chosen style applies only to the selected tab; the other tabs get NORMAL with
            // the same typeface.
            tab.setTypeface(typeface, i == current ? typefaceStyle : Typeface.NORMAL);
            tab.setTextColor(i == current ? selectedTextColor : textColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing when no tabs exist yet or when current points past them.
        if (current >= container.getChildCount()) return;
        View tab = container.getChildAt(current);
        int width = indicatorWidth > 0 ? indicatorWidth : tab.getWidth();
        // Centres the bar under the tab: a 200 px tab with a 60 px indicator puts the bar 70 px in
        // from the tab's left edge. The bar is 6 px tall and sits at the bottom.
        float left = tab.getLeft() + (tab.getWidth() - width) / 2f;
        paint.setColor(selectedTextColor);
        canvas.drawRect(left, getHeight() - 6, left + width, getHeight(), paint);
    }
}
