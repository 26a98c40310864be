/*
 * Shows the approvals the current user has launched as a paged list that can be filtered by state
 * and type. processLogic wires the adapter and loads page 0. Scrolling to the end calls
 * onLoadMoreRequested, which advances `index` and fetches the next page. The filter screen returns
 * through request code 110, which resets `index` to 0 and refetches with the new `state` and
 * `ptype`. `index` is shared by all three paths: the response callback replaces the list when it
 * is 0 and appends otherwise, and a failed page request rolls it back.
 */
package com.alvenix.app.apply.spyy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvenix.R;
import com.alvenix.app.apply.spyy.adapters.LaunchAdapter;
import com.alvenix.app.apply.spyy.bean.LaunchBean;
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
 * 我发起的审批列表，可按状态和类型筛选
 */

public class Activity_SPYY_Launch extends Activity_Base implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView spyyLaunchRecycler;
    /**
     * Filter values sent with every request; they start as "" and 0 and are replaced only by the
     * filter screen's result.
     */
    private String state = "";
    private int ptype = 0;
    /**
     * Zero-based page number sent as pageNumber; load-more increments it, a load error decrements
     * it, and a filter change resets it.
     */
    private int index = 0;
    private LaunchAdapter mAdapter;
    private MyTitleView spyyLaunchBack;
    private TextView tvSaixuan;
    /**
     * Fixed value placed as the fifth comma-separated field of the detail string in onItemClick.
     */
    private String from = "0";

    @Override
    public void onRefresh() {
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_spyy_launch);
    }

    @Override
    protected void findViewById() {
        spyyLaunchBack = (MyTitleView) findViewById(R.id.spyy_launch_back);
        spyyLaunchBack.setActivity(this);
        tvSaixuan = (TextView) findViewById(R.id.tv_saixuan);
        spyyLaunchRecycler = (RecyclerView) findViewById(R.id.spyy_launch_recycler);
    }

    @Override
    protected void setListener() {
        tvSaixuan.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        spyyLaunchRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data; the first successful response fills it through
        // setNewData.
        mAdapter = new LaunchAdapter(R.layout.item_spyy_copyme, null);
        mAdapter.setOnLoadMoreListener(this, spyyLaunchRecycler);
        spyyLaunchRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        getLaunchData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_saixuan:
                Bundle bundle = new Bundle();
                bundle.putInt("ptype", ptype);
                bundle.putString("state", state);
                // Request code 110 must match the case in onActivityResult, which applies the
                // chosen filters.
                ActivityUtil.startActivityForResult(this, Activity_SPYY_LaunchScreen.class, 110, bundle, false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 110:
                    // Resetting the page before fetching makes the callback call setNewData, so
                    // the filtered results replace the old list instead of being appended to it.
                    index = 0;
                    state = data.getStringExtra("state");
                    // If the extra is missing, ptype becomes 1, not the initial 0.
                    ptype = data.getIntExtra("ptype", 1);
                    getLaunchData();
                    break;
                default:
                    break;
            }
        }
    }


    private void getLaunchData() {
        HashMap<String, String> map = new HashMap();
        map.put("token", Token_Test.TOKEN_DEBUG);
        map.put("join_code", FrameUtlis.getJoinCode());
        map.put("account_id", "" + FrameUtlis.getUserID());
        map.put("pageNumber", "" + index);
        // The page size of 10 must agree with the threshold of 10 used in the callback to detect
        // the last page.
        map.put("pageSize", "10");
        map.put("state", state);
        map.put("ptype", ptype + "");

        new OkUtils().post(MyURL.LAUNCHD, map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                // Element 0 of the result list is a status and element 2 holds the JSON body; any
                // status other than "1" is ignored without touching the adapter's load-more state.
                String result = list.get(0).toString();
                if (result != null && result.equals("1")) {
                    String json = list.get(2).toString();
                    LaunchBean bean = GsonFactory.getGson().fromJson(json, LaunchBean.class);
                    List<LaunchBean.ListBean> listBeanList = bean.getList();

                    // Page 0 replaces the list (first load or after filtering); later pages are
                    // appended.
                    if (index == 0) {
                        mAdapter.setNewData(listBeanList);
                    } else {
                        mAdapter.addData(listBeanList);
                    }

                    // A page shorter than pageSize is treated as the last one. For example, 7
                    // items calls loadMoreEnd and stops further requests, while exactly 10 calls
                    // loadMoreComplete and allows another request, even if that page turns out
                    // empty.
                    if (listBeanList == null || listBeanList.size() == 0 || listBeanList.size() < 10) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void loadError(String msg) {
                MyToast.instance().show(msg);
                // Rolling back the page number lets a retry ask for the same page again; a failed
                // first page only shows the toast.
                if (index > 0) {
                    index = index - 1;
                    mAdapter.loadMoreFail();
                }
            }
        }).execute4List();

    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request; loadError undoes the increment if the request
        // fails.
        index = index + 1;
        getLaunchData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LaunchBean.ListBean listBean = (LaunchBean.ListBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        // The detail screen receives one comma-joined string: token, join code, item code, user
        // ID, from, order number, ptype and the user ID again, in that order.
        bundle.putString("data", FrameUtlis.getToken() + "," + FrameUtlis.getJoinCode() + "," + listBean.getCode() + "," + FrameUtlis.getUserID() + "," + from + "," + listBean.getOrdernum() + "," + listBean.getPtype() + "," + FrameUtlis.getUserID());
        bundle.putInt("type", listBean.getPtype());
        ActivityUtil.startActivity(this, Activity_SPYY_Detail_H5.class, bundle , false);
    }
}
