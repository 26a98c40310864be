/*
 * Renders XsdMenuBean tabs as name labels whose text and background colors follow each entry's
 * selected flag. Each entry's type is kept on its row layout so click handlers can read it.
 */
package com.alvenix.app.workmeeting.xsd.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartMenuModel;

import java.util.List;

public class XsdShopMenuAdapter extends BaseQuickAdapter<XsdShopCartMenuModel.XsdMenuBean, BaseViewHolder> {


    public XsdShopMenuAdapter(int layoutResId, @Nullable List<XsdShopCartMenuModel.XsdMenuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XsdShopCartMenuModel.XsdMenuBean item) {

        helper.setText(R.id.mldz_shop_list_card_item_tv, item.getName());

        // This is the view's keyless setTag, so it replaces any plain tag already on the layout.
        // Handlers get the type back through getTag.
        helper.getView(R.id.mldz_shop_list_card_item_lay).setTag(item.getType());

        // Only 0 counts as unselected, and any other value paints the selected colors. Both
        // branches set the text and background so recycled rows don't keep old colors.
        if (item.getSelected() == 0) {
            //未选中
            helper.setTextColor(R.id.mldz_shop_list_card_item_tv, Color.parseColor("#333333"));
            helper.setBackgroundColor(R.id.mldz_shop_list_card_item_lay, Color.parseColor("#eeeeee"));
        } else {
            //选中
            helper.setTextColor(R.id.mldz_shop_list_card_item_tv, Color.parseColor("#ffffff"));
            helper.setBackgroundColor(R.id.mldz_shop_list_card_item_lay, Color.parseColor("#f10180"));
        }


    }
}
