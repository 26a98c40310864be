/*
 * Lets the user pick an appointment slot on one of four consecutive days and hands it back to the
 * calling screen. processLogic builds the day tabs and parses the comma-separated "info" extra
 * into user id, join code, store code and serverTime. It then loads the slot grid for the selected
 * day through getData, whose callbacks ignore replies for a date that is no longer selected. Tab
 * clicks and a date returned from the more-dates screen (request 809) clear the chosen slot and
 * reload the grid. Picking a slot whose state is 1 fills time and time_bucket and sets canBack.
 * The confirm button then returns "time,jis_id,jis_name" and time_bucket with RESULT_OK.
 */
package com.alvenix.app.apply.yygl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.apply.yygl.adapter.YuYueTimeAdapter;
import com.alvenix.app.apply.yygl.bean.TimeTabsBean;
import com.alvenix.app.apply.yygl.bean.YuYueTimeBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.PopAndDialogManager;
import com.alvenix.utils.netutil.OkUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class Activity_YYGL_ServerTime_New extends Activity_Base {

    private MyTitleView titleView;
    private CircleImageView ivHead;
    private TextView tvName;
    private LinearLayout llMore;
    private GridView mGridview;
    private RelativeLayout llBotton;
    private TextView tvTime;
    private TextView tvEnter;

    private ArrayList<TimeTabsBean> tabsBean;
    private YuYueTimeAdapter mAdapter;
    private String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * Shared formatter that is reassigned to "yyyy-MM-dd" or "MM-dd" right before each use, so
     * every use sets its own pattern first.
     */
    private SimpleDateFormat df;
    /**
     * The four tab dates built by setTabData, in tab order; indexed by lastIndex.
     */
    private ArrayList<Date> dateList;
    /**
     * Position of the selected tab in both dateList and tabsBean; it starts at 0, so the first
     * load uses the first day.
     */
    private int lastIndex;
    /**
     * Selected slot as the tab's yyyy-MM-dd date, a space, the slot's time text and ":00";
     * initTimeAndView clears it to empty.
     */
    private String time;
    private String resultTime;
    //是否已选择可用的时间点   true可以点击确认按钮   false不可以点击
    private boolean canBack;
    private String uid;
    private String joinCode;
    private String storeCode;
    //传给时间适配器使用
    private int serverTime;
    //技师姓名,id
    private String jis_name;
    private String jis_id;
    private String time_bucket;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_yygl_servertime_new);

    }

    @Override
    protected void findViewById() {
        titleView = (MyTitleView) findViewById(R.id.titleView);
        titleView.setActivity(this);

        ivHead = (CircleImageView) findViewById(R.id.iv_head);
        tvName = (TextView) findViewById(R.id.tv_name);
        llMore = (LinearLayout) findViewById(R.id.ll_more);
        mGridview = (GridView) findViewById(R.id.gv_gridview);
        llBotton = (RelativeLayout) findViewById(R.id.ll_botton);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvEnter = (TextView) findViewById(R.id.tv_enter);
    }

    @Override
    protected void setListener() {
        llMore.setOnClickListener(this);
        tvEnter.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        //日期Tab初始化
        initTab();
        Bundle extras = getIntent().getExtras();
        // info must hold at least four comma-separated values with an integer fourth one;
        // otherwise split[3] or parseInt throws here.
        String info = extras.getString("info");
        //id，join_code，store_code，serverTime
        String[] split = info.split(",");
        uid = split[0];
        joinCode = split[1];
        storeCode = split[2];
        serverTime = Integer.parseInt(split[3]);

        mAdapter = new YuYueTimeAdapter(mContext, serverTime);
        mGridview.setAdapter(mAdapter);
        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                YuYueTimeBean.CalendarBean data = mAdapter.getData().get(position);
                //可选中的点才能进
                if (data.getState() == 1) {
                    df = new SimpleDateFormat("yyyy-MM-dd");
                    // If the slot's time text is "14:30", time becomes the tab date followed by "
                    // 14:30:00".
                    time = df.format(dateList.get(lastIndex)) + " " + data.getTime();
                    time = time + ":00";
                    canBack = true;
                    tvEnter.setBackgroundResource(R.color.main_color);
                    // The adapter's time bucket for this position is shown through getShowTime and
                    // returned to the caller on confirm.
                    time_bucket = mAdapter.getTime(position);
                    tvTime.setText("预约时间:  " + df.format(dateList.get(lastIndex)) + "  " + mAdapter.getShowTime(time_bucket));
                    mAdapter.setSelect(position);
                } else {
                    MyToast.instance().show("该时间段不可选");
                }

            }
        });
