/*
 * Fragment that shows eight statistic counters above either an embedded web chart or a paged,
 * searchable, status-filtered list of service orders, chosen by the "twoFloor" value in paramMap.
 * The arguments bundle supplies paramMap, the join-code bean, account, frame list and an optional
 * user id, and these are reused as request parameters. On every start, initQiTong posts the
 * statistics request and at once calls initServList for the list. Tabs, search, pull-to-refresh,
 * load-more and order cancellation all reset or advance page and call initServList. The web page
 * reads the current filter through a JavaScript bridge, and clicking a row of the manage adapter
 * drills down one frame level by rewriting paramMap and reloading both views.
 */
package com.alvenix.app.workmeeting.xsd.fragment.guding;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.just.library.AgentWeb;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.activity.Activity_GKGL_GuKeXiangQing;
import com.alvenix.app.apply.gkgl.utils.GkglUtils;
import com.alvenix.app.homepage.bean.LoginBean;
import com.alvenix.app.workmeeting.fwd.activity.FwdDetailActivity;
import com.alvenix.app.workmeeting.fwd.activity.FwdQiTongXFActivity;
import com.alvenix.app.workmeeting.fwd.model.FwdMainListModel;
import com.alvenix.app.workmeeting.fwd.model.FwdMainUserListModel;
import com.alvenix.app.workmeeting.fwd.model.FwdStatisics;
import com.alvenix.app.workmeeting.xsd.activity.XsdMainActivity;
import com.alvenix.app.workmeeting.xsd.adapter.FwdMainAllCustomerAdapter;
import com.alvenix.app.workmeeting.xsd.adapter.XsdMainUserAdapter;
import com.alvenix.base.Fragment_Base;
import com.alvenix.base.MyURL;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.ClickRoleUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.PopAndDialogManager;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment is its own listener for row child clicks, paging, row clicks, key presses on the
 * search box and pull-to-refresh. Clicks passed to setOnClickListener(this) end up in onClick
 * below.
 */
