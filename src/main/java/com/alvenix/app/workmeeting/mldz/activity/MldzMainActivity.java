/*
 * Drives a dashboard screen for one join code. It reads the stored login record, takes the first
 * join code and that code's second frame entry, and posts one parameter map to three endpoints
 * whose replies fill a statistics panel and an execution panel. Two title tabs switch which panel
 * is visible. A date label keeps its range both as display text and as a comma-joined tag that the
 * date dialog reads back. A role label opens a frame picker whose choice is kept in selectList,
 * and a separate button opens MldzChoiceUserActivity.
 */
package com.alvenix.app.workmeeting.mldz.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alvenix.R;
import com.alvenix.app.homepage.bean.LoginBean;
import com.alvenix.app.workmeeting.fragment.role_title.FrameListItem;
import com.alvenix.app.workmeeting.fragment.role_title.FrameRoleUtil;
import com.alvenix.app.workmeeting.mldz.adapters.MldzMainPagerAdapter;
import com.alvenix.app.workmeeting.mldz.fragment.MldzMainDjlFragment;
import com.alvenix.app.workmeeting.mldz.fragment.MldzMainManageFragment;
import com.alvenix.app.workmeeting.mldz.model.MldzGHZXModel;
import com.alvenix.app.workmeeting.mldz.model.MldzMainListModel;
import com.alvenix.app.workmeeting.mldz.model.MldzSJZXModel;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyURL;
import com.alvenix.custom.views.DoubleDateLayout;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.common.SnappyDBUtil;
import com.alvenix.utils.layoututil.DoubleDateDialogUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;
import com.snappydb.SnappydbException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * All setup happens in loadViewLayout, so the other Activity_Base hooks (findViewById,
 * setListener, processLogic) are left empty.
 */
public class MldzMainActivity extends Activity_Base{
    private TextView mldzMainRiliTv;
    private TextView mldzMainRoleTv;
    private LinearLayout llStructures;
    private TextView tvLog1;
    private TextView tv1;
    private LinearLayout mldzMainTitleLayout;
    private TextView mldzMainTitleLayoutTongji;
    private TextView mldzMainTitleLayoutZhixing;
    /**
     * Starts empty and is replaced as a whole by the list the role picker leaves on its view's
     * tag.
     */
    private ArrayList<FrameListItem> selectList = new ArrayList<>();
    /**
     * Display format for the date label, with year, month and day markers.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * Format for the dates kept in the date label's tag as "start,end". These parts are what the
     * date dialog is given as its preset range.
     */
    SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
    private ArrayList<String> titles = new ArrayList<>();
    private ViewPager mldzMainViewpager;
    private ArrayList<Fragment> fraglist = new ArrayList<>();
    /**
     * Sent as the page parameter with every request. Nothing in this class changes it, so it stays
     * 0.
     */
    private int page = 0;
    private int totalcount = 0;
    private HorizontalScrollView mldzHllStructures;
    private TextView mldzMainPageTabTv2;
    private TextView mldzMainPageTabTv3;
    private LinearLayout mldzMainTongjiLay;
    private LinearLayout mldzMainZhixingLay;
    private MyTitleView mldzMainPageBack;
    private MldzMainPagerAdapter mldzMainPagerAdapter;
    private MldzMainDjlFragment mldzMainDjlFragment;
    private MldzMainManageFragment mainManageFragment;
    private TextView tjtv1;
    private TextView tjtvLog1;
    private TextView tjtv2;
    private TextView tjtvLog2;
    private TextView tjtv3;
    private TextView tjtvLog3;
    private TextView tjtvLog4;
    private TextView tjtv5;
    private TextView tjtvLog5;
    private TextView tjtv6;
    private TextView tjtvLog6;
    private TextView tjtvTv4;
    private TextView tv2;
    private TextView tvLog2;
    private TextView tv3;
    private TextView tvLog3;
    private TextView tv4;
    private TextView tvLog4;
    private TextView tv5;
    private TextView tvLog5;
    private TextView tv6;
    private TextView tvLog6;
    private TextView tv7;
    private TextView tvLog7;
    private TextView tv8;
    private TextView tvLog8;
    /**
     * First join code of the stored login. It is set in loadData and read by initData for the role
     * label, so loadData has to run first.
     */
    private LoginBean.JoinCodeBean joinCodeBean;
    private ArrayList<LoginBean.JoinCodeBean> joinList;
    private ArrayList<LoginBean.JoinCodeBean.FramListBean> fram_list;
    private TextView zxtv1;
    private TextView zxtvLog1;
    private TextView zxtvLog2;
    private TextView zxtv2;
    private TextView zxtv3;
    private TextView zxtvLog3;
    private TextView zxtvLog4;
    private TextView zxtv4;
    private TextView mldzMainPageChufang;
    private TextView zxtv5;
    private TextView zxtvLog5;
    private TextView zxtvLog6;
    private TextView zxtv6;
    private TextView zxtv7;
    private TextView zxtvLog7;
    private TextView zxtvLog8;
    private TextView zxtv8;
    private MldzSJZXModel sjzxModel;
    private MldzGHZXModel ghzxModel;
    private MldzMainListModel myModelList;

