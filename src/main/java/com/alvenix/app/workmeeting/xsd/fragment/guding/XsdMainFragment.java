/*
 * Shows either a paged, filterable order list under a header of eight statistics counts, or a web
 * chart page, depending on the "twoFloor" argument. Bundle arguments (paramMap, joinCodeBean,
 * account, userId) supply the filters sent with every request. onStart resets page and calls
 * initBaTong, which posts the statistics request and then calls initAllCustomer. Tab clicks,
 * search, pull-to-refresh, load-more and order cancellation all reset or advance the shared page
 * field before calling initAllCustomer, whose callback replaces the adapter data on page 1 and
 * appends it on later pages. Row button clicks go to a per-status handler chosen by the row's own
 * order_type, and the chart page reads its query through a JavaScript object named "androidPhone".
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
import com.alvenix.app.workmeeting.xsd.activity.GXOrderApproval;
import com.alvenix.app.workmeeting.xsd.activity.OrderApproval;
import com.alvenix.app.workmeeting.xsd.activity.XsdBaTongXFActivity;
import com.alvenix.app.workmeeting.xsd.activity.XsdDetailActivity;
import com.alvenix.app.workmeeting.xsd.activity.XsdMainActivity;
import com.alvenix.app.workmeeting.xsd.activity.XsdPayActivity;
import com.alvenix.app.workmeeting.xsd.activity.XsdRefundMoney;
import com.alvenix.app.workmeeting.xsd.activity.XsdSalesYeJi;
import com.alvenix.app.workmeeting.xsd.activity.XsdStopDetailActivity;
import com.alvenix.app.workmeeting.xsd.adapter.XsdMainAllCustomerAdapter;
import com.alvenix.app.workmeeting.xsd.model.XsdMainAllCustomerModel;
import com.alvenix.app.workmeeting.xsd.model.XsdStatistics;
import com.alvenix.base.Fragment_Base;
import com.alvenix.base.MyURL;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.ClickRoleUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.PopAndDialogManager;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment is itself the listener for row child clicks, load-more, key presses in the search
 * box and pull-to-refresh; every view click wired with setOnClickListener(this) lands in onClick
 * below.
 */
public class XsdMainFragment extends Fragment_Base implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnKeyListener, SwipeRefreshLayout.OnRefreshListener {

    private LinearLayout xsdMainWebView;
    private EditText xsdMainChartsSarchEditText;
    private RelativeLayout batongXiaoFei, batongTuiKuan, batongYeJi, batongDanshu;
    /**
     * Shown only when paramMap's "twoFloor" equals "-1", together with the recycler view;
     * otherwise the chart container is shown instead.
     */
    private LinearLayout xsdMainSearchLay;//如果是顶层显示搜索框，否则显示图表

    private ImageView iv_shensuo;
    //数字布局
    private LinearLayout ll_line3, ll_line4;
    private TextView etSearchImg;//搜索
    private TextView batong1, batong2, batong3, batong4, batong5, batong6, batong7, batong8;//八童数据
    //请求
    private HashMap<String, String> paramMap = new HashMap<String, String>();
    /**
     * Optional; when it is null the "user_id" parameter is left out of both the statistics and
     * list requests.
     */
    private String userId;
    //接收数据
    private List<XsdMainAllCustomerModel.ListBean> uList = new ArrayList<>();
    private XsdMainAllCustomerAdapter xsUserAdapter;
    private InputMethodManager manager;

    /**
     * Kept in a field so the confirm button's anonymous listener can dismiss the same dialog it
     * belongs to.
     */
    private Dialog mDialog;
    private XsdMainActivity activity;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LoginBean.JoinCodeBean joinCodeBean;
    private String account;
    //tab选项
    private TextView xsdMainTabAll;
    private TextView xsdMainTabDaishenpi;
    private TextView xsdMainTabDaifukuan;
    private TextView xsdMainTabYidaishou;
    private TextView xsdMainTabWeihuanqing;
    private TextView xsdMainTabYiwancheng;
    private RecyclerView xsdMainRecyclerView;
    private LinearLayout xsdMainEmpty;
    /**
     * The order of adds in findViewById fixes the index each tab has in changeSearchTab, from 0
     * for "all" to 5.
     */
    private ArrayList<TextView> tabTextList = new ArrayList<TextView>();

