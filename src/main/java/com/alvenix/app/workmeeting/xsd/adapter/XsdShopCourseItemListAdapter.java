/*
 * Binds XsdShopCartListItemModel entries as rows that switch between a collapsed and an expanded
 * layout according to the open flag. The title, count, plus, minus, add-to-cart, checkbox and
 * baohan controls all report through the adapter's child-click listener, so the host changes the
 * model and asks for a rebind. This adapter only mirrors the model's open, check, count and
 * course-set fields.
 */
package com.alvenix.app.workmeeting.xsd.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartListItemModel;

import java.util.List;

public class XsdShopCourseItemListAdapter extends BaseQuickAdapter<XsdShopCartListItemModel, BaseViewHolder> {


    public XsdShopCourseItemListAdapter(int layoutResId, @Nullable List<XsdShopCartListItemModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XsdShopCartListItemModel item) {

        item.getIsShow();
        // An open flag of 0 shows the weizhankai layout and hides zhankai; any other value does
        // the reverse, and the arrow image swaps with it.
        if (item.getIsOpen() == 0) {
            helper.setGone(R.id.xsd_shopcart_cource_zhankai_lay, false);
            helper.setGone(R.id.xsd_shopcart_cource_weizhankai_lay, true);
            helper.setImageResource(R.id.xsd_shopcart_cource_img, R.mipmap.shuoqilai);
        } else {
            helper.setGone(R.id.xsd_shopcart_cource_zhankai_lay, true);
            helper.setGone(R.id.xsd_shopcart_cource_weizhankai_lay, false);
            helper.setImageResource(R.id.xsd_shopcart_cource_img, R.mipmap.shuosuo);
        }

        helper.setText(R.id.xsd_shopcart_cource_title, item.getName());
        helper.setText(R.id.xsd_shopcart_cource_show1, "零售价：￥" + item.getPrice());
        helper.setText(R.id.xsd_shopcart_cource_item_show3, "零售价：￥" + item.getPrice());
        helper.setText(R.id.xsd_shopcart_cource_item_show4, "计算结果：" + item.getShowAllPrice());
        helper.setText(R.id.xsd_shopcart_cource_item_num, item.getUseNum() + "");

        helper.addOnClickListener(R.id.xsd_shopcart_cource_title);
        helper.addOnClickListener(R.id.xsd_shopcart_cource_item_jianhao);
        helper.addOnClickListener(R.id.xsd_shopcart_cource_item_jiahao);
        helper.addOnClickListener(R.id.xsd_shopcart_cource_item_addCart);
        helper.addOnClickListener(R.id.xsd_shopcart_cource_item_ckbox);
        helper.addOnClickListener(R.id.xsd_shopcart_cource_item_baohan);

        // getCourseSetJson must not be null, since equals is called on it. An empty string shows
        // 请选择, and anything else shows 已选择.
        if (item.getCourseSetJson().equals("")) {
            helper.setText(R.id.xsd_shopcart_cource_item_baohan, "请选择");
        } else {
            helper.setText(R.id.xsd_shopcart_cource_item_baohan, "已选择");
        }

        // The checkbox is set in both branches so a recycled row never keeps the previous entry's
        // check state. Only 0 means unchecked.
        if (item.getIsCheck() == 0) {
            helper.setChecked(R.id.xsd_shopcart_cource_item_ckbox, false);
        } else {
            helper.setChecked(R.id.xsd_shopcart_cource_item_ckbox, true);

        }


    }
}
