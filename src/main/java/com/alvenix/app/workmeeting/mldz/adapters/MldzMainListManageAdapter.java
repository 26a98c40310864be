/*
 * Fills each main list row from a DListBean. Five text views show the name, total liabilities, and
 * three per-customer figures, each with its label and unit. The item itself is stored as the row
 * layout's tag, so a click handler can get the bean back from the view.
 */
package com.alvenix.app.workmeeting.mldz.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.mldz.model.MldzMainListModel;

import java.util.List;

public class MldzMainListManageAdapter extends BaseQuickAdapter<MldzMainListModel.ListBean.DListBean, BaseViewHolder> {
    public MldzMainListManageAdapter(int layoutResId, @Nullable List<MldzMainListModel.ListBean.DListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MldzMainListModel.ListBean.DListBean item) {
        helper.setText(R.id.mldz_main_list_item_tv1,item.getName());
        helper.setText(R.id.mldz_main_list_item_tv2,"总负债:"+item.getLiabilitiesl());
        // The values for the three figures come from getColumn1, getColumn2 and getColumn3 in that
        // order. The labels read projects consumed per customer, card spend unit price in yuan,
        // and store visits per customer.
        helper.setText(R.id.mldz_main_list_item_tv3,"人均消耗项目数:"+item.getColumn1()+"个");
        helper.setText(R.id.mldz_main_list_item_tv4,"耗卡单价:"+item.getColumn2()+"元");
        helper.setText(R.id.mldz_main_list_item_tv5,"人均到店次数:"+item.getColumn3()+"次");
        helper.setTag(R.id.mldz_main_list_item_layout,item);
    }
}
