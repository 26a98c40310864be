/*
 * Runs a customer-management home screen with three parts: summary count tiles, a chart web page,
 * and one list that shows either groups/departments or a paged customer list. processLogic sets up
 * the list and calls getFramData, which builds paramMap from the stored login and frame data and
 * copies it into paramMap1–paramMap4. initNetData then posts for the counts and, through
 * clearParam, loads the customer list when twoFloor is "-1" and the group list otherwise. Every
 * reload picks one of the five maps by the quick-button label. page, nowclick, isFirst, list_type,
 * q and filterMap are shared by all reload paths, and the chart page reads paramMap through the
 * "xmh" JavaScript object.
 */
package com.alvenix.app.apply.gkgl.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.just.library.AgentWeb;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.adapters.CustomerAdapter;
import com.alvenix.app.apply.gkgl.adapters.MainGroupAdapter;
import com.alvenix.app.apply.gkgl.bean.AllCustomerBean;
import com.alvenix.app.apply.gkgl.bean.MainGroupBean;
import com.alvenix.app.apply.gkgl.bean.YiJiYeMianBean;
import com.alvenix.app.apply.gkgl.utils.GKGL_BasePager;
import com.alvenix.app.apply.gkgl.utils.GKGL_MyBasePagerAdapter;
import com.alvenix.app.apply.gkgl.utils.GkglUtils;
import com.alvenix.app.homepage.bean.LoginBean;
import com.alvenix.app.workmeeting.fragment.role_title.FrameListItem;
import com.alvenix.app.workmeeting.fragment.role_title.FrameRoleUtil;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.BaseWebView2JS;
import com.alvenix.base.MyURL;
import com.alvenix.base.Token_Test;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.bean.UserInfoBean;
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
import com.alvenix.utils.layoututil.GkglScreenDialogUtil;
import com.alvenix.utils.layoututil.GuideHelperUtil;
import com.alvenix.utils.layoututil.RoleSelUtil;
import com.alvenix.utils.netutil.OkUtils;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 顾客管理首页
 */
