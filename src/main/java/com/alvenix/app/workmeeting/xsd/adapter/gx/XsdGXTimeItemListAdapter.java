/*
 * Binds one card row from an XsdGXShopCartModel, using the same isopen rule to switch between the
 * weizhankai and zhankai layouts. It fills the name, the retail price twice, a line built from
 * other, the price3 value, the use count and a total that is blank when zero or below. The title,
 * minus, plus and add-to-cart views forward clicks to the adapter's item-child listener.
 */
package com.alvenix.app.workmeeting.xsd.adapter.gx;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdGXShopCartModel;

import java.util.List;

/**
 * 次卡
 */
public class XsdGXTimeItemListAdapter extends BaseQuickAdapter<XsdGXShopCartModel,BaseViewHolder> {

    public XsdGXTimeItemListAdapter(int layoutResId, @Nullable List<XsdGXShopCartModel> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, XsdGXShopCartModel item) {
        //折叠展开控制
        if (item.getIsopen() == 0){
            helper.setGone(R.id.xsd_gx_time_zhankai_lay,false);
            helper.setGone(R.id.xsd_gx_time_weizhankai_lay,true);

            helper.setImageResource(R.id.xsd_gx_time_img,R.mipmap.shuoqilai);
        }else {
            helper.setGone(R.id.xsd_gx_time_zhankai_lay,true);
            helper.setGone(R.id.xsd_gx_time_weizhankai_lay,false);

            helper.setImageResource(R.id.xsd_gx_time_img,R.mipmap.shuosuo);
        }

        helper.setText(R.id.xsd_gx_time_title,item.getName());

        helper.setText(R.id.xsd_gx_time_show2,"零售价：￥"+item.getPrice1());
        helper.setText(R.id.xsd_gx_time_show1,"零售价：￥"+item.getPrice1());
        // Every row first gets other as a number of days, and the "card_num" type then overwrites
        // the same view with other as a count, so other 10 reads "卡项次数：10次" for that type.
        helper.setText(R.id.xsd_gx_time_show3,"使用期限："+item.getOther()+"天");
        if (item.getType().equals("card_num")){
            helper.setText(R.id.xsd_gx_time_show3,"卡项次数："+item.getOther()+"次");
        }
        helper.setText(R.id.xsd_gx_time_show4,"￥"+item.getPrice3());

        helper.setText(R.id.xsd_gx_time_num,item.getUsenum()+"");

        // Zero or negative totals are shown as an empty field rather than "0".
        helper.setText(R.id.xsd_gx_time_et,item.getTotal()<=0?"":item.getTotal()+"");



        helper.addOnClickListener(R.id.xsd_gx_time_title);
        helper.addOnClickListener(R.id.xsd_gx_time_jianhao);
        helper.addOnClickListener(R.id.xsd_gx_time_jiahao);
        helper.addOnClickListener(R.id.xsd_gx_time_addCart);

    }

}
