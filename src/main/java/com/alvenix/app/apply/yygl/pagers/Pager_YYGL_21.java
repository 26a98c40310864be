/*
 * A page with the same layout, headers and row drill-down as its sibling pages, binding its rows
 * through DianJingLiAapter. It restates View.OnClickListener, which the base class already
 * implements.
 */
package com.alvenix.app.apply.yygl.pagers;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvenix.R;
import com.alvenix.app.apply.yygl.adapter.DianJingLiAapter;

/**
 * 店经理，区域经理
 */
public class Pager_YYGL_21 extends BasePager_YYGL implements View.OnClickListener {


    public Pager_YYGL_21(Context context) {
        super(context);
    }

    @Override
    protected View setRootView() {
        return View.inflate(mContext, R.layout.pager_yygl_yuangong_yg, null);
    }

    @Override
    protected void setOnClick() {
    }

    @Override
    protected void processLogic() {
        // First calendar load for the month that initData stored in defaultDate.
        getCalendarData(defaultDate,"");
    }

    @Override
    protected void findView(View rootView) {
        mRecyclerView = ((RecyclerView) rootView.findViewById(R.id.RecyclerView));
        headView1 = View.inflate(mContext, R.layout.include_yygl_batong_new, null);
        // Must run inside findView, before initData calls processLogic, because getCalendarData
        // writes to the views this creates.
        initHeadView2(R.layout.pager_yygl_yuangong_yg_head);
        // Created with no rows; get_list responses fill it through setListData.
        mAdapter = new DianJingLiAapter(R.layout.item_yygl_dianzhang3, null);
        mAdapter.addHeaderView(headView1);
        mAdapter.addHeaderView(headView2);
        mAdapter.addFooterView(View.inflate(mContext, R.layout.item_footview, null));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //刷新上面的组织架构控件
                String name = dataList.get(position).getName();
                // Keeps the label up to its first separator and appends the tapped name, so a
                // label A > B with row C becomes A > C.
                String openName = mContext.tv_zuzhijiagou.getText().toString().split(" > ")[0] + " > " + name;
                mContext.tv_zuzhijiagou.setText(openName);
                // These puts change this pager's own parameter copy, so its later requests also
                // use the tapped entry; the whole map then goes to the activity.
                paramMap.put("two", "" + dataList.get(position).getFram_id());
                paramMap.put("twoFloor", "" + dataList.get(position).getFram_name_id());
                paramMap.put("inId", "" + dataList.get(position).getInId());
                paramMap.put("sTime","");
                paramMap.put("eTime","");
                paramMap.put("time","");
                mContext.getList(paramMap);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
           case -1:

                break;

        }
    }
}
