/*
 * Shows two three-column icon grids, each backed by a FunctionAdapter filled from an IconManage
 * icon list. processLogic relies on the RecyclerViews that findViewById has already looked up.
 * Both grids report taps to this fragment, which takes the tapped item's description and hands it
 * to IconManage.onIconClick to act on. getFramData separately restores the saved login record and
 * keeps its first join code in fields.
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
import com.alvenix.app.homepage.bean.LoginBean;
import com.alvenix.base.Fragment_Base;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.IconManage;
import com.alvenix.utils.common.SnappyDBUtil;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用
 */

public class Fragment_Application extends Fragment_Base implements BaseQuickAdapter.OnItemClickListener {

    /**
     * The first grid holds the getApplicationAdminIcon list and the second the getStatisticsIcon
     * list.
     */
    private RecyclerView mRecyclerView1,mRecyclerView2;
    /**
     * These three fields are written only by getFramData.
     */
    private LoginBean loginBean;
    private ArrayList<LoginBean.JoinCodeBean> joinList;
    private LoginBean.JoinCodeBean joinCodeBean;

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_application_new, container, false);
    }

    @Override
    protected void findViewById(View view) {
        mRecyclerView1 = (RecyclerView) view.findViewById(R.id.mRecyclerView1);
        mRecyclerView2 = (RecyclerView) view.findViewById(R.id.mRecyclerView2);
        //禁止recyclerview嵌套滑动
        mRecyclerView1.setNestedScrollingEnabled(false);
        mRecyclerView2.setNestedScrollingEnabled(false);

        View viewById = view.findViewById(R.id.view);
        // Tints the header view with the app's main color.
        int color = getResources().getColor(R.color.main_color);
        viewById.setBackgroundColor(color);
    }

    @Override
    protected void processLogic() {
        final FunctionAdapter adapter1 = new FunctionAdapter(R.layout.item_meeting_more, IconManage.getApplicationAdminIcon());
        final FunctionAdapter adapter2 = new FunctionAdapter(R.layout.item_meeting_more, IconManage.getStatisticsIcon());

        // Returning false from canScrollVertically, together with the disabled nested scrolling
        // above, keeps each grid from scrolling on its own.
        GridLayoutManager layoutManager1 = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        GridLayoutManager layoutManager2 = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // Both adapters share one listener; onItemClick tells them apart through its adapter
        // argument.
        adapter1.setOnItemClickListener(this);
        adapter2.setOnItemClickListener(this);

        mRecyclerView1.setLayoutManager(layoutManager1);
        mRecyclerView1.setAdapter(adapter1);

        mRecyclerView2.setLayoutManager(layoutManager2);
        mRecyclerView2.setAdapter(adapter2);
    }

    @Override
    protected void setListener() {

    }

    //点击
    @Override
    public void onClick(View v) {

    }


    //获取全局登录信息
    private void getFramData(){

        String user_password = "";
        try {
            // Reads the JSON string stored under "user_password"; a SnappydbException is only
            // printed, and parsing goes on with the default.
            user_password = SnappyDBUtil.getInstance().get("user_password");
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        loginBean = GsonFactory.getGson().fromJson(user_password, LoginBean.class);
        joinList = (ArrayList<LoginBean.JoinCodeBean>) loginBean.getJoin_code();
        // Requires at least one join code in the parsed record.
        joinCodeBean = joinList.get(0);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the tapped grid's own list, so the third cell of the second grid gives
        // position 2 in adapter2's data.
        List<FunctionBean> data = adapter.getData();
        FunctionBean functionBean = data.get(position);
        String name = functionBean.getDesc();
        IconManage.onIconClick(getActivity(),name);
    }
}
