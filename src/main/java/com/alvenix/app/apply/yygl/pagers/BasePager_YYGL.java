/*
 * Abstract base for the pages of one screen. It builds a shared frame and places a subclass view
 * inside it. It keeps three server-backed areas in step: a summary header, a month calendar with
 * its figures, and a row list shown through a RecyclerView adapter. initData runs the subclass
 * hooks in a fixed order and then loads the summary, while subclasses call initHeadView2 from
 * findView and load the calendar from processLogic. changeTime, the calendar's month arrows and
 * its day taps each reissue the matching requests, all built from the same paramMap, and each
 * success handler parses element 2 of the response list as JSON and writes it straight into the
 * views.
 */
package com.alvenix.app.apply.yygl.pagers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvenix.R;
import com.alvenix.app.apply.yygl.activity.Activity_YYGL_MainUI_New;
import com.alvenix.app.apply.yygl.bean.BaToneBean;
import com.alvenix.app.apply.yygl.bean.DateBean;
import com.alvenix.app.apply.yygl.bean.GetListBean;
import com.alvenix.base.Token_Test;
import com.alvenix.custom.views.MyCalendarView.ADCircleCalendarView;
import com.alvenix.custom.views.MyCalendarView.CalendarInfo;
import com.alvenix.custom.views.MyCalendarView.MonthView;
import com.alvenix.utils.common.DateUtils;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.StringUtils;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.PopAndDialogManager;
import com.alvenix.utils.netutil.OkUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Subclasses supply the page view and its wiring through the four abstract hooks. The base class
 * owns the request parameters, header views and list adapter they share, and the fields are public
 * so the hooks can set them.
 */
public abstract class BasePager_YYGL implements View.OnClickListener{
    //界面上需要的参数都放到这个map里传过来，然后开发者自己进行切割和放入map
    public HashMap<String, String> paramMap;
    /**
     * Held as the concrete activity so subclasses can reach its tv_zuzhijiagou label and getList
     * method; the constructor's cast throws ClassCastException for any other Context.
     */
    public Activity_YYGL_MainUI_New mContext;
    public View mRootView;
    /**
     * Last rows received from get_list; the subclasses' item click handlers index into it, so it
     * has to match what the adapter shows.
     */
    public List<GetListBean.ListBean> dataList;
    public BaseQuickAdapter mAdapter;
    public RecyclerView mRecyclerView;
    /**
     * headView1 holds the summary counters and headView2 the calendar. Subclasses create both in
     * findView, and setBaTont needs headView1 to exist before the first summary response arrives.
     */
    public View headView1, headView2;

    public BasePager_YYGL(Context context) {
       this.mContext = (Activity_YYGL_MainUI_New) context;
        // Only the empty frame is built here; initData adds the page content later, because the
        // constructor calls none of the subclass hooks.
        mRootView = initView();
    }

    protected abstract View setRootView();

    protected abstract void findView(View rootView);

    protected abstract void setOnClick();

    protected abstract void processLogic();

    public FrameLayout fl_base;

    /**
     * Inflates the shared container layout and keeps its FrameLayout, into which initData places
     * the subclass's root view.
     */
    public View initView() {
        View view = View.inflate(mContext, R.layout.base_pager, null);
        fl_base = (FrameLayout) view.findViewById(R.id.fl_base);
        return view;
    }

    /**
     * The order matters. defaultDate is set first because the subclasses' processLogic passes it
     * to getCalendarData. The parameters are copied before any hook can send a request. getBaTong
     * runs after findView so that headView1 exists when setBaTont uses it.
     */
    public void initData(HashMap<String, String> paramMap) {
        defaultDate = DateUtils.getMonth();
        this.paramMap = new HashMap<>();
        // A copy is kept, so later puts by the item click handlers change this pager's map and not
        // the caller's.
        this.paramMap.putAll(paramMap);
        View rootView = setRootView();
        findView(rootView);
        setOnClick();
        processLogic();
        // The first summary load sends empty start and end values.
        getBaTong("", "");
        fl_base.addView(rootView);
    }

    /**
     * Reloads all three areas for a range. The calendar gets only the start value, sent as its
     * month parameter, while the summary and the list get both ends.
     */
    public void changeTime(String start,String end){
        getBaTong(start, end);
        getCalendarData(start, "");
        getList(start,end,"");
    }

