/*
 * Binds count-card rows from XsdYZShopCartModel. Two flags act independently: getShow_jz() toggles
 * an extra line, and getIsDel() shows or hides the whole item. Inside a visible item, getIsOpen()
 * switches between a collapsed and an expanded layout. The expanded layout adds remaining count,
 * used value, optional HTML content, quantity, a price whose source depends on getIsRecovery(),
 * and a pair of radio buttons driven by getJz(). Clicks on the buttons and radios reach the
 * item-child click listener, and the model is tagged on several views.
 */
package com.alvenix.app.workmeeting.xsd.adapter.yz;

import android.support.annotation.Nullable;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdYZShopCartModel;

import java.util.List;

public class XsdYzNumAdapter extends BaseQuickAdapter<XsdYZShopCartModel, BaseViewHolder> {
    public XsdYzNumAdapter(int layoutResId, @Nullable List<XsdYZShopCartModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final XsdYZShopCartModel item) {
        final int isOpen=item.getIsOpen();//0 未展开 1展开
        int isOpenServer=item.getIsDel();
        // This runs before the isDel check, so the line's visibility is set even when the row
        // itself is hidden.
        if(item.getShow_jz()==0){
            helper.setGone(R.id.xsd_yz_num_jzhs_lin,false);
        }else {
            helper.setGone(R.id.xsd_yz_num_jzhs_lin,true);
        }
        if(isOpenServer==1) {
            helper.setGone(R.id.xsd_yz_num_lay,true);
            helper.setText(R.id.xsd_yz_num_title, item.getName());
            helper.setText(R.id.xsd_yz_num_show1, "剩余金额：" + "￥"+item.getShow1());
            helper.setText(R.id.xsd_yz_num_show2, "剩余金额：" + "￥"+item.getShow2());
            if(isOpen==0){//未展开
                helper.setGone(R.id.xsd_yz_num_weizhankai_lay,true);
                helper.setGone(R.id.xsd_yz_num_zhankai_lay,false);
            }else{
                helper.setGone(R.id.xsd_yz_num_weizhankai_lay,false);
                helper.setGone(R.id.xsd_yz_num_zhankai_lay,true);
                // show3 is the remaining count with a "次" suffix. For example, 5 gives "剩余次数：5次".
                helper.setText(R.id.xsd_yz_num_show3, "剩余次数：" + item.getShow3()+"次");
                helper.setText(R.id.xsd_yz_num_show4, "已用价值：" + "￥"+item.getShow4());
                //other1为空时隐藏
                if(item.getOther1().trim().equals("")){
                    // other1 must not be null, because trim() is called on it. Blank or
                    // whitespace-only text hides the content title line.
                    helper.setGone(R.id.xsd_yz_num_showcontext_title_lin,false);
                }else{
                    helper.setGone(R.id.xsd_yz_num_showcontext_title_lin,true);
                    // other1 is rendered as HTML markup through Html.fromHtml, not as plain text.
                    helper.setText(R.id.xsd_yz_num_showcontext, Html.fromHtml(item.getOther1()));
                }
                helper.setText(R.id.xsd_yz_num_num, item.getUseNum()+"");
                // This value is then replaced by the branch below. With isRecovery 1 the field
                // shows smoney, and with any other value it shows sprice.
                helper.setText(R.id.xsd_yz_num_et, item.getSprice()+"");
                if(item.getIsRecovery()==1){//可退卡
                    helper.setText(R.id.xsd_yz_num_et, item.getSmoney()+"");
                }else{//不可退卡
                    helper.setText(R.id.xsd_yz_num_et, item.getSprice()+"");
                }
                helper.setTag(R.id.xsd_yz_num_jiahao, item);
                helper.setTag(R.id.xsd_yz_num_jianhao, item);
                // jz 1 checks rb1 and any other value checks rb2. The radio clicks registered
                // below let the host react when the user switches.
                if(item.getJz()==1){//1.计数、0.时间
                    helper.setChecked(R.id.xsd_yz_num_rb1,true);
                }else{
                    helper.setChecked(R.id.xsd_yz_num_rb2,true);
                }
            }
        }else{
            helper.setGone(R.id.xsd_yz_num_lay,false);
        }
        // addAllCart and the two radio buttons are registered here as well. Only title and addCart
        // get the model tag.
        helper.addOnClickListener(R.id.xsd_yz_num_jianhao);
        helper.addOnClickListener(R.id.xsd_yz_num_jiahao);
        helper.addOnClickListener(R.id.xsd_yz_num_addCart);
        helper.addOnClickListener(R.id.xsd_yz_num_addAllCart);
        helper.addOnClickListener(R.id.xsd_yz_num_title);
        helper.addOnClickListener(R.id.xsd_yz_num_rb1);
        helper.addOnClickListener(R.id.xsd_yz_num_rb2);
        helper.setTag(R.id.xsd_yz_num_title, item);
        helper.setTag(R.id.xsd_yz_num_addCart, item);

    }
}
