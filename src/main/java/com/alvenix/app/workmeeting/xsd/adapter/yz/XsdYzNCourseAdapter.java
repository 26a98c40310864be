/*
 * Binds course entries of a cart list. isDel 1 shows the row; any other value hides it entirely.
 * Within a shown row, isOpen 0 shows the collapsed summary and any other value shows the expanded
 * editor with the original price, the use count and the special price. Taps on minus, plus,
 * add-to-cart, title and show4 go to the host's child-click handler, which reads the bound item
 * from the view tags.
 */
package com.alvenix.app.workmeeting.xsd.adapter.yz;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdYZShopCartModel;
import com.alvenix.utils.common.BigDecimalHelperUtil;

import java.util.List;

public class XsdYzNCourseAdapter extends BaseQuickAdapter<XsdYZShopCartModel, BaseViewHolder> {

    public XsdYzNCourseAdapter(int contentView, @Nullable List<XsdYZShopCartModel> data) {
        super(contentView, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XsdYZShopCartModel item) {
        int isOpen = item.getIsOpen();
        //1显示
        if (item.getIsDel()==1) {
            helper.setGone(R.id.xsd_yz_n_course_lay, true);
            // The collapsed and expanded headers both show the retail price from show1, so the
            // text is right whichever layout is visible.
            helper.setText(R.id.xsd_yz_n_course_title, item.getName());
            helper.setText(R.id.xsd_yz_n_course_show1, "零售价：￥" + item.getShow1());
            helper.setText(R.id.xsd_yz_n_course_show2, "零售价：￥" + item.getShow1());
            if (isOpen == 0) {
                helper.setGone(R.id.xsd_yz_n_course_weizhankai_lay, true);
                helper.setGone(R.id.xsd_yz_n_course_zhankai_lay, false);
            } else {
                helper.setGone(R.id.xsd_yz_n_course_weizhankai_lay, false);
                helper.setGone(R.id.xsd_yz_n_course_zhankai_lay, true);
                helper.setText(R.id.xsd_yz_n_course_show3, "商品原价：￥" + item.getShow2());
                helper.setText(R.id.xsd_yz_n_course_num, item.getUseNum() + "");
                // A zero special price, as judged by BigDecimalHelperUtil.isZero, leaves the box
                // empty instead of showing 0.
                helper.setText(R.id.xsd_yz_n_course_et, BigDecimalHelperUtil.isZero(item.getSprice()) ? "" : "" + item.getSprice());
                // Plus and minus get the item as tag only in the expanded state, the only state
                // where they are visible.
                helper.setTag(R.id.xsd_yz_n_course_jiahao, item);
                helper.setTag(R.id.xsd_yz_n_course_jianhao, item);
            }


        }else{
            helper.setGone(R.id.xsd_yz_n_course_lay, false);
        }


        helper.addOnClickListener(R.id.xsd_yz_n_course_jianhao);
        helper.addOnClickListener(R.id.xsd_yz_n_course_jiahao);
        helper.addOnClickListener(R.id.xsd_yz_n_course_addCart);
        helper.addOnClickListener(R.id.xsd_yz_n_course_title);
        helper.addOnClickListener(R.id.xsd_yz_n_course_show4);


        // Title and add-to-cart are tagged in every state, so their handlers can always read the
        // item.
        helper.setTag(R.id.xsd_yz_n_course_title, item);
        helper.setTag(R.id.xsd_yz_n_course_addCart, item);



    }
}
