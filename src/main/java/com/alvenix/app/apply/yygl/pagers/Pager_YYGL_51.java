/*
 * Shows a paged five-column grid of customers under a header of summary figures. The data comes
 * from MyURL.GETGUKE, filtered by values from paramMap and the current defaultDate. getData fills
 * the header TextViews, then replaces the grid items on page 0 or appends them on later pages.
 * onLoadMoreRequested advances the page index, and changeTime resets it to 0. Tapping an item
 * whose isShow is true rewrites the breadcrumb title and paramMap and switches the host activity
 * to page 6. When batongFlug is false, the top header also offers rl_1 and rl_2, which open other
 * activities with paramMap.
 */
package com.alvenix.app.apply.yygl.pagers;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvenix.R;
import com.alvenix.app.apply.yygl.activity.Activity_YYGL_DaiYuYue;
import com.alvenix.app.apply.yygl.activity.Activity_YYGL_MainUI_New;
import com.alvenix.app.apply.yygl.activity.Activity_YYGL_YiYuYue;
import com.alvenix.app.apply.yygl.adapter.GuKeAdapter;
import com.alvenix.app.apply.yygl.adapter.GuKeSpacesItemDecoration;
import com.alvenix.app.apply.yygl.bean.GuKeBean;
import com.alvenix.base.MyURL;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.PopAndDialogManager;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Pager_YYGL_51 extends BasePager_YYGL implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private View rl_1, rl_2;
    private String startDate, endDate;
    private TextView tvNumber, tvTime, tvProject, tv_date, tvDays, tvRate;
    /**
     * Zero-based page number sent as "page". At 0 the response replaces the grid, and at higher
     * values it is appended.
     */
    private int index;


    public Pager_YYGL_51(Context context) {
        super(context);
    }

    @Override
    protected View setRootView() {
        return View.inflate(mContext, R.layout.pager_yygl_yuangong_gk, null);
    }

    @Override
    protected void findView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        mRecyclerView.addItemDecoration(new GuKeSpacesItemDecoration(mContext));

        if (mContext.batongFlug) {
            headView1 = View.inflate(mContext, R.layout.include_yygl_batong_new, null);
        } else {
            headView1 = View.inflate(mContext, R.layout.include_yygl_batong_yuangong_new, null);
            rl_1 = headView1.findViewById(R.id.rl_1);
            rl_2 = headView1.findViewById(R.id.rl_2);
        }

        final View gukeHeadView = View.inflate(mContext, R.layout.pager_yygl_yuangong_gk_head, null);
        tvNumber = (TextView) gukeHeadView.findViewById(R.id.tv_number);
        tvTime = (TextView) gukeHeadView.findViewById(R.id.tv_time);
        tvProject = (TextView) gukeHeadView.findViewById(R.id.tv_project);
        tvDays = (TextView) gukeHeadView.findViewById(R.id.tv_days);
        tvRate = (TextView) gukeHeadView.findViewById(R.id.tv_rate);
        tv_date = (TextView) gukeHeadView.findViewById(R.id.tv_date);

        gukeHeadView.findViewById(R.id.ll_understand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopAndDialogManager.getYYGLUnderstand(mContext).show();
            }
        });
        gukeHeadView.findViewById(R.id.viewline).setVisibility(View.INVISIBLE);

        mAdapter = new GuKeAdapter(R.layout.item_yuangong_guke, null);
        mAdapter.addHeaderView(headView1);
        mAdapter.addHeaderView(gukeHeadView);
        // Registers this pager for load-more, so reaching the end of the grid calls
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setBackgroundResource(R.color.white);
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    protected void setOnClick() {
        // This is the same flag test as in findView, so rl_1 and rl_2 are only touched when they
        // were looked up.
        if (!mContext.batongFlug) {
            rl_1.setOnClickListener(this);
            rl_2.setOnClickListener(this);
        }
    }

    @Override
    protected void processLogic() {
        getData(true);
    }

    @Override
    public void changeTime(String defaultDate, String time) {
        getBaTong(defaultDate, time);
        // defaultDate is stored before getData because getData sends it as "date". Resetting index
        // to 0 makes the response replace the grid rather than append to it.
        this.defaultDate = defaultDate;
        index = 0;
        getData(true);
    }

    private void getData(boolean isShow) {
        // Load-more calls pass false, so paging does not show the progress dialog.
        if (isShow) {
            mContext.showProgressDialog(mContext);
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("token", FrameUtlis.getToken());
        param.put("join_code", paramMap.get("join_code"));
        param.put("oneClick", paramMap.get("one"));
        param.put("twoClick", paramMap.get("two"));
        param.put("twoListId", paramMap.get("twoFloor"));
        param.put("inId", paramMap.get("inId"));
        param.put("date", defaultDate);
        param.put("page", index + "");
        // The page size must match the 255 threshold in onSuccess, where a full page means another
        // page may follow.
        param.put("pageSize", "255");
        new OkUtils().post(MyURL.GETGUKE, param).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList arrayList) {
                mContext.dismissProgressDialog();
                // Element 2 of the result list is parsed as the JSON body. A null bean skips every
                // UI and load-more update, but the dialog has already been dismissed.
                GuKeBean bean = GsonFactory.getGson().fromJson(arrayList.get(2).toString(), GuKeBean.class);
                if (bean == null) {
                    return;
                }
                // The date must contain at least one '-'. The first two parts fill the year and
                // month of the date label.
                String[] split = bean.getDate().split("-");
                tv_date.setText("选择日期: " + split[0] + "年" + split[1] + "月");
                tvNumber.setText("预约服务人数: " + bean.getNum());
                tvTime.setText("预约服务人次: " + bean.getServ_num());
                tvProject.setText("预约服务项目: " + bean.getPro_num());
                tvDays.setText("达标天数: " + bean.getStandard());
                tvRate.setText("达标率: " + bean.getProbability());

                List<GuKeBean.ListBean> list = bean.getList();
                if (list != null && list.size() != 0) {
                    // A full page of 255 items calls loadMoreComplete, so another page may be
                    // requested. For example, 120 items means the last page and calls loadMoreEnd.
                    if (list.size() < 255) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }

                    // Page 0 replaces the adapter data, so a reload after changeTime drops the
                    // items that later pages appended.
                    if (index == 0) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.addData(list);
                    }
                }

                // The end/complete decision is repeated here so that a null or empty list also
                // ends load-more. For a non-empty list the outcome matches the block above.
                if (list == null || list.size() == 0 || list.size() < 255) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void loadError(String data) {
                // The index keeps its incremented value after a failed page.
                mAdapter.loadMoreFail();
                mContext.dismissProgressDialog();
            }
        }).execute4List();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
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

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GuKeBean.ListBean bean = (GuKeBean.ListBean) adapter.getData().get(position);
        // Items with isShow false ignore taps.
        if (bean.isShow()) {
            String pagerName = bean.getName();
            String title = mContext.tv_zuzhijiagou.getText().toString().split(" > ")[0] + " > " + pagerName;
            mContext.tv_zuzhijiagou.setText(title);
            GuKeBean.ListBean item = (GuKeBean.ListBean) adapter.getItem(position);
            // This changes the shared paramMap in place, so the page opened by changePageer and
            // any later request from this pager see the new inId and two.
            paramMap.put("inId", item.getId() + "");
            paramMap.put("two", "-100");
            Activity_YYGL_MainUI_New activity = mContext;
            activity.changePageer(6, paramMap);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The index is incremented before the request, so the response handler treats the result
        // as an appended page.
        index++;
        getData(false);
    }
}
