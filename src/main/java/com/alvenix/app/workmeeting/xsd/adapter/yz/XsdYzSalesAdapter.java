/*
 * Binds sales-order rows from XsdYZShopCartModel. getIsDel() == 1 shows the row, and getIsOpen()
 * chooses the collapsed or expanded layout. The title carries the order number taken from
 * getName(). The expanded layout lists creator, order type, payable and paid amounts, and order
 * time. The edit field is filled from show1, not from sprice as in most of the other adapters
 * here. Child clicks go to the item-child click listener, and the model is tagged on title and
 * addCart.
 */
package com.alvenix.app.workmeeting.xsd.adapter.yz;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdYZShopCartModel;

import java.util.List;

public class XsdYzSalesAdapter extends BaseQuickAdapter<XsdYZShopCartModel, BaseViewHolder> {
    public XsdYzSalesAdapter(int layoutResId, @Nullable List<XsdYZShopCartModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final XsdYZShopCartModel item) {
        final int isOpen=item.getIsOpen();//0 未展开 1展开
        // Any isDel value other than 1 hides the whole item.
        if(item.getIsDel()==1) {
            helper.setGone(R.id.xsd_yz_sales_lay,true);
            helper.setText(R.id.xsd_yz_sales_title, "订单编号:"+item.getName());
            helper.setText(R.id.xsd_yz_sales_show1, "冻结金额："+"￥"+item.getShow1());
            helper.setText(R.id.xsd_yz_sales_show2,  "冻结金额："+"￥"+item.getShow1());
            // Only 0 collapses; any other value expands.
            if(isOpen==0){
                helper.setGone(R.id.xsd_yz_sales_weizhankai_lay,true);
                helper.setGone(R.id.xsd_yz_sales_zhankai_lay,false);
            }else{
                helper.setGone(R.id.xsd_yz_sales_weizhankai_lay,false);
                helper.setGone(R.id.xsd_yz_sales_zhankai_lay,true);
                helper.setText(R.id.xsd_yz_sales_show4, "开单人："+item.getShow2());
                helper.setText(R.id.xsd_yz_sales_show5, "开单类型："+item.getShow3());
                // show4 and show5 get a "￥" prefix. show2, show3 and show6 are printed as raw
                // text.
                helper.setText(R.id.xsd_yz_sales_show6, "应付金额："+"￥"+item.getShow4());
                helper.setText(R.id.xsd_yz_sales_show7, "实付金额："+"￥"+item.getShow5());
                helper.setText(R.id.xsd_yz_sales_show8, "开单时间："+item.getShow6());
                helper.setText(R.id.xsd_yz_sales_num, item.getUseNum()+"");
                // The edit field mirrors show1, the same value shown in the frozen-amount lines.
                helper.setText(R.id.xsd_yz_sales_et, item.getShow1()+"");
                helper.setTag(R.id.xsd_yz_sales_jiahao, item);
                helper.setTag(R.id.xsd_yz_sales_jianhao, item);
            }
        }else{
            helper.setGone(R.id.xsd_yz_sales_lay,false);
        }
        // Registered on every bind. Only title and addCart carry the model tag.
        helper.addOnClickListener(R.id.xsd_yz_sales_jianhao);
        helper.addOnClickListener(R.id.xsd_yz_sales_jiahao);
        helper.addOnClickListener(R.id.xsd_yz_sales_addCart);
        helper.addOnClickListener(R.id.xsd_yz_sales_title);
        helper.setTag(R.id.xsd_yz_sales_title, item);
        helper.setTag(R.id.xsd_yz_sales_addCart, item);

    }
}
