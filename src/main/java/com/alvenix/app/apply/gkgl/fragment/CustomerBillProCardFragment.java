/*
 * Fragment that lists the pro entries of a CustomerBillBean passed in its arguments, and opens the
 * bill-detail screen for a tapped entry. loadViewLayout reads the arguments, findViewById binds
 * the pro list to the adapter, and onItemClick forwards the entry's pro_id and name with the fixed
 * stored_card tag pro.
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
import com.alvenix.app.apply.gkgl.adapters.CustomerBillProCardAdapter;
import com.alvenix.app.apply.gkgl.bean.CustomerBillBean;
import com.alvenix.base.Fragment_Base;

import java.util.List;

/*
 * 客户消费流水页面
 * 客户详情中的疗程卡,即账单流水中的疗程卡页面
 * */
public class CustomerBillProCardFragment extends Fragment_Base implements BaseQuickAdapter.OnItemClickListener{

    private RecyclerView recyclerView;
    private CustomerBillProCardAdapter mAdapter;
    private int userId;
    private CustomerBillBean customerBillBean;
    private String stored_card;

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_gkgl_recycler,null);

        // Missing arguments leave customerBillBean null and userId 0, and findViewById calls
        // getPro on it, so the arguments must carry customerBillBean.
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

        List<CustomerBillBean.ProBean> pro = customerBillBean.getPro();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Shares the item_gkgl_gkxq_chuzhika row layout with the count-card fragment, but uses its
        // own adapter over ProBean rows.
        mAdapter = new CustomerBillProCardAdapter(R.layout.item_gkgl_gkxq_chuzhika,pro);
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
        stored_card = "pro";
        // position indexes the adapter's current data. The entry's int pro_id is sent as type_id,
        // and the detail screen receives it together with the pro tag.
        CustomerBillBean.ProBean pro = mAdapter.getData().get(position);
        int type_id = pro.getPro_id();
        String card_name = pro.getName();
        Intent intent = new Intent(getActivity(), Activity_GKGL_ZhangDanMingXi.class);
        intent.putExtra("userId",userId);
        intent.putExtra("stored_card",stored_card);
        intent.putExtra("type_id",type_id);
        intent.putExtra("card_name",card_name);
        startActivity(intent);

    }
}
