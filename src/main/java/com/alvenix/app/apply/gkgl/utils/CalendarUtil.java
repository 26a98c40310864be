/*
 * Fragment holding a three-wheel date picker: years START_YEAR to END_YEAR, months 1 to 12, and a
 * day wheel built from the selected year and month. Changing the year resets the month and
 * rebuilds the days. Changing the month rebuilds the days. Both reset the day to its first entry.
 * setInitDate moves the wheels to a given date, and getDate reads them back as one string.
 */
package com.alvenix.app.apply.gkgl.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvenix.R;
import com.alvenix.base.Fragment_Base;
import com.alvenix.custom.views.DateScrollView;
import com.alvenix.utils.common.StringUtils;

import java.util.ArrayList;

public class CalendarUtil extends Fragment_Base {

    private DateScrollView year;
    private DateScrollView month;
    private DateScrollView days;
    /**
     * Bound to the main looper. The select listeners post their wheel updates through it, so the
     * updates run after endSelect returns rather than inside it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private String day31 = "1,3,5,6,7,10,12,";
    //有31天的月份
    private String[] days31 = new String[]{"1","3","5","7","8","10","12"};

    public static final int START_YEAR = 2015;
    public static final int END_YEAR = 2030;

    private ArrayList<String> yearlist = new ArrayList<>();
    private ArrayList<String> monthList = new ArrayList<>();
    private ArrayList<String> daysList = new ArrayList<>();
    private String date;


    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.date_one_main, null);
    }

    @Override
    protected void findViewById(View view) {
        year = (DateScrollView) view.findViewById(R.id.year);
        month = (DateScrollView) view.findViewById(R.id.month);
        days = (DateScrollView) view.findViewById(R.id.days);
        initdates();
        // setInitDate returns at once while date is null or empty, leaving the defaults chosen in
        // initdates.
        setInitDate(date);
    }

    public void setInitDate(String date){
        if(date == null || "".equals(date)){
            return;
        }
        // Expects at least three "-"-separated parts; otherwise dates[1] or dates[2] throws. Month
        // and day pass through StringUtils.dislodgeZero before being matched against the unpadded
        // wheel values such as "3".
        String[] dates = date.split("-");
        initScrollView(dates[0], StringUtils.dislodgeZero(dates[1]), StringUtils.dislodgeZero(dates[2]));
    }

    private void initScrollView(String year_date, String month_date, String days_date) {
        int index = setInitScrollViewIndex(yearlist, year_date);
        year.setDefault(index);

        index = setInitScrollViewIndex(monthList, month_date);
        month.setDefault(index);

        // Days are rebuilt only after year and month are set, because initDays reads their
        // selected text. The day index is then searched in the new list. For example, "2016-02-29"
        // gives year index 1, month index 1, a 29-day list and day index 28.
        daysList = initDays();
        days.refreshData(daysList);

        index = setInitScrollViewIndex(daysList, days_date);
        days.setDefault(index);
    }

    /**
     * Linear search by string equality. A value not in the list, such as year "2031", falls back
     * to index 0.
     */
    private int setInitScrollViewIndex(ArrayList<String> list, String date) {
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (date.equals(list.get(i) + "")) {
                index = i;
                break;
            }
        }
        return index;
    }

    private void initdates() {
        for (int i = START_YEAR; i <= END_YEAR; i++) {
            yearlist.add(i + "");
        }
        year.setData(yearlist);
        // Index 2 selects "2017", since the list starts at 2015.
        year.setDefault(2);

        for (int i = 1; i <= 12; i++) {
            monthList.add(i + "");
        }

        month.setData(monthList);
        month.setDefault(0);

        daysList = initDays();
        days.setData(daysList);
        days.setDefault(0);

        year.setOnSelectListener(new DateScrollView.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {

            }

            @Override
            public void endSelect(int id, String text) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The month is set back to its first entry before initDays runs, so the
                        // day list is built for the new year with that month.
                        month.setDefault(0);
                        days.refreshData(initDays());
                        days.setDefault(0);
                    }
                });
            }
        });
        month.setOnSelectListener(new DateScrollView.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {
            }

            @Override
            public void endSelect(int id, String text) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<String> days1 = initDays();
                        days.refreshData(days1);

                        days.setDefault(0);
                    }
                });

            }
        });
    }

    private ArrayList<String> initDays() {

        ArrayList<String> days = new ArrayList<>();

        boolean is31day = false;

        int y = Integer.parseInt(year.getSelectedText());
        String m = month.getSelectedText();

        int i = y % 4;

        // A year counts as a leap year when it divides by 4. For example, 2016 gives February 29
        // days and 2015 gives 28.
        boolean isRunyear = i == 0;

        int index = day31.indexOf(m + ",");

        for(int j=0; j < days31.length; j++){
            if(days31[j].equals(m)){
                is31day = true;
                break;
            }
        }

        // Months found in days31, such as "8", get 31 days. February is overridden to 28 or 29.
        // Any other month, such as "4", gets 30.
        int dayCount = 30;

        if (is31day) {
            dayCount = 31;
        }

        if (m.equals("2")) {
            dayCount = 28;
            if (isRunyear) {
                dayCount = 29;
            }
        }

        for (int j = 1; j <= dayCount; j++) {
            days.add("" +j );
        }
        return days;
    }


    public String getDate() {
        StringBuffer stringBuffer = new StringBuffer("");
        String y = year.getSelectedText();
        String m = month.getSelectedText();
        String d = days.getSelectedText();
        // Returns the numeric form and the display form joined by a comma, without zero padding,
        // for example "2017-1-1,2017年1月1日".
        String date = y + "-" + m + "-" + d;
        String show_date = y+"年"+m+"月"+d+"日";
        return stringBuffer.append(date+",").append(show_date).toString();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {

    }
}
