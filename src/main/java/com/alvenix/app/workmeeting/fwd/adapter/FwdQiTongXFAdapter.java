/*
 * Binds one FwdMainQiTongXFModel.ListBean order summary. isOpen controls whether the second,
 * detail layout is shown; the main layout is always visible. Clicks on both layouts go to the
 * host's child-click callback, which can flip isOpen and rebind. The texts are the customer name
 * joined with the order number, the status name and eight labeled fields.
 */
package com.alvenix.app.workmeeting.fwd.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.fwd.model.FwdMainQiTongXFModel;

import java.util.List;

public class FwdQiTongXFAdapter extends BaseQuickAdapter<FwdMainQiTongXFModel.ListBean, BaseViewHolder> {
    public FwdQiTongXFAdapter(int layoutResId, @Nullable List<FwdMainQiTongXFModel.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FwdMainQiTongXFModel.ListBean item) {
        // setVisible with false makes the view INVISIBLE on every bind, so it still takes its
        // space.
        helper.setVisible(R.id.xsd_main_list_item_rel, false);
        int isOpen = item.getIsOpen();
        // 0 hides lay2. Any other value shows it, and lay is shown in both cases.
        if (isOpen == 0) {
            helper.setGone(R.id.xsd_main_list_item_lay2, false);
            helper.setGone(R.id.xsd_main_list_item_lay, true);
        } else {
            helper.setGone(R.id.xsd_main_list_item_lay2, true);
            helper.setGone(R.id.xsd_main_list_item_lay, true);
        }

        helper.addOnClickListener(R.id.xsd_main_list_item_lay);
        helper.addOnClickListener(R.id.xsd_main_list_item_lay2);

        // The status text color is set to #999999 on every bind, so no row keeps another color on
        // this view.
        helper.setTextColor(R.id.xsd_main_list_item_type, Color.parseColor("#999999"));

        // The title joins the name and order number with a full-width colon. A null getter result
        // would print as "null" through string concatenation.
        helper.setText(R.id.xsd_main_list_item_title, item.getUser_name() + "：" + item.getOrdernum());
        helper.setText(R.id.xsd_main_list_item_type, item.getZt_name());
        helper.setText(R.id.xsd_main_list_item_show1, "开单人：" + item.getInper_name());
        helper.setText(R.id.xsd_main_list_item_show2, "开单类型：" + item.getType_name());
        // The start time is shown with no label.
        helper.setText(R.id.xsd_main_list_item_show3, item.getStime());
        helper.setText(R.id.xsd_main_list_item_show4, "顾客姓名：" + item.getUser_name());
        helper.setText(R.id.xsd_main_list_item_show5, "顾客电话：" + item.getMobile());
        helper.setText(R.id.xsd_main_list_item_show6, "消耗金额：" + item.getZ_price());
        helper.setText(R.id.xsd_main_list_item_show7, "结算时间：" + item.getEtime());
        helper.setText(R.id.xsd_main_list_item_show8, "项目名称：" + item.getPro_list());
    }
}
