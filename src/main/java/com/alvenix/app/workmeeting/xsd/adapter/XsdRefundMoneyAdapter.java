/*
 * Binds refund records using the sales-order row view ids, filling them with refund fields. The
 * title holds the record code, and the detail lines show customer name and phone, creation time,
 * store, initiator and refund amount.
 */
package com.alvenix.app.workmeeting.xsd.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdMianRefundMoneyModel;

import java.util.List;

/**
 * 退款列表
 */

public class XsdRefundMoneyAdapter extends BaseQuickAdapter<XsdMianRefundMoneyModel.ListBean, BaseViewHolder> {

    public XsdRefundMoneyAdapter(int layoutResId, @Nullable List<XsdMianRefundMoneyModel.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XsdMianRefundMoneyModel.ListBean item) {
        // The rel view is made invisible, keeping its space, rather than removed.
        helper.setVisible(R.id.xsd_main_list_item_rel,false);
        if (item.getIsOpen()==0){
            helper.setGone(R.id.xsd_main_list_item_lay2,false);
            helper.setGone(R.id.xsd_main_list_item_lay,true);
        }else {
            helper.setGone(R.id.xsd_main_list_item_lay2,true);
            helper.setGone(R.id.xsd_main_list_item_lay,true);
        }
        // Only the two sections are registered for clicks, and the three action buttons are not
        // registered in this adapter.
        helper.addOnClickListener(R.id.xsd_main_list_item_lay);
        helper.addOnClickListener(R.id.xsd_main_list_item_lay2);
        // Refunds have no status text and no paid-amount lines, so the status label is blanked and
        // show7 and show8 are removed on every bind.
        helper.setGone(R.id.xsd_main_list_item_show7, false);
        helper.setGone(R.id.xsd_main_list_item_show8, false);
        helper.setTextColor(R.id.xsd_main_list_item_type, Color.parseColor("#999999"));
        helper.setText(R.id.xsd_main_list_item_title, item.getUser_name()+"："+item.getCode());
        helper.setText(R.id.xsd_main_list_item_type,"");
        helper.setText(R.id.xsd_main_list_item_show1,"顾客姓名：" + item.getUser_name());
        helper.setText(R.id.xsd_main_list_item_show2,"顾客电话：" + item.getUser_mobile());
        helper.setText(R.id.xsd_main_list_item_show3,item.getCreate_time());
        helper.setText(R.id.xsd_main_list_item_show4,"所属门店：" + item.getStore_name());
        helper.setText(R.id.xsd_main_list_item_show5,"发起人：" + item.getInper_name());
        helper.setText(R.id.xsd_main_list_item_show6,"退款金额：￥" + item.getActual());
    }

}
