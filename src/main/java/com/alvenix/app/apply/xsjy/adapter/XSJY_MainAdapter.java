/*
 * Binds one statistics row whose name label and the visibility of the ll block depend on the mode
 * set through setType. Deal count, new users, head count and amount are then filled with their
 * unit suffixes, and a tap on tv_dingdan is passed on as a child click.
 */
package com.alvenix.app.apply.xsjy.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.xsjy.activity.Activity_XSJY_Main;
import com.alvenix.app.apply.xsjy.bean.MainBean;

import java.util.List;

public class XSJY_MainAdapter extends BaseQuickAdapter<MainBean.ListBean, BaseViewHolder> {
    private final Activity_XSJY_Main mActivity;
    /**
     * Read in convert for every row. With 1, ll is shown (setGone with true means visible); with
     * 2, ll is hidden. Any other value, including the default 0 before setType is called, leaves
     * tv_name and ll as they were in the recycled view.
     */
    private int type;//1按门店统计，2按项目统计

    public void setType(int type) {
        this.type = type;
    }

    public XSJY_MainAdapter(int layoutResId, @Nullable List<MainBean.ListBean> data, Activity_XSJY_Main activity) {
        super(layoutResId, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, MainBean.ListBean item) {
        if (type == 1) {
            holder.setText(R.id.tv_name, "门店名称:  " + item.getName());
            holder.setGone(R.id.ll, true);
        } else if (type == 2) {
            holder.setText(R.id.tv_name, "项目名称:  " + item.getName());
            holder.setGone(R.id.ll, false);
        }

        holder.setText(R.id.tv_num, "成交订单数量:  " + item.getDeal() + "个");
        holder.setText(R.id.tv_new, item.getAdd() + "人");
        holder.setText(R.id.tv_renshu, item.getNum() + "人");
        holder.setText(R.id.tv_jine, item.getAmount() + "元");

        holder.addOnClickListener(R.id.tv_dingdan);
    }

}
