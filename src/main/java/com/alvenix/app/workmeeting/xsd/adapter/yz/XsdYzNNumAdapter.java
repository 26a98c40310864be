/*
 * Binds count-card entries of a cart list. isDel 1 shows the row; any other value hides it. In a
 * shown row, isOpen 0 shows only the collapsed summary. Any other value shows the expanded editor
 * with the card's usage count, the original price, the chosen quantity and the special price.
 * Minus, plus, add-to-cart and title are child clicks whose handler finds the bound item in the
 * view tags.
 */
package com.alvenix.app.workmeeting.xsd.adapter.yz;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdYZShopCartModel;
import com.alvenix.utils.common.BigDecimalHelperUtil;

import java.util.List;

public class XsdYzNNumAdapter extends BaseQuickAdapter<XsdYZShopCartModel, BaseViewHolder> {

    public XsdYzNNumAdapter(int contentView, @Nullable List<XsdYZShopCartModel> data) {
        super(contentView, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XsdYZShopCartModel item) {

        int isOpen = item.getIsOpen();
        //1显示
        if (item.getIsDel()==1) {
            helper.setGone(R.id.xsd_yz_n_num_lay, true);
            helper.setText(R.id.xsd_yz_n_num_title, item.getName());
            // Retail price from show1 goes into both headers, so it reads the same in either
            // state.
            helper.setText(R.id.xsd_yz_n_num_show1, "零售价：￥" + item.getShow1());
            helper.setText(R.id.xsd_yz_n_num_show2, "零售价：￥" + item.getShow1());
            if (isOpen == 0) {
                helper.setGone(R.id.xsd_yz_n_num_weizhankai_lay, true);
                helper.setGone(R.id.xsd_yz_n_num_zhankai_lay, false);
            } else {
                helper.setGone(R.id.xsd_yz_n_num_weizhankai_lay, false);
                helper.setGone(R.id.xsd_yz_n_num_zhankai_lay, true);
                // show2 is the card's count, e.g. 10 yields the count label, 10 and the times
                // suffix.
                helper.setText(R.id.xsd_yz_n_num_show3, "卡项次数：" + item.getShow2() + "次");
                helper.setText(R.id.xsd_yz_n_num_show4, "商品原价：￥" + item.getShow3());
                helper.setText(R.id.xsd_yz_n_num_num, item.getUseNum() + "");
                // A special price that BigDecimalHelperUtil.isZero accepts leaves the field blank
                // instead of showing 0.
                helper.setText(R.id.xsd_yz_n_num_et, BigDecimalHelperUtil.isZero(item.getSprice()) ? "" : "" +item.getSprice());
                // Plus and minus are tagged only when expanded, where they can be tapped.
                helper.setTag(R.id.xsd_yz_n_num_jiahao, item);
                helper.setTag(R.id.xsd_yz_n_num_jianhao, item);
            }

        }else{
            helper.setGone(R.id.xsd_yz_n_num_lay, false);
        }


        helper.addOnClickListener(R.id.xsd_yz_n_num_jianhao);
        helper.addOnClickListener(R.id.xsd_yz_n_num_jiahao);
        helper.addOnClickListener(R.id.xsd_yz_n_num_addCart);
        helper.addOnClickListener(R.id.xsd_yz_n_num_title);

        // Title and add-to-cart are tagged in every state so their handlers always find the item.
        helper.setTag(R.id.xsd_yz_n_num_title, item);
        helper.setTag(R.id.xsd_yz_n_num_addCart, item);



    }
}
