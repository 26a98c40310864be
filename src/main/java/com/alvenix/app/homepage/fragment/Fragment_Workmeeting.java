/*
 * Drives a workbench screen whose content depends on a role number returned by the server. Each
 * time the fragment becomes visible, it rebuilds the four list pages of the tabbed view pager
 * (postData) and requests the role (getRole). The reply picks and inflates a role-specific detail
 * layout (getJurisdiction), then fills it and a collapsible list of top cards (getData); for role
 * 1 it also loads a paged, sortable ranking list (getRankings). The ranking query lives in the
 * shared fields state, order, type and page, which the period tabs, sort dialog, direction buttons
 * and load-more set before each request. A full-screen popup of shortcut entries, toggled through
 * onWorkmeeting, routes taps through onClick to permission-checked activity launches.
 */
package com.alvenix.app.homepage.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.activity.Activity_TianJiaGuKe;
import com.alvenix.app.apply.yygl.activity.Activity_YYGL_OnKey;
import com.alvenix.app.homepage.activity.Activity_Login;
import com.alvenix.app.homepage.activity.MainActivity;
import com.alvenix.app.homepage.adapter.ViewPagerAdapter;
import com.alvenix.app.homepage.adapter.WorkManageListAdapter;
import com.alvenix.app.homepage.adapter.WorkTopAdapter;
import com.alvenix.app.homepage.bean.LeaderBean;
import com.alvenix.app.homepage.bean.LoginBean;
import com.alvenix.app.homepage.bean.SortBean;
import com.alvenix.app.homepage.bean.WorkLeaderBean;
import com.alvenix.app.homepage.bean.WorkManageListBean;
import com.alvenix.app.homepage.bean.WorkmeetingTopBean;
import com.alvenix.app.homepage.utils.BaseWork;
import com.alvenix.app.homepage.utils.RoleDialogUtil;
import com.alvenix.app.homepage.utils.RoleDialogUtil1;
import com.alvenix.app.homepage.utils.SortDialogUtil;
import com.alvenix.app.workmeeting.adapters.WorkMainListAllViewPagerAdapter;
import com.alvenix.app.workmeeting.fragment.FuWuFragment;
import com.alvenix.app.workmeeting.fragment.GenJinFragment;
import com.alvenix.app.workmeeting.fragment.ShenPiListFragment;
import com.alvenix.app.workmeeting.fragment.YuYueListFragment;
import com.alvenix.app.workmeeting.fwd.activity.FwdMakeActivity;
import com.alvenix.app.workmeeting.mldz.activity.MldzChoiceUserActivity;
import com.alvenix.app.workmeeting.xsd.activity.XsdMakeActivity;
import com.alvenix.base.Fragment_Base;
import com.alvenix.custom.views.MyTabLayout;
import com.alvenix.utils.common.DensityUtil;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.ClickRoleUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.MyLayoutManager;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the load-more callback so that reaching the end of the ranking list asks for the next
 * page; every view registered with setOnClickListener(this) is handled in onClick.
 */
public class Fragment_Workmeeting extends Fragment_Base implements BaseQuickAdapter.RequestLoadMoreListener {


    private AppBarLayout appbarlayout;
    private MainActivity activity;
    private ImageView workMainKaigyan;
    private RecyclerView workTopRecycler;//上面的recyclerview
    private TextView roleTitle;//上面的职位显示
    private TextView roleTitle1;
    private MyTabLayout workMainTablayout;
    private ViewPager workMainViewpager;
    /**
     * Tab titles in the same order as the four fragments postData adds, so tab index i labels
     * pager page i.
     */
    private ArrayList<String> titleList = new ArrayList<String>() {
        {
            add("待预约");
            add("待审批");
            add("待服务");
            add("待跟进");
        }
    };
    private WorkMainListAllViewPagerAdapter mAdapter;
    private WorkTopAdapter ageAdapter;
    private LinearLayout workmeetingDialogLog1;//弹出筐1
    private LinearLayout workmeetingDialogLog2;//弹出筐2
    private LinearLayout workmeetingDialogLog3;//弹出筐3
    private LinearLayout workmeetingDialogLog4;//弹出筐4
    private LinearLayout workmeetingDialogLog5;//弹出筐5
    private LinearLayout workmeetingDialogLog6;//弹出筐6
    private LinearLayout workmeetingDialogLog7;//弹出筐7
    private LinearLayout workmeetingDialogLog8;//弹出筐8
    private LinearLayout workmeetingDialogLog9;//弹出筐9
    private RelativeLayout workMainPopViewpager1;//弹出筐viewpager1
    private RelativeLayout workMainPopViewpager2;//弹出筐viewpager2
    private ViewPager pop_viewpager;
    private TextView workMainPopBut1;
    private TextView workMainPopBut2;
    private PopupWindow popupWindow;
    /**
     * Not reassigned anywhere in this class, so postData always passes 0 to the list pages.
     */
    private int nowClick = 0;//当前Fragment页面位置
    /**
     * Updated by the pager's page listener and reapplied whenever the pager gets its adapter again
     * or the pages are rebuilt.
     */
    private int lastPosition;//viewpager的位置
    /**
     * Handed to BaseWork.getFramData in findViewById; only its "inId" entry is read here, by
     * postData and by jumpAct for positions 6, 7 and 8.
     */
    public HashMap<String, String> paramMap = new HashMap<>();
    /**
     * Created on the first postData call and reused afterwards: later calls clear and refill this
     * same list, which mAdapter was built with on the first call.
     */
    private ArrayList<Fragment> fragmentList;
    private List<WorkmeetingTopBean.TopBean> top;//recyclerview的集合
    /**
     * Created only by a role reply with more than two cards; it is the collapsed (two) or expanded
     * (all) view of leaderBeans that the kaiguan toggle edits in place.
     */
    private List<LeaderBean> list;//首页recyclerview集合
    /**
     * All cards for the current role; getData replaces it with four cards for roles 1, 3 to 10 and
     * with an empty list for role 11 or any unknown role.
     */
    private List<LeaderBean> leaderBeans = new ArrayList<>();
    /**
     * Each entry pairs a label with the key sent as "order" to getRankings; the entry's index is
     * what manageAdapter.setIndex receives.
     */
    private List<SortBean> sortBeans = new ArrayList<>();//项目排序list
    private WorkManageListAdapter manageAdapter;
    private RecyclerView workMainManageRecycler;

    private LinearLayout work_main_manage_lin;
    private TextView work_main_manage_jinri;
    private TextView work_main_manage_benyue;
    private TextView work_main_manage_jidu;
    private TextView work_main_manage_paixu;
    private TextView work_main_manage_zuigao;
    private TextView work_main_manage_zuidi;

    private LinearLayout work_main_lin;

