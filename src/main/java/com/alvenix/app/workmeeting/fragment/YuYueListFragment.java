/*
 * Lists pending appointment items from the workList_dyy endpoint and opens the appointment screen
 * for a tapped one. The arguments give the "state" request parameter and an inId that is passed on
 * unchanged to that screen. processLogic sets up the RecyclerView found in findViewById, attaches
 * an adapter with no data and calls postData, whose success callback replaces the adapter's data.
 */
package com.alvenix.app.workmeeting.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.alvenix.R;
import com.alvenix.app.apply.yygl.activity.Activity_YYGL_OnKey;
import com.alvenix.app.workmeeting.adapters.WorkMainListYuYue;
import com.alvenix.app.workmeeting.beans.WorkListDaiYuYueBean;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.MyLayoutManager;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YuYueListFragment extends WorkmeetingBaseFragment implements BaseQuickAdapter.OnItemClickListener {

    private String state;
    /**
     * Never sent to the server; it is only passed on as the "inId" extra when a row is tapped, and
     * is null if the argument is missing.
     */
    private String inId;

    // 全部视图
    private RecyclerView workMainListAllItemRecyclerView;
    private SwipeRefreshLayout workMainListAllItemSwipeRefreshLayout;
    private WorkMainListYuYue mAdapter;

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        // 接收参数
        Bundle bundle = getArguments();
        if (bundle != null) {
            state = bundle.getString("state");
            inId = bundle.getString("inId");
        }

        return inflater.inflate(R.layout.fragment_work_list_item, null);
    }

    @Override
    protected void findViewById(View view) {
        workMainListAllItemRecyclerView = view.findViewById(R.id.work_main_list_all_item_recyclerView);
    }

    @Override
    protected void processLogic() {
        // The layout manager is set here rather than in findViewById, so this method needs
        // findViewById to have run first.
        workMainListAllItemRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no data; rows appear once postData's callback calls setNewData.
        mAdapter = new WorkMainListYuYue(R.layout.work_main_list_yuyue_item, null);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setEmptyView(MyLayoutManager.getEmptyView(mContext));
        workMainListAllItemRecyclerView.setAdapter(mAdapter);
        postData();
    }

    @Override
    public void postData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", FrameUtlis.getToken());
        params.put("join_code", FrameUtlis.getJoinCode());
        params.put("function_id", FrameUtlis.getFunctionID());
        params.put("fram_id", FrameUtlis.getFram_id());
        params.put("id", FrameUtlis.getUserID());
        params.put("account", FrameUtlis.getAccount());
        params.put("state", state);

        new OkUtils().post("v5.Bdframe/workList_dyy", params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList data) {
                String body = data.get(0).toString();
                // When element 0 is the status "1", the JSON list in element 2 replaces the rows;
                // any other status, and loadError, keep the current rows.
                if (body != null && body.equals("1")) {
                    String json = data.get(2).toString();
                    List<WorkListDaiYuYueBean> workmeetingDYYBean = GsonFactory.getGson().fromJson(json, new TypeToken<List<WorkListDaiYuYueBean>>() {
                    }.getType());
                    mAdapter.setNewData(workmeetingDYYBean);
                }

            }

            @Override
            public void loadError(String errorMsg) {
            }
        }).execute4List();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        WorkListDaiYuYueBean bean = mAdapter.getData().get(position);
        // Copies the row's user fields into the profile model that the target screen expects. The
        // field names differ, for example user_name becomes uname and md_name becomes mdname.
        UserAllInfoModel.ListBean info = new UserAllInfoModel.ListBean();

        info.setUid(bean.getUser_id());
        info.setHeadimgurl(bean.getHeadimgurl());
        info.setUname(bean.getUser_name());
        info.setMobile(bean.getUser_mobile());
        info.setGrade(bean.getGrade());
        info.setGrade_name(bean.getGrade_name());
        info.setJoin_code(bean.getJoin_code());
        info.setStore_code(bean.getStore_code());
        info.setMdname(bean.getMd_name());

        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        // Passed on as received from the fragment arguments, under the same "inId" key.
        bundle.putSerializable("inId", inId);

        ActivityUtil.startActivity(getActivity(), Activity_YYGL_OnKey.class, bundle, false);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setListener() {

    }


}
