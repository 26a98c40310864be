/*
 * Shows the statistics screen as a three-column grid of function items and opens a statistics
 * activity when one is tapped. The base fragment's hooks split the work. findViewById looks up the
 * title bar and the list and sets the title. processLogic builds the adapter with this fragment as
 * its item-click listener and attaches it to the grid. onItemClick picks the screen from the
 * tapped item's description text.
 */
package com.alvenix.app.homepage.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvenix.R;
import com.alvenix.app.homepage.adapter.FunctionAdapter;
import com.alvenix.app.homepage.bean.FunctionBean;
import com.alvenix.app.statistics.activity.Activity_FuZhai_TJ;
import com.alvenix.app.statistics.activity.Activity_GuKe_TJ;
import com.alvenix.app.statistics.activity.Activity_HaoKa_TJ;
import com.alvenix.app.statistics.activity.Activity_KaXiang_TJ;
import com.alvenix.app.statistics.activity.Activity_YeJi_TJ;
import com.alvenix.base.Fragment_Base;
import com.alvenix.utils.ActivityUtil;
import com.alvenix.utils.FrameUtlis;

public class Fragment_Statistics extends Fragment_Base implements BaseQuickAdapter.OnItemClickListener {
    private LinearLayout roleLayout;
    private TextView roleTitle;
    private TextView mainTitileName;
    private ImageView roleMore;
    private RecyclerView mRecyclerView;

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_statistics, container, false);
    }

    @Override
    protected void findViewById(View rootView) {
        roleLayout = (LinearLayout) rootView.findViewById(R.id.role_layout);
        roleTitle = (TextView) rootView.findViewById(R.id.role_title);
        mainTitileName = (TextView) rootView.findViewById(R.id.main_titile_name);
        roleMore = (ImageView) rootView.findViewById(R.id.role_more);
        // The title bar's extra button is removed, so only the title text shows.
        roleMore.setVisibility(View.GONE);
        mainTitileName.setText("统计");
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.mRecyclerView);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void processLogic() {
        // Uses mRecyclerView from findViewById, so findViewById must have run before this.
        FunctionAdapter firstPageAdapter = new FunctionAdapter(R.layout.item_meeting_more, FrameUtlis.getStatisticsIcon());
        firstPageAdapter.setOnItemClickListener(this);
        // Three items per row, so a list of five items lays out as one full row of three and a
        // second row of two.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(firstPageAdapter);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's own data list, whose entries are cast back to
        // FunctionBean.
        FunctionBean data = (FunctionBean) adapter.getData().get(position);
        String dataDesc = data.getDesc();
        // Matching is on the exact description text, and an item whose description equals none of
        // the five labels opens nothing.
        if (dataDesc.equals("业绩统计")) {
            ActivityUtil.startActivity(getActivity(), Activity_YeJi_TJ.class, null, false);
        } else if (dataDesc.equals("耗卡统计")) {
            ActivityUtil.startActivity(getActivity(), Activity_HaoKa_TJ.class, null, false);
        } else if (dataDesc.equals("负债统计")) {
            ActivityUtil.startActivity(getActivity(), Activity_FuZhai_TJ.class, null, false);
        } else if (dataDesc.equals("卡项统计")) {
            ActivityUtil.startActivity(getActivity(), Activity_KaXiang_TJ.class, null, false);
        } else if (dataDesc.equals("顾客统计")) {
            ActivityUtil.startActivity(getActivity(), Activity_GuKe_TJ.class, null, false);
        }
    }
}
