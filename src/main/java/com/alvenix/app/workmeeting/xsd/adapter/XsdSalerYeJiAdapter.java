/*
 * Binds one sales-record row per list entry onto a recycled item view. convert runs for each bound
 * position: it first resets the visibility of the fixed sub-views, then fills the title, type and
 * labelled detail lines from the bean. Clicks on the two layout areas are not handled here. They
 * are registered as child clicks, so the hosting screen's item-child-click listener receives them
 * along with the position.
 */
package com.alvenix.app.workmeeting.xsd.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdMainYeji;

import java.util.List;

public class XsdSalerYeJiAdapter extends BaseQuickAdapter<XsdMainYeji.ListBean, BaseViewHolder> {


    public XsdSalerYeJiAdapter(int layoutResId, @Nullable List<XsdMainYeji.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XsdMainYeji.ListBean item) {
        // setVisible false makes the view INVISIBLE, so it still takes its layout space, unlike
        // the setGone calls below.
        helper.setVisible(R.id.xsd_main_list_item_rel, false);
        // Both branches set both layouts because rows are recycled. An isOpen of 0 shows only lay,
        // while any other value shows both lay and lay2.
        if (item.getIsOpen() == 0) {
            helper.setGone(R.id.xsd_main_list_item_lay2, false);
            helper.setGone(R.id.xsd_main_list_item_lay, true);
        } else {
            helper.setGone(R.id.xsd_main_list_item_lay2, true);
            helper.setGone(R.id.xsd_main_list_item_lay, true);
        }
        helper.addOnClickListener(R.id.xsd_main_list_item_lay);
        helper.addOnClickListener(R.id.xsd_main_list_item_lay2);
        helper.setGone(R.id.xsd_main_list_item_show7, false);
        helper.setGone(R.id.xsd_main_list_item_show8, false);

        helper.setTextColor(R.id.xsd_main_list_item_type, Color.parseColor("#999999"));


        // The title joins user name and order number with a full-width colon, so a null getter
        // shows the text null in the row.
        helper.setText(R.id.xsd_main_list_item_title, item.getUser_name() + "：" + item.getOrdernum());
        helper.setText(R.id.xsd_main_list_item_type, item.getOrder_type_name());
        helper.setText(R.id.xsd_main_list_item_show1, "开单人：" + item.getSaler());
        helper.setText(R.id.xsd_main_list_item_show2, "开单类型：" + item.getType_name());
        helper.setText(R.id.xsd_main_list_item_show3, item.getInsert_time());

        helper.setText(R.id.xsd_main_list_item_show4, "顾客姓名：" + item.getUser_name());
        helper.setText(R.id.xsd_main_list_item_show5, "顾客电话：" + item.getUser_mobile());
        helper.setText(R.id.xsd_main_list_item_show6, "实付款：" + item.getAmount());


    }
}
