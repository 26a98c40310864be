/*
 * Binds the award lines of an approval record. For items of type "pro" or "goods" it shows the
 * name, the count string and a total of unit price times the parsed count. Items of other types
 * leave those three texts as they were.
 */
package com.alvenix.app.workmeeting.xsd.adapter.yz;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.ShowApprovalBean;

import java.util.List;

public class OrderApproval_EndAdapter2 extends BaseQuickAdapter<ShowApprovalBean.AwardBean, BaseViewHolder> {

    public OrderApproval_EndAdapter2(int contentView, @Nullable List<ShowApprovalBean.AwardBean> data) {
        super(contentView, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowApprovalBean.AwardBean item) {

        String type = item.getType();
        if (type.equals("pro")) {
            helper.setText(R.id.tv_1, item.getName());
            helper.setText(R.id.tv_2, item.getNum());
            // num must hold an integer string, since Integer.parseInt throws NumberFormatException
            // otherwise; e.g. price 20 and num "3" give a total of 60.
            helper.setText(R.id.tv_3,"￥"+ (item.getPrice() * Integer.parseInt(item.getNum())));
        } else if (type.equals("goods")) {
            helper.setText(R.id.tv_1, item.getName());
            helper.setText(R.id.tv_2, item.getNum());
            helper.setText(R.id.tv_3, "￥"+(item.getPrice() * Integer.parseInt(item.getNum())));
        }


        // The delete icon is registered for every row, whatever its type.
        helper.addOnClickListener(R.id.iv_dell);

    }
}
