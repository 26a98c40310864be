/*
 * Binds one count-card row from an XsdSkShopCartModel for a BaseQuickAdapter list. After the
 * collapse toggle and the text fields, it checks one radio button in each of two pairs from jzRb
 * and saveOld. It then derives an amount from upType, mbPrice and price, and that choice of upType
 * decides which method box is checked and whether the amount field can be edited. Every radio
 * button and method box forwards its clicks to the adapter's item-child listener, which has to
 * store the new choice in the model for it to appear after the row is rebound.
 */
package com.alvenix.app.workmeeting.xsd.adapter.sk;

import android.support.annotation.Nullable;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdSkShopCartModel;

import java.util.List;

/**
 * 次卡
 */
public class XsdSKNumAdapter extends BaseQuickAdapter<XsdSkShopCartModel,BaseViewHolder> {

    public XsdSKNumAdapter(int layoutResId, @Nullable List<XsdSkShopCartModel> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, XsdSkShopCartModel item) {
        //展开或折叠控制
        if (item.getIsOpen() == 0){
            helper.setGone(R.id.xsd_sk_num_zhankai_lay,false);
            helper.setGone(R.id.xsd_sk_num_weizhankai_lay,true);

            helper.setImageResource(R.id.xsd_sk_num_img,R.mipmap.shuoqilai);
        }else {
            helper.setGone(R.id.xsd_sk_num_zhankai_lay,true);
            helper.setGone(R.id.xsd_sk_num_weizhankai_lay,false);

            helper.setImageResource(R.id.xsd_sk_num_img,R.mipmap.shuosuo);
        }

        helper.setText(R.id.xsd_sk_num_title,item.getName());
        helper.setText(R.id.xsd_sk_num_show1,"剩余金额："+item.getPrice());
        helper.setText(R.id.xsd_sk_num_item_show2,"剩余金额："+item.getPrice());
        helper.setText(R.id.xsd_sk_num_item_show3,"剩余次数："+item.getOther1()+"次");
        helper.setText(R.id.xsd_sk_num_item_mubiao,item.getMbTitle());

        // sprice goes into the field first, and types 1 and 2 below overwrite it, so only the
        // editable case keeps the stored value.
        helper.setText(R.id.xsd_sk_num_item_et,item.getSprice()+"");

        if (item.getJzRb() == 1){
            helper.setChecked(R.id.xsd_sk_num_item_huishou_rg_rb1,true);
        }else {
            helper.setChecked(R.id.xsd_sk_num_item_huishou_rg_rb2,true);
        }

        if (item.getSaveOld() == 1){
            helper.setChecked(R.id.xsd_sk_num_item_yuanka_rg_rb1,true);
        }else {
            helper.setChecked(R.id.xsd_sk_num_item_yuanka_rg_rb2,true);
        }

        int type = item.getUpType();
        double price = item.getPrice();//旧卡的剩余金额，价格差要减去
        double mbPrice = item.getMbPrice();//新卡的（原始）价格


        double money = 0;
        // Types -1 and 1 charge the target price minus the remaining balance, floored at zero:
        // mbPrice 1000 with price 300 gives 700, and mbPrice 500 with price 800 gives 0. Type 2
        // charges the full mbPrice, while type 0 and any other value leave money at 0.
        switch (type){
            case -1:
            case 1:
                money = mbPrice-price;
                money = money<0? 0 : money;
                break;
            case 0:
                money = 0;
                break;
            case 2:
                money = mbPrice;
                break;
        }
        //价格差，目标价格
        EditText etPrice = (EditText) helper.getView(R.id.xsd_sk_num_item_et);
        // Type 1 shows the computed difference and type 2 shows mbPrice, with the field locked in
        // both cases. Every other type, including -1 and 0, checks the third box and leaves sprice
        // editable.
        if (type == 1) {
            helper.setChecked(R.id.xsd_sk_num_item_fangshi_ck1,true);
            etPrice.setEnabled(false);
            etPrice.setText(money +"");
        }else if (type == 2) {
            helper.setChecked(R.id.xsd_sk_num_item_fangshi_ck2,true);
            etPrice.setEnabled(false);
            etPrice.setText(mbPrice +"");
        }else {
            helper.setChecked(R.id.xsd_sk_num_item_fangshi_ck3,true);
            etPrice.setEnabled(true);
        }




        helper.addOnClickListener(R.id.xsd_sk_num_title);
        helper.addOnClickListener(R.id.xsd_sk_num_item_addCart);
        helper.addOnClickListener(R.id.xsd_sk_num_item_mubiao);
        helper.addOnClickListener(R.id.xsd_sk_num_item_huishou_rg_rb1);
        helper.addOnClickListener(R.id.xsd_sk_num_item_huishou_rg_rb2);


        helper.addOnClickListener(R.id.xsd_sk_num_item_yuanka_rg_rb1);
        helper.addOnClickListener(R.id.xsd_sk_num_item_yuanka_rg_rb2);
        helper.addOnClickListener(R.id.xsd_sk_num_item_fangshi_ck1);
        helper.addOnClickListener(R.id.xsd_sk_num_item_fangshi_ck2);
        helper.addOnClickListener(R.id.xsd_sk_num_item_fangshi_ck3);

    }

}