    @Override
    protected void loadViewLayout() {
        // Every view the network callbacks write to is bound here, before loadData starts the
        // requests, so the callbacks find their fields already bound.
        setContentView(R.layout.activity_mldz_mainpage2);
        mldzMainDjlFragment = new MldzMainDjlFragment();
        mldzMainTitleLayout = (LinearLayout) findViewById(R.id.mldz_main_titleLayout);

        mldzMainRiliTv = (TextView) findViewById(R.id.mldz_main_rili_tv);
        mldzMainRoleTv = (TextView) findViewById(R.id.mldz_main_role_tv);
        mldzMainRiliTv.setOnClickListener(this);
        mldzMainRoleTv.setOnClickListener(this);
        // Placeholder tag, so onClick can call getTag().toString() before initData replaces it
        // with a real range.
        mldzMainRiliTv.setTag("");


        mldzMainTitleLayoutTongji = (TextView) findViewById(R.id.mldz_main_titleLayout_tongji);
        mldzMainTitleLayoutZhixing = (TextView) findViewById(R.id.mldz_main_titleLayout_zhixing);


        //统计的文本
        mldzMainTongjiLay = (LinearLayout) findViewById(R.id.mldz_main_tongji_lay);
        mldzMainTitleLayoutTongji.setOnClickListener(this);
        tjtvLog1 = (TextView) findViewById(R.id.tjtv_log1);
        tjtv1 = (TextView) findViewById(R.id.tjtv_1);
        tjtvLog2 = (TextView) findViewById(R.id.tjtv_log2);
        tjtv2 = (TextView) findViewById(R.id.tjtv_2);
        tjtvLog3 = (TextView) findViewById(R.id.tjtv_log3);
        tjtv3 = (TextView) findViewById(R.id.tjtv_3);
        tjtvLog4 = (TextView) findViewById(R.id.tjtv_log4);
        tjtvTv4 = (TextView) findViewById(R.id.tjtv_tv4);
        tjtvLog5 = (TextView) findViewById(R.id.tjtv_log5);
        tjtv5 = (TextView) findViewById(R.id.tjtv_5);
        tjtvLog6 = (TextView) findViewById(R.id.tjtv_log6);
        tjtv6 = (TextView) findViewById(R.id.tjtv_6);


        //执行的文本
        mldzMainZhixingLay = (LinearLayout) findViewById(R.id.mldz_main_zhixing_lay);
        mldzMainTitleLayoutZhixing.setOnClickListener(this);

        tvLog1 =(TextView)findViewById(R.id.zxtv_log1);
        tv1 =(TextView)findViewById(R.id.zxtv_1);
        tvLog2 =(TextView)findViewById(R.id.zxtv_log2);
        tv2 =(TextView)findViewById(R.id.zxtv_2);
        tvLog3 =(TextView)findViewById(R.id.zxtv_log3);
        tv3 =(TextView)findViewById(R.id.zxtv_3);
        tvLog4 =(TextView)findViewById(R.id.zxtv_log4);
        tv4 =(TextView)findViewById(R.id.zxtv_4);
        tvLog5 =(TextView)findViewById(R.id.zxtv_log5);
        tv5 =(TextView)findViewById(R.id.zxtv_5);
        tvLog6 =(TextView)findViewById(R.id.zxtv_log6);
        tv6 =(TextView)findViewById(R.id.zxtv_6);
        tvLog7 =(TextView)findViewById(R.id.zxtv_log7);
        tv7 =(TextView)findViewById(R.id.zxtv_7);
        tvLog8 =(TextView)findViewById(R.id.zxtv_log8);
        tv8 =(TextView)findViewById(R.id.zxtv_8);



        mldzHllStructures = (HorizontalScrollView) findViewById(R.id.mldz_hll_structures);
        llStructures = (LinearLayout) findViewById(R.id.ll_structures);

        mldzMainViewpager = (ViewPager) findViewById(R.id.mldz_main_viewpager);
        mldzMainPageTabTv2 = (TextView) findViewById(R.id.mldz_main_page_tab_tv2);
        mldzMainPageTabTv3 = (TextView) findViewById(R.id.mldz_main_page_tab_tv3);
        mldzMainPageBack = (MyTitleView) findViewById(R.id.mldz_main_back);
        mldzMainPageChufang = (TextView) findViewById(R.id.mldz_main_page_chufang);
        mldzMainPageBack.setActivity(this);
        mldzMainPageChufang.setOnClickListener(this);
        // loadData must come before initData, because initData reads joinCodeBean, which loadData
        // sets.
        loadData();
        initData();
    }

