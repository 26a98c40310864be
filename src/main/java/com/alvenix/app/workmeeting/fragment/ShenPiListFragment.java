/*
 * Lists approval items fetched from the workList_dsp endpoint and opens a detail web screen for a
 * tapped item. The "state" argument is read when the view is inflated and sent with each request.
 * processLogic attaches an adapter to the RecyclerView set up in findViewById and then calls
 * postData, whose success callback swaps the parsed list into that adapter. A tap builds a
 * comma-joined parameter string whose role field depends on whom the item waits on and who started
 * it.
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
import com.alvenix.app.apply.spyy.activity.Activity_SPYY_Detail_H5;
import com.alvenix.app.homepage.bean.WorkmeetingDSPBean;
import com.alvenix.app.workmeeting.adapters.WorkMainListShenPi;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.MyLayoutManager;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShenPiListFragment extends WorkmeetingBaseFragment implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Read from the "state" argument and sent as the request's "state" parameter; null when no
     * arguments are given.
     */
    private String state;

    // 全部视图
    private RecyclerView workMainListAllItemRecyclerView;
    private SwipeRefreshLayout workMainListAllItemSwipeRefreshLayout;
    private WorkMainListShenPi mAdapter;
    /**
     * Null until the first successful response, then the list parsed from it, which is also handed
     * to the adapter.
     */
    private List<WorkmeetingDSPBean> workmeetingDSPBean;

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        // 接收参数
        Bundle bundle = getArguments();
        if (bundle != null) {
            state = bundle.getString("state");
        }

        return inflater.inflate(R.layout.fragment_work_list_item, null);
    }

    @Override
    protected void findViewById(View view) {
        workMainListAllItemRecyclerView = view.findViewById(R.id.work_main_list_all_item_recyclerView);
        workMainListAllItemRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        // The list is still null at this point; the rows come later, when postData's callback
        // calls setNewData. This step needs the RecyclerView found in findViewById.
        mAdapter = new WorkMainListShenPi(R.layout.work_main_list_shenpi_item, workmeetingDSPBean);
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

        new OkUtils().post("v5.Bdframe/workList_dsp", params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList data) {
                String body = data.get(0).toString();
                // Element 0 is the status ("1" on success) and element 2 is the JSON array. Any
                // other status, and loadError, leave the shown list as it is, with no message.
                if (body != null && body.equals("1")) {
                    String json = data.get(2).toString();
                    workmeetingDSPBean = GsonFactory.getGson().fromJson(json, new TypeToken<List<WorkmeetingDSPBean>>() {
                    }.getType());
                    mAdapter.setNewData(workmeetingDSPBean);
                }

            }

            @Override
            public void loadError(String errorMsg) {
            }
        }).execute4List();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Reset on each click: an item whose next_person is null uses "-1".
     */
    private String from = "-1";
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        WorkmeetingDSPBean bean = mAdapter.getData().get(position);
        from = "-1";
        // Example: with next_person "12,34", user 12 gets "-1" because the item waits on them
        // first; user 34 gets "0" if fq_id is also 34, otherwise "1". Only the first id in
        // next_person is compared.
        if(bean.getNext_person() != null){
            String[] strings = bean.getNext_person().split(",");
            if(FrameUtlis.getUserID().equals(strings[0])){
                from = "-1";
            }else{
                if(bean.getFq_id().equals(FrameUtlis.getUserID())){
                    from = "0";
                }else{
                    from = "1";
                }
            }
        }
        // Eight comma-separated fields in a fixed order: token, join code, item code, user id,
        // from, order number, ptype, and user id again; the receiving screen reads them by
        // position.
        bundle.putString("data",FrameUtlis.getToken() + "," + FrameUtlis.getJoinCode() + "," + bean.getCode() + "," + FrameUtlis.getUserID()+ "," +  from+ "," + bean.getOrdernum() + ","  + bean.getPtype() + "," + FrameUtlis.getUserID());
        // ptype is also passed on its own, as the int "type".
        bundle.putInt("type", bean.getPtype());
        ActivityUtil.startActivity(getActivity(), Activity_SPYY_Detail_H5.class, bundle, false);
    }

}
