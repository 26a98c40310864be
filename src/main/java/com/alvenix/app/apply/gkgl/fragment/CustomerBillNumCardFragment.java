/*
 * Fragment that lists a customer's count cards from a CustomerBillBean passed in its arguments,
 * and opens the bill-detail screen for a tapped card. loadViewLayout reads the arguments,
 * findViewById binds the card_num list to the adapter, and onItemClick forwards the card's details
 * with a fixed stored_card tag.
 */
package com.alvenix.app.apply.gkgl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.activity.Activity_GKGL_ZhangDanMingXi;
import com.alvenix.app.apply.gkgl.adapters.CustomerBillNumCardAdapter;
import com.alvenix.app.apply.gkgl.bean.CustomerBillBean;
import com.alvenix.base.Fragment_Base;

import java.util.List;

/*
 * 客户消费流水页面
 * 客户详情中的次数卡,即账单流水中的次数卡页面
 * */
public class CustomerBillNumCardFragment extends Fragment_Base implements BaseQuickAdapter.OnItemClickListener{

    private RecyclerView recyclerView;
    private CustomerBillNumCardAdapter mAdapter;
    private int userId;
    private CustomerBillBean customerBillBean;
    private String stored_card;

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_gkgl_recycler,null);

        // Missing arguments leave customerBillBean null and userId 0, and findViewById
        // dereferences customerBillBean, so callers must supply it.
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

        List<CustomerBillBean.CardNumBean> card_num = customerBillBean.getCard_num();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Rows use the item_gkgl_gkxq_chuzhika layout, the same one the pro-card fragment uses,
        // but through this fragment's own adapter.
        mAdapter = new CustomerBillNumCardAdapter(R.layout.item_gkgl_gkxq_chuzhika,card_num);
        mAdapter.setOnItemClickListener(this);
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

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        stored_card = "card_num";
        // Unlike the other card fragments, here type_id carries the card's user_card_id rather
        // than a goods or pro id, tagged card_num. The name passed on comes from the tapped row.
        CustomerBillBean.CardNumBean card_num = mAdapter.getData().get(position);
        int user_card_id = card_num.getUser_card_id();
        String card_name = card_num.getName();
        Intent intent = new Intent(getActivity(), Activity_GKGL_ZhangDanMingXi.class);
        intent.putExtra("userId",userId);
        intent.putExtra("stored_card",stored_card);
        intent.putExtra("type_id",user_card_id);
        intent.putExtra("card_name",card_name);
        startActivity(intent);

    }
}
