/*
 * Binds cart list items into timed rows via BaseQuickAdapter's convert, called per bound row on
 * reused holders. The open flag selects which of two layouts and which icon appear. obj1 supplies
 * an expiry shown in days beside the price and total, and five child views are registered for the
 * adapter's child-click listener.
 */
package com.alvenix.app.workmeeting.xsd.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartListItemModel;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartTimeModel;

import java.util.List;

public class XsdShopTimeItemListAdapter extends BaseQuickAdapter<XsdShopCartListItemModel, BaseViewHolder> {


    public XsdShopTimeItemListAdapter(int layoutResId, @Nullable List<XsdShopCartListItemModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XsdShopCartListItemModel item) {
        item.getIsShow();
        int is_open = item.getIsOpen();

        // Open 0 hides the first layout and shows the second; any other value reverses both.
        if (is_open == 0) {

            helper.setGone(R.id.xsd_shopcart_time_zhankai_lay,  false);
            helper.setGone(R.id.xsd_shopcart_time_weizhankai_lay, true);
            helper.setImageResource(R.id.xsd_shopcart_time_img, R.mipmap.shuoqilai);

        } else {
            helper.setGone(R.id.xsd_shopcart_time_zhankai_lay,  true);
            helper.setGone(R.id.xsd_shopcart_time_weizhankai_lay, false);
            helper.setImageResource(R.id.xsd_shopcart_time_img, R.mipmap.shuosuo);
        }


        // obj1 must be an XsdShopCartTimeModel.ListBean; another type throws at the cast, and null
        // throws at getExpiry below.
        XsdShopCartTimeModel.ListBean obj = (XsdShopCartTimeModel.ListBean) item.getObj1();

        helper.setText(R.id.xsd_shopcart_time_title, item.getName());
        helper.setText(R.id.xsd_shopcart_time_show1, "零售价：￥" + item.getPrice() + "");
        helper.setText(R.id.xsd_shopcart_time_item_show3, "零售价：￥" + item.getPrice() + "");
        helper.setText(R.id.xsd_shopcart_time_item_show4, "使用期限：" + obj.getExpiry() + "天");
        helper.setText(R.id.xsd_shopcart_time_show5, "￥" + item.getShowAllPrice() + "");


        // Appending "" picks the text overload, so a useNum of 4 shows "4" rather than being read
        // as a resource id.
        helper.setText(R.id.xsd_shopcart_time_item_num, item.getUseNum() + "");

        helper.addOnClickListener(R.id.xsd_shopcart_time_title);
        helper.addOnClickListener(R.id.xsd_shopcart_time_item_jianhao);
        helper.addOnClickListener(R.id.xsd_shopcart_time_item_jiahao);
        helper.addOnClickListener(R.id.xsd_shopcart_time_item_addCart);
        helper.addOnClickListener(R.id.xsd_shopcart_time_item_zhekou);

    }
}
