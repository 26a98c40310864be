/*
 * Hands a list of SubmitBean_K items and a row layout to BaseQuickAdapter, which inflates one row
 * of that layout for each item.
 */
package com.alvenix.app.apply.gkgl.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.app.apply.gkgl.bean.SubmitBean_K;

import java.util.List;

public class ZhangDanQueRenAdapter extends BaseQuickAdapter<SubmitBean_K, BaseViewHolder> {

    public ZhangDanQueRenAdapter(int layoutResId,@Nullable List<SubmitBean_K> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubmitBean_K item) {

    }
}
