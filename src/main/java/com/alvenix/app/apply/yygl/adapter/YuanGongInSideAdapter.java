/*
 * A package-private adapter that YuanGongAdapter uses for its nested lists. It fills each row with
 * the entry's user name, project name and day text, and has no click logic of its own.
 */
package com.alvenix.app.apply.yygl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.yygl.bean.GetListBean;

import java.util.List;

class YuanGongInSideAdapter extends BaseQuickAdapter<GetListBean.ListBean.ProBean, BaseViewHolder> {
    public YuanGongInSideAdapter(int layoutResId, @Nullable List<GetListBean.ListBean.ProBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetListBean.ListBean.ProBean item) {
        helper.setText(R.id.tv_name, item.getUser_name());
        helper.setText(R.id.tv_content, item.getPro_name());
        helper.setText(R.id.tv_time, item.getDay());
    }
}
