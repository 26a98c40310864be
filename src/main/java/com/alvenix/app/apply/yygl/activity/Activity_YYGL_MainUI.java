/*
 * Drives the appointment-management screen. It seeds a shared paramMap (organization level,
 * account, date range, join code) from stored login data and posts it to
 * "v5.Yuyueguanli/get_list". The returned ptype picks which of six pager views to show. The
 * organization picker, date picker and quick role buttons each edit paramMap, then either refetch
 * the list or pass new dates to the current pager. initParam rebuilds three snapshot maps after
 * each scope change so the quick buttons can restore the level, store or staff variant. Button
 * taps go through a Handler that always ends in getList.
 */
package com.alvenix.app.apply.yygl.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.app.apply.yygl.adapter.MyBasePagerAdapter;
import com.alvenix.app.apply.yygl.bean.GetListBean;
import com.alvenix.app.apply.yygl.pagers.BasePager_YYGL;
import com.alvenix.app.apply.yygl.pagers.Pager_YYGL_11;
import com.alvenix.app.apply.yygl.pagers.Pager_YYGL_21;
import com.alvenix.app.apply.yygl.pagers.Pager_YYGL_31;
import com.alvenix.app.apply.yygl.pagers.Pager_YYGL_41;
import com.alvenix.app.apply.yygl.pagers.Pager_YYGL_51;
import com.alvenix.app.apply.yygl.pagers.Pager_YYGL_52;
import com.alvenix.app.homepage.bean.LoginBean;
import com.alvenix.app.workmeeting.fragment.role_title.FrameListItem;
import com.alvenix.app.workmeeting.fragment.role_title.FrameRoleUtil;
import com.alvenix.base.Activity_Base;
import com.alvenix.custom.views.DoubleDateLayout;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.custom.views.ZZJG_QuickButtons;
import com.alvenix.utils.common.DateUtils;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.common.SnappyDBUtil;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.DoubleDateDialogUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.RoleSelUtil;
import com.alvenix.utils.netutil.OkUtils;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_YYGL_MainUI extends Activity_Base {
    private MyTitleView MyTitleView;
    private ViewPager mViewPager;
    private TextView tv_timePicker, tv_onkey;
    public TextView tv_zuzhijiagou;
    private LinearLayout llStructures;
    private View viewLine;
    private MyBasePagerAdapter mAdapter;
    private ArrayList<BasePager_YYGL> basePagers;
    private ZZJG_QuickButtons roleButtons;
    /**
     * Set to true when the response selects pager type 1, 2 or 3; changePageer never sets it back
     * to false.
     */
    public boolean batongFlug;//是否为班通

    private LoginBean.JoinCodeBean joinCodeBean;
    private String startDate;//时间选择器的开始时间
    private String endDate;//时间选择器的结束时间
    /**
     * inId from the latest organization selection. It is passed to the one-key screen only when
     * nowLevel is "-2".
     */
    private String nowLevelInId;//当前层级对应的id值
    private String nowLevel;
    /**
     * Page type codes that match the parsed ptype from get_list. changePageer adds the pager class
     * whose name has the same suffix.
     */
    public final int PAGER_11 = 1;
    public final int PAGER_21 = 2;
    public final int PAGER_31 = 3;
    public final int PAGER_41 = 4;
    public final int PAGER_51 = 5;
    public final int PAGER_52 = 6;
    /**
     * Parameter snapshots for the three quick buttons (level, store and staff). initParam fills
     * them, and the handler merges them back into paramMap.
     */
    private HashMap<String, String> paramMapBtn1 = new HashMap<>();
    private HashMap<String, String> paramMapBtn2 = new HashMap<>();
    private HashMap<String, String> paramMapBtn3 = new HashMap<>();

    /**
     * Copies the current paramMap into the three button maps: the first unchanged, the other two
     * via RoleSelUtil.replaceRoleMapParams with "门店" and "员工". Both variants are derived from the
     * copy paramMapbtn0, so paramMap itself is not passed in. putAll merges rather than clears, so
     * keys from an earlier scope stay unless overwritten. This must run once paramMap holds the
     * new scope, which is why both callers invoke it after setting that scope.
     */
    private void initParam() {
        HashMap<String, String> paramMapbtn0 = new HashMap<>();
        paramMapbtn0.putAll(paramMap);
        paramMapBtn1.putAll(paramMapbtn0);

        HashMap<String, String> paramMapbtn1 = RoleSelUtil.replaceRoleMapParams(paramMapbtn0, "门店");
        paramMapBtn2.putAll(paramMapbtn1);

        HashMap<String, String> paramMapbtn2 = RoleSelUtil.replaceRoleMapParams(paramMapbtn0, "员工");
        paramMapBtn3.putAll(paramMapbtn2);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_yygl_main_ui);
    }

    @Override
    protected void findViewById() {
        MyTitleView = (MyTitleView) findViewById(R.id.MyTitleView);
        MyTitleView.setActivity(this);
        llStructures = (LinearLayout) findViewById(R.id.ll_structures);
        viewLine = findViewById(R.id.view_line);

        mViewPager = (ViewPager) findViewById(R.id.vp_viewpager);
        tv_timePicker = (TextView) findViewById(R.id.tv_timePicker);
        tv_onkey = (TextView) findViewById(R.id.tv_onkey);
        tv_zuzhijiagou = (TextView) findViewById(R.id.tv_zuzhijiagou);
        roleButtons = (ZZJG_QuickButtons) findViewById(R.id.quick_bt);
        roleButtons.setOnQuickButtonClickListener(new ZZJG_QuickButtons.OnQuickButtonClickListener() {
            @Override
            public void onQuickButtonClick(int position, String tag) {
                // Each tag maps to a handler message. "顾客" first forces twoFloor to -1, and its
                // message merges no snapshot, so only that change reaches getList.
                if (tag.equals("层级")) {
                    handler.sendEmptyMessage(99);
                } else if (tag.equals("门店")) {
                    handler.sendEmptyMessage(998);
                } else if (tag.equals("员工")) {
                    handler.sendEmptyMessage(999);
                } else if (tag.equals("顾客")) {
                    paramMap.put("twoFloor", "-1");
                    handler.sendEmptyMessage(98);
                }

            }
        });
    }

    @Override
    protected void setListener() {
        tv_timePicker.setOnClickListener(this);
        tv_onkey.setOnClickListener(this);
        tv_zuzhijiagou.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        basePagers = new ArrayList<>();
        // Order matters here. initTime sets the picker tag that getFramData splits into sTime and
        // eTime, and getList reads the map that getFramData fills. initParam runs right after
        // getList is posted, so the snapshots copy the default scope.
        initTime();
        getFramData();
        getList(paramMap.get("sTime"), paramMap.get("eTime"), "");
        initParam();

    }

    private void initTime() {
        // The tag keeps the raw dates as "start,end", while the text shows them reformatted by
        // setNYR. getFramData, the date picker and changePageer all rely on that comma format.
        String[] t = DateUtils.getTodayAndToday();
        tv_timePicker.setText(DateUtils.setNYR(t[0]) + " — " + DateUtils.setNYR(t[1]));
        tv_timePicker.setTag(t[0] + "," + t[1]);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_zuzhijiagou://组织架构
                FrameRoleUtil frameRoleUtil = new FrameRoleUtil(mContext, tv_zuzhijiagou);
                frameRoleUtil.setOnEnterFinishListener(new FrameRoleUtil.OnEnterFinishListener() {//点击确定后之后
                    @Override
                    public void onFinishEnter(View finishBtn) {
                        Object selectObj = finishBtn.getTag();
                        if (selectObj != null) {
                            // Index 1 of the finish button's tag list holds the chosen frame
                            // items.
                            selectList = (ArrayList<Object>) selectObj;
                            //selectList(1)表示选中的组织架构（列表）
                            ArrayList<FrameListItem> framesList = (ArrayList<FrameListItem>) selectList.get(1);
                            //从FrameList中获取一二层的信息
                            ArrayList<String> oneTwoFloorDatas = RoleSelUtil.getOneTwoFloorAndAccount(framesList);
                            // The last entry of the derived list is kept as the level code, and
                            // entry 3 is kept as the inId for the one-key screen.
                            nowLevel = oneTwoFloorDatas.get(oneTwoFloorDatas.size() - 1);
                            //传入到其他界面使用的inId
                            nowLevelInId = oneTwoFloorDatas.get(3);
                            String two = oneTwoFloorDatas.get(1);
                            String twoFloor = oneTwoFloorDatas.get(2);
                            // inId rule: use the account when the chosen top level is the user's
                            // own frame, otherwise use entry 3. When twoFloor is "-1" and two is
                            // not "all", the id of the last selected frame item overrides both.
                            if (TextUtils.equals(oneTwoFloorDatas.get(0), FrameUtlis.getFram_id())) {
                                paramMap.put("inId", FrameUtlis.getAccount());
                            } else {
                                paramMap.put("inId", oneTwoFloorDatas.get(3));
                            }
                            paramMap.put("one", oneTwoFloorDatas.get(0));
                            paramMap.put("two", two);
                            paramMap.put("twoFloor", twoFloor);
                            if (twoFloor.equals("-1")) {
                                if (!two.equals("all")) {
                                    paramMap.put("inId", framesList.get(framesList.size() - 1).getId());
                                }
                            }
                            // Refetches with the new scope, then rebuilds the quick-button
                            // snapshots from it.
                            getList(paramMap.get("sTime"), paramMap.get("eTime"), "");
                            //重新初始化tab选项
                            initParam();

                        }
                    }
                });
                frameRoleUtil.show();
                break;
            case R.id.tv_timePicker://时间选择
                //设置一个初始值
                String tag = tv_timePicker.getTag().toString();
                String timePickerStart="";
                String timePickerEnd="";
                // The tag is "start,end", so the split gives the start at [0] and the end at [1].
                if (tag!=null&&!tag.equals("")) {
                    String[] s = tag.split(",");
                    timePickerStart=s[0];
                    timePickerEnd=s[1];
                }
                final DoubleDateDialogUtil dialogUtil = new DoubleDateDialogUtil(this,timePickerStart,timePickerEnd);
                dialogUtil.setOnDoubleDateItemClick(new DoubleDateDialogUtil.onDoubleDateItemClick() {
                    @Override
                    public void onEnterBtnClick(DoubleDateLayout doubleDateLayout, String startTime, String endTime, String showText) {
                        // The dialog's empty showText is treated as an invalid range, and the
                        // toast reports that the start cannot be later than the end.
                        if (showText == null || "".equals(showText)) {
                            MyToast.instance().show("起始时间不能大于结束时间！");
                        } else {
                            startDate = startTime;
                            endDate = endTime;
                            tv_timePicker.setTag(startTime + "," + endTime);
                            tv_timePicker.setText(showText);
                            paramMap.put("sTime", startTime);
                            paramMap.put("eTime", endTime);
                            //tab的时间一同更改
                            paramMapBtn1.put("sTime", startTime);
                            paramMapBtn1.put("eTime", endTime);
                            paramMapBtn2.put("sTime", startTime);
                            paramMapBtn2.put("eTime", endTime);
                            paramMapBtn3.put("sTime", startTime);
                            paramMapBtn3.put("eTime", endTime);
                            // The quick buttons return to their initial selection, and only the
                            // visible pager reloads through changeTime; no getList call is made
                            // here.
                            roleButtons.setInitSelectTv();
                            BasePager_YYGL basePager_yygl = basePagers.get(mViewPager.getCurrentItem());
                            basePager_yygl.changeTime(startTime,endTime);
                        }
                    }
                });
                dialogUtil.show();
                break;
            case R.id.tv_onkey:
                //没有权限时返回
                if (!FrameUtlis.isRole("没有权限", 4, 5, 6, 8, 9, 10)) return;
                Bundle bundle = new Bundle();
                if (TextUtils.equals(nowLevel, "-2")) {
                    bundle.putString("inId", nowLevelInId);
                } else {
                    bundle.putString("inId", FrameUtlis.getAccount());
                }
                ActivityUtil.startActivity(this, Activity_YYGL_OnKey.class, bundle, false);
                break;
        }
    }

    private ArrayList<LoginBean.JoinCodeBean> joinList;
    public HashMap<String, String> paramMap = new HashMap<>();
    private ArrayList<LoginBean.JoinCodeBean.FramListBean> fram_list;
    private ArrayList<Object> selectList = new ArrayList<>();//选择的组织架构传递的值

    /**
     * Reads the stored login response and the selected join-code entry, then seeds paramMap with
     * defaults. These are: one from the frame id, two as "all", twoFloor from the second fram_list
     * item, inId as the account, dates from the picker tag, and join_code. It also renders the
     * title as the top-level name followed by the second-level name. fram_list needs at least two
     * entries, since index 1 is read.
     */
    private void getFramData() {
        String str = "";
        String join_code_bean_str = "";
        try {
            //登录返回的信息json
            str = SnappyDBUtil.getInstance().get("user_password");
            join_code_bean_str=SnappyDBUtil.getInstance().get("join_code_bean");
        } catch (SnappydbException e) {
            e.printStackTrace();
            join_code_bean_str = "";
        }
        LoginBean loginBean = GsonFactory.getGson().fromJson(str, LoginBean.class);
        String account = loginBean.getAccount();
        joinList = (ArrayList<LoginBean.JoinCodeBean>) loginBean.getJoin_code();
        //当前组织架构默认值为切换组织架构时选择的内容
        joinCodeBean = GsonFactory.getGson().fromJson(join_code_bean_str, LoginBean.JoinCodeBean.class);
        //当前选中的组织架构信息
        fram_list = (ArrayList<LoginBean.JoinCodeBean.FramListBean>) joinCodeBean.getFram_list();
        LoginBean.JoinCodeBean.FramListBean twoFloorObj = fram_list.get(1);

        //获取当前的日期范围
        String tag = tv_timePicker.getTag().toString();
        String[] s = tag.split(",");
        paramMap.put("one", joinCodeBean.getFram_id() + "");
        paramMap.put("two", "all");
        paramMap.put("twoFloor", twoFloorObj.getFram_name_id() + "");
        paramMap.put("inId", account);
        paramMap.put("sTime", s[0]);
        paramMap.put("eTime", s[1]);
        paramMap.put("join_code", joinCodeBean.getCode());

        tv_zuzhijiagou.setText(Html.fromHtml("<font color='#333333' size='28px'>" + joinCodeBean.getFram_id_name() +
                "</font> > <font color='#999999' size='28px'>" + twoFloorObj.getName() + "</font>"));

    }


    /**
     * 请求班通门店员工
     */
    public void getList(String sTime, String eTime, String time) {
        // Local map that shadows the field; this.paramMap is the shared state. Keys are renamed
        // for the endpoint: one becomes oneClick, two becomes twoClick and twoFloor becomes
        // twoListId. The dates go out as start and end, taken from the arguments rather than the
        // map.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", FrameUtlis.getToken());
        paramMap.put("join_code", this.paramMap.get("join_code"));
        paramMap.put("oneClick", this.paramMap.get("one"));
        paramMap.put("twoClick", this.paramMap.get("two"));
        paramMap.put("twoListId", this.paramMap.get("twoFloor"));
        paramMap.put("inId", this.paramMap.get("inId"));
        paramMap.put("start", sTime);
        paramMap.put("end", eTime);
        paramMap.put("time", time);


        new OkUtils().post("v5.Yuyueguanli/get_list", paramMap).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList arrayList) {
                GetListBean getListBean = GsonFactory.getGson().fromJson(arrayList.get(2).toString(), GetListBean.class);
                //根据返回的类型展示不同的页面
                int appo = Integer.parseInt(getListBean.getPtype());
                changePageer(appo);
                if (appo < 5) {
                    BasePager_YYGL basePager_yygl = basePagers.get(0);
                    basePager_yygl.setListData(getListBean.getList());
                }
            }

            @Override
            public void loadError(String msg) {

            }
        }).execute4List();
    }


    /**
     * Rebuilds the pager list for the given type and attaches a new adapter each time. The picker
     * text and tag are redrawn from paramMap first so they match the dates just requested.
     */
    public void changePageer(int code) {
        //显示当前的日期范围
        tv_timePicker.setText(DateUtils.setNYR(paramMap.get("sTime")) + " — " + DateUtils.setNYR(paramMap.get("eTime")));
        tv_timePicker.setTag(paramMap.get("sTime") + "," + paramMap.get("eTime"));
        // Keeps at most one pager by dropping the existing one before adding the new one. After a
        // valid code, index 0 therefore holds the pager just added.
        if (basePagers.size() == 1) {
            basePagers.clear();
        }
        switch (code) {
            case PAGER_11:
                batongFlug = true;
                basePagers.add(new Pager_YYGL_11(this));
                break;
            case PAGER_21:
                batongFlug = true;
                basePagers.add(new Pager_YYGL_21(this));
                break;
            case PAGER_31:
                batongFlug = true;
                basePagers.add(new Pager_YYGL_31(this));
                break;
            case PAGER_41:
                basePagers.add(new Pager_YYGL_41(this));
                break;
            case PAGER_51:
                basePagers.add(new Pager_YYGL_51(this));
                break;
            case PAGER_52:
                basePagers.add(new Pager_YYGL_52(this));
                break;
        }
        // The pager is handed the shared paramMap field itself.
        basePagers.get(0).initData(paramMap);
        mAdapter = new MyBasePagerAdapter(basePagers);

        mViewPager.setAdapter(mAdapter);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen refreshes the first pager with the current date range; this is
        // skipped before any pager exists.
        if (basePagers == null || basePagers.size() == 0)
            return;
        BasePager_YYGL basePager_yygl = basePagers.get(0);
        basePager_yygl.getBaTong(paramMap.get("sTime"), paramMap.get("eTime"));
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 99) {
                // putAll overlays the snapshot on paramMap; keys the snapshot lacks keep their
                // current values.
                paramMap.putAll(paramMapBtn1);
            } else if (msg.what == 998) {
                paramMap.putAll(paramMapBtn2);
            } else if (msg.what == 999) {
                paramMap.putAll(paramMapBtn3);
            } else if (msg.what == 98) {

            }
            getList(paramMap.get("sTime"), paramMap.get("eTime"), "");
        }
    };
}
