/*
 * Binds each bank-card entry to a row showing its balance in yuan, a frozen amount and the
 * creation time.
 */
package com.alvenix.app.apply.gkgl.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.bean.CustomerBillBean;

import java.util.List;

public class CustomerBillBankCardAdapter extends BaseQuickAdapter<CustomerBillBean.BankBean, BaseViewHolder> {


    public CustomerBillBankCardAdapter (int layoutResId, @Nullable List<CustomerBillBean.BankBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerBillBean.BankBean item) {

        helper.setText(R.id.customer_bill_yue,"账户余额："+item.getMoney()+"元");
        // The frozen amount is a fixed text and is not read from the item.
        helper.setText(R.id.customer_bill_money,"冻结金额：0元");
        helper.setText(R.id.customer_bill_time,"创建时间："+item.getInsert_time());
    }
}
