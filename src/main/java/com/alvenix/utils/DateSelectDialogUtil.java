/*
 * A date picker dialog built from three DateScrollView wheels for year, month and day. The
 * constructor inflates the layout and fills the wheels from START_YEAR..END_YEAR, 1..12, and a day
 * list computed from the current year and month. It then moves the wheels to the initial "y-m-d"
 * string. Changing the month rebuilds the day list, and changing the year resets month and day to
 * their first entries. Confirming formats the selection and passes the machine and display forms
 * to the listener.
 */
package com.alvenix.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.alvenix.R;
import com.alvenix.base.BaseDiadog;
import com.alvenix.custom.views.DateScrollView;

import java.util.ArrayList;

public class DateSelectDialogUtil extends BaseDiadog {
	private DateScrollView year, month, days;
	private String date;
	private Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Read only by initdates during construction. The four-argument constructor maps -1 to these
	 * defaults, 2000 and 2030.
	 */
	public int START_YEAR = 2000, END_YEAR = 2030;
	private String day31 = "1,3,5,6,7,10,12,";
	/**
	 * The months with 31 days, as unpadded strings to compare with the month wheel's text.
	 */
	private String[] days31 = { "1", "3", "5", "7", "8", "10", "12" };
	private ArrayList<String> yearlist = new ArrayList<String>();
	private ArrayList<String> monthList = new ArrayList<String>();
	private ArrayList<String> daysList = new ArrayList<String>();
	private onDateSelectClick onDoubleDateItemClick;

	/**
	 * 构造方法
	 */
	public DateSelectDialogUtil(Context context, String date) {
		super(context);
		this.date = date;
		initValue();
	}

	/**
	 * 构造方法
	 * 
	 * @param startYear
	 *            开始年
	 * @param endYear
	 *            结束年
	 */
	public DateSelectDialogUtil(Context context, String date, int startYear,
			int endYear) {
		super(context);
		this.date = date;
		if (startYear == -1) {
			this.START_YEAR = 2000;
		} else {
			this.START_YEAR = startYear;
		}
		if (endYear == -1) {
			this.END_YEAR = 2030;
		} else {
			this.END_YEAR = endYear;
		}
		initValue();
	}

	/**
	 * 方法描述：设置初始年
	 * 
	 * @param startyear
	 */
	public void setStartYear(int startyear) {
		// The year list is built only inside the constructor, so calling this afterwards does not
		// change the wheel.
		this.START_YEAR = startyear;
	}
	/**
	 * 方法描述：设置结束年份
	 * @param endyear
	 */
	public void setEndYear(int endyear) {
		this.END_YEAR = endyear;
	}

