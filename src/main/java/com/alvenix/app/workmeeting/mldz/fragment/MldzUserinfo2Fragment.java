/*
 * Lists one customer's prescriptions and sends taps to a detail, report-view or report-entry
 * screen. onCreateView reads the "userinfo" argument. findViewById binds the recycler and swaps in
 * the host MldzUserinfoActivity's customer. initData then posts the token, user id and join code
 * to the user_pres endpoint. On status "1", the third response element is parsed into
 * MldzGKCFModel1, its list becomes dataList, and initNetData installs MldzUserinfoChuFangAdapter
 * with a child-click listener. Every click reads an order identifier from the clicked view's tag,
 * so the adapter must set tags on those views.
 */
package com.alvenix.app.workmeeting.mldz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alvenix.R;
import com.alvenix.app.workmeeting.mldz.activity.MldzChuFangBaoGaoBJActivity;
import com.alvenix.app.workmeeting.mldz.activity.MldzChuFangItemInfoActivity;
import com.alvenix.app.workmeeting.mldz.activity.MldzChufangInfoActivity;
import com.alvenix.app.workmeeting.mldz.activity.MldzUserinfoActivity;
import com.alvenix.app.workmeeting.mldz.adapters.MldzUserinfoChuFangAdapter;
import com.alvenix.app.workmeeting.mldz.model.MldzGKCFModel1;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MldzUserinfo2Fragment extends Fragment {
    private RecyclerView mldzUserinfoRecyclerView;
    /**
     * Shared by the adapter and the click handler. It is replaced on each successful load, and the
     * handler indexes it by click position.
     */
    private ArrayList<MldzGKCFModel1.MldzGKCFDTO> dataList = new ArrayList<>();
    private UserAllInfoModel.ListBean userinfo;
    private String token = "";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_userinfo_vp_lay,
                null);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Always overwritten by findViewById on the next line with the host activity's
            // customer.
            userinfo = (UserAllInfoModel.ListBean) arguments.get("userinfo");
        }
        findViewById(view);
        token = FrameUtlis.getToken();
        // The token must be set before this request is built.
        initData();

        return view;
    }

    private void initData() {
        HashMap<String,String> params = new HashMap<>();
        params.put("token",token);
        params.put("user_id",userinfo.getUid()+"");
        params.put("join_code",userinfo.getJoin_code());
        OkUtils okUtils = new OkUtils();
        okUtils.post("v5.Meilidingzhi/user_pres",params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList datas) {

                // Expects index 0 to be a status string and index 2 the JSON body. Other statuses
                // do nothing.
                String s = datas.get(0).toString();
                if (s != null) {
                    if (s.equals("1")) {
                        String s1 = datas.get(2).toString();
                        MldzGKCFModel1 dataTitle = (new Gson()).fromJson(s1, MldzGKCFModel1.class);

                        // The parsed list becomes the adapter data, and the click handler reads
                        // from it later.
                        dataList = dataTitle.getList();
                        initNetData();


                    }

                }
            }
            @Override
            public void loadError(String str) {
                MyToast.instance().show(str);
            }
        }).execute4List();
    }

    private void initNetData() {
        // The adapter is built from the freshly stored dataList. No header is added, so click
        // positions equal list indices.
        MldzUserinfoChuFangAdapter adapter = new MldzUserinfoChuFangAdapter(R.layout.mldz_userinfo_zhangdan_item2, dataList);
        mldzUserinfoRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 处方详情
                if (view.getId() == R.id.mldz_userinfo_fragment2_lay) {
                    String s = view.getTag().toString();
                    Intent intent = new Intent(getActivity(), MldzChufangInfoActivity.class);
                    intent.putExtra("orderNumber",s);
                    intent.putExtra("store_code",userinfo.getStore_code());
                    intent.putExtra("userinfo", userinfo);
                    startActivity(intent);
                }else if (view.getId() == R.id.mldz_userinfo_item_head_allxiaohao) {

                    // The tag text travels as the order identifier under whichever extra key the
                    // target screen expects.
                    String s = view.getTag().toString();

                    MldzGKCFModel1.MldzGKCFDTO ldzGKCFDTO = dataList.get(position);
                    // Both presentation and proposal must be present and non-blank to open the
                    // report view. If either is null, or blank after trim, the report-entry screen
                    // opens. For example, presentation "abc" with proposal "  " trims to "" and
                    // goes to entry.
                    if (ldzGKCFDTO.getPresentation() != null && ldzGKCFDTO.getProposal() != null) {
                        if (ldzGKCFDTO.getPresentation().trim().equals("") || ldzGKCFDTO.getProposal().trim().equals("")) {
                            // 需要提交报告，进入到报告提交界面
                            Intent intent = new Intent(getActivity(), MldzChuFangBaoGaoBJActivity.class);
                            intent.putExtra("number", s);
                            startActivity(intent);
                        } else{
                            Intent intent = new Intent(getActivity(), MldzChuFangItemInfoActivity.class);
                            intent.putExtra("orderNumber", s);
                            startActivity(intent);
                        }
                    }else {
                        // 需要提交报告，进入到报告提交界面
                        Intent intent = new Intent(getActivity(), MldzChuFangBaoGaoBJActivity.class);
                        intent.putExtra("number", s);
                        startActivity(intent);
                    }

                }

            }
        });
    }

    /**
     * Binds the recycler with a vertical layout manager before initData's callback can set an
     * adapter.
     */
    protected void findViewById(View view) {
        mldzUserinfoRecyclerView =  view.findViewById(R.id.mldz_userinfo_recyclerView);
        mldzUserinfoRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));



        // The cast requires the host to be MldzUserinfoActivity. The customer fetched here feeds
        // both the request and the click extras.
        userinfo = ((MldzUserinfoActivity)getActivity()).getUserinfo();

    }
}
