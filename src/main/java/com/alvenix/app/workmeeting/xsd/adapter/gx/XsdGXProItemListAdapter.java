/*
 * Binds one project row of a RecyclerView list from an XsdGXShopCartModel through
 * BaseQuickAdapter, which calls convert for each visible row with a recycled holder. convert reads
 * isopen to pick the collapsed or expanded layout, then fills name, duration, three prices, use
 * count and total. It registers four child views so that their clicks reach the adapter's
 * item-child click listener. convert only reads the model, so a change to isopen or total shows
 * only after the model is updated and the row is refreshed.
 */
package com.alvenix.app.workmeeting.xsd.adapter.gx;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdGXShopCartModel;

import java.util.List;

/**
 * 项目
 */
public class XsdGXProItemListAdapter extends BaseQuickAdapter<XsdGXShopCartModel,BaseViewHolder> {

    public XsdGXProItemListAdapter(int layoutResId, @Nullable List<XsdGXShopCartModel> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, XsdGXShopCartModel item) {
        //折叠展开控制
        if (item.getIsopen() == 0){
            // setGone(id, false) hides a view and true shows it, so when isopen is 0 the
            // weizhankai layout is shown and the zhankai layout is hidden.
            helper.setGone(R.id.xsd_gx_pro_zhankai_lay,false);
            helper.setGone(R.id.xsd_gx_pro_weizhankai_lay,true);

            helper.setImageResource(R.id.xsd_gx_pro_img,R.mipmap.shuoqilai);
        }else {
            helper.setGone(R.id.xsd_gx_pro_zhankai_lay,true);
            helper.setGone(R.id.xsd_gx_pro_weizhankai_lay,false);

            helper.setImageResource(R.id.xsd_gx_pro_img,R.mipmap.shuosuo);
        }

        helper.setText(R.id.xsd_gx_pro_title,item.getName());
        helper.setText(R.id.xsd_gx_pro_item_show2,"单次时长："+item.getShichang()+"分");
        helper.setText(R.id.xsd_gx_pro_show1,"单次时长："+item.getShichang()+"分");
        helper.setText(R.id.xsd_gx_pro_item_show3,"零售价：￥"+item.getPrice1());

        helper.setText(R.id.xsd_gx_pro_show4,"￥"+item.getPrice2());
        helper.setText(R.id.xsd_gx_pro_show5,"￥"+item.getPrice3());

        helper.setText(R.id.xsd_gx_pro_item_num,item.getUsenum()+"");

        // A total of zero or below leaves the field empty, so 0 gives "" and 3 gives "3".
        helper.setText(R.id.xsd_gx_pro_et,item.getTotal()<=0?"":item.getTotal()+"");

        helper.addOnClickListener(R.id.xsd_gx_pro_title);
        helper.addOnClickListener(R.id.xsd_gx_pro_item_jianhao);
        helper.addOnClickListener(R.id.xsd_gx_pro_item_jiahao);
        helper.addOnClickListener(R.id.xsd_gx_pro_item_addCart);
    }

}
