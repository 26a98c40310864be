/*
 * An embeddable year-month-day picker: a LinearLayout that inflates three DateScrollView wheels
 * and fills them with 2015..2030, 1..12, and the days of the selected month. A month change
 * rebuilds the day wheel, and a year change resets month and day to their first entries.
 * setInitDate moves the wheels to a "y-m-d" string. The getters read the three selections back,
 * either unpadded, as a padded array, or as today's date.
 */
package com.alvenix.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.alvenix.R;
import com.alvenix.custom.views.DateScrollView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 年月日选择布局
 */
public class DateViewLayout extends LinearLayout {
	/**
	 * The range is fixed here, unlike the dialog's adjustable one.
	 */
	public static final int START_YEAR = 2015, END_YEAR = 2030;
	private View mainView;
	private DateScrollView year, month, days;
	private String day31 = "1,3,5,6,7,10,12,";
	private String[] days31 = { "1", "3", "5", "7", "8", "10", "12" };
	private ArrayList<String> yearlist = new ArrayList<String>();// 年份
	private ArrayList<String> monthList = new ArrayList<String>();// 月份
	private ArrayList<String> daysList = new ArrayList<String>();// 日期
	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * 构造方法
	 */
	public DateViewLayout(Context context) {
		super(context);
		// The inflated tree is added before initView so that its findViewById calls can reach the
		// three wheels.
		mainView = View.inflate(context, R.layout.date_one_main, null);
		this.addView(mainView);
		initView();
	}

	/**
	 * 构造方法
	 *
	 */
	public DateViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mainView = View.inflate(context, R.layout.date_one_main, null);
		this.addView(mainView);
		initView();
	}

	/**
	 * 方法描述：设置初始日期
	 * @param data1
	 * @throws Exception
	 */
	public void setInitDate(String data1) throws Exception {
		// Input with fewer than three dash parts fails with ArrayIndexOutOfBoundsException. Month
		// and day go through StringUtils.dislodgeZero because the wheel entries are unpadded.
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
		// The day index is looked up in the daysList field built in initView, which a later month
		// change does not update.
		year.setDefault(y1);
		// 月
		int m1 = setInitScrollViewIndex(monthList, month1);
		month.setDefault(m1);
		// 日
		int dd1 = setInitScrollViewIndex(daysList, day1);
		days.setDefault(dd1);
	}

	/**
	 * Returns the index of the first match, or 0 when the value is absent, so an unknown year
	 * selects 2015.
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

	private void initView() {
		year = (DateScrollView) findViewById(R.id.year);
		month = (DateScrollView) findViewById(R.id.month);
		days = (DateScrollView) findViewById(R.id.days);

		// 初始化年月日
		for (int i = START_YEAR; i <= END_YEAR; i++) {
			yearlist.add("" + i);
		}
		year.setData(yearlist);
		// Index 2 is 2017 for the fixed 2015..2030 range.
		year.setDefault(2);// 选择2号位置为初始默认值
		for (int i = 1; i <= 12; i++) {
			monthList.add("" + i);
		}
		month.setData(monthList);
		month.setDefault(0);

		// 获取具体的天数
		daysList = initDays(1);
		// initDays reads the current year and month selections, so it runs only after both wheels
		// have data and defaults.
		days.setData(daysList);
		days.setDefault(0);

		year.setOnSelectListener(new DateScrollView.OnSelectListener() {

			@Override
			public void selecting(int id, String text) {

			}

			@Override
			public void endSelect(int id, String text) {
				// Posted to the main looper so it runs after the wheel's callback. Month and day
				// return to their first entries without rebuilding the day list.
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
				// Rebuilds the day list for the newly selected month and year, then selects day 1.
				handler.post(new Runnable() {
					@Override
					public void run() {
						ArrayList<String> initDays = initDays(1);
						days.refreshData(initDays);
						days.setDefault(0);
					}
				});

			}
		});
	}

	/**
	 * Same computation as the dialog's day list. n is 30 by default, 31 for the days31 months, and
	 * 28 or 29 for February, using a plain divisible-by-4 test; for example, month "2" in 2016
	 * gives 29 entries.
	 */
	private ArrayList<String> initDays(int type) {
		ArrayList<String> daysList = new ArrayList<String>();
		int y = Integer.parseInt(year.getSelectedText());
		String m = month.getSelectedText();
		boolean isYn = false;
		boolean is31 = false;
		int end = 0;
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
	 * 方法描述：获取选中的日期，格式为 "y-m-d,y年m月d日"
	 * 
	 * @return
	 */
	public String getDate() {
		StringBuffer sb = new StringBuffer("");
		String y = year.getSelectedText();
		String m = month.getSelectedText();
		String d = days.getSelectedText();
		// Nothing is padded here: year Y, month 3, day 5 gives "Y-3-5,Y年3月5日".
		String st = y + "-" + m + "-" + d;
		String shows = y + "年" + m + "月" + d + "日";
		sb.append(st + ",");
		sb.append(shows);
		return sb.toString();
	}

	/**
	 * 方法描述：获取选中的日期, 0：yyyy-MM-dd, 2：显示日期 yyyy年MM月dd日
	 * 
	 * @return
	 */
	public String[] getDateByArr() {
		// Only slots 0 and 2 are filled, with padded values such as "Y-03-05" and "Y年03月05日"; slot
		// 1 stays null.
		String[] ends = new String[3];
		String y = year.getSelectedText();
		String m = StringUtils.numFormart00(Integer.parseInt(month
				.getSelectedText()));
		String d = StringUtils
				.numFormart00(Integer.parseInt(days.getSelectedText()));
		String st = y + "-" + m + "-" + d;
		ends[0] = st;
		String shows = y + "年" + m + "月" + d + "日";
		ends[2] = shows;
		return ends;
	}

	/**
	 * 方法描述：获取当前日期
	 * 
	 * @return
	 */
	public String getNowDate() {
		Calendar cale = Calendar.getInstance();
		int m = cale.get(Calendar.MONTH) + 1;
		int y = cale.get(Calendar.YEAR);
		int day = cale.get(Calendar.DATE);
		// Unpadded, as in "Y-3-5". setInitDate strips zeros anyway, so this form can be fed back
		// to it.
		String end = y + "-" + m + "-" + day;
		return end;
	}

}
