/*
 * Lists approval items in two tabs: tab 1 is loaded from MyURL.WAITME and shows a total in its
 * label, and tab 2 is loaded from MyURL.GETYISP. Both tabs share one search box, one filter grid
 * and one list. switchTab saves the outgoing tab's keyword and filter and restores the incoming
 * tab's, and setUI reapplies that tab's panel state. Both loaders send the shared page index, a
 * page size of 10, the grid's checked value as ptype and the keyword, and they replace the list on
 * page 0 or append otherwise. Tapping an item opens a detail page and posts a read mark.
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
import com.alvenix.app.apply.spyy.adapters.ShaiXuanAdapter;
import com.alvenix.app.apply.spyy.adapters.WaitForMeAdapter;
import com.alvenix.app.apply.spyy.bean.WaitForMeBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyURL;
import com.alvenix.base.Token_Test;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 待我审批
 */
public class Activity_SPYY_WaitForMe extends Activity_Base implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private RelativeLayout tab1;
    private TextView tvTab1;
    private TextView tv_search;
    private EditText et_search;
    private RelativeLayout tab2;
    private TextView tvTab2;
    private LinearLayout llsearch;
    private LinearLayout llscreen;
    private RecyclerView mRecyclerview;
    private View viewTab1;
    private View viewTab2;

    /**
     * Starts at 0, which equals TAB1, so the first load in onResume fetches tab 1.
     */
    public int tabIndex;
    /**
     * Hold 0 and 1, the same literals setState switches on.
     */
    public int TAB1 = 0, TAB2 = 1;
    private View ll_gone;
    private View ll_shaixuan;
    private TextView tv_enter;
    private ShaiXuanAdapter ShaiXuanAdapter;
    private GridView mGridView;
    /**
     * Filter labels for the grid; the position tapped goes to ShaiXuanAdapter.setCheck, and
     * getCheck is sent as ptype.
     */
    String[] strings = new String[]
            {"全部", "会员冻结", "调店申请", "顾客清卡",
                    "账单矫正", "完善资料", "个性制单", "已购置换",
                    "升卡续卡 ", "添加顾客", "奖赠审批"};

    /**
     * Zero-based page number shared by both tabs. Every full reload sets it to 0 first, load-more
     * adds 1, and a failed request takes it back.
     */
    private int index = 0;
    private WaitForMeAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    //tab1
    private int screen_tab1;
    private String keyword_tab1;
    private int ptype_tab1;
    private int showSearchOrScreen_tab1;
    //tab2
    private int screen_tab2;
    private String keyword_tab2;
    private int ptype_tab2;
    private int showSearchOrScreen_tab2;
    /**
     * Placed as the fifth field of the comma-joined string passed to the detail page.
     */
    private String from = "-1";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_spyy_waitforme);
    }

    @Override
    protected void findViewById() {
        MyTitleView mytitle = (MyTitleView) findViewById(R.id.titleview);
        mytitle.setActivity(this);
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
        // Typing stays off until the search bar (llsearch) is tapped.
        et_search.setEnabled(false);
        mGridView.setOnItemClickListener(this);
    }

    @Override
    protected void processLogic() {
        Bundle extras = getIntent().getExtras();

        ShaiXuanAdapter = new ShaiXuanAdapter(this, strings);
        mGridView.setAdapter(ShaiXuanAdapter);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; the first page arrives from onResume.
        mAdapter = new WaitForMeAdapter(R.layout.item_spyy_copyme, null, this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerview);
        mAdapter.setOnItemClickListener(this);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Confirming the filter hides the panel, clears the tab's panel state and reloads from
            // page 0 with the newly checked ptype.
            case R.id.tv_enter://点击确定后
                ll_shaixuan.setVisibility(View.GONE);
                setState(0);
                getData();
                break;
            case R.id.tv_search:
                // Restores the search bar and locks the box, but the keyword typed stays in the
                // request.
                ll_gone.setVisibility(View.VISIBLE);
                et_search.setEnabled(false);
                setState(0);
                getData();
                break;
            case R.id.tab1:
                // switchTab resets index, so tapping the current tab loads its first page again.
                switchTab(TAB1);
                getWaitForMeData();
                break;

            case R.id.tab2:
                switchTab(TAB2);
                getWaitForMeAlreadyeData();
                break;
            // Opens search mode: the bar hides, the box becomes editable, and state 1 is saved so
            // switching back reopens it.
            case R.id.llsearch:
                ll_gone.setVisibility(View.GONE);
                et_search.setEnabled(true);
                setState(1);
                break;
            case R.id.llscreen:
                ll_shaixuan.setVisibility(View.VISIBLE);
                setState(2);
                break;
        }
    }

    /**
     * 请求数据
     */
    private void getData() {
        // Resets the page so the loader replaces the list instead of appending to it.
        index = 0;
        if (tabIndex == TAB1) {
            getWaitForMeData();

        }
        if (tabIndex == TAB2) {
            getWaitForMeAlreadyeData();
        }
    }

    private void setState(int status) {
        // Writes only the current tab's state; the other tab keeps what it had.
        switch (tabIndex) {
            case 0:
                showSearchOrScreen_tab1 = status;
                break;
            case 1:
                showSearchOrScreen_tab2 = status;
                break;
        }
    }

    private void switchTab(int clickTab) {
        // The reset happens before the early return, so re-tapping the current tab still reloads
        // page 0 even though the UI stays as is.
        index = 0;
        if (clickTab == tabIndex) {
            return;
        }
        // The outgoing tab's keyword and filter must be read before the box and grid are
        // overwritten with the incoming tab's values.
        if (clickTab == TAB1) {
            // 保存tab2的条件
            keyword_tab2 = et_search.getText().toString();
            ptype_tab2 = ShaiXuanAdapter.getCheck();
            /*
             * 刷新tab1
             */
            // 设置筛选的状态
            et_search.setText(keyword_tab1);
            ShaiXuanAdapter.setCheck(ptype_tab1);
            tvTab1.setTextColor(getResources().getColor(R.color.main_color));
            viewTab1.setVisibility(View.VISIBLE);
            tvTab2.setTextColor(getResources().getColor(R.color.text_333333));
            viewTab2.setVisibility(View.GONE);
            tabIndex = TAB1;
            setUI(showSearchOrScreen_tab1);
        }
        if (clickTab == TAB2) {
            // 保存tab1的条件
            keyword_tab1 = et_search.getText().toString();
            ptype_tab1 = ShaiXuanAdapter.getCheck();
            /*
             * 刷新tab2
             */
            // 设置筛选状态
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

    private void setUI(int status) {
        // Resets to the default view first so nothing from the other tab's mode carries over, then
        // opens the panel that status names.
        ll_gone.setVisibility(View.VISIBLE);
        et_search.setEnabled(false);
        ll_shaixuan.setVisibility(View.GONE);
        switch (status) {
            case 1:
                ll_gone.setVisibility(View.GONE);
                et_search.setEnabled(true);
                break;
            case 2:
                ll_shaixuan.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In search mode (bar hidden), Back brings the bar back and is consumed instead of leaving
        // the screen; the box stays editable and the saved state is unchanged.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && ll_gone.getVisibility() == View.GONE) {
            ll_gone.setVisibility(View.VISIBLE);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Only marks the choice; nothing loads until tv_enter is tapped.
        ShaiXuanAdapter.setCheck(i);
    }

    @Override
    public void onRefresh() {
        index = 0;
        // Load-more is turned off while the first page is fetched again.
        mAdapter.setEnableLoadMore(false);
        if (tabIndex == TAB1) {//刷新条件，重置数据
            getWaitForMeData();
        }
        if (tabIndex == TAB2) {//刷新条件，重置数据
            getWaitForMeAlreadyeData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 重新加载第一页，避免追加重复数据
        index = 0;
        if (tabIndex == TAB1) {
            getWaitForMeData();
        }
        if (tabIndex == TAB2) {
            getWaitForMeAlreadyeData();
        }
    }

    @Override
    public void onLoadMoreRequested() {//上拉加载更多数据
        // The loaders take the page number from this field, so it must be raised before the call.
        index++;
        if (tabIndex == TAB1) {
            getWaitForMeData();
        }
        if (tabIndex == TAB2) {
            getWaitForMeAlreadyeData();
        }
    }

    private void getWaitForMeData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Token_Test.TOKEN_DEBUG);
        map.put("join_code", FrameUtlis.getJoinCode());
        map.put("account_id", "" + FrameUtlis.getUserID());
        // The index goes out unchanged, so the first page is 0.
        map.put("pageNumber", "" + index);
        map.put("pageSize", "10");
        map.put("ptype", "" + ShaiXuanAdapter.getCheck());
        map.put("keyword", et_search.getText().toString());

        new OkUtils().post(MyURL.WAITME, map)
                .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void onSuccess(ArrayList data) {
                        // The response list holds the status at position 0 and the JSON body at
                        // position 2; anything but "1" skips the list update.
                        String status = data.get(0).toString();
                        if (status != null && status.equals("1")) {
                            String msg = data.get(2).toString();

                            WaitForMeBean bean = GsonFactory.getGson().fromJson(msg, WaitForMeBean.class);
                            List<WaitForMeBean.ListBean> list = bean.getList();
                            // Only this loader writes a label, putting the server total in tab 1's
                            // title.
                            tvTab1.setText("待我审批的(" + bean.getTotal() + ")");
                            // Page 0 replaces the data, even with a null list; later pages append
                            // only a non-null list.
                            if (index == 0) {
                                mAdapter.setNewData(list);
                            } else if (list != null) {
                                mAdapter.addData(list);
                            }
                            // A page shorter than 10 marks the end: 10 items allow another
                            // load-more, while 7 items or none stop it.
                            if (list == null || list.size() == 0 || list.size() < 10) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // Runs whether or not the status was "1", so the progress dialog closes
                        // either way.
                        dismissProgressDialog(500);
                    }

                    @Override
                    public void loadError(String msg) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        // Undoes the increment from onLoadMoreRequested so the retry asks for the
                        // same page; page 0 is never taken below 0.
                        if (index > 0) {
                            index--;
                        }
                        mAdapter.loadMoreFail();
                        dismissProgressDialog(500);
                    }
                }).execute4List();
    }

    /**
     * Works like getWaitForMeData against MyURL.GETYISP, but it leaves the tab labels alone and
     * shows the error text on failure.
     */
    private void getWaitForMeAlreadyeData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Token_Test.TOKEN_DEBUG);
        map.put("join_code", FrameUtlis.getJoinCode());
        map.put("account_id", "" + FrameUtlis.getUserID());
        map.put("pageNumber", "" + index);
        map.put("pageSize", "10");
        map.put("ptype", "" + ShaiXuanAdapter.getCheck());
        map.put("keyword", et_search.getText().toString());

        new OkUtils().post(MyURL.GETYISP, map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList data) {
                String status = data.get(0).toString();
                if (status != null && status.equals("1")) {
                    String msg = data.get(2).toString();

                    WaitForMeBean bean = GsonFactory.getGson().fromJson(msg, WaitForMeBean.class);
                    List<WaitForMeBean.ListBean> list = bean.getList();
                    if (index == 0) {
                        mAdapter.setNewData(list);
                    } else if (list != null) {
                        mAdapter.addData(list);
                    }
                    if (list == null || list.size() == 0 || list.size() < 10) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                dismissProgressDialog(500);
            }

            @Override
            public void loadError(String msg) {
                mSwipeRefreshLayout.setRefreshing(false);
                if (index > 0) {
                    index--;
                }
                mAdapter.loadMoreFail();
                // Unlike the tab 1 loader, a failed request here shows its message.
                MyToast.instance().show(msg);
                dismissProgressDialog(500);
            }
        }).execute4List();
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Reads from the adapter's current data, so i must index the list as it stands after any
        // refresh or append.
        WaitForMeBean.ListBean bean = (WaitForMeBean.ListBean) baseQuickAdapter.getData().get(i);
        Bundle bundle = new Bundle();
        // token,join_code,code,account_id,from,ordernum,ptype,account_id
        bundle.putString("data", FrameUtlis.getToken() + "," + FrameUtlis.getJoinCode()
                + "," + bean.getCode() + "," + FrameUtlis.getUserID() + "," + from
                + "," + bean.getOrdernum()
                + "," + bean.getPtype() + "," + FrameUtlis.getUserID());
        bundle.putInt("type", bean.getPtype());
        ActivityUtil.startActivity(this, Activity_SPYY_Detail_H5.class, bundle, false);
        // The read mark is posted after the detail page starts; its result does not hold up
        // navigation.
        setRead(bean.getCode());
    }

    /**
     * Posts a read mark with atype "1" for the given item code; both callbacks are empty, so
     * success and failure are both ignored.
     */
    private void setRead(String code) {
        // token,join_code,account_id,code,atype
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("join_code", FrameUtlis.getJoinCode());
        map.put("account_id", FrameUtlis.getUserID());
        map.put("code", code);
        map.put("atype", "1");
        new OkUtils().post(MyURL.SETREAD, map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {

            @Override
            public void onSuccess(ArrayList data) {
            }

            @Override
            public void loadError(String msg) {
            }

        }).execute4List();
    }
}
