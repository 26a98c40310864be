/*
 * LinearLayout that inflates a year, month and day scroll-wheel layout and fills the wheels
 * itself. The years run from 2015 to 2030. Both constructors inflate the layout before initView,
 * because initView looks up the wheels by id. Ending a scroll on the year or month wheel posts a
 * rebuild of the day list. getDate, getDateByArr and getNowDate return the date as strings in
 * different formats.
 */
package com.alvenix.utils.layoututil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.alvenix.R;
import com.alvenix.custom.views.DateScrollView;
import com.alvenix.utils.common.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class DateViewLayout extends LinearLayout {
	private View mainView ;
	private DateScrollView year, month, days;

	/**
	 * The year list is built from these constants, so its first index 0 is 2015.
	 */
	public static final int START_YEAR = 2015, END_YEAR = 2030;
	//31天隔开字符串  2月最后一天为28或者29天
	private String day31 = "1,3,5,6,7,10,12,";
	private String[] days31 = { "1", "3", "5", "7", "8", "10", "12" };
	private ArrayList<String> yearlist = new ArrayList<String>();
	private ArrayList<String> monthList = new ArrayList<String>();
	private ArrayList<String> daysList = new ArrayList<String>();
	
	private Handler handler = new Handler(Looper.getMainLooper());
	
	public DateViewLayout(Context context) {
		//代码调入布局的时候使用
		super(context);
		mainView = View.inflate(context, R.layout.date_one_main,null);
		addView(mainView);
		initView();
	}

	public DateViewLayout(Context context, AttributeSet attrs) {
		//布局文件调用的时候使用
		super(context, attrs);
		mainView = View.inflate(context, R.layout.date_one_main,null);
		addView(mainView);
		initView();
	}

	/**
	 * 根据传来的值和数据得到坐标值在数据中出现的位置
	 * @param str_year
	 * @param str_month
	 * @param str_day
	 */
	private void initScrollView(String str_year,String str_month,String str_day){
		int index = 0;
		int index_month = 0;
		int index_day = 0;
		index = setInitScrollViewIndex(yearlist, str_year);
		year.setDefault(index);
		index_month = setInitScrollViewIndex(monthList, str_month);
		month.setDefault(index_month);
		// The day list is rebuilt after the year and month are set, so that the day lookup
		// searches the right month length.
		daysList = initDays(1);
		days.refreshData(daysList);
		index_day = setInitScrollViewIndex(daysList, str_day);
		days.setDefault(index_day);
	}
	
	/**
	 * 根据数据坐标得到在坐标数组中的出现坐标位置
	 * @param date
	 * @param str
	 * @return
	 */
	private int setInitScrollViewIndex(ArrayList<String> date,String str){
		// A value not in the list gives 0, the first entry.
		int index = 0;
		for (int i = 0; i < date.size(); i++) {
			if(str.equals(""+date.get(i))){
				index = i;
				break;
			}
		}
		return index;
	}
	
	
	private void initView() {
		year = (DateScrollView) findViewById(R.id.year);
		month = (DateScrollView) findViewById(R.id.month);
		days = (DateScrollView) findViewById(R.id.days);

		for (int i = START_YEAR; i <= END_YEAR; i++) {
			yearlist.add(i + "");
		}
		year.setData(yearlist);
		// Index 2 starts the year wheel on 2017.
		year.setDefault(2);

		for (int i = 1; i <= 12; i++) {
			monthList.add(i + "");
		}
		month.setData(monthList);
		month.setDefault(0);

		daysList = initDays(1);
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
						// A new year sends month and day back to their first entries, and the day
						// list is rebuilt for that month.
						month.setDefault(0);
						daysList = initDays(1);
						days.refreshData(daysList);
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
						// A new day list is built for the selected month and the day wheel goes
						// back to 1.
						ArrayList<String> dates = initDays(1);
						
						days.refreshData(dates);
						
						days.setDefault(0);
						
					}
				});
			}
		});
		
		

	}

	/**
	 * 根据所选年月，得到日最大值。
	 * @param index
	 */
	private ArrayList<String> initDays(int index) {
		// The index parameter is overwritten below, so the value passed in has no effect.
		ArrayList<String> daysList = new ArrayList<String>();
		int year_num = Integer.parseInt(year.getSelectedText());
		String mon_num = month.getSelectedText();
		boolean isLeapyear = false;
		// Here any year divisible by 4 counts as leap, so 2016 gives February 29 days.
		if (year_num % 4 == 0) {
			isLeapyear = true;
		} else {
			isLeapyear = false;
		}
		index = day31.indexOf(mon_num + ",");
		boolean isbig = false;
		for (String str : days31) {
			if (str.equals(mon_num)) {
				isbig = true;
				break;
			}
		}
		int max = 0;
		if (isbig) {
			max = 31;
		} else {
			max = 30;
		}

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

	/**
	* 获取所选日期，格式为 年-月-日,xxxx年xx月xx日
	* @return
	*/
	public String getDate() {
		StringBuffer sb = new StringBuffer("");
		String year_num = year.getSelectedText();
		String mon_num = month.getSelectedText();
		String day = days.getSelectedText();
		// Parts are joined unpadded, for example "2016-3-5,2016年3月5日".
		String time = year_num + "-" + mon_num + "-" + day;
		String showString = year_num + "年" + mon_num+"月"+day+"日";
		return sb.append(time+",").append(showString).toString();
	}
	
	
	/**
	 * 得到选择的日期，元素为String
	 * @return  0 是 格式为 yyyy-mm-dd
	 *          2 是 格式为xxxx年xx月xx日
	 */
	public String[] getDateByArr(){
		// Only slots 0 and 2 are filled. Slot 1 stays null.
		String[]resultData = new String[3];
		String year_num = year.getSelectedText();
		String mon_num = month.getSelectedText();
		// parseInt throws NumberFormatException if the selected text is not a number.
		mon_num = StringUtils.numFormart00(Integer.parseInt(mon_num));
		String day = days.getSelectedText();
		day = StringUtils.numFormart00(Integer.parseInt(day));
		resultData[0] = year_num + "-" + mon_num + "-" + day;
		resultData[2] = year_num + "年" + mon_num+"月"+day+"日";
		return resultData;
	}
	
	/**
	 * A string with fewer than three "-" parts throws ArrayIndexOutOfBoundsException. An empty
	 * string returns early and leaves the wheels as they are.
	 */
	public void setInitDate(String date) throws Exception{
		if("".equals(date)){
			return;
		}
		String dates[] = date.split("-");
		String year = dates[0];
		String month = dates[1];
		
		String day = dates[2];
		month = StringUtils.dislodgeZero(month);
		day = StringUtils.dislodgeZero(day);
		initScrollView(year, month, day);
	}

	
	/**
	 * 得到当前日期  格式为 yyyy-M-d
	 * @return
	 */
	public String getNowDate() {
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH counts from 0, so adding 1 gives months 1 to 12. Nothing is padded, for
		// example "2016-3-5".
		int mon = calendar.get(Calendar.MONTH)+1;
		String currentTime = calendar.get(Calendar.YEAR)+"-"+mon+"-"+calendar.get(Calendar.DAY_OF_MONTH);
		return currentTime;
	}

}
