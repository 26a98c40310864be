/*
 * Shows a statistics dashboard for the organisation level the user has selected. It has two
 * summary panels filled from the planning and execute endpoints, a chart page embedded through
 * AgentWeb, and a paged list that shows either level rows or people. Requests are built from five
 * string maps: paramMap holds the base selection, and paramMap1 to paramMap4 are per-tab copies
 * picked by the text of the quickBt tab, so each tab keeps its own drill-down, date range and
 * keyword. Reloads started by the role dialog, the date range, a tab, a search or a level row
 * first call clearParam to reset paging, then call loadGhAndZx or loadListData with the chosen
 * map. List responses pass through initListData, which picks the adapter from the server's pType,
 * reloads the chart page on a fresh first page, re-registers load-more and dismisses the progress
 * dialog.
 */
package com.alvenix.app.workmeeting.mldz.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.just.library.AgentWeb;
import com.alvenix.R;
import com.alvenix.app.homepage.bean.LoginBean;
import com.alvenix.app.workmeeting.fragment.role_title.FrameListItem;
import com.alvenix.app.workmeeting.fragment.role_title.FrameRoleUtil;
import com.alvenix.app.workmeeting.mldz.adapters.MldzMainListManageAdapter;
import com.alvenix.app.workmeeting.mldz.adapters.MldzMainListUserAdapter;
import com.alvenix.app.workmeeting.mldz.fragment.MldzMainDjlFragment;
import com.alvenix.app.workmeeting.mldz.model.MldzGHZXModel;
import com.alvenix.app.workmeeting.mldz.model.MldzMainListModel;
import com.alvenix.app.workmeeting.mldz.model.MldzSJZXModel;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyURL;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.bean.UserInfoBean;
import com.alvenix.custom.views.DoubleDateLayout;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.custom.views.ZZJG_QuickButtons_New;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.KeyUtil;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.common.SnappyDBUtil;
import com.alvenix.utils.common.StringUtils;
import com.alvenix.utils.layoututil.ClickRoleUtil;
import com.alvenix.utils.layoututil.DoubleDateDialogUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.RoleSelUtil;
import com.alvenix.utils.netutil.OkUtils;
import com.snappydb.SnappydbException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the click listener for its own views through onClick, as the key listener of the
 * search box, and as the item click listener of both list adapters.
 */
