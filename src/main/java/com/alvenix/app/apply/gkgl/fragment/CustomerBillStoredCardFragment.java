/*
 * Shows a customer bill's stored-card entries as a vertical list and opens the bill detail screen
 * for the card the user taps. onCreateView reads the CustomerBillBean and user id from the
 * fragment arguments, binds the bean's stored-card list to a CustomerBillStoredCardAdapter, and
 * registers the fragment as the item-click listener. onItemClick reads the tapped entry back from
 * the adapter. It passes that card's user_card_id and name, the user id and the kind key
 * "stored_card" to Activity_GKGL_ZhangDanMingXi.
 */
package com.alvenix.app.apply.gkgl.fragment;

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
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.activity.Activity_GKGL_ZhangDanMingXi;
import com.alvenix.app.apply.gkgl.adapters.CustomerBillStoredCardAdapter;
import com.alvenix.app.apply.gkgl.bean.CustomerBillBean;

import java.util.List;

public class CustomerBillStoredCardFragment extends Fragment implements BaseQuickAdapter.OnItemClickListener {

    private CustomerBillBean customerBillBean;
    private CustomerBillStoredCardAdapter mAdapter;
    private RecyclerView recyclerView;
    private int userId;
    private String stored_card;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gkgl_recycler, null);
        Bundle bundle = getArguments();
        if(bundle != null){
            customerBillBean = (CustomerBillBean) bundle.get("customerBillBean");
            userId = bundle.getInt("userId");
        }
        recyclerView = view.findViewById(R.id.recyclerview);

        List<CustomerBillBean.StoredCardBean> stored_card = customerBillBean.getStored_card();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CustomerBillStoredCardAdapter(R.layout.item_gkgl_gkxq_chuzhika, stored_card);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);

        return view;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        stored_card = "stored_card";
        // Reading from the adapter's own data makes position index the same list the user sees.
        CustomerBillBean.StoredCardBean storedCardBean = mAdapter.getData().get(position);
        // The stored-card id comes from user_card_id, while the ticket and time-card lists send
        // their entry's plain id.
        int type_id = storedCardBean.getUser_card_id();

        String card_name = storedCardBean.getStored_card_name();
        Intent intent = new Intent(getActivity(), Activity_GKGL_ZhangDanMingXi.class);
        intent.putExtra("userId", userId);
        // The kind key tells the detail screen what kind of card type_id names; the ticket and
        // time-card lists send "ticket" and "card_time" under the same key.
        intent.putExtra("stored_card", stored_card);
        intent.putExtra("card_name", card_name);
        intent.putExtra("type_id", type_id);
        startActivity(intent);
    }
}
