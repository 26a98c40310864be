/*
 * Puts a MonthView under a title row built in code. The arrow labels call the month view's
 * showLastMonth and showNextMonth, which do nothing while its canShowLastOrNext is false. The
 * title is not taken from the month view: the caller must set it with setTitle whenever the shown
 * month changes, for instance from the month view's listeners. Date clicks and per-day figures are
 * passed straight through to the MonthView.
 */
package com.alvenix.custom.views.MyCalendarView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Month calendar: a title row ("<  yyyy年MM月  >") above a MonthView.
 */
public class ADCircleCalendarView extends LinearLayout {
    public MonthView circleMonthView;
    private TextView tvTitle;

    public ADCircleCalendarView(Context context) {
        this(context, null);
    }

    public ADCircleCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setGravity(Gravity.CENTER);
        TextView tvLast = new TextView(context);
        tvLast.setText("<");
        // Padding is in raw pixels and enlarges the tap area around the single-character arrow.
        tvLast.setPadding(40, 20, 40, 20);
        tvTitle = new TextView(context);
        TextView tvNext = new TextView(context);
        tvNext.setText(">");
        tvNext.setPadding(40, 20, 40, 20);
        titleRow.addView(tvLast);
        titleRow.addView(tvTitle);
        titleRow.addView(tvNext);
        addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        circleMonthView = new MonthView(context);
        addView(circleMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tvLast.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                circleMonthView.showLastMonth();
            }
        });
        tvNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                circleMonthView.showNextMonth();
            }
        });
    }

    public void setTitle(String year, String month) {
        // Joins the strings exactly as given, so any leading zero in the month must already be
        // part of the argument.
        tvTitle.setText(year + "年" + month + "月");
    }

    public void setDateClick(MonthView.IDateClick dateClick) {
        circleMonthView.setDateClick(dateClick);
    }

    public void setCalendarInfos(List<CalendarInfo> calendarInfos) {
        circleMonthView.setCalendarInfos(calendarInfos);
    }
}