    /**
     * Initial backing list of manageAdapter; later pages reach the adapter through setNewData and
     * addData rather than through this field.
     */
    private List<WorkManageListBean.ListBean> workManageListBean = new ArrayList<>();
    /**
     * The three period tabs in index order 0, 1, 2, matching the positions changeSearchTab
     * receives and the state values 1, 2, 3.
     */
    private ArrayList<TextView> tabTextList = new ArrayList<>();
    /**
     * 1 means the top list shows two cards and 2 means it shows all of them; onResume,
     * onHiddenChanged and a join-code switch reset it to 1.
     */
    private int isFrist = 1;//判断首页展开关闭用
    private FrameLayout work_main_include;
    private TextView work_main_manage_yuyue;
    private TextView work_main_manage_youxiaoke;
    private TextView work_main_manage_yinliu;
    private TextView work_main_manage_jiedai;
    private TextView work_main_manage_caozuo;
    private TextView work_main_manage_xiangmu;
    private TextView work_main_manage_danjia;

    private TextView work_main_dianzhang_yuyue;
    private TextView work_main_dianzhang_yinliu;
    private TextView work_main_dianzhang_xiangmu;
    private TextView work_main_dianzhang_danjia;

    private TextView work_main_jsdz_1;
    private TextView work_main_jsdz_2;
    private TextView work_main_jsdz_3;
    private TextView work_main_jsdz_4;

    private TextView work_main_xiaoshou_1;
    private TextView work_main_xiaoshou_2;
    private TextView work_main_xiaoshou_3;
    private TextView work_main_xiaoshou_4;
    private TextView work_main_xiaoshou_5;
    private TextView work_main_xiaoshou_6;
    private TextView work_main_xiaoshou_7;
    private TextView work_main_xiaoshou_8;

    private TextView work_main_szmrs_1;
    private TextView work_main_szmrs_2;
    private TextView work_main_szmrs_3;
    private TextView work_main_szmrs_4;

    private TextView work_main_sqmrs_1;
    private TextView work_main_sqmrs_2;
    private TextView work_main_sqmrs_3;
    private TextView work_main_sqmrs_4;

    private TextView work_main_shmrs_1;
    private TextView work_main_shmrs_2;
    private TextView work_main_shmrs_3;
    private TextView work_main_shmrs_4;
    private TextView work_main_shmrs_5;
    private TextView work_main_shmrs_6;
    private TextView work_main_daogou_1;
    private TextView work_main_daogou_2;
    private TextView work_main_daogou_3;
    private TextView work_main_daogou_4;
    private LinearLayout work_main_daogou;

    /**
     * Ranking period sent as "state": 1, 2 or 3, set by the three period tabs.
     */
    private int state = 1;
    /**
     * Sort key sent to getRankings; it starts as the key of the first sortBeans entry and changes
     * only through the sort dialog.
     */
    private String order = "ach";
    /**
     * Direction flag sent as "type": "1" is set by the zuigao button, "2" by the zuidi button.
     */
    private String type = "1";
    /**
     * 1-based ranking page; reset to 1 whenever a query field changes or role 1 is loaded, and
     * incremented only by onLoadMoreRequested.
     */
    private int page = 1;
    private TextView work_main_sige;

