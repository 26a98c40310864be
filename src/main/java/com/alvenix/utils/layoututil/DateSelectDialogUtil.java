/*
 * Dialog with year, month and day scroll wheels built on BaseDiadog. The constructor fills the
 * year list from START_YEAR to END_YEAR, the months 1 to 12, and the days for the current year and
 * month, then moves the wheels to the given "year-month-day" string. Ending a scroll on the year
 * or month wheel posts a rebuild of the day list to the main thread. The enter button formats the
 * chosen date and passes it to the onDateSelectClick callback, then dismisses the dialog.
 */
package com.alvenix.utils.layoututil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.alvenix.R;
import com.alvenix.base.BaseDiadog;
import com.alvenix.custom.views.DateScrollView;
import com.alvenix.utils.common.StringUtils;

import java.util.ArrayList;

public class DateSelectDialogUtil extends BaseDiadog {
    private onDateSelectClick onDoubleDateItemClick;
    private String date;
    private DateScrollView year, month, days;
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The year list is built from these values during construction.
     */
    public int START_YEAR = 2000, END_YEAR = 2030;
    //31天隔开字符串  2月最后一天为28或者29天
    private String day31 = "1,3,5,6,7,10,12,";
    private String[] days31 = {"1", "3", "5", "7", "8", "10", "12"};
    private ArrayList<String> yearlist = new ArrayList<String>();
    private ArrayList<String> monthList = new ArrayList<String>();
    private ArrayList<String> daysList = new ArrayList<String>();

    public DateSelectDialogUtil(Context context, String date) {
        super(context);
        this.date = date;
        initValue();
    }

    /**
     * 自定义显示年月日范围
     *
     * @param context
     * @param date
     * @param startyear 开始显示年份
     * @param endyear   结束显示年份
     */
    public DateSelectDialogUtil(Context context, String date, int startyear, int endyear) {
        super(context);
        this.date = date;
        // -1 selects the default bound, so startyear -1 and endyear 2025 give years 2000 to 2025.
        if (startyear == -1) {
            this.START_YEAR = 2000;
        } else {
            this.START_YEAR = startyear;
        }
        if (endyear == -1) {
            this.END_YEAR = 2030;
        } else {
            this.END_YEAR = endyear;
        }
        initValue();

    }

    /**
     * This only changes the field. The year list is already built in the constructor and is not
     * rebuilt here.
     */
    public void setStartYear(int year) {
        START_YEAR = year;
    }

    public void setEndYear(int year) {
        END_YEAR = year;
    }

    private void initValue() {
        // The views must be found before initdates, because initDays reads the selected text of
        // the year and month wheels.
        View layout_date = LayoutInflater.from(context).inflate(R.layout.date_one_main, null);
        customDialogShowitems.addView(layout_date);
        year = (DateScrollView) mDialog.findViewById(R.id.year);
        month = (DateScrollView) mDialog.findViewById(R.id.month);
        days = (DateScrollView) mDialog.findViewById(R.id.days);
        initdates();
        setInitDate(date);
    }

    /**
     * The date must have at least three parts split on "-", or indexing throws
     * ArrayIndexOutOfBoundsException. An empty string keeps the default wheel positions.
     */
    public void setInitDate(String date) {
        if ("".equals(date)) {
            return;
        }
        String dates[] = date.split("-");
        String year = dates[0];
        String month = dates[1];

        String day = dates[2];
        // The lists hold unpadded numbers such as "3", so month and day go through
        // StringUtils.dislodgeZero before lookup.
        month = StringUtils.dislodgeZero(month);
        day = StringUtils.dislodgeZero(day);
        initScrollView(year, month, day);
    }

    /**
     * 根据传来的值和数据得到坐标值在数据中出现的位置
     *
     * @param str_year
     * @param str_month
     * @param str_day
     */
    private void initScrollView(String str_year, String str_month, String str_day) {
        int index = 0;
        int index_month = 0;
        int index_day = 0;
        index = setInitScrollViewIndex(yearlist, str_year);
        // The year and month must be set before initDays runs, because it reads their selected
        // text.
        year.setDefault(index);
        index_month = setInitScrollViewIndex(monthList, str_month);
        month.setDefault(index_month);
        // daysList is rebuilt for the chosen year and month before the day lookup.
        daysList = initDays();
        days.refreshData(daysList);
        index_day = setInitScrollViewIndex(daysList, str_day);
        days.setDefault(index_day);

    }

