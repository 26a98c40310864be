/*
 * Shows a three-column grid of sales function icons and passes each tap to IconManage, keyed by
 * the tapped item's description. findViewById must run before processLogic, because processLogic
 * attaches the adapter and grid layout to the RecyclerView that findViewById stores. onClick and
 * setListener do nothing here.
 */
package com.alvenix.app.homepage.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvenix.R;
import com.alvenix.app.homepage.adapter.FunctionAdapter;
import com.alvenix.app.homepage.bean.FunctionBean;
import com.alvenix.base.Fragment_Base;
import com.alvenix.utils.common.IconManage;

/**
 * A simple {@link Fragment} subclass.
 */
public class Fragment_Statistics_New extends Fragment_Base implements BaseQuickAdapter.OnItemClickListener {
    private RecyclerView mRecyclerView1;

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_statistics_new, container,false);
    }

    @Override
    protected void findViewById(View view) {
        mRecyclerView1 = (RecyclerView) view.findViewById(R.id.mRecyclerView1);
        // Nested scrolling is turned off for the grid, so its scroll gestures are not sent as
        // nested scrolls to a scrolling parent.
        mRecyclerView1.setNestedScrollingEnabled(false);
        view.findViewById(R.id.view).setBackgroundColor(getResources().getColor(R.color.main_color));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        FunctionAdapter newFunctionAdapter = new FunctionAdapter(R.layout.item_meeting_more, IconManage.getSaleIcon());
        newFunctionAdapter.setOnItemClickListener(this);
        // 三列网格布局
        GridLayoutManager staggeredGridLayoutManager1 = new GridLayoutManager(mContext,3);
        mRecyclerView1.setLayoutManager(staggeredGridLayoutManager1);
        mRecyclerView1.setAdapter(newFunctionAdapter);
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's own data list, so the item is the FunctionBean shown
        // in that cell. Its desc string is the only value passed on to IconManage.
        FunctionBean item = (FunctionBean) adapter.getData().get(position);
        String desc = item.getDesc();
        IconManage.onIconClick(getActivity(),desc);

    }

}