    @Override
    protected void findViewById() {
    }

    /**
     * Puts the first join code's name on the role label and sets the default range from today to
     * the last day of the current month. The range is set twice, as formatted display text and as
     * a "yyyy-MM-dd,yyyy-MM-dd" tag.
     */
    private void initData() {
        mldzMainRoleTv.setText(joinCodeBean.getName()+" > ");
        Calendar cal = Calendar.getInstance();
        String bbt = format.format(cal.getTime());
        String bbt1 = format2.format(cal.getTime());
        // Adding one month and then setting day 0 rolls back to the last day of the starting
        // month. On the 10th of a 30-day month, this gives the 30th of that same month.
        cal.add(Calendar.MONTH, 1);
        cal.set(Calendar.DAY_OF_MONTH, 0);
        String eet = format.format(cal.getTime());
        String eet1 = format2.format(cal.getTime());
        mldzMainRiliTv.setText(bbt+" — "+eet);
        mldzMainRiliTv.setTag(bbt1+","+eet1);
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. Only the ids whose views were given this listener in
        // loadViewLayout reach this switch from a click.
        switch (v.getId()) {
            case R.id.mldz_main_page_chufang:
                startActivity(new Intent(this, MldzChoiceUserActivity.class));
                break;
            case R.id.mldz_main_rili_tv:
                // Once initData has run, the tag holds "start,end". With the initial empty tag,
                // both dates stay empty and the dialog opens with no preset range.
                String tagTime = mldzMainRiliTv.getTag().toString();
                String starttime = "";
                String endtime = "";
                if (tagTime != null && !tagTime.equals("")) {
                    String[] split = tagTime.split(",");
                    starttime = split[0];
                    endtime = split[1];
                }
                DoubleDateDialogUtil doubleDateDialogUtil = new DoubleDateDialogUtil(this, starttime, endtime);
                doubleDateDialogUtil.setOnDoubleDateItemClick(new DoubleDateDialogUtil.onDoubleDateItemClick() {
                    @Override
                    public void onEnterBtnClick(DoubleDateLayout layout, String startDate, String endDate, String dateDisplay) {
                        // An empty display string is treated as a bad range: a toast is shown and
                        // the current range is kept.
                        if (dateDisplay == null || "".equals(dateDisplay)) {
                            MyToast.instance().show("起始时间不能大于结束时间！");
                            return;
                        }
                        // Tag and text change together, so the next dialog opens on the range just
                        // chosen.
                        mldzMainRiliTv.setTag(startDate + "," + endDate);
                        mldzMainRiliTv.setText(dateDisplay);
                    }
                });
                doubleDateDialogUtil.show();
                break;

            case R.id.mldz_main_role_tv:
                // The picker is handed the clicked label itself. On confirm, it returns a view
                // whose tag, when not null, holds the chosen FrameListItem list.
                FrameRoleUtil frameRoleUtil = new FrameRoleUtil(this, (TextView) v);
                frameRoleUtil.show();
                frameRoleUtil.setOnEnterFinishListener(new FrameRoleUtil.OnEnterFinishListener() {
                    @Override
                    public void onFinishEnter(View view) {
                        Object tag = view.getTag();
                        if (tag != null) {
                            selectList = (ArrayList<FrameListItem>) tag;
                        }
                    }
                });
                break;
            // Tab codes for changeTitleTab: 1 shows the statistics panel and 0 shows the execution
            // panel.
            case R.id.mldz_main_titleLayout_tongji:
                changeTitleTab(1);
                break;
            case R.id.mldz_main_titleLayout_zhixing:
                changeTitleTab(0);
                break;
            // Ids 1, 2 and 3 pick the middle-tab styles in changeMiddleTabItem.
            case R.id.mldz_main_page_tab_tv1:
                changeMiddleTabItem(1);
                break;
            case R.id.mldz_main_page_tab_tv2:
                changeMiddleTabItem(2);
                break;
            case R.id.mldz_main_page_tab_tv3:
                changeMiddleTabItem(3);
                break;
        }
    }
    @Override
    protected void processLogic() {
    }
    /**
     * Restores the login record saved as JSON under the key user_password and derives the request
     * arguments from it. A failed read is only printed.
     */
    private void loadData() {
        String userInfo = "";
        try {
            userInfo = SnappyDBUtil.getInstance().get("user_password");
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        LoginBean loginBean = new Gson().fromJson(userInfo, LoginBean.class);
        String account = loginBean.getAccount();
        joinList = (ArrayList<LoginBean.JoinCodeBean>) loginBean.getJoin_code();
        // Only the first join code is used, so the join list must not be empty.
        joinCodeBean = joinList.get(0);
        fram_list = (ArrayList<LoginBean.JoinCodeBean.FramListBean>) joinCodeBean.getFram_list();

        // Uses the second frame entry, so fram_list needs at least two entries; otherwise get(1)
        // throws IndexOutOfBoundsException.
        LoginBean.JoinCodeBean.FramListBean framListBean = fram_list.get(1);
        // Arguments map as follows: oneClick is the join code's frame id, twoClick is "all",
        // twoListId is the second frame's id, inId is the account, and start and end times are
        // empty. Ids become strings by concatenation with "".
        loadGhAndZx(joinCodeBean.getFram_name_id()+"","all",framListBean.getFram_name_id()+"",account,"","");

    }
    /**
     * Builds one parameter map and posts it to three endpoints. Nothing here orders their
     * callbacks, and each callback writes only its own views. Every reply is read as a list:
     * element 0 is a status code, with "1" meaning success, and element 2 is a JSON payload. Any
     * other code leaves the views untouched.
     */
    private void loadGhAndZx(String oneClick,String twoClick,String twoListId,String inId,String startTime,String endTime) {
        HashMap params = new HashMap<String, String>();
        // The token and join code come from FrameUtlis rather than from the arguments.
        params.put("token", FrameUtlis.getToken());
        params.put("oneClick", oneClick);
        params.put("twoClick", twoClick);
        params.put("twoListId", twoListId);
        params.put("inId", inId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("page",page+"");
        params.put("join_code",FrameUtlis.getJoinCode());
        // The planning reply fills the six statistics labels, each with a unit suffix appended to
        // the model's value.
        new OkUtils().post("v5.Meilidingzhi/planning", params)
                .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void onSuccess(ArrayList lists) {
                        String code = lists.get(0).toString();
                        // A null or non-"1" code skips the update without any message; only
                        // loadError shows a toast.
                        if (code!=null&&code.equals("1")){
                            String param = lists.get(2).toString();
                            Gson gson = new Gson();
                            ghzxModel = gson.fromJson(param,MldzGHZXModel.class);
                            tjtv1.setText(ghzxModel.getGhzcfs()+"个");
                            tjtv2.setText(ghzxModel.getGhzcs()+"次");
                            tjtv3.setText(ghzxModel.getGhzxms()+"个");
                            tjtvTv4.setText(ghzxModel.getGhzje()+"元");
                            tjtv5.setText(ghzxModel.getYkcfrs()+"人");
                            tjtv6.setText(ghzxModel.getWkcfrs()+"人");


                        }
                    }
                    @Override
                    public void loadError(String msg) {
                        MyToast.instance().show(msg);
                    }
                }).execute4List();
        // The execution reply fills tv1 to tv8, which loadViewLayout bound to the zxtv_ views of
        // the execution panel.
        new OkUtils().post("v5.Meilidingzhi/execute", params)
                .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void onSuccess(ArrayList lists) {
                        String code = lists.get(0).toString();
                        if (code!=null&&code.equals("1")){
                            String param = lists.get(2).toString();
                            Gson gson = new Gson();
                            sjzxModel = gson.fromJson(param,MldzSJZXModel.class);
                            tv1.setText(sjzxModel.getCfzxcs()+"次");
                            tv2.setText(sjzxModel.getCfzxxms()+"个");
                            tv3.setText(sjzxModel.getCfxhje()+"元");
                            tv4.setText(sjzxModel.getCfjdrs()+"次");
                            tv5.setText(sjzxModel.getGhnzx()+"人");
                            tv6.setText(sjzxModel.getGhnwzx()+"人");
                            tv7.setText(sjzxModel.getGhwzx()+"人");
                            tv8.setText(sjzxModel.getWddwzx()+"人");



                        }
                    }
                    @Override
                    public void loadError(String msg) {
                        MyToast.instance().show(msg);
                    }
                }).execute4List();
        // Third request, to the main list URL from MyURL, sharing the same params map as the other
        // two.
        new OkUtils().post(MyURL.MLDZ_MAINPAGELIST_URL, params)
                .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void onSuccess(ArrayList lists) {
                        String code = lists.get(0).toString();
                        if (code!=null&&code.equals("1")){
                            String param = lists.get(2).toString();
                            Gson gson = new Gson();
                            // The payload is parsed into a local MldzMainListModel inside this
                            // callback.
                            MldzMainListModel myModel = gson.fromJson(param,MldzMainListModel.class);
                            myModel.getList();


                        }
                    }
                    @Override
                    public void loadError(String msg) {
                        MyToast.instance().show(msg);
                    }
                }).execute4List();
    }
    /**
     * Restyles the two middle tab labels. With 1, both labels get the unselected style. With 2,
     * tv2 is filled with the accent color and given white text. With 3, tv3 switches to its filled
     * round background with white text while tv2 reverts. Other ids change nothing.
     */
    private void changeMiddleTabItem(int id) {
        if (id == 1) {
            mldzMainPageTabTv2.setBackgroundResource(R.drawable.mldz_main_all_text_middle);
            mldzMainPageTabTv3.setBackgroundResource(R.drawable.mldz_main_all_text_right_round);
            mldzMainPageTabTv3.setTextColor(Color.parseColor("#f10180"));
            mldzMainPageTabTv2.setTextColor(Color.parseColor("#f10180"));
        } else if (id == 2) {
            mldzMainPageTabTv3.setBackgroundResource(R.drawable.mldz_main_all_text_right_round);
            mldzMainPageTabTv3.setTextColor(Color.parseColor("#f10180"));
            mldzMainPageTabTv2.setBackgroundColor(Color.parseColor("#f10180"));
            mldzMainPageTabTv2.setTextColor(Color.parseColor("#ffffff"));
        } else if (id == 3) {
            mldzMainPageTabTv3.setBackgroundResource(R.drawable.mldz_main_all_text_right_round2);
            mldzMainPageTabTv3.setTextColor(Color.parseColor("#ffffff"));
            mldzMainPageTabTv2.setBackgroundResource(R.drawable.mldz_main_all_text_middle);
            mldzMainPageTabTv2.setTextColor(Color.parseColor("#f10180"));
        }
    }
    /**
     * Any value other than 1 selects the execution panel. After each call exactly one panel is
     * visible, and the unselected title gets grey text on a transparent background.
     */
    private void changeTitleTab(int i) {
        if (i == 1) {
            mldzMainZhixingLay.setVisibility(View.GONE);
            mldzMainTongjiLay.setVisibility(View.VISIBLE);
            mldzMainTitleLayoutTongji.setTextColor(Color.parseColor("#f10180"));
            mldzMainTitleLayoutTongji.setBackgroundResource(R.drawable.work_main_list_all_item_titlelayout_textview_select);
            mldzMainTitleLayoutZhixing.setTextColor(Color.parseColor("#666666"));
            mldzMainTitleLayoutZhixing.setBackgroundColor(Color.parseColor("#00000000"));
        } else {
            mldzMainTongjiLay.setVisibility(View.GONE);
            mldzMainZhixingLay.setVisibility(View.VISIBLE);
            mldzMainTitleLayoutZhixing.setTextColor(Color.parseColor("#f10180"));
            mldzMainTitleLayoutZhixing.setBackgroundResource(R.drawable.work_main_list_all_item_titlelayout_textview_select);
            mldzMainTitleLayoutTongji.setTextColor(Color.parseColor("#666666"));
            mldzMainTitleLayoutTongji.setBackgroundColor(Color.parseColor("#00000000"));
        }
    }


}
