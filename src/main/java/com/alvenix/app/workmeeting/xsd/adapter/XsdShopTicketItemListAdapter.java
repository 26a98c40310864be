/*
 * Binds cart list items into ticket rows via BaseQuickAdapter's convert, which runs for each bound
 * row on reused holders. The open flag picks one of two layouts and an icon, price and total fill
 * three labels, and the count is shown as text. Five child views, one more than in the store rows,
 * are registered for the adapter's child-click listener.
 */
package com.alvenix.app.workmeeting.xsd.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartListItemModel;

import java.util.List;

public class XsdShopTicketItemListAdapter extends BaseQuickAdapter<XsdShopCartListItemModel, BaseViewHolder> {

    public XsdShopTicketItemListAdapter(int layoutResId, @Nullable List<XsdShopCartListItemModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XsdShopCartListItemModel item) {
        item.getIsShow();
        int is_open = item.getIsOpen();

        // Both branches set both layouts and the icon, since a recycled holder may still carry the
        // other state; open 0 shows only the second layout.
        if (is_open == 0) {

            helper.setGone(R.id.xsd_shopcart_ticket_zhankai_lay,  false);
            helper.setGone(R.id.xsd_shopcart_ticket_weizhankai_lay, true);
            helper.setImageResource(R.id.xsd_shopcart_ticket_img, R.mipmap.shuoqilai);

        } else {
            helper.setGone(R.id.xsd_shopcart_ticket_zhankai_lay,  true);
            helper.setGone(R.id.xsd_shopcart_ticket_weizhankai_lay, false);
            helper.setImageResource(R.id.xsd_shopcart_ticket_img, R.mipmap.shuosuo);
        }


        helper.setText(R.id.xsd_shopcart_ticket_title, item.getName());
        helper.setText(R.id.xsd_shopcart_ticket_show1, "零售价：￥" + item.getPrice() + "");
        helper.setText(R.id.xsd_shopcart_ticket_show2, "零售价：￥" + item.getPrice() + "");
        helper.setText(R.id.xsd_shopcart_ticket_show3, "￥" + item.getShowAllPrice() + "");


        // Concatenating "" keeps setText on its text overload rather than treating the count as a
        // resource id.
        helper.setText(R.id.xsd_shopcart_ticket_item_num, item.getUseNum() + "");

        helper.addOnClickListener(R.id.xsd_shopcart_ticket_title);
        helper.addOnClickListener(R.id.xsd_shopcart_ticket_item_jianhao);
        helper.addOnClickListener(R.id.xsd_shopcart_ticket_item_jiahao);
        helper.addOnClickListener(R.id.xsd_shopcart_ticket_item_addCart);
        helper.addOnClickListener(R.id.xsd_shopcart_ticket_show4);
    }

}
