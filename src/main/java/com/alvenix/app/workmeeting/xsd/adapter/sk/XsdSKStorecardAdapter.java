/*
 * Binds one stored-value card row from an XsdSkShopCartModel, where upStcard decides whether the
 * row is an upgrade (1) or a renewal. It builds the amount field the same way as the count-card
 * rows and then lets the upStcard block override the field's enabled state. The order matters: the
 * upgrade or renewal block runs last, so it always sets the final enabled state and the layouts it
 * owns.
 */
package com.alvenix.app.workmeeting.xsd.adapter.sk;

import android.support.annotation.Nullable;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdSkShopCartModel;

import java.util.List;

public class XsdSKStorecardAdapter extends BaseQuickAdapter<XsdSkShopCartModel,BaseViewHolder> {

    public XsdSKStorecardAdapter(int layoutResId, @Nullable List<XsdSkShopCartModel> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, XsdSkShopCartModel item) {

        int open = item.getIsOpen();//是否展开
        int upStcard = item.getUpStcard();//0:续卡，1：升卡

        if (open == 0){
            helper.setGone(R.id.xsd_sk_storecard_zhankai_lay,false);
            helper.setGone(R.id.xsd_sk_storecard_weizhankai_lay,true);

            helper.setImageResource(R.id.xsd_sk_storecard_img,R.mipmap.shuoqilai);
        }else {
            helper.setGone(R.id.xsd_sk_storecard_zhankai_lay,true);
            helper.setGone(R.id.xsd_sk_storecard_weizhankai_lay,false);

            helper.setImageResource(R.id.xsd_sk_storecard_img,R.mipmap.shuosuo);
        }


        helper.setText(R.id.xsd_sk_storecard_title,item.getName());
        helper.setText(R.id.xsd_sk_storecard_show1,"剩余金额："+item.getPrice());
        helper.setText(R.id.xsd_sk_storecard_item_show2,"剩余金额："+item.getPrice());
        helper.setText(R.id.xsd_sk_storecard_item_mubiao,item.getMbTitle());

        helper.setText(R.id.xsd_sk_storecard_item_et,item.getSprice()+"");

        if (item.getJzRb() == 1){
            helper.setChecked(R.id.xsd_sk_storecard_item_huishou_rg_rb1,true);
        }else {
            helper.setChecked(R.id.xsd_sk_storecard_item_huishou_rg_rb2,true);
        }

        // This pair follows upStcard rather than saveOld, so the second radio button reflects the
        // same value that switches the row between upgrade and renewal.
        if (item.getUpStcard() == 1){
            helper.setChecked(R.id.xsd_sk_storecard_item_yuanka_rg_rb1,true);
        }else {
            helper.setChecked(R.id.xsd_sk_storecard_item_yuanka_rg_rb2,true);
        }
        int type = item.getUpType();
        double price = item.getPrice();//旧卡的剩余金额，价格差要减去
        double mbPrice = item.getMbPrice();//新卡的（原始）价格


        double money = 0;
        // No case 0 exists here, so types 0 and 3 keep money at 0. Types -1 and 1 give mbPrice
        // minus price, floored at zero, for example 1200 minus 200 gives 1000. Type 2 gives
        // mbPrice.
        switch (type){
            case -1:
            case 1:
                money = mbPrice-price;
                money = money<0? 0 : money;
                break;
            case 2:
                money = mbPrice;
                break;
        }
        //价格差，目标价格
        EditText etPrice = (EditText) helper.getView(R.id.xsd_sk_storecard_item_et);
        if (type == 1) {
            helper.setChecked(R.id.xsd_sk_storecard_item_fangshi_ck1,true);
            etPrice.setEnabled(false);
            etPrice.setText(money +"");
        }else if (type == 2) {
            helper.setChecked(R.id.xsd_sk_storecard_item_fangshi_ck2,true);
            etPrice.setEnabled(false);
            etPrice.setText(money +"");
        }else {
            helper.setChecked(R.id.xsd_sk_storecard_item_fangshi_ck3,true);
            etPrice.setEnabled(true);
        }

        //升卡时显示目标卡和支付方式，金额仅在方式3时可编辑
        if (upStcard == 1){
            helper.setGone(R.id.xsd_sk_storecard_item_mubiao_lay,true);
            helper.setGone(R.id.xsd_sk_storecard_item_fangshi_lay,true);
            helper.setText(R.id.xsd_sk_storecard_item_ettv,"补交金额：");
            etPrice.setEnabled(false);
            switch (type){
                case 1:
                case 2:
                    etPrice.setEnabled(false);
                    break;
                case 3:
                    etPrice.setEnabled(true);
                    break;
            }
        }else {
            // Renewal hides the target and method layouts and always enables the field. If type is
            // 1 or 2, the field still holds the money text written above instead of sprice.
            helper.setGone(R.id.xsd_sk_storecard_item_mubiao_lay,false);
            helper.setGone(R.id.xsd_sk_storecard_item_fangshi_lay,false);
            helper.setText(R.id.xsd_sk_storecard_item_ettv,"续卡金额：");
            etPrice.setEnabled(true);
        }


        helper.addOnClickListener(R.id.xsd_sk_storecard_title);
        helper.addOnClickListener(R.id.xsd_sk_storecard_item_addCart);
        helper.addOnClickListener(R.id.xsd_sk_storecard_item_mubiao);
        helper.addOnClickListener(R.id.xsd_sk_storecard_item_huishou_rg_rb1);
        helper.addOnClickListener(R.id.xsd_sk_storecard_item_huishou_rg_rb2);



        helper.addOnClickListener(R.id.xsd_sk_storecard_item_yuanka_rg_rb1);
        helper.addOnClickListener(R.id.xsd_sk_storecard_item_yuanka_rg_rb2);
        helper.addOnClickListener(R.id.xsd_sk_storecard_item_fangshi_ck1);
        helper.addOnClickListener(R.id.xsd_sk_storecard_item_fangshi_ck2);
        helper.addOnClickListener(R.id.xsd_sk_storecard_item_fangshi_ck3);

    }

}
