/*
 * Binds one time-card row from an XsdSkShopCartModel: the collapse toggle, the spent amount, the
 * valid period in days, the target title and the stored sprice. One radio pair follows jzRb. The
 * other pair follows saveOld unless other2 is "1", which forces the first choice and disables the
 * second. A single method box, checked only when upType is 3, decides whether the amount can be
 * edited, and all choice views forward clicks to the adapter's item-child listener.
 */
package com.alvenix.app.workmeeting.xsd.adapter.sk;

import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdSkShopCartModel;

import java.util.List;

/**
 * 时间卡
 */
public class XsdSKTimeAdapter extends BaseQuickAdapter<XsdSkShopCartModel,BaseViewHolder> {

    public XsdSKTimeAdapter(int layoutResId, @Nullable List<XsdSkShopCartModel> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, XsdSkShopCartModel item) {
        //展开或折叠控制
        if (item.getIsOpen() == 0){
            helper.setGone(R.id.xsd_sk_time_zhankai_lay,false);
            helper.setGone(R.id.xsd_sk_time_weizhankai_lay,true);

            helper.setImageResource(R.id.xsd_sk_time_img,R.mipmap.shuoqilai);
        }else {
            helper.setGone(R.id.xsd_sk_time_zhankai_lay,true);
            helper.setGone(R.id.xsd_sk_time_weizhankai_lay,false);

            helper.setImageResource(R.id.xsd_sk_time_img,R.mipmap.shuosuo);
        }

        helper.setText(R.id.xsd_sk_time_title,item.getName());
        helper.setText(R.id.xsd_sk_time_show1,"消耗金额："+item.getPrice()+"元");
        helper.setText(R.id.xsd_sk_time_item_show2,"消耗金额："+item.getPrice()+"元");
        helper.setText(R.id.xsd_sk_time_item_show3,"有效周期："+item.getOther1()+"天");
        helper.setText(R.id.xsd_sk_time_item_mubiao,item.getMbTitle());

        helper.setText(R.id.xsd_sk_time_item_et,item.getSprice()+"");

        if (item.getJzRb() == 1){
            helper.setChecked(R.id.xsd_sk_time_item_huishou_rg_rb1,true);
        }else {
            helper.setChecked(R.id.xsd_sk_time_item_huishou_rg_rb2,true);
        }

        // Despite its name, isNew holds saveOld, and a value of 1 checks the first button of the
        // pair.
        int isNew = item.getSaveOld();
        RadioButton rb2= (RadioButton) helper.getView(R.id.xsd_sk_time_item_yuanka_rg_rb2);
        if (isNew == 1){
            helper.setChecked(R.id.xsd_sk_time_item_yuanka_rg_rb1,true);
        }else {
            helper.setChecked(R.id.xsd_sk_time_item_yuanka_rg_rb2,true);
        }

        int type = item.getUpType();

        //价格差，目标价格
        EditText etPrice = (EditText) helper.getView(R.id.xsd_sk_time_item_et);
        // rb2 is re-enabled on every bind because holders are reused, and a row where other2 was
        // "1" would otherwise leave the button disabled for the next item. Once other2 is "1", rb1
        // is checked whatever saveOld says.
        rb2.setEnabled(true);
        if (item.getOther2().equals("1")) {
            rb2.setEnabled(false);
            helper.setChecked(R.id.xsd_sk_time_item_yuanka_rg_rb1,true);
        }
        // Only type 3 allows a typed amount, which keeps sprice. Any other type unchecks the box,
        // locks the field and replaces its text with "0".
        if (type == 3) {
            helper.setChecked(R.id.xsd_sk_time_item_fangshi_ck,true);
            etPrice.setEnabled(true);
        }else {
            helper.setChecked(R.id.xsd_sk_time_item_fangshi_ck,false);
            etPrice.setEnabled(false);
            etPrice.setText("0");
        }

        helper.addOnClickListener(R.id.xsd_sk_time_title);
        helper.addOnClickListener(R.id.xsd_sk_time_item_addCart);
        helper.addOnClickListener(R.id.xsd_sk_time_item_mubiao);

        helper.addOnClickListener(R.id.xsd_sk_time_item_fangshi_ck);

        helper.addOnClickListener(R.id.xsd_sk_time_item_huishou_rg_rb1);
        helper.addOnClickListener(R.id.xsd_sk_time_item_huishou_rg_rb2);
        helper.addOnClickListener(R.id.xsd_sk_time_item_yuanka_rg_rb1);
        helper.addOnClickListener(R.id.xsd_sk_time_item_yuanka_rg_rb2);


    }

}