public class FwdMainFragment extends Fragment_Base implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener,
        View.OnKeyListener, SwipeRefreshLayout.OnRefreshListener {
    //初始化数据所用
    private HashMap<String, String> paramMap = new HashMap<>();
    private Bundle argumentsBundle;
    private AgentWeb agentWeb;
    private String account;
    private LoginBean.JoinCodeBean joinCodeBean;

    //自定义对象
    private XsdMainActivity activity;
    /**
     * Created in initWebView and registered with the web page under the name androidPhone.
     */
    private FwdChartInterface fwdChartInterface;
    //通用所用
    private ArrayList<TextView> tabTextList = new ArrayList<>();

    /**
     * Stays null until the first search. From then on it is sent as "q" with every list request,
     * even when it is an empty string.
     */
    private String searchKeyword;
    private ArrayList<LoginBean.JoinCodeBean.FramListBean> fram_list;
    private List<FwdMainListModel.DListBean> dManageList = new ArrayList<>();
    private List<FwdMainUserListModel.DListBean> dUserList = new ArrayList<>();
    /**
     * Set by the cancel dialog's confirm handler just before initDelSales reads it.
     */
    private int fwdID;
    private Dialog mDialog;
    /**
     * One-based page number for the list request. Refresh, search, tab change, cancellation and
     * onStart reset it to 1, and load-more increments it.
     */
    private int page = 1;
    /**
     * Status filter 0 to 3, matching the four tabs in tabTextList order. It is sent as "zt" and
     * also pushed into fwUserAdapter.
     */
    private int zt = 0;
    /**
     * Attached to the RecyclerView first. initServList swaps in fwUserAdapter when the first page
     * of list-mode data arrives.
     */
    private XsdMainUserAdapter fwManageAdapter;
    /**
     * Holds the accumulated order rows across pages. dUserList only holds the last page received.
     */
    private FwdMainAllCustomerAdapter fwUserAdapter;

    /**
     * 控件声明
     */
    private TextView xsdMainRoleTv;
    private TextView etSearchImg;
    private TextView qitong1, qitong2, qitong3, qitong4, qitong5, qitong6, qitong7, qitong8;

    private LinearLayout ll_line3;
    private LinearLayout ll_line4;
    private ImageView iv_shensuo;
    private LinearLayout fwdMainVebView;
    private LinearLayout fwdMainSearchLay;
    private RecyclerView fwdMainRecyclerView;
    private LinearLayout fwdMainEmpty;
    private RelativeLayout qitongHaoKa;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private AppBarLayout fwdMainListAppBar;
    private TextView fedMainTabAll;
    private AppBarLayout fwdAppBar;
    private TextView fedMainTabDaiJieSuan;
    private TextView fedMainTabDaiQueRen;
    private TextView fedMainTabYiWanCheng;
    private EditText fwdMainSarchEditText;

    /**
     * Used to hide the soft keyboard before a search request.
     */
    private InputMethodManager manager;
    /**
     * Optional. When present it is added as "user_id" to the statistics and list requests and
     * passed on to FwdQiTongXFActivity.
     */
    private String userId;


    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated without a parent. The base class is expected to attach the
        // returned view.
        View view = inflater.inflate(R.layout.fragment_fwd_main, null);
        // Reads all launch parameters once, while the view is being built. The field defaults stay
        // in place if there are no arguments.
        argumentsBundle = getArguments();
        if (argumentsBundle != null) {
            paramMap = (HashMap<String, String>) argumentsBundle.getSerializable("paramMap");
            joinCodeBean = (LoginBean.JoinCodeBean) argumentsBundle.getSerializable("joinCodeBean");
            account = argumentsBundle.getString("account");
            fram_list = (ArrayList<LoginBean.JoinCodeBean.FramListBean>) argumentsBundle.getSerializable("fram_list");
            userId = argumentsBundle.getString("userId");

        }
        return view;
    }

    @Override
    protected void findViewById(View view) {
        // The host must be an XsdMainActivity, because its progress dialog is shown and dismissed
        // around requests.
        activity = (XsdMainActivity) getActivity();

        /**
         * 控件初始化
         */
        fwdAppBar = view.findViewById(R.id.fwd_main_list_appbar);
        etSearchImg = view.findViewById(R.id.et_search_img);
        fwdMainListAppBar = view.findViewById(R.id.fwd_main_list_appbar);
        qitong1 = view.findViewById(R.id.qitong1);
        qitong2 = view.findViewById(R.id.qitong2);
        qitong3 = view.findViewById(R.id.qitong3);
        qitong4 = view.findViewById(R.id.qitong4);
        qitong5 = view.findViewById(R.id.qitong5);
        qitong6 = view.findViewById(R.id.qitong6);
        qitong7 = view.findViewById(R.id.qitong7);
        qitong8 = view.findViewById(R.id.qitong8);
        iv_shensuo = view.findViewById(R.id.iv_shensuo);
        ll_line3 = view.findViewById(R.id.ll_line3);
        ll_line4 = view.findViewById(R.id.ll_line4);
        // The toggle passes the two extra counter rows to GkglUtils.mainOpen, which shows or hides
        // them.
        iv_shensuo.setOnClickListener(this);
        mSwipeRefreshLayout = view.findViewById(R.id.SwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        qitongHaoKa = view.findViewById(R.id.qitong_haoka);
        qitongHaoKa.setOnClickListener(this);
        fedMainTabAll = view.findViewById(R.id.fwd_main_tab_all);
        fedMainTabDaiJieSuan = view.findViewById(R.id.fwd_main_tab_daijiesuan);
        fedMainTabDaiQueRen = view.findViewById(R.id.fwd_main_tab_daiqueren);
        fedMainTabYiWanCheng = view.findViewById(R.id.fwd_main_tab_yiwancheng);
        fwdMainVebView = view.findViewById(R.id.fwd_main_charts_lay);
        //列表部分
        fwdMainRecyclerView = view.findViewById(R.id.fwd_main_recyclerview);
        fwdMainSearchLay = view.findViewById(R.id.fwd_main_charts_searchLay);
        fwdMainSarchEditText = view.findViewById(R.id.gkgl_et_search);
        // Lets onKey run a search when Enter is pressed in the search box.
        fwdMainSarchEditText.setOnKeyListener(this);
        //获取输入法管理器，用于后面判断软键盘显示情况
        manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        //监听是否获取到焦点
        fwdMainSarchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // When the search box gains focus, the list is scrolled by -100 pixels on the vertical
            // axis.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //如果获得焦点的话
                if (hasFocus) {
                    //list布局向上顶一下
                    fwdMainRecyclerView.scrollTo(0, -100);
                }
            }
        });

        fedMainTabAll.setOnClickListener(this);
        fedMainTabDaiJieSuan.setOnClickListener(this);
        fedMainTabDaiQueRen.setOnClickListener(this);
        fedMainTabYiWanCheng.setOnClickListener(this);
        etSearchImg.setOnClickListener(this);


        // The index in this list is the tab position used by changeSearchTab. It equals the zt
        // value set in onClick.
        tabTextList.add(fedMainTabAll);
        tabTextList.add(fedMainTabDaiJieSuan);
        tabTextList.add(fedMainTabDaiQueRen);
        tabTextList.add(fedMainTabYiWanCheng);

        //适配器
        fwdMainRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with zt 0 (all) and gets the join-code bean and account for row
        // rendering. dataPublice later updates its zt.
        fwUserAdapter = new FwdMainAllCustomerAdapter(R.layout.item_xsd_main_list, dUserList, zt, joinCodeBean, account);
        fwUserAdapter.setOnItemChildClickListener(this);

        //添加头部
        View view1 = View.inflate(mContext, R.layout.xsd_main_head, null);
        fwdMainEmpty = view1.findViewById(R.id.xsd_main_charts_empty_lay);
        fwUserAdapter.addHeaderView(view1);
        // Binds the load-more trigger to this RecyclerView so that reaching the bottom calls
        // onLoadMoreRequested.
        fwUserAdapter.setOnLoadMoreListener(this, fwdMainRecyclerView);

        fwManageAdapter = new XsdMainUserAdapter(R.layout.item_xsd_main_dlist, dManageList);
        fwManageAdapter.setOnItemClickListener(this);

        // The manage adapter is shown until a list-mode response replaces it.
        fwdMainRecyclerView.setAdapter(fwManageAdapter);


        //加载图表
        initWebView();
    }

    @Override
    public void onStart() {
        super.onStart();
        //请求服务器数据
        page = 1;
        // Runs on every onStart, so returning from a detail or cancel screen reloads the counters
        // and the first page. initQiTong also starts the list request itself.
        initQiTong();

    }

    /**
     * The bridge object is created first, then the chart page MyURL.FWD_CHARTS loads into
     * fwdMainVebView at full width and height with no progress bar. The object is registered as
     * androidPhone so page scripts can call getChartsValues.
     */
    private void initWebView() {
        fwdChartInterface = new FwdChartInterface();

        //加载AgentWeb
        agentWeb = AgentWeb.with(getActivity())
                .setAgentWebParent(fwdMainVebView, new LinearLayout.LayoutParams(-1, -1))
                .closeProgressBar()
                .createAgentWeb()
                .ready()
                .go(MyURL.FWD_CHARTS);

        //添加JS交互对象
        agentWeb.getJsInterfaceHolder().addJavaObject("androidPhone", fwdChartInterface);
    }

    /**
     * Only the ACTION_DOWN of Enter triggers a search, so the matching key-up does not send a
     * second request. The text comes from v, the search box this listener is attached to.
     * Returning false leaves the key event to normal handling.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            //隐藏软键盘
            if (manager.isActive()) {
                manager.hideSoftInputFromWindow(fwdMainSarchEditText.getApplicationWindowToken(), 0);
            }
            fwdMainRecyclerView.scrollToPosition(0);
            searchKeyword = ((EditText) v).getText().toString();
            page = 1;
            initServList();
        }
        return false;
    }

    /**
     * Load-more is switched off while page 1 reloads, so that reaching the bottom does not request
     * page 2 during the refresh.
     */
    @Override
    public void onRefresh() {
        page = 1;
        fwUserAdapter.setEnableLoadMore(false);
        initServList();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Does the same as pressing Enter in the search box: hide the keyboard, scroll to the
            // top and fetch page 1 with the current text.
            case R.id.et_search_img:
                //隐藏软键盘
                if (manager.isActive()) {
                    manager.hideSoftInputFromWindow(fwdMainSarchEditText.getApplicationWindowToken(), 0);
                }
                fwdMainRecyclerView.scrollToPosition(0);
                searchKeyword = fwdMainSarchEditText.getText().toString();
                page = 1;
                initServList();
                break;

            case R.id.qitong_haoka:
                // The recharge screen opens only when ClickRoleUtil accepts one of the listed role
                // codes. Otherwise a dialog from PopAndDialogManager is shown and the method
                // returns.
                if (!ClickRoleUtil.isHaveClickRole(new int[]{8, 9, 10})) {
                    PopAndDialogManager.getDialogForPTTX10(getActivity()).show();
                    return;
                }
                // Passes the current userId and the current (possibly drilled-down) paramMap to
                // the next screen.
                Intent intent = new Intent(getActivity(), FwdQiTongXFActivity.class);
                intent.putExtra("userId",userId);
                intent.putExtra("paramMap", paramMap);
                startActivity(intent);
                break;
            // Each tab highlights itself, sets zt, and then calls dataPublice. zt must be assigned
            // first because dataPublice reads it.
            case R.id.fwd_main_tab_all:
                changeSearchTab(0);
                zt = 0;
                dataPublice();
                break;
            case R.id.fwd_main_tab_daijiesuan:
                changeSearchTab(1);
                zt = 1;
                dataPublice();
                break;
            case R.id.fwd_main_tab_daiqueren:
                changeSearchTab(2);
                zt = 2;
                dataPublice();
                break;
            case R.id.fwd_main_tab_yiwancheng:
                changeSearchTab(3);
                zt = 3;
                dataPublice();
                break;
            // Expands or collapses the two extra counter rows.
            case R.id.iv_shensuo:
                GkglUtils.mainOpen(ll_line3, ll_line4, iv_shensuo);
                break;
        }
    }

    /**
     * Resets to page 1 and gives the adapter the new status before the request, so the returned
     * rows render for that status.
     */
    private void dataPublice() {
        page = 1;
        fwUserAdapter.setZt(zt);
        initServList();

    }


    /*请求统计数据,然后请求列表数据*/
    private void initQiTong() {
        // The dialog opened here is closed by initServList's callbacks or by this request's error
        // callback. A successful statistics response leaves the dialog to the list callback.
        activity.showProgressDialog(mContext);

        // Request keys are renamed from paramMap: one becomes oneClick, two becomes twoClick,
        // twoFloor becomes twoListId, sTime becomes startTime and eTime becomes endTime. fram_id
        // comes from FrameUtlis.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("oneClick", paramMap.get("one"));
        map.put("twoClick", paramMap.get("two"));
        map.put("twoListId", paramMap.get("twoFloor"));
        map.put("join_code", paramMap.get("join_code"));
        map.put("startTime", paramMap.get("sTime"));
        map.put("endTime", paramMap.get("eTime"));
        map.put("inId", paramMap.get("inId"));
        map.put("fram_id", FrameUtlis.getFram_id());
        // user_id is sent only when the fragment was opened for a specific user.
        if (userId != null) {
            map.put("user_id", "" + userId);
        }
        OkUtils okUtils = new OkUtils();
        okUtils.post(MyURL.XSD_FWBT,map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList jsonlist) {
                // Both callbacks read the response list the same way: element 0 is a status string
                // where "1" means success, and element 2 is the JSON payload.
                String successful = jsonlist.get(0).toString();
                if (successful != null && successful.equals("1")) {
                    String o = jsonlist.get(2).toString();
                    FwdStatisics statisics = new Gson().fromJson(o, FwdStatisics.class);
                    // The + "" turns each counter into a String. TextView.setText(int) would treat
                    // a number as a resource id.
                    qitong1.setText(statisics.getFuwuyeji() + "");
                    qitong2.setText(statisics.getFuwudanshu() + "");
                    qitong3.setText(statisics.getFuwuxiangmushu() + "");
                    qitong4.setText(statisics.getXiaoshoujine() + "");
                    qitong5.setText(statisics.getFuwurenshu() + "");
                    qitong6.setText(statisics.getXiaoshoudanshu() + "");
                    qitong7.setText(statisics.getFuwuxiangmucishu() + "");
                    qitong8.setText(statisics.getPeihe() + "");
                }
            }

            @Override
            public void loadError(String errorMessage) {
                MyToast.instance().show(errorMessage);
                activity.dismissProgressDialog();
            }
        }).execute4List();
        // The list request starts right after the statistics request is queued, without waiting
        // for it, so the two responses can arrive in either order.
        initServList();
    }

    /*请求服务器数据*/
    private void initServList() {
        // Uses the same filter keys as the statistics request without fram_id, and adds the status
        // zt, the optional search text q, the optional user_id and the page number.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("oneClick", paramMap.get("one"));
        map.put("twoClick", paramMap.get("two"));
        map.put("twoListId", paramMap.get("twoFloor"));
        map.put("join_code", paramMap.get("join_code"));
        map.put("startTime", paramMap.get("sTime"));
        map.put("endTime", paramMap.get("eTime"));
        map.put("inId", paramMap.get("inId"));
        map.put("zt", "" + zt);
        if (searchKeyword != null) {
            map.put("q", searchKeyword);
        }
        if (userId != null) {
            map.put("user_id", userId);
        }
        map.put("page", "" + page);
        OkUtils okUtils = new OkUtils();
        okUtils.post(MyURL.FWD_LIST, map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList note) {
                String errMsg = note.get(0).toString();
                if (errMsg != null && errMsg.equals("1")) {
                    String result = note.get(2).toString();
                    // twoFloor "-1" selects list mode: the search bar and list are shown and the
                    // chart is hidden. Any other value shows the chart, hides the list and
                    // disables pull-to-refresh.
                    if (paramMap.get("twoFloor").equals("-1")) {
                        fwdMainSearchLay.setVisibility(View.VISIBLE);
                        fwdMainVebView.setVisibility(View.GONE);
                      fwdMainRecyclerView.setVisibility(View.VISIBLE);
                        FwdMainUserListModel model = new Gson().fromJson(result, FwdMainUserListModel.class);
                      
                        // dUserList is replaced by this page's rows. The adapter keeps the
                        // accumulated rows.
                        dUserList = model.getDList();
                        // On page 1 the order adapter is attached in place of the manage adapter,
                        // the app bar is expanded and the adapter's data is replaced.
                        if (page == 1) {
                            fwdAppBar.setExpanded(true);
                            fwdMainRecyclerView.setAdapter(fwUserAdapter);
                            fwdMainListAppBar.setExpanded(true);
                            fwUserAdapter.setNewData(dUserList);
                            // An empty first page shows the empty view on a grey background and
                            // disables pull-to-refresh. The early return skips the load-more and
                            // white-background handling below.
                            if (dUserList == null || dUserList.size() == 0) {
                                fwdMainEmpty.setVisibility(View.VISIBLE);
                                fwdMainRecyclerView.setBackgroundResource(R.color.background_eeeeee);
                                mSwipeRefreshLayout.setEnabled(false);
                                activity.dismissProgressDialog();
                                return;
                            }
                        } else {
                            // Pages after the first are appended. A null page adds nothing.
                            if (dUserList != null) {
                                fwUserAdapter.addData(dUserList);
                            }
                        }
                        // A page with fewer than 5 rows ends paging. For example, 3 rows call
                        // loadMoreEnd, while 5 or more call loadMoreComplete so the next scroll to
                        // the bottom requests page + 1.
                        if (dUserList == null || dUserList.size() == 0 || dUserList.size() < 5) {
                            fwUserAdapter.loadMoreEnd();
                        } else {
                            fwUserAdapter.loadMoreComplete();
                        }
                        // A non-empty result restores the list look and pull-to-refresh after any
                        // earlier empty state.
                        fwdMainEmpty.setVisibility(View.GONE);
                        fwdMainRecyclerView.setBackgroundResource(R.color.white);
                        mSwipeRefreshLayout.setEnabled(true);
                        //停止刷新动画
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        // In chart mode the list area is hidden and pull-to-refresh is turned off.
                        fwdMainRecyclerView.setVisibility(View.GONE);
                        fwdMainSearchLay.setVisibility(View.GONE);
                        fwdMainVebView.setVisibility(View.VISIBLE);
                        mSwipeRefreshLayout.setEnabled(false);
                    }
                }
                // Also reached when the status is not "1", so the progress dialog closes in that
                // case too.
                activity.dismissProgressDialog();
            }

            @Override
            public void loadError(String errorMessage) {
                // On a failed request the refresh spinner stops, paging is switched off, the
                // dialog closes and the error text is shown.
                mSwipeRefreshLayout.setRefreshing(false);
                fwUserAdapter.setEnableLoadMore(false);
                activity.dismissProgressDialog();
                MyToast.instance().show(errorMessage);
            }
        }).execute4List();
    }

    /**
     * Applies the same first-page and fewer-than-5 paging rules to the manage adapter, using
     * dManageList.
     */
    private void initListData() {
        if (page == 1) {
            fwdMainListAppBar.setExpanded(true);
            fwManageAdapter.setNewData(dManageList);
            if (dManageList == null || dManageList.size() == 0) {
                fwdMainEmpty.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            if (dManageList != null) {
                fwManageAdapter.addData(dManageList);
            }
        }
        if (dManageList == null || dManageList.size() == 0 || dManageList.size() < 5) {
            fwManageAdapter.loadMoreEnd();
        } else {
            fwManageAdapter.loadMoreComplete();
        }
        fwdMainEmpty.setVisibility(View.GONE);
    }

    /**
     * Only rows of the manage adapter drill down. The next level's id becomes twoFloor, two
     * becomes "all", and one and inId come from the row. Then the web page reloads, so the bridge
     * reports the new filter, and initQiTong fetches page 1 again.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof XsdMainUserAdapter) {
            FwdMainListModel.DListBean dListBean = fwManageAdapter.getData().get(position);
            String next = nextFramId(String.valueOf(dListBean.getFram_name_id()));
            paramMap.put("twoFloor", next);
            paramMap.put("two", "all");
            paramMap.put("one", String.valueOf(dListBean.getFram_id()));
            paramMap.put("inId", dListBean.getInId());
            page = 1;
            agentWeb.getWebCreator().get().reload();
            initQiTong();
        }
    }

    /**
     * Finds the entry in fram_list whose fram_name_id text equals the argument. The -2 sentinel
     * means no match, and then the argument is returned unchanged and the title is left alone. On
     * a match at index i, it returns entry i + 1's id and sets the title to the frame name, " > "
     * and that entry's name. For example, ids [10, 20, 30] with "20" match index 1 and return
     * "30".
     */
    private String nextFramId(String join_code) {
        int next = -2;
        for (int i = 0; i < fram_list.size(); i++) {
            if (join_code.equals(fram_list.get(i).getFram_name_id() + "")) {
                next = i;
                break;
            }
        }

        if (next != -2) {
            LoginBean.JoinCodeBean.FramListBean bean = fram_list.get(next + 1);
            join_code = bean.getFram_name_id() + "";
            String fram_id_name = joinCodeBean.getFram_id_name();
            xsdMainRoleTv.setText(fram_id_name + " > " + bean.getName());
        }

        return join_code;
    }

    /**
     * The role title view belongs to the host activity. It is looked up here so nextFramId can
     * update it, and it stays null if the host is another activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof XsdMainActivity) {
            xsdMainRoleTv = ((XsdMainActivity) context).findViewById(R.id.xsd_main_role_tv);
        }
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {

    }

    /**
     * The selected tab gets the highlight drawable and pink text. The others get a transparent
     * background and grey text.
     */
    private void changeSearchTab(int position) {
        TextView textView;
        for (int i = 0; i < tabTextList.size(); i++) {
            textView = tabTextList.get(i);
            if (i == position) {
                textView.setBackgroundResource(R.drawable.work_main_list_all_item_titlelayout_textview_select);
                textView.setTextColor(Color.parseColor("#f10180"));
            } else {
                textView.setBackgroundColor(Color.parseColor("#00000000"));
                textView.setTextColor(Color.parseColor("#666666"));
            }
        }
    }

    /**
     * The first switch handles row-level taps: the header area toggles isOpen between 0 and 1 and
     * redraws, and the second area opens the order detail with jumptype "1". The same click is
     * then dispatched by the row's own status string. Status 1, 2 and 3 go to their handlers,
     * which react only to the tv1, tv2 and tv3 ids, and any other status does nothing more.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final FwdMainUserListModel.DListBean dListBeavn = fwUserAdapter.getData().get(position);
        int id = view.getId();
        switch (id) {
            case R.id.xsd_main_list_item_lay:
                // notifyDataSetChanged redraws every row, including the header, so the expanded
                // state of the tapped row shows.
                dListBeavn.setIsOpen(dListBeavn.getIsOpen() == 0 ? 1 : 0);
                fwUserAdapter.notifyDataSetChanged();
                break;
            case R.id.xsd_main_list_item_lay2:
                Intent intent = new Intent(getActivity(), FwdDetailActivity.class);
                intent.putExtra("ordernum", dListBeavn.getOrdernum());
                intent.putExtra("jumptype", "1");
                startActivity(intent);
                break;
            default:
                break;
        }
        // The row's zt is a numeric string from the server. It is parsed here to pick the action
        // set for that order's state.
        switch (Integer.parseInt(dListBeavn.getZt())) {
            case 1:
                //待结算
                payMentOnItemChildClick(adapter, view, position);
                break;
            case 2:
                approvedOnItemChildClick(adapter, view, position);
                break;
            case 3:
                collectionOnItemChildClick(adapter, view, position);
                //已完成
                break;
        }
    }

    /**
     * Handles awaiting-settlement orders. A customer record is built from the row, with inper used
     * as the mobile number. tv1 opens the order detail with jumptype "2", tv2 asks to confirm a
     * cancellation, and tv3 opens the customer detail screen.
     */
    private void payMentOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final FwdMainUserListModel.DListBean dListBeavn = fwUserAdapter.getData().get(position);
        int id = view.getId();
        UserAllInfoModel.ListBean userInfo = new UserAllInfoModel.ListBean();
        userInfo.setUname(dListBeavn.getUser_name());
        userInfo.setMobile(dListBeavn.getInper());
        userInfo.setJoin_code(dListBeavn.getJoin_code());
        userInfo.setUid(dListBeavn.getUser_id());
        userInfo.setStore_code(dListBeavn.getStore_code());
        switch (id) {
            case R.id.xsd_main_list_item_tv1:
                Intent intent = new Intent(getActivity(), FwdDetailActivity.class);
                intent.putExtra("userinfo", userInfo);
                intent.putExtra("ordernum", dListBeavn.getOrdernum());
                intent.putExtra("jumptype", "2");
                startActivity(intent);
                break;
            case R.id.xsd_main_list_item_tv2:
                // The confirm handler stores the row's id in fwdID before calling initDelSales,
                // which reads that field. It then closes the dialog. The dialog's texts are
                // changed after it is created and before it is shown.
                mDialog = PopAndDialogManager.getDialogForEnterMessage(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fwdID = dListBeavn.getId();
                        initDelSales();
                        mDialog.dismiss();
                    }
                });
                TextView dialog_entermess_enter = mDialog.findViewById(R.id.dialog_entermess_enter);
                TextView dialog_entermess_desc = mDialog.findViewById(R.id.dialog_entermess_desc);
                dialog_entermess_desc.setText("确定要撤销已开好的单据吗？撤销后将不可恢复！");
                dialog_entermess_enter.setText("确定撤销");
                mDialog.show();
                break;
            case R.id.xsd_main_list_item_tv3:
                Intent intent2 = new Intent(getActivity(), Activity_GKGL_GuKeXiangQing.class);
                intent2.putExtra("userinfo", userInfo);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Handles awaiting-confirmation orders. The customer record has no name or mobile. tv2 opens
     * the order detail with jumptype "3", and tv3 opens the customer detail screen.
     */
    private void approvedOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final FwdMainUserListModel.DListBean dListBeavn = fwUserAdapter.getData().get(position);
        int id = view.getId();
        UserAllInfoModel.ListBean userInfo = new UserAllInfoModel.ListBean();
        userInfo.setJoin_code(dListBeavn.getJoin_code());
        userInfo.setUid(dListBeavn.getUser_id());
        userInfo.setStore_code(dListBeavn.getStore_code());
        switch (id) {
            case R.id.xsd_main_list_item_tv2:
                Intent intent = new Intent(getActivity(), FwdDetailActivity.class);
                intent.putExtra("userinfo", userInfo);
                intent.putExtra("ordernum", dListBeavn.getOrdernum());
                intent.putExtra("jumptype", "3");
                startActivity(intent);
                break;
            case R.id.xsd_main_list_item_tv3:
                Intent intent2 = new Intent(getActivity(), Activity_GKGL_GuKeXiangQing.class);
                intent2.putExtra("userinfo", userInfo);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Handles completed orders. Only tv3 reacts, opening the customer detail screen.
     */
    private void collectionOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final FwdMainUserListModel.DListBean dListBeavn = fwUserAdapter.getData().get(position);
        int id = view.getId();
        UserAllInfoModel.ListBean userInfo = new UserAllInfoModel.ListBean();
        userInfo.setJoin_code(dListBeavn.getJoin_code());
        userInfo.setUid(dListBeavn.getUser_id());
        userInfo.setStore_code(dListBeavn.getStore_code());
        switch (id) {
            case R.id.xsd_main_list_item_tv3:
                Intent intent = new Intent(getActivity(), Activity_GKGL_GuKeXiangQing.class);
                intent.putExtra("userinfo", userInfo);
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts the cancellation for fwdID. On success it shows a toast and reloads page 1 so the list
     * reflects the change. On error only the message is shown.
     */
    private void initDelSales() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("id", "" + fwdID);

        OkUtils okUtils = new OkUtils();
        okUtils.post(MyURL.FWD_MAIN_CHEXIAO, map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList jsonlist) {
                MyToast.instance().show("撤销成功");
                page = 1;
                initServList();
            }

            @Override
            public void loadError(String errorMessage) {
                MyToast.instance().show(errorMessage);
            }
        }).execute4List();
    }

    /*List分页监听回调*/
    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, so initServList fetches the next page and
        // appends it.
        page++;
        initServList();
    }

    public class FwdChartInterface {
        @JavascriptInterface
        public String getChartsValues() {
            String s = FrameUtlis.getToken() + ","
                    + paramMap.get("one") + ","
                    + paramMap.get("two") + ","
                    + paramMap.get("twoFloor") + ","
                    + paramMap.get("sTime") + ","
                    + paramMap.get("eTime") + ","
                    + FrameUtlis.getJoinCode() + ","
                    + paramMap.get("inId") + ","
                    + FrameUtlis.getFram_id();
            return s;
        }
    }


    /**
     * The web view is paused before the fragment itself pauses.
     */
    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    /**
     * The web view is resumed along with the fragment.
     */
    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    /**
     * The web view is destroyed after the fragment's own teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }
}
