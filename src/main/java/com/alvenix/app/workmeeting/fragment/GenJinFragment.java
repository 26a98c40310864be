/*
 * Shows one of three follow-up lists fetched from the workList_dgj endpoint, chooses which one by
 * a tab index, and reacts to taps on the three tab headers and on list rows. Arguments give the
 * state sent to the server and the starting tab. findViewById wires the headers and then calls
 * postData, which needs the host MainActivity captured just before it to show and hide the
 * progress dialog. Every tab click restyles the headers, stores the new index and posts again, so
 * each switch refetches all three lists and binds a fresh adapter for only the selected one.
 * Tapping a row either opens the dialer or opens the follow-up screen with the tapped item.
 */
package com.alvenix.app.workmeeting.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvenix.R;
import com.alvenix.app.apply.zngj.activity.Activity_workmeet_ZNGJ_Main;
import com.alvenix.app.homepage.activity.MainActivity;
import com.alvenix.app.homepage.bean.WorkmeetingGenJin;
import com.alvenix.app.workmeeting.adapters.WorkMainListGenJinAdapter;
import com.alvenix.app.workmeeting.adapters.WorkMainListGenJinAdapter1;
import com.alvenix.app.workmeeting.adapters.WorkMainListGenJinAdapter2;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.MyLayoutManager;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GenJinFragment extends WorkmeetingBaseFragment
        implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Sent unchanged as the "state" request parameter on every postData call; null when the
     * fragment has no arguments.
     */
    private String state;
    /**
     * Selected tab: 0 binds sqgk, 1 binds kfgk, and any other value binds kqwh. It starts from the
     * "nowClick" argument (0 when absent, since Bundle.getInt defaults to 0) and onClick
     * overwrites it.
     */
    private int nowClick = 0;
    /**
     * Assigned in findViewById; postData uses it to show and dismiss the progress dialog, so it
     * must be set before the first request.
     */
    private MainActivity activity;

    /**
     * The three lists from the latest successful response. Each request replaces all three, even
     * though only one of them is shown.
     */
    private List<WorkmeetingGenJin.SqgkBean> sqgk;
    private List<WorkmeetingGenJin.KfgkBean> kfgk;
    private List<WorkmeetingGenJin.KqwhBean> kqwh;
    /**
     * Only the adapter for the tab being shown is rebuilt; onItemClick reads rows back from the
     * field whose type matches the clicked adapter.
     */
    private WorkMainListGenJinAdapter mAdapter;
    private WorkMainListGenJinAdapter1 mAdapter1;
    private WorkMainListGenJinAdapter2 mAdapter2;

    // 全部视图
    private TextView workMainListAllItemTitleLayoutShouqian, workMainListAllItemTitleLayoutKaifa, workMainListAllItemTitleLayoutKeqing;
    private LinearLayout workMainListAllItemTitleLayout;
    private RecyclerView workMainListAllItemRecyclerView;

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        // 接收参数
        Bundle bundle = getArguments();
        if (bundle != null) {
            state = bundle.getString("state");
            nowClick = bundle.getInt("nowClick");
        }
        return inflater.inflate(R.layout.fragment_work_list_genjin_item, null);
    }

    @Override
    protected void findViewById(View view) {
        activity = (MainActivity) getActivity();

        //全部视图
        workMainListAllItemTitleLayout = view.findViewById(R.id.work_main_list_all_item_titleLayout);
        workMainListAllItemTitleLayoutShouqian = view.findViewById(R.id.work_main_list_all_item_titleLayout_shouqian);
        workMainListAllItemTitleLayoutKaifa = view.findViewById(R.id.work_main_list_all_item_titleLayout_kaifa);
        workMainListAllItemTitleLayoutKeqing = view.findViewById(R.id.work_main_list_all_item_titleLayout_keqing);
        workMainListAllItemRecyclerView = view.findViewById(R.id.work_main_list_all_item_recyclerView);

        // The fragment itself receives these clicks in onClick, which maps each header id to a tab
        // index.
        workMainListAllItemTitleLayoutShouqian.setOnClickListener(this);
        workMainListAllItemTitleLayoutKaifa.setOnClickListener(this);
        workMainListAllItemTitleLayoutKeqing.setOnClickListener(this);

        workMainListAllItemRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Loads the starting tab as soon as the views exist; this relies on activity being
        // assigned above.
        postData();
    }

    @Override
    public void postData() {
        // Shown before the request and dismissed in both callbacks, including when the status is
        // not "1".
        activity.showProgressDialog(mContext);

        HashMap<String, String> params = new HashMap<>();
        params.put("token", FrameUtlis.getToken());
        params.put("join_code", FrameUtlis.getJoinCode());
        params.put("function_id", FrameUtlis.getFunctionID());
        params.put("fram_id", FrameUtlis.getFram_id());
        params.put("id", FrameUtlis.getUserID());
        params.put("account", FrameUtlis.getAccount());
        params.put("state", state);

        // The response arrives as a list: element 0 is the status string, where "1" means success,
        // and element 2 holds the JSON body.
        new OkUtils().post("v5.Bdframe/workList_dgj", params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList data) {
                String body = data.get(0).toString();
                // Any other status leaves the current adapter and lists untouched; only the dialog
                // is dismissed.
                if (body != null && body.equals("1")) {
                    String json = data.get(2).toString();
                    // Gson returns null for an empty JSON string, and the null check then skips
                    // binding.
                    WorkmeetingGenJin workmeetingGenJin = GsonFactory.getGson().fromJson(json, WorkmeetingGenJin.class);
                    if (workmeetingGenJin != null) {
                        sqgk = workmeetingGenJin.getSqgk();
                        kfgk = workmeetingGenJin.getKfgk();
                        kqwh = workmeetingGenJin.getKqwh();

                        // Example: after the second header is tapped, nowClick is 1, so kfgk is
                        // bound with the item1 row layout. The last branch reuses that same row
                        // layout for kqwh.
                        if (nowClick == 0) {// 授前跟进
                            mAdapter = new WorkMainListGenJinAdapter(R.layout.work_main_list_genjin_item, sqgk);
                            mAdapter.setOnItemClickListener(GenJinFragment.this);
                            // The empty view is what shows when the bound list has no rows.
                            mAdapter.setEmptyView(MyLayoutManager.getEmptyView(mContext));
                            workMainListAllItemRecyclerView.setAdapter(mAdapter);
                        } else if (nowClick == 1) { // 开发跟进
                            mAdapter1 = new WorkMainListGenJinAdapter1(R.layout.work_main_list_genjin_item1, kfgk);
                            mAdapter1.setOnItemClickListener(GenJinFragment.this);
                            mAdapter1.setEmptyView(MyLayoutManager.getEmptyView(mContext));
                            workMainListAllItemRecyclerView.setAdapter(mAdapter1);
                        } else {// 客情维护
                            mAdapter2 = new WorkMainListGenJinAdapter2(R.layout.work_main_list_genjin_item1, kqwh);
                            mAdapter2.setOnItemClickListener(GenJinFragment.this);
                            mAdapter2.setEmptyView(MyLayoutManager.getEmptyView(mContext));
                            workMainListAllItemRecyclerView.setAdapter(mAdapter2);
                        }
                    }
                }

                activity.dismissProgressDialog();
            }

            @Override
            public void loadError(String errorMsg) {
                MyToast.instance().show(errorMsg);
                activity.dismissProgressDialog();
            }
        }).execute4List();

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatch is by adapter type. The row is read from the matching field, which holds that
        // adapter because only the adapter currently bound receives clicks.
        if (adapter instanceof WorkMainListGenJinAdapter) {
            WorkmeetingGenJin.SqgkBean sqgkBean = mAdapter.getData().get(position);

            Intent intent = new Intent();
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + sqgkBean.getMobile()));
            startActivity(intent);
        } else if (adapter instanceof WorkMainListGenJinAdapter1) {
            WorkmeetingGenJin.KfgkBean kfgkBean = mAdapter1.getData().get(position);

            Intent intent = new Intent(getActivity(), Activity_workmeet_ZNGJ_Main.class);
            intent.putExtra("kfgkBean", kfgkBean);
            // Tells the target screen which extra to read: index 1 goes with "kfgkBean" and index
            // 2 with "kqwhBean".
            intent.putExtra("index", 1);
            startActivity(intent);
        } else if (adapter instanceof WorkMainListGenJinAdapter2) {
            WorkmeetingGenJin.KqwhBean kqwhBean = mAdapter2.getData().get(position);

            Intent intent = new Intent(getActivity(), Activity_workmeet_ZNGJ_Main.class);
            intent.putExtra("kqwhBean", kqwhBean);
            intent.putExtra("index", 2);
            startActivity(intent);
        }
    }

    /**
     * 修改点击后的标签样式
     */
    private void changeFragment(int ids) {
        // The selected header gets the round background and the highlight colour, and the other
        // two get the alternate background and grey. An id that matches no case changes nothing.
        switch (ids) {
            // 授前跟进
            case R.id.work_main_list_all_item_titleLayout_shouqian:
                workMainListAllItemTitleLayoutShouqian.setBackgroundResource(R.drawable.work_main_all_text_right_round);
                workMainListAllItemTitleLayoutShouqian.setTextColor(Color.parseColor("#f10180"));

                workMainListAllItemTitleLayoutKaifa.setBackgroundResource(R.drawable.work_main_all_text_right_round2);
                workMainListAllItemTitleLayoutKaifa.setTextColor(Color.parseColor("#666666"));

                workMainListAllItemTitleLayoutKeqing.setBackgroundResource(R.drawable.work_main_all_text_right_round2);
                workMainListAllItemTitleLayoutKeqing.setTextColor(Color.parseColor("#666666"));
                break;
            // 开发跟进
            case R.id.work_main_list_all_item_titleLayout_kaifa:
                workMainListAllItemTitleLayoutKaifa.setBackgroundResource(R.drawable.work_main_all_text_right_round);
                workMainListAllItemTitleLayoutKaifa.setTextColor(Color.parseColor("#f10180"));

                workMainListAllItemTitleLayoutShouqian.setBackgroundResource(R.drawable.work_main_all_text_right_round2);
                workMainListAllItemTitleLayoutShouqian.setTextColor(Color.parseColor("#666666"));

                workMainListAllItemTitleLayoutKeqing.setBackgroundResource(R.drawable.work_main_all_text_right_round2);
                workMainListAllItemTitleLayoutKeqing.setTextColor(Color.parseColor("#666666"));
                break;
            // 客情维护
            case R.id.work_main_list_all_item_titleLayout_keqing:
                workMainListAllItemTitleLayoutKeqing.setBackgroundResource(R.drawable.work_main_all_text_right_round);
                workMainListAllItemTitleLayoutKeqing.setTextColor(Color.parseColor("#f10180"));

                workMainListAllItemTitleLayoutShouqian.setBackgroundResource(R.drawable.work_main_all_text_right_round2);
                workMainListAllItemTitleLayoutShouqian.setTextColor(Color.parseColor("#666666"));

                workMainListAllItemTitleLayoutKaifa.setBackgroundResource(R.drawable.work_main_all_text_right_round2);
                workMainListAllItemTitleLayoutKaifa.setTextColor(Color.parseColor("#666666"));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Restyling comes first; nowClick must be updated before postData, because postData reads
        // it to decide which list to bind.
        switch (v.getId()) {
            case R.id.work_main_list_all_item_titleLayout_shouqian:
                changeFragment(v.getId());
                nowClick = 0; // 授前跟进
                postData();
                break;
            case R.id.work_main_list_all_item_titleLayout_kaifa:
                changeFragment(v.getId());
                nowClick = 1; // 开发跟进
                postData();
                break;
            case R.id.work_main_list_all_item_titleLayout_keqing:
                changeFragment(v.getId());
                nowClick = 2; // 客情维护
                postData();
                break;
        }
    }


}
