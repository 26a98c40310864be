/*
 * Binds stored-value card entries of a cart list in one of three layouts. isDel 1 shows the row
 * and any other value hides it. In a shown row, isOpen and isUse together pick the collapsed
 * summary, the expanded quantity editor with the price field locked, or a recharge view. The
 * recharge view shows the card owner, the balance and an editable recharge amount. Minus, plus,
 * add-to-cart and title are child clicks, and their handler reads the bound item from the view
 * tags.
 */
package com.alvenix.app.workmeeting.xsd.adapter.yz;

import android.support.annotation.Nullable;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdYZShopCartModel;
import com.alvenix.utils.common.BigDecimalHelperUtil;

import java.util.List;

public class XsdYzNStoreAdapter extends BaseQuickAdapter<XsdYZShopCartModel, BaseViewHolder> {
    public XsdYzNStoreAdapter(int contentView, @Nullable List<XsdYZShopCartModel> data) {
        super(contentView, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XsdYZShopCartModel item) {

        int isOpen = item.getIsOpen();
        int isDel = item.getIsDel();
        int isUse = item.getIsUse();
        // The field is fetched once because the branches below change its enabled state directly.
        EditText et_sur = helper.getView(R.id.xsd_yz_n_store_et);

        //1显示
        if (isDel == 1) {
            // show1, show2, the amount field, show5 and addview are reset here on every bind,
            // before the recharge branch overwrites them, so a recycled holder does not keep
            // recharge text.
            helper.setGone(R.id.xsd_yz_n_store_lay, true);
            helper.setText(R.id.xsd_yz_n_store_title, item.getName());
            helper.setText(R.id.xsd_yz_n_store_show1, "零售价：￥" + item.getShow1());
            helper.setText(R.id.xsd_yz_n_store_show2, "零售价：￥" + item.getShow1());
            helper.setText(R.id.xsd_yz_n_store_et, item.getSprice() + "");
            helper.setText(R.id.xsd_yz_n_store_show5, "");
            helper.setGone(R.id.xsd_yz_n_store_addview, true);

            // Collapsed only when isOpen is 0 and isUse is not 1; e.g. isOpen 0 with isUse 1 skips
            // this and goes to recharge.
            if (isOpen == 0 && isUse != 1) {
                helper.setGone(R.id.xsd_yz_n_store_weizhankai_lay, true);
                helper.setGone(R.id.xsd_yz_n_store_zhankai_lay, false);

            } else {
                // isUse 0 here means expanded for quantity, e.g. isOpen 1 with isUse 0; the price
                // field is disabled, so only plus and minus change the row.
                if (isUse == 0) {
                    helper.setGone(R.id.xsd_yz_n_store_weizhankai_lay, false);
                    helper.setGone(R.id.xsd_yz_n_store_zhankai_lay, true);
                    helper.setText(R.id.xsd_yz_n_store_num, item.getUseNum() + "");
                    et_sur.setEnabled(false);

                } else {
                    // Any isUse other than 0 reaches this branch, e.g. 1, and the headers are
                    // reused to show card ownership and balance.
                    helper.setText(R.id.xsd_yz_n_store_show1, "卡项归属：" + item.getUseName());
                    helper.setText(R.id.xsd_yz_n_store_show2, "卡项余额：" + item.getSyMoney());
                    helper.setGone(R.id.xsd_yz_n_store_weizhankai_lay, true);
                    // Both layouts stay visible in recharge mode, and addview is hidden below.
                    helper.setGone(R.id.xsd_yz_n_store_zhankai_lay, true);
                    helper.setText(R.id.xsd_yz_n_store_show5, "充值金额：");
                    // A zero recharge amount, as judged by BigDecimalHelperUtil.isZero, leaves the
                    // field blank for typing, replacing the plain value written earlier.
                    helper.setText(R.id.xsd_yz_n_store_et, BigDecimalHelperUtil.isZero(item.getSprice()) ? "" : "" + item.getSprice());
                    helper.setGone(R.id.xsd_yz_n_store_addview, false);
                    et_sur.setEnabled(true);

                }
                // Plus and minus are tagged in both the expanded and recharge states, but not when
                // collapsed.
                helper.setTag(R.id.xsd_yz_n_store_jiahao, item);
                helper.setTag(R.id.xsd_yz_n_store_jianhao, item);
            }
        } else {
            helper.setGone(R.id.xsd_yz_n_store_lay, false);
        }

        helper.addOnClickListener(R.id.xsd_yz_n_store_jianhao);
        helper.addOnClickListener(R.id.xsd_yz_n_store_jiahao);
        helper.addOnClickListener(R.id.xsd_yz_n_store_addCart);
        helper.addOnClickListener(R.id.xsd_yz_n_store_title);

        helper.setTag(R.id.xsd_yz_n_store_title, item);
        helper.setTag(R.id.xsd_yz_n_store_addCart, item);


    }
}
