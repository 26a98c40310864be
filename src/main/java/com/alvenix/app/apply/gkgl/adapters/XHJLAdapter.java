/*
 * Binds each XHJLBean record into a row with the number of items, the day, the consumed amount, a
 * visit count and the pro_list, which StringUtils.ListToString turns into one string.
 */
package com.alvenix.app.apply.gkgl.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.bean.XHJLBean;
import com.alvenix.utils.common.StringUtils;

import java.util.List;

public class XHJLAdapter extends BaseQuickAdapter<XHJLBean.ListBean, BaseViewHolder> {

    public XHJLAdapter(int layoutResId, @Nullable List<XHJLBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, XHJLBean.ListBean listBean) {
        baseViewHolder.setText(R.id.xhjl_num, "项目数：" + listBean.getNum() );
        baseViewHolder.setText(R.id.riqi, listBean.getDay() );
        baseViewHolder.setText(R.id.xhjl_money,"消耗金额:" + listBean.getZ_price());
        baseViewHolder.setText(R.id.xhjl_leiji,"累计到店：" + listBean.getDaodian());
        // Prefixing "" makes the argument a String whatever ListToString returns, and a null
        // result would show as null.
        baseViewHolder.setText(R.id.xhjl_name, "" + StringUtils.ListToString(listBean.getPro_list()));
    }
}
