/*
 * Shows a staff list in a vertical RecyclerView with two header views and a footer, and lets a row
 * tap narrow the host activity's breadcrumb title and shared query map before asking it to reload.
 * The first header depends on mContext.batongFlug. Only when that flag is false does the header
 * carry rl_1 and rl_2, which open Activity_YYGL_DaiYuYue and Activity_YYGL_YiYuYue with the
 * current paramMap. processLogic starts the first load through getCalendarData with defaultDate.
 */
package com.alvenix.app.apply.yygl.pagers;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvenix.R;
import com.alvenix.app.apply.yygl.activity.Activity_YYGL_DaiYuYue;
import com.alvenix.app.apply.yygl.activity.Activity_YYGL_YiYuYue;
import com.alvenix.app.apply.yygl.adapter.YuanGongAdapter;
import com.alvenix.utils.layoututil.ActivityUtil;

public class Pager_YYGL_41 extends BasePager_YYGL implements View.OnClickListener {
    /**
     * These stay null unless batongFlug was false when findView ran. setOnClick and onClick only
     * use them under that same condition.
     */
    private View rl_1;
    private View rl_2;

    public Pager_YYGL_41(Context context) {
        super(context);
    }

    @Override
    protected View setRootView() {
        return View.inflate(mContext, R.layout.pager_yygl_yuangong_yg, null);
    }


    @Override
    protected void processLogic() {
        // The first load uses defaultDate with an empty second argument.
        getCalendarData(defaultDate, "");
    }


    @Override
    protected void setOnClick() {
        // This is the same flag test as in findView, so rl_1 and rl_2 are only dereferenced when
        // they were looked up.
        if (!mContext.batongFlug) {
            rl_1.setOnClickListener(this);
            rl_2.setOnClickListener(this);
        }
    }


    @Override
    protected void findView(View inflate) {
        mRecyclerView = (RecyclerView) inflate.findViewById(R.id.RecyclerView);

        if (mContext.batongFlug) {
            headView1 = View.inflate(mContext, R.layout.include_yygl_batong_new, null);
        } else {
            headView1 = View.inflate(mContext, R.layout.include_yygl_batong_yuangong_new, null);
            rl_1 = headView1.findViewById(R.id.rl_1);
            rl_2 = headView1.findViewById(R.id.rl_2);
        }

        initHeadView2(R.layout.pager_yygl_yuangong_yg_head);

        mAdapter = new YuanGongAdapter(R.layout.item_yuangong, null, mContext.paramMap, mContext);
        mAdapter.addHeaderView(headView1);
        mAdapter.addHeaderView(headView2);
        mAdapter.addFooterView(View.inflate(mContext, R.layout.item_footview, null));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String pagerName = dataList.get(position).getName();
                // Keeps only the text before the first " > " and appends the row name, so "Org >
                // Old" becomes "Org > Name". A title without " > " is kept whole as the prefix.
                String title = mContext.tv_zuzhijiagou.getText().toString().split(" > ")[0] + " > " + pagerName;
                mContext.tv_zuzhijiagou.setText(title);
                paramMap.put("two", "" + dataList.get(position).getFram_id());
                paramMap.put("twoFloor", "" + dataList.get(position).getFram_name_id());
                paramMap.put("inId", "" + dataList.get(position).getInId());
                // Empty strings clear the three time entries in the map, so getList reloads with
                // the new row selection and no time filter.
                paramMap.put("sTime", "");
                paramMap.put("eTime", "");
                paramMap.put("time", "");

                mContext.getList(paramMap);
            }
        });
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The whole paramMap is passed as a Serializable under "map", so the opened screen
        // receives the current selection filters.
        bundle.putSerializable("map", paramMap);
        switch (v.getId()) {
            case R.id.rl_1:
                ActivityUtil.startActivity(mContext, Activity_YYGL_DaiYuYue.class, bundle, false);
                break;
            case R.id.rl_2:
                ActivityUtil.startActivity(mContext, Activity_YYGL_YiYuYue.class, bundle, false);
                break;
        }
    }
}
