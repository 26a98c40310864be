/*
 * Lists stored-card entries as fixed-width rows. convert shows the name, tags the button with the
 * whole item so the child-click listener can read it from the view, and registers that button's
 * clicks.
 */
package com.alvenix.app.workmeeting.xsd.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdYouHuiModel;

import java.util.List;

public class XsdShopYouHuiAdapter extends BaseQuickAdapter<XsdYouHuiModel.StoredCardBean, BaseViewHolder> {
    /**
     * Row width in pixels, supplied by the caller and written into every row's layout params; the
     * constructor always replaces the 0 default.
     */
    private int width = 0;

    public XsdShopYouHuiAdapter(int layoutResId, @Nullable List<XsdYouHuiModel.StoredCardBean> data, int width) {
        super(layoutResId, data);
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder holder, XsdYouHuiModel.StoredCardBean item) {
        holder.setText(R.id.xsd_shop_zhekou_item_tv, item.getName());
        holder.setTag(R.id.xsd_shop_zhekou_item_btn, item);
        holder.addOnClickListener(R.id.xsd_shop_zhekou_item_btn);

        View itemLay = holder.getView(R.id.xsd_shop_zhekou_item_lay);
        ViewGroup.LayoutParams params = itemLay.getLayoutParams();
        params.width = width;
        itemLay.setLayoutParams(params);
    }
}
