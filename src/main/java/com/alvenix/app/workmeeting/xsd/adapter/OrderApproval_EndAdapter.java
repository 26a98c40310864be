/*
 * Lists award lines with their name, quantity and line total. Each row has a delete icon that
 * removes that row from the adapter's data.
 */
package com.alvenix.app.workmeeting.xsd.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.ShowApprovalBean;

import java.util.List;

public class OrderApproval_EndAdapter extends BaseQuickAdapter<ShowApprovalBean.AwardBean, BaseViewHolder> {
    public OrderApproval_EndAdapter(int layoutResId, @Nullable List<ShowApprovalBean.AwardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowApprovalBean.AwardBean item) {
        helper.setText(R.id.tv_1,item.getName());
        helper.setText(R.id.tv_2,item.getNum());
        // The line total is price times num parsed as an integer; for example, price 12 with num
        // "3" gives 36. num must be an integer string, or parseInt throws NumberFormatException.
        helper.setText(R.id.tv_3,"￥"+item.getPrice()*Integer.parseInt(item.getNum()));
        helper.getView(R.id.iv_dell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not at bind time. So the right row
                // is removed even after earlier removals have shifted positions.
                remove(helper.getLayoutPosition());
            }
        });
    }
}
