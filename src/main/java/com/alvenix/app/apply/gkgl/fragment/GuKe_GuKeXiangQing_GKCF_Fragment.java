/*
 * Loads a customer's records from v5.Meilidingzhi/user_pres and lists them, routing child-view
 * clicks in each row to one of three detail screens. loadViewLayout takes the customer from the
 * "userinfo" argument, and findViewById sets up the list and starts the request. On a "1" status,
 * initNetData builds a fresh adapter over the parsed list. A click on the row layout opens
 * MldzChufangInfoActivity with the order number from the view's tag. A click on the head view
 * opens MldzChuFangItemInfoActivity when the record has both a presentation and a proposal, and
 * MldzChuFangBaoGaoBJActivity otherwise.
 */
package com.alvenix.app.apply.gkgl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.alvenix.app.workmeeting.mldz.adapters.MldzUserinfoChuFangAdapter;
import com.alvenix.app.workmeeting.mldz.model.MldzGKCFModel1;
import com.alvenix.base.Fragment_Base;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GuKe_GuKeXiangQing_GKCF_Fragment extends Fragment_Base {
    private RecyclerView gukechufang_recyclerview;
    private UserAllInfoModel.ListBean userinfo;
    private ArrayList<MldzGKCFModel1.MldzGKCFDTO> dataList=new ArrayList<>();
    private SwipeRefreshLayout gkglUserinfoSwipeRefreshLayout;

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_userinfo_vp_lay, null);
        Bundle bundle = this.getArguments();
        if(bundle!=null){
            userinfo = (UserAllInfoModel.ListBean) bundle.get("userinfo");
        }
        return view;
    }

    @Override
    protected void findViewById(View view) {

        gukechufang_recyclerview=(RecyclerView)view.findViewById(R.id.mldz_userinfo_recyclerView);

        gukechufang_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The list is requested here, once, right after the layout manager is set.
        initData();

    }

    private void initData(){

        HashMap<String,String> map=new HashMap<String, String>();

        map.put("token", FrameUtlis.getToken());
        // userinfo must already be read from the arguments. Its uid, together with the session
        // token and join code, identifies the request.
        map.put("user_id",userinfo.getUid()+"");
        map.put("join_code", FrameUtlis.getJoinCode());

        OkUtils okUtils=new OkUtils();
        okUtils.post("v5.Meilidingzhi/user_pres",map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList arrayList) {

                String ccc=arrayList.get(0).toString();

                // Element 0 is the status string; only "1" fills the list, and any other status
                // leaves the RecyclerView without an adapter.
                if(ccc!=null &&ccc.equals("1")){

                    String dataString=arrayList.get(2).toString();

                    // Element 2 holds the JSON for the records, parsed with a new Gson rather than
                    // GsonFactory.
                    MldzGKCFModel1 model=new Gson().fromJson(dataString,MldzGKCFModel1.class);

                    // Replaces the list reference. The adapter built next and the click handler
                    // both read this same list, so click positions match the rows.
                    dataList=model.getList();

                    initNetData();

                }
            }

            @Override
            public void loadError(String error) {
                MyToast.instance().show(error);
            }
        }).execute4List();

    }

    private void initNetData(){

        // Each successful load builds a new adapter instead of updating an existing one.
        MldzUserinfoChuFangAdapter chuFangAdapter=new MldzUserinfoChuFangAdapter(R.layout.mldz_userinfo_zhangdan_item2,dataList);

        gukechufang_recyclerview.setAdapter(chuFangAdapter);

        chuFangAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                //点击每个方案得查询
                if(view.getId() == R.id.mldz_userinfo_fragment2_lay){

                    // The order number comes from the clicked view's tag, so the adapter must set
                    // that tag when it binds the row.
                    String orderNumber=view.getTag().toString();

                    Intent intent=new Intent(getActivity(),MldzChufangInfoActivity.class);
                    intent.putExtra("orderNumber",orderNumber);
                    intent.putExtra("store_code",userinfo.getStore_code());
                    startActivity(intent);

                }else if(view.getId() == R.id.mldz_userinfo_item_head_allxiaohao){  //点开全部消耗

                    String orderNumber=view.getTag().toString();

                    MldzGKCFModel1.MldzGKCFDTO data=dataList.get(position);

                   // Both fields must be non-null and non-blank after trimming. For example, a
                   // presentation of "  " with any proposal goes to MldzChuFangBaoGaoBJActivity.
                   if(data.getPresentation()!=null&&data.getProposal()!=null&&!data.getPresentation().trim().equals("")&&!data.getProposal().trim().equals("")){
                       Intent intent=new Intent(getActivity(),MldzChuFangItemInfoActivity.class);
                       intent.putExtra("orderNumber",orderNumber);
                       startActivity(intent);
                   }else{
                       Intent intent=new Intent(getActivity(),MldzChuFangBaoGaoBJActivity.class);
                       // This screen reads the order number under the key "number", not
                       // "orderNumber".
                       intent.putExtra("number",orderNumber);
                       startActivity(intent);
                   }


                }

            }
        });

    }


    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onClick(View v) {

    }
}
