/*
 * Binds each FunctionBean to one cell of the given layout, using its image resource and its
 * description text.
 */
package com.alvenix.app.homepage.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.homepage.bean.FunctionBean;

import java.util.List;

/**
 * One grid cell of a function list: icon above its label.
 */
public class FunctionAdapter extends BaseQuickAdapter<FunctionBean, BaseViewHolder> {
    public FunctionAdapter(int layoutResId, @Nullable List<FunctionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionBean item) {
        // The layout passed in must contain iv_icon and tv_name views, and getPic_res must return
        // a resource id that setImageResource accepts.
        helper.setImageResource(R.id.iv_icon, item.getPic_res());
        helper.setText(R.id.tv_name, item.getDesc());
    }
}
