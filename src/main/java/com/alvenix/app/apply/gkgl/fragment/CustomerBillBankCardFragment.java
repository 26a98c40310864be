/*
 * Fragment that lists a customer's bank-type account entries from a CustomerBillBean passed in its
 * arguments, and opens the bill-detail screen for a tapped entry. loadViewLayout reads the
 * arguments, findViewById builds the list from them, and onItemClick forwards the entry's id
 * together with a fixed stored_card tag.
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
import com.alvenix.app.apply.gkgl.adapters.CustomerBillBankCardAdapter;
import com.alvenix.app.apply.gkgl.bean.CustomerBillBean;
import com.alvenix.base.Fragment_Base;

import java.util.List;

/*
 * 客户消费流水页面
 * 客户详情中的账户,即账单流水中的账户页面
 * */
public class CustomerBillBankCardFragment extends Fragment_Base implements BaseQuickAdapter.OnItemClickListener{

    private RecyclerView recyclerView;
    private CustomerBillBankCardAdapter mAdapter;
    private int userId;
    private CustomerBillBean customerBillBean;
    private String stored_card;

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_gkgl_recycler,null);

        // Without arguments, customerBillBean stays null and userId stays 0, and findViewById then
        // calls getBank on it, so the arguments must carry customerBillBean.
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

        // Each row uses the item_gkgl_gkxq_zanghuka layout, and a click on a whole row goes to
        // onItemClick.
        List<CustomerBillBean.BankBean> bank = customerBillBean.getBank();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CustomerBillBankCardAdapter(R.layout.item_gkgl_gkxq_zanghuka,bank);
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
        // The detail screen receives four extras: the user id, the tag bank, the tapped entry's
        // int id as type_id, and the fixed card name 账户. position indexes the adapter's current
        // data.
        stored_card = "bank";
        int type_id = mAdapter.getData().get(position).getId();
        Intent intent = new Intent(getActivity(), Activity_GKGL_ZhangDanMingXi.class);
        intent.putExtra("userId",userId);
        intent.putExtra("stored_card",stored_card);
        intent.putExtra("type_id",type_id);
        intent.putExtra("card_name","账户");
        startActivity(intent);
    }
}
