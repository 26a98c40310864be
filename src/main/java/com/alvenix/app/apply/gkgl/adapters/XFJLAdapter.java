/*
 * Binds each record of an XFJLBean into a row showing its name, its amount with a running total,
 * an interval in days, a buying time and an order number.
 */
package com.alvenix.app.apply.gkgl.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.bean.XFJLBean;

import java.util.List;

public class XFJLAdapter extends BaseQuickAdapter<XFJLBean.ListBean, BaseViewHolder> {

    public XFJLAdapter(int layoutResId, @Nullable List<XFJLBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XFJLBean.ListBean listBean) {
        helper.setText(R.id.xfjl_name, listBean.getName());
        // Amount and total are joined with 元/, so an amount of 200 and a total of 1500 show as
        // 金额/累计：200元/1500元.
        helper.setText(R.id.xfjl_money, "金额/累计：" + listBean.getAmount() + "元/" + listBean.getLeiji() + "元");
        // The jg value gets 天 appended, so 30 shows as 30天.
        helper.setText(R.id.xfjl_time,listBean.getJg() + "天");
        helper.setText(R.id.xfjl_riqi,listBean.getBuying_time());
        helper.setText(R.id.xfjl_bianma,listBean.getOrdernum());
    }
}
