/*
 * Binds one coupon row from an XsdGXShopCartModel for a BaseQuickAdapter list, following the same
 * collapse rule as the project rows: isopen 0 shows the weizhankai layout, and any other value
 * shows the zhankai layout. It fills the name, the retail price twice, the price3 value, the use
 * count and the total, with a total of zero or below shown as empty. Title, minus, plus,
 * add-to-cart and the show4 field all forward clicks to the adapter's item-child listener.
 */
package com.alvenix.app.workmeeting.xsd.adapter.gx;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdGXShopCartModel;

import java.util.List;

/**
 * 券项目
 */
public class XsdGXTicketItemListAdapter extends BaseQuickAdapter<XsdGXShopCartModel,BaseViewHolder> {

    public XsdGXTicketItemListAdapter(int layoutResId, @Nullable List<XsdGXShopCartModel> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, XsdGXShopCartModel item) {
        //折叠展开控制
        if (item.getIsopen() == 0){
            helper.setGone(R.id.xsd_gx_ticket_zhankai_lay,false);
            helper.setGone(R.id.xsd_gx_ticket_weizhankai_lay,true);

            helper.setImageResource(R.id.xsd_gx_ticket_img,R.mipmap.shuoqilai);
        }else {
            helper.setGone(R.id.xsd_gx_ticket_zhankai_lay,true);
            helper.setGone(R.id.xsd_gx_ticket_weizhankai_lay,false);

            helper.setImageResource(R.id.xsd_gx_ticket_img,R.mipmap.shuosuo);
        }

        helper.setText(R.id.xsd_gx_ticket_title,item.getName());

        helper.setText(R.id.xsd_gx_ticket_show2,"零售价：￥"+item.getPrice1());
        helper.setText(R.id.xsd_gx_ticket_show1,"零售价：￥"+item.getPrice1());
        helper.setText(R.id.xsd_gx_ticket_show3,"商品原价："+"￥"+item.getPrice3());

        helper.setText(R.id.xsd_gx_ticket_num,item.getUsenum()+"");

        helper.setText(R.id.xsd_gx_ticket_et,item.getTotal()<=0?"":item.getTotal()+"");

        // Only the "card_course" type sets the included-content label and the select prompt, and
        // getType must not be null for this comparison.
        if (item.getType().equals("card_course")){
            helper.setText(R.id.xsd_gx_ticket_show4tv,"包含内容：");
            helper.setText(R.id.xsd_gx_ticket_show4,"请选择");
        }

        helper.addOnClickListener(R.id.xsd_gx_ticket_title);
        helper.addOnClickListener(R.id.xsd_gx_ticket_jianhao);
        helper.addOnClickListener(R.id.xsd_gx_ticket_jiahao);
        helper.addOnClickListener(R.id.xsd_gx_ticket_addCart);

        // show4 is registered for every row, whatever its type, so the listener is the one that
        // must decide what a tap on it means.
        helper.addOnClickListener(R.id.xsd_gx_ticket_show4);

    }

}
