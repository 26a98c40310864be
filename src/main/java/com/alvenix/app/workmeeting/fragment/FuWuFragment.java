/*
 * Shows one of two lists, service-shop entries or sales-shop entries, both taken from a single
 * reply to the workList_dfw request. nowClick selects which one is shown: 0 shows the fwnr list
 * and any other value shows the xsnr list. It starts from the fragment arguments, and tapping
 * either title tab changes it and runs postData again. Each load shows the host activity's
 * progress dialog and builds a new adapter for the chosen list, with this fragment registered for
 * item and child clicks. Item clicks open a shop screen for the tapped user, and child clicks show
 * that entry's cue text in a dialog.
 */
package com.alvenix.app.workmeeting.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alvenix.R;
import com.alvenix.app.homepage.activity.MainActivity;
import com.alvenix.app.homepage.bean.WorkmeetingDFWBean;
import com.alvenix.app.workmeeting.adapters.WorkMainListFuWuAdapter;
import com.alvenix.app.workmeeting.adapters.WorkMainListFuWuAdapter1;
import com.alvenix.app.workmeeting.fwd.activity.FwdShopActivity;
import com.alvenix.app.workmeeting.xsd.activity.XsdShopActivity;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.MyLayoutManager;
import com.alvenix.utils.layoututil.PopAndDialogManager;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One instance handles clicks for whichever of the two adapters is attached; the methods tell them
 * apart by adapter type.
 */
