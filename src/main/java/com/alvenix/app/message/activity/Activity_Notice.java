/*
 * Shows a notification list screen. Its views are bound in findViewById, and processLogic then
 * fills a vertical RecyclerView with twenty default-constructed message items through
 * Messages_Adapter. Tapping any row only shows a toast, and the activity itself is registered as
 * the item click listener.
 */
package com.alvenix.app.message.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvenix.R;
import com.alvenix.app.message.adapter.Messages_Adapter;
import com.alvenix.app.message.bean.MessageBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.MyToast;

import java.util.ArrayList;

/**
 * 通知中心
 */
public class Activity_Notice extends Activity_Base implements BaseQuickAdapter.OnItemClickListener {
    private MyTitleView myTitleView;
    private RecyclerView mRecyclerView;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_notice);
    }

    @Override
    protected void findViewById() {
        myTitleView = (MyTitleView) findViewById(R.id.myTitleView);
        myTitleView.setActivity(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        // Each ListBean is created with its no-argument constructor, so every row gets whatever
        // defaults the bean and item_message layout give it; the loop always yields exactly 20
        // rows.
        ArrayList<MessageBean.ListBean> data = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            data.add(new MessageBean.ListBean());
        }
        Messages_Adapter adapter = new Messages_Adapter(R.layout.item_message, data);
        adapter.setOnItemClickListener(this);
        // The LinearLayoutManager is set before the adapter, giving one vertical column of rows;
        // mContext is inherited from Activity_Base.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped position and adapter are ignored, so every row gives the same message.
        MyToast.instance().show("通知功能正在开发中");
    }
}