    private RelativeLayout work_main_top_framelayout;
    private String state_1;

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_workmeeting, container, false);
        return rootView;
    }

    @Override
    protected void findViewById(View rootView) {
        // The cast requires the host to be MainActivity; its progress dialog is what every network
        // callback below dismisses.
        activity = (MainActivity) getActivity();
        //设置Fragment深色背景
        View view = rootView.findViewById(R.id.view_top);
        view.setBackgroundColor(getResources().getColor(R.color.main_color));
        appbarlayout = ((AppBarLayout) rootView.findViewById(R.id.appbarlayout));
        roleTitle = rootView.findViewById(R.id.role_title);
        roleTitle1 = rootView.findViewById(R.id.role_title1);
        workMainKaigyan = (ImageView) rootView.findViewById(R.id.work_main_kaiguan);
        work_main_include = (FrameLayout) rootView.findViewById(R.id.work_main_include);
        work_main_sige = (TextView) rootView.findViewById(R.id.work_main_sige);
        work_main_daogou = (LinearLayout) rootView.findViewById(R.id.work_main_daogou);
        work_main_top_framelayout = (RelativeLayout) rootView.findViewById(R.id.work_main_top_framelayout);

        // The order of these entries fixes the position passed on a pick: choosing the third entry
        // sets order to "num" and manageAdapter's index to 2.
        sortBeans.add(new SortBean("按业绩排序", "ach"));
        sortBeans.add(new SortBean("按消耗排序", "exp"));
        sortBeans.add(new SortBean("按客次排序", "num"));
        sortBeans.add(new SortBean("按项目数排序", "pro"));
        sortBeans.add(new SortBean("按预约数排序", "appo"));
        sortBeans.add(new SortBean("按有效顾客排序", "vali"));
        sortBeans.add(new SortBean("按引流客数排序", "drai"));
        sortBeans.add(new SortBean("按人均接待数排序", "admit"));
        sortBeans.add(new SortBean("按人均操作排序", "handl"));
        sortBeans.add(new SortBean("按客均项目数排序", "pro_p"));
        sortBeans.add(new SortBean("按客均单价排序", "exp_p"));
        //管理排行
        work_main_manage_lin = (LinearLayout) rootView.findViewById(R.id.work_main_manage_lin);
        work_main_manage_jinri = (TextView) rootView.findViewById(R.id.work_main_manage_jinri);
        work_main_manage_benyue = (TextView) rootView.findViewById(R.id.work_main_manage_benyue);
        work_main_manage_jidu = (TextView) rootView.findViewById(R.id.work_main_manage_jidu);
        work_main_manage_paixu = (TextView) rootView.findViewById(R.id.work_main_manage_paixu);
        work_main_manage_zuigao = (TextView) rootView.findViewById(R.id.work_main_manage_zuigao);
        work_main_manage_zuidi = (TextView) rootView.findViewById(R.id.work_main_manage_zuidi);
        // Added in the same order as the state values, so changeSearchTab(i) highlights the tab
        // for state i + 1.
        tabTextList.add(work_main_manage_jinri);
        tabTextList.add(work_main_manage_benyue);
        tabTextList.add(work_main_manage_jidu);

        work_main_lin = (LinearLayout) rootView.findViewById(R.id.work_main_lin);
        //项目内容
        workMainTablayout = (MyTabLayout) rootView.findViewById(R.id.work_main_tablayout);
        workMainViewpager = (ViewPager) rootView.findViewById(R.id.work_main_viewpager);
        // Only the selected page is tracked, so the same tab can be restored after setAdapter or
        // postData.
        workMainViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        workTopRecycler = (RecyclerView) rootView.findViewById(R.id.workmeeting_top_recyclerview);

        //初始化二级的recyclerview
        workMainManageRecycler = (RecyclerView) rootView.findViewById(R.id.work_main_manage_recycler);
        workMainManageRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built on workManageListBean; the empty view shows while it has no rows,
        // and load-more on this recycler calls back into onLoadMoreRequested.
        manageAdapter = new WorkManageListAdapter(R.layout.work_main_list_daogou_item, workManageListBean);
        manageAdapter.setEmptyView(MyLayoutManager.getEmptyView(mContext));
        manageAdapter.setOnLoadMoreListener(this, workMainManageRecycler);
        workMainManageRecycler.setAdapter(manageAdapter);


        workTopRecycler.setLayoutManager(new LinearLayoutManager(mContext));

        // Hands roleTitle and paramMap to BaseWork; paramMap's "inId" entry is what postData and
        // jumpAct read later.
        BaseWork.getFramData(roleTitle, paramMap);

        // Built once here; closePopupWindow later only shows or hides it, and onClick relies on it
        // existing to dismiss it.
        initPopupWindow();
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {
        roleTitle1.setOnClickListener(this);
        roleTitle.setOnClickListener(this);
        workMainKaigyan.setOnClickListener(this);
        work_main_manage_jinri.setOnClickListener(this);
        work_main_manage_benyue.setOnClickListener(this);
        work_main_manage_jidu.setOnClickListener(this);
        work_main_manage_paixu.setOnClickListener(this);
        work_main_manage_zuigao.setOnClickListener(this);
        work_main_manage_zuidi.setOnClickListener(this);
    }

    /**
     * Requests the role and its figures for the current token, join code, frame id and account. On
     * status "1" it rebuilds the role layout and values, then rebinds the top card list. The
     * progress dialog is dismissed on a load error, on a null status and after success handling,
     * whatever the status was.
     */
    private void getRole() {
        HashMap<String, String> param = new HashMap<>();
        param.put("token", FrameUtlis.getToken());
        param.put("join_code", FrameUtlis.getJoinCode());
        param.put("fram_id", FrameUtlis.getFram_id());
        param.put("account", FrameUtlis.getAccount());
        new OkUtils().post("v5.Bdframe/getRole", param)
                .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void loadError(String errorMsg) {
                        activity.dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(ArrayList responseList) {
                        // Element 0 of the response list is the status and element 2 the JSON
                        // body; any status other than "1" only dismisses the dialog.
                        String status = responseList.get(0).toString();
                        if (status == null) {
                            activity.dismissProgressDialog();
                            return;
                        }
                        if (status.equals("1")) {
                            String data = responseList.get(2).toString();
                            WorkLeaderBean leaderBean = new Gson().fromJson(data, WorkLeaderBean.class);
                            WorkLeaderBean.DataBean dataBean = leaderBean.getData();
                            String role = String.valueOf(leaderBean.getRole());
                            // getJurisdiction must run before getData, because it inflates the
                            // role's layout and binds the text view fields that getData writes
                            // into. In the reverse order, getData would write into views of the
                            // previous role's layout, or into fields never bound.
                            getJurisdiction(role);
                            getData(role, dataBean);
                            // Known roles yield four cards, so the adapter starts on a new list
                            // holding the first two, and the kaiguan toggle can grow it to four.
                            // Role 11 and unknown roles leave leaderBeans empty, so the else
                            // branch binds an empty list.
                            if (leaderBeans.size() > 2) {
                                list = new ArrayList<>();
                                for (int i = 0; i < 2; i++) {
                                    list.add(leaderBeans.get(i));
                                }
                                ageAdapter = new WorkTopAdapter(R.layout.item_workmeeting_top_list, list);
                                workTopRecycler.setAdapter(ageAdapter);
                            } else {
                                ageAdapter = new WorkTopAdapter(R.layout.item_workmeeting_top_list, leaderBeans);
                                workTopRecycler.setAdapter(ageAdapter);
                            }
                        }
                        activity.dismissProgressDialog();
                    }
                }).execute4List();
    }

    /**
     * Builds the four top cards for the role, each pairing a daily figure with its month total,
     * and writes the role's extra figures into the text views getJurisdiction just bound. Roles 1
     * and 3 share one branch, role 7 gets cards only, and role 11 gets only the four guide values
     * and no cards.
     */
    private void getData(String role, WorkLeaderBean.DataBean dataBean) {
        // A role without cards (11 or any other) shows none, not the cards of the role before.
        leaderBeans = new ArrayList<>();
        if (role.equals("1") || role.equals("3")) {
            leaderBeans = new ArrayList<>();
            LeaderBean day1 = new LeaderBean("今日业绩（元）", "月累计业绩（元）", dataBean.getAch_d(), dataBean.getAch_m());
            LeaderBean day2 = new LeaderBean("今日消耗（元）", "月累计消耗（元）", dataBean.getExp_d(), dataBean.getExp_m());
            LeaderBean day3 = new LeaderBean("今日客次（人）", "月累计客次（人）", dataBean.getNum_d(), dataBean.getNum_m());
            LeaderBean day4 = new LeaderBean("今日项目数（个）", "月累计项目数（个）", dataBean.getPro_d(), dataBean.getPro_m());
            leaderBeans.add(day1);
            leaderBeans.add(day2);
            leaderBeans.add(day3);
            leaderBeans.add(day4);
            work_main_manage_yuyue.setText(dataBean.getAppo());
            work_main_manage_youxiaoke.setText(dataBean.getValid());
            work_main_manage_yinliu.setText(dataBean.getDrain());
            work_main_manage_jiedai.setText(dataBean.getAdmit());
            work_main_manage_caozuo.setText(dataBean.getHandl());
            work_main_manage_xiangmu.setText(dataBean.getEqual());
            work_main_manage_danjia.setText(dataBean.getPrice());
        } else if (role.equals("6")) {
            leaderBeans = new ArrayList<>();
            LeaderBean day1 = new LeaderBean("今日拓客人数（人）", "月累计拓客人数（人）", dataBean.getTok_d(), dataBean.getTok_m());
            LeaderBean day2 = new LeaderBean("今日转化人数（人）", "月累计转化人数（人）", dataBean.getCon_d(), dataBean.getCon_m());
            LeaderBean day3 = new LeaderBean("今日业绩（元）", "月累计业绩（元）", dataBean.getAch_d(), dataBean.getAch_m());
            LeaderBean day4 = new LeaderBean("今日成交个数（人）", "月累计成交个数（人）", dataBean.getDea_d(), dataBean.getDea_m());
            leaderBeans.add(day1);
            leaderBeans.add(day2);
            leaderBeans.add(day3);
            leaderBeans.add(day4);
            work_main_dianzhang_yuyue.setText(dataBean.getAppo());
            work_main_dianzhang_yinliu.setText(dataBean.getDrain());
            work_main_dianzhang_xiangmu.setText(dataBean.getEqual());
            work_main_dianzhang_danjia.setText(dataBean.getPrice());
        } else if (role.equals("4")) {
            leaderBeans = new ArrayList<>();
            LeaderBean day1 = new LeaderBean("今日消耗（元）", "月累计消耗（元）", dataBean.getExp_d(), dataBean.getExp_m());
            LeaderBean day2 = new LeaderBean("今日项目（个）", "月累计项目（个）", dataBean.getPro_d(), dataBean.getPro_m());
            LeaderBean day3 = new LeaderBean("今日客次（人）", "月累计客次（人）", dataBean.getNum_d(), dataBean.getNum_m());
            LeaderBean day4 = new LeaderBean("今日处方规划消耗（元）", "月累计处方规划消耗（元）", dataBean.getCon_d(), dataBean.getCon_m());
            leaderBeans.add(day1);
            leaderBeans.add(day2);
            leaderBeans.add(day3);
            leaderBeans.add(day4);
            work_main_jsdz_1.setText(dataBean.getAdmit());
            work_main_jsdz_2.setText(dataBean.getHandl());
            work_main_jsdz_3.setText(dataBean.getEqual());
            work_main_jsdz_4.setText(dataBean.getPrice());
        } else if (role.equals("5")) {
            leaderBeans = new ArrayList<>();
            LeaderBean day1 = new LeaderBean("今日预约（个）", "月累计预约（个）", dataBean.getApp_d(), dataBean.getApp_m());
            LeaderBean day2 = new LeaderBean("今日客次（人）", "月累计客次（人）", dataBean.getNum_d(), dataBean.getNum_m());
            LeaderBean day3 = new LeaderBean("今日业绩（元）", "月累计业绩（元）", dataBean.getAch_d(), dataBean.getAch_m());
            LeaderBean day4 = new LeaderBean("今日项目（个）", "月累计项目（个）", dataBean.getPro_d(), dataBean.getPro_m());
            leaderBeans.add(day1);
            leaderBeans.add(day2);
            leaderBeans.add(day3);
            leaderBeans.add(day4);
            work_main_xiaoshou_1.setText(dataBean.getValid());
            work_main_xiaoshou_2.setText(dataBean.getTarget());
            work_main_xiaoshou_3.setText(dataBean.getDeal());
            work_main_xiaoshou_4.setText(dataBean.getPrice());
            // Paired figures are joined as "first/second": a consume of 3 and a total of 10
            // display as "3/10".
            work_main_xiaoshou_5.setText(dataBean.getConsume() + "/" + dataBean.getTotal());
            work_main_xiaoshou_6.setText(dataBean.getAim_n() + "/" + dataBean.getAim_a());
            work_main_xiaoshou_7.setText(dataBean.getPop_n() + "/" + dataBean.getPop_a());
            work_main_xiaoshou_8.setText(dataBean.getGrant_n() + "/" + dataBean.getGrant_a());
        } else if (role.equals("10")) {
            leaderBeans = new ArrayList<>();
            LeaderBean day1 = new LeaderBean("今日业绩（元）", "月累计业绩（元）", dataBean.getAch_d(), dataBean.getAch_m());
            LeaderBean day2 = new LeaderBean("今日消耗（元）", "月累计消耗（元）", dataBean.getExp_d(), dataBean.getExp_m());
            LeaderBean day3 = new LeaderBean("今日客次（人）", "月累计客次（人）", dataBean.getNum_d(), dataBean.getNum_m());
            LeaderBean day4 = new LeaderBean("今日项目数（个）", "月累计项目数（个）", dataBean.getPro_d(), dataBean.getPro_m());
            leaderBeans.add(day1);
            leaderBeans.add(day2);
            leaderBeans.add(day3);
            leaderBeans.add(day4);
            work_main_szmrs_1.setText(dataBean.getCount());
            work_main_szmrs_2.setText(dataBean.getRate());
            work_main_szmrs_3.setText(dataBean.getPrice());
            work_main_szmrs_4.setText(dataBean.getCarry());
        } else if (role.equals("9")) {
            leaderBeans = new ArrayList<>();
            LeaderBean day1 = new LeaderBean("今日业绩（元）", "月累计业绩（元）", dataBean.getAch_d(), dataBean.getAch_m());
            LeaderBean day2 = new LeaderBean("今日预约（个）", "月累计预约（个）", dataBean.getApp_d(), dataBean.getApp_m());
            LeaderBean day3 = new LeaderBean("今日客次（人）", "月累计客次（人）", dataBean.getNum_d(), dataBean.getNum_m());
            LeaderBean day4 = new LeaderBean("今日项目数（个）", "月累计项目数（个）", dataBean.getPro_d(), dataBean.getPro_m());
            leaderBeans.add(day1);
            leaderBeans.add(day2);
            leaderBeans.add(day3);
            leaderBeans.add(day4);
            work_main_sqmrs_1.setText(dataBean.getRate());
            work_main_sqmrs_2.setText(dataBean.getPrice());
            work_main_sqmrs_3.setText(dataBean.getTry_d() + "/" + dataBean.getTry_m());
            work_main_sqmrs_4.setText(dataBean.getDea_d() + "/" + dataBean.getDea_m());
        } else if (role.equals("8")) {
            leaderBeans = new ArrayList<LeaderBean>();
            LeaderBean day1 = new LeaderBean("今日业绩（元）", "月累计业绩（元）", dataBean.getAch_d(), dataBean.getAch_m());
            LeaderBean day2 = new LeaderBean("今日消耗（元）", "月累计消耗（元）", dataBean.getExp_d(), dataBean.getExp_m());
            LeaderBean day3 = new LeaderBean("今日客次（人）", "月累计客次（人）", dataBean.getNum_d(), dataBean.getNum_m());
            LeaderBean day4 = new LeaderBean("今日项目数（个）", "月累计项目数（个）", dataBean.getPro_d(), dataBean.getPro_m());
            leaderBeans.add(day1);
            leaderBeans.add(day2);
            leaderBeans.add(day3);
            leaderBeans.add(day4);
            work_main_shmrs_1.setText(dataBean.getAppo());
            work_main_shmrs_2.setText(dataBean.getServ());
            work_main_shmrs_3.setText(dataBean.getPres());
            work_main_shmrs_4.setText(dataBean.getValid());
            work_main_shmrs_5.setText(dataBean.getPrice());
            work_main_shmrs_6.setText(dataBean.getAdd() + "/" + dataBean.getCount());
        } else if (role.equals("7")) {
            leaderBeans = new ArrayList<LeaderBean>();
            LeaderBean day1 = new LeaderBean("今日业绩（元）", "月累计业绩（元）", dataBean.getAch_d(), dataBean.getAch_m());
            LeaderBean day2 = new LeaderBean("今日消耗（元）", "月累计消耗（元）", dataBean.getExp_d(), dataBean.getExp_m());
            LeaderBean day3 = new LeaderBean("今日总欠款顾客数（人）", "月累计总欠款顾客数（人）", dataBean.getDebt_d(), dataBean.getDebt_m());
            LeaderBean day4 = new LeaderBean("今日应收款（元）", "月累计应收款（元）", dataBean.getFund_d(), dataBean.getFund_m());
            leaderBeans.add(day1);
            leaderBeans.add(day2);
            leaderBeans.add(day3);
            leaderBeans.add(day4);
        } else if (role.equals("11")) {
            work_main_daogou_1.setText(dataBean.getToker());
            work_main_daogou_2.setText(dataBean.getTry_());
            work_main_daogou_3.setText(dataBean.getDeal());
            work_main_daogou_4.setText(dataBean.getAchie());
        }
    }

    /**
     * Shows the views that suit the role and binds the fields getData fills. Each known role
     * except 7 inflates a fresh layout: role 11 fills work_main_daogou, and the others replace the
     * children of work_main_include. The first two lines undo the two visibility changes role 11
     * makes to these containers. An unknown role changes nothing beyond those two lines.
     */
    private void getJurisdiction(String role) {
        work_main_daogou.setVisibility(View.GONE);
        work_main_top_framelayout.setVisibility(View.VISIBLE);
        if (role.equals("1") || role.equals("3")) {
            work_main_include.setVisibility(View.VISIBLE);
            View view = View.inflate(mContext, R.layout.include_work_manage, null);
            // Clearing first means at most one detail layout sits in the include area, and the
            // fields below always point into the one just added.
            work_main_include.removeAllViews();
            work_main_include.addView(view);

            work_main_manage_yuyue = view.findViewById(R.id.work_main_manage_yuyue);
            work_main_manage_youxiaoke = view.findViewById(R.id.work_main_manage_youxiaoke);
            work_main_manage_yinliu = view.findViewById(R.id.work_main_manage_yinliu);
            work_main_manage_jiedai = view.findViewById(R.id.work_main_manage_jiedai);
            work_main_manage_caozuo = view.findViewById(R.id.work_main_manage_caozuo);
            work_main_manage_xiangmu = view.findViewById(R.id.work_main_manage_xiangmu);
            work_main_manage_danjia = view.findViewById(R.id.work_main_manage_danjia);
            // Caption view whose text is set differently for role 1 and role 3 just below.
            TextView tv = view.findViewById(R.id.work_main_manage_danjia2);
            //显示排行榜还是显示tabayout
            if (role.equals("1")) {
                workMainTablayout.setVisibility(View.GONE);
                workMainViewpager.setVisibility(View.GONE);
                work_main_manage_lin.setVisibility(View.VISIBLE);
                workMainManageRecycler.setVisibility(View.VISIBLE);
                tv.setText("客均单价");
                // Reset so that this first request replaces any rows left from an earlier role or
                // join code instead of appending to them.
                page = 1;
                getRankings();
            } else {
                workMainTablayout.setVisibility(View.VISIBLE);
                workMainViewpager.setVisibility(View.VISIBLE);
                workMainManageRecycler.setVisibility(View.GONE);
                work_main_manage_lin.setVisibility(View.GONE);
                tv.setText("客均耗卡单价");
            }

        } else if (role.equals("6")) {
            work_main_include.setVisibility(View.VISIBLE);
            work_main_manage_lin.setVisibility(View.GONE);
            View view = View.inflate(mContext, R.layout.include_work_shouqiandianzhang, null);
            work_main_include.removeAllViews();
            work_main_include.addView(view);
            work_main_dianzhang_yuyue = view.findViewById(R.id.work_main_dianzhang_yuyue);
            work_main_dianzhang_yinliu = view.findViewById(R.id.work_main_dianzhang_yinliu);
            work_main_dianzhang_xiangmu = view.findViewById(R.id.work_main_dianzhang_xiangmu);
            work_main_dianzhang_danjia = view.findViewById(R.id.work_main_dianzhang_danjia);
        } else if (role.equals("4")) {
            work_main_include.setVisibility(View.VISIBLE);
            work_main_manage_lin.setVisibility(View.GONE);
            View view = View.inflate(mContext, R.layout.include_work_jishu_dz, null);
            work_main_include.removeAllViews();
            work_main_include.addView(view);
            work_main_jsdz_1 = view.findViewById(R.id.work_main_jsdz_1);
            work_main_jsdz_2 = view.findViewById(R.id.work_main_jsdz_2);
            work_main_jsdz_3 = view.findViewById(R.id.work_main_jsdz_3);
            work_main_jsdz_4 = view.findViewById(R.id.work_main_jsdz_4);

        } else if (role.equals("5")) {
            work_main_include.setVisibility(View.VISIBLE);
            work_main_manage_lin.setVisibility(View.GONE);
            View view = View.inflate(mContext, R.layout.include_work_xiaoshou_dz, null);
            work_main_include.removeAllViews();
            work_main_include.addView(view);
            work_main_xiaoshou_1 = view.findViewById(R.id.work_main_xiaoshou_1);
            work_main_xiaoshou_2 = view.findViewById(R.id.work_main_xiaoshou_2);
            work_main_xiaoshou_3 = view.findViewById(R.id.work_main_xiaoshou_3);
            work_main_xiaoshou_4 = view.findViewById(R.id.work_main_xiaoshou_4);
            work_main_xiaoshou_5 = view.findViewById(R.id.work_main_xiaoshou_5);
            work_main_xiaoshou_6 = view.findViewById(R.id.work_main_xiaoshou_6);
            work_main_xiaoshou_7 = view.findViewById(R.id.work_main_xiaoshou_7);
            work_main_xiaoshou_8 = view.findViewById(R.id.work_main_xiaoshou_8);

        } else if (role.equals("10")) {
            work_main_include.setVisibility(View.VISIBLE);
            work_main_manage_lin.setVisibility(View.GONE);
            View view = View.inflate(mContext, R.layout.include_work_shouzhongmeirongshi, null);
            work_main_include.removeAllViews();
            work_main_include.addView(view);
            work_main_szmrs_1 = view.findViewById(R.id.work_main_szmrs_1);
            work_main_szmrs_2 = view.findViewById(R.id.work_main_szmrs_2);
            work_main_szmrs_3 = view.findViewById(R.id.work_main_szmrs_3);
            work_main_szmrs_4 = view.findViewById(R.id.work_main_szmrs_4);
        } else if (role.equals("9")) {
            work_main_include.setVisibility(View.VISIBLE);
            work_main_manage_lin.setVisibility(View.GONE);
            View view = View.inflate(mContext, R.layout.include_work_shouqianmeirongshi, null);
            work_main_include.removeAllViews();
            work_main_include.addView(view);
            // Only this branch sets work_main_lin visible and only the role 11 branch hides it;
            // work_main_sige is hidden by role 11 and shown by no branch here.
            work_main_lin.setVisibility(View.VISIBLE);
            work_main_sqmrs_1 = view.findViewById(R.id.work_main_sqmrs_1);
            work_main_sqmrs_2 = view.findViewById(R.id.work_main_sqmrs_2);
            work_main_sqmrs_3 = view.findViewById(R.id.work_main_sqmrs_3);
            work_main_sqmrs_4 = view.findViewById(R.id.work_main_sqmrs_4);
        } else if (role.equals("8")) {
            work_main_include.setVisibility(View.VISIBLE);
            work_main_manage_lin.setVisibility(View.GONE);
            View view = View.inflate(mContext, R.layout.include_work_shouhou_mrs, null);
            work_main_include.removeAllViews();
            work_main_include.addView(view);
            work_main_shmrs_1 = view.findViewById(R.id.work_main_shmrs_1);
            work_main_shmrs_2 = view.findViewById(R.id.work_main_shmrs_2);
            work_main_shmrs_3 = view.findViewById(R.id.work_main_shmrs_3);
            work_main_shmrs_4 = view.findViewById(R.id.work_main_shmrs_4);
            work_main_shmrs_5 = view.findViewById(R.id.work_main_shmrs_5);
            work_main_shmrs_6 = view.findViewById(R.id.work_main_shmrs_6);
        } else if (role.equals("7")) {
            // Role 7 has no detail layout, so the include area is hidden and its previous children
            // are left in place.
            work_main_manage_lin.setVisibility(View.GONE);
            work_main_include.setVisibility(View.GONE);
        } else if (role.equals("11")) {
            work_main_include.setVisibility(View.VISIBLE);
            work_main_manage_lin.setVisibility(View.GONE);
            // This layout goes into work_main_daogou rather than work_main_include; the top area,
            // tabs, pager and work_main_sige are all hidden, leaving the guide block as the main
            // content.
            View view = View.inflate(mContext, R.layout.include_workdaogou, null);
            work_main_include.removeAllViews();
            work_main_daogou.removeAllViews();
            work_main_daogou.addView(view);
            work_main_daogou.setVisibility(View.VISIBLE);
            work_main_lin.setVisibility(View.GONE);
            workMainTablayout.setVisibility(View.GONE);
            workMainViewpager.setVisibility(View.GONE);
            work_main_top_framelayout.setVisibility(View.GONE);
            work_main_sige.setVisibility(View.GONE);
            work_main_daogou_1 = view.findViewById(R.id.work_main_daogou_1);
            work_main_daogou_2 = view.findViewById(R.id.work_main_daogou_2);
            work_main_daogou_3 = view.findViewById(R.id.work_main_daogou_3);
            work_main_daogou_4 = view.findViewById(R.id.work_main_daogou_4);
        }
    }


    /**
     * 这是初始化弹窗
     */
    private void initPopupWindow() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.work_pop, null);
        //设置弹窗以及布局
        if (popupWindow == null) {
            // Constructed only while null, so a repeated call keeps the first content view while
            // the fields below bind to the newly inflated one.
            popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The popup is sized to the full display; width * 10 / 10 leaves the value unchanged, so a
        // 1080-pixel width stays 1080.
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int heigth = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        popupWindow.setWidth(width * 10 / 10);
        popupWindow.setHeight(heigth * 10 / 10);
        // A background drawable together with outside-touchable lets taps outside the popup
        // dismiss it; disabling clipping allows the window to extend past the screen edges.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        /**
         * 初始化pop控件
         */
        workMainPopBut1 = (TextView) inflate.findViewById(R.id.work_work_main_pop_but1);
        workMainPopBut2 = (TextView) inflate.findViewById(R.id.work_work_main_pop_but2);
        pop_viewpager = (ViewPager) inflate.findViewById(R.id.work_work_main_pop_viewpager);
        //viewpager数据
        LayoutInflater inflater = getLayoutInflater();
        View view1 = inflater.inflate(R.layout.role_select_page1, null);
        initPopupData(view1, 1);
        View view2 = inflater.inflate(R.layout.work_pop_viewpager2, null);
        initPopupData(view2, 2);
        ArrayList<View> pages = new ArrayList<>();
        pages.add(view1);
        pages.add(view2);
        ViewPagerAdapter adapter = new ViewPagerAdapter(pages);
        pop_viewpager.setAdapter(adapter);
        pop_viewpager.setCurrentItem(0);
        // Position 1 gives button 2 the active background and button 1 the other one; any other
        // position does the reverse.
        pop_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    workMainPopBut2.setBackgroundResource(R.drawable.work_main_pop_round);
                    workMainPopBut1.setBackgroundResource(R.drawable.work_main_pop_round2);
                } else {
                    workMainPopBut1.setBackgroundResource(R.drawable.work_main_pop_round);
                    workMainPopBut2.setBackgroundResource(R.drawable.work_main_pop_round2);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        });
    }

    /**
     * 初始化viewpager内容用以展示
     */
    private void initPopupData(View view, int page) {
        if (page == 1) {
            workmeetingDialogLog1 = (LinearLayout) view.findViewById(R.id.workmeeting_dialog_log1);
            workmeetingDialogLog2 = (LinearLayout) view.findViewById(R.id.workmeeting_dialog_log2);
            workmeetingDialogLog3 = (LinearLayout) view.findViewById(R.id.workmeeting_dialog_log3);
            workmeetingDialogLog4 = (LinearLayout) view.findViewById(R.id.workmeeting_dialog_log4);
            workmeetingDialogLog5 = (LinearLayout) view.findViewById(R.id.workmeeting_dialog_log5);
            workmeetingDialogLog6 = (LinearLayout) view.findViewById(R.id.workmeeting_dialog_log6);
            workmeetingDialogLog7 = (LinearLayout) view.findViewById(R.id.workmeeting_dialog_log7);
            workmeetingDialogLog8 = (LinearLayout) view.findViewById(R.id.workmeeting_dialog_log8);
            workMainPopViewpager1 = (RelativeLayout) view.findViewById(R.id.work_work_main_pop_viewpager1);
            workMainPopViewpager1.setOnClickListener(this);
            workmeetingDialogLog1.setOnClickListener(this);
            workmeetingDialogLog2.setOnClickListener(this);
            workmeetingDialogLog3.setOnClickListener(this);
            workmeetingDialogLog4.setOnClickListener(this);
            workmeetingDialogLog5.setOnClickListener(this);
            workmeetingDialogLog6.setOnClickListener(this);
            workmeetingDialogLog7.setOnClickListener(this);
            workmeetingDialogLog8.setOnClickListener(this);
        } else {
            workmeetingDialogLog9 = (LinearLayout) view.findViewById(R.id.workmeeting_dialog_log9);
            workmeetingDialogLog9.setOnClickListener(this);
            workMainPopViewpager2 = (RelativeLayout) view.findViewById(R.id.work_work_main_pop_viewpager2);
            workMainPopViewpager2.setOnClickListener(this);
        }
    }

    /**
     * 控制关闭开启弹出
     */
    private void closePopupWindow() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAtLocation(workTopRecycler, Gravity.TOP, 0, 0);
        }
    }

    /**
     * Requests one page of the ranking list using the current state, page, order and type.
     */
    private void getRankings() {
        HashMap<String, String> param = new HashMap<>();
        param.put("token", FrameUtlis.getToken());
        param.put("join_code", FrameUtlis.getJoinCode());
        param.put("account", FrameUtlis.getAccount());
        param.put("fram_id", FrameUtlis.getFram_id());
        param.put("state", "" + state);
        param.put("page", "" + page);
        param.put("order", order);
        param.put("type", type);
        // Captures the page this request is for, and a reply whose page no longer matches is
        // dropped. Example: page 3 is loading, the user taps a period tab and page becomes 1; the
        // late page-3 reply sees 3 != 1, so it is not appended to the fresh list, but it still
        // dismisses the dialog.
        final int requestPage = page;
        new OkUtils().post("v5.Bdframe/getRankings", param)
                .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void loadError(String errorMsg) {
                        activity.dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(ArrayList responseList) {
                        String status = responseList.get(0).toString();
                        if (status == null) {
                            activity.dismissProgressDialog();
                            return;
                        }
                        if (status.equals("1")) {
                            String data = responseList.get(2).toString();
                            WorkManageListBean manageBean = new Gson().fromJson(data, WorkManageListBean.class);
                            List<WorkManageListBean.ListBean> list = manageBean.getList();
                            if (requestPage != page) {
                                activity.dismissProgressDialog();
                                return;
                            }
                            // Page 1 replaces the rows with the reply's list; later pages are
                            // appended only when the list is not null.
                            if (page == 1) {
                                manageAdapter.setNewData(list);
                            } else if (list != null) {
                                manageAdapter.addData(list);
                            }
                            // An empty or null page tells the adapter there is nothing more to
                            // load; otherwise the adapter may ask for the next page again.
                            if (list == null || list.size() == 0) {
                                manageAdapter.loadMoreEnd();
                            } else {
                                manageAdapter.loadMoreComplete();
                            }

                        }
                        activity.dismissProgressDialog();
                    }
                }).execute4List();
    }

    /**
     * 传递数据
     */
    private void postData() {
        Bundle bundle = new Bundle();
        bundle.putInt("nowClick", nowClick);
        // Reads whatever paramMap holds at this moment, which is null if BaseWork has not put an
        // "inId" entry.
        bundle.putString("inId", paramMap.get("inId"));

        // The list keeps its identity across calls because mAdapter was built with it on the first
        // call; later calls change the pages by clearing and refilling it.
        if (fragmentList != null) {
            fragmentList.clear();
        } else {
            fragmentList = new ArrayList<>();
        }
        YuYueListFragment yuYueListFragment = new YuYueListFragment();
        fragmentList.add(yuYueListFragment);
        yuYueListFragment.setArguments(bundle);

        ShenPiListFragment shenPiListFragment = new ShenPiListFragment();
        fragmentList.add(shenPiListFragment);
        shenPiListFragment.setArguments(bundle);

        FuWuFragment fuWuFragment = new FuWuFragment();
        fragmentList.add(fuWuFragment);
        fuWuFragment.setArguments(bundle);

        GenJinFragment genJinFragment = new GenJinFragment();
        fragmentList.add(genJinFragment);
        genJinFragment.setArguments(bundle);

        // The adapter and tab layout are set up only on the first call; later calls reuse them and
        // just restore lastPosition.
        if (mAdapter == null) {
            mAdapter = new WorkMainListAllViewPagerAdapter(getActivity().getSupportFragmentManager(), fragmentList, titleList);
            workMainViewpager.setAdapter(mAdapter);
            workMainTablayout.setShouldExpand(true);
            workMainTablayout.setIndicatorWidth(DensityUtil.dip2px(mContext, 25));
            workMainTablayout.setViewPager(workMainViewpager);
            workMainTablayout.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD), Typeface.BOLD);
            workMainTablayout.setSelectedTextColor(getResources().getColor(R.color.tablayout_color_select_f10180));
            workMainTablayout.setTextSize(DensityUtil.dip2px(mContext, 15));
        }
        workMainViewpager.setCurrentItem(lastPosition);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.work_main_manage_zuidi:
                type = "2";
                page = 1;
                getRankings();
                // The chosen direction button takes the highlight color and the other turns grey;
                // the zuigao case does the mirror image.
                work_main_manage_zuidi.setTextColor(Color.parseColor("#F10180"));
                work_main_manage_zuigao.setTextColor(Color.parseColor("#666666"));

                break;
            case R.id.work_main_manage_zuigao:
                type = "1";
                page = 1;
                getRankings();
                work_main_manage_zuigao.setTextColor(Color.parseColor("#F10180"));
                work_main_manage_zuidi.setTextColor(Color.parseColor("#666666"));

                break;
            case R.id.work_work_main_pop_viewpager2:
                popupWindow.dismiss();
                break;
            case R.id.work_work_main_pop_viewpager1:
                popupWindow.dismiss();
                break;

            case R.id.work_main_kaiguan:
                // getRole creates list only with more than two cards; with fewer there is nothing to expand.
                if (leaderBeans.size() <= 2) break;
                // Expanding copies all of leaderBeans into list; collapsing keeps the first two.
                // With four cards: two shown, tap, four shown, tap, two shown again.
                if (isFrist == 1) {
                    list.clear();
                    list.addAll(leaderBeans);
                    ageAdapter.notifyDataSetChanged();
                    isFrist = 2;
                    workMainKaigyan.setImageDrawable(getResources().getDrawable(R.mipmap.hgzshousuo));
                } else if (isFrist == 2) {
                    list.clear();
                    for (int i = 0; i < 2; i++) {
                        list.add(leaderBeans.get(i));
                    }
                    ageAdapter.notifyDataSetChanged();
                    isFrist = 1;
                    workMainKaigyan.setImageDrawable(getResources().getDrawable(R.mipmap.hgzxiala));
                }
                break;
            case R.id.role_title:
                TextView textView2 = (TextView) view;
                // Picking an entry switches the join code, resets the toggle and reloads the role.
                // The pager then gets its adapter again, which moves it back to the first page, so
                // lastPosition is restored right after.
                RoleDialogUtil roleUtil = new RoleDialogUtil(getActivity(), textView2, BaseWork.joinList);
                roleUtil.show();
                roleUtil.setOnStoreClickListener(new RoleDialogUtil.onStoreClickListener() {
                    @Override
                    public void onClick(LoginBean.JoinCodeBean joinCodeBean) {
                        FrameUtlis.switchJoinCode(joinCodeBean.getName());
                        workMainKaigyan.setImageDrawable(getResources().getDrawable(R.mipmap.hgzxiala));
                        isFrist = 1;
                        getRole();
                        workMainViewpager.setAdapter(mAdapter);
                        workMainViewpager.setCurrentItem(lastPosition);
                    }
                });
                break;
            case R.id.role_title1:
                TextView textView3 = (TextView) view;
                // Only shows the chosen name in a toast; nothing is switched or reloaded.
                RoleDialogUtil1 roleUtil1 = new RoleDialogUtil1(getActivity(), textView3, BaseWork.fram_list);
                roleUtil1.show();
                roleUtil1.setOnStoreClickListener(new RoleDialogUtil1.onStoreClickListener() {
                    @Override
                    public void onClick(LoginBean.JoinCodeBean.FramListBean framListBean) {
                        MyToast.instance().show("" + framListBean.getName());
                    }
                });
                break;

            case R.id.work_main_manage_paixu:
                TextView textView1 = (TextView) view;
                // Picking an option sets the order key, moves the adapter's index to that option's
                // position and reloads from page 1.
                SortDialogUtil manageDialogUtil = new SortDialogUtil(getActivity(), textView1, sortBeans);
                manageDialogUtil.show();
                manageDialogUtil.setOnStoreClickListener(new SortDialogUtil.onStoreClickListener() {
                    @Override
                    public void onClick(SortBean sortBean, int position) {
                        order = sortBean.getType();
                        manageAdapter.setIndex(position);
                        page = 1;
                        getRankings();
                    }
                });
                break;
            case R.id.workmeeting_dialog_log1:
                jumpAct(1);
                break;


            case R.id.workmeeting_dialog_log2:
                jumpAct(2);
                break;

            case R.id.workmeeting_dialog_log3:
                // These entries pass a fixed code to BaseWork.getJurisdiction instead of going
                // through jumpAct.
                BaseWork.getJurisdiction(activity, 4);
                break;


            case R.id.workmeeting_dialog_log4:
                BaseWork.getJurisdiction(activity, 1);
                break;

            case R.id.workmeeting_dialog_log5:
                BaseWork.getJurisdiction(activity, 3);
                break;

            case R.id.workmeeting_dialog_log6:
                jumpAct(6);
                break;

            case R.id.workmeeting_dialog_log7://开出销售单
                jumpAct(7);
                break;

            case R.id.workmeeting_dialog_log8://预约
                jumpAct(8);
                break;


            case R.id.workmeeting_dialog_log9:
                BaseWork.getJurisdiction(activity, 2);
                break;
            case R.id.work_main_manage_jinri:

                // Each period tab shows the progress dialog, which getRankings' callbacks dismiss,
                // then sets state 1, 2 or 3 and highlights tab index state - 1.
                activity.showProgressDialog(mContext);
                state = 1;
                changeSearchTab(0);
                break;
            case R.id.work_main_manage_benyue:

                activity.showProgressDialog(mContext);
                state = 2;
                changeSearchTab(1);
                break;
            case R.id.work_main_manage_jidu:

                activity.showProgressDialog(mContext);
                state = 3;
                changeSearchTab(2);
                break;
        }
    }

    /**
     * Opens the screen for a popup entry if the user's role is allowed, otherwise shows a
     * no-permission toast. Positions 1, 2, 6 and 7 check through ClickRoleUtil; position 8 calls
     * FrameUtlis.isRole, handing it the message instead of toasting here. Any other position does
     * nothing.
     */
    private void jumpAct(int pos) {
        if (pos == 1) {
            if (ClickRoleUtil.isHaveClickRole(new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 11})) {
                startActivity(new Intent(mContext, Activity_TianJiaGuKe.class));
            } else {
                MyToast.instance().show("您没有权限，若有疑问可联系管理员！");
            }
        } else if (pos == 2) {
            if (ClickRoleUtil.isHaveClickRole(new int[]{2, 4, 5, 6, 8, 9, 10})) {
                Intent intent = new Intent(getActivity(), MldzChoiceUserActivity.class);
                HashMap<String, String> map = new HashMap<String, String>();
                // The search map carries the current join code's frame id and code, the login
                // account as "inId", and the fixed values "all" and "-1".
                map.put("oneClick", BaseWork.joinCodeBean.getFram_id() + "");
                map.put("twoClick", "all");
                map.put("twoListId", "-1");
                map.put("join_code", BaseWork.joinCodeBean.getCode());
                map.put("inId", BaseWork.loginBean.getAccount());
                Bundle bundle = new Bundle();
                bundle.putSerializable("searchMap", map);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                MyToast.instance().show("您没有权限，若有疑问可联系管理员！");
            }
        } else if (pos == 7) {
            if (ClickRoleUtil.isHaveClickRole(new int[]{2, 4, 5, 6, 7, 8, 9, 10})) {
                Bundle bundle = new Bundle();
                //跳转到xsd界面
                String inId = paramMap.get("inId");
                bundle.putString("inId", inId);
                ActivityUtil.startActivity(getActivity(), XsdMakeActivity.class, bundle, false);
            } else {
                MyToast.instance().show("您没有权限，若有疑问可联系管理员！");
            }
        } else if (pos == 6) {
            if (ClickRoleUtil.isHaveClickRole(new int[]{2, 4, 5, 6, 7, 8, 9, 10})) {
                Bundle bundle = new Bundle();
                //跳转到fwd界面
                String inId = paramMap.get("inId");
                bundle.putString("inId", inId);
                ActivityUtil.startActivity(getActivity(), FwdMakeActivity.class, bundle, false);
            } else {
                MyToast.instance().show("您没有权限，若有疑问可联系管理员！");
            }
        } else if (pos == 8) {
            if (FrameUtlis.isRole("您没有权限，若有疑问可联系管理员！", 4, 5, 6, 8, 9, 10)) {
                Bundle bundle = new Bundle();
                //跳转到预约界面
                String inId = paramMap.get("inId");
                bundle.putString("inId", inId);
                ActivityUtil.startActivity(getActivity(), Activity_YYGL_OnKey.class, bundle, false);
            }
        }
    }


    /**
     * Highlights the tab at position, clears the others to a transparent background and grey text,
     * then reloads the ranking from page 1. The highlight changes at once, before the reply
     * arrives.
     */
    private void changeSearchTab(int position) {
        for (int i = 0; i < tabTextList.size(); i++) {
            TextView textView = tabTextList.get(i);
            if (i == position) {
                textView.setBackgroundResource(R.drawable.work_main_list_all_item_titlelayout_textview_select);
                textView.setTextColor(Color.parseColor("#f10180"));
            } else {
                textView.setBackgroundColor(Color.parseColor("#00000000"));
                textView.setTextColor(Color.parseColor("#666666"));
            }
        }
        page = 1;
        getRankings();
        // Redraws the current rows straight away; the new page replaces them when its reply comes
        // in.
        manageAdapter.notifyDataSetChanged();
    }

    /**
     * 显示或者隐藏的回调
     * hidden 为false 不隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            roleTitle.setText(FrameUtlis.getJoinCodeName());
            // The collapsed icon and state match getRole, which rebinds the top list with only the
            // first two cards.
            workMainKaigyan.setImageDrawable(getResources().getDrawable(R.mipmap.hgzxiala));
            isFrist = 1;
            // postData runs before getRole here but after it in onResume; getRole only sends a
            // request, so the list pages never wait on its result.
            postData();
            getRole();
            // Only this path checks the join state, and a failed request sends the user to the
            // login screen.
            getJoinCodeState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            roleTitle.setText(FrameUtlis.getJoinCodeName());
            workMainKaigyan.setImageDrawable(getResources().getDrawable(R.mipmap.hgzxiala));
            isFrist = 1;
            getRole();
            postData();

        }
    }


    /**
     * Posts the token and join code; any load error opens the login screen, and a successful reply
     * is ignored whatever its status.
     */
    private void getJoinCodeState() {
        HashMap<String, String> param = new HashMap<>();
        param.put("token", FrameUtlis.getToken());
        param.put("join_code", FrameUtlis.getJoinCode());
        new OkUtils().post("v5.Bdframe/getJoinState", param)
                .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void loadError(String errorMsg) {
                        ActivityUtil.startActivity(getActivity(), Activity_Login.class, null, true);
                    }

                    @Override
                    public void onSuccess(ArrayList responseList) {

                    }
                }).execute4List();
    }


    /**
     * Public entry point for the host to toggle the shortcut popup.
     */
    public void onWorkmeeting() {
        closePopupWindow();
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        getRankings();
    }
}
