/*
 * Shows the paged list of pending appointments from the "v5.appo/waitAppo" endpoint, ten rows per
 * page, with pull-to-refresh, load-more and a search box. Every reload goes through getData.
 * onResume, pull-to-refresh and the search button reset index to 0 first, while load-more
 * increments it. Search text is only stored as the user types and takes effect on the next
 * request. Each reply is checked against the page it was requested for, so a reply that arrives
 * after the page has changed is dropped.
 */
package com.alvenix.app.apply.yygl.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.apply.yygl.adapter.DaiYuYueAdapter;
import com.alvenix.app.apply.yygl.bean.DaiYuYueBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.MyLayoutManager;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//待预约
public class Activity_YYGL_DaiYuYue extends Activity_Base implements SwipeRefreshLayout.OnRefreshListener, TextWatcher, BaseQuickAdapter.RequestLoadMoreListener {

    private SwipeRefreshLayout mSwipeRefreshLayout; // 下拉刷新的控件
    private DaiYuYueAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Zero-based page number sent as "page". Each request's callbacks also compare their captured
     * page against it.
     */
    private int index = 0;
    /**
     * Latest text from the search box. It is updated on every edit but sent as "q" only when a
     * request is made, and it is left out while empty.
     */
    private String search;
    private String id;
    private MyTitleView myTitleView_yuyue;
    private EditText etSearch;
    private TextView tab0,tab1;
    private TextView tv_search;
    /**
     * Parameters passed in by the caller. Only its "join_code" and "inId" entries are read, and
     * only when id is empty.
     */
    private HashMap<String, String> paramMap;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_yygl_daiyuyue);
    }

    @Override
    protected void findViewById() {
        myTitleView_yuyue = (MyTitleView) findViewById(R.id.myTitleView_yuyue);
        myTitleView_yuyue.setActivity(this);
        etSearch = (EditText) findViewById(R.id.et_search);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_daiyuyue);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        tv_search = (TextView) findViewById(R.id.tv_search);
    }

    @Override
    protected void setListener() {
        etSearch.addTextChangedListener(this);
        tv_search.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        Bundle extras = getIntent().getExtras();
        // The "map" extra is read only when "id" is missing or empty; otherwise getData sends
        // the id as user_id.
        id = extras.getString("id","");
        if (TextUtils.isEmpty(id)){
            paramMap = (HashMap<String, String>) extras.getSerializable("map");
        }

        mSwipeRefreshLayout.setOnRefreshListener(this);
        //recyclerView
        mAdapter = new DaiYuYueAdapter(R.layout.item_yygl_daiyuyue, new ArrayList<>());
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.disableLoadMoreIfNotFullPage();
        mAdapter.setEmptyView(MyLayoutManager.getEmptyView(mContext));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets paging so that returning to the screen reloads from the first page, replacing the
        // list rather than appending to it.
        index = 0;
        getData();
    }




    private void getData() {
        // Snapshot of the page this request is for. The callbacks compare it with index, so a page
        // 2 reply that arrives after a refresh has reset index to 0 is ignored.
        final int page = index;
        showProgressDialog(mContext);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        if (!TextUtils.isEmpty(search))
            map.put("q", search);
        map.put("page", "" + index);
        map.put("rows", "10");
        // Without an id, the request is scoped by the caller's join_code and inId instead of by
        // user_id.
        if (TextUtils.isEmpty(id)) {
            map.put("join_code", paramMap.get("join_code"));
            map.put("inId", paramMap.get("inId"));
        } else {
            map.put("user_id", id);
        }

        new OkUtils().post("v5.appo/waitAppo", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList arrayList) {
                dismissProgressDialog(500);
                if (page != index) {
                    return;
                }
                List<DaiYuYueBean.ListBean> list = GsonFactory.getGson().fromJson(arrayList.get(2).toString(), DaiYuYueBean.class).getList();
                // Page 0 replaces the adapter contents; later pages append.
                if (index == 0) {
                    mAdapter.setNewData(list);
                } else {
                    mAdapter.addData(list);
                }

                // A short page marks the end of the data. A page of 10 rows keeps load-more
                // active, while 7 rows or none stops it.
                if (list == null || list.size() == 0 || list.size() < 10) {//没有更多数据
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void loadError(String msg) {
                dismissProgressDialog(500);
                if (page != index) {
                    return;
                }
                // Steps index back after a later page fails, so the next load-more retries the
                // same page. For example, if page 3 fails, index returns to 2 and
                // onLoadMoreRequested raises it to 3 again.
                if (page > 0) {
                    index--;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.loadMoreFail();
            }
        }).execute4List();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_search:
                // Search restarts from page 0 with whatever text afterTextChanged last stored.
                index = 0;
                getData();
                //关闭软键盘
                InputMethodManager imm =(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(tv_search.getWindowToken(),0);
                break;
        }
    }


    @Override
    public void onRefresh() {
        index = 0;
        // Load-more is turned off so that a scroll cannot raise index while page 0 is reloading.
        mAdapter.setEnableLoadMore(false);
        getData();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only stores the text; no request is sent until search, refresh or load-more.
        search = s.toString();
    }

    @Override
    public void onLoadMoreRequested() {
        index++;
        getData();
    }

    @Override
    protected void initImmerse() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color).fitsSystemWindows(true).flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }
}