//获取Gridview数据
        getData(dateList.get(lastIndex));
    }


    private void getData(final Date date) {
        df = new SimpleDateFormat("yyyy-MM-dd");
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", FrameUtlis.getToken());
        paramMap.put("join_code", joinCode);
        paramMap.put("user_id", uid);
        paramMap.put("store_code", storeCode);
        paramMap.put("time", df.format(date));
        OkUtils okUtils = new OkUtils();
        okUtils.post("v5.Yuyueguanli/kyy", paramMap)
                .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void onSuccess(ArrayList request_data) {
                        // Replies for a date other than the currently selected tab are dropped, so
                        // a slow reply for an earlier tab cannot overwrite the grid or the staff
                        // details.
                        if (!date.equals(dateList.get(lastIndex))) {
                            return;
                        }
                        // Element 2 of the response list carries the JSON payload that is parsed
                        // into YuYueTimeBean.
                        YuYueTimeBean yuYueTimeBean = GsonFactory.getGson().fromJson(request_data.get(2).toString(), YuYueTimeBean.class);
                        Glide.with(mContext).load(yuYueTimeBean.getImg()).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).into(ivHead);
                        tvName.setText(yuYueTimeBean.getName());
                        mAdapter.setData(yuYueTimeBean.getCalendar());
                        // Staff id and name come from the latest accepted load, and they are what
                        // the confirm button returns.
                        jis_id = yuYueTimeBean.getAccount();
                        jis_name =yuYueTimeBean.getName();
                    }

                    @Override
                    public void loadError(String errorInfo) {
                        if (!date.equals(dateList.get(lastIndex))) {
                            return;
                        }
                        // On failure for the current date, the name is cleared and the grid is
                        // emptied, so no slot can be picked.
                        tvName.setText("");
                        mAdapter.setData(new ArrayList<YuYueTimeBean.CalendarBean>());
                    }
                }).execute4List();
    }

    //初始化可选日期tab
    private void initTab() {
        //今天
        RelativeLayout rlTab1 = (RelativeLayout) findViewById(R.id.rl_tab1);
        TextView tvWeek1 = (TextView) findViewById(R.id.tv_week1);
        TextView tvDay1 = (TextView) findViewById(R.id.tv_day1);
        View viewBotton1 = findViewById(R.id.view_botton1);
        //明天
        RelativeLayout rlTab2 = (RelativeLayout) findViewById(R.id.rl_tab2);
        TextView tvWeek2 = (TextView) findViewById(R.id.tv_week2);
        TextView tvDay2 = (TextView) findViewById(R.id.tv_day2);
        View viewBotton2 = findViewById(R.id.view_botton2);
        //后天
        RelativeLayout rlTab3 = (RelativeLayout) findViewById(R.id.rl_tab3);
        TextView tvWeek3 = (TextView) findViewById(R.id.tv_week3);
        TextView tvDay3 = (TextView) findViewById(R.id.tv_day3);
        View viewBotton3 = findViewById(R.id.view_botton3);
        //大后天
        RelativeLayout rlTab4 = (RelativeLayout) findViewById(R.id.rl_tab4);
        TextView tvWeek4 = (TextView) findViewById(R.id.tv_week4);
        TextView tvDay4 = (TextView) findViewById(R.id.tv_day4);
        View viewBotton4 = findViewById(R.id.view_botton4);
        rlTab1.setOnClickListener(this);
        rlTab2.setOnClickListener(this);
        rlTab3.setOnClickListener(this);
        rlTab4.setOnClickListener(this);

        // List order matches tab positions 0–3, which setTabData, selectTab and onClick all index
        // by.
        tabsBean = new ArrayList<>();
        tabsBean.add(new TimeTabsBean(rlTab1, tvWeek1, tvDay1, viewBotton1));
        tabsBean.add(new TimeTabsBean(rlTab2, tvWeek2, tvDay2, viewBotton2));
        tabsBean.add(new TimeTabsBean(rlTab3, tvWeek3, tvDay3, viewBotton3));
        tabsBean.add(new TimeTabsBean(rlTab4, tvWeek4, tvDay4, viewBotton4));
        setTabData(Calendar.getInstance());
    }


    //设置Tab选项卡周几文字和日期
    private void setTabData(Calendar calendar) {
        df = new SimpleDateFormat("MM-dd");
        dateList = new ArrayList<>();
        // The first pass uses the calendar's own day, and each later pass moves it one day
        // forward, so the tabs cover four consecutive days; the passed calendar is mutated.
        for (int i = 0; i < 4; i++) {
            if (i != 0) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 maps straight onto weekDays;
            // for example, Wednesday is 4, which gives index 3, "周三".
            int weekIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            if (weekIndex < 0) {
                weekIndex = 0;
            }
            TimeTabsBean timeTabsBean = tabsBean.get(i);
            timeTabsBean.week.setText(weekDays[weekIndex]);
            timeTabsBean.day.setText(df.format(calendar.getTime()));
            // Calendar.getTime returns a new Date, so earlier entries keep their day after the
            // calendar advances.
            dateList.add(calendar.getTime());
        }
        //如果当天日期和第一个tab的日期一致则显示"今天"
        Date curDate = Calendar.getInstance().getTime();
        // The comparison uses only the "MM-dd" text, so the first tab is relabelled when its month
        // and day equal today's.
        if (df.format(curDate.getTime()).equals(df.format(dateList.get(0)))) {
            tabsBean.get(0).week.setText("今天");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_enter:
                // canBack is true only after a state-1 slot has been picked since the last reset.
                if (canBack) {
                    PopAndDialogManager.getDialogForPTTX2(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.putExtra("info", time + "," + jis_id + "," + jis_name);
                            intent.putExtra("time_bucket", time_bucket);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    })
                            .show();
                } else {
                    MyToast.instance().show("请选择服务时间");
                }
                break;
            case R.id.rl_tab1:
                //是否一样
                if (lastIndex != 0) {
                    selectTab(0);
                }
                break;
            case R.id.rl_tab2:
                if (lastIndex != 1) {
                    selectTab(1);
                }
                break;
            case R.id.rl_tab3:
                if (lastIndex != 2) {
                    selectTab(2);
                }
                break;
            case R.id.rl_tab4:
                if (lastIndex != 3) {
                    selectTab(3);
                }
                break;
            case R.id.ll_more:
                Bundle bundle = new Bundle();
                df = new SimpleDateFormat("yyyy-MM-dd");
                bundle.putString("date", df.format(dateList.get(lastIndex)));
                // Request code 809 is matched in onActivityResult to rebuild the tabs from the
                // returned date.
                ActivityUtil.startActivityForResult(this, Activity_YYGL_MoreTime.class, 809, bundle, false);
                break;
        }
    }

    private void selectTab(int pos) {
        //重置上一个状态
        TimeTabsBean timeTabsBean = tabsBean.get(lastIndex);
        timeTabsBean.week.setTextColor(getResources().getColor(R.color.text_333333));
        timeTabsBean.day.setTextColor(getResources().getColor(R.color.text_999999));
        timeTabsBean.bottonView.setVisibility(View.INVISIBLE);
        //选择当前点击状态
        lastIndex = pos;
        TimeTabsBean timeTabsBean1 = tabsBean.get(lastIndex);
        timeTabsBean1.week.setTextColor(getResources().getColor(R.color.main_color));
        timeTabsBean1.day.setTextColor(getResources().getColor(R.color.main_color));
        timeTabsBean1.bottonView.setVisibility(View.VISIBLE);
        //选中不同的日期了,初始化时间,底部预约时间栏文字,和View选择状态,是否可进行下一步
        initTimeAndView();
        getData(dateList.get(lastIndex));
    }

    //初始化时间,底部预约时间栏文字,和View选择状态,是否可进行下一步
    private void initTimeAndView() {
        tvTime.setText("预约时间: 请选择");
        time = "";
        time_bucket = "";
        canBack = false;
        tvEnter.setBackgroundResource(R.color.background_cccccc);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 809) {
            //获取日期,更新Tab,先重置TAB选中状态,再重新设置正确数据
            df = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // The returned "date" extra is expected as yyyy-MM-dd; a parse failure is only
                // printed, and the tabs and selection stay unchanged.
                Date parse = df.parse(data.getStringExtra("date"));
                Calendar instance = Calendar.getInstance();
                instance.setTime(parse);
                // The tabs are rebuilt so that the returned date becomes tab 0, followed by the
                // next three days.
                setTabData(instance);
                initTimeAndView();
                // selectTab restyles the tab at the old lastIndex and then tab 0, so the highlight
                // moves even when tab 0 was already selected.
                selectTab(0);
                getData(dateList.get(lastIndex));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    protected void initImmerse() {
        // The status bar takes the main colour and the layout fits system windows, with white
        // status bar text set through the Flyme option.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .statusBarColor(R.color.main_color)
                .fitsSystemWindows(true)
                .flymeOSStatusBarFontColor(R.color.white)
                .keyboardEnable(true);

        mImmersionBar.init();
    }
}
