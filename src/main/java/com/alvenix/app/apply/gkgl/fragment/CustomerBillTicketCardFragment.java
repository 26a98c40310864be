/*
 * Lists a customer bill's ticket entries, lets the user cancel a ticket after a yes/no prompt, and
 * opens the bill detail screen for a tapped ticket. loadViewLayout reads the bill and user id from
 * the arguments, and findViewById builds the adapter from them, so it needs those fields set
 * first. Confirming a child-view click stores the ticket id in id and calls initData, which posts
 * v5.user_bill/stop_ticket. On success, initData1 posts v5.user_sales/index, parses the refreshed
 * bill and swaps its tickets into the adapter. The progress dialog shown by initData is dismissed
 * in initData1 after a successful refresh, or in either error callback.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.activity.Activity_GKGL_GuKeXiangQing;
import com.alvenix.app.apply.gkgl.activity.Activity_GKGL_ZhangDanMingXi;
import com.alvenix.app.apply.gkgl.adapters.CustomerBillTicketCardAdapter;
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

public class CustomerBillTicketCardFragment extends Fragment_Base implements BaseQuickAdapter.OnItemClickListener
{

    /**
     * This backing list is reused across refreshes: it is cleared and refilled, so the adapter
     * gets the same list instance each time.
     */
    private List<CustomerBillBean.TicketBean> card_ticket = new ArrayList<>();
    private CustomerBillBean customerBillBean;
    private CustomerBillTicketCardAdapter mAdapter;
    private RecyclerView recyclerView;
    private int userId;
    private String stored_card;
    /**
     * The cast assumes the host is Activity_GKGL_GuKeXiangQing. Its progress dialog brackets the
     * cancel-and-reload request chain.
     */
    private Activity_GKGL_GuKeXiangQing activity;
    private Dialog dialogForEnterMessage;
    /**
     * Holds the ticket id chosen in the confirmation dialog until initData puts it into the
     * stop_ticket request.
     */
    private int id;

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
        activity = (Activity_GKGL_GuKeXiangQing) getActivity();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with the bean's ticket list directly; card_ticket only comes into use
        // after a reload.
        mAdapter = new CustomerBillTicketCardAdapter(R.layout.item_gkgl_gkxq_chanpingka, customerBillBean.getTicket());
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position)
            {
                // position is final so the handler passed here can read the same row later. The
                // ticket is looked up when that handler runs, not when the dialog opens.
                dialogForEnterMessage = PopAndDialogManager.getGKGLPerfectData(getActivity(), "", "是", "否", "你确定消票吗？", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        CustomerBillBean.TicketBean ticketBean = mAdapter.getData().get(position);
                        id = ticketBean.getId();
                        initData();
                        dialogForEnterMessage.dismiss();
                    }
                });
                dialogForEnterMessage.show();
            }
        });
    }

    private void initData1()
    {
        //网络请求参数
        HashMap<String, String> maps = new HashMap<>();
        maps.put("token", FrameUtlis.getToken());
        maps.put("user_id", userId + "");
        maps.put("join_code", FrameUtlis.getJoinCode());
        OkUtils okUtils = new OkUtils();
        okUtils.post("v5.user_sales/index", maps).setOnLoadDataListener(new OkUtils.OnLoadDataListener()
        {
            @Override
            public void onSuccess(ArrayList arrayList)
            {
                // Element 0 is the status string and only "1" is handled. Element 2 then holds the
                // bill JSON, parsed with the shared Gson from GsonFactory.
                String message = arrayList.get(0).toString();
                if (message != null)
                {
                    if (message.equals("1"))
                    {
                        String list = arrayList.get(2).toString();
                        Gson gson = GsonFactory.getGson();
                        CustomerBillBean billBean = gson.fromJson(list, CustomerBillBean.class);
                        if (card_ticket != null)
                        {
                            card_ticket.clear();

                            // Only the tickets of the refreshed bill are used; the rest of the
                            // parsed bill is dropped.
                            card_ticket.addAll(billBean.getTicket());

                            mAdapter.replaceData(card_ticket);
                            activity.dismissProgressDialog();

                            MyToast.instance().show("成功");
                        }
                    }
                }
            }

            @Override
            public void loadError(String error)
            {
                activity.dismissProgressDialog();
                MyToast.instance().show(error);
            }
        }).execute4List();

    }

    private void initData()
    {
        // The dialog is shown here and closed only in the callbacks below, so each path out of the
        // request chain has to dismiss it.
        activity.showProgressDialog(mContext);
        HashMap<String, String> map = new HashMap<>();
        // Unlike initData1, this request sends the Token_Test value as token and sends no
        // join_code.
        map.put("token", Token_Test.TOKEN_DEBUG);
        map.put("user_id", userId + "");
        map.put("ticket_id", id + "");
        OkUtils okUtils = new OkUtils();
        okUtils.post("v5.user_bill/stop_ticket", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener()
        {
            @Override
            public void onSuccess(ArrayList arrayList)
            {
                // The stop_ticket response body is ignored: any success triggers a full reload, so
                // the list shows the server's state.
                initData1();
            }

            @Override
            public void loadError(String error)
            {
                activity.dismissProgressDialog();
                MyToast.instance().show(error);
            }
        }).execute4List();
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        // "ticket" marks type_id as a ticket id for Activity_GKGL_ZhangDanMingXi.
        stored_card = "ticket";
        CustomerBillBean.TicketBean ticketBean = mAdapter.getData().get(position);
        int type_id = ticketBean.getId();
        String card_name = ticketBean.getName();
        Intent intent = new Intent(getActivity(), Activity_GKGL_ZhangDanMingXi.class);
        intent.putExtra("userId", userId);
        intent.putExtra("stored_card", stored_card);
        intent.putExtra("type_id", type_id);
        intent.putExtra("card_name", card_name);
        startActivity(intent);
    }

    @Override
    public void onClick(View v)
    {

    }


}
