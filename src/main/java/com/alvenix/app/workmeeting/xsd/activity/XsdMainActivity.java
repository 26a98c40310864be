/*
 * Shows the sales-order and service-order lists as two fragments sharing one container, and lets
 * the user filter them by date range, organisation role and quick-filter buttons. On setup it
 * reads the stored login and join-code JSON and builds a base query map (organisation ids,
 * account, date range, keyword, page, join code). It copies that map into four per-button maps and
 * creates both fragments with the chosen map in their arguments. The date dialog, role picker and
 * quick buttons edit these maps and rebuild both fragments through initFragment, while the title
 * tabs only hide or show the pair that already exists.
 */
package com.alvenix.app.workmeeting.xsd.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.homepage.bean.LoginBean;
import com.alvenix.app.workmeeting.fragment.role_title.FrameListItem;
import com.alvenix.app.workmeeting.fragment.role_title.FrameRoleUtil;
import com.alvenix.app.workmeeting.fwd.activity.FwdMakeActivity;
import com.alvenix.app.workmeeting.xsd.fragment.guding.FwdMainFragment;
import com.alvenix.app.workmeeting.xsd.fragment.guding.XsdMainFragment;
import com.alvenix.base.Activity_Base;
import com.alvenix.custom.views.DoubleDateLayout;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.custom.views.ZZJG_QuickButtons_New;
import com.alvenix.utils.common.DateUtils;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.common.SnappyDBUtil;
import com.alvenix.utils.layoututil.ClickRoleUtil;
import com.alvenix.utils.layoututil.DoubleDateDialogUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.GuideHelperUtil;
import com.alvenix.utils.layoututil.PopAndDialogManager;
import com.alvenix.utils.layoututil.RoleSelUtil;
import com.snappydb.SnappydbException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 销售单主页
 */

public class XsdMainActivity extends Activity_Base {

    private TextView xsdMainRiliTv;
    private TextView xsdMainRoleTv;
    private TextView xsdMainXiaoshouBtn;
    private TextView xsdMainFuwuBtn;
    private TextView xsdMainTitleLayoutXiaoshou;
    private TextView xsdMainTitleLayoutFuwu;
    private LinearLayout xsdMainTitleLayout;
    public ZZJG_QuickButtons_New quickBt;
    private CoordinatorLayout xsdMainCoordinatorLayout;
    private AppBarLayout xsdMainChartsAppBarLayout;
    private MyTitleView xsdMainBack;

    private String token = "";
    private SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
    private SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");

