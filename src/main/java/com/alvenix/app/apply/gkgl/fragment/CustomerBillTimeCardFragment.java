/*
 * Lists the time-card entries of a customer bill and opens Activity_GKGL_ZhangDanMingXi for the
 * one the user taps. loadViewLayout reads the CustomerBillBean and user id from the arguments.
 * findViewById then builds a CustomerBillTimeCardAdapter over the bean's card_time list, so it
 * depends on loadViewLayout having run first. onItemClick passes the entry's id and name, the user
 * id and the kind key "card_time" to the detail screen.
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
import com.alvenix.app.apply.gkgl.adapters.CustomerBillTimeCardAdapter;
import com.alvenix.app.apply.gkgl.bean.CustomerBillBean;
import com.alvenix.base.Fragment_Base;

import java.util.List;

public class CustomerBillTimeCardFragment extends Fragment_Base implements BaseQuickAdapter.OnItemClickListener
{

    private CustomerBillBean customerBillBean;
    private CustomerBillTimeCardAdapter mAdapter;
    private RecyclerView recyclerView;
    private int userId;
    private String stored_card;

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container)
    {
        View rootView = inflater.inflate(R.layout.fragment_gkgl_recycler, null);
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            customerBillBean = (CustomerBillBean) bundle.get("customerBillBean");
            userId = bundle.getInt("userId");
        }
        return rootView;
    }

    @Override
    protected void findViewById(View view)
    {
        recyclerView = view.findViewById(R.id.recyclerview);

        List<CustomerBillBean.CardTimeBean> card_time = customerBillBean.getCard_time();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Rows reuse the same item layout as the stored-card list.
        mAdapter = new CustomerBillTimeCardAdapter(R.layout.item_gkgl_gkxq_chuzhika, card_time);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener()
    {

    }

    @Override
    protected void processLogic()
    {

    }

    @Override
    public void onClick(View v)
    {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        // With type_id, the key "card_time" tells the detail screen to look the id up as a time
        // card.
        stored_card = "card_time";
        // The entry is read from the adapter's data, so position matches the row that was shown.
        CustomerBillBean.CardTimeBean cardTimeBean = mAdapter.getData().get(position);
        int type_id = cardTimeBean.getId();
        String card_name = cardTimeBean.getName();
        Intent intent = new Intent(getActivity(), Activity_GKGL_ZhangDanMingXi.class);
        intent.putExtra("userId", userId);
        intent.putExtra("stored_card", stored_card);
        intent.putExtra("type_id", type_id);
        intent.putExtra("card_name", card_name);
        startActivity(intent);
    }


}
