/*
 * Shows one customer's account summary above a list of bill rows. onCreateView inflates the page
 * and reads the customer from the "userinfo" argument. findViewById then binds the recycler and a
 * header view and replaces that customer with the one held by the hosting MldzUserinfoActivity.
 * initData then posts the token, user id and join code to the user_info endpoint. On status "1",
 * the third response element is parsed into MldzGKZDModel, and initNetData writes its totals into
 * the header and shows its list beneath it. The host must be a MldzUserinfoActivity, or the cast
 * throws.
 */
package com.alvenix.app.workmeeting.mldz.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alvenix.R;
import com.alvenix.app.workmeeting.mldz.activity.MldzUserinfoActivity;
import com.alvenix.app.workmeeting.mldz.adapters.MldzUserinfoZhangDanAdapter;
import com.alvenix.app.workmeeting.mldz.model.MldzGKZDCardModel;
import com.alvenix.app.workmeeting.mldz.model.MldzGKZDModel;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MldzUserinfo1Fragment extends Fragment {
    private RecyclerView mldzUserinfoRecyclerView;
    /**
     * Starts as an empty model and is replaced by the parsed response. dataList holds the rows
     * passed to the adapter.
     */
    private MldzGKZDModel dataTitle = new MldzGKZDModel();
    private ArrayList<MldzGKZDCardModel> dataList = new ArrayList<>();
    private UserAllInfoModel.ListBean userinfo;
    private LinearLayout headView;
    private TextView mldzUserinfoItemHeadTv2;
    private TextView mldzUserinfoItemHeadTv3;
    private TextView mldzUserinfoItemHeadTv4;
    private TextView mldzUserinfoItemHeadTv5;
    private TextView mldzUserinfoItemHeadAllxiaohao;
    private String token = "";
    private ArrayList<String> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_userinfo_vp_lay,
                null);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Always overwritten one step later by findViewById, which takes the customer from the
            // host activity.
            userinfo = (UserAllInfoModel.ListBean) arguments.get("userinfo");
        }
        findViewById(view);
        // Read before initData, because the request carries it.
        token = FrameUtlis.getToken();
        initData();
        return view;
    }

    private void initData() {

        HashMap<String,String> params = new HashMap<>();
        params.put("token",token);
        // The customer must be non-null here. Appending "" turns the numeric id into a string.
        params.put("user_id",userinfo.getUid()+"");
        params.put("join_code",userinfo.getJoin_code());
        OkUtils okUtils = new OkUtils();
        okUtils.post("v5.Meilidingzhi/user_info",params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList datas) {
                // The response list must hold at least three elements: index 0 is a status string
                // and index 2 is the JSON body. Any status other than "1" is ignored without
                // feedback.
                String s = datas.get(0).toString();
                if (s != null) {
                    if (s.equals("1")) {
                        String s1 = datas.get(2).toString();
                        // Gson returns null for empty JSON input, and the following null check
                        // skips the screen update in that case.
                        dataTitle = (new Gson()).fromJson(s1, MldzGKZDModel.class);
                        if (dataTitle != null) {
                            initNetData();
                        }
                    }
                }
            }

            @Override
            public void loadError(String str) {
                // Shows the failure text from OkUtils as a toast.
                MyToast.instance().show(str);
            }
        }).execute4List();
    }

    private void initNetData() {
        if (dataTitle != null) {
            dataList = dataTitle.getList();
        }


        mldzUserinfoItemHeadTv2.setText("总负债："+dataTitle.getZfz()+"元");
        mldzUserinfoItemHeadTv3.setText("月均做项目数："+dataTitle.getYjzxms()+"个");
        mldzUserinfoItemHeadTv4.setText("月均耗卡单价："+dataTitle.getYjhkdj()+"元");
        mldzUserinfoItemHeadTv5.setText("月到店频次："+dataTitle.getYddpc()+"次");
        // Shows a day range. For example, getMin 3 and getSum 30 display as "3-30天".
        mldzUserinfoItemHeadAllxiaohao.setText(dataTitle.getMin()+"-"+dataTitle.getSum()+"天");

        // Adding the header to the adapter makes it scroll as the first item above the bill rows.
        MldzUserinfoZhangDanAdapter adapter = new MldzUserinfoZhangDanAdapter(R.layout.mldz_userinfo_zhangdan_item1, dataList);
        adapter.addHeaderView(headView);
        mldzUserinfoRecyclerView.setAdapter(adapter);

    }

    protected void findViewById(View view) {
        mldzUserinfoRecyclerView =  view.findViewById(R.id.mldz_userinfo_recyclerView);
        mldzUserinfoRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        // Inflated without a parent and kept in a field, so initNetData can attach it once the
        // data arrives. The text views are cached here for the same reason.
        headView = (LinearLayout) View.inflate(getActivity(), R.layout.mldz_userinfo_zhangdan_item1_head, null);
        mldzUserinfoItemHeadTv2 =  headView.findViewById(R.id.mldz_userinfo_item_head_tv2);
        mldzUserinfoItemHeadTv3 =  headView.findViewById(R.id.mldz_userinfo_item_head_tv3);
        mldzUserinfoItemHeadTv4 =  headView.findViewById(R.id.mldz_userinfo_item_head_tv4);
        mldzUserinfoItemHeadTv5 =  headView.findViewById(R.id.mldz_userinfo_item_head_tv5);
        mldzUserinfoItemHeadAllxiaohao =  headView.findViewById(R.id.mldz_userinfo_item_head_allxiaohao);


        // Replaces any customer taken from the arguments, so the host activity's value always
        // wins.
        userinfo = ((MldzUserinfoActivity)getActivity()).getUserinfo();

    }
}