    private LoginBean.JoinCodeBean joinCodeBean;
    private LoginBean loginBean;
    private ArrayList<LoginBean.JoinCodeBean.FramListBean> fram_list;
    /**
     * Base query map with the keys one, two, twoFloor, inId, sTime, eTime, keyword, page and
     * join_code; the four per-button maps are rebuilt from it.
     */
    private HashMap<String, String> paramMap = new HashMap<String, String>();
    private String account;
    private String userId;
    /**
     * Tag taken from the role picker; index 1 holds the selected FrameListItem list.
     */
    private ArrayList<Object> selectList = new ArrayList<>();
    /**
     * Index 0 is the sales fragment and index 1 the service fragment; initFragment replaces the
     * whole array on every rebuild.
     */
    private Fragment[] fragments;//碎片
    /**
     * Index into fragments of the fragment now shown, so tab clicks and switchFrament know what to
     * hide.
     */
    private int lastIndex = 0;
    /**
     * One map per quick button ("层级", "门店", "员工", "顾客"), each a copy of paramMap plus that
     * button's own two and twoFloor overrides.
     */
    public HashMap<String, String> paramMap1 = new HashMap<>();//层级判定需要有四个容器
    public HashMap<String, String> paramMap2 = new HashMap<>();
    public HashMap<String, String> paramMap3 = new HashMap<>();
    public HashMap<String, String> paramMap4 = new HashMap<>();
    private ArrayList<LoginBean.JoinCodeBean> joinList;
    /**
     * Tab last chosen, 1 for sales and 2 for service; a rebuild (initFragment type 2) shows the
     * matching fragment.
     */
    private int typeXs = 1;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_xsd_mainpage);
    }

    @Override
    protected void findViewById() {

        findViewById(R.id.view).setBackgroundColor(getResources().getColor(R.color.main_color));
        GuideHelperUtil.showHelperViewPager(this, "guide_ddgl");
        xsdMainBack = (MyTitleView) findViewById(R.id.xsd_main_back);
        xsdMainBack.setActivity(this);
        xsdMainRiliTv = (TextView) findViewById(R.id.xsd_main_rili_tv);
        xsdMainRoleTv = (TextView) findViewById(R.id.xsd_main_role_tv);
        quickBt = (ZZJG_QuickButtons_New) findViewById(R.id.xsd_main_role_button);
        quickBt.setCurrentModule(4);
        xsdMainTitleLayout = (LinearLayout) findViewById(R.id.xsd_main_titleLayout);
        xsdMainTitleLayoutXiaoshou = (TextView) findViewById(R.id.xsd_main_titleLayout_xiaoshou);
        xsdMainTitleLayoutFuwu = (TextView) findViewById(R.id.xsd_main_titleLayout_fuwu);
        xsdMainXiaoshouBtn = (TextView) findViewById(R.id.xsd_main_xiaoshou_btn);
        xsdMainXiaoshouBtn.setOnClickListener(this);
        xsdMainFuwuBtn = (TextView) findViewById(R.id.xsd_main_fuwu_btn);
        xsdMainFuwuBtn.setOnClickListener(this);
        xsdMainRiliTv.setOnClickListener(this);
        xsdMainRoleTv.setOnClickListener(this);
        xsdMainTitleLayoutFuwu.setOnClickListener(this);
        xsdMainTitleLayoutXiaoshou.setOnClickListener(this);
        // initDate must run first, because initData splits the date TextView's tag into sTime and
        // eTime.
        initDate();
        initData();
    }


    private void initData() {
        String json2 = "";
        String joinCode;
        try {
            // If either read throws, both strings fall back to the empty values set here.
            json2 = SnappyDBUtil.getInstance().get("user_password");
            joinCode = SnappyDBUtil.getInstance().get("join_code_bean");
        } catch (SnappydbException e) {
            e.printStackTrace();
            joinCode = "";
        }
        loginBean = new Gson().fromJson(json2, LoginBean.class);
        joinList = (ArrayList<LoginBean.JoinCodeBean>) loginBean.getJoin_code();
        joinCodeBean = GsonFactory.getGson().fromJson(joinCode, LoginBean.JoinCodeBean.class);
        fram_list = (ArrayList<LoginBean.JoinCodeBean.FramListBean>) joinCodeBean.getFram_list();
        account = loginBean.getAccount();
        // The second frame entry is the default second-level frame, so fram_list needs at least
        // two entries.
        final LoginBean.JoinCodeBean.FramListBean framBean = fram_list.get(1);

        // The tag is "start,end" as written by initDate, so get[0] is the start date and get[1]
        // the end date.
        String[] get = xsdMainRiliTv.getTag().toString().split(",");

        paramMap.put("one", joinCodeBean.getFram_id() + "");
        paramMap.put("two", "all");//确保为all
        paramMap.put("twoFloor", framBean.getFram_name_id() + "");
        paramMap.put("inId", account);

        paramMap.put("sTime", get[0]);
        paramMap.put("eTime", get[1]);
        paramMap.put("keyword", "");
        paramMap.put("page", "0");
        paramMap.put("join_code", joinCodeBean.getCode());

        //如果有访问全部身份 直接跳转全部
        if (ClickRoleUtil.isHaveClickRole(new int[]{4, 5, 6, 7, 8, 9, 10})) {
            paramMap.put("twoFloor", "-1");
            xsdMainRoleTv.setText(joinCodeBean.getFram_id_name() + " > 全部");
        } else {
            xsdMainRoleTv.setText(joinCodeBean.getFram_id_name() + " > " + framBean.getName());
        }

        // Each quick-button map starts as a full copy, so every filter begins from the same
        // organisation and date values.
        paramMap1.putAll(paramMap);
        paramMap2.putAll(paramMap);
        paramMap3.putAll(paramMap);
        paramMap4.putAll(paramMap);

        // Type 1 is the first build: it adds only the sales fragment, without replace.
        bindData();
        initFragment(1, paramMap);
    }

    /**
     * 日期显示设置
     */
    private void initDate() {
        // The two returned date strings are shown through setNYR for display. They are also kept
        // raw in the tag, comma-joined, for later splitting and for the query.
        String[] strings = DateUtils.getTodayAndToday();
        xsdMainRiliTv.setText(DateUtils.setNYR(strings[0]) + " — " + DateUtils.setNYR(strings[1]));
        xsdMainRiliTv.setTag(strings[0] + "," + strings[1]);
    }

    /**
     * 碎片切换
     *
     * @param oldIndex
     * @param newIndex
     */
    private void switchFrament(int oldIndex, int newIndex) {
        // Used only by the tab clicks, so the existing fragments keep their state. A fragment not
        // yet attached (for example the service list after a type 1 build) is added here first.
        // commitAllowingStateLoss does not throw if the activity state was already saved.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(fragments[oldIndex]);//隐藏上个Fragment
        if (!fragments[newIndex].isAdded()) {
            ft.add(R.id.xsd_main_fragment, fragments[newIndex]);
        }
        ft.show(fragments[newIndex]).commitAllowingStateLoss();
        lastIndex = newIndex;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xsd_main_rili_tv://日期选择
                // Pre-fills the dialog with the current range; the tag is always "start,end" here
                // because initDate set it.
                String tag = xsdMainRiliTv.getTag().toString();
                String firstTime = "", secondTime = "";
                if (tag != null && !tag.equals("")) {
                    String[] split1 = tag.split(",");
                    firstTime = split1[0];
                    secondTime = split1[1];
                }
                DoubleDateDialogUtil doubleDateDialogUtil = new DoubleDateDialogUtil(this, firstTime, secondTime);
                doubleDateDialogUtil.setOnDoubleDateItemClick(new DoubleDateDialogUtil.onDoubleDateItemClick() {
                    @Override
                    public void onEnterBtnClick(DoubleDateLayout dateLayout, String startTime, String endTime, String watchTitle) {
                        // The dialog gives an empty title when the start is after the end, so the
                        // toast shows and no map changes.
                        if (watchTitle == null || "".equals(watchTitle)) {
                            MyToast.instance().show("起始时间不能大于结束时间！");
                        } else {
                            // The new range goes into the tag and into all five maps, so any later
                            // quick-button or role rebuild keeps the chosen dates.
                            xsdMainRiliTv.setTag(startTime + "," + endTime);
                            xsdMainRiliTv.setText(watchTitle);
                            paramMap.put("sTime", startTime);
                            paramMap.put("eTime", endTime);
                            paramMap1.put("sTime", startTime);
                            paramMap1.put("eTime", endTime);
                            paramMap2.put("sTime", startTime);
                            paramMap2.put("eTime", endTime);
                            paramMap3.put("sTime", startTime);
                            paramMap3.put("eTime", endTime);
                            paramMap4.put("sTime", startTime);
                            paramMap4.put("eTime", endTime);

                            // Rebuilds with the map of the quick button now selected; any other
                            // label falls back to the base map.
                            switch (quickBt.getSelectViewText()) {
                                case "层级":
                                    initFragment(2, paramMap1);
                                    break;
                                case "门店":
                                    initFragment(2, paramMap2);
                                    break;
                                case "员工":
                                    initFragment(2, paramMap3);
                                    break;
                                case "顾客":
                                    initFragment(2, paramMap4);
                                    break;
                                default:
                                    initFragment(2, paramMap);
                                    break;
                            }
                        }
                    }
                });
                doubleDateDialogUtil.show();
                break;
            case R.id.xsd_main_role_tv://角色
                FrameRoleUtil roleUtil = new FrameRoleUtil(this, (TextView) v);
                roleUtil.show();

                roleUtil.setOnEnterFinishListener(new FrameRoleUtil.OnEnterFinishListener() {
                    @Override
                    public void onFinishEnter(View v) {
                        // The picker reports its choice through the clicked view's tag; a null tag
                        // means nothing was confirmed and nothing changes.
                        Object tag = v.getTag();
                        if (tag != null) {
                            XsdMainActivity.this.selectList = (ArrayList<Object>) tag;

                            ArrayList<FrameListItem> select = (ArrayList<FrameListItem>) XsdMainActivity.this.selectList.get(1);

                            // Result layout: index 0 one, 1 two, 2 twoFloor, 3 inId, and the last
                            // element is the role value given to the quick buttons.
                            ArrayList<String> strings = RoleSelUtil.getOneTwoFloorAndAccount(select);
                            String one = strings.get(0);
                            String twoFloor = strings.get(2);
                            String two = strings.get(1);
                            // An empty first-level id restores the defaults from login, the same
                            // values initData uses, but without the click-role check.
                            if (one == null || one.equals("")) {
                                LoginBean.JoinCodeBean.FramListBean framBean = fram_list.get(1);
                                paramMap.put("one", joinCodeBean.getFram_id() + "");
                                paramMap.put("two", "all");
                                paramMap.put("twoFloor", framBean.getFram_name_id() + "");
                                paramMap.put("inId", loginBean.getAccount());
                                xsdMainRoleTv.setText(joinCodeBean.getFram_id_name() + " > " + framBean.getName());
                            } else {
                                paramMap.put("one", one);
                                paramMap.put("two", two);
                                paramMap.put("twoFloor", twoFloor);
                                paramMap.put("inId", strings.get(3));
                            }

                            // twoFloor "-1" with a concrete two means one person was picked. Their
                            // id (the last selected item) is kept in userId for initFragment, and
                            // two is reset to "all".
                            if (twoFloor.equals("-1") && !two.equals("all")) {
                                FrameListItem frameListItem = select.get(select.size() - 1);
                                userId = frameListItem.getId();
                                paramMap.put("two", "all");
                            } else {
                                userId = null;
                            }
                            // The quick buttons are reconfigured for the new role and a selection
                            // is forced, so the per-button maps must be rebuilt to match.
                            quickBt.setUiWithRole(Integer.parseInt(strings.get(strings.size() - 1)));
                            quickBt.setSelectView(1);
                            // Clearing before copying drops the earlier per-button overrides (two
                            // and twoFloor); the dates survive because paramMap already holds
                            // them.
                            paramMap1.clear();
                            paramMap2.clear();
                            paramMap3.clear();
                            paramMap4.clear();
                            paramMap1.putAll(paramMap);
                            paramMap2.putAll(paramMap);
                            paramMap3.putAll(paramMap);
                            paramMap4.putAll(paramMap);


                            bindData();
                            initFragment(2, paramMap);
                        }
                    }
                });
                break;
            case R.id.xsd_main_titleLayout_xiaoshou://销售
                // Tab switches reuse the current fragments and record the tab in typeXs, so a
                // later rebuild opens on the same tab.
                typeXs = 1;
                changeTitleTab(1);
                if (lastIndex != 0) {
                    switchFrament(lastIndex, 0);
                }
                break;
            case R.id.xsd_main_titleLayout_fuwu://服务
                typeXs = 2;
                changeTitleTab(2);
                if (lastIndex != 1) {
                    switchFrament(lastIndex, 1);
                }
                break;
            case R.id.xsd_main_xiaoshou_btn://新建销售单
                getJurisdiction(1);
                break;
            case R.id.xsd_main_fuwu_btn://新建服务单
                getJurisdiction(2);
                break;
        }

    }

    /**
     * Both new fragments receive the same bundle, so they query with identical parameters. userId
     * is passed only on rebuilds (type 2) and only when a single person was selected.
     */
    private void initFragment(int type, HashMap<String, String> paramMap) {
        Bundle bundle = new Bundle();
        if (type == 2) {//关闭筛选选择了某个人
            if (userId != null) {
                bundle.putString("userId", userId);
            }
        }
        bundle.putSerializable("paramMap", paramMap);
        bundle.putSerializable("joinCodeBean", joinCodeBean);
        bundle.putString("account", account);
        bundle.putSerializable("fram_list", fram_list);

        XsdMainFragment xs_fragment = new XsdMainFragment();
        xs_fragment.setArguments(bundle);

        FwdMainFragment fw_fragment = new FwdMainFragment();
        fw_fragment.setArguments(bundle);

        // 添加到数组
        fragments = new Fragment[]{xs_fragment, fw_fragment};
        // The first build adds into the empty container and leaves lastIndex at its initial 0.
        if (type == 1) {
            getSupportFragmentManager().beginTransaction().add(R.id.xsd_main_fragment, xs_fragment).show(xs_fragment).commit();
        } else {
            // replace removes everything in the container, old fragments included, and attaches
            // only the fragment for the current tab. The other fragment is added later by
            // switchFrament when its tab is clicked.
            if (typeXs == 2) {
                changeTitleTab(2);
                getSupportFragmentManager().beginTransaction().replace(R.id.xsd_main_fragment, fw_fragment).show(fw_fragment).commit();
                lastIndex = 1;
            } else {
                getSupportFragmentManager().beginTransaction().replace(R.id.xsd_main_fragment, xs_fragment).show(xs_fragment).commit();
                lastIndex = 0;
            }
        }
    }

    /**
     * Creating an order needs the same click roles that unlock the whole-level view. The new
     * screen receives the inId now in the base map; without the role a dialog is shown instead.
     */
    private void getJurisdiction(int type) {
        if (ClickRoleUtil.isHaveClickRole(new int[]{4, 5, 6, 7, 8, 9, 10})) {
            if (type == 1) {
                Intent intent = new Intent(this, XsdMakeActivity.class);
                intent.putExtra("inId", paramMap.get("inId"));
                startActivity(intent);
            } else if (type == 2) {
                Intent intent = new Intent(this, FwdMakeActivity.class);
                intent.putExtra("inId", paramMap.get("inId"));
                startActivity(intent);
            }
        } else {
            PopAndDialogManager.getDialogForPTTX10(this).show();
        }
    }

    /**
     * The chosen tab gets the selected drawable and pink text; the other gets a transparent
     * background and grey text.
     */
    private void changeTitleTab(int tab) {
        if (tab == 1) {
            xsdMainTitleLayoutXiaoshou.setBackgroundResource(R.drawable.work_main_list_all_item_titlelayout_textview_select);
            xsdMainTitleLayoutXiaoshou.setTextColor(Color.parseColor("#f10180"));
            xsdMainTitleLayoutFuwu.setBackgroundColor(Color.parseColor("#00000000"));
            xsdMainTitleLayoutFuwu.setTextColor(Color.parseColor("#666666"));
        } else {
            xsdMainTitleLayoutFuwu.setBackgroundResource(R.drawable.work_main_list_all_item_titlelayout_textview_select);
            xsdMainTitleLayoutFuwu.setTextColor(Color.parseColor("#f10180"));
            xsdMainTitleLayoutXiaoshou.setBackgroundColor(Color.parseColor("#00000000"));
            xsdMainTitleLayoutXiaoshou.setTextColor(Color.parseColor("#666666"));
        }
    }

    @Override
    protected void initImmerse() {
        mImmersionBar = ImmersionBar.with(this);
        // Colours the status bar with the main colour and pads the content for system windows.
        mImmersionBar.statusBarColor(R.color.main_color).fitsSystemWindows(true).flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {

    }


    /**
     * Set again after each role change. Each button rebuilds the fragments from its own map, so
     * its overrides persist until the next role change clears them.
     */
    private void bindData() {
        quickBt.setOnQuickButtonClickListener(new ZZJG_QuickButtons_New.OnQuickButtonClickListener() {
            @Override
            public void onQuickButtonClick(String text) {
                switch (text) {
                    // The level filter uses its map unchanged, which is the base copy carrying the
                    // latest dates.
                    case "层级":
                        initFragment(2, paramMap1);
                        break;
                    case "门店":
                        // FrameUtlis.getSetFloor supplies the twoFloor value for this button; an
                        // empty result returns early and leaves the current list as it is.
                        String s3 = FrameUtlis.getSetFloor(0);
                        if (s3.equals(""))
                            return;
                        paramMap2.put("two", "all");
                        paramMap2.put("twoFloor", s3);
                        initFragment(2, paramMap2);
                        break;
                    case "员工":
                        String s4 = FrameUtlis.getSetFloor(-2);
                        if (s4.equals(""))
                            return;
                        paramMap3.put("two", "all");
                        paramMap3.put("twoFloor", s4);
                        initFragment(2, paramMap3);
                        break;
                    case "顾客":
                        // The customer filter needs no lookup: two "all" with twoFloor "-1".
                        paramMap4.put("two", "all");
                        paramMap4.put("twoFloor", "-1");
                        initFragment(2, paramMap4);
                        break;
                }
            }
        });
    }
}
