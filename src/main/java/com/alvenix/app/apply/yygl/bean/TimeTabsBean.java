/*
 * Bundles one date tab's root view, week label, day label and bottom view into public,
 * reassignable fields set by the constructor.
 */
package com.alvenix.app.apply.yygl.bean;

import android.view.View;
import android.widget.TextView;

public class TimeTabsBean {
     public View tab;
    public TextView week;
    public TextView day;
    public View bottonView;

    public TimeTabsBean(View tab, TextView week, TextView day, View view) {
        this.tab = tab;
        this.week = week;
        this.day = day;
        bottonView = view;
    }
}