    /**
     * 根据数据坐标得到在坐标数组中的出现坐标位置
     *
     * @param date
     * @param str
     * @return
     */
    private int setInitScrollViewIndex(ArrayList<String> date, String str) {
        // A value not in the list returns index 0, so an out-of-range year such as 1990 selects
        // the first year.
        int index = 0;
        for (int i = 0; i < date.size(); i++) {
            // The list entry is turned into a string with "" + before comparing. An equal string
            // is required.
            if (str.equals("" + date.get(i))) {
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
        // Index 2 is the third year, for example 2002 with the default range. A year range with
        // fewer than three years would make this index invalid.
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
                // The rebuild is posted to the main looper, so it runs after the wheel finishes
                // its own selection handling.
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // Changing the year sends the month back to January and the day to 1, and
                        // the days are rebuilt for that month.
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
                        // The day list is rebuilt from the new month, so moving from March to
                        // April drops day 31.
                        ArrayList<String> dates = initDays();

                        days.refreshData(dates);

                        days.setDefault(0);

                    }
                });
            }
        });
    }

    /**
     * 根据所选年月，得到日最大值。
     */
    private ArrayList<String> initDays() {
        ArrayList<String> daysList = new ArrayList<String>();
        // The selected year text must parse as an int, or parseInt throws NumberFormatException.
        int year_num = Integer.parseInt(year.getSelectedText());
        String mon_num = month.getSelectedText();
        boolean isLeapyear = false;
        // A year divisible by 4 counts as leap unless it is a century year not divisible by 400,
        // e.g. 2024 gives February 29 days.
        if ((year_num % 4 == 0 && year_num % 100 != 0) || year_num % 400 == 0) {
            isLeapyear = true;
        } else {
            isLeapyear = false;
        }
        // index is computed from day31 but is not used below; the month length comes from days31.
        int index = day31.indexOf(mon_num + ",");
        boolean isbig = false;
        for (String str : days31) {
            if (str.equals(mon_num)) {
                isbig = true;
                break;
            }
        }
        int max = 0;
        // Months in days31 get 31 days and all others 30. For example month "4" gives 30.
        if (isbig) {
            max = 31;
        } else {
            max = 30;
        }

        // February overrides the 30 set above: 2023 gives 28 and 2000 gives 29, while 1900 fails
        // the rule and gives 28.
        if (mon_num.equals("2")) {
            if (isLeapyear) {
                max = 29;
            } else {
                max = 28;
            }
        }
        for (int i = 1; i <= max; i++) {
            daysList.add(i + "");
        }
        return daysList;

    }

    public String getDate() {
        StringBuffer sb = new StringBuffer("");
        String year_num = year.getSelectedText();
        String mon_num = month.getSelectedText();
        String day = days.getSelectedText();
        // Month and day are passed through StringUtils.numFormart00 for the first part. The
        // display part below uses the raw wheel text.
        String time = year_num + "-" + StringUtils.numFormart00(Integer.parseInt(mon_num)) + "-" + StringUtils.numFormart00(Integer.parseInt(day));
        String showString = year_num + "年" + mon_num + "月" + day + "日";
        // The result is "<time>,<display>". onEnterBtnClick relies on this single comma to split
        // it.
        return sb.append(time + ",").append(showString).toString();
    }


    public void setOnDoubleDateItemClick(onDateSelectClick onDoubleDateItemClick) {
        this.onDoubleDateItemClick = onDoubleDateItemClick;
    }

    @Override
    protected void onEnterBtnClick(View v) {
        // Without a registered callback the choice is dropped, but the dialog still closes.
        if (onDoubleDateItemClick != null) {
            String s1 = getDate();
            // The text is split on the comma from getDate. [0] is the dash form and [1] is the
            // year年month月day日 form.
            String dateEnd[] = s1.split(",");
            onDoubleDateItemClick.onDateSelectSuccess(dateEnd[0], dateEnd[1]);
        }
        mDialog.dismiss();
    }

    public interface onDateSelectClick {
        void onDateSelectSuccess(String d1, String brwosdate);
    }


}