public class Activity_GKGL_Main extends Activity_Base implements View.OnClickListener, GkglScreenDialogUtil.getSuccessData,
        BaseQuickAdapter.OnItemClickListener,BaseQuickAdapter.RequestLoadMoreListener,BaseQuickAdapter.OnItemChildClickListener, View.OnKeyListener {
    //筛选部分
    private TextView tv_zuzhijiagou,tv_saixuan, boss_riqi;
    private LinearLayout sousuoSaixuan;//搜索筛选父布局
    //首页部分
    private MyTitleView gkglMainBack;
    private EditText gkgl_et_search;//搜索框
    private TextView etSearchImg;//搜索
    private TextView gkgl_main_titleLayout_shouqian,gkgl_main_titleLayout_shouhou;//顶部的titletext
    private RelativeLayout shouqian_fragment,shouhou_fragment;//顶部背景
    private InputMethodManager manager;//键盘事件
    private TextView gkgl_tianjiaguke;//添加顾客
    private MainGroupAdapter groupAdapter;//部门，层级的adapter
    private List<MainGroupBean.DataBean.GroupListBean> group_list = new ArrayList<>();//部门，层级的list
    private RecyclerView gkglMainRecycler;
    /**
     * Read by onLoadMoreRequested and onRestart to choose the endpoint. clearParam sets it from
     * twoFloor, and the frame selector also sets it. setNowclick enables the count tiles only when
     * it is 0.
     */
    private int nowclick = 1;//1为部门列表，0为顾客列表
    private CustomerAdapter adapter;//顾客列表的adapter
    private LinearLayout gkglMainTitle;//顾客详情顶部的标题文字
    private LinearLayout webView;//下方的webview
    private AgentWeb agentWeb;//下方的webview
    private AndroidtoJs mainChartInterface;
    /**
     * Last successful summary response from initNetData. Only its shouhou and shouqian parts are
     * shown.
     */
    private YiJiYeMianBean.DataBean bean1;
    private RelativeLayout mainBaTongHyby,mainBaTongXmgk,mainBaTongLsgk,mainBaTongxXzgk,mainBaTongDxkgk,
            mainBaTongBzgk,mainBaTongTdgk,mainBaTongSmrs,mainBaTongJhrs,mainBaTongSzrs,mainBaTongCjrs,
            mainBaTongCjiers,mainBaTongZhrs, mainBaTongTdrs;//首页三个百通
    private TextView hyby,xmgk,lsgk,xzgk,dxkgk,bzgk,tdgk,//首页三个百通的数值
            smrs,jhrs,szrs, cj, cjrs, zhrs,tdrs;
    private TextView gkgl_tongji_log1,gkgl_tongji_log2,gkgl_tongji_log3,gkgl_tongji_log4,gkgl_tongji_log5
            ,gkgl_tongji_log6,gkgl_tongji_log7;
    private TextView laoban_shouqian_log1,laoban_shouqian_log2,laoban_shouqian_log3,laoban_shouqian_log4,laoban_shouqian_log5
            ,laoban_shouqian_log6,laoban_shouqian_log7;
    private ArrayList<Object> selectList = new ArrayList<>();//顾客归属选择返回值
    private LoginBean loginBean;//用户信息
    private LoginBean.JoinCodeBean joinCodeBean;
    private ArrayList<LoginBean.JoinCodeBean.FramListBean>  fram_list;//选择框架
    /**
     * Keys are one, two, twoFloor, inId, sTime, eTime and join_code. initNetData, initCustomer and
     * initGroup rename them to oneClick, twoClick, twoListId, start_date and end_date when
     * posting. The web chart reads this map, and none of the copies, through AndroidtoJs.
     */
    private HashMap<String, String> paramMap = new HashMap<>();//请求参数map合集
    private List<AllCustomerBean.DataBean.ListBean> allCustomerList = new ArrayList<>();
    /**
     * Hold the last range accepted in the date dialog, in the same raw form as the date tag.
     */
    private String startDate,endDate;
    /**
     * Per-label copies of paramMap, one for each quick-button label in order. They are synced from
     * paramMap in getFramData and after a frame selection. The date dialog writes sTime and eTime
     * into all of them, and bindData edits each copy on its own.
     */
    public HashMap<String, String> paramMap1 = new HashMap<>();
    public HashMap<String, String> paramMap2 = new HashMap<>();
    public HashMap<String, String> paramMap3 = new HashMap<>();
    public HashMap<String, String> paramMap4 = new HashMap<>();
    private GKGL_MyBasePagerAdapter mAdapter;
    private ArrayList<GKGL_BasePager> basePagers;
    /**
     * Zero-based page index sent as "page". Every new query resets it to 0, and
     * onLoadMoreRequested increments it before the request.
     */
    private int page = 0;//列表页
    public ZZJG_QuickButtons_New quickBt;//正常角色和管理员角色选择按钮引用
    /**
     * When true, the next customer response replaces the list, reattaches the customer adapter and
     * expands the app bar. When false, the response is appended.
     */
    private boolean isFirst = true;
    /**
     * Index order matters: changeSearchTab(i) highlights entry i. Indexes 0–6 are the aftersale
     * tiles and 7–13 the presale tiles, matching the numbers used in onClick.
     */
    private ArrayList<TextView> tabTextList = new ArrayList<>();
    private  ArrayList<TextView> tabTextList2 = new ArrayList<>();
    private AppBarLayout gkglAppBar;//列表头父布局
    /**
     * Code of the selected count tile, sent as list_type. clearParam clears it to "" when it
     * switches to the customer list.
     */
    private String list_type = "";//搜索的类别
    /**
     * String form of the current main role, compared in getJurisdiction and initGroup. The frame
     * selector and group-item clicks can replace it, so it may differ from joinCodeBean's role.
     */
    private String main_role = "";//主角色
    /**
     * Search text sent as "q" when non-null. The search button and the Enter key set it, and
     * choosing "all customers" in the frame selector clears it to "".
     */
    private String q;
    /**
     * Set only when page is 0, so a null filter on a fresh query clears any earlier filter.
     */
    private HashMap<String, String> filterMap;//首页的筛选条件，翻页沿用
    private LinearLayout ll_line3,ll_line31,ll_line4,ll_line41;
    private ImageView iv_shensuo,iv_shensuo1;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_gkgl_main);
    }

    @Override
    protected void findViewById() {
        // Colors the view with id "view" in the main color, matching the status bar set in
        // initImmerse.
        findViewById(R.id.view).setBackgroundColor(getResources().getColor(R.color.main_color));
        // Shows the guide pager stored under the key "guide_gkgl".
        GuideHelperUtil.showHelperViewPager(this, "guide_gkgl");
         gkglMainBack = (MyTitleView) findViewById(R.id.gkgl_title_laoban);

        gkglMainBack.setActivity(this);
        sousuoSaixuan = (LinearLayout) findViewById(R.id.sousuo_saixuan);
        gkglMainRecycler = (RecyclerView) findViewById(R.id.gkgl_main_recycler);
        etSearchImg = (TextView) findViewById(R.id.et_search_img);
        tv_zuzhijiagou = (TextView) findViewById(R.id.tv_zuzhijiagou);
        gkgl_main_titleLayout_shouhou = (TextView) findViewById(R.id.gkgl_main_titleLayout_shouhou);
        gkgl_main_titleLayout_shouqian = (TextView) findViewById(R.id.gkgl_main_titleLayout_shouqian);
        shouhou_fragment = (RelativeLayout) findViewById(R.id.boss_shouhou_fragment);
        shouqian_fragment= (RelativeLayout) findViewById(R.id.boss_shouqian_fragment);
        boss_riqi = (TextView) findViewById(R.id.boss_riqi);
        // The tag starts as "" so getTag().toString() cannot fail before initTime stores the real
        // "start,end" range.
        boss_riqi.setTag("");
        gkgl_tianjiaguke = (TextView) findViewById(R.id.gkgl_tianjiaguke);
        tv_saixuan = (TextView) findViewById(R.id.tv_saixuan);
        gkgl_et_search = (EditText) findViewById(R.id.gkgl_et_search);
        // Enter in the search box runs the same search as the search button, through onKey.
        gkgl_et_search.setOnKeyListener(this);
        //获取键盘的管理者，用于隐藏键盘
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        quickBt = findViewById(R.id.gkgl_main_role_button);
        //顾客管理模块
        quickBt.setCurrentModule(3);
        gkgl_et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Scrolls the list content by -100 pixels when the search box gains focus.
                    gkglMainRecycler.scrollTo(0, -100);
                }
            }
        });
        gkglMainTitle = (LinearLayout) findViewById(R.id.gkgl_main_title);
        hyby = (TextView) findViewById(R.id.gkgl_log1);
        xmgk = (TextView) findViewById(R.id.gkgl_log2);
        lsgk = (TextView) findViewById(R.id.gkgl_log3);
        xzgk = (TextView) findViewById(R.id.gkgl_log4);
        dxkgk = (TextView) findViewById(R.id.gkgl_log5);
        bzgk = (TextView) findViewById(R.id.gkgl_log6);
        tdgk = (TextView) findViewById(R.id.gkgl_log7);
        smrs= (TextView) findViewById(R.id.shouqian_log1);
        jhrs= (TextView) findViewById(R.id.shouqian_log2);
        szrs= (TextView) findViewById(R.id.shouqian_log3);
        cj= (TextView) findViewById(R.id.shouqian_log4);
        cjrs= (TextView) findViewById(R.id.shouqian_log5);
        zhrs= (TextView) findViewById(R.id.shouqian_log6);
        tdrs= (TextView) findViewById(R.id.shouqian_log7);
        gkgl_tongji_log1= (TextView) findViewById(R.id.gkgl_tongji_log1);
        gkgl_tongji_log2= (TextView) findViewById(R.id.gkgl_tongji_log2);
        gkgl_tongji_log3= (TextView) findViewById(R.id.gkgl_tongji_log3);
        gkgl_tongji_log4= (TextView) findViewById(R.id.gkgl_tongji_log4);
        gkgl_tongji_log5= (TextView) findViewById(R.id.gkgl_tongji_log5);
        gkgl_tongji_log6= (TextView) findViewById(R.id.gkgl_tongji_log6);
        gkgl_tongji_log7= (TextView) findViewById(R.id.gkgl_tongji_log7);
        laoban_shouqian_log1= (TextView) findViewById(R.id.laoban_shouqian_log1);
        laoban_shouqian_log2= (TextView) findViewById(R.id.laoban_shouqian_log2);
        laoban_shouqian_log3= (TextView) findViewById(R.id.laoban_shouqian_log3);
        laoban_shouqian_log4= (TextView) findViewById(R.id.laoban_shouqian_log4);
        laoban_shouqian_log5= (TextView) findViewById(R.id.laoban_shouqian_log5);
        laoban_shouqian_log6= (TextView) findViewById(R.id.laoban_shouqian_log6);
        laoban_shouqian_log7= (TextView) findViewById(R.id.laoban_shouqian_log7);
        mainBaTongHyby = (RelativeLayout) findViewById(R.id.gkgl_main_hyby);
        mainBaTongXmgk = (RelativeLayout) findViewById(R.id.gkgl_main_xmgk);
        mainBaTongLsgk = (RelativeLayout) findViewById(R.id.gkgl_main_lsgk);
        mainBaTongxXzgk = (RelativeLayout) findViewById(R.id.gkgl_main_xzgk);
        mainBaTongDxkgk = (RelativeLayout) findViewById(R.id.gkgl_main_dxkgk);
        mainBaTongBzgk = (RelativeLayout) findViewById(R.id.gkgl_main_bzgk);
        mainBaTongTdgk = (RelativeLayout) findViewById(R.id.gkgl_main_tdgk);
        mainBaTongSmrs = (RelativeLayout) findViewById(R.id.gkgl_main_smrs);
        mainBaTongJhrs = (RelativeLayout) findViewById(R.id.gkgl_main_jhrs);
        mainBaTongSzrs = (RelativeLayout) findViewById(R.id.gkgl_main_szrs);
        mainBaTongCjrs = (RelativeLayout) findViewById(R.id.gkgl_main_cjrs);
        mainBaTongCjiers = (RelativeLayout) findViewById(R.id.gkgl_main_cjiers);
        mainBaTongZhrs = (RelativeLayout) findViewById(R.id.gkgl_main_zhrs);
        mainBaTongTdrs = (RelativeLayout) findViewById(R.id.gkgl_main_tdrs);
        // Same order as the tile ids in onClick: the seven aftersale tiles, then the seven presale
        // tiles.
        tabTextList.add(hyby);//回访百通
        tabTextList.add(xmgk);//回访
        tabTextList.add(lsgk);//回访
        tabTextList.add(xzgk);//回访
        tabTextList.add(dxkgk);//回访
        tabTextList.add(bzgk);//回访
        tabTextList.add(tdgk);//回访
        tabTextList.add(smrs);//百通
        tabTextList.add(jhrs);//百通
        tabTextList.add(szrs);//百通
        tabTextList.add(cj);//百通
        tabTextList.add(cjrs);//百通
        tabTextList.add(zhrs);//百通
        tabTextList.add(tdrs);//百通
        // The label rows mirror tabTextList index for index, so one index highlights both the
        // value and its label.
        tabTextList2.add(gkgl_tongji_log1);
        tabTextList2.add(gkgl_tongji_log2);
        tabTextList2.add(gkgl_tongji_log3);
        tabTextList2.add(gkgl_tongji_log4);
        tabTextList2.add(gkgl_tongji_log5);
        tabTextList2.add(gkgl_tongji_log6);
        tabTextList2.add(gkgl_tongji_log7);
        tabTextList2.add(laoban_shouqian_log1);
        tabTextList2.add(laoban_shouqian_log2);
        tabTextList2.add(laoban_shouqian_log3);
        tabTextList2.add(laoban_shouqian_log4);
        tabTextList2.add(laoban_shouqian_log5);
        tabTextList2.add(laoban_shouqian_log6);
        tabTextList2.add(laoban_shouqian_log7);
        gkglAppBar = (AppBarLayout) findViewById(R.id.appbar);
        iv_shensuo = (ImageView) findViewById(R.id.iv_shensuo);
        ll_line3 = (LinearLayout) findViewById(R.id.ll_line3);
        ll_line4 = (LinearLayout) findViewById(R.id.ll_line4);
        iv_shensuo1 = (ImageView) findViewById(R.id.iv_shensuo1);
        ll_line31 = (LinearLayout) findViewById(R.id.ll_line31);
        ll_line41 = (LinearLayout) findViewById(R.id.ll_line41);
    }

    /**
     * Gives all fourteen tiles a white background, then gives only the passed tile the selected
     * drawable. Passing null leaves every tile unselected.
     */
    private void resetSelectedState(RelativeLayout layout) {
        mainBaTongHyby.setBackgroundColor(Color.parseColor("#ffffff"));
        mainBaTongXmgk.setBackgroundColor(Color.parseColor("#ffffff"));
        mainBaTongLsgk.setBackgroundColor(Color.parseColor("#ffffff"));
        mainBaTongxXzgk.setBackgroundColor(Color.parseColor("#ffffff"));
        mainBaTongDxkgk.setBackgroundColor(Color.parseColor("#ffffff"));
        mainBaTongBzgk.setBackgroundColor(Color.parseColor("#ffffff"));
        mainBaTongTdgk.setBackgroundColor(Color.parseColor("#ffffff"));
        mainBaTongSmrs.setBackgroundColor(Color.parseColor("#ffffff"));
        mainBaTongJhrs.setBackgroundColor(Color.parseColor("#ffffff"));
        mainBaTongSzrs.setBackgroundColor(Color.parseColor("#ffffff"));
        mainBaTongCjrs.setBackgroundColor(Color.parseColor("#ffffff"));
        mainBaTongCjiers.setBackgroundColor(Color.parseColor("#ffffff"));
        mainBaTongZhrs.setBackgroundColor(Color.parseColor("#ffffff"));
        mainBaTongTdrs.setBackgroundColor(Color.parseColor("#ffffff"));
        if (layout != null) {
            layout.setBackgroundResource(R.drawable.gkgl_main_sqsh_selsct);
        }
    }

    @Override
    protected void setListener() {
        tv_zuzhijiagou.setOnClickListener(this);
        gkgl_main_titleLayout_shouhou.setOnClickListener(this);
        tv_saixuan.setOnClickListener(this);
        tv_saixuan.setOnClickListener(this);
        gkgl_main_titleLayout_shouqian.setOnClickListener(this);
        gkgl_tianjiaguke.setOnClickListener(this);
        boss_riqi.setOnClickListener(this);
        mainBaTongHyby.setOnClickListener(this);
        mainBaTongXmgk.setOnClickListener(this);
        mainBaTongLsgk.setOnClickListener(this);
        mainBaTongxXzgk.setOnClickListener(this);
        mainBaTongDxkgk.setOnClickListener(this);
        mainBaTongBzgk.setOnClickListener(this);
        mainBaTongTdgk.setOnClickListener(this);
        mainBaTongSmrs.setOnClickListener(this);
        mainBaTongJhrs.setOnClickListener(this);
        mainBaTongSzrs.setOnClickListener(this);
        mainBaTongCjrs.setOnClickListener(this);
        mainBaTongCjiers.setOnClickListener(this);
        mainBaTongZhrs.setOnClickListener(this);
        mainBaTongTdrs.setOnClickListener(this);
        etSearchImg.setOnClickListener(this);
        iv_shensuo.setOnClickListener(this);
        iv_shensuo1.setOnClickListener(this);
    }

    /**
     * Count tiles stay clickable only in customer-list mode (nowclick 0), because a tile click
     * reloads the customer list. In group mode they are disabled. Either way, all highlights are
     * cleared afterwards.
     */
    private void setNowclick() {
        if (nowclick == 0) {
            mainBaTongHyby.setEnabled(true);
            mainBaTongXmgk.setEnabled(true);
            mainBaTongLsgk.setEnabled(true);
            mainBaTongxXzgk.setEnabled(true);
            mainBaTongDxkgk.setEnabled(true);
            mainBaTongBzgk.setEnabled(true);
            mainBaTongTdgk.setEnabled(true);
            mainBaTongSmrs.setEnabled(true);
            mainBaTongJhrs.setEnabled(true);
            mainBaTongSzrs.setEnabled(true);
            mainBaTongCjrs.setEnabled(true);
            mainBaTongCjiers.setEnabled(true);
            mainBaTongZhrs.setEnabled(true);
            mainBaTongTdrs.setEnabled(true);
        } else {
            mainBaTongHyby.setEnabled(false);
            mainBaTongXmgk.setEnabled(false);
            mainBaTongLsgk.setEnabled(false);
            mainBaTongxXzgk.setEnabled(false);
            mainBaTongDxkgk.setEnabled(false);
            mainBaTongBzgk.setEnabled(false);
            mainBaTongTdgk.setEnabled(false);
            mainBaTongSmrs.setEnabled(false);
            mainBaTongJhrs.setEnabled(false);
            mainBaTongSzrs.setEnabled(false);
            mainBaTongCjrs.setEnabled(false);
            mainBaTongCjiers.setEnabled(false);
            mainBaTongZhrs.setEnabled(false);
            mainBaTongTdrs.setEnabled(false);
        }
        // 100 matches no index in either list, so every tile text gets its unselected color.
        changeSearchTab(100);
        resetSelectedState(null);
    }

    @Override
    protected void processLogic() {
        // Hides the add-customer button unless ClickRoleUtil reports any of roles 2 to 11.
        if (!ClickRoleUtil.isHaveClickRole(new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 11})) {
            gkgl_tianjiaguke.setVisibility(View.GONE);
        }
        //layoutManager
        gkglMainRecycler.setLayoutManager(new LinearLayoutManager(this));
        groupAdapter = new MainGroupAdapter(R.layout.item_gkgl_main, group_list);
        groupAdapter.setOnItemClickListener(this);
        //header
        headView1 = View.inflate(mContext, R.layout.gkgl_main_header, null);
        webView = headView1.findViewById(R.id.webView1);

        groupAdapter.addHeaderView(headView1);
        groupAdapter.setOnLoadMoreListener(this, gkglMainRecycler);
        gkglMainRecycler.setAdapter(groupAdapter);
        // Must run before getFramData, which splits the boss_riqi tag into sTime and eTime.
        initTime();
        getFramData();
    }

    /**
     * DateUtils.getTodayAndToday returns a start and end string. The raw values go into the tag as
     * "start,end" for later parsing, and the formatted values go into the visible text.
     */
    private void initTime() {
        String[] today_week = DateUtils.getTodayAndToday();
        boss_riqi.setText(DateUtils.setNYR(today_week[0]) + " — " + DateUtils.setNYR(today_week[1]));
        boss_riqi.setTag(today_week[0]+","+today_week[1]);
    }

    /**
     * 获取框架数据
     */
    private void getFramData() {
        String str = "";
        try {
            // Login data is stored as JSON under this SnappyDB key. A read failure is only logged
            // and leaves str as "".
            str = SnappyDBUtil.getInstance().get("user_password");
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        loginBean = GsonFactory.getGson().fromJson(str,LoginBean.class);
        String account = loginBean.getAccount();
        joinCodeBean = FrameUtlis.getJoinCodeBean();
        fram_list = (ArrayList<LoginBean.JoinCodeBean.FramListBean>) joinCodeBean.getFram_list();
        // The second frame entry becomes the default second level, so fram_list must hold at least
        // two entries or get(1) throws.
        LoginBean.JoinCodeBean.FramListBean framListBean = fram_list.get(1);
        // Split the "start,end" tag set by initTime; index 0 is the start date and index 1 the end
        // date.
        String[] times = boss_riqi.getTag().toString().split(",");
        //默认一级参数
        paramMap.put("one", "" + joinCodeBean.getFram_id());
        paramMap.put("two", "all");
        paramMap.put("twoFloor", "" + framListBean.getFram_name_id());
        paramMap.put("inId", account);
        paramMap.put("sTime", times[0]);
        paramMap.put("eTime", times[1]);
        paramMap.put("join_code", joinCodeBean.getCode());

        tv_zuzhijiagou.setText(joinCodeBean.getFram_id_name()+" > "+ framListBean.getName());
        main_role = String.valueOf(joinCodeBean.getFramework_function_main_role());
        //部门
        if (FrameUtlis.getMainRole() == 7
                || FrameUtlis.getMainRole() == 9
                || FrameUtlis.getMainRole() == 8
                || FrameUtlis.getMainRole() == 11) {
            paramMap.put("twoFloor", "-1");
        }
        // putAll copies the current entries. Later writes to paramMap reach the copies only where
        // code syncs them explicitly, as the date dialog and frame selector do.
        paramMap1.putAll(paramMap);//同步到map1
        paramMap2.putAll(paramMap);//同步到map2
        paramMap3.putAll(paramMap);//同步到map3
        paramMap4.putAll(paramMap);//同步到map4

        // Must come before initNetData: it leads through clearParam to getJurisdiction, which
        // calls agentWeb, so initWebView has to run first.
        bindData();//设置按钮点击回调事件
        initWebView();//加载网页
        initNetData(paramMap);//最近一次的网络加载二级界面数据
    }

    private void initWebView() {
        // The inner-class instance reads this activity's paramMap each time the page calls it.
        mainChartInterface = this.new AndroidtoJs();

        agentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(webView,  new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件。
                .closeProgressBar()
                .setWebViewClient(new WebViewClient(){
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Chart-page URLs load inside the WebView. Any other URL is handed to an
                        // external app with ACTION_VIEW, and if none can handle it the exception
                        // is only logged. Returning true means the WebView never navigates on its
                        // own.
                        if (isChartPageUrl(url)) {
                            view.loadUrl(url);
                        } else {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        return true;
                    }
                })
                .createAgentWeb()
                .ready()
                .go(MyURL.GKGL_HOMECHARTS_URL);


        // Exposes AndroidtoJs to the page as the JavaScript object "xmh". It is added after go(),
        // once the WebView exists.
        agentWeb.getJsInterfaceHolder().addJavaObject("xmh",mainChartInterface);
    }

    /**
     * A null URL is never treated as a chart page. Otherwise the URL must share its origin with
     * either chart URL.
     */
    private boolean isChartPageUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        return isSameOrigin(target, Uri.parse(MyURL.GKGL_HOMECHARTS_URL))
                || isSameOrigin(target, Uri.parse(MyURL.GKGL_HOMECHARTS_URL2));
    }

    /**
     * The scheme must be non-null and match ignoring case. The authority (host, plus port and user
     * info if present) is compared after lowercasing, and two null authorities count as equal. So
     * two URLs differing only in the letter case of the host and in their paths match, while a
     * different port does not.
     */
    private boolean isSameOrigin(Uri a, Uri b) {
        return a.getScheme() != null
                && a.getScheme().equalsIgnoreCase(b.getScheme())
                && TextUtils.equals(a.getAuthority() == null ? null : a.getAuthority().toLowerCase(),
                        b.getAuthority() == null ? null : b.getAuthority().toLowerCase());
    }

    private void initNetData(HashMap<String, String> map) {
        // This method never dismisses the dialog on success. The list request started by
        // clearParam dismisses it.
        showProgressDialog(this);
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("token", Token_Test.TOKEN_DEBUG);
        mParams.put("oneClick", map.get("one"));
        mParams.put("twoClick", map.get("two"));
        mParams.put("twoListId", map.get("twoFloor"));
        mParams.put("start_date", map.get("sTime"));
        mParams.put("end_date", map.get("eTime"));
        mParams.put("join_code",map.get("join_code"));
        mParams.put("inId",map.get("inId"));
        new OkUtils()
                .post("v5.user_management/manage",mParams)
                .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void onSuccess(ArrayList map) {
                        // The OkUtils result list holds the status code at index 0 and the data
                        // JSON at index 2. Only code "1" updates the counts.
                        String code = map.get(0).toString();
                        if (code!=null && code.equals("1")){
                            String data = map.get(2).toString();
                            bean1 = GsonFactory.getGson().fromJson(data, YiJiYeMianBean.DataBean.class);
                            // Each side is filled only when present, so a missing side keeps its
                            // previous numbers.
                            if (bean1.getShouhou()!=null){

                                hyby.setText(bean1.getShouhou().getBy()+"人");
                                xmgk.setText(bean1.getShouhou().getXm()+"人");
                                lsgk.setText(bean1.getShouhou().getLs()+"人");
                                xzgk.setText(bean1.getShouhou().getXz()+"人");
                                dxkgk.setText(bean1.getShouhou().getXk()+"人");
                                bzgk.setText(bean1.getShouhou().getBz()+"人");
                                tdgk.setText(bean1.getShouhou().getTd()+"人");
                            }
                            if (bean1.getShouqian()!=null){
                                smrs.setText(bean1.getShouqian().getSm()+"人");
                                jhrs.setText(bean1.getShouqian().getJh()+"人");
                                szrs.setText(bean1.getShouqian().getSz()+"人");
                                cj.setText(bean1.getShouqian().getCj()+"人");
                                // The cjrs tile shows the jd value, while the cj tile shows cj.
                                // The cjiers tile click sends list_type "jd" to match.
                                cjrs.setText(bean1.getShouqian().getJd()+"人");
                                zhrs.setText(bean1.getShouqian().getZh()+"人");
                                tdrs.setText(bean1.getShouqian().getTd()+"人");
                            }
                        }


                    }

                    @Override
                    public void loadError(String msg) {
                        dismissProgressDialog();
                        MyToast.instance().show("服务器连接失败" + msg);
                    }
                }).execute4List();
        // Runs right after the counts request is started, not after it returns, so the counts and
        // the list load at the same time with the same map.
        clearParam(map);
    }

    /**
     * 清空参数，下同page=0,切换内网络加载界面(顾客列表和部门列表)
     */
    private void clearParam(HashMap<String, String> map) {
        // twoFloor "-1" selects the customer list; any other value selects the group list. For
        // example, role 7 gets "-1" in getFramData, so it opens on all customers with no tile
        // selected. A map without twoFloor throws here.
        page = 0;
        if (map.get("twoFloor").equals("-1")){
            nowclick = 0;
            isFirst = true;
            list_type = "";
            initCustomer(null,map);//初次加载中全部顾客页
        }else {
            nowclick = 1;
            initGroup(map);
        }
        setNowclick();//按列表类型启用统计项
    }

    /**
     * On page 0 the passed filter replaces the stored one. On later pages the stored filter is
     * used, so load-more keeps the filter chosen in the dialog.
     */
    private void initCustomer(HashMap<String, String> filterMap, HashMap<String, String> map) {
        if (page == 0) {
            this.filterMap = filterMap;
        } else {
            filterMap = this.filterMap;
        }
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("token", Token_Test.TOKEN_DEBUG);
        mParams.put("oneClick", map.get("one"));
        mParams.put("twoClick", map.get("two"));
        mParams.put("twoListId", map.get("twoFloor"));
        mParams.put("start_date", map.get("sTime"));
        mParams.put("end_date", map.get("eTime"));
        mParams.put("join_code", map.get("join_code"));
        mParams.put("inId", map.get("inId"));
        if (q != null){
            mParams.put("q",q);
        }
        // Filter entries go in after the base keys and may override them, but page and list_type
        // are put last, so no filter can change them.
        if (filterMap!=null){
            for (Map.Entry<String,String> m : filterMap.entrySet()) {
                mParams.put(m.getKey(),m.getValue());
            }
        }
        mParams.put("page", page + "");
        mParams.put("list_type", list_type + "");


        new OkUtils()
                .post("v5.user_management/userlist", mParams)
                .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void onSuccess(ArrayList map) {
                        String code = map.get(0).toString();
                        if (code != null && code.equals("1")) {
                            String data = map.get(2).toString();
                            AllCustomerBean.DataBean bean = GsonFactory.getGson().fromJson(data, AllCustomerBean.DataBean.class);
                            // Customer mode shows the search and filter bar and hides the chart
                            // container.
                            sousuoSaixuan.setVisibility(View.VISIBLE);
                            webView.setVisibility(View.GONE);
                            // The adapter is created once and reused for every customer query.
                            // Only the list data changes.
                            if (adapter == null) {
                                adapter = new CustomerAdapter(R.layout.item_gkgl_quanbuguke, allCustomerList);
                                adapter.setOnItemClickListener(Activity_GKGL_Main.this);
                                adapter.setOnItemChildClickListener(Activity_GKGL_Main.this);
                                adapter.setOnLoadMoreListener(Activity_GKGL_Main.this, gkglMainRecycler);
                            }
                            //如果是第一次 将改变这个属性
                            if (isFirst){
                                gkglAppBar.setExpanded(true);
                                // A null list from the server becomes an empty list, so
                                // replaceData and later addAll always get a non-null list.
                                allCustomerList = bean.getList() != null ? bean.getList() : new ArrayList<AllCustomerBean.DataBean.ListBean>();
                                gkglMainRecycler.setAdapter(adapter);
                                isFirst = false;
                            }else if (bean.getList() != null) {
                                allCustomerList.addAll(bean.getList());
                            }
                            adapter.replaceData(allCustomerList);

                            // The page size is taken as 10. A page with 10 or more items leaves
                            // load-more on, and anything shorter ends it. For example, 7 items
                            // call loadMoreEnd, and no further request is made.
                            if (bean.getList() != null && bean.getList().size() != 0 && bean.getList().size() >= 10) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                            // The dialog is dismissed only for code "1" or a load error.
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void loadError(String msg) {
                        MyToast.instance().show("服务器连接失败" + msg);
                        dismissProgressDialog();
                    }
                }).execute4List();
        // Runs right after the request is started, so the panel layout changes before the list
        // arrives.
        getJurisdiction(2);//按角色切换页面
    }

    /**
     * Same base parameters as initCustomer, plus page. Search text, filter and list_type are not
     * sent for groups.
     */
    private void initGroup(HashMap<String, String> map) {
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("token", Token_Test.TOKEN_DEBUG);
        mParams.put("oneClick", map.get("one"));//传一级点击按钮的英文命名
        mParams.put("twoClick", map.get("two"));
        mParams.put("twoListId", map.get("twoFloor"));
        mParams.put("start_date", map.get("sTime"));
        mParams.put("end_date", map.get("eTime"));
        mParams.put("join_code", map.get("join_code"));
        mParams.put("inId",map.get("inId"));
        mParams.put("page", page + "");
        new OkUtils()
                .post("v5.user_management/get_group_list", mParams)
                .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void onSuccess(ArrayList map) {
                        String code = map.get(0).toString();
                        if (code+""!=null && (code+"").equals("1")){
                            String data = map.get(2).toString();
                            MainGroupBean.DataBean bean = GsonFactory.getGson().fromJson(data, MainGroupBean.DataBean.class);
                            // Group mode hides the search and filter bar and shows the chart
                            // container in the list header.
                            sousuoSaixuan.setVisibility(View.GONE);
                            webView.setVisibility(View.VISIBLE);


                            // The first page replaces the list reference with the server's list
                            // and reattaches groupAdapter. Later pages append to it.
                            if (page == 0){
                                gkglAppBar.setExpanded(true);
                                if (group_list!=null){
                                    group_list.clear();
                                }
                                group_list = bean.getGroup_list();
                                gkglMainRecycler.setAdapter(groupAdapter);
                            } else {//加载更多
                                if (bean.getGroup_list()!=null){
                                    group_list.addAll(bean.getGroup_list());
                                }
                            }
                            if (group_list!=null){
                                groupAdapter.replaceData(group_list);
                            }

                            // Group pages are taken as 5 items: 5 or more keep load-more on, and
                            // fewer end it.
                            if (bean.getGroup_list()!=null && bean.getGroup_list().size()!=0 && bean.getGroup_list().size()>= 5){
                                groupAdapter.loadMoreComplete();
                            }else{
                                groupAdapter.loadMoreEnd();
                            }


                            //清空部门列表
                            if (main_role.equals("8")||main_role.equals("9")||main_role.equals("10")||main_role.equals("11")){
                                gkglMainRecycler.setVisibility(View.VISIBLE);
                                groupAdapter.setNewData(new ArrayList<>());
                                groupAdapter.notifyDataSetChanged();
                            }
                        }
                        // Unlike initCustomer, the dialog is dismissed whatever the code.
                        dismissProgressDialog();
                    }

                    @Override
                    public void loadError(String msg) {
                        MyToast.instance().show("服务器连接失败" + msg);
                        dismissProgressDialog();
                    }
                }).execute4List();
        // a is 1 for group mode here and 2 for customer mode from initCustomer.
        getJurisdiction(1);//按角色切换页面
    }
    /**
     * 获取页面切换权限
     */
    private void getJurisdiction(int a) {
        if (main_role.equals(6+"")&&a==1){
            gkglMainRecycler.setVisibility(View.VISIBLE);
            gkglMainTitle.setVisibility(View.GONE);
            shouhou_fragment.setVisibility(View.GONE);
            shouqian_fragment.setVisibility(View.VISIBLE);
            // 刷新
            agentWeb.getWebCreator().get().loadUrl(MyURL.GKGL_HOMECHARTS_URL2);
        }else if (main_role.equals("9")||main_role.equals("10")||(main_role.equals("11")&&a==1)){
            gkglMainRecycler.setVisibility(View.VISIBLE);
            gkglMainTitle.setVisibility(View.GONE);
            shouhou_fragment.setVisibility(View.GONE);
            shouqian_fragment.setVisibility(View.VISIBLE);
            // 刷新
            agentWeb.getWebCreator().get().loadUrl(MyURL.GKGL_HOMECHARTS_URL2);
        }else if (main_role.equals("8")&&a==1){
            gkglMainRecycler.setVisibility(View.VISIBLE);
            gkglMainTitle.setVisibility(View.GONE);
            shouqian_fragment.setVisibility(View.GONE);
            shouhou_fragment.setVisibility(View.VISIBLE);
            // 刷新
            agentWeb.getWebCreator().get().loadUrl(MyURL.GKGL_HOMECHARTS_URL);
        }else if (joinCodeBean.getFramework_function_main_role()==6 && a==2){
            gkglMainTitle.setVisibility(View.GONE);
            shouhou_fragment.setVisibility(View.GONE);
            shouqian_fragment.setVisibility(View.VISIBLE);
        } else if (joinCodeBean.getFramework_function_main_role()==9 || joinCodeBean.getFramework_function_main_role()==10||(joinCodeBean.getFramework_function_main_role()==11 && a==2)){
            gkglMainTitle.setVisibility(View.GONE);
            shouhou_fragment.setVisibility(View.GONE);
            shouqian_fragment.setVisibility(View.VISIBLE);
        }else if (joinCodeBean.getFramework_function_main_role()==8 && a==2){
            gkglMainTitle.setVisibility(View.GONE);
            shouqian_fragment.setVisibility(View.GONE);
            shouhou_fragment.setVisibility(View.VISIBLE);
        }else {
            if (nowclick==1){
                changStyle(1);
            }
            gkglMainRecycler.setVisibility(View.VISIBLE);
            gkglMainTitle.setVisibility(View.VISIBLE);
            agentWeb.getWebCreator().get().loadUrl(MyURL.GKGL_HOMECHARTS_URL);
        }
    }

    @Override
    public void onClick(View v) {
        String[] times;
        switch (v.getId()) {
            case R.id.gkgl_tianjiaguke://添加顾客
                Intent intent = new Intent(this, Activity_TianJiaGuKe.class);
                startActivity(intent);
                break;
            case R.id.boss_riqi://设置时间
                // The tag holds "start,end" from initTime or an earlier dialog, and it seeds both
                // calendars. An empty tag opens the dialog with empty initial dates.
                String tag = boss_riqi.getTag().toString();
                String taginit1 = "";
                String taginit2 = "";
                if (tag!=null && !tag.equals("")){
                    times = tag.split(",");
                    taginit1 = times[0];
                    taginit2 = times[1];
                }
                DoubleDateDialogUtil doubleDateDialogUtil = new DoubleDateDialogUtil(this,taginit1,taginit2);
                //使用自定义的双日历dialog工具类做处理
                doubleDateDialogUtil.setOnDoubleDateItemClick(new DoubleDateDialogUtil.onDoubleDateItemClick() {
                    @Override
                    public void onEnterBtnClick(DoubleDateLayout dateLayout, String dateInit1, String dateInit2, String dateShow) {
                        //参数存入map(逻辑处理)
                        if (dateShow!=null && !dateShow.equals("")){
                            startDate = dateInit1;
                            endDate = dateInit2;
                            boss_riqi.setTag(dateInit1+","+dateInit2);
                            //改变显示的界面
                            boss_riqi.setText(dateShow);
                            // The range goes into all five maps so switching labels later keeps
                            // the same dates.
                            paramMap.put("sTime", dateInit1);
                            paramMap.put("eTime", dateInit2);
                            paramMap1.put("sTime", dateInit1);
                            paramMap1.put("eTime", dateInit2);
                            paramMap2.put("sTime", dateInit1);
                            paramMap2.put("eTime", dateInit2);
                            paramMap3.put("sTime", dateInit1);
                            paramMap3.put("eTime", dateInit2);
                            paramMap4.put("sTime", dateInit1);
                            paramMap4.put("eTime", dateInit2);
                            // Reloads counts and list with the map that matches the current
                            // quick-button label.
                            String s = quickBt.getSelectViewText();
                            switch (s) {
                                case "层级":
                                    initNetData(paramMap1);
                                    break;
                                case "门店":
                                    initNetData(paramMap2);
                                    break;
                                case "员工":
                                    initNetData(paramMap3);
                                    break;
                                case "顾客":
                                    initNetData(paramMap4);
                                    break;
                                default:
                                    initNetData(paramMap);
                                    break;
                            }
                        } else {
                            MyToast.instance().show("起始时间不能大于结束时间！");
                        }
                    }
                });
                //显示
                doubleDateDialogUtil.show();
                break;
            case R.id.tv_zuzhijiagou://组织架构总的
                // The selector's finished view carries an ArrayList tag. Index 1 is the chosen
                // frame item list and index 2 an int flag.
                FrameRoleUtil frameRoleUtil = new FrameRoleUtil(mContext, tv_zuzhijiagou);
                //框架请求下来后数据修改
                frameRoleUtil.setOnEnterFinishListener(new FrameRoleUtil.OnEnterFinishListener() {
                    @Override
                    public void onFinishEnter(View view) {
                        //获取selectList
                        Object tag = view.getTag();
                        if (tag != null) {
                            selectList = (ArrayList<Object>) tag;
                            ArrayList<FrameListItem> framList = (ArrayList<FrameListItem>) selectList.get(1);
                            // The returned list holds one, two and twoFloor at indexes 0–2 and an
                            // account at 3. The second-last entry is read as the main role below.
                            ArrayList<String> oneTwoFloorAndAccount = RoleSelUtil.getOneTwoFloorAndAccount(framList);
                            String one = oneTwoFloorAndAccount.get(0);
                            String two = oneTwoFloorAndAccount.get(1);
                            String twoFloor = oneTwoFloorAndAccount.get(2);
                            String inIdDevice;
                            // When the chosen top id is the user's own framework id, inId is the
                            // user's account. Otherwise it is the account returned by RoleSelUtil.
                            if (TextUtils.equals(one,FrameUtlis.getFram_id())){ // 框架ID和账号的ID一样
                                inIdDevice = FrameUtlis.getAccount();
                                paramMap.put("inId",inIdDevice);
                            }else {
                                paramMap.put("inId",oneTwoFloorAndAccount.get(3));
                            }
                            paramMap.put("one",one);
                            paramMap.put("two",two);
                            paramMap.put("twoFloor",twoFloor);
                            //点击选择完部门框架后要拿到inId的值
                            if (twoFloor.equals("-1") && !two.equals("all")){
                                paramMap.put("inId",framList.get(framList.size()-1).getId());
                            }
                            //全部顾客
                            if (twoFloor.equals("-1") && two.equals("all")){
                                //点击查询时，清空搜索框
                                gkgl_et_search.setText("");
                                q = "";
                                nowclick = 0;
                            }else {
                                nowclick = 1;
                            }
                            //点击顾客  跳转
                            if (!two.equals("all") && twoFloor.equals("-1")){
                                //拿到所选的twoFloor的id
                                int size = framList.size();
                                String id = framList.get(size - 1).getId();
                                jumpUserInfoActivityById(id);
                                return;
                            }
                            //把主角色给加载页面
                            main_role = oneTwoFloorAndAccount.get(oneTwoFloorAndAccount.size()-2);
                            quickBt.setUiWithRole(Integer.parseInt(main_role));
                            //恢复选择button状态
                            quickBt.setSelectView(1);
                            //首先同步所有路径的map
                            paramMap1.clear();
                            paramMap2.clear();
                            paramMap3.clear();
                            paramMap4.clear();
                            paramMap1.putAll(paramMap);
                            paramMap2.putAll(paramMap);
                            paramMap3.putAll(paramMap);
                            paramMap4.putAll(paramMap);
                            //不同路径的处理
                            int flag = (int) selectList.get(2);
                            if (flag != 0) {
                                String folder = framList.get(flag).getSelect();
                                String inId = framList.get(flag).getId();
                                paramMap4.put("one", folder);
                                paramMap4.put("inId", inId);
                            }
                            // Rebinds the quick-button callback, which works on the freshly synced
                            // copies.
                            bindData();
                            //清空参数，切换内网络加载界面
                            initNetData(paramMap);
                        }
                    }
                });
                //显示
                frameRoleUtil.show();
                break;
            case R.id.gkgl_main_titleLayout_shouhou://售后
                changStyle(1);
                break;
            case R.id.gkgl_main_titleLayout_shouqian:
                changStyle(2);
                break;
            case R.id.et_search_img:
                // Same steps as onKey for Enter: hide the keyboard, scroll to top, take the text
                // and restart at page 0. The null filter clears any dialog filter.
                if (manager.isActive()) {
                    manager.hideSoftInputFromWindow(gkgl_et_search.getApplicationWindowToken(), 0);
                }
                gkglMainRecycler.scrollToPosition(0);
                q = gkgl_et_search.getText().toString();
                page = 0;
                isFirst = true;
                String s = quickBt.getSelectViewText();
                switch (s) {
                    case "层级":
                        initCustomer(null,paramMap1);
                        break;
                    case "门店":
                        initCustomer(null,paramMap2);
                        break;
                    case "员工":
                        initCustomer(null,paramMap3);
                        break;
                    case "顾客":
                        initCustomer(null,paramMap4);
                        break;
                    default:
                        initCustomer(null,paramMap);
                        break;
                }
                break;
            case R.id.tv_saixuan://筛选
                // The dialog reports its choices through getSuccessData, which this activity
                // implements.
                GkglScreenDialogUtil gkglScreenDialogUtil = new GkglScreenDialogUtil(this, getWindowManager());
                gkglScreenDialogUtil.setListener(this);
                gkglScreenDialogUtil.show();
                break;
            // Each tile click sets its list_type code, highlights its index in both label lists,
            // restarts the customer list at page 0 and marks the tile. The aftersale tile at index
            // 6 and the presale tile at index 13 both send "td".
            case R.id.gkgl_main_xzgk:
                list_type = "xz";
                changeSearchTab(3);
                setAllCustomerList();
                resetSelectedState(mainBaTongxXzgk);
                break;
            case R.id.gkgl_main_dxkgk:
                list_type = "xk";
                changeSearchTab(4);
                setAllCustomerList();
                resetSelectedState(mainBaTongDxkgk);
                break;
            case R.id.gkgl_main_bzgk:
                list_type = "bz";
                changeSearchTab(5);
                setAllCustomerList();
                resetSelectedState(mainBaTongBzgk);
                break;
            case R.id.iv_shensuo:
                // Hands the two extra tile rows and their arrow to GkglUtils.mainOpen. The second
                // arrow below does the same for the presale rows.
                GkglUtils.mainOpen(ll_line3, ll_line4, iv_shensuo);
                break;

            case R.id.gkgl_main_xmgk:
                list_type = "xm";
                changeSearchTab(1);
                setAllCustomerList();
                resetSelectedState(mainBaTongXmgk);
                break;
            case R.id.gkgl_main_lsgk:
                list_type = "ls";
                changeSearchTab(2);
                setAllCustomerList();
                resetSelectedState(mainBaTongLsgk);
                break;
            case R.id.gkgl_main_hyby:
                list_type = "by";
                changeSearchTab(0);
                setAllCustomerList();
                resetSelectedState(mainBaTongHyby);
                break;
            case R.id.gkgl_main_tdgk:
                list_type = "td";
                changeSearchTab(6);
                setAllCustomerList();
                resetSelectedState(mainBaTongTdgk);
                break;
            case R.id.gkgl_main_smrs:
                list_type = "sm";
                changeSearchTab(7);
                setAllCustomerList();
                resetSelectedState(mainBaTongSmrs);
                break;
            case R.id.gkgl_main_jhrs:
                list_type = "jh";
                changeSearchTab(8);
                setAllCustomerList();
                resetSelectedState(mainBaTongJhrs);
                break;
            case R.id.gkgl_main_szrs:
                list_type = "sz";
                changeSearchTab(9);
                setAllCustomerList();
                resetSelectedState(mainBaTongSzrs);
                break;
            case R.id.gkgl_main_cjrs:
                list_type = "cj";
                changeSearchTab(10);
                setAllCustomerList();
                resetSelectedState(mainBaTongCjrs);
                break;
            case R.id.gkgl_main_cjiers:
                list_type = "jd";
                changeSearchTab(11);
                setAllCustomerList();
                resetSelectedState(mainBaTongCjiers);
                break;
            case R.id.gkgl_main_zhrs:
                list_type = "zh";
                changeSearchTab(12);
                setAllCustomerList();
                resetSelectedState(mainBaTongZhrs);
                break;
            case R.id.gkgl_main_tdrs:
                list_type = "td";
                changeSearchTab(13);
                setAllCustomerList();
                resetSelectedState(mainBaTongTdrs);
                break;

            case R.id.iv_shensuo1:
                GkglUtils.mainOpen(ll_line31, ll_line41, iv_shensuo1);
                break;
        }
    }

    /**
     * Restarts the customer list at page 0 with the current list_type and no filter, using the map
     * for the current label.
     */
    private void setAllCustomerList() {
        page = 0;
        isFirst = true;
        String s = quickBt.getSelectViewText();
        switch (s) {
            case "层级":
                initCustomer(null,paramMap1);
                break;
            case "门店":
                initCustomer(null,paramMap2);
                break;
            case "员工":
                initCustomer(null,paramMap3);
                break;
            case "顾客":
                initCustomer(null,paramMap4);
                break;
            default:
                initCustomer(null,paramMap);
                break;
        }
    }

    /**
     * The selected index gets the highlight color in both lists. Unselected values take a dark
     * gray and unselected labels a lighter gray. An index outside 0–13 leaves nothing highlighted.
     */
    private void changeSearchTab(int selected) {
        for (int i = 0; i < tabTextList.size(); i++) {
            TextView textView = tabTextList.get(i);
            if (i == selected) {
                textView.setTextColor(Color.parseColor("#f10180"));
            } else {
                textView.setTextColor(Color.parseColor("#333333"));
            }
        }
        for (int i = 0; i < tabTextList2.size(); i++) {
            TextView textView = tabTextList2.get(i);
            if (i == selected) {
                textView.setTextColor(Color.parseColor("#f10180"));
            } else {
                textView.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The same role check as the add-customer button, here refusing with a toast.
        if (!ClickRoleUtil.isHaveClickRole(new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 11})){
            MyToast.instance().show("您没有完善资料权限，若有疑问可联系管理员！");
            return;
        }
        // CustomerAdapter is relied on to tag the clicked child with the row's ListBean.
        AllCustomerBean.DataBean.ListBean listBean = (AllCustomerBean.DataBean.ListBean) view.getTag();
        try {
            // The uid and store code are stored under these keys before ActivityPerfectData
            // starts. A storage failure is only logged, and the screen still opens.
            SnappyDBUtil.getInstance().putInt("gkgl_user_id",listBean.getUid());
            SnappyDBUtil.getInstance().put("gkgl_store_code",listBean.getStore_code());
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(mContext, ActivityPerfectData.class);
        mContext.startActivity(intent);
    }

    /**
     * 列表项点击：部门列表进入下级，顾客列表进入顾客详情
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Group rows drill down one level. Customer rows open that customer's details.
        if (adapter instanceof MainGroupAdapter){
            MainGroupBean.DataBean.GroupListBean groupListBean = (MainGroupBean.DataBean.GroupListBean) view.getTag();
            if (groupListBean.getFram_name_id()!=null){
                //得到选中级，“部门级”
                int selectLevel = FrameUtlis.getSelectLevel(Integer.parseInt(groupListBean.getFram_name_id()));
                if (selectLevel == -2) {
                    gkglMainRecycler.setVisibility(View.GONE);
                } else {
                    gkglMainRecycler.setVisibility(View.VISIBLE);
                }

            }
            String twoFloor = groupListBean.getFram_name_id();
            main_role = groupListBean.getMain_role();
            tv_zuzhijiagou.setText(joinCodeBean.getFram_id_name() + " > " + groupListBean.getName());
            HashMap<String, String> mParams = new HashMap<>();
            //设置之前的map(初始)
            switch (quickBt.getSelectViewText()) {
                case "层级":
                    mParams.putAll(paramMap1);
                    break;
                case "门店":
                    mParams.putAll(paramMap1);
                    break;
                case "员工":
                    mParams.putAll(paramMap1);
                    break;
                case "顾客":
                    mParams.putAll(paramMap1);
                    break;
                default:
                    mParams.putAll(paramMap);
                    break;
            }
            mParams.put("twoFloor", twoFloor);
            mParams.put("two", "" + groupListBean.getFram_id());
            mParams.put("one", "" + paramMap.get("one"));
            // The group's own inId replaces the selector's one. initNetData then decides customer
            // or group list from the new twoFloor.
            mParams.put("inId", groupListBean.getInId());
            initNetData(mParams);
        }else if (adapter instanceof CustomerAdapter){
            AllCustomerBean.DataBean.ListBean listBean = (AllCustomerBean.DataBean.ListBean) view.getTag();
            jumpUserInfoActivityById(String.valueOf(listBean.getUid()));
        }

    }

    /**
     * 根据id获得详细信息
     * @param id
     */
    private void jumpUserInfoActivityById(String id) {
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("token", Token_Test.TOKEN_DEBUG);
        mParams.put("user_id", id);
        new OkUtils()
                .post("v5.user/userInfo", mParams)
                .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void onSuccess(ArrayList map) {
                        String code = map.get(0).toString();
                        if (code + "" != null && (code + "").equals("1")) {
                            String data = map.get(2).toString();
                            UserInfoBean userInfoBeanBean = GsonFactory.getGson().fromJson(data, UserInfoBean.class);
                            userInfoBeanBean.getJis_name();
                            // A missing or empty name stops the jump with a toast, so the details
                            // screen never opens with incomplete data.
                            if (userInfoBeanBean.getUname() == null || userInfoBeanBean.getUname().equals("")){
                                MyToast.instance().show("用户信息缺失,请重新选择");
                                return;
                            }
                            UserAllInfoModel.ListBean bean = new UserAllInfoModel.ListBean();
                            bean.setUid(userInfoBeanBean.getUid());
                            bean.setJoin_code(userInfoBeanBean.getJoin_code());
                            bean.setStore_code(userInfoBeanBean.getStore_code());

                            Intent intent = new Intent(mContext, Activity_GKGL_GuKeXiangQing.class);
                            intent.putExtra("userinfo",bean);
                            startActivity(intent);
                        }

                    }

                    @Override
                    public void loadError(String msg) {
                        MyToast.instance().show("服务器连接超时" + msg);
                    }
                }).execute4List();
    }


    /**
     * 加载更多(recyclerview)
     */
    @Override
    public void onLoadMoreRequested() {
        // page is incremented before the request. nowclick picks the customer or group endpoint.
        // No filter map is passed: initCustomer keeps the first page's for the next pages.
        if (nowclick == 0) {
            page++;
            String s = quickBt.getSelectViewText();
            switch (s) {
                case "层级":
                    initCustomer(null,paramMap1);
                    break;
                case "门店":
                    initCustomer(null,paramMap2);
                    break;
                case "员工":
                    initCustomer(null,paramMap3);
                    break;
                case "顾客":
                    initCustomer(null,paramMap4);
                    break;
                default:
                    initCustomer(null,paramMap);
                    break;
            }
        } else {
            // Group pages use the same label-to-map choice. initGroup never sends search or filter
            // values.
            page++;
            String s1 = quickBt.getSelectViewText();
            switch (s1) {
                case "层级":
                    initGroup(paramMap1);
                    break;
                case "门店":
                    initGroup(paramMap2);
                    break;
                case "员工":
                    initGroup(paramMap3);
                    break;
                case "顾客":
                    initGroup(paramMap4);
                    break;
                default:
                    initGroup(paramMap);
                    break;
            }
        }

    }

    /**
     * 回车时隐藏软键盘并搜索
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of Enter searches, so one key press starts one request.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (manager.isActive()) {
                manager.hideSoftInputFromWindow(gkgl_et_search.getApplicationWindowToken(), 0);
            }
            gkglMainRecycler.scrollToPosition(0);
            q = ((EditText)v).getText().toString();
            page = 0;
            isFirst = true;
            String s = quickBt.getSelectViewText();
            switch (s) {
                case "层级":
                    initCustomer(null,paramMap1);
                    break;
                case "门店":
                    initCustomer(null,paramMap2);
                    break;
                case "员工":
                    initCustomer(null,paramMap3);
                    break;
                case "顾客":
                    initCustomer(null,paramMap4);
                    break;
                default:
                    initCustomer(null,paramMap);
                    break;
            }
        }
        // Returning false lets the EditText also handle the key normally.
        return false;
    }

    /**
     * 1 shows the aftersale panel and highlights its tab. Any other value shows presale and
     * highlights that tab instead.
     */
    private void changStyle(int num) {
        if (num == 1) {
            shouhou_fragment.setVisibility(View.VISIBLE);
            shouqian_fragment.setVisibility(View.GONE);
            gkgl_main_titleLayout_shouhou.setBackgroundResource(R.drawable.work_main_list_all_item_titlelayout_textview_select);
            gkgl_main_titleLayout_shouhou.setTextColor(Color.parseColor("#f10180"));
            gkgl_main_titleLayout_shouqian.setBackgroundColor(Color.parseColor("#00000000"));
            gkgl_main_titleLayout_shouqian.setTextColor(Color.parseColor("#666666"));
        } else {
            shouqian_fragment.setVisibility(View.VISIBLE);
            shouhou_fragment.setVisibility(View.GONE);
            gkgl_main_titleLayout_shouqian.setBackgroundResource(R.drawable.work_main_list_all_item_titlelayout_textview_select);
            gkgl_main_titleLayout_shouqian.setTextColor(Color.parseColor("#f10180"));
            gkgl_main_titleLayout_shouhou.setBackgroundColor(Color.parseColor("#00000000"));
            gkgl_main_titleLayout_shouhou.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * 筛选回调
     * @param map
     */
    @Override
    public void getSuccessData(HashMap<String, String> map) {
        // The dialog's map goes in at page 0, where initCustomer stores it in filterMap for the
        // following pages.
        page = 0;
        isFirst = true;
        String s = quickBt.getSelectViewText();
        switch (s) {
            case "层级":
                initCustomer(map,paramMap1);
                break;
            case "门店":
                initCustomer(map,paramMap2);
                break;
            case "员工":
                initCustomer(map,paramMap3);
                break;
            case "顾客":
                initCustomer(map,paramMap4);
                break;
            default:
                initCustomer(map,paramMap);
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen reloads only the customer list, from page 0 with the filter
        // cleared. The group list is left as it was.
        if (nowclick == 0) {
            page = 0;
            isFirst = true;
            String s = quickBt.getSelectViewText();
            switch (s) {
                case "层级":
                    initCustomer(null,paramMap1);
                    break;
                case "门店":
                    initCustomer(null,paramMap2);
                    break;
                case "员工":
                    initCustomer(null,paramMap3);
                    break;
                case "顾客":
                    initCustomer(null,paramMap4);
                    break;
                default:
                    initCustomer(null,paramMap);
                    break;
            }
        }
    }

    /**
     * The list header inflated in processLogic. It holds the chart container webView.
     */
    public View headView1;

    @Override
    public void onPause() {
        // Each lifecycle call is forwarded to AgentWeb so the WebView pauses, resumes and is
        // released with the activity.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }

    /**
     * Both methods return the same eight comma-separated fields in order: token, one, two,
     * twoFloor, sTime, eTime, join code and inId. They read paramMap, so selections made only in a
     * copy do not reach the chart, and a missing key appears as "null".
     */
    public class AndroidtoJs extends BaseWebView2JS{
        @JavascriptInterface
        public String getData() {
            return FrameUtlis.getToken() + ","+ paramMap.get("one") + "," + paramMap.get("two") + "," + paramMap.get("twoFloor") + "," + paramMap.get("sTime") + ","+paramMap.get("eTime") + ","+FrameUtlis.getJoinCode() + "," + paramMap.get("inId");
        }

        /**
         * 图表请求参数
         * @return
         */
        @JavascriptInterface
        public String getChartsValues(){
            return FrameUtlis.getToken() + ","+ paramMap.get("one") + "," + paramMap.get("two") + "," + paramMap.get("twoFloor") + "," + paramMap.get("sTime") + ","+paramMap.get("eTime") + ","+FrameUtlis.getJoinCode() + "," + paramMap.get("inId");
        }

    }

    @Override
    protected void initImmerse() {
        // Status bar in the main color, with fitsSystemWindows so content stays below it.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color).fitsSystemWindows(true).flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }

    /**
     * 设置角色按钮点击回调
     */
    private void bindData() {
        // Runs when a quick button is chosen. "层级" reloads with paramMap1 unchanged. "门店" and "员工"
        // set two to "all" and twoFloor to FrameUtlis.getSetFloor with 0 and -2, and an empty
        // result stops without a reload. "顾客" sets twoFloor "-1", so clearParam opens the customer
        // list. Other labels do nothing.
        quickBt.setOnQuickButtonClickListener(new ZZJG_QuickButtons_New.OnQuickButtonClickListener() {
            @Override
            public void onQuickButtonClick(String msg) {
                //更新点击层级
                switch (msg) {
                    case "层级":
                        //使用之前的map
                        initNetData(paramMap1);//最近一次的网络加载二级界面数据
                        break;
                    case "门店":
                        //添参数
                        String setFloor = FrameUtlis.getSetFloor(0);
                        if (setFloor.equals("")) {
                            return;
                        }
                        paramMap2.put("two", "all");
                        paramMap2.put("twoFloor", setFloor);
                        initNetData(paramMap2);//最近一次的网络加载二级界面数据
                        break;
                    case "员工":
                        //展开："-2"
                        String setFloor1 = FrameUtlis.getSetFloor(-2);
                        if (setFloor1.equals("")) {
                            return;
                        }
                        paramMap3.put("two", "all");
                        paramMap3.put("twoFloor", setFloor1);
                        initNetData(paramMap3);//最近一次的网络加载二级界面数据
                        break;
                    case "顾客":
                        paramMap4.put("two", "all");
                        paramMap4.put("twoFloor", "-1");
                        initNetData(paramMap4);//最近一次的网络加载二级界面数据
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
