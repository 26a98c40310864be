/*
 * Date helpers built on java.util.Calendar and SimpleDateFormat. They cover month lengths and
 * first weekdays for a 0-based month, strings for today and the first of the month, day offsets
 * and day differences over yyyy-MM-dd strings, second differences between timestamps, and Chinese
 * weekday names. The day-difference and weekday methods use the current moment when their input is
 * empty or cannot be parsed.
 */
package com.alvenix.utils.common;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * 获取某年某月多少天
     *
     * @param month <p>月从0开始</p>
     **/
    public static int getMonthDays(int year, int month) {
        // Stays -1 when month is outside 0..11, because then no case matches.
        int days = -1;
        switch ((month + 1)) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            case 2:
                // Gregorian leap rule: year 2000 gives 29 days, while year 1900 gives 28 because
                // it divides by 100 but not by 400.
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                    days = 29;
                } else {
                    days = 28;
                }
        }
        return days;
    }

    public static int getFirstDayWeek(int year, int month) {
        Calendar _cal = Calendar.getInstance();//得到日历
        // Month is 0-based as in getMonthDays. The result is DAY_OF_WEEK, 1 for Sunday up to 7, so
        // subtract 1 before passing it to getWeekName.
        _cal.set(year, month, 1);//把日期设置成某年某月的第一天
        int w = _cal.get(Calendar.DAY_OF_WEEK);//获取星期几
        return w;
    }

    /**
     * 返回本月第一天和今天
     *
     * @return 0为本月第一天 1为今天
     */
    public static String[] getNo1AndToday() {
        Calendar now_cal = Calendar.getInstance();
        int now_Year = now_cal.get(Calendar.YEAR);
        String now_month = StringUtils.numFormart00(now_cal.get(Calendar.MONTH) + 1);
        String now_day = StringUtils.numFormart00(now_cal.get(Calendar.DAY_OF_MONTH));
        // Calendar counts months from 0, so one is added; the day part is fixed at 01.
        String No1s = now_Year + "-" + now_month + "-" + "01";
        String tods = now_Year + "-" + now_month + "-" + now_day;
        String[] strs = new String[]{No1s, tods};
        return strs;
    }

    /**
     * 返回两个今天
     *
     * @return 0 为今天 1为今天
     */
    public static String[] getTodayAndToday() {
        Calendar now_cal = Calendar.getInstance();
        int now_Year = now_cal.get(Calendar.YEAR);
        String now_month = StringUtils.numFormart00(now_cal.get(Calendar.MONTH) + 1);
        String now_day = StringUtils.numFormart00(now_cal.get(Calendar.DAY_OF_MONTH));
        String tods = now_Year + "-" + now_month + "-" + now_day;
        String[] strs = new String[]{tods, tods};
        return strs;
    }

    //2015-12-12 ——2015年12月12日
    public static String setNYR(String ymd) {

        if (TextUtils.isEmpty(ymd)) {
            return "";
        }
        String[] mdy = ymd.split("-");
        // Needs at least three dash-separated parts; fewer throws ArrayIndexOutOfBoundsException.
        return mdy[0] + "年" + mdy[1] + "月" + mdy[2] + "日";

    }

