/*
 * Binds each DListBean to a summary row showing its name, its count labelled 服务单数 and its price
 * labelled 服务业绩 with a 元 suffix.
 */
package com.alvenix.app.workmeeting.xsd.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.fwd.model.FwdMainListModel;

import java.util.List;

public class XsdMainUserAdapter extends BaseQuickAdapter<FwdMainListModel.DListBean, BaseViewHolder> {

    public XsdMainUserAdapter(int layoutResId, @Nullable List<FwdMainListModel.DListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, FwdMainListModel.DListBean item) {
        helper.setText(R.id.xsd_main_user_name,item.getName());
        // Values are joined by string concatenation, so a null sum or price prints as the text
        // null.
        helper.setText(R.id.xsd_main_user_danshu,"服务单数:"+item.getSum());
        helper.setText(R.id.xsd_main_user_yeji,"服务业绩:"+item.getPrice()+"元");

    }
}
