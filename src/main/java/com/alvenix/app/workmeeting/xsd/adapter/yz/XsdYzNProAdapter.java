/*
 * Binds service entries of a cart list. isDel 1 shows the row; any other value hides it. A shown
 * row with isOpen 0 shows only the collapsed summary, with the single-session duration in minutes.
 * Any other isOpen value shows the expanded editor with retail, member and original prices, the
 * chosen quantity and the special price. Minus, plus, add-to-cart and title are child clicks, and
 * their handler reads the bound item from the view tags.
 */
package com.alvenix.app.workmeeting.xsd.adapter.yz;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdYZShopCartModel;
import com.alvenix.utils.common.BigDecimalHelperUtil;

import java.util.List;

public class XsdYzNProAdapter extends BaseQuickAdapter<XsdYZShopCartModel, BaseViewHolder> {
    public XsdYzNProAdapter(int contentView, @Nullable List<XsdYZShopCartModel> data) {
        super(contentView, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XsdYZShopCartModel item) {

        int isOpen = item.getIsOpen();
        //1显示
        if (item.getIsDel()==1) {
            helper.setGone(R.id.xsd_yz_n_pro_lay, true);
            helper.setText(R.id.xsd_yz_n_pro_title, item.getName());
            // show1 is the duration, e.g. 45 yields the duration label, 45 and the minutes suffix;
            // it fills both headers so either state shows it.
            helper.setText(R.id.xsd_yz_n_pro_show1, "单次时长：" +  item.getShow1()+"分钟");
            helper.setText(R.id.xsd_yz_n_pro_show2, "单次时长：" + item.getShow1()+"分钟");
            if (isOpen == 0) {
                helper.setGone(R.id.xsd_yz_n_pro_weizhankai_lay, true);
                helper.setGone(R.id.xsd_yz_n_pro_zhankai_lay, false);
            } else {
                helper.setGone(R.id.xsd_yz_n_pro_weizhankai_lay, false);
                helper.setGone(R.id.xsd_yz_n_pro_zhankai_lay, true);
                // show2, show3 and show4 hold the retail, member and original prices, each shown
                // after a currency sign.
                helper.setText(R.id.xsd_yz_n_pro_show3, "零售价：￥" +item.getShow2());
                helper.setText(R.id.xsd_yz_n_pro_show4, "会员价：￥" + item.getShow3());
                helper.setText(R.id.xsd_yz_n_pro_show5, "商品原价：￥" + item.getShow4());
                helper.setText(R.id.xsd_yz_n_pro_num, item.getUseNum() + "");
                // When BigDecimalHelperUtil.isZero reports the special price as zero, the field
                // stays blank instead of showing 0.
                helper.setText(R.id.xsd_yz_n_pro_et, BigDecimalHelperUtil.isZero(item.getSprice()) ? "" : "" + item.getSprice());
                // Plus and minus are tagged only in the expanded state, where they are visible.
                helper.setTag(R.id.xsd_yz_n_pro_jiahao, item);
                helper.setTag(R.id.xsd_yz_n_pro_jianhao, item);
            }

        }else{
            helper.setGone(R.id.xsd_yz_n_pro_lay, false);
        }


        helper.addOnClickListener(R.id.xsd_yz_n_pro_jianhao);
        helper.addOnClickListener(R.id.xsd_yz_n_pro_jiahao);
        helper.addOnClickListener(R.id.xsd_yz_n_pro_addCart);
        helper.addOnClickListener(R.id.xsd_yz_n_pro_title);

        // Title and add-to-cart are tagged in every state so their click handlers always find the
        // item.
        helper.setTag(R.id.xsd_yz_n_pro_title, item);
        helper.setTag(R.id.xsd_yz_n_pro_addCart, item);






    }
}
