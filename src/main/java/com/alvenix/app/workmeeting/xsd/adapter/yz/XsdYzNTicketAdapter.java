/*
 * Binds each XsdYZShopCartModel to one RecyclerView row through BaseQuickAdapter's convert
 * callback. A row is drawn only when getIsDel() is 1; otherwise its whole layout is set to GONE.
 * getIsOpen() then chooses between a collapsed and an expanded sub-layout, and only the expanded
 * one fills in quantity and price. Clicks are not handled here: child view ids are registered with
 * addOnClickListener so the adapter's item-child click listener receives them, and the model is
 * stored as a view tag for the handler to read.
 */
package com.alvenix.app.workmeeting.xsd.adapter.yz;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdYZShopCartModel;
import com.alvenix.utils.common.BigDecimalHelperUtil;

import java.util.List;

public class XsdYzNTicketAdapter extends BaseQuickAdapter<XsdYZShopCartModel, BaseViewHolder> {
    public XsdYzNTicketAdapter(int layoutResId, @Nullable List<XsdYZShopCartModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final XsdYZShopCartModel item) {
        final int isOpen=item.getIsOpen();//0 未展开 1展开
        // setGone(id, true) makes the view visible and false hides it. Any isDel value other than
        // 1 hides the row.
        if(item.getIsDel()==1) {
            helper.setGone(R.id.xsd_yz_n_ticket_lay,true);
            helper.setText(R.id.xsd_yz_n_ticket_title, item.getName());
            helper.setText(R.id.xsd_yz_n_ticket_show1, "零售价：" + "￥"+item.getShow1());
            helper.setText(R.id.xsd_yz_n_ticket_show2,  "零售价：" + "￥"+item.getShow1());
            // Only 0 counts as collapsed; any other isOpen value shows the expanded layout.
            if(isOpen==0){
                helper.setGone(R.id.xsd_yz_n_ticket_weizhankai_lay,true);
                helper.setGone(R.id.xsd_yz_n_ticket_zhankai_lay,false);
            }else{
                helper.setGone(R.id.xsd_yz_n_ticket_weizhankai_lay,false);
                helper.setGone(R.id.xsd_yz_n_ticket_zhankai_lay,true);
                helper.setText(R.id.xsd_yz_n_ticket_show3, "商品原价：" + "￥"+item.getShow2());
                helper.setText(R.id.xsd_yz_n_ticket_num, item.getUseNum()+"");
                // A zero price leaves the edit field blank instead of showing "0". For example, a
                // zero sprice gives "", and 12.5 gives "12.5".
                helper.setText(R.id.xsd_yz_n_ticket_et, (BigDecimalHelperUtil.isZero(item.getSprice()) ? "" : item.getSprice()+""));
                helper.setTag(R.id.xsd_yz_n_ticket_jiahao, item);
                helper.setTag(R.id.xsd_yz_n_ticket_jianhao, item);
            }
        }else{
            helper.setGone(R.id.xsd_yz_n_ticket_lay,false);
        }
        // These are registered on every bind, whatever isDel and isOpen are. Title and addCart get
        // the model as a tag below, so their handler needs no position lookup.
        helper.addOnClickListener(R.id.xsd_yz_n_ticket_jianhao);
        helper.addOnClickListener(R.id.xsd_yz_n_ticket_jiahao);
        helper.addOnClickListener(R.id.xsd_yz_n_ticket_addCart);
        helper.addOnClickListener(R.id.xsd_yz_n_ticket_title);
        helper.addOnClickListener(R.id.xsd_yz_n_ticket_show4);
        helper.setTag(R.id.xsd_yz_n_ticket_title, item);
        helper.setTag(R.id.xsd_yz_n_ticket_addCart, item);

    }
}
