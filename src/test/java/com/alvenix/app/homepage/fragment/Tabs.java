package com.alvenix.app.homepage.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvenix.AppHost;

/** Test helper: MainActivity's tab fragments and the rows of their lists, as a user reaches them. */
public final class Tabs {
    private Tabs() {
    }

    /** Clicks the tab's radio button and returns its fragment once shown. */
    public static <T extends Fragment> T open(Activity main, int radioId, Class<T> type) {
        main.findViewById(radioId).performClick();
        AppHost.idle(100);
        return fragment(main, type);
    }

    public static <T extends Fragment> T fragment(Activity main, Class<T> type) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Lays the list out tall enough for all its rows and returns what they show. */
    public static String rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return AppHost.texts(list);
    }

    /** Lays the list out and clicks the row. */
    public static void clickRow(RecyclerView list, int position) {
        rows(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("row " + position + " not laid out");
        }
        holder.itemView.performClick();
    }
}
