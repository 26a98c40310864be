/*
 * Adapts DListBean rows to the item layout passed to the constructor. convert sets no views, so
 * each row shows the layout exactly as it was inflated.
 */
package com.alvenix.app.workmeeting.mldz.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.app.workmeeting.mldz.model.MldzMainListModel;

import java.util.List;

public class MldzMainListAdapter extends BaseQuickAdapter<MldzMainListModel.ListBean.DListBean, BaseViewHolder> {

    public MldzMainListAdapter(int layoutResId, @Nullable List<MldzMainListModel.ListBean.DListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MldzMainListModel.ListBean.DListBean item) {

    }
}
