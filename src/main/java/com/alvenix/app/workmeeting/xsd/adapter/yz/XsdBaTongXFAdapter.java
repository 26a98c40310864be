/*
 * Binds one consumption-order row. It shows a title of customer name and order number, the order
 * type in grey, and six detail lines: biller, order type, time, customer, phone and paid amount.
 * The item's isOpen flag decides which of two layouts appear. Both layouts are registered as child
 * clicks, so the host's child-click handler receives taps on either one.
 */
package com.alvenix.app.workmeeting.xsd.adapter.yz;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdMainBaTongXFModel;

import java.util.List;

public class XsdBaTongXFAdapter extends BaseQuickAdapter<XsdMainBaTongXFModel.ListBean, BaseViewHolder> {
    public XsdBaTongXFAdapter(int contentView, @Nullable List<XsdMainBaTongXFModel.ListBean> data) {
        super(contentView, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XsdMainBaTongXFModel.ListBean item) {


        // setVisible with false makes the view INVISIBLE, so it still takes its space in the row,
        // unlike setGone, which removes it.
        helper.setVisible(R.id.xsd_main_list_item_rel, false);
        // isOpen 0 shows lay and hides lay2; any other value shows both.
        if (item.getIsOpen() == 0) {
            helper.setGone(R.id.xsd_main_list_item_lay2, false);
            helper.setGone(R.id.xsd_main_list_item_lay, true);
        } else {
            helper.setGone(R.id.xsd_main_list_item_lay2, true);
            helper.setGone(R.id.xsd_main_list_item_lay, true);
        }

        helper.addOnClickListener(R.id.xsd_main_list_item_lay);
        helper.addOnClickListener(R.id.xsd_main_list_item_lay2);

        // The seventh and eighth detail lines are not used in this row, so they are always gone.
        helper.setGone(R.id.xsd_main_list_item_show7,false);
        helper.setGone(R.id.xsd_main_list_item_show8,false);

        // The colour is set on every bind so a recycled holder cannot keep a colour from an
        // earlier row.
        helper.setTextColor(R.id.xsd_main_list_item_type, Color.parseColor("#999999"));
        helper.setText(R.id.xsd_main_list_item_title,item.getUser_name()+"："+item.getOrdernum());
        helper.setText(R.id.xsd_main_list_item_type, item.getOrder_type_name());


        helper.setText(R.id.xsd_main_list_item_show1, "开单人：" + item.getSaler());
        helper.setText(R.id.xsd_main_list_item_show2, "开单类型："+item.getType_name());
        helper.setText(R.id.xsd_main_list_item_show3, item.getInsert_time());
        helper.setText(R.id.xsd_main_list_item_show4, "顾客姓名："+item.getUser_name());
        helper.setText(R.id.xsd_main_list_item_show5, "顾客电话："+item.getUser_mobile());
        helper.setText(R.id.xsd_main_list_item_show6, "实付金额："+item.getAmount() );

    }
}
