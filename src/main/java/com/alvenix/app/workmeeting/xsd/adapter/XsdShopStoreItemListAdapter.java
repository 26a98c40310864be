/*
 * Binds cart list items into rows via BaseQuickAdapter's convert, which runs on reused holders, so
 * both visibility branches set every affected view. The open flag selects one of two layouts and
 * an icon. The unit price fills two labels and the total a third, and four child views are
 * registered so the adapter's child-click listener receives their clicks.
 */
package com.alvenix.app.workmeeting.xsd.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartListItemModel;

import java.util.List;

public class XsdShopStoreItemListAdapter extends BaseQuickAdapter<XsdShopCartListItemModel, BaseViewHolder> {

    public XsdShopStoreItemListAdapter(int layoutResId, @Nullable List<XsdShopCartListItemModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XsdShopCartListItemModel item) {

        item.getIsShow();
        int is_open = item.getIsOpen();

        // Open 0 removes the first layout (GONE, not just hidden) and shows the second; any
        // nonzero value reverses this.
        if (is_open == 0) {

            helper.setGone(R.id.xsd_shopcart_store_zhankai_lay,  false);
            helper.setGone(R.id.xsd_shopcart_store_store_weizhankai_lay, true);
            helper.setImageResource(R.id.xsd_shopcart_store_store_img, R.mipmap.shuoqilai);

        } else {
            helper.setGone(R.id.xsd_shopcart_store_zhankai_lay,  true);
            helper.setGone(R.id.xsd_shopcart_store_store_weizhankai_lay, false);
            helper.setImageResource(R.id.xsd_shopcart_store_store_img, R.mipmap.shuosuo);
        }


        helper.setText(R.id.xsd_shopcart_store_store_title, item.getName());
        helper.setText(R.id.xsd_shopcart_store_show1, "零售价：￥" + item.getPrice() + "");
        helper.setText(R.id.xsd_shopcart_store_item_show3, "零售价：￥" + item.getPrice() + "");
        helper.setText(R.id.xsd_shopcart_store_item_show4, "价格结果：￥" + item.getShowAllPrice() + "");


        // Appending "" avoids the int string-resource overload of setText, so a useNum of 2
        // displays as "2".
        helper.setText(R.id.xsd_shopcart_store_item_num, item.getUseNum() + "");

        helper.addOnClickListener(R.id.xsd_shopcart_store_store_title);
        helper.addOnClickListener(R.id.xsd_shopcart_store_item_jianhao);
        helper.addOnClickListener(R.id.xsd_shopcart_store_item_jiahao);
        helper.addOnClickListener(R.id.xsd_shopcart_store_item_addCart);
    }

}