    //写接口，刷新表格控件
    public void getBaTong(String start,String end) {
        // The body takes paramMap keys one, two, twoFloor and inId and sends them under the names
        // oneClick, twoClick, twoListId and inId; getCalendarData and getList build the same set.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("join_code", paramMap.get("join_code"));
        map.put("oneClick", paramMap.get("one"));
        map.put("twoClick", paramMap.get("two"));
        map.put("twoListId", paramMap.get("twoFloor"));
        map.put("inId", paramMap.get("inId"));
        map.put("start",start);
        map.put("end",end);
        new OkUtils()
                .post("v5.Yuyueguanli/getData", map)
                .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void onSuccess(ArrayList datas) {
                        //开发者在此处进行数据解析
                        BaToneBean baToneBean = GsonFactory.getGson().fromJson(datas.get(2).toString(), BaToneBean.class);
                        // The JSON parsed above comes from element 2 of the response list;
                        // setBaTont then rebinds the header from it.
                        setBaTont(baToneBean);
                    }

                    // Failures are ignored, so the header keeps whatever figures it showed before.
                    @Override
                    public void loadError(String error) {
                    }
                })
                .execute4List();
    }

    /**
     * The month currently shown, as year-month. initData sets it from DateUtils.getMonth, and
     * doSomeThing updates it when the user pages the calendar.
     */
    public String defaultDate;
    //日历数据源
    public List<CalendarInfo> dateList;
    public TextView tvNumber, tvTime, tvProject, tvDays, tvRate,tv_date;
    public ADCircleCalendarView circleMonthView;//日历控件

    //处理数据，并和日历进行绑定
    public List<CalendarInfo> processCalendarData(DateBean data) {
        // The same list object is reused and cleared on each call, so each month's entries replace
        // the previous ones instead of being appended.
        if (dateList == null) {
            dateList = new ArrayList<>();
        } else {
            dateList.clear();
        }
        // Each entry date must match yyyy-MM-dd; an entry that fails to parse is logged and
        // skipped, and the rest of the month is still added.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        for(DateBean.ListBean bean:data.getList()){
            try {
                Date date_ = sdf.parse(bean.getDate());
                CalendarInfo info = new CalendarInfo(date_,bean.getNum(),bean.getPro_num(),bean.getState());
                dateList.add(info);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return dateList;
    }

    //初始化头布局2(日历)
    public void initHeadView2(int rid) {
        // rid is the layout to inflate. It must contain every id looked up below, or those view
        // fields end up null.
        headView2 = View.inflate(mContext, rid, null);
        circleMonthView = (ADCircleCalendarView) headView2.findViewById(R.id.circleMonthView);
        tvNumber = (TextView) headView2.findViewById(R.id.tv_number);
        tvTime = (TextView) headView2.findViewById(R.id.tv_time);
        tvProject = (TextView) headView2.findViewById(R.id.tv_project);
        tvDays = (TextView) headView2.findViewById(R.id.tv_days);
        tvRate = (TextView) headView2.findViewById(R.id.tv_rate);
        tv_date = ((TextView) headView2.findViewById(R.id.tv_date));
        headView2.findViewById(R.id.ll_understand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PopAndDialogManager.getYYGLUnderstand(mContext).show();
            }
        });
        // DateUtils.getMonth must return year and month joined by a hyphen: part 0 becomes the
        // title year and part 1 the month.
        circleMonthView.setTitle(DateUtils.getMonth().split("-")[0], DateUtils.getMonth().split("-")[1]);
        //点击跳转月份
        circleMonthView.circleMonthView.setOnShowLastMonthLisener(new MonthView.OnShowLastMonthLisener() {
            @Override
            public void onLastLisener() {
                // Both arrows call the same handler, which reads the month the view has already
                // moved to.
                doSomeThing();
            }
        });

        circleMonthView.circleMonthView.setOnShowNextMonthLisener(new MonthView.OnShowNextMonthLisener() {
            @Override
            public void onNextLisener() {
                doSomeThing();
            }
        });

        //设置日历日期点击事件
        circleMonthView.setDateClick(new MonthView.IDateClick() {
            @Override
            public void onClickOnDate(int year, int month, int day) {

                // A day tap builds year-month-day from the formatted parts and requests that day
                // only, leaving start and end empty. With a non-empty day, getCalendarData does
                // not redraw the month grid.
                String month_str = StringUtils.numFormart00(month);
                String day_str = StringUtils.numFormart00(day);
                getCalendarData("", year + "-" + month_str + "-" + day_str);
                getList("","",year + "-" + month_str + "-" + day_str);
            }
        });
    }

    //点击日历月份时获取整个月数据
    private void doSomeThing() {
        //判断是否可以显示上一页或者下一页(处理异步加载数据)
        if (!circleMonthView.circleMonthView.canShowLastOrNext) {
            return;
        }
        // getSelMonth is treated as zero-based: adding 1 gives the calendar month, and
        // getMonthDays gets it back as _month-1. Example: getSelMonth 1 gives _month 2,
        // defaultDate year-02, and getList from year-02-01 to year-02-N, where N is the day count
        // from getMonthDays.
        int _year = circleMonthView.circleMonthView.getSelYear();
        int _month = circleMonthView.circleMonthView.getSelMonth() + 1;
        circleMonthView.setTitle(_year + "", StringUtils.numFormart00(_month));
        defaultDate = _year + "-" + StringUtils.numFormart00(_month);
        getCalendarData(defaultDate, "");
        getList(defaultDate+"-01",defaultDate+"-"+ DateUtils.getMonthDays(_year,_month-1),"");
    }

    //从服务器获取处理后的日历数据(包括月份数据和具体某天的数据)
    public void getCalendarData(String month, String day) {
        // Navigation is locked while the request runs. Both callbacks set the flag back to true,
        // and doSomeThing waits on that flag.
        circleMonthView.circleMonthView.canShowLastOrNext = false;
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Token_Test.TOKEN_DEBUG);
        map.put("join_code", paramMap.get("join_code"));
        map.put("oneClick", paramMap.get("one"));
        map.put("twoClick", paramMap.get("two"));
        map.put("twoListId", paramMap.get("twoFloor"));
        map.put("inId", paramMap.get("inId"));
        // date and time are sent only when non-empty, so a call carries a month, a single day, or,
        // when both are empty, neither.
        if (!TextUtils.isEmpty(month)) {
            map.put("date", month);
        }
        if (!TextUtils.isEmpty(day)) {
            map.put("time", day);
        }

        new OkUtils()
                .post("v5.Yuyueguanli/standard", map)
                .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void onSuccess(ArrayList datas) {
                        //开发者在此处进行数据解析
                        DateBean dateBean = GsonFactory.getGson().fromJson(datas.get(2).toString(), DateBean.class);
                        tvNumber.setText("预约服务人数: " + dateBean.getNum());
                        tvTime.setText("预约服务人次: " + dateBean.getServ_num());
                        tvProject.setText("预约服务项目: " + dateBean.getPro_num());
                        // The returned date is split on hyphens. Month mode reads parts 0 and 1,
                        // and day mode also reads part 2, so the server must send three parts
                        // whenever a day was requested.
                        String[] split = dateBean.getDate().split("-");
                        // The requested day picks the mode, not the response. Month mode shows the
                        // target-day count and rate and redraws the calendar; day mode hides both
                        // and leaves the grid as it was.
                        if(TextUtils.isEmpty(day)){
                            tv_date.setText("选择日期: "+ split[0] + "年" + split[1] + "月");
                            tvDays.setVisibility(View.VISIBLE);
                            tvRate.setVisibility(View.VISIBLE);
                            tvDays.setText("达标天数: "+dateBean.getStandard());
                            tvRate.setText("达标率: "+dateBean.getProbability());
                            //设置日历数据
                            List<CalendarInfo> calendarInfos = processCalendarData(dateBean);
                            circleMonthView.setCalendarInfos(calendarInfos);
                        }else{
                            tv_date.setText("选择日期: "+ split[0] + "年" + split[1] + "月" + split[2]+"日");
                            tvDays.setVisibility(View.GONE);
                            tvRate.setVisibility(View.GONE);
                        }
                        circleMonthView.circleMonthView.canShowLastOrNext = true;
                    }

                    @Override
                    public void loadError(String error) {
                        circleMonthView.circleMonthView.canShowLastOrNext = true;
                    }
                })
                .execute4List();

    }

    //获取员工列表
    public void getList(String sTime, String eTime,String time) {
        // Unlike the calendar request, start, end and time are always sent, as empty strings when
        // unused; callers pass either a range or a single day.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Token_Test.TOKEN_DEBUG);
        map.put("join_code", paramMap.get("join_code"));
        map.put("oneClick", paramMap.get("one"));
        map.put("twoClick", paramMap.get("two"));
        map.put("twoListId", paramMap.get("twoFloor"));
        map.put("inId", paramMap.get("inId"));
        map.put("start", sTime);
        map.put("end", eTime);
        map.put("time", time);
        new OkUtils()
                .post("v5.Yuyueguanli/get_list", map)
                .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void onSuccess(ArrayList datas) {
                        //开发者在此处进行数据解析
                        GetListBean getListBean = GsonFactory.getGson().fromJson(datas.get(2).toString(), GetListBean.class);
                        // The parsed rows are passed on even when the list is empty; setListData
                        // stores them and refreshes the adapter.
                        setListData(getListBean.getList());
                    }

                    @Override
                    public void loadError(String error) {
                    }
                })
                .execute4List();

    }

    //下面开始初始化各自界面个数据
    public TextView batong1, batong2, batong3, batong4,
            batong5, batong6, batong7, batong8;
    /**
     * The toggle icon and the two collapsible rows of the summary header, assigned in setBaTont.
     */
    private ImageView iv_shensuo;
    private View ll_line3, ll_line4;

    //设置巴瞳数据
    public void setBaTont(BaToneBean bean) {

        // The views are looked up again on every summary response, so headView1 must already be
        // inflated; appending an empty string turns each value into text.
        batong1 = (TextView) headView1.findViewById(R.id.batong1);
        batong2 = (TextView) headView1.findViewById(R.id.batong2);
        batong3 = (TextView) headView1.findViewById(R.id.batong3);
        batong4 = (TextView) headView1.findViewById(R.id.batong4);


        batong5 = (TextView) headView1.findViewById(R.id.batong5);
        batong6 = (TextView) headView1.findViewById(R.id.batong6);
        batong7 = (TextView) headView1.findViewById(R.id.batong7);
        batong8 = (TextView) headView1.findViewById(R.id.batong8);

        batong1.setText(bean.getDyy() + "");
        batong2.setText(bean.getYyy() + "");
        batong3.setText(bean.getXgyy() + "");
        batong4.setText(bean.getZxyy() + "");

        batong5.setText(bean.getSjjd() + "");
        batong6.setText(bean.getWasdd() + "");
        batong7.setText(bean.getGhwdd() + "");
        batong8.setText(bean.getDdl() + "");

        iv_shensuo = (ImageView) headView1.findViewById(R.id.iv_shensuo);
        ll_line3 = headView1.findViewById(R.id.ll_line3);
        ll_line4 = headView1.findViewById(R.id.ll_line4);
        // The listener is set again on each response, replacing the earlier one. The toggle checks
        // ll_line3 alone, always shows or hides both rows together, and swaps the icon to match.
        iv_shensuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_line3.getVisibility() == View.GONE) {
                    ll_line3.setVisibility(View.VISIBLE);
                    ll_line4.setVisibility(View.VISIBLE);
                    iv_shensuo.setImageResource(R.mipmap.styygl_shouqi);
                } else {
                    ll_line4.setVisibility(View.GONE);
                    ll_line3.setVisibility(View.GONE);
                    iv_shensuo.setImageResource(R.mipmap.styygl_zhankai);
                }
            }
        });
    }

    //设置员工列表数据
    public void setListData(List<GetListBean.ListBean> dataList) {
        // The field is replaced even when the result is null or empty. The adapter is always
        // updated, so an empty result clears its old rows.
        this.dataList = dataList;
        if (mAdapter != null) {
            mAdapter.setNewData(this.dataList);
        }
    }

    /**
     * Each page implements this; the base class registers no view with this listener.
     */
    @Override
    public abstract void onClick(View v);
}
