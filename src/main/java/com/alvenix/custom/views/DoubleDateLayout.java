/*
 * Shows two year/month/day wheel pickers, one for a start date and one for an end date, and reads
 * the chosen range back as strings. Construction inflates the layout, fills the year wheels with
 * 2015 to 2030 and the month wheels with 1 to 12, then builds each day wheel from that column's
 * selected year and month through initDays. When a year or month selection ends, the dependent
 * wheels are reset on the main thread. setInitDate can preselect both dates. getDate and
 * getDateByArr return the range only when checked() finds the start is not after the end.
 */
package com.alvenix.custom.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.alvenix.R;
import com.alvenix.utils.common.StringUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DoubleDateLayout extends LinearLayout {
	private View mainView;
	// 从2015 - - 2030
	private String day31 = "1,3,5,6,7,10,12,";
	/**
	 * Months that initDays gives 31 days; it matches them against the month wheel's unpadded text.
	 */
	private String[] days31 = new String[] { "1", "3", "5", "7", "8", "10", "12" };

	private DateScrollView year, month, days, year2, month2, days2;
	private ArrayList<String> yearlist = new ArrayList<String>();
	private ArrayList<String> yearlist2 = new ArrayList<String>();
	private ArrayList<String> monthList = new ArrayList<String>();
	private ArrayList<String> monthList2 = new ArrayList<String>();
	private ArrayList<String> daysList = new ArrayList<String>();
	private ArrayList<String> daysList2 = new ArrayList<String>();
	/**
	 * Inclusive bounds, so each year wheel holds 16 entries.
	 */
	public static final int START_YEAR = 2015, END_YEAR = 2030;
	/**
	 * Bound to the main looper so the listener work posted below runs on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public DoubleDateLayout(Context context) {
		super(context);
		mainView = View.inflate(context, R.layout.date_main, null);
		// Added before initView because initView finds the wheels through this layout's own
		// findViewById.
		addView(mainView);
		initView();
	}
	
	public DoubleDateLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mainView = View.inflate(context, R.layout.date_main, null);
		addView(mainView);
		initView();
	}

	/**
	 * 设置成原来选中的日期
	 */
	public void setInitDate(String startDate, String endDate) throws Exception {
		// An empty start or end leaves the current wheel selections unchanged.
		if ("".equals(startDate) || "".equals(endDate)) {
			return;
		}
		// Expects "year-month-day" with three dash-separated parts; the wheels hold values without
		// leading zeros, such as "9", and lookup is exact string equality.
		String start[] = startDate.split("-");
		String start_year = start[0];
		String start_month = StringUtils.dislodgeZero(start[1]);
		String start_day = StringUtils.dislodgeZero(start[2]);
		String end[] = endDate.split("-");
		String end_year = end[0];
		String end_month = StringUtils.dislodgeZero(end[1]);
		String end_day = StringUtils.dislodgeZero(end[2]);
		initScrollView(start_year, start_month, start_day, end_year, end_month,
				end_day);
	}

	/**
	 * 初始化各个滚动条的日期
	 */
	private void initScrollView(String start_year, String start_month,
			String start_day, String end_year, String end_month, String end_day) {
		int index = setInitScrollViewIndex(yearlist, start_year);
		year.setDefault(index);
		int index_month = setInitScrollViewIndex(monthList, start_month);
		month.setDefault(index_month);
		// 替换天之后再设置
		replaceDay();
		// The start day list is rebuilt for the year and month just selected before the day is
		// looked up, so day 31 can be found only when the chosen month has 31 days.
		int index_day = setInitScrollViewIndex(daysList, start_day);
		days.setDefault(index_day);

		int index_year2 = setInitScrollViewIndex(yearlist2, end_year);
		year2.setDefault(index_year2);
		int index_month2 = setInitScrollViewIndex(monthList2, end_month);
		month2.setDefault(index_month2);
		// Rebuilt again here because replaceDay computed the end days before year2 and month2 were
		// moved to the requested date.
		daysList2 = initDays(2);
		days2.setData(daysList2);
		int index_day2 = setInitScrollViewIndex(daysList2, end_day);
		days2.setDefault(index_day2);
	}

	// 设置选中的索引
	private int setInitScrollViewIndex(ArrayList<String> list, String str) {
		// A value not in the list falls back to index 0; for example month "13" selects "1".
		int index = 0;
		for (int i = 0; i < list.size(); i++) {
			if (str.equals("" + list.get(i))) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * 初始化天
	 */
	private void replaceDay() {
		// Both day wheels restart at day 1 after each rebuild.
		daysList = initDays(1);
		daysList2 = initDays(2);
		days.setData(daysList);
		days2.setData(daysList2);
		days.setDefault(0);
		days2.setDefault(0);
	}

	@SuppressLint("NewApi")
	private void initView() {
		year = (DateScrollView) findViewById(R.id.year);
		month = (DateScrollView) findViewById(R.id.month);
		days = (DateScrollView) findViewById(R.id.days);

		year2 = (DateScrollView) findViewById(R.id.year1);
		month2 = (DateScrollView) findViewById(R.id.month1);
		days2 = (DateScrollView) findViewById(R.id.days1);
	
		for (int i = START_YEAR; i <= END_YEAR; i++) {
			yearlist.add("" + i);
			yearlist2.add("" + i);
		}
		year.setData(yearlist);
		// Index 2 selects "2017", the third entry after 2015 and 2016.
		year.setDefault(2);
		
		year2.setData(yearlist2);
		year2.setDefault(2);
	
		for (int i = 1; i <= 12; i++) {
			monthList.add("" + i);
			monthList2.add("" + i);
		}
		month.setData(monthList);
		month.setDefault(0);
		month2.setData(monthList2);
		month2.setDefault(0);

		// Runs after the year and month wheels have data, because initDays reads their selected
		// text.
		replaceDay();
		year.setOnSelectListener(new DateScrollView.OnSelectListener() {
			@Override
			public void selecting(int id, String text) {
			}

			@Override
			public void endSelect(final int id, String text) {
				// Posted so the reset runs on the main thread after this callback returns.
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A new start year resets the start month to "1" and rebuilds the start
						// days for that month, with day 1 selected.
						month.setDefault(0);
						days.refreshData(initDays(1));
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
						// A month change keeps the year and only rebuilds the day list, again
						// starting at day 1.
						ArrayList<String> list = initDays(1);
						days.refreshData(list);
						days.setDefault(0);
					}
				});

			}
		});

		year2.setOnSelectListener(new DateScrollView.OnSelectListener() {
			@Override
			public void selecting(int id, String text) {
			}

			@Override
			public void endSelect(int id, String text) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Same reset as the start year listener, applied to the end column.
						month2.setDefault(0);
						days2.refreshData(initDays(2));
						days2.setDefault(0);
					}
				});
			}
		});
		month2.setOnSelectListener(new DateScrollView.OnSelectListener() {
			@Override
			public void selecting(int id, String text) {
			}

			@Override
			public void endSelect(int id, String text) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						ArrayList<String> list = initDays(2);
						days2.refreshData(list);
						days2.setDefault(0);
					}
				});
			}
		});
	}

	/**
	 * 初始化天
	 */
	private ArrayList<String> initDays(int type) {
		ArrayList<String> arrayList = new ArrayList<String>();
		// Type 1 reads the start column; type 2 switches to the end column.
		int year_num = Integer.parseInt(year.getSelectedText());
		String month_num = month.getSelectedText();
		if (type == 2) {
			year_num = Integer.parseInt(year2.getSelectedText());
			month_num = month2.getSelectedText();
		}
		boolean isLeapyear = false; // 是否为闰年
		// A year counts as leap here when it divides by 4, which only affects February below.
		if (year_num % 4 == 0) {
			isLeapyear = true;
		}
		day31.indexOf(month_num + ",");
		boolean is31 = false;
		for (String _31 : days31) {
			if (_31.equals(month_num)) {
				is31 = true;
				break;
			}
		}
		// Months not in days31 get 30 days; for example "4" gives 30 and "8" gives 31.
		int day_num = 30;
		if (is31) {
			day_num = 31;
		}
		// February overrides the result: 28 days, or 29 when the year divides by 4, such as 2016.
		if (month_num.equals("2")) {
			day_num = 28;
			if (isLeapyear) {
				day_num = 29;
			}
		}
		for (int i = 1; i <= day_num; i++) {
			arrayList.add("" + i);
		}
		return arrayList;
	}

	// 获取 2015-9-9
	public String getDate() {
		StringBuffer sb = new StringBuffer("");
		String str_yearNum1 = year.getSelectedText();
		String str_monthNum1 = month.getSelectedText();
		String str_daysNum1 = days.getSelectedText();
		String str_yearNum2 = year2.getSelectedText();
		String str_monthNum2 = month2.getSelectedText();
		
		String str_daysNum2 = days2.getSelectedText();
		// Unpadded form such as "2017-1-5", built straight from the wheel text.
		String start = str_yearNum1 + "-" + str_monthNum1 + "-" + str_daysNum1;
		String end = str_yearNum2 + "-" + str_monthNum2 + "-" + str_daysNum2;
		// The string "-1" signals that the start date is after the end date.
		if (!checked(start, end)) {
			return "-1";
		}
		String myDate = "" + str_yearNum1 + "年" + str_monthNum1 + "月"
				+ str_daysNum1 + "日" + " - " + str_yearNum2 + "年" + str_monthNum2
				+ "月" + str_daysNum2 + "日";
		// Result is "start,end,display", for example "2017-1-5,2017-2-3,2017年1月5日 - 2017年2月3日".
		return sb.append(start + ",").append(end + ",").append(myDate)
				.toString();
	}

	// 获取 2015-09-09
	public String[] getDateByArr() {
		String[] strs = new String[3];
		String str_yearNum1 = year.getSelectedText();
		// Months and days go through StringUtils.numFormart00 before being joined, unlike getDate.
		String str_monthNum1 = StringUtils.numFormart00(Integer
				.parseInt(month.getSelectedText()));
		String str_daysNum1 = StringUtils.numFormart00(Integer.parseInt(days
				.getSelectedText()));
		String str_yearNum2 = year2.getSelectedText();
		String str_monthNum2 = StringUtils.numFormart00(Integer
				.parseInt(month2.getSelectedText()));
		String str_daysNum2 = StringUtils.numFormart00(Integer.parseInt(days2
				.getSelectedText()));
		String start = str_yearNum1 + "-" + str_monthNum1 + "-" + str_daysNum1;
		String end = str_yearNum2 + "-" + str_monthNum2 + "-" + str_daysNum2;

		// null signals a start date after the end date.
		if (!checked(start, end)) {
			return null;
		}
		strs[0] = start;
		strs[1] = end;
		// The display text joins the two dates with an em dash, where getDate uses a hyphen.
		String myDate = "" + str_yearNum1 + "年" + str_monthNum1 + "月"
				+ str_daysNum1 + "日" + " — " + str_yearNum2 + "年" + str_monthNum2
				+ "月" + str_daysNum2 + "日";
		strs[2] = myDate;
		return strs;
	}

	/**
	 * 判断起始日期是否大于结束日期
	 */
	@SuppressLint("SimpleDateFormat")
	private boolean checked(String start, String end) {
		Date dt1 = null;
		Date dt2 = null;
		// Unpadded "2017-1-5" and padded "2017-01-05" both parse with this pattern, so getDate and
		// getDateByArr can share this check.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			dt1 = sdf.parse(start);
			dt2 = sdf.parse(end);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Equal dates pass, so a one-day range is accepted.
		if (dt1.getTime() <= dt2.getTime()) {
			return true;
		}
		return false;
	}

	/**
	 * 比较两个日期的大小,日期格式为yyyy-MM-dd HH:mm:ss
	 */
	public static int compare_date(String DATE1, String DATE2) {
		// Both arguments must include the time part "yyyy-MM-dd HH:mm:ss" to parse.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date dt1 = df.parse(DATE1);
			Date dt2 = df.parse(DATE2);
			// Returns 1 when the first date is later, -1 when it is earlier, and 0 when they are
			// equal.
			if (dt1.getTime() > dt2.getTime()) {
				System.out.println("dt1 在dt2前");
				return 1;
			} else if (dt1.getTime() < dt2.getTime()) {
				System.out.println("dt1在dt2后");
				return -1;
			} else {
				return 0;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		// Parse failure also yields 0, so callers cannot tell it apart from equal dates.
		return 0;
	}

	/**
	 * 获取当前日期
	 */
	public String getNowDate(){
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH counts from 0, hence the +1 below; parts are unpadded, matching the wheel
		// values.
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);
		int year = calendar.get(Calendar.YEAR);
		return year + "-" + (month + 1) + "-" + day; 
	}
}