public class MldzMainChartsActivity extends Activity_Base implements View.OnKeyListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Embedded chart page. It is created in findViewById inside mldzMainListChartsLay, reloaded by
     * initListData on each fresh first page of a level list, and kept in step with the activity
     * through onPause, onResume and onDestroy.
     */
    private AgentWeb agentWeb;

    private TextView mldzMainRiliTv, mldzMainRoleTv;
    private LinearLayout llStructures;
    private HorizontalScrollView mldzHllStructures;//一二三级通道
    /**
     * Its selected text, one of "层级", "门店", "员工" or "顾客", decides which of paramMap1 to paramMap4
     * is used by search, load-more, row drill-down, date changes and the chart query. Any other
     * text falls back to paramMap.
     */
    public ZZJG_QuickButtons_New quickBt;//标签控件

    //底层轮训一二层数据
    private LoginBean.JoinCodeBean joinCodeBean;
    /**
     * Ordered frame levels of the login's join code. loadData reads element 1 for the default
     * level, and nextFramId steps to the entry after a clicked level.
     */
    private ArrayList<LoginBean.JoinCodeBean.FramListBean> fram_list;
    /**
     * Parsed from the stored login JSON in loadData. Only its account is used, as the default inId
     * and as inId in the prescription search map.
     */
    private LoginBean loginBean;

    private TextView mldzMainTitleLayoutTongji, mldzMainTitleLayoutZhixing;
    private LinearLayout mldzMainTitleLayout, mldzMainTongjiLay, mldzMainZhixingLay,mldzMainListChartsLay;

    private MldzMainDjlFragment mldzMainDjlFragment;

    private MyTitleView mldzMainPageBack;

    private TextView mldzMainPageChufang, mldzMainPageTabTv2, mldzMainPageTabTv3;

    //统计控件
    private TextView tjtvLog1, tjtv1, tjtvLog2, tjtv2, tjtvLog3, tjtv3, tjtvLog4, tjtvTv4, tjtvLog5, tjtv5, tjtvLog6, tjtv6;

    //执行控件
    private TextView tvLog1, tv1, tvLog2, tv2, tvLog3, tv3, tvLog4, tv4, tvLog5, tv5, tvLog6, tv6, tvLog7, tv7, tvLog8, tv8;

    //图表控件
    private TextView zxtvLog1, zxtv1, zxtvLog2, zxtv2, zxtvLog3, zxtv3, zxtvLog4, zxtv4, zxtvLog5, zxtv5, zxtvLog6, zxtv6, zxtvLog7, zxtv7, zxtvLog8, zxtv8;

    //底层控件
    private RecyclerView mldzMainListRecyclerview;
    /**
     * manageAdapter shows level rows from dList when pType is 0, and userAdapter shows people from
     * uList otherwise. Both report clicks to onItemClick, which tells them apart by class.
     */
    private MldzMainListManageAdapter manageAdapter;
    private MldzMainListUserAdapter userAdapter;

    //搜索控件
    private EditText searchEt;
    private ImageView searchImg;
    /**
     * Used to hide the soft keyboard before a search request is sent.
     */
    private InputMethodManager manager;
    private LinearLayout searchLay, emptyLay;

    //网络参数
    private MldzGHZXModel ghzxModel;
    private MldzSJZXModel sjzxModel;
    /**
     * Latest list payload. It is written by the list request callbacks just before they call
     * initListData, which reads it.
     */
    private MldzMainListModel.ListBean listData;

    private CoordinatorLayout mainCoordinatorLayout;
    private AppBarLayout appBarLayout;

    //网络参数
    private ArrayList<Object> selectList = new ArrayList<>();
    /**
     * format builds the displayed range text. format2 builds the comma-separated tag value that is
     * later split back into sTime and eTime, so the tag and the request dates share the yyyy-MM-dd
     * form.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
    SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
    private ArrayList<String> titles = new ArrayList<>();

    /**
     * Overwritten by every list response in initListData and also set by the role dialog. It
     * decides which adapter receives loadMoreEnd when no further page is allowed.
     */
    private int pType = 0;//模板 0是职能组和管理组，1是员工组个人信息
    /**
     * Rows accumulated across pages. initListData replaces the list object on a fresh first page
     * and appends on later pages; clearParam empties it.
     */
    private List<MldzMainListModel.ListBean.DListBean> dList = new ArrayList<>();//真实数据
    private List<MldzMainListModel.ListBean.UListBean> uList = new ArrayList<>();
    private int total = 0;//总数量
    /**
     * Session token read once in initDate. It is sent with every request and placed first in the
     * chart values string.
     */
    private String token = "";
    /**
     * Per-tab request maps. loadData and the role dialog fill them as copies of paramMap, with the
     * keys one, two, twoFloor, inId, sTime, eTime, keyword, join_code and page; search and
     * onItemClick then write into the selected one.
     */
    public HashMap<String, String> paramMap1 = new HashMap<>();//标签点击一
    public HashMap<String, String> paramMap2 = new HashMap<>();//标签点击二
    public HashMap<String, String> paramMap3 = new HashMap<>();//标签点击三
    public HashMap<String, String> paramMap4 = new HashMap<>();//标签点击4

    /**
     * Index of the next list page to request. It starts at 0 and is incremented once for each list
     * response whose state is "1".
     */
    private int page = 0;
    /**
     * Page count for the current query. -100 marks it as not yet computed; initListData sets it
     * from the first response's total, at five rows per page.
     */
    private int allPage = -100;
    /**
     * True until the first page after a reset is shown. While true, the list request is sent
     * regardless of allPage, and the response replaces the list instead of being appended to it.
     */
    private boolean isFirst = true;

    /**
     * Base selection. The parameterless loadGhAndZx and loadListData read it, and it is used
     * whenever the tab text matches no known case.
     */
    private HashMap<String, String> paramMap = new HashMap<>();
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mldz_mainchartpage);

        Intent intent = getIntent();
        String param = intent.getStringExtra("param");
        if (param!=null && !param.equals("")){

        }
    }

    @Override
    protected void findViewById() {


        mldzMainDjlFragment = new MldzMainDjlFragment();

        mldzMainTitleLayout = (LinearLayout) findViewById(R.id.mldz_main_titleLayout);//统计选择布局
        quickBt = (ZZJG_QuickButtons_New) findViewById(R.id.mldz_main_role_button);//标签布局
        quickBt.setCurrentModule(2);

        mldzMainRiliTv = (TextView) findViewById(R.id.mldz_main_rili_tv);//选择日历按钮
        mldzMainRoleTv = (TextView) findViewById(R.id.mldz_main_role_tv);//选择角色按钮
        mldzMainRiliTv.setOnClickListener(this);
        mldzMainRoleTv.setOnClickListener(this);
        // The tag holds the range as start,end in yyyy-MM-dd form. It starts empty, and initDate
        // fills it before loadData splits it.
        mldzMainRiliTv.setTag("");

        mldzMainTitleLayoutTongji = (TextView) findViewById(R.id.mldz_main_titleLayout_tongji);
        mldzMainTitleLayoutZhixing = (TextView) findViewById(R.id.mldz_main_titleLayout_zhixing);
        mldzMainTongjiLay = (LinearLayout) findViewById(R.id.mldz_main_tongji_lay);


        mldzMainTitleLayoutTongji.setOnClickListener(this);

        //统计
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

        mldzMainZhixingLay = (LinearLayout) findViewById(R.id.mldz_main_zhixing_lay);
        mldzMainTitleLayoutZhixing.setOnClickListener(this);

        //执行
        tvLog1 = (TextView) findViewById(R.id.zxtv_log1);
        tv1 = (TextView) findViewById(R.id.zxtv_1);
        tvLog2 = (TextView) findViewById(R.id.zxtv_log2);
        tv2 = (TextView) findViewById(R.id.zxtv_2);
        tvLog3 = (TextView) findViewById(R.id.zxtv_log3);
        tv3 = (TextView) findViewById(R.id.zxtv_3);
        tvLog4 = (TextView) findViewById(R.id.zxtv_log4);
        tv4 = (TextView) findViewById(R.id.zxtv_4);
        tvLog5 = (TextView) findViewById(R.id.zxtv_log5);
        tv5 = (TextView) findViewById(R.id.zxtv_5);
        tvLog6 = (TextView) findViewById(R.id.zxtv_log6);
        tv6 = (TextView) findViewById(R.id.zxtv_6);
        tvLog7 = (TextView) findViewById(R.id.zxtv_log7);
        tv7 = (TextView) findViewById(R.id.zxtv_7);
        tvLog8 = (TextView) findViewById(R.id.zxtv_log8);
        tv8 = (TextView) findViewById(R.id.zxtv_8);

        mldzHllStructures = (HorizontalScrollView) findViewById(R.id.mldz_hll_structures);
        llStructures = (LinearLayout) findViewById(R.id.ll_structures);
        mldzMainPageTabTv2 = (TextView) findViewById(R.id.mldz_main_page_tab_tv2);
        mldzMainPageTabTv3 = (TextView) findViewById(R.id.mldz_main_page_tab_tv3);

        mldzMainPageBack = (MyTitleView) findViewById(R.id.mldz_main_back);
        mldzMainPageChufang = (TextView) findViewById(R.id.mldz_main_page_chufang);
        mldzMainListRecyclerview = (RecyclerView) findViewById(R.id.mldz_main_list_recyclerview);
        mldzMainListChartsLay = (LinearLayout) findViewById(R.id.mldz_main_charts_lay);

        //搜索控件
        searchImg = (ImageView) findViewById(R.id.et_search_img);

        mldzMainListRecyclerview.setLayoutManager(new LinearLayoutManager(this));

        mldzMainPageBack.setActivity(this);

        mldzMainPageChufang.setOnClickListener(this);

        searchImg.setOnClickListener(this);

        //加载图表
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(mldzMainListChartsLay, new LinearLayout.LayoutParams(-1, -2))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams
                .closeProgressBar() //关闭进度条
                .createAgentWeb()
                .ready()
                .go(MyURL.MLDZ_HOMECHARTS_URL);
        agentWeb.getWebCreator().get().setLayerType(View.LAYER_TYPE_SOFTWARE,null);

        // Exposes MldzChartsWebInterface to the page's JavaScript under the name androidPhone, so
        // the page can call getChartsValues to read the current selection.
        agentWeb.getJsInterfaceHolder().addJavaObject("androidPhone",new MldzChartsWebInterface());

        WebSettings settings = agentWeb.getWebCreator().get().getSettings();;
        //缩放至屏幕的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);


        //初始化日期为当天
        initDate();

        //加载数据
        loadData();
        //初始化适配器获取数据
        mainCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.mldz_main_coordinatorLayout);

        // manageAdapter is attached first because a level list is the default view; initListData
        // swaps in userAdapter when a response has any pType other than 0. The adapters, search
        // views and app bar assigned from here on are read by initListData, so they must exist by
        // the time the first list response requested by loadData above is handled.
        manageAdapter = new MldzMainListManageAdapter(R.layout.mldz_main_list_item1, dList);
        mldzMainListRecyclerview.setAdapter(manageAdapter);
        userAdapter = new MldzMainListUserAdapter(R.layout.mldz_main_list_item_user, uList);

        manageAdapter.setOnItemClickListener(this);
        userAdapter.setOnItemClickListener(this);

        manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        searchLay = (LinearLayout) findViewById(R.id.mldz_main_charts_searchLay);
        searchEt = (EditText) findViewById(R.id.et_search);
        emptyLay = (LinearLayout) findViewById(R.id.mldz_main_charts_empty_lay);

        // Pressing Enter in the search box runs the search through onKey.
        searchEt.setOnKeyListener(this);
        searchEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus){
                    mldzMainListRecyclerview.scrollTo(0,-100);
                }
            }
        });

        appBarLayout = (AppBarLayout) findViewById(R.id.mldz_main_charts_appBarLayout);
    }

    @Override
    protected void processLogic() {
    }

    @Override
    protected void setListener() {

    }

    /**
     * 设置起止日期为当天
     */
    private void initDate() {

        //获取当前月
        String month = null;
        String month2 = null;
        // 当前日期
        Calendar cal = Calendar.getInstance();
        // 把系统时间设置为当前时间
        cal.add(Calendar.MONTH, 0);
        // 把日期设置为当月第一天
        cal.set(Calendar.DAY_OF_MONTH, 1);

        month = format.format(cal.getTime());
        month2 = format2.format(cal.getTime());

        // Both ends of the default range are today. The text shows "today — today" using format,
        // and the tag stores "today,today" using format2; loadData and the calendar dialog parse
        // that tag back.
        String month3 = format.format(new Date());
        String month4 = format2.format(new Date());

        mldzMainRiliTv.setText(month3 + " — " + month3);
        mldzMainRiliTv.setTag(month4 + "," + month4);
        // Read once here; all later requests reuse this value.
        token = FrameUtlis.getToken();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Each branch that reloads data first resets paging with
        // clearParam.
        switch (v.getId()) {
            case R.id.mldz_main_page_chufang: {//开处方
                // Checks the click role against the listed ids through ClickRoleUtil, and stops
                // with a toast when the check fails.
                if (!ClickRoleUtil.isHaveClickRole(new int[]{4, 5, 6, 8, 9, 10})) {
                    MyToast.instance().show("您没有开处方权限，若有疑问可联系管理员！");
                    return;
                }

                Intent intent = new Intent(this, MldzChoiceUserActivity.class);
                // The search map is built from the login's own frame and account, with twoClick
                // all and twoListId -1. It does not use the selection currently shown on this
                // page.
                HashMap<String, String> searchMap = new HashMap<>();
                searchMap.put("oneClick", "" + joinCodeBean.getFram_id());
                searchMap.put("twoClick", "all");
                searchMap.put("twoListId", "-1");
                searchMap.put("join_code", joinCodeBean.getCode());
                searchMap.put("inId", loginBean.getAccount());

                Bundle bundle = new Bundle();
                // HashMap is Serializable, so the whole map travels in the bundle under the key
                // searchMap.
                bundle.putSerializable("searchMap", searchMap);
                intent.putExtras(bundle);
                startActivity(intent);
                break;}

            // 1 shows mldzMainTongjiLay and 0 shows mldzMainZhixingLay; no data is reloaded.
            case R.id.mldz_main_titleLayout_tongji:
                changeTitleTab(1);
                break;
            case R.id.mldz_main_titleLayout_zhixing:
                changeTitleTab(0);
                break;

            // The middle tabs only restyle tab_tv2 and tab_tv3 and send no request.
            case R.id.mldz_main_page_tab_tv1:
                changeMiddleTabItem(1);
                break;
            case R.id.mldz_main_page_tab_tv2:
                changeMiddleTabItem(2);
                break;
            case R.id.mldz_main_page_tab_tv3:
                changeMiddleTabItem(3);
                break;

            case R.id.mldz_main_role_tv://选择角色

                // FrameRoleUtil receives the role TextView. On confirm, the finished view's tag is
                // read as a list whose element 1 is the selected FrameListItem path; a null tag
                // does nothing.
                FrameRoleUtil frameRoleUtil = new FrameRoleUtil(this, (TextView) v);
                frameRoleUtil.show();
                frameRoleUtil.setOnEnterFinishListener(new FrameRoleUtil.OnEnterFinishListener() {
                    @Override
                    public void onFinishEnter(View view) {
                        Object tag = view.getTag();
                        if (tag != null){
                            //刷新页面

                            //点击标签以及点击选择角色时，初始化页面参数
                            selectList = (ArrayList<Object>) tag;
                            ArrayList<FrameListItem> tempSelectList = (ArrayList<FrameListItem>) selectList.get(1);
                            // The result is read by position: 0 is the one value, 1 the twoClick,
                            // 2 the twoListId, 3 an account id, and the last element a role number
                            // that is parsed as an int for quickBt.
                            ArrayList oneTwoFloorAndAccount = RoleSelUtil.getOneTwoFloorAndAccount(tempSelectList);
                            String twoClick = (String) oneTwoFloorAndAccount.get(1);
                            String twoListId = (String) oneTwoFloorAndAccount.get(2);

                            // When the selected top level is the user's own frame, the user's
                            // account becomes inId; otherwise the account from element 3 is used.
                            if (TextUtils.equals((String)oneTwoFloorAndAccount.get(0), FrameUtlis.getFram_id())) {
                                paramMap.put("inId", FrameUtlis.getAccount());
                            } else {
                                paramMap.put("inId", (String) oneTwoFloorAndAccount.get(3));
                            }

                            paramMap.put("one", (String) oneTwoFloorAndAccount.get(0));
                            paramMap.put("two", twoClick);
                            paramMap.put("twoFloor", twoListId);

                            // A twoListId of -1 with a twoClick other than all selects a single
                            // person. inId becomes that person's id, and the block below opens the
                            // person's detail page and returns without reloading, so the values
                            // already written to paramMap stay in place.
                            if (twoListId.equals("-1") && !twoClick.equals("all")){
                                paramMap.put("inId", tempSelectList.get(tempSelectList.size() - 1).getId());
                            }

                            if (!twoClick.equals("all") && twoListId.equals("-1")) {
                                String id = tempSelectList.get(tempSelectList.size() - 1).getId();
                                jumpUserInfoActivityById(id);
                                return;
                            }

                            // With twoClick all, a twoListId of -1 means a person list, giving
                            // pType 1; any other level id gives the level view. initListData later
                            // overwrites pType from the response.
                            if (twoListId.equals("-1")) {
                                pType = 1;
                            } else {
                                pType = 0;
                            }

                            // clearParam runs before the copies below so that each tab map starts
                            // with page 0. quickBt is then reconfigured from the role number, and
                            // its first selection is set.
                            clearParam();

                            quickBt.setUiWithRole(Integer.parseInt((String) oneTwoFloorAndAccount.get(oneTwoFloorAndAccount.size() - 1)));
                            quickBt.setSelectView(1);

                            // All four tab maps are emptied and rebuilt from paramMap, so
                            // drill-downs and tab-specific two and twoFloor values from before the
                            // role change are replaced.
                            paramMap1.clear();
                            paramMap2.clear();
                            paramMap3.clear();
                            paramMap4.clear();

                            paramMap1.putAll(paramMap);
                            paramMap2.putAll(paramMap);
                            paramMap3.putAll(paramMap);
                            paramMap4.putAll(paramMap);

                            // bindData registers the tab listener again. loadGhAndZx() then
                            // reloads both summaries and the list from paramMap, not from a tab
                            // map.
                            bindData();
                            loadGhAndZx();
                            mldzMainListRecyclerview.scrollToPosition(0);
                        }
                    }
                });

                break;

            case R.id.mldz_main_rili_tv:

                // The tag is set in findViewById and initDate, so it is non-null here. A non-empty
                // tag is split into start and end to give the dialog its initial values.
                String rilitvTag = mldzMainRiliTv.getTag().toString();
                String startTime = "";
                String endTime = "";

                if (rilitvTag!=null && !rilitvTag.equals("")){
                    String[] split = rilitvTag.split(",");
                    startTime = split[0];
                    endTime = split[1];
                }

                DoubleDateDialogUtil d = new DoubleDateDialogUtil(this, startTime, endTime);
                d.setOnDoubleDateItemClick(new DoubleDateDialogUtil.onDoubleDateItemClick() {
                    @Override
                    public void onEnterBtnClick(DoubleDateLayout doubleDateLayout, String rili1, String rili2, String riliDisplay) {

                        // An empty display string from the dialog marks an invalid range. The
                        // toast reports that the start is after the end, and nothing else changes.
                        if (riliDisplay == null || "".equals(riliDisplay)) {
                            MyToast.instance().show("起始时间不能大于结束时间！");
                        } else {
                            mldzMainRiliTv.setTag(rili1 + "," + rili2);
                            mldzMainRiliTv.setText(riliDisplay);

                            // The range is written into the base map and all four tab maps so that
                            // switching tabs later keeps the same dates.
                            paramMap.put("sTime", rili1);
                            paramMap.put("eTime", rili2);

                            paramMap1.put("sTime", rili1);
                            paramMap1.put("eTime", rili2);

                            paramMap2.put("sTime", rili1);
                            paramMap2.put("eTime", rili2);

                            paramMap3.put("sTime", rili1);
                            paramMap3.put("eTime", rili2);

                            paramMap4.put("sTime", rili1);
                            paramMap4.put("eTime", rili2);

                            //初始化
                            clearParam();

                            // Only the selected tab's map drives this reload.
                            loadGhAndZx(selectedParamMap());
                        }
                    }
                });
                d.show();
                break;

            // Search reloads only the list, not the two summary panels. The progress dialog is
            // shown after the request is started and is dismissed by initListData or by the error
            // callback.
            case R.id.et_search_img:{//搜索
                if (manager.isActive()) {
                    //调用这个方法时，输入法在屏幕上
                    //说明输入法是开着的，代表现在屏幕上有输入法的UI
                    //那么我们开启这个方法来把软键盘给关上
                    manager.hideSoftInputFromWindow(searchEt.getApplicationWindowToken(), 0);
                }

                mldzMainListRecyclerview.scrollToPosition(0);

                String key2 = searchEt.getText().toString();

                clearParam();

                // The keyword is also written into the selected tab's map, so later pages of the
                // search keep it. The request itself uses a copy of that map.
                HashMap<String, String> paramMap5 = new HashMap<>();
                selectedParamMap().put("keyword", key2);
                String selectViewText = quickBt.getSelectViewText();
                // Each case sends a copy of its tab map with the keyword. The default case writes
                // the keyword into paramMap itself and uses the parameterless loader.
                switch (selectViewText){
                    case "层级":
                        paramMap5.putAll(paramMap1);
                        paramMap5.put("keyword", key2);
                        loadListData(paramMap5);
                        break;
                    case "门店":
                        paramMap5.putAll(paramMap2);
                        paramMap5.put("keyword",key2);
                        loadListData(paramMap5);
                        break;
                    case "员工":
                        paramMap5.putAll(paramMap3);
                        paramMap5.put("keyword", key2);
                        loadListData(paramMap5);
                        break;
                    case "顾客":
                        paramMap5.putAll(paramMap4);
                        paramMap5.put("keyword", key2);
                        loadListData(paramMap5);
                        break;

                    default:
                        paramMap.put("keyword", key2);
                        loadListData();
                        break;
                }
                showProgressDialog(this);
                break;}

        }
    }

    /**
     * Fetches one user's profile by id and opens MldzUserinfoActivity with it. It is used by the
     * role dialog's single-person case and by rows of the person list.
     */
    private void jumpUserInfoActivityById(String id) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", token);
        paramMap.put("user_id", id);

        // OkUtils delivers the response as a list read by position: element 0 is the state, and
        // only "1" is handled; element 2 is the JSON data. Any other state does nothing.
        new OkUtils().post("v5.user/userInfo", paramMap).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {

                String state = list.get(0).toString();
                if (state != null && state.equals("1")) {

                    String data = list.get(2).toString();
                    UserInfoBean userInfoBean = GsonFactory.getGson().fromJson(data, UserInfoBean.class);

                    String jis_name = userInfoBean.getJis_name();
                    // A profile without uname is rejected with a toast instead of opening the
                    // detail page.
                    if (userInfoBean.getUname() == null || userInfoBean.getUname().equals("")) {
                        MyToast.instance().show("用户信息缺失,请重新选择");
                    } else {

                        // Copies the profile into a UserAllInfoModel.ListBean, the type the detail
                        // activity receives under the key userinfo. grade is passed through
                        // KeyUtil.returnState first.
                        UserAllInfoModel.ListBean listBean = new UserAllInfoModel.ListBean();
                        listBean.setUid(userInfoBean.getUid());
                        listBean.setStore_code(userInfoBean.getStore_code());
                        listBean.setMdname(userInfoBean.getMdname());
                        listBean.setGrade(KeyUtil.returnState(userInfoBean.getGrade()));
                        listBean.setJis(userInfoBean.getJis());
                        listBean.setJis_name(userInfoBean.getJis_name());
                        listBean.setUname(userInfoBean.getUname());
                        listBean.setJoin_code(userInfoBean.getJoin_code());
                        listBean.setHeadimgurl(userInfoBean.getHeadimgurl());

                        Intent intent = new Intent(MldzMainChartsActivity.this, MldzUserinfoActivity.class);
                        intent.putExtra("userinfo",listBean);
                        MldzMainChartsActivity.this.startActivity(intent);
                    }
                }
            }

            @Override
            public void loadError(String errorMsg) {
                // The error path also dismisses the progress dialog, although this method never
                // shows it.
                MyToast.instance().show("服务器连接超时"+errorMsg);
                MldzMainChartsActivity.this.dismissProgressDialog();
            }
        }).execute4List();
    }

    /**
     * 切换日历或选择角色时，初始化参数
     */
    private void clearParam() {
        // Resets paging for a new query: page 0, allPage back to the -100 sentinel, and isFirst
        // true, so the next list request is sent without checking allPage and its response
        // replaces the list. The page key in the maps is reset too, but the request builders send
        // the page field, not this key. Dates, keywords and levels are left as they are.
        page = 0;
        paramMap.put("page", "0");

        paramMap1.put("page","0");
        paramMap2.put("page","0");
        paramMap3.put("page","0");
        paramMap4.put("page","0");

        allPage = -100;
        isFirst = true;
        dList.clear();
        uList.clear();
    }

    /**
     * Maps the selected tab text to that tab's map, returning paramMap for any text that matches
     * no case. Callers write into the returned map directly.
     */
    private HashMap<String, String> selectedParamMap() {
        switch (quickBt.getSelectViewText()) {
            case "层级":
                return paramMap1;
            case "门店":
                return paramMap2;
            case "员工":
                return paramMap3;
            case "顾客":
                return paramMap4;
            default:
                return paramMap;
        }
    }

    /**
     * 加载本人的数据
     */
    private void loadData() {

        //获取数据
        String userInfoBean = "";
        try {
            // Reads the stored login JSON under the key user_password. On a SnappyDB error the
            // string stays empty.
            userInfoBean = SnappyDBUtil.getInstance().get("user_password");
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        loginBean = new Gson().fromJson(userInfoBean, LoginBean.class);
        joinCodeBean = FrameUtlis.getJoinCodeBean();
        fram_list = (ArrayList<LoginBean.JoinCodeBean.FramListBean>) joinCodeBean.getFram_list();

        String account = loginBean.getAccount();
        // fram_list needs at least two entries: element 1 supplies the default twoFloor and the
        // second half of the role label.
        LoginBean.JoinCodeBean.FramListBean framListBean = fram_list.get(1);

        // The dates come from the tag written by initDate, so initDate must run first; an empty
        // tag has no element 1, and the split would fail.
        String riliTag = mldzMainRiliTv.getTag().toString();
        String sTime = riliTag.split(",")[0];
        String eTime = riliTag.split(",")[1];

        // Default selection: the user's own frame as one, two set to all, the second frame level
        // as twoFloor, the user's account as inId, and an empty keyword.
        paramMap.put("one", joinCodeBean.getFram_id() + "");
        paramMap.put("two", "all");
        paramMap.put("twoFloor", framListBean.getFram_name_id() + "");
        paramMap.put("inId", account);
        paramMap.put("sTime", sTime);
        paramMap.put("eTime", eTime);
        paramMap.put("keyword", "");
        paramMap.put("join_code", joinCodeBean.getCode());

        //界面显示
        mldzMainRoleTv.setText(Html.fromHtml("<font color='#333333' size='28px'>" + joinCodeBean.getFram_id_name() + "</font>" + " > " + "<font color='#999999' size='28px'>" + framListBean.getName() + "</font>"));

        // Each tab starts as a copy of this default selection.
        paramMap1.putAll(paramMap);
        paramMap2.putAll(paramMap);
        paramMap3.putAll(paramMap);
        paramMap4.putAll(paramMap);

        // bindData registers the tab listener. loadGhAndZx() then sends both summary requests and
        // the first list page, all built from paramMap.
        bindData();

        loadGhAndZx();
    }

    /**
     * Each tab tap resets paging, then reloads the summaries and the list from that tab's map.
     */
    private void bindData() {
        quickBt.setOnQuickButtonClickListener(new ZZJG_QuickButtons_New.OnQuickButtonClickListener() {
            @Override
            public void onQuickButtonClick(String buttonText) {
                // clearParam runs before the tab checks, so a tap that returns early below leaves
                // the counters reset and the row lists empty without sending a new request.
                clearParam();
                switch (buttonText) {
                    case "层级": {//显示层级

                        // 层级 reuses paramMap1 as it stands, including any drill-down or keyword
                        // stored there.
                        loadGhAndZx(paramMap1);

                        break;
                    }
                    case "门店": {//门店登录
                        // The 门店 and 员工 tabs take their level from FrameUtlis.getSetFloor with the
                        // argument shown, and an empty result ends the handler with no request.
                        // Their two and twoFloor are overwritten on every tap, which replaces any
                        // earlier drill-down in that tab.
                        String setFloor = FrameUtlis.getSetFloor(0);
                        if (setFloor.equals(""))
                            return;

                        paramMap2.put("two", "all");
                        paramMap2.put("twoFloor", setFloor);

                        loadGhAndZx(paramMap2);

                        break;
                    }
                    case "员工": {//员工登录
                        String setFloor = FrameUtlis.getSetFloor(-2);
                        if (setFloor.equals(""))
                            return;
                        paramMap3.put("two", "all");
                        paramMap3.put("twoFloor", setFloor);

                        loadGhAndZx(paramMap3);

                        break;
                    }
                    case "顾客": {
                        // 顾客 uses twoFloor -1 with two set to all, the same pair the role dialog
                        // treats as a person list.
                        paramMap4.put("two", "all");
                        paramMap4.put("twoFloor", "-1");

                        loadGhAndZx(paramMap4);
                        break;
                    }
                }

                mldzMainListRecyclerview.scrollToPosition(0);
            }
        });
    }

    /**
     * Loads the planning and execute summaries and the first list page from paramMap. The progress
     * dialog shown here is dismissed by initListData when the list arrives, or by any error
     * callback; the summary success callbacks do not dismiss it.
     */
    private void loadGhAndZx() {

        showProgressDialog(this);

        // The request renames keys: one to oneClick, two to twoClick, twoFloor to twoListId, sTime
        // to startTime and eTime to endTime. join_code comes from joinCodeBean, not from the map.
        HashMap<String, String> paramMap5 = new HashMap<>();

        paramMap5.put("token", token);
        paramMap5.put("oneClick", paramMap.get("one"));
        paramMap5.put("twoClick", paramMap.get("two"));
        paramMap5.put("twoListId", paramMap.get("twoFloor"));
        paramMap5.put("inId", paramMap.get("inId"));
        paramMap5.put("startTime", paramMap.get("sTime"));
        paramMap5.put("endTime", paramMap.get("eTime"));
        paramMap5.put("join_code", joinCodeBean.getCode());
        paramMap5.put("keyword", paramMap.get("keyword"));

        // planning fills the tjtv fields and execute fills the tv fields. Both share this request
        // map, and only a state of "1" updates the views, so any other state leaves the previous
        // numbers on screen.
        new OkUtils().post("v5.Meilidingzhi/planning", paramMap5).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {

                String state = list.get(0).toString();
                if (state != null && state.equals("1")) {

                    String data = list.get(2).toString();
                    ghzxModel = new Gson().fromJson(data, MldzGHZXModel.class);

                    //设置值
                    tjtv1.setText(ghzxModel.getGhzcfs() + "个");
                    tjtv2.setText(ghzxModel.getGhzcs() + "次");
                    tjtv3.setText(ghzxModel.getGhzxms() + "个");
                    tjtvTv4.setText(ghzxModel.getGhzje() + "元");
                    tjtv5.setText(ghzxModel.getYkcfrs() + "人");
                    tjtv6.setText(ghzxModel.getWkcfrs() + "人");
                }
            }

            @Override
            public void loadError(String errorMsg) {
                MyToast.instance().show("服务器连接失败" + errorMsg);
                MldzMainChartsActivity.this.dismissProgressDialog();
            }
        }).execute4List();


        new OkUtils().post("v5.Meilidingzhi/execute", paramMap5).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {

                String state = list.get(0).toString();
                if (state != null && state.equals("1")) {

                    String data = list.get(2).toString();
                    sjzxModel = new Gson().fromJson(data, MldzSJZXModel.class);

                    tv1.setText(sjzxModel.getCfzxcs() + "次");
                    tv2.setText(sjzxModel.getCfzxxms() + "个");
                    // Only cfxhje is passed through StringUtils.formateRate; the other values are
                    // shown as received, with a unit suffix.
                    tv3.setText(StringUtils.formateRate(sjzxModel.getCfxhje()) + "元");
                    tv4.setText(sjzxModel.getCfjdrs() + "次");
                    tv5.setText(sjzxModel.getGhnzx() + "人");
                    tv6.setText(sjzxModel.getGhnwzx() + "人");
                    tv7.setText(sjzxModel.getGhwzx() + "人");
                    tv8.setText(sjzxModel.getWddwzx() + "人");
                }
            }

            @Override
            public void loadError(String errorMsg) {
                MyToast.instance().show("服务器连接失败" + errorMsg);
                MldzMainChartsActivity.this.dismissProgressDialog();
            }
        }).execute4List();

        // The list request is started right after the two summary requests, from the same paramMap
        // values plus the page field.
        loadListData();
    }

    /**
     * Works like the parameterless version, but reads the selection from the given map and passes
     * that map on to loadListData. Load-more and the chart query read the selected tab's map, so
     * they see these values only if the given map is that tab map or is merged into it, as
     * onItemClick does.
     */
    private void loadGhAndZx(HashMap<String, String> paramMap5) {

        showProgressDialog(this);

        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("token", token);
        hashMap.put("oneClick", paramMap5.get("one"));
        hashMap.put("twoClick", paramMap5.get("two"));
        hashMap.put("twoListId", paramMap5.get("twoFloor"));
        hashMap.put("inId", paramMap5.get("inId"));
        hashMap.put("startTime", paramMap5.get("sTime"));
        hashMap.put("endTime", paramMap5.get("eTime"));
        hashMap.put("join_code", joinCodeBean.getCode());
        hashMap.put("keyword", paramMap5.get("keyword"));

        new OkUtils().post("v5.Meilidingzhi/planning", hashMap).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {

                String state = list.get(0).toString();
                if (state != null && state.equals("1")) {

                    String data = list.get(2).toString();
                    ghzxModel = new Gson().fromJson(data, MldzGHZXModel.class);

                    //设置值
                    tjtv1.setText(ghzxModel.getGhzcfs() + "个");
                    tjtv2.setText(ghzxModel.getGhzcs() + "次");
                    tjtv3.setText(ghzxModel.getGhzxms() + "个");
                    tjtvTv4.setText(ghzxModel.getGhzje() + "元");
                    tjtv5.setText(ghzxModel.getYkcfrs() + "人");
                    tjtv6.setText(ghzxModel.getWkcfrs() + "人");
                }
            }

            @Override
            public void loadError(String errorMsg) {
                MyToast.instance().show("服务器连接失败" + errorMsg);
                MldzMainChartsActivity.this.dismissProgressDialog();
            }
        }).execute4List();


        new OkUtils().post("v5.Meilidingzhi/execute", hashMap).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {

                String state = list.get(0).toString();
                if (state != null && state.equals("1")) {

                    String data = list.get(2).toString();
                    sjzxModel = new Gson().fromJson(data, MldzSJZXModel.class);

                    tv1.setText(sjzxModel.getCfzxcs() + "次");
                    tv2.setText(sjzxModel.getCfzxxms() + "个");
                    tv3.setText(StringUtils.formateRate(sjzxModel.getCfxhje()) + "元");
                    tv4.setText(sjzxModel.getCfjdrs() + "次");
                    tv5.setText(sjzxModel.getGhnzx() + "人");
                    tv6.setText(sjzxModel.getGhnwzx() + "人");
                    tv7.setText(sjzxModel.getGhwzx() + "人");
                    tv8.setText(sjzxModel.getWddwzx() + "人");
                }
            }

            @Override
            public void loadError(String errorMsg) {
                MyToast.instance().show("服务器连接失败" + errorMsg);
                MldzMainChartsActivity.this.dismissProgressDialog();
            }
        }).execute4List();

        loadListData(paramMap5);
    }

    //加载列表数据
    private void loadListData() {

        // Builds the list request from paramMap, with the same key renames as the summary
        // requests, plus the page field.
        HashMap<String, String> paramMap5 = new HashMap<>();

        paramMap5.put("token", token);
        paramMap5.put("oneClick", paramMap.get("one"));
        paramMap5.put("twoClick", paramMap.get("two"));
        paramMap5.put("twoListId", paramMap.get("twoFloor"));
        paramMap5.put("inId", paramMap.get("inId"));
        paramMap5.put("startTime", paramMap.get("sTime"));
        paramMap5.put("endTime", paramMap.get("eTime"));
        paramMap5.put("join_code", joinCodeBean.getCode());
        paramMap5.put("keyword", paramMap.get("keyword"));
        paramMap5.put("page", page + "");

        // The first request after clearParam goes through even while allPage is still -100; after
        // that, a page is requested only while page < allPage. Example: a total of 12 gives
        // allPage 3, so pages 0, 1 and 2 are fetched, and the next attempt ends loading.
        if (isFirst || page < allPage) {

            new OkUtils().post(MyURL.MLDZ_MAINPAGELIST_URL, paramMap5).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                @Override
                public void onSuccess(ArrayList list) {
                    String state = list.get(0).toString();
                    if (state != null && state.equals("1")) {
                        String data = list.get(2).toString();
                        MldzMainListModel mldzMainListModel = new Gson().fromJson(data, MldzMainListModel.class);
                        listData = mldzMainListModel.getList();
                        // page advances only on a state of "1". Any other state leaves it
                        // unchanged, so the next request asks for the same page.
                        page++;

                        initListData();
                    }
                }

                @Override
                public void loadError(String errorMsg) {
                    MyToast.instance().show("服务器连接失败" + errorMsg);
                    MldzMainChartsActivity.this.dismissProgressDialog();
                }
            }).execute4List();
        } else {
            // No more pages: the adapter matching the current pType shows its end-of-list state.
            if (pType == 0) {

                manageAdapter.loadMoreEnd();
            } else {
                userAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * The local map is named paramMap1 and hides the 层级 tab field of the same name inside this
     * method; it is only the outgoing request.
     */
    private void loadListData(HashMap<String, String> paramMap5) {

        HashMap<String, String> paramMap1 = new HashMap<>();
        paramMap1.put("token", token);
        paramMap1.put("oneClick", paramMap5.get("one"));
        paramMap1.put("twoClick", paramMap5.get("two"));
        paramMap1.put("twoListId", paramMap5.get("twoFloor"));
        paramMap1.put("inId", paramMap5.get("inId"));
        paramMap1.put("startTime", paramMap5.get("sTime"));
        paramMap1.put("endTime", paramMap5.get("eTime"));
        paramMap1.put("join_code", joinCodeBean.getCode());
        paramMap1.put("keyword", paramMap5.get("keyword"));
        paramMap1.put("page", page + "");

        // Same gate as in loadListData(): the first page after a reset, or page < allPage.
        if (isFirst || page < allPage) {

            new OkUtils().post(MyURL.MLDZ_MAINPAGELIST_URL, paramMap1).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                @Override
                public void onSuccess(ArrayList list) {
                    String state = list.get(0).toString();
                    if (state != null && state.equals("1")) {
                        String data = list.get(2).toString();
                        MldzMainListModel mldzMainListModel = new Gson().fromJson(data, MldzMainListModel.class);
                        listData = mldzMainListModel.getList();
                        page++;

                        initListData();
                    }
                }

                @Override
                public void loadError(String errorMsg) {
                    MyToast.instance().show("服务器连接失败" + errorMsg);
                    MldzMainChartsActivity.this.dismissProgressDialog();
                }
            }).execute4List();
        } else {

            if (pType == 0) {
                manageAdapter.loadMoreEnd();
            } else {
                userAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * Applies listData. It sets pType and total, computes allPage once per query, shows the rows
     * in the adapter for pType, sets load-more on both adapters again, and dismisses the progress
     * dialog.
     */
    private void initListData() {

        pType = listData.getPType();//pType ==0管理员工number=0，=1个人，=-1空
        total = listData.getTotal();
        if (allPage == -100) {
            // This is the ceiling of total / 5. A total of 12 gives 12 / 5 + 1 = 3; a total of 10
            // gives 2; a total of 0 gives 0, so only the first page is ever requested.
            allPage = (total % 5 == 0) ? total / 5 : total / 5 + 1;
        }

        // pType 0 shows level rows together with the chart. Any other value, including -1, takes
        // the person-list path.
        if (pType == 0) {

            // The level adapter is set again only if the person adapter had replaced it.
            if (mldzMainListRecyclerview.getAdapter() != manageAdapter)
                mldzMainListRecyclerview.setAdapter(manageAdapter);

            mldzMainListChartsLay.setVisibility(View.VISIBLE);
            searchLay.setVisibility(View.GONE);

            List<MldzMainListModel.ListBean.DListBean> dListBeans = listData.getDList();
            // On the first page the list object is replaced before rows are appended. The chart
            // page is reloaded so it loads again with the new selection available from
            // getChartsValues, and the app bar expands.
            if (isFirst) {
                dList = new ArrayList<>();

                if (dListBeans != null && dListBeans.size() > 0) {
                    dList.addAll(dListBeans);
                }

                manageAdapter.replaceData(dList);

                isFirst = false;

                agentWeb.getWebCreator().get().reload();
                appBarLayout.setExpanded(true);
            } else {
                if (dListBeans != null && dListBeans.size() > 0) {
                    dList.addAll(dListBeans);
                }
                manageAdapter.replaceData(dList);
            }

            manageAdapter.loadMoreComplete();

            if (dListBeans == null || dListBeans.size() <= 0) {
                manageAdapter.replaceData(dList);
            }

        } else {

            // The chart is hidden for person lists, and the search box is shown on their first
            // page.
            mldzMainListChartsLay.setVisibility(View.GONE);

            List<MldzMainListModel.ListBean.UListBean> uListBeans = listData.getUList();
            if (isFirst) {
                uList = new ArrayList<>();
                searchLay.setVisibility(View.VISIBLE);
                if (uListBeans != null && uListBeans.size() > 0) {

                    uList.addAll(uListBeans);
                    // The empty layout is hidden when the first page has rows and shown when it
                    // has none.
                    emptyLay.setVisibility(View.GONE);
                } else {
                    emptyLay.setVisibility(View.VISIBLE);
                }

                // userAdapter is set on every first person page, and the list scrolls back to the
                // top.
                mldzMainListRecyclerview.setAdapter(userAdapter);

                userAdapter.replaceData(uList);

                isFirst = false;
                appBarLayout.setExpanded(true);
                mldzMainListRecyclerview.scrollToPosition(0);

            } else {
                if (uListBeans != null && uListBeans.size() > 0) {
                    uList.addAll(uListBeans);
                } else {
                    // A later page with no rows sets the adapter's empty view from
                    // R.layout.empty_view.
                    userAdapter.setEmptyView(R.layout.empty_view);
                }

                userAdapter.replaceData(uList);
            }

            userAdapter.loadMoreComplete();
        }

        // Load-more listeners are set again after every response. When page has reached allPage,
        // the adapter ends loading; otherwise the next page is fetched with the selected tab's
        // map, which holds the keyword and drill-down written by search and onItemClick.
        manageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                if (page >= allPage) {
                    manageAdapter.loadMoreEnd();
                } else {
                    String selectViewText = quickBt.getSelectViewText();
                    switch (selectViewText) {
                        case "层级":
                            loadListData(paramMap1);
                            break;
                        case "门店":
                            loadListData(paramMap2);
                            break;
                        case "员工":
                            loadListData(paramMap3);
                            break;
                        case "顾客":
                            loadListData(paramMap4);
                            break;
                        default:
                            loadListData();
                            break;
                    }
                }
            }
        }, mldzMainListRecyclerview);

        // Same logic for the person adapter, ending its own load-more.
        userAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                if (page >= allPage) {
                    userAdapter.loadMoreEnd();
                } else {

                    String selectViewText = quickBt.getSelectViewText();
                    switch (selectViewText) {
                        case "层级":
                            loadListData(paramMap1);
                            break;
                        case "门店":
                            loadListData(paramMap2);
                            break;
                        case "员工":
                            loadListData(paramMap3);
                            break;
                        case "顾客":
                            loadListData(paramMap4);
                            break;
                        default:
                            loadListData();
                            break;
                    }
                }
            }
        }, mldzMainListRecyclerview);

        // Dismisses the dialog shown by loadGhAndZx or by the search handlers, on first pages and
        // later pages alike.
        dismissProgressDialog();
    }

    /**
     * 切换中间选择执行或者流程
     *
     * @param tabId 选中的项目
     */
    private void changeMiddleTabItem(int tabId) {
        // tabId 1 gives both tabs the outline drawables with #f10180 text. 2 fills tab_tv2 with
        // #f10180 and white text. 3 switches tab_tv3 to its second right-rounded drawable with
        // white text. Any other id changes nothing.
        if (tabId == 1) {

            mldzMainPageTabTv3.setBackgroundResource(R.drawable.mldz_main_all_text_right_round);
            mldzMainPageTabTv3.setTextColor(Color.parseColor("#f10180"));

            mldzMainPageTabTv2.setBackgroundResource(R.drawable.mldz_main_all_text_middle);
            mldzMainPageTabTv2.setTextColor(Color.parseColor("#f10180"));

        } else if (tabId == 2) {

            mldzMainPageTabTv3.setBackgroundResource(R.drawable.mldz_main_all_text_right_round);
            mldzMainPageTabTv3.setTextColor(Color.parseColor("#f10180"));

            mldzMainPageTabTv2.setBackgroundColor(Color.parseColor("#f10180"));
            mldzMainPageTabTv2.setTextColor(Color.parseColor("#ffffff"));
        } else if (tabId == 3) {

            mldzMainPageTabTv3.setBackgroundResource(R.drawable.mldz_main_all_text_right_round2);
            mldzMainPageTabTv3.setTextColor(Color.parseColor("#ffffff"));

            mldzMainPageTabTv2.setBackgroundResource(R.drawable.mldz_main_all_text_middle);
            mldzMainPageTabTv2.setTextColor(Color.parseColor("#f10180"));
        }
    }

    /**
     * 切换标题日期流程
     *
     * @param tabId 索引
     */
    private void changeTitleTab(int tabId) {
        // 1 shows mldzMainTongjiLay and highlights its title; any other value shows
        // mldzMainZhixingLay. The unselected title gets a transparent background and #666666 text.
        if (tabId == 1) {
            mldzMainZhixingLay.setVisibility(View.GONE);
            mldzMainTongjiLay.setVisibility(View.VISIBLE);
            mldzMainTitleLayoutTongji.setBackgroundResource(R.drawable.work_main_list_all_item_titlelayout_textview_select);
            mldzMainTitleLayoutTongji.setTextColor(Color.parseColor("#f10180"));
            mldzMainTitleLayoutZhixing.setBackgroundColor(Color.parseColor("#00000000"));
            mldzMainTitleLayoutZhixing.setTextColor(Color.parseColor("#666666"));
        } else {
            mldzMainTongjiLay.setVisibility(View.GONE);
            mldzMainZhixingLay.setVisibility(View.VISIBLE);
            mldzMainTitleLayoutZhixing.setBackgroundResource(R.drawable.work_main_list_all_item_titlelayout_textview_select);
            mldzMainTitleLayoutZhixing.setTextColor(Color.parseColor("#f10180"));
            mldzMainTitleLayoutTongji.setBackgroundColor(Color.parseColor("#00000000"));
            mldzMainTitleLayoutTongji.setTextColor(Color.parseColor("#666666"));
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Handles Enter only on ACTION_DOWN, so one key press runs one search. Here the keyword is
        // written into the selected map before clearParam runs, which gives the same result as in
        // the icon handler because clearParam does not touch keyword.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            //点击搜索调出键盘，同时也找到了EditTextView焦点，输入状态中
            if (manager.isActive()) {
                //调用这个方法时，输入法在屏幕上
                //说明输入法是开着的，代表现在屏幕上有输入法的UI
                //那么我们开启这个方法来把软键盘给关上
                manager.hideSoftInputFromWindow(searchEt.getApplicationWindowToken(), 0);
            }

            mldzMainListRecyclerview.scrollToPosition(0);

            String key2 = ((EditText) v).getText().toString();
            selectedParamMap().put("keyword", key2);

            clearParam();

            HashMap<String, String> paramMap5 = new HashMap<>();
            String selectViewText = quickBt.getSelectViewText();
            switch (selectViewText){
                case "层级":
                    paramMap5.putAll(paramMap1);
                    paramMap5.put("keyword",key2);
                    loadListData(paramMap5);
                    break;
                case "门店":
                    paramMap5.putAll(paramMap2);
                    paramMap5.put("keyword",key2);
                    loadListData(paramMap5);
                    break;
                case "员工":
                    paramMap5.putAll(paramMap3);
                    paramMap5.put("keyword",key2);
                    loadListData(paramMap5);
                    break;
                case "顾客":
                    paramMap5.putAll(paramMap4);
                    paramMap5.put("keyword",key2);
                    loadListData(paramMap5);
                    break;

                default:
                    paramMap.put("keyword",key2);
                    loadListData();
                    break;
            }

            showProgressDialog(this);

            // Returning false leaves the event unconsumed, so the EditText still gets its own
            // Enter handling.
            return false;
        }

        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {//item点击

        // A level row drills one level down and reloads the summaries and the list; a person row
        // opens that person's detail page.
        if (adapter instanceof MldzMainListManageAdapter) {

            // The row's bean is read from the clicked view's tag, not looked up by position.
            MldzMainListModel.ListBean.DListBean dListBean = (MldzMainListModel.ListBean.DListBean) view.getTag();

            String framNameId = nextFramId(dListBean.getFram_name_id());//获取下级层级id

            HashMap<String, String> paramMap5 = new HashMap<>();
            String selectViewText = quickBt.getSelectViewText();
            switch (selectViewText){
                case "层级":
                    // The drilled-down values are built in this copy and then written into the
                    // tab's own map.
                    paramMap5.putAll(paramMap1);
                    paramMap5.put("twoFloor",framNameId);
                    paramMap5.put("two","all");
                    paramMap5.put("one",dListBean.getFram_id());
                    paramMap5.put("inId",dListBean.getInId());
                    clearParam();
                    loadGhAndZx(paramMap5);
                    break;
                case "门店":
                    paramMap5.putAll(paramMap2);
                    paramMap5.put("twoFloor",framNameId);
                    paramMap5.put("two","all");
                    paramMap5.put("one",dListBean.getFram_id());
                    paramMap5.put("inId",dListBean.getInId());
                    clearParam();
                    loadGhAndZx(paramMap5);
                    break;
                case "员工":
                    paramMap5.putAll(paramMap3);
                    paramMap5.put("twoFloor",framNameId);
                    paramMap5.put("two","all");
                    paramMap5.put("one",dListBean.getFram_id());
                    paramMap5.put("inId",dListBean.getInId());
                    clearParam();
                    loadGhAndZx(paramMap5);
                    break;
                case "顾客":
                    paramMap5.putAll(paramMap4);
                    paramMap5.put("twoFloor",framNameId);
                    paramMap5.put("two","all");
                    paramMap5.put("one",dListBean.getFram_id());
                    paramMap5.put("inId",dListBean.getInId());
                    clearParam();
                    loadGhAndZx(paramMap5);
                    break;

                // The default case edits paramMap directly and leaves paramMap5 empty, so the
                // merge below then changes nothing.
                default:
                    paramMap.put("twoFloor",framNameId);
                    paramMap.put("two","all");
                    paramMap.put("one",dListBean.getFram_id());
                    paramMap.put("inId",dListBean.getInId());

                    clearParam();
                    loadGhAndZx();
                    break;
            }
            // Merging into the tab map after the requests start makes later load-more pages and
            // getChartsValues use the drilled-down values for this tab.
            selectedParamMap().putAll(paramMap5);
        } else if (adapter instanceof MldzMainListUserAdapter) {

            MldzMainListModel.ListBean.UListBean uListBean = (MldzMainListModel.ListBean.UListBean)view.getTag();
            String user_id = uListBean.getUser_id();//获取跳转员工id
            jumpUserInfoActivityById(user_id);
        }
    }

    /**
     * Returns the fram_name_id one level below the given one in fram_list and updates the role
     * label to that level. If the id is not in fram_list (index stays at the -2 sentinel), or is
     * its last level, the input is returned unchanged and the label is kept.
     */
    private String nextFramId(String framNameId) {

        // Worked example: with fram_name_id values 10, 20 and 30 in fram_list, input "20" matches
        // index 1 and returns "30"; input "30" matches index 2, index 3 is not below the size 3,
        // and "30" is returned. Ids are compared as strings.
        int index = -2;
        for (int i = 0; i < fram_list.size(); i++) {

            String id = fram_list.get(i).getFram_name_id() + "";
            if (framNameId.equals(id)) {
                index = i;
                break;
            }
        }

        if (index != -2 && index + 1 < fram_list.size()) {
            LoginBean.JoinCodeBean.FramListBean framListBean = fram_list.get(index + 1);

            framNameId = framListBean.getFram_name_id() + "";

            // The label pairs joinCodeBean.getName() with the next level's name.
            String framName = joinCodeBean.getName();
            String name = framListBean.getName();

            mldzMainRoleTv.setText(Html.fromHtml("<font color='#333333' size='28px'>" + framName + "</font>" + " > " + "<font color='#999999' size='28px'>" + name + "</font>"));
        }
        return framNameId;
    }

    /**
     * Forwards the activity's pause, resume and destroy to AgentWeb so the embedded web view
     * follows the activity lifecycle.
     */
    @Override
    protected void onPause() {
        super.onPause();
        agentWeb.getWebLifeCycle().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        agentWeb.getWebLifeCycle().onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }

    /**
     * Bridge object that the chart page calls as androidPhone.
     */
    class MldzChartsWebInterface{

        /**
         * Returns token, one, two, twoFloor, join_code and inId joined by commas, taken from the
         * selected tab's map or, for unknown tab text, from paramMap. A missing key appears as the
         * text null; dates and keyword are not included.
         */
        @JavascriptInterface
        public String getChartsValues(){
            String selectViewText = quickBt.getSelectViewText();
            String chartsValues = "";

            switch (selectViewText){
                case "层级":
                    chartsValues = token + "," + paramMap1.get("one") + "," + paramMap1.get("two") + "," + paramMap1.get("twoFloor") + "," + paramMap1.get("join_code") + "," + paramMap1.get("inId");
                    break;

                case "门店":
                    chartsValues = token + "," + paramMap2.get("one") + "," + paramMap2.get("two") + "," + paramMap2.get("twoFloor") + "," + paramMap2.get("join_code") + "," + paramMap2.get("inId");
                    break;

                case "员工":
                    chartsValues = token + "," + paramMap3.get("one") + "," + paramMap3.get("two") + "," + paramMap3.get("twoFloor") + "," + paramMap3.get("join_code") + "," + paramMap3.get("inId");
                    break;

                case "顾客":
                    chartsValues = token + "," + paramMap4.get("one") + "," + paramMap4.get("two") + "," + paramMap4.get("twoFloor") + "," + paramMap4.get("join_code") + "," + paramMap4.get("inId");
                    break;

                default:
                    chartsValues = token + "," + paramMap.get("one") + "," + paramMap.get("two") + "," + paramMap.get("twoFloor") + "," + paramMap.get("join_code") + "," + paramMap.get("inId");
                    break;
            }

            return chartsValues;
        }
    }
}
