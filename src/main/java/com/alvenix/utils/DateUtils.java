/*
 * Static date helpers built on Calendar and one shared "yyyy-MM-dd" SimpleDateFormat. They count
 * the days in a month, find weekdays, format the current month's first day and today, shift today
 * by n days, and count the days between two date strings. The day-count overloads chain together:
 * the one-argument form formats today and defers to the two-argument form.
 */
package com.alvenix.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	/**
	 * This one formatter is shared by every parse and format call below, so all date strings must
	 * be in "yyyy-MM-dd".
	 */
	static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * 获取某年某月的天数
	 * 
	 * @param year
	 *            年
	 * @param month
	 *            月（从0开始）
	 * @return
	 */
	public static int getMonthDays(int year, int month) {
		// The month is zero-based, and values outside 0..11 return -1. For example, (2000, 1) is
		// February and 2000 % 400 == 0, so 29; (1900, 1) gives 28.
		int day = -1;
		switch (month + 1) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			day = 31;
			break;
		case 2:
			day = 28;
			if ((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0)) {
				day = 29;
			}
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			day = 30;
			break;
		default:
			break;
		}
		return day;
	}

	/**
	 * 获取某年某月第一天处于星期几
	 * 
	 * @param year
	 *            年
	 * @param month
	 *            月
	 * @return
	 */
	public static int getFirstDayWeek(int year, int month) {
		Calendar cal = Calendar.getInstance();
		// The month is zero-based as Calendar expects. The result runs from 1 for Sunday to 7 for
		// Saturday.
		cal.set(year, month, 1);
		return cal.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * 获取某个列处于星期名
	 * 
	 * @param column
	 *            第几列
	 * @return
	 */
	public static String getWeekName(int column) {
		// Columns 0..6 map Sunday..Saturday, which is DAY_OF_WEEK minus 1; any other column gives
		// "".
		String day = "";
		switch (column) {
		case 0:
			day = "周日";
			break;
		case 1:
			day = "周一";
			break;
		case 2:
			day = "周二";
			break;
		case 3:
			day = "周三";
			break;
		case 4:
			day = "周四";
			break;
		case 5:
			day = "周五";
			break;
		case 6:
			day = "周六";
			break;
		}
		return day;
	}

	/**
	 * 获取当前月份的第一天和今天
	 * 
	 * @return
	 */
	public static String[] getNo1AndToday() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int m = calendar.get(Calendar.MONTH) + 1;
		String month = StringUtils.numFormart00(m);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// Calendar.DATE is a synonym of DAY_OF_MONTH, so this reassignment yields the same value.
		day = calendar.get(Calendar.DATE);
		String day1 = StringUtils.numFormart00(day);
		// Both strings are zero-padded; for example, on the 7th of March this gives "yyyy-03-01"
		// and "yyyy-03-07".
		String str1 = year + "-" + month + "-01";
		String str2 = year + "-" + month + "-" + day1;
		String[] strs = { str1, str2 };
		return strs;
	}

	/**
	 * 方法描述：把日期转换为年月日形式
	 * 
	 * @param date
	 * @return
	 */
	public static String setNYR(String date) {
		String str = "";
		if (TextUtils.isEmpty(date)) {
			return str;
		}
		String[] sp = date.split("-");
		// Needs at least three dash parts and keeps their padding as is; "Y-03-05" becomes
		// "Y年03月05日".
		str = sp[0] + "年" + sp[1] + "月" + sp[2] + "日";
		return str;
	}

	/**
	 * 方法描述：返回当前日期的年月
	 * 
	 * @return yyyy-MM
	 */
	public static String getMonth() {
		String[] no1AndToday = getNo1AndToday();
		// Removes the trailing "-01" (three characters) from the first-of-month string, leaving
		// "yyyy-MM".
		String substring = no1AndToday[0].substring(0, no1AndToday[0].length() - 3);
		return substring;
	}

	/**
	 * 方法描述：日期处理 ，获取当前日前后n天的日期
	 * 
	 * @param index
	 *            ：-1或1
	 * @return
	 */
	public static String spaceDays(int index) {
		Calendar calendar = Calendar.getInstance();
		// Calendar is lenient by default, so stepping past the year's bounds rolls into the
		// adjacent year; for example, -1 on the first day of a year gives the previous 31
		// December.
		calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR)
				+ index);
		Date today = calendar.getTime();
		String result = format.format(today);
		return result;
	}

	/**
	 * 计算:d1到d2多少天
	 * 
	 * @param d1
	 * @param d2
	 * @return
	 */
	public static int spaceDays(String d1, String d2) {
		// 计算时间差
		int days = 0;
		Date smdate;
		try {
			// A null, empty or unparsable start falls back to now, including the time of day,
			// while parsed dates sit at midnight.
			if (d1 != null && !d1.equals("")) {
				smdate = format.parse(d1);
			} else {
				smdate = new Date();
			}
		} catch (ParseException e) {
			smdate = new Date();
		}
		// 截止时间
		Date bdate;
		try {
			bdate = format.parse(d2);
		} catch (ParseException e) {
			bdate = new Date();
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(smdate);
		// Adding the zone and DST offsets moves both instants to local wall-clock time, so
		// dividing by 86,400,000 counts calendar days. The division truncates toward zero, and the
		// result is negative when d2 precedes d1.
		long time1 = cal.getTimeInMillis() + cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
		cal.setTime(bdate);
		long time2 = cal.getTimeInMillis() + cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
		long between_days = (time2 - time1) / (1000 * 3600 * 24);
		days = Integer.parseInt(String.valueOf(between_days));
		return days;
	}

	/**
	 * 从当前日期到XX日还有多少天
	 */
	public static int spaceDays(String data) {
		// 计算时间差
		int days = 0;
		try {
			// Today is formatted and then reparsed in the two-argument overload, so both ends sit
			// at midnight; tomorrow's date gives 1. Any exception returns 0.
			String dt = format.format(new Date());// 获取当前日期
			Log.e("xxxxxxxxxx", "当前日期:" + dt);
			days = spaceDays(dt, data);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		return days;
	}

	/**
	 * 指定日期是周几（Calendar.DAY_OF_WEEK），为空时取当前日期
	 * 
	 * @param d1
	 * @return
	 */
	public static int nowIsWeekDay(String d1) {
		Date smdate;
		try {
			// Uses the same fallback to now, and returns 1 for Sunday through 7 for Saturday.
			if (d1 != null && !d1.equals("")) {
				smdate = format.parse(d1);
			} else {
				smdate = new Date();
			}
		} catch (ParseException e) {
			smdate = new Date();
		}
		Calendar c = Calendar.getInstance();
		c.setTime(smdate);
		int weekday = c.get(Calendar.DAY_OF_WEEK);
		return weekday;
	}

}
