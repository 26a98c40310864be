/*
 * Fragment that lists a customer's goods cards from a CustomerBillBean in its arguments. Tapping a
 * row opens the bill details, and a child view in the row lets the user end that card's service.
 * Ending runs as a chain: the child click stores the chosen goods and shows a confirm dialog,
 * confirming calls initData to post a stop request, and a successful stop calls initData1 to
 * reload the customer's bill and replace the list. A progress dialog on the host activity opens at
 * the start of the chain. It closes when the reload reports status 1, or on an error from either
 * request.
 */
package com.alvenix.app.apply.gkgl.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.activity.Activity_GKGL_GuKeXiangQing;
import com.alvenix.app.apply.gkgl.activity.Activity_GKGL_ZhangDanMingXi;
import com.alvenix.app.apply.gkgl.adapters.CustomerBillGoodsCardAdapter;
import com.alvenix.app.apply.gkgl.bean.CustomerBillBean;
import com.alvenix.base.Fragment_Base;
import com.alvenix.base.Token_Test;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.PopAndDialogManager;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * 客户消费流水页面
 * 客户详情中的商品卡,即账单流水中的商品卡页面
 * */
public class CustomerBillGoodsCardFragment extends Fragment_Base implements BaseQuickAdapter.OnItemClickListener{

    private RecyclerView recyclerView;
    private CustomerBillGoodsCardAdapter mAdapter;
    private int userId;
    private CustomerBillBean customerBillBean;
    private String stored_card;
    /**
     * Set by casting getActivity, so this fragment must be hosted by Activity_GKGL_GuKeXiangQing,
     * or the cast throws ClassCastException.
     */
    private Activity_GKGL_GuKeXiangQing activity;
    /**
     * goods_id and goodsBean hold the row picked by the last child click, and initData sends
     * whichever goods_id was stored most recently.
     */
    private String goods_id;
    private CustomerBillBean.GoodsBean goodsBean;
    private RelativeLayout end;

    /**
     * Kept as a field so the confirm listener, which is created before the dialog is shown, can
     * dismiss that same dialog after it starts initData.
     */
    private Dialog dialogForEnterMessage;

    /**
     * Working list that each reload refills and hands to the adapter through replaceData.
     */
    private List<CustomerBillBean.GoodsBean> card_goods = new ArrayList<>();

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_gkgl_recycler,null);

        Bundle bundle = getArguments();
        if (bundle!=null){
            customerBillBean = (CustomerBillBean) bundle.get("customerBillBean");
            userId = bundle.getInt("userId");
        }

        return view;
    }

    @Override
    protected void findViewById(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        activity = (Activity_GKGL_GuKeXiangQing) getActivity();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CustomerBillGoodsCardAdapter(R.layout.item_gkgl_gkxq_chanpingka,customerBillBean.getGoods());
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                goodsBean = mAdapter.getData().get(position);
                goods_id = goodsBean.getGoods_id();
                // The listener passed in starts the stop request and then dismisses the dialog;
                // position indexes the adapter's current data.
                dialogForEnterMessage = PopAndDialogManager.getGKGLPerfectData(getActivity(), "", "是", "否", "你确定终止服务吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initData();
                        dialogForEnterMessage.dismiss();
                    }
                });
                dialogForEnterMessage.show();
            }
        });
        recyclerView.setAdapter(mAdapter);

    }
    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void processLogic() {

    }

    private void initData1(){
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("token", FrameUtlis.getToken());
        hashMap.put("user_id",userId+"");
        hashMap.put("join_code", FrameUtlis.getJoinCode());
        new OkUtils().post("v5.user_sales/index",hashMap).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList arrayList) {
                // The response is read by position: element 0 is the status, and only when it
                // equals "1" is element 2 parsed as CustomerBillBean JSON.
                String s = arrayList.get(0).toString();
                if (s!=null&&s.equals("1")){
                    String s1 = arrayList.get(2).toString();
                    /*重新加载*/
                    CustomerBillBean customerBillBean = GsonFactory.getGson().fromJson(s1,CustomerBillBean.class);
                    if (card_goods!=null){
                        card_goods.clear();
                        card_goods.addAll(customerBillBean.getGoods());
                        mAdapter.replaceData(card_goods);
                        activity.dismissProgressDialog();
                        MyToast.instance().show("成功");
                    }

                }
            }

            @Override
            public void loadError(String error) {
                activity.dismissProgressDialog();
                MyToast.instance().show(error);
            }
        }).execute4List();
    }

    private void initData() {
        // The progress dialog opens before the request and stays up through initData1 until a
        // reload result or an error closes it.
        activity.showProgressDialog(mContext);
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("token", Token_Test.TOKEN_DEBUG);
        hashMap.put("user_id",userId+"");
        // goods_id is already a String, so appending an empty string changes nothing except
        // turning a null id into the text null.
        hashMap.put("goods_id",goods_id+"");
        new OkUtils().post("v5.user_bill/stop_goods",hashMap).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList arrayList) {
                // The response contents are ignored; any success callback triggers the reload,
                // which takes over closing the progress dialog.
                initData1();
            }

            @Override
            public void loadError(String error) {
                activity.dismissProgressDialog();
                MyToast.instance().show(error);
            }
        }).execute4List();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        stored_card = "goods";
        CustomerBillBean.GoodsBean goodsBean= mAdapter.getData().get(position);
        // goods_id is a String here, so it is parsed to an int for type_id, and a non-numeric id
        // throws NumberFormatException. The card name comes from the row instead of a fixed label.
        int type_id = Integer.parseInt(goodsBean.getGoods_id());
        String card_name = goodsBean.getName();
        Intent intent = new Intent(getActivity(), Activity_GKGL_ZhangDanMingXi.class);
        intent.putExtra("userId",userId);
        intent.putExtra("stored_card",stored_card);
        intent.putExtra("type_id",type_id);
        intent.putExtra("card_name",card_name);
        startActivity(intent);
    }
}