	/**
	 * 方法描述：解析布局
	 */
	private void initValue() {
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.date_one_main, null);
		customDialogShowitems.addView(contentView);
		year = (DateScrollView) mDialog.findViewById(R.id.year);
		month = (DateScrollView) mDialog.findViewById(R.id.month);
		days = (DateScrollView) mDialog.findViewById(R.id.days);
		initdates();
		setInitDate(date);
	}

	/**
	 * 方法描述：设置初始日期
	 * 
	 * @param data1
	 */
	public void setInitDate(String data1) {
		// Expects at least three dash-separated parts; an empty string keeps the defaults. Wheel
		// entries carry no leading zero (for example "3"), so month and day pass through
		// StringUtils.dislodgeZero before lookup.
		if (!"".equals(data1)) {
			String[] split = data1.split("-");
			String y1 = split[0];
			String m1 = StringUtils.dislodgeZero(split[1]);
			String d1 = StringUtils.dislodgeZero(split[2]);
			initScrollView(y1, m1, d1);
		}
	}

	/**
	 * 初始化日期的值
	 * 
	 * @param year1
	 * @param month1
	 * @param day1
	 */
	private void initScrollView(String year1, String month1, String day1) {
		// 年
		int y1 = setInitScrollViewIndex(yearlist, year1);
		year.setDefault(y1);
		// 月
		int m1 = setInitScrollViewIndex(monthList, month1);
		month.setDefault(m1);
		// 日
		int dd1 = setInitScrollViewIndex(daysList, day1);
		// The day index is looked up in the daysList field. That field holds the list built in
		// initdates; a month change refreshes the wheel but not this field.
		days.setDefault(dd1);
	}

	/**
	 * Returns the index of the first entry equal to the value, or 0 when absent. An out-of-range
	 * year therefore lands on the first wheel entry; with the default range, "2018" gives index
	 * 18.
	 */
	private int setInitScrollViewIndex(ArrayList<String> list, String initValue) {
		int end = 0;

		for (int i = 0; i < list.size(); i++) {
			if (initValue.equals("" + list.get(i))) {
				end = i;
				break;
			}
		}
		return end;
	}

	private void initdates() {
		// 初始化年月日
		for (int i = START_YEAR; i <= END_YEAR; i++) {
			yearlist.add("" + i);
		}
		year.setData(yearlist);
		// Index 2 is START_YEAR + 2, so 2002 with the defaults. A non-empty initial date replaces
		// it afterwards.
		year.setDefault(2);// 选择2号位置为初始默认值
		for (int i = 1; i <= 12; i++) {
			monthList.add("" + i);
		}
		month.setData(monthList);
		month.setDefault(0);

		// 获取具体的天数
		daysList = initDays();
		// initDays reads the wheels' current selections, so the year and month wheels must already
		// have data and defaults before it runs.
		days.setData(daysList);
		days.setDefault(0);

		year.setOnSelectListener(new DateScrollView.OnSelectListener() {

			@Override
			public void selecting(int id, String text) {

			}

			@Override
			public void endSelect(int id, String text) {
				// Posted to the main looper so the reset runs after the wheel's own selection
				// callback returns. The day list itself is not rebuilt here.
				handler.post(new Runnable() {
					@Override
					public void run() {
						days.setDefault(0);
						month.setDefault(0);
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
				// Rebuilds the days for the selected year and month, then jumps back to day 1.
				handler.post(new Runnable() {
					@Override
					public void run() {
						ArrayList<String> initDays = initDays();
						days.refreshData(initDays);
						days.setDefault(0);
					}
				});

			}
		});
	}

	/**
	 * Builds "1".."n" for the selected year and month. n is 30 by default, 31 for the months
	 * listed in days31, and 28 or 29 for February. For example, month "8" gives 31 entries.
	 */
	private ArrayList<String> initDays() {
		ArrayList<String> daysList = new ArrayList<String>();
		int y = Integer.parseInt(year.getSelectedText());
		String m = month.getSelectedText();
		boolean isYn = false;
		boolean is31 = false;
		int end = 0;
		// Any year divisible by 4 counts as a leap year here; for example, 2024 gives February 29
		// days.
		if (y % 4 == 0) {
			isYn = true;
		}
		end = day31.indexOf(m + ",");
		int index = days31.length;
		for (int i = 0; i < index; i++) {
			if (days31[i].equals(m)) {
				is31 = true;
				break;
			}
		}
		end = 30;
		if (is31) {
			end = 31;
		}
		if (m.equals("2")) {
			end = 28;
			if (isYn) {
				end = 29;
			}
		}
		for (int i = 1; i <= end; i++) {
			daysList.add("" + i);
		}
		return daysList;
	}

	/**
	 * 方法描述：获取选中的日期，格式为 "yyyy-MM-dd,y年m月d日"
	 * 
	 * @return
	 */
	public String getDate() {
		StringBuffer sb = new StringBuffer("");
		String y = year.getSelectedText();
		String m = month.getSelectedText();
		String d = days.getSelectedText();
		// The month and day are padded with StringUtils.numFormart00 for the machine form, while
		// the display form keeps the raw wheel text. For example, year Y, month 3, day 5 gives
		// "Y-03-05,Y年3月5日".
		String st = y + "-" + StringUtils.numFormart00(Integer.parseInt(m))
				+ "-" + StringUtils.numFormart00(Integer.parseInt(d));
		String shows = y + "年" + m + "月" + d + "日";
		sb.append(st + ",");
		sb.append(shows);
		return sb.toString();
	}

	/**
	 * 方法描述：选择一个日期事件接口
	 * 
	 * @param onDoubleDateItemClick
	 */
	public void setOnDoubleDateItemClick(
			onDateSelectClick onDoubleDateItemClick) {
		this.onDoubleDateItemClick = onDoubleDateItemClick;
	}

	/**
	 * 方法描述：选择一个日期 接口
	 */
	public interface onDateSelectClick {
		public void onDateSelectSuccess(String date, String shows);
	}

	/**
	 * 方法描述：点击事件
	 */
	@Override
	protected void onEnterBtnClick(View v) {
		if (onDoubleDateItemClick != null) {
			// The string is split at its single comma into the machine date and the display text.
			// Both are delivered only when a listener is set; the dialog closes either way.
			String[] dts = getDate().split(",");
			onDoubleDateItemClick.onDateSelectSuccess(dts[0], dts[1]);
		}
		mDialog.dismiss();
	}
}
