/*
 * Lists copies sent to the current user in two tabs, unread (isAll 0) and all (isAll 1), with
 * keyword search, a type filter grid and 10-item paging in a swipe-refresh list. Every load goes
 * through getWaitForMeData, which reads index, isAll, the filter adapter's check and the search
 * text when it runs, so callers set these first and reset index to 0 for a fresh list. switchTab
 * swaps each tab's saved keyword, filter and panel state (0 none, 1 search, 2 filter) in and out
 * of the shared views. Tapping an item opens a detail page and then reports the item as read.
 */
package com.alvenix.app.apply.spyy.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvenix.R;
import com.alvenix.app.apply.spyy.adapters.SendMeCopyAdapter;
import com.alvenix.app.apply.spyy.adapters.ShaiXuanAdapter;
import com.alvenix.app.apply.spyy.bean.SendMeCopyBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyURL;
import com.alvenix.base.Token_Test;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Activity_SPYY_SendMeCopy extends Activity_Base implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    private RelativeLayout tab1, tab2;
    private TextView tvTab1, tv_search, tvTab2, tv_enter;
    private LinearLayout llsearch, llscreen;
    private RecyclerView mRecyclerview;
    private View viewTab1, viewTab2, ll_gone, ll_shaixuan;
    private EditText et_search;
    private int TAB1 = 0;
    private int TAB2 = 1;
    /**
     * Holds TAB1 (0) or TAB2 (1); it starts at 0, so the unread tab is current on open.
     */
    private int tabIndex; //记住tab位置
    /**
     * Panel state for each tab: 0 none, 1 search box active, 2 filter grid open; setUI restores it
     * on tab switch.
     */
    private int showSearchOrScreen_tab1;
    private int showSearchOrScreen_tab2;
    /**
     * Saved while the other tab is shown; null until the first switch away, and setText(null)
     * shows an empty box.
     */
    private String keyword_tab1;
    private String keyword_tab2;
    private int ptype_tab1;
    private int ptype_tab2;
    private int screen_tab1;
    private int screen_tab2;
    private GridView mGridView;
    private ShaiXuanAdapter ShaiXuanAdapter;
    /**
     * Labels for the filter grid; the grid's checked value, set by position in onItemClick, is
     * what getWaitForMeData sends as ptype.
     */
    String[] strings = {"全部", "会员冻结", "调店申请", "顾客清卡", "账单矫正", "完善资料", "个性制单", "已购置换", "升卡续卡 ", "添加顾客", "奖赠审批"};
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private SendMeCopyAdapter mSendMeCopyAdapter;
    /**
     * 0 requests unread copies, 1 requests all; also decides whether a response updates the unread
     * count.
     */
    private int isAll = 0;
    /**
     * Zero-based page number sent as pageNumber; 0 means the list is replaced rather than appended
     * to.
     */
    private int index = 0;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_spyy_sendmycopy);
    }

    @Override
    protected void findViewById() {
        MyTitleView titleview = (MyTitleView) findViewById(R.id.titleview);
        titleview.setActivity(this);

        tab1 = (RelativeLayout) findViewById(R.id.tab1);
        tvTab1 = (TextView) findViewById(R.id.tv_tab1);
        tv_search = (TextView) findViewById(R.id.tv_search);
        et_search = (EditText) findViewById(R.id.et_search);
        tab2 = (RelativeLayout) findViewById(R.id.tab2);
        tvTab2 = (TextView) findViewById(R.id.tv_tab2);
        llsearch = (LinearLayout) findViewById(R.id.llsearch);
        llscreen = (LinearLayout) findViewById(R.id.llscreen);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);

        viewTab1 = findViewById(R.id.view_tab1);
        viewTab2 = findViewById(R.id.view_tab2);
        ll_gone = findViewById(R.id.ll_01);
        ll_shaixuan = findViewById(R.id.ll_shaixuan);
        tv_enter = (TextView) findViewById(R.id.tv_enter);
        mGridView = (GridView) findViewById(R.id.gridView);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.SwipeRefreshLayout);
    }

    @Override
    protected void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        tv_enter.setOnClickListener(this);
        llsearch.setOnClickListener(this);
        llscreen.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        // The box stays read-only until llsearch enters search mode.
        et_search.setEnabled(false);
        mGridView.setOnItemClickListener(this);

    }

    @Override
    protected void processLogic() {
        // getExtras() is assumed non-null; a count of 0 keeps the layout's tab text until the
        // first response sets it.
        int num = this.getIntent().getExtras().getInt("num", 0);
        if (num != 0)
            tvTab1.setText("未读(" + num + ")");

        ShaiXuanAdapter = new ShaiXuanAdapter(this, strings);
        mGridView.setAdapter(ShaiXuanAdapter);

        // The adapter starts with no data; the load-more listener is bound to the RecyclerView so
        // scrolling to the end calls onLoadMoreRequested.
        mSendMeCopyAdapter = new SendMeCopyAdapter(R.layout.item_spyy_copyme, null);
        mSendMeCopyAdapter.setOnLoadMoreListener(this, mRecyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerview.setAdapter(mSendMeCopyAdapter);
        mSendMeCopyAdapter.setOnItemClickListener(this);

        // onResume requests page 0 again with the current filters.
        getWaitForMeData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Confirming the filter closes the grid, clears the tab's panel state and reloads page
            // 0 with the newly checked type.
            case R.id.tv_enter://确定
                ll_shaixuan.setVisibility(View.GONE);
                setState(0);
                index = 0;
                getWaitForMeData();
                break;
            // Leaving search mode locks the box again but keeps its text, which is sent as keyword
            // in the reload.
            case R.id.tv_search://搜索事件
                ll_gone.setVisibility(View.VISIBLE);
                et_search.setEnabled(false);
                setState(0);
                index = 0;
                getWaitForMeData();
                break;
            case R.id.tab1://未读事件
                // switchTab runs before isAll and index change, but the request always follows,
                // even when the same tab is tapped again.
                switchTab(TAB1);
                isAll = 0;
                index = 0;
                getWaitForMeData();
                break;
            case R.id.tab2:
                switchTab(TAB2);
                isAll = 1;
                index = 0;
                getWaitForMeData();
                break;
            // Entering search or filter mode only changes the panel and saves the state; no
            // request is made until tv_search or tv_enter.
            case R.id.llsearch://切换搜索
                ll_gone.setVisibility(View.GONE);
                et_search.setEnabled(true);
                setState(1);
                break;
            case R.id.llscreen://切换筛选
                ll_shaixuan.setVisibility(View.VISIBLE);
                setState(2);
                break;
        }
    }

    //状态机
    private void setState(int state) {
        // Writes into the slot of the current tab only, so each tab remembers its own panel state.
        switch (tabIndex) {
            case 0://tab1点下去当前状态
                showSearchOrScreen_tab1 = state;
                break;
            case 1://tab2点下去当前状态
                showSearchOrScreen_tab2 = state;
                break;
        }
    }


    //切换tab，保存并恢复各自的搜索词和筛选项
    private void switchTab(int tab) {
        // Returning early keeps the same tab's current keyword and filter from being saved over
        // the other tab's slot.
        if (tab == tabIndex) return; //避免频繁请求点击同一个tab
        if (tab == TAB1) {
            // Order matters because the search box and filter adapter are shared: the outgoing
            // tab's values are saved before the incoming tab's are loaded. E.g. on tab2 with
            // "abc", switching to tab1 stores "abc" in keyword_tab2 and then shows keyword_tab1.
            keyword_tab2 = et_search.getText().toString();
            ptype_tab2 = ShaiXuanAdapter.getCheck();

            et_search.setText(keyword_tab1);
            ShaiXuanAdapter.setCheck(ptype_tab1);
            tvTab1.setTextColor(getResources().getColor(R.color.main_color));
            viewTab1.setVisibility(View.VISIBLE);
            tvTab2.setTextColor(getResources().getColor(R.color.text_333333));
            viewTab2.setVisibility(View.GONE);
            tabIndex = TAB1;
            setUI(showSearchOrScreen_tab1);
        }

        if (tab == TAB2) {
            keyword_tab1 = et_search.getText().toString();
            ptype_tab1 = ShaiXuanAdapter.getCheck();

            et_search.setText(keyword_tab2);
            ShaiXuanAdapter.setCheck(ptype_tab2);

            tvTab1.setTextColor(getResources().getColor(R.color.text_333333));
            viewTab1.setVisibility(View.GONE);
            tvTab2.setTextColor(getResources().getColor(R.color.main_color));
            viewTab2.setVisibility(View.VISIBLE);
            tabIndex = TAB2;

            setUI(showSearchOrScreen_tab2);
        }
    }

    //按状态恢复ui：1搜索，2筛选
    private void setUI(int state) {
        // Resets to the default panel (ll_gone shown, box locked, grid hidden) before applying
        // state, so state 0 or any other value leaves the default.
        ll_gone.setVisibility(View.VISIBLE);
        et_search.setEnabled(false);

        ll_shaixuan.setVisibility(View.GONE);
        switch (state) {
            case 1:
                ll_gone.setVisibility(View.GONE);
                et_search.setEnabled(true);
                break;
            case 2:
                ll_shaixuan.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In search mode (ll_gone hidden) back only shows ll_gone again and consumes the key; the
        // box stays enabled and the saved state is unchanged.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) { //搜索的时候
            if (ll_gone.getVisibility() == View.GONE) {
                ll_gone.setVisibility(View.VISIBLE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sent as the fifth comma-separated field of the detail page's data string.
     */
    private String from = "1";

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping a grid cell only marks it; the list reloads when tv_enter is pressed.
        ShaiXuanAdapter.setCheck(position);
    }

    @Override
    public void onRefresh() {
        index = 0;
        // Load-more is turned off while the refresh runs; loadMoreEnd or loadMoreComplete from the
        // response sets its state again.
        mSendMeCopyAdapter.setEnableLoadMore(false);
        getWaitForMeData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        index = 0;
        getWaitForMeData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request; loadError steps it back so a retry asks for the
        // same page.
        index++;
        getWaitForMeData();
    }

    private void getWaitForMeData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Token_Test.TOKEN_DEBUG);
        params.put("join_code", FrameUtlis.getJoinCode());
        params.put("account_id", FrameUtlis.getUserID() + "");
        // pageSize must match the 10 used below to detect the last page.
        params.put("pageNumber", index + "");
        params.put("pageSize", "10");
        params.put("ptype", ShaiXuanAdapter.getCheck() + "");
        params.put("keyword", et_search.getText().toString());
        params.put("isAll", isAll + "");

        OkUtils notRead = new OkUtils();
        notRead.post(MyURL.CHAOSONG, params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            // Holds the page parsed from this response; each request has its own listener and so
            // its own list.
            private List<SendMeCopyBean.ListBean> list;

            @Override
            public void onSuccess(ArrayList list) {
                // Element 0 is the status flag and element 2 the JSON body; any flag other than
                // "1" skips all list updates and only dismisses the dialog.
                String flag = list.get(0).toString();//1为成功
                if (flag != null && flag.equals("1")) {
                    String json = list.get(2).toString();
                    // isAll is read when the response arrives. Only the unread tab refreshes its
                    // label, e.g. getNoReadNum 3 gives "未读(3)".
                    if (isAll == 0) {
                        SendMeCopyBean bean = GsonFactory.getGson().fromJson(json, SendMeCopyBean.class);
                        tvTab1.setText("未读(" + bean.getNoReadNum() + ")");
                        this.list = bean.getList();
                    }
                    if (isAll == 1) {
                        SendMeCopyBean bean = GsonFactory.getGson().fromJson(json, SendMeCopyBean.class);
                        this.list = bean.getList();
                    }

                    // index is also read at response time: 0 replaces the list, any higher page is
                    // appended.
                    if (index == 0) {
                        mSendMeCopyAdapter.setNewData(this.list);
                    } else {
                        mSendMeCopyAdapter.addData(this.list);
                    }

                    // A page shorter than 10 marks the end, e.g. 7 items ends paging; exactly 10
                    // completes the load so the next scroll requests page index + 1.
                    if (this.list == null || this.list.size() == 0 || this.list.size() < 10) {
                        mSendMeCopyAdapter.loadMoreEnd();
                    } else
                        mSendMeCopyAdapter.loadMoreComplete();
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                dismissProgressDialog(500);
            }

            @Override
            public void loadError(String error) {
                mSwipeRefreshLayout.setRefreshing(false);
                // Page 0 is never rolled back below zero.
                if (index > 0) {
                    index--;
                }
                mSendMeCopyAdapter.loadMoreFail();
                dismissProgressDialog(500);
            }
        }).execute4List();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Assumes the adapter holds SendMeCopyBean.ListBean items.
        SendMeCopyBean.ListBean bean = (SendMeCopyBean.ListBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        // The detail page gets eight comma-joined fields in this order: token, join_code, code,
        // user id, from, ordernum, ptype and user id again.
        bundle.putString("data", FrameUtlis.getToken() + "," + FrameUtlis.getJoinCode() + "," + bean.getCode() + "," + FrameUtlis.getUserID() + "," + from + "," + bean.getOrdernum() + "," + bean.getPtype() + "," + FrameUtlis.getUserID());
        bundle.putInt("type", bean.getPtype());
        ActivityUtil.startActivity(this, Activity_SPYY_Detail_H5.class, bundle, false);

        // The read report is sent after the detail page is started; its result and errors are
        // ignored, and atype "2" goes with every such report from this screen.
        setRead(bean.getCode());
    }

    private void setRead(String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("join_code", FrameUtlis.getJoinCode());
        map.put("account_id", FrameUtlis.getUserID());
        map.put("code", code);
        map.put("atype", "2");
        new OkUtils().post(MyURL.SETREAD, map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
            }

            @Override
            public void loadError(String error) {
            }
        }).execute4List();

    }
}
