/*
 * Binds each bill log entry to a row showing its source name, time and display amount, and colours
 * the amount by whether the entry adds or subtracts.
 */
package com.alvenix.app.apply.gkgl.adapters;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.bean.BllInfoBean;

import java.util.List;

public class BillInfoAdapter extends BaseQuickAdapter<BllInfoBean.ListBean, BaseViewHolder> {


    public BillInfoAdapter (int layoutResId, @Nullable List<BllInfoBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BllInfoBean.ListBean item) {
        helper.setText(R.id.gkgl_billinfo_content,item.getLy_name());
        helper.setText(R.id.gkgl_billinfo_time,item.getInsert_time());
        helper.setText(R.id.gkgl_billinfo_money,item.getShow());

        /**
         *         operation为1时是加
         */
        if(item.getOperation() == 1){//加
            helper.setTextColor(R.id.gkgl_billinfo_money, Color.parseColor("#F10180"));
        }else{//减
            helper.setTextColor(R.id.gkgl_billinfo_money, Color.parseColor("#666666"));
        }

    }
}