    //筛选
    int type = 1;
    //页数
    private int page = 1;
    //筛选依据
    private int order_type = 0;//全部
    private AppBarLayout xsdAppBar;

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        View inflate = inflater.inflate(R.layout.fragment_xsd_main, null);
        // findViewById reads paramMap, joinCodeBean and account, so they must be set here first.
        // The bundle must carry "paramMap", because a missing key leaves the field null and every
        // later paramMap.get would throw.
        Bundle bundle = getArguments();
        if (bundle != null) {
            paramMap = (HashMap<String, String>) bundle.getSerializable("paramMap");
            joinCodeBean = (LoginBean.JoinCodeBean) bundle.getSerializable("joinCodeBean");
            account = bundle.getString("account");
            userId = bundle.getString("userId");
        }
        return inflate;
    }

    /**
     * Nothing runs here; setup happens in findViewById and data loading in onStart.
     */
    @Override
    protected void processLogic() {

    }

    @Override
    protected void findViewById(View view) {
        // The host activity must be an XsdMainActivity or this cast throws. The reference is used
        // to show and dismiss the progress dialog.
        activity = (XsdMainActivity) getActivity();
        xsdAppBar = (AppBarLayout) view.findViewById(R.id.appbar);
        etSearchImg = (TextView) view.findViewById(R.id.et_search_img);
        //八童
        batong1 = (TextView) view.findViewById(R.id.batong1);
        batong2 = (TextView) view.findViewById(R.id.batong2);
        batong3 = (TextView) view.findViewById(R.id.batong3);
        batong4 = (TextView) view.findViewById(R.id.batong4);
        batong5 = (TextView) view.findViewById(R.id.batong5);
        batong6 = (TextView) view.findViewById(R.id.batong6);
        batong7 = (TextView) view.findViewById(R.id.batong7);
        batong8 = (TextView) view.findViewById(R.id.batong8);

        //更多数据图标
        iv_shensuo = (ImageView) view.findViewById(R.id.iv_shensuo);
        //数字布局
        ll_line3 = view.findViewById(R.id.ll_line3);
        ll_line4 = view.findViewById(R.id.ll_line4);

        //更多数据
        iv_shensuo.setOnClickListener(this);

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.SwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        xsdMainRecyclerView = (RecyclerView) view.findViewById(R.id.xsd_main_recyclerview);
        xsdMainTabAll = (TextView) view.findViewById(R.id.xsd_main_tab_all);
        xsdMainTabDaishenpi = (TextView) view.findViewById(R.id.xsd_main_tab_daishenpi);
        xsdMainTabDaifukuan = (TextView) view.findViewById(R.id.xsd_main_tab_daifukuan);
        xsdMainTabYidaishou = (TextView) view.findViewById(R.id.xsd_main_tab_yidaishou);
        xsdMainTabWeihuanqing = (TextView) view.findViewById(R.id.xsd_main_tab_weihuanqing);
        xsdMainTabYiwancheng = (TextView) view.findViewById(R.id.xsd_main_tab_yiwancheng);
        xsdMainWebView = (LinearLayout) view.findViewById(R.id.xsd_main_charts_lay);
        //搜索
        xsdMainChartsSarchEditText = (EditText) view.findViewById(R.id.gkgl_et_search);
        xsdMainChartsSarchEditText.setOnKeyListener(this);
        manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // When the search box gains focus, the list is scrolled by -100 pixels vertically.
        xsdMainChartsSarchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    xsdMainRecyclerView.scrollTo(0, -100);
                }
            }
        });
        xsdMainSearchLay = (LinearLayout) view.findViewById(R.id.xsd_main_charts_searchLay);//父布局

        //销售八童部分单击
        batongXiaoFei = (RelativeLayout) view.findViewById(R.id.batong_xioafei);
        batongXiaoFei.setOnClickListener(this);
        batongTuiKuan = (RelativeLayout) view.findViewById(R.id.batong_tuikuan);
        batongTuiKuan.setOnClickListener(this);
        batongYeJi = (RelativeLayout) view.findViewById(R.id.batong_yeji);
        batongYeJi.setOnClickListener(this);
        batongDanshu = (RelativeLayout) view.findViewById(R.id.gkgl_main_dxkgk);
        batongDanshu.setOnClickListener(this);


        xsdMainTabAll.setOnClickListener(this);
        xsdMainTabDaishenpi.setOnClickListener(this);
        xsdMainTabDaifukuan.setOnClickListener(this);
        xsdMainTabYidaishou.setOnClickListener(this);
        xsdMainTabWeihuanqing.setOnClickListener(this);
        xsdMainTabYiwancheng.setOnClickListener(this);
        etSearchImg.setOnClickListener(this);


        // The list index must match the pos values passed to changeSearchTab in onClick.
        tabTextList.add(xsdMainTabAll);
        tabTextList.add(xsdMainTabDaishenpi);
        tabTextList.add(xsdMainTabDaifukuan);
        tabTextList.add(xsdMainTabYidaishou);
        tabTextList.add(xsdMainTabWeihuanqing);
        tabTextList.add(xsdMainTabYiwancheng);

        xsdMainRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with order_type 0 and the shared uList. setOnLoadMoreListener binds
        // the load-more trigger to this recycler, so scrolling to the end calls
        // onLoadMoreRequested.
        xsUserAdapter = new XsdMainAllCustomerAdapter(R.layout.item_xsd_main_list, uList, order_type, joinCodeBean, account);
        xsUserAdapter.setOnItemChildClickListener(this);
        xsUserAdapter.setOnLoadMoreListener(this, xsdMainRecyclerView);
        // The header is inflated once and holds the empty-state layout. initAllCustomer shows that
        // layout when the first page is empty and hides it otherwise.
        View viewHead = View.inflate(mContext, R.layout.xsd_main_head, null);
        xsdMainEmpty = (LinearLayout) viewHead.findViewById(R.id.xsd_main_charts_empty_lay);
        xsUserAdapter.addHeaderView(viewHead);
        xsdMainRecyclerView.setAdapter(xsUserAdapter);
        // "-1" selects list mode with the search bar; any other value shows only the chart
        // container. In both modes onStart still requests the statistics and the list.
        if (paramMap.get("twoFloor").equals("-1")) {
            xsdMainRecyclerView.setVisibility(View.VISIBLE);
            xsdMainSearchLay.setVisibility(View.VISIBLE);
            xsdMainWebView.setVisibility(View.GONE);
        } else {
            xsdMainRecyclerView.setVisibility(View.GONE);
            xsdMainSearchLay.setVisibility(View.GONE);
            xsdMainWebView.setVisibility(View.VISIBLE);
        }

        // The web view is created in both modes, and the lifecycle overrides below dereference
        // agentWeb without a null check, so this call must stay unconditional.
        initWebView();


    }

    /**
     * Listeners are all attached in findViewById, so nothing is added here.
     */
    @Override
    protected void setListener() {
    }

    @Override
    public void onStart() {
        super.onStart();
        page = 1;
        initBaTong();
    }

    private AgentWeb agentWeb;

    /**
     * Loads MyURL.XSD_CHARTS into the chart container with match-parent size (-1, -1) and no
     * progress bar, then exposes xsdChartInterface to page scripts under the name "androidPhone".
     */
    private void initWebView() {
        xsdChartInterface = new XsdChartInterface();
        agentWeb = AgentWeb.with(getActivity())
                .setAgentWebParent(xsdMainWebView, new LinearLayout.LayoutParams(-1, -1))
                .closeProgressBar()
                .createAgentWeb()
                .ready()
                .go(MyURL.XSD_CHARTS);

        agentWeb.getJsInterfaceHolder().addJavaObject("androidPhone", xsdChartInterface);
    }

    /**
     * Search text. It stays null until the first search, then is sent as "q" with every later list
     * request, including tab changes and load-more, so a search persists across tabs.
     */
    private String q;

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter triggers a search, so one press causes one request. Returning
        // false lets the EditText still handle the key itself.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (manager.isActive()) {
                manager.hideSoftInputFromWindow(xsdMainChartsSarchEditText.getApplicationWindowToken(), 0);
            }
            xsdMainRecyclerView.scrollToPosition(0);
            // The cast holds because this listener is registered only on the search EditText.
            q = ((EditText) v).getText().toString();
            page = 1;
            initAllCustomer();//下拉
        }
        return false;
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off so a pull-to-refresh and a page append cannot run at the same
        // time.
        page = 1;
        xsUserAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        initAllCustomer();//下拉
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_search_img:
                if (manager.isActive()) {
                    manager.hideSoftInputFromWindow(xsdMainChartsSarchEditText.getApplicationWindowToken(), 0);
                }
                xsdMainRecyclerView.scrollToPosition(0);
                q = xsdMainChartsSarchEditText.getText().toString();
                page = 1;
                initAllCustomer();//下拉
                break;
            case R.id.xsd_main_tab_all:
                changeSearchTab(0);
                order_type = 0;
                getPublicData();
                break;
            case R.id.xsd_main_tab_daishenpi:
                changeSearchTab(1);
                order_type = 2;
                getPublicData();
                break;
            case R.id.xsd_main_tab_daifukuan:
                changeSearchTab(2);
                order_type = 1;
                getPublicData();
                break;
            case R.id.xsd_main_tab_yidaishou:
                changeSearchTab(3);
                order_type = 3;
                getPublicData();
                break;
            case R.id.xsd_main_tab_weihuanqing:
                changeSearchTab(4);
                order_type = 5;
                getPublicData();
                break;
            case R.id.xsd_main_tab_yiwancheng:
                changeSearchTab(5);
                order_type = 6;
                getPublicData();
                break;
            case R.id.iv_shensuo:
                GkglUtils.mainOpen(ll_line3, ll_line4, iv_shensuo);
                break;
            //销售八童列表
            case R.id.batong_tuikuan://退款
                // The refund and both performance tiles allow roles 1 and 3 to 10, while the
                // consumption tile allows only 8, 9 and 10. Without a matching role a dialog is
                // shown and nothing is opened.
                if (!ClickRoleUtil.isHaveClickRole(new int[]{1, 3, 4, 5, 6, 7, 8, 9, 10})) {
                    PopAndDialogManager.getDialogForPTTX10(getActivity()).show();
                    return;
                }
                Intent intent7 = new Intent(getActivity(), XsdRefundMoney.class);
                intent7.putExtra("userId", userId);
                intent7.putExtra("paramMap", paramMap);
                startActivity(intent7);
                break;
            case R.id.gkgl_main_dxkgk://单笔新开业绩

                // type is set before the role check, so it changes even when access is denied.
                type = 2;
                if (!ClickRoleUtil.isHaveClickRole(new int[]{1, 3, 4, 5, 6, 7, 8, 9, 10})) {
                    PopAndDialogManager.getDialogForPTTX10(getActivity()).show();
                    return;
                }
                Intent intent8 = new Intent(getActivity(), XsdSalesYeJi.class);
                intent8.putExtra("userId", userId);
                intent8.putExtra("paramMap", paramMap);
                intent8.putExtra("type", type);
                startActivity(intent8);

                break;
            case R.id.batong_yeji://个人新开业绩
                type = 1;
                if (!ClickRoleUtil.isHaveClickRole(new int[]{1, 3, 4, 5, 6, 7, 8, 9, 10})) {
                    PopAndDialogManager.getDialogForPTTX10(getActivity()).show();
                    return;
                }
                Intent intent78 = new Intent(getActivity(), XsdSalesYeJi.class);
                intent78.putExtra("userId", userId);
                intent78.putExtra("paramMap", paramMap);
                intent78.putExtra("type", type);
                startActivity(intent78);

                break;
            case R.id.batong_xioafei://消费
                if (!ClickRoleUtil.isHaveClickRole(new int[]{8, 9, 10})) {
                    PopAndDialogManager.getDialogForPTTX10(getActivity()).show();
                    return;
                }
                Intent intent9 = new Intent(getActivity(), XsdBaTongXFActivity.class);
                intent9.putExtra("userId", userId);
                intent9.putExtra("paramMap", paramMap);
                startActivity(intent9);
                break;
        }
    }

    /**
     * Pushes the new filter to the adapter and reloads from page 1. The search text q is kept, so
     * the current search also applies to the new tab.
     */
    private void getPublicData() {
        xsUserAdapter.setOrder_type(order_type);
        page = 1;
        initAllCustomer();//下拉
    }

    /**
     * pos is an index into tabTextList, not an order_type value. The selected tab gets the
     * highlight drawable and pink text; all others get a transparent background and grey text.
     */
    private void changeSearchTab(int pos) {
        for (int z = 0; z < tabTextList.size(); z++) {
            TextView tex = tabTextList.get(z);
            if (z == pos) {
                tex.setBackgroundResource(R.drawable.work_main_list_all_item_titlelayout_textview_select);
                tex.setTextColor(Color.parseColor("#f10180"));
            } else {
                tex.setBackgroundColor(Color.parseColor("#00000000"));
                tex.setTextColor(Color.parseColor("#666666"));
            }
        }
    }

    /**
     * 初始化八童显示
     */
    private void initBaTong() {
        // Shows the progress dialog. A successful statistics reply does not dismiss it;
        // initAllCustomer's callbacks or this request's loadError do.
        activity.showProgressDialog(mContext);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", FrameUtlis.getToken());
        // paramMap keys are renamed for the server: one becomes oneClick, two becomes twoClick,
        // twoFloor becomes twoListId, sTime becomes startTime and eTime becomes endTime.
        params.put("oneClick", paramMap.get("one"));
        params.put("twoClick", paramMap.get("two"));
        params.put("twoListId", paramMap.get("twoFloor"));
        params.put("join_code", paramMap.get("join_code"));
        params.put("startTime", paramMap.get("sTime"));
        params.put("endTime", paramMap.get("eTime"));
        params.put("inId", paramMap.get("inId"));
        if (userId != null) {
            params.put("user_id", "" + userId);
        }
        new OkUtils().post(MyURL.XSD_XSBT, params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList arrayList) {
                // The reply list carries the status code at index 0 and the JSON payload at index
                // 2. Only code "1" updates the counts; any other code leaves the eight views
                // unchanged.
                String code = arrayList.get(0).toString();
                if (code != null && code.equals("1")) {
                    String json = arrayList.get(2).toString();
                    XsdStatistics baTong = new Gson().fromJson(json, XsdStatistics.class);
                    // The eight counts map in order to batong1 through batong8 as a, d, pro, r, h,
                    // w, t and ph.
                    batong1.setText(baTong.getCount_a());
                    batong2.setText(baTong.getCount_d());
                    batong3.setText(baTong.getCount_pro());
                    batong4.setText(baTong.getCount_r());
                    batong5.setText(baTong.getCount_h());
                    batong6.setText(baTong.getCount_w());
                    batong7.setText(baTong.getCount_t());
                    batong8.setText(baTong.getCount_ph());
                }
            }

            @Override
            public void loadError(String err) {
                MyToast.instance().show(err);
                activity.dismissProgressDialog();
            }
        }).execute4List();
        // Called right after the statistics request is started, not from its callback, so the list
        // request does not wait for the counts.
        initAllCustomer();//下拉
    }

    /**
     * Requests one page of orders for the current order_type, page and search text. The callback
     * replaces the adapter data on page 1 and appends it otherwise, then updates the load-more,
     * empty-view and refresh state.
     */
    private void initAllCustomer() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", FrameUtlis.getToken());
        params.put("page", "" + page);//分页
        params.put("order_type", "" + order_type);
        params.put("oneClick", paramMap.get("one"));
        params.put("twoClick", paramMap.get("two"));
        params.put("twoListId", paramMap.get("twoFloor"));
        params.put("startTime", paramMap.get("sTime"));
        params.put("endTime", paramMap.get("eTime"));
        params.put("join_code", paramMap.get("join_code"));
        params.put("inId", paramMap.get("inId"));
        if (userId != null) {
            params.put("user_id", "" + userId);
        }
        // The "q" parameter is left out until the first search; after that even an empty string is
        // sent.
        if (q != null) {
            params.put("q", "" + q);
        }
        new OkUtils().post(MyURL.XSD_MAIN_CUSTOMER, params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList arrayList) {
                String code = arrayList.get(0).toString();
                if (code != null && code.equals("1")) {
                    String json = arrayList.get(2).toString();
                    XsdMainAllCustomerModel customerModel = new Gson().fromJson(json, XsdMainAllCustomerModel.class);
                    uList = customerModel.getList();
                    List<XsdMainAllCustomerModel.ListBean> LB = customerModel.getList();
                    // A first page expands the app bar and replaces the adapter data. If it is
                    // empty, the empty layout and grey background are shown, pull-to-refresh is
                    // disabled and the method returns early, skipping the load-more and refresh
                    // updates below. Only a later non-empty first page turns pull-to-refresh back
                    // on.
                    if (page == 1) {
                        xsdAppBar.setExpanded(true);
                        xsUserAdapter.setNewData(uList);
                        if (uList == null || uList.size() == 0) {
                            xsdMainEmpty.setVisibility(View.VISIBLE);
                            xsdMainRecyclerView.setBackgroundResource(R.color.background_eeeeee);
                            mSwipeRefreshLayout.setEnabled(false);
                            activity.dismissProgressDialog();
                            return;
                        }
                    } else {
                        if (uList != null) {
                            xsUserAdapter.addData(uList);
                        }
                    }
                    // Fewer than five rows counts as the last page. For example, if page 3 returns
                    // 4 rows, loadMoreEnd stops further requests; if it returns 5 or more,
                    // loadMoreComplete allows another request.
                    if (uList == null || uList.size() == 0 || (uList.size() < 5)) {
                        xsUserAdapter.loadMoreEnd();
                    } else {
                        xsUserAdapter.loadMoreComplete();
                    }

                    xsdMainRecyclerView.setBackgroundResource(R.color.white);
                    xsdMainEmpty.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);

                }
                // Reached for any status code, including codes other than "1" where nothing else
                // changes, so the progress dialog is dismissed in every case.
                activity.dismissProgressDialog();
            }

            @Override
            public void loadError(String err) {
                // After a failure, the refresh spinner stops and load-more is switched off.
                mSwipeRefreshLayout.setRefreshing(false);
                xsUserAdapter.setEnableLoadMore(false);
                activity.dismissProgressDialog();
                MyToast.instance().show(err);
            }
        }).execute4List();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

        // position is used directly as an index into the adapter data. Both switches run on every
        // click: the first handles row expansion and the order detail, and the second picks a
        // handler by the row's own order_type rather than the selected tab. Each handler ignores
        // view ids it does not list.
        final XsdMainAllCustomerModel.ListBean model = xsUserAdapter.getData().get(position);
        int type = model.getOrder_type();
        switch (view.getId()) {
            case R.id.xsd_main_list_item_lay:
                // Toggles isOpen between 0 and 1, where any non-zero value becomes 0, then rebinds
                // every row.
                model.setIsOpen(model.getIsOpen() == 0 ? 1 : 0);
                xsUserAdapter.notifyDataSetChanged();
                break;
            case R.id.xsd_main_list_item_lay2:
                UserAllInfoModel.ListBean lbean = new UserAllInfoModel.ListBean();
                lbean.setJoin_code(model.getJoin_code());
                lbean.setUid(model.getUser_id());
                lbean.setStore_code(model.getStore_code());
                Intent intent9 = new Intent(getActivity(), XsdDetailActivity.class);//收款
                intent9.putExtra("type", "" + model.getType());
                intent9.putExtra("userinfo", lbean);
                intent9.putExtra("ordernum", model.getOrdernum());
                // The string jumptype tells XsdDetailActivity which entry point opened it: "1"
                // here, and "2", "4" or "5" from the status handlers.
                intent9.putExtra("jumptype", "1");
                startActivity(intent9);
                break;
        }
        switch (type) {
            case 1://新开未付款
                payMentOnItemChildClick(adapter, view, position);
                break;
            case 2://新开待审批
                approvedOnItemChildClick(adapter, view, position);
                break;
            case 3://新开待收款
                collectionOnItemChildClick(adapter, view, position);
                break;
            case 5://新开未欢庆
                notRepaidOnItemChildClick(adapter, view, position);
                break;
            case 6://新开已完成
                completeOnItemChildClick(adapter, view, position);
                break;
            default:
                // Order types not listed above, such as 4, are handled like type 5.
                notRepaidOnItemChildClick(adapter, view, position);
                break;
        }
    }

    /**
     * For completed orders, only the tv3 button does anything: it opens customer details with the
     * join code, user id and store code.
     */
    private void completeOnItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        final XsdMainAllCustomerModel.ListBean model = xsUserAdapter.getData().get(position);
        int id = view.getId();
        UserAllInfoModel.ListBean lbean = new UserAllInfoModel.ListBean();
        lbean.setJoin_code(model.getJoin_code());
        lbean.setUid(model.getUser_id());
        lbean.setStore_code(model.getStore_code());
        if (id == R.id.xsd_main_list_item_tv3) {
            Intent intent7 = new Intent(getActivity(), Activity_GKGL_GuKeXiangQing.class);//查看客户
            intent7.putExtra("userinfo", lbean);
            startActivity(intent7);
        }
    }

    /**
     * Besides the ids, the customer bean here also carries the user name and the value of getInper
     * as its mobile number.
     */
    private void notRepaidOnItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        //新开未欢庆
        final XsdMainAllCustomerModel.ListBean model = xsUserAdapter.getData().get(position);
        int id = view.getId();
        UserAllInfoModel.ListBean lbean = new UserAllInfoModel.ListBean();
        lbean.setUid(model.getUser_id());
        lbean.setUname(model.getUser_name());
        lbean.setMobile(model.getInper());
        lbean.setJoin_code(model.getJoin_code());
        lbean.setStore_code(model.getStore_code());
        switch (id) {
            case R.id.xsd_main_list_item_tv1:
                Intent intent = new Intent(getActivity(), XsdStopDetailActivity.class);//挂起
                intent.putExtra("type", "" + model.getType());
                intent.putExtra("jumptype", "4");
                intent.putExtra("userinfo", lbean);
                intent.putExtra("ordernum", model.getOrdernum());
                startActivity(intent);
                break;
            case R.id.xsd_main_list_item_tv2:
                Bundle pbd = new Bundle();
                pbd.putSerializable("userinfo", lbean);
                // The amount due is the total minus the amount already paid, turned into a string.
                // For example, heji "300" and amount "120" give "180.0". A non-numeric value
                // throws NumberFormatException, and a null value throws NullPointerException.
                String mon = Double.parseDouble(model.getHeji()) - Double.parseDouble(model.getAmount()) + "";
                pbd.putString("ordermoney", mon);
                pbd.putString("ordernum", model.getOrdernum());
                Intent intent9 = new Intent(getActivity(), XsdPayActivity.class);//付款
                // The pay screen gets the customer, the amount due and the order number packed in
                // a Bundle under "result", and the type as a string extra.
                intent9.putExtra("result", pbd);
                intent9.putExtra("type", "" + model.getType());
                startActivity(intent9);
                break;
            case R.id.xsd_main_list_item_tv3:
                Intent intent7 = new Intent(getActivity(), Activity_GKGL_GuKeXiangQing.class);//查看客户
                intent7.putExtra("userinfo", lbean);
                startActivity(intent7);
                break;
        }
    }

    private void collectionOnItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        final XsdMainAllCustomerModel.ListBean model = xsUserAdapter.getData().get(position);
        int id = view.getId();
        UserAllInfoModel.ListBean lbean = new UserAllInfoModel.ListBean();
        lbean.setJoin_code(model.getJoin_code());
        lbean.setUid(model.getUser_id());
        lbean.setStore_code(model.getStore_code());
        switch (id) {
            case R.id.xsd_main_list_item_tv2:
                // Stores the row id in the shared sales_id field before opening the collection
                // detail screen.
                sales_id = model.getId();
                Intent intent9 = new Intent(getActivity(), XsdDetailActivity.class);//收款
                intent9.putExtra("type", "" + model.getType());
                intent9.putExtra("userinfo", lbean);
                intent9.putExtra("ordernum", model.getOrdernum());
                intent9.putExtra("jumptype", "5");
                startActivity(intent9);
                break;
            case R.id.xsd_main_list_item_tv3:
                Intent intent7 = new Intent(getActivity(), Activity_GKGL_GuKeXiangQing.class);//查看客户
                intent7.putExtra("userinfo", lbean);
                startActivity(intent7);
                break;
        }
    }

    /**
     * For rows awaiting approval, tv1 opens OrderApproval when the row's type is 1 and
     * GXOrderApproval for any other type. tv2 asks for confirmation before cancelling the order,
     * and tv3 opens customer details.
     */
    private void approvedOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final XsdMainAllCustomerModel.ListBean model = xsUserAdapter.getData().get(position);
        int id = view.getId();
        UserAllInfoModel.ListBean lbean = new UserAllInfoModel.ListBean();
        lbean.setJoin_code(model.getJoin_code());
        lbean.setUid(model.getUser_id());
        lbean.setStore_code(model.getStore_code());
        switch (id) {
            case R.id.xsd_main_list_item_tv1:
                if (model.getType() == 1) {
                    Bundle pBundle = new Bundle();
                    pBundle.putString("data", model.getOrdernum());
                    ActivityUtil.startActivity(getActivity(), OrderApproval.class, pBundle, false);//新开审批
                } else {
                    Bundle pBundle = new Bundle();
                    pBundle.putInt("type", model.getType());
                    pBundle.putString("data", model.getOrdernum());
                    pBundle.putInt("user_id", model.getUser_id());
                    ActivityUtil.startActivity(getActivity(), GXOrderApproval.class, pBundle, false);//小美/跟续费审批
                }
                break;
            case R.id.xsd_main_list_item_tv2:
                // The listener captures this row's model and sets sales_id only on confirm, so
                // initDelSales cancels the confirmed row. mDialog is assigned before show so the
                // listener can dismiss it.
                mDialog = PopAndDialogManager.getDialogForEnterMessage(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sales_id = model.getId();
                        initDelSales();
                        mDialog.dismiss();
                    }
                });
                // The dialog's confirm and description texts are replaced after creation, by
                // looking them up with their view ids.
                TextView tex = (TextView) mDialog.findViewById(R.id.dialog_entermess_enter);
                TextView texDet = (TextView) mDialog.findViewById(R.id.dialog_entermess_desc);
                texDet.setText("确定要撤销已开好的单据吗？撤销后将不可恢复！");
                tex.setText("确定撤销");
                mDialog.show();
                break;
            case R.id.xsd_main_list_item_tv3:
                Intent intent7 = new Intent(getActivity(), Activity_GKGL_GuKeXiangQing.class);
                intent7.putExtra("userinfo", lbean);
                startActivity(intent7);
                break;

        }
    }

    /**
     * For unpaid rows, tv1 opens XsdDetailActivity with jumptype "2" and isFrist "1". tv2 and tv3
     * behave like the approval handler's cancel and customer buttons.
     */
    private void payMentOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final XsdMainAllCustomerModel.ListBean model = xsUserAdapter.getData().get(position);
        int id = view.getId();
        UserAllInfoModel.ListBean lbean = new UserAllInfoModel.ListBean();
        lbean.setUname(model.getUser_name());
        lbean.setMobile(model.getInper());
        lbean.setJoin_code(model.getJoin_code());
        lbean.setUid(model.getUser_id());
        lbean.setStore_code(model.getStore_code());
        switch (id) {
            case R.id.xsd_main_list_item_tv1:
                Intent intent6 = new Intent(getActivity(), XsdDetailActivity.class);//核对
                intent6.putExtra("type", "" + model.getType());
                intent6.putExtra("userinfo", lbean);
                intent6.putExtra("ordernum", model.getOrdernum());
                intent6.putExtra("jumptype", "2");
                intent6.putExtra("isFrist", "1");
                startActivity(intent6);
                break;
            case R.id.xsd_main_list_item_tv2:
                mDialog = PopAndDialogManager.getDialogForEnterMessage(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sales_id = model.getId();
                        initDelSales();
                        mDialog.dismiss();
                    }
                });
                TextView tex = (TextView) mDialog.findViewById(R.id.dialog_entermess_enter);
                TextView texDet = (TextView) mDialog.findViewById(R.id.dialog_entermess_desc);
                texDet.setText("确定要撤销已开好的单据吗？撤销后将不可恢复！");
                tex.setText("确定撤销");
                mDialog.show();
                break;
            case R.id.xsd_main_list_item_tv3:
                Intent intent7 = new Intent(getActivity(), Activity_GKGL_GuKeXiangQing.class);
                intent7.putExtra("userinfo", lbean);
                startActivity(intent7);
                break;

        }
    }

    /**
     * Holds the id of the row most recently confirmed for cancellation or opened for collection;
     * initDelSales sends it.
     */
    int sales_id;

    /**
     * The onSuccess callback does not check the status code at index 0: any reply that reaches it
     * shows the success toast and reloads page 1 with the current filter.
     */
    private void initDelSales() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", FrameUtlis.getToken());
        params.put("sales_id", "" + sales_id);
        new OkUtils().post(MyURL.XSD_MAIN_CHEXIAO, params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList arrayList) {
                MyToast.instance().show("撤销成功");
                page = 1;
                initAllCustomer();//下拉
            }

            @Override
            public void loadError(String err) {
                MyToast.instance().show(err);
            }
        }).execute4List();
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        initAllCustomer();//下拉
    }

    @Override
    public void onPause() {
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

    private XsdChartInterface xsdChartInterface;

    public class XsdChartInterface {
        @JavascriptInterface
        public String getChartsValues() {
            // Returns nine comma-separated values: token, page, one, two, twoFloor, the join code
            // from FrameUtlis rather than paramMap, sTime, eTime and inId. Missing map values
            // appear as "null", and commas inside a value are not escaped, e.g.
            // "tok,1,a,b,-1,jc,s,e,i".
            StringBuilder sb = new StringBuilder();
            sb.append(FrameUtlis.getToken())
                    .append(",")
                    .append(page)
                    .append(",")
                    .append(paramMap.get("one"))
                    .append(",")
                    .append(paramMap.get("two"))
                    .append(",")
                    .append(paramMap.get("twoFloor"))
                    .append(",")
                    .append(FrameUtlis.getJoinCode())
                    .append(",")
                    .append(paramMap.get("sTime"))
                    .append(",")
                    .append(paramMap.get("eTime"))
                    .append(",")
                    .append(paramMap.get("inId"));
            return sb.toString();
        }
    }
}
