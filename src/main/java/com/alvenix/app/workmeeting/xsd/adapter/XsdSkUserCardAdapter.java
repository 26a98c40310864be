/*
 * Shows each card list entry as a selectable row of caller-given width. convert sets the name,
 * fixed button text, an item tag on the button, and a click registration for the adapter's
 * child-click listener.
 */
package com.alvenix.app.workmeeting.xsd.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdSkUseCardModel;

import java.util.List;

public class XsdSkUserCardAdapter extends BaseQuickAdapter<XsdSkUseCardModel.ListBean, BaseViewHolder> {
    private int width = 0;

    public XsdSkUserCardAdapter(int layoutResId, @Nullable List<XsdSkUseCardModel.ListBean> data, int width) {
        super(layoutResId, data);
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, XsdSkUseCardModel.ListBean item) {
        helper.setText(R.id.xsd_shop_zhekou_item_tv, item.getName());
        // Button text is set in code on every bind, unlike the two sibling card adapters.
        helper.setText(R.id.xsd_shop_zhekou_item_btn, "选择");
        helper.setTag(R.id.xsd_shop_zhekou_item_btn, item);
        helper.addOnClickListener(R.id.xsd_shop_zhekou_item_btn);

        // Width is applied to the row's layout params on each bind, overriding the XML size.
        View itemLay = helper.getView(R.id.xsd_shop_zhekou_item_lay);
        ViewGroup.LayoutParams params = itemLay.getLayoutParams();
        params.width = width;
        itemLay.setLayoutParams(params);
    }

}
