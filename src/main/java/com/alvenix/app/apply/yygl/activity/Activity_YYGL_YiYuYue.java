/*
 * Shows a paged, searchable list of booked appointments from "v5.appo/alreadyAppo". When the "id"
 * extra is empty, filters come from the serialized "map" extra; otherwise the request is made by
 * user_id. The page number index is set by onResume, pull-to-refresh, search and load-more before
 * each calls getData. getData replaces the list on page 0 and appends on later pages. Search text
 * is stored on every edit and goes into whichever request runs next.
 */
package com.alvenix.app.apply.yygl.activity;

import android.content.Context;
import android.content.Intent;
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
import com.alvenix.app.apply.yygl.adapter.YiYuYueAdapter;
import com.alvenix.app.apply.yygl.bean.YiYuYueBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.MyLayoutManager;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Activity_YYGL_YiYuYue extends Activity_Base implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, TextWatcher {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private YiYuYueAdapter mAdapter;
    private int index;//page
    private ArrayList<YiYuYueBean.ListBean> yiYuYueBeans;
    /**
     * Set only when id is empty; it supplies the filter values copied into every request.
     */
    private HashMap<String, String> paramMap;
    /**
     * Latest search box text; when it is null or empty, the "q" parameter is left out.
     */
    private String search;
    private EditText etSearch;
    private TextView tv_search;
    private String id;//用户id，为空时使用paramMap中的筛选条件
    private MyTitleView myTitleView_yuyue;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_yygl_yiyuyue);

    }

    @Override
    protected void findViewById() {
        myTitleView_yuyue = (MyTitleView) findViewById(R.id.myTitleView_yuyue);
        myTitleView_yuyue.setActivity(this);


        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_daiyuyue);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        etSearch = (EditText) findViewById(R.id.et_search);
        tv_search = (TextView) findViewById(R.id.tv_search);
    }

    @Override
    protected void setListener() {
        etSearch.addTextChangedListener(this);
        tv_search.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // A missing "id" defaults to an empty string, which selects the map-based filters.
        id = extras.getString("id", "");
        if (TextUtils.isEmpty(id)) {
            // If id is empty and no "map" extra was passed, paramMap stays null and getData fails
            // on its first lookup.
            paramMap = (HashMap<String, String>) extras.getSerializable("map");
        }

        yiYuYueBeans = new ArrayList<>();
        //加载数据
        mAdapter = new YiYuYueAdapter(R.layout.item_yygl_yiyuyue, yiYuYueBeans);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Load-more stays off when the first page does not fill the screen.
        mAdapter.disableLoadMoreIfNotFullPage();
        mAdapter.setEmptyView(MyLayoutManager.getEmptyView(mContext));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads from page 0, so changes made elsewhere appear.
        index = 0;
        getData();
    }

    private void getData() {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", FrameUtlis.getToken());
        if (!TextUtils.isEmpty(search)) {
            hashMap.put("q", search);
        }
        hashMap.put("page", "" + index);
        hashMap.put("rows", "10");
        if (TextUtils.isEmpty(id)) {
            // The intent map's keys "one", "two" and "twoFloor" are sent as oneClick, twoClick and
            // twoListId.
            hashMap.put("oneClick", paramMap.get("one"));
            hashMap.put("twoClick", paramMap.get("two"));
            hashMap.put("twoListId", paramMap.get("twoFloor"));
            hashMap.put("join_code", paramMap.get("join_code"));
            hashMap.put("inId", paramMap.get("inId"));
        } else {

            hashMap.put("user_id", id);
        }
        OkUtils okUtils = new OkUtils();
        okUtils.post("v5.appo/alreadyAppo", hashMap)
                .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void onSuccess(ArrayList request_data) {

                        YiYuYueBean yiYuYueBean = GsonFactory.getGson().fromJson(request_data.get(2).toString(), YiYuYueBean.class);
                        List<YiYuYueBean.ListBean> beanList = yiYuYueBean.getList();
                        // Page 0 replaces the list, and any later page is appended to it.
                        if (index == 0) {
                            mAdapter.setNewData(beanList);
                        } else {
                            mAdapter.addData(beanList);
                        }
                        // A page of 10 or more rows keeps load-more open, while a null, empty or
                        // shorter page ends it; for example, 7 rows calls loadMoreEnd.
                        if (beanList != null && beanList.size() != 0 && beanList.size() >= 10) {
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void loadError(String errorInfo) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        // The page number is rolled back after a failed load-more so that a retry
                        // asks for the same page; it never goes below 0.
                        if (index > 0) {
                            index--;
                        }
                        mAdapter.loadMoreFail();
                    }
                }).execute4List();

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                //新的搜索从第一页开始
                index = 0;
                getData();
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(tv_search.getWindowToken(), 0); //强制隐藏键盘
                break;
        }
    }

    @Override
    public void onRefresh() {
        index = 0;
        // Load-more is switched off while page 0 reloads, so a scroll cannot ask for a next page
        // at the same time.
        mAdapter.setEnableLoadMore(false);
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, and loadError rolls it back if the request
        // fails.
        index++;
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
        // Only stored here; no request is sent until a search click, refresh, load-more or resume.
        search = s.toString();
    }
    @Override
    protected void initImmerse() {
        // The status bar takes the main colour, and the layout fits system windows.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .statusBarColor(R.color.main_color)
                .fitsSystemWindows(true)
                .flymeOSStatusBarFontColor(R.color.white)
        ;
        mImmersionBar.init();
    }
}
