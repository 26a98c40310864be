/*
 * A page that reuses the shared page layout and both header views and binds its rows through
 * YeWuJingLiAdapter. Tapping a row drills into that entry: it rewrites the selection keys in
 * paramMap and asks the activity to reload with them.
 */
package com.alvenix.app.apply.yygl.pagers;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvenix.R;
import com.alvenix.app.apply.yygl.adapter.YeWuJingLiAdapter;

/**
 * 员工界面
 */
public class Pager_YYGL_11 extends BasePager_YYGL {

    public Pager_YYGL_11(Context context) {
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
        // Loads the calendar and its figures for the month that initData stored in defaultDate.
        getCalendarData(defaultDate,"");
    }

    //绑定控件
    @Override
    protected void findView(View rootView) {
        mRecyclerView = ((RecyclerView) rootView.findViewById(R.id.RecyclerView));
        headView1 = View.inflate(mContext, R.layout.include_yygl_batong_new, null);
        initHeadView2(R.layout.pager_yygl_yuangong_yg_head);
        // Created with no rows; get_list responses fill it through setListData.
        mAdapter = new YeWuJingLiAdapter(R.layout.item_yygl_dianzhang3, null);
        // The summary counters go above the calendar, and a footer view follows the rows.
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
                paramMap.put("two", "" + dataList.get(position).getFram_id());
                paramMap.put("twoFloor", "" + dataList.get(position).getFram_name_id());
                paramMap.put("inId", "" + dataList.get(position).getInId());
                // The time keys are cleared so the drill-down loads without a date range.
                paramMap.put("sTime","");
                paramMap.put("eTime","");
                paramMap.put("time","");
                mContext.getList(paramMap);
            }
        });
    }


    @Override
    public void onClick(View v) {

    }
}
