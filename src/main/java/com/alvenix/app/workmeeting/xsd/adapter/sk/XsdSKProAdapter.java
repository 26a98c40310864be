/*
 * Adapter for project or coupon rows of XsdSkShopCartModel, whose convert binds nothing, so each
 * row shows its layout's default content.
 */
package com.alvenix.app.workmeeting.xsd.adapter.sk;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.app.workmeeting.xsd.model.XsdSkShopCartModel;

import java.util.List;

/**
 * 项目或券
 */
public class XsdSKProAdapter extends BaseQuickAdapter<XsdSkShopCartModel,BaseViewHolder> {

    public XsdSKProAdapter(int layoutResId, @Nullable List<XsdSkShopCartModel> datas) {
        super(layoutResId, datas);
    }

    /**
     * Left empty, this binds no data and registers no click listeners.
     */
    @Override
    protected void convert(BaseViewHolder helper, XsdSkShopCartModel item) {

    }

}
