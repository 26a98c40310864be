package com.alvenix.custom.views.MyCalendarView;

import java.util.Date;

/**
 * The figures shown under one day of the month view.
 */
public class CalendarInfo {
    public Date date;
    public String num;
    public String pro_num;
    public int state;

    public CalendarInfo(Date date, String num, String pro_num, int state) {
        this.date = date;
        this.num = num;
        this.pro_num = pro_num;
        this.state = state;
    }
}
