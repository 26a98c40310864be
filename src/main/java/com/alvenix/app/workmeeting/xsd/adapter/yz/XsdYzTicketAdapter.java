/*
 * Binds ticket rows from XsdYZShopCartModel. getIsDel() == 1 shows the row, and getIsOpen()
 * switches between the collapsed and expanded layouts. The expanded layout shows the validity
 * period, quantity and an editable price taken directly from sprice. Child clicks go to the
 * item-child click listener, and the model is tagged on title and addCart.
 */
package com.alvenix.app.workmeeting.xsd.adapter.yz;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdYZShopCartModel;

import java.util.List;

public class XsdYzTicketAdapter extends BaseQuickAdapter<XsdYZShopCartModel, BaseViewHolder> {
    public XsdYzTicketAdapter(int layoutResId, @Nullable List<XsdYZShopCartModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final XsdYZShopCartModel item) {
        final int isOpen=item.getIsOpen();//0 未展开 1展开
        // Any isDel value other than 1 hides the whole item.
        if(item.getIsDel()==1) {
            helper.setGone(R.id.xsd_yz_ticket_lay,true);
            helper.setText(R.id.xsd_yz_ticket_title, item.getName());
            helper.setText(R.id.xsd_yz_ticket_show1, "票卷价格：" + "￥"+item.getShow1());
            helper.setText(R.id.xsd_yz_ticket_show2, "票卷价格：" + "￥"+item.getShow1());
            // 0 collapses; any other value expands.
            if(isOpen==0){
                helper.setGone(R.id.xsd_yz_ticket_weizhankai_lay,true);
                helper.setGone(R.id.xsd_yz_ticket_zhankai_lay,false);
            }else{
                helper.setGone(R.id.xsd_yz_ticket_weizhankai_lay,false);
                helper.setGone(R.id.xsd_yz_ticket_zhankai_lay,true);
                // show2 is printed as given, with no unit suffix, unlike the day count in the time
                // adapter.
                helper.setText(R.id.xsd_yz_ticket_show3, "票卷有效期：" +item.getShow2());
                helper.setText(R.id.xsd_yz_ticket_num, item.getUseNum()+"");
                // Unlike the N-ticket adapter, a zero sprice is still shown as its string form,
                // not left blank.
                helper.setText(R.id.xsd_yz_ticket_et, item.getSprice()+"");
                helper.setTag(R.id.xsd_yz_ticket_jiahao, item);
                helper.setTag(R.id.xsd_yz_ticket_jianhao, item);
            }
        }else{
            helper.setGone(R.id.xsd_yz_ticket_lay,false);
        }
        // Registered on every bind, whether the row is hidden or not.
        helper.addOnClickListener(R.id.xsd_yz_ticket_jianhao);
        helper.addOnClickListener(R.id.xsd_yz_ticket_jiahao);
        helper.addOnClickListener(R.id.xsd_yz_ticket_addCart);
        helper.addOnClickListener(R.id.xsd_yz_ticket_title);
        helper.setTag(R.id.xsd_yz_ticket_title, item);
        helper.setTag(R.id.xsd_yz_ticket_addCart, item);

    }
}