//获取当前年月
    public static String getMonth() {
        String[] no1AndToday = getNo1AndToday();
        // Drops the trailing "-01" from the month-start string, leaving the year and month.
        return no1AndToday[0].substring(0, no1AndToday[0].length() - 3);
    }


    /**
     * Shared yyyy-MM-dd formatter used by every spaceDays overload and by nowIsWeekDay.
     */
    static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    public static String spaceDays(int i) {  // 返回距今天i天的日期
        Calendar calendar = Calendar.getInstance();
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);

        // The default lenient Calendar rolls an out-of-range day of the year into the next or
        // previous year. On day 365 of a non-leap year, i = 1 gives the first of January, and a
        // negative i moves backward.
        calendar.set(Calendar.DAY_OF_YEAR, dayOfYear + i);

        Date time = calendar.getTime();
        return format.format(time);
    }

    public static int spaceDays(String time, String dateString) {
        Date date;

        // A null, empty or unparsable time means now, and an unparsable dateString below does the
        // same.
        if (time == null || time.equals("")) {
            date = new Date();
        } else {
            try {
                date = format.parse(time);
            } catch (ParseException e) {
                date = new Date();
            }
        }

        Date mydate;

        try {
            mydate = format.parse(dateString);
        } catch (ParseException e) {
            mydate = new Date();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding the zone and daylight offsets gives local wall-clock milliseconds, so a
        // daylight-saving change between the dates does not make a day short and drop it from the
        // count.
        long time1 = calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        calendar.setTime(mydate);
        long time2 = calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);

        // Truncates toward zero and is positive when dateString is later: two days after time
        // gives 2, one day before gives -1.
        return Integer.parseInt(String.valueOf((time2 - time1) / (1000 * 3600 * 24)));
    }

    public static int spaceDays(String dateString) {
        try {
            // Today is formatted to yyyy-MM-dd so that it parses back to midnight; otherwise
            // tomorrow, which is less than a full day away, would truncate to 0 instead of 1.
            String format1 = format.format(new Date());
            Log.e("xxxxxxxxxx", "当前日期:" + format1);
            return spaceDays(format1, dateString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Parse failures never reach here, because the two-argument overload handles them; any
        // other exception gives 0.
        return 0;
    }


    public static int nowIsWeekDay(String time) {
        Date date;

        if (time == null || time.equals("")) {
            date = new Date();
        } else {
            try {
                date = format.parse(time);
            } catch (ParseException e) {
                date = new Date();
            }
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Returns 1 for Sunday through 7; an empty or unparsable time uses today.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 计算time1和time2之间的时间差（单位：秒）
     *
     * @param time1 第一个时间
     * @param time2 第二个时间
     * @return 时间差
     */
    public static int getTimeDelta(Date time1, Date time2) {
        long millisecond = (time1.getTime() - time2.getTime()) / 1000;
        // Both branches give the magnitude, so the argument order does not matter: times 90
        // seconds apart give 90 either way, and fractions of a second are dropped.
        return millisecond > 0 ? (int) millisecond : (int) Math.abs(millisecond);
    }

    /**
     * 计算time1和time2之间的时间差（单位：秒）
     *
     * @param time1 第一个时间
     * @param time2 第二个时间
     * @return 时间差
     */
    private static final String yyyyMMddHHmmss = "yyyy-MM-dd HH:mm:ss";

    public static int getTimeDelta(String time1, String time2) {
        // A string not matching the pattern makes parseDateByPattern return null, and getTimeDelta
        // then throws NullPointerException.
        Date date1 = parseDateByPattern(time1, yyyyMMddHHmmss);
        Date date2 = parseDateByPattern(time2, yyyyMMddHHmmss);
        return getTimeDelta(date1, date2);
    }

    /**
     * 字符串转换为时间
     *
     * @param time
     * @param pettern
     * @return 解析失败时返回null
     */
    public static Date parseDateByPattern(String time, String pettern) {
        // A fresh formatter per call, unlike the shared field, so any pattern can be used.
        SimpleDateFormat format = new SimpleDateFormat(pettern);
        try {
            Date date = format.parse(time);
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据下标返回周名称，周日为0
     */
    public static String getWeekName(int week) {
        String s = "";
        // The index is Calendar.DAY_OF_WEEK minus one; any other value returns the empty string.
        switch (week) {
            case 0:
                s = "周日";
                break;
            case 1:
                s = "周一";
                break;
            case 2:
                s = "周二";
                break;
            case 3:
                s = "周三";
                break;
            case 4:
                s = "周四";
                break;
            case 5:
                s = "周五";
                break;
            case 6:
                s = "周六";
                break;
        }

        return s;
    }
}
