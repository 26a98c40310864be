/*
 * Binds XsdShopCartListItemModel entries with collapsed and expanded layouts chosen by the open
 * flag, showing the price, card count, total and quantity. The title, plus, minus and add-to-cart
 * controls raise child clicks, leaving the host to change the model and rebind the row.
 */
package com.alvenix.app.workmeeting.xsd.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartListItemModel;

import java.util.List;

public class XsdShopNumItemListAdapter extends BaseQuickAdapter<XsdShopCartListItemModel, BaseViewHolder> {


    public XsdShopNumItemListAdapter(int layoutResId, @Nullable List<XsdShopCartListItemModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XsdShopCartListItemModel item) {

        item.getIsShow();
        // An open flag of 0 shows weizhankai and hides zhankai; other values swap them, together
        // with the arrow image.
        if (item.getIsOpen() == 0) {
            helper.setGone(R.id.xsd_shopcart_num_zhankai_lay, false);
            helper.setGone(R.id.xsd_shopcart_num_weizhankai_lay, true);
            helper.setImageResource(R.id.xsd_shopcart_num_img, R.mipmap.shuoqilai);
        } else {
            helper.setGone(R.id.xsd_shopcart_num_zhankai_lay, true);
            helper.setGone(R.id.xsd_shopcart_num_weizhankai_lay, false);
            helper.setImageResource(R.id.xsd_shopcart_num_img, R.mipmap.shuosuo);
        }

        helper.setText(R.id.xsd_shopcart_num_title, item.getName());
        helper.setText(R.id.xsd_shopcart_num_show1, "零售价：￥" + item.getPrice());
        helper.setText(R.id.xsd_shopcart_num_item_show3, "零售价：￥" + item.getPrice());
        // getObj1 must not be null because toString is called on it. A value of 10 shows as
        // 卡项次数：10次.
        helper.setText(R.id.xsd_shopcart_num_item_show4, "卡项次数：" + item.getObj1().toString() + "次");

        // The total carries only the ￥ prefix, with no label, unlike the price lines above it.
        helper.setText(R.id.xsd_shopcart_num_show5, "￥" + item.getShowAllPrice());

        helper.setText(R.id.xsd_shopcart_num_item_num, item.getUseNum() + "");

        helper.addOnClickListener(R.id.xsd_shopcart_num_title);
        helper.addOnClickListener(R.id.xsd_shopcart_num_item_jianhao);
        helper.addOnClickListener(R.id.xsd_shopcart_num_item_jiahao);
        helper.addOnClickListener(R.id.xsd_shopcart_num_item_addCart);


    }
}