public class FuWuFragment extends WorkmeetingBaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView workMainListAllItemRecyclerView;
    private WorkMainListFuWuAdapter mAdapter;
    private LinearLayout workMainListAllItemTitleLayout;
    private TextView workMainListAllItemTitleLayoutFuwu;
    private TextView workMainListAllItemTitleLayoutXiaoshou;
    /**
     * fwnr and xsnr both hold the lists from the latest reply, even though only one of them is
     * displayed.
     */
    private List<WorkmeetingDFWBean.FwnrBean> fwnr;
    private MainActivity activity;
    private String state;
    /**
     * Tab selector: 0 is the service tab; postData reads it inside the callback, not when the
     * request is sent.
     */
    private int nowClick = 0;
    private WorkMainListFuWuAdapter1 adapter2;
    private List<WorkmeetingDFWBean.XsnrBean> xsnr;

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {

        Bundle arguments = getArguments();
        if (arguments != null) {
            state = arguments.getString("state");
            // Bundle.getInt returns 0 for a missing key, so the service tab is the default.
            nowClick = arguments.getInt("nowClick");
        }
        return inflater.inflate(R.layout.fragment_work_list_item, null);
    }

    @Override
    protected void findViewById(View view) {
        // The cast requires the host to be MainActivity, whose progress dialog methods postData
        // uses.
        activity =  (MainActivity) getActivity();
        workMainListAllItemRecyclerView = (RecyclerView) view.findViewById(R.id.work_main_list_all_item_recyclerView);
        workMainListAllItemTitleLayout = (LinearLayout) view.findViewById(R.id.work_main_list_all_item_titleLayout);
        workMainListAllItemTitleLayoutFuwu = (TextView) view.findViewById(R.id.work_main_list_all_item_titleLayout_fuwu);
        workMainListAllItemTitleLayoutXiaoshou = (TextView) view.findViewById(R.id.work_main_list_all_item_titleLayout_xiaoshou);
        // Both tabs route to this fragment's onClick, which restyles them and reloads.
        workMainListAllItemTitleLayoutFuwu.setOnClickListener(this);
        workMainListAllItemTitleLayoutXiaoshou.setOnClickListener(this);

        // This fragment shows the tab bar explicitly; AllListFragment inflates the same layout
        // without touching it.
        workMainListAllItemTitleLayout.setVisibility(View.VISIBLE);
        workMainListAllItemRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        postData();
    }

    @Override
    protected void processLogic() {
    	
    }

    @Override
    protected void setListener() {
    	
    }

    @Override
    public void postData() {
        // The dialog is dismissed at the end of onSuccess and in loadError, so it closes on both
        // callback paths.
        activity.showProgressDialog(mContext);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("join_code", FrameUtlis.getJoinCode());
        map.put("function_id", FrameUtlis.getFunctionID());
        map.put("fram_id", FrameUtlis.getFram_id());
        map.put("id", FrameUtlis.getUserID());
        map.put("account", FrameUtlis.getAccount());
        map.put("state", state);
        new OkUtils().post("v5.Bdframe/workList_dfw", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList arrayList) {
                // Same reply format as the full list: flag "1" at index 0, JSON object text at
                // index 2.
                String flag = arrayList.get(0).toString();
                if (flag != null && flag.equals("1")) {
                    String data = arrayList.get(2).toString();
                    Gson gson = GsonFactory.getGson();
                    WorkmeetingDFWBean workmeetingDFWBeans = gson.fromJson(data, WorkmeetingDFWBean.class);
                    // Gson returns null for an empty JSON string, and in that case no adapter is
                    // built.
                    if (workmeetingDFWBeans != null) {
                        fwnr = workmeetingDFWBeans.getFwnr();
                        xsnr = workmeetingDFWBeans.getXsnr();
                        // Example: after the sales tab is tapped, nowClick is 1, so this test
                        // fails and the xsnr list is bound with the fuwu2 item layout.
                        if (nowClick == 0) {
                            mAdapter = new WorkMainListFuWuAdapter(R.layout.work_main_list_fuwu1_item, fwnr);
                            mAdapter.setOnItemChildClickListener(FuWuFragment.this);
                            mAdapter.setOnItemClickListener(FuWuFragment.this);
                            // The library adapter shows this empty view when its data list is
                            // empty.
                            mAdapter.setEmptyView(MyLayoutManager.getEmptyView(mContext));
                            workMainListAllItemRecyclerView.setAdapter(mAdapter);
                        } else {
                            adapter2 = new WorkMainListFuWuAdapter1(R.layout.work_main_list_fuwu2_item, xsnr);
                            adapter2.setOnItemChildClickListener(FuWuFragment.this);
                            adapter2.setOnItemClickListener(FuWuFragment.this);
                            adapter2.setEmptyView(MyLayoutManager.getEmptyView(mContext));
                            workMainListAllItemRecyclerView.setAdapter(adapter2);
                        }
                    }
                }
                // This runs whether or not the flag was "1", so a failed status still closes the
                // dialog.
                activity.dismissProgressDialog();
            }

            @Override
            public void loadError(String msg) {
                activity.dismissProgressDialog();
            }

        }).execute4List();
    }

    /**
     * 服务店/销售店
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    	//服务店
        UserAllInfoModel.ListBean user = new UserAllInfoModel.ListBean();
        // The clicked adapter's type picks the branch. Data is read from the field of that type,
        // which holds the adapter most recently built and attached, so position indexes into the
        // list on screen.
        if (adapter instanceof WorkMainListFuWuAdapter) {
            WorkmeetingDFWBean.FwnrBean fwnrBean = mAdapter.getData().get(position);
            user.setUid(fwnrBean.getUser_id());
            user.setUname(fwnrBean.getUser_name());
            user.setMobile(fwnrBean.getUser_mobile());
            user.setMdname(fwnrBean.getMd_name());
            user.setJoin_code(fwnrBean.getJoin_code());
            user.setStore_code(fwnrBean.getStore_code());

            // The service shop screen gets selectKey "1", and the sales branch below sends "4";
            // the user fields are copied from the tapped entry.
            Intent intent = new Intent(getActivity(), FwdShopActivity.class);
            intent.putExtra("userinfo", user);
            intent.putExtra("selectKey", "1");
            startActivity(intent);
        }else if(adapter instanceof WorkMainListFuWuAdapter1){
        	//销售店
            WorkmeetingDFWBean.XsnrBean xsnrBean = adapter2.getData().get(position);
            user.setUid(xsnrBean.getUser_id());
            user.setUname(xsnrBean.getUser_name());
            user.setMobile(xsnrBean.getUser_mobile());
            user.setMdname(xsnrBean.getMd_name());
            user.setJoin_code(xsnrBean.getJoin_code());
            user.setStore_code(xsnrBean.getStore_code());

            Intent intent = new Intent(getActivity(), XsdShopActivity.class);
            intent.putExtra("userinfo", user);
            intent.putExtra("selectKey", "4");
            startActivity(intent);
        }
    }

    /**
     * 点击提醒
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // These are two separate checks, but an adapter is only ever one of the two types, so at
        // most one dialog opens per click.
        if (adapter instanceof WorkMainListFuWuAdapter) {
            WorkmeetingDFWBean.FwnrBean dfwnrBean = mAdapter.getData().get(position);
            // The dialog comes from PopAndDialogManager, and its message view is looked up by id
            // to put in the entry's cue.
            Dialog dialogForPTTX9 = PopAndDialogManager.getDialogForPTTX9(getActivity());
            TextView tvMsg = (TextView) dialogForPTTX9.findViewById(R.id.dialog_entermess_desc);
            tvMsg.setText(dfwnrBean.getCue());
            dialogForPTTX9.show();
        }
        if (adapter instanceof WorkMainListFuWuAdapter1) {
            WorkmeetingDFWBean.XsnrBean xsnrBean = adapter2.getData().get(position);
            Dialog dialogForPTTX9 = PopAndDialogManager.getDialogForPTTX9(getActivity());
            TextView tvMsg = (TextView) dialogForPTTX9.findViewById(R.id.dialog_entermess_desc);
            tvMsg.setText(xsnrBean.getCue());
            dialogForPTTX9.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two tab ids are handled; any other view id falls through the switch and does
        // nothing.
        int id = v.getId();
        switch (id) {
            case R.id.work_main_list_all_item_titleLayout_fuwu:
                // nowClick must be set before postData, because the callback reads it when the
                // reply arrives to choose the list. Each tap fetches the whole payload again, even
                // though both lists are already held.
                changeFragment(id);
                nowClick = 0;
                postData();
                break;
            case R.id.work_main_list_all_item_titleLayout_xiaoshou:
                changeFragment(id);
                nowClick = 1;
                postData();
                break;
        }
    }

    /**
     * Only restyles the two tab TextViews and replaces no fragment. The tapped tab gets the first
     * rounded background and color #f10180, and the other tab gets the second background and
     * #666666.
     */
    private void changeFragment(int id) {
        switch (id) {
            case R.id.work_main_list_all_item_titleLayout_fuwu: {
                workMainListAllItemTitleLayoutFuwu.setBackgroundResource(R.drawable.work_main_all_text_right_round);
                workMainListAllItemTitleLayoutFuwu.setTextColor(Color.parseColor("#f10180"));
                workMainListAllItemTitleLayoutXiaoshou.setBackgroundResource(R.drawable.work_main_all_text_right_round2);
                workMainListAllItemTitleLayoutXiaoshou.setTextColor(Color.parseColor("#666666"));
                break;
            }
            case R.id.work_main_list_all_item_titleLayout_xiaoshou: {
                workMainListAllItemTitleLayoutXiaoshou.setBackgroundResource(R.drawable.work_main_all_text_right_round);
                workMainListAllItemTitleLayoutXiaoshou.setTextColor(Color.parseColor("#f10180"));
                workMainListAllItemTitleLayoutFuwu.setBackgroundResource(R.drawable.work_main_all_text_right_round2);
                workMainListAllItemTitleLayoutFuwu.setTextColor(Color.parseColor("#666666"));
                break;
            }
        }
    }
}
