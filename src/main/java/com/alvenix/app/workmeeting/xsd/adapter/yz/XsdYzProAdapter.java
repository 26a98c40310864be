/*
 * Binds project-card rows from XsdYZShopCartModel. getIsDel() == 1 shows the row, and getIsOpen()
 * selects the collapsed or expanded layout. The expanded layout shows remaining count, unit price,
 * quantity, and a price taken from smoney or sprice depending on getIsRecovery(). Child clicks,
 * including add-all, go to the item-child click listener. The model is tagged on title and
 * addCart, and on addAllCart only for type "pro".
 */
package com.alvenix.app.workmeeting.xsd.adapter.yz;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdYZShopCartModel;

import java.util.List;

public class XsdYzProAdapter extends BaseQuickAdapter<XsdYZShopCartModel, BaseViewHolder> {
    public XsdYzProAdapter(int layoutResId, @Nullable List<XsdYZShopCartModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final XsdYZShopCartModel item) {
        final int isOpen=item.getIsOpen();//0 未展开 1展开

        if(item.getIsDel()==1) {
            helper.setGone(R.id.xsd_yz_pro_lay,true);
            helper.setText(R.id.xsd_yz_pro_title, item.getName());
            helper.setText(R.id.xsd_yz_pro_show1, "剩余金额：" + "￥"+item.getShow1());
            helper.setText(R.id.xsd_yz_pro_show2, "剩余金额：" + "￥"+item.getShow1());
            // 0 collapses the row; any other isOpen value expands it.
            if(isOpen==0){
                helper.setGone(R.id.xsd_yz_pro_weizhankai_lay,true);
                helper.setGone(R.id.xsd_yz_pro_zhankai_lay,false);
            }else{
                helper.setGone(R.id.xsd_yz_pro_weizhankai_lay,false);
                helper.setGone(R.id.xsd_yz_pro_zhankai_lay,true);
                helper.setText(R.id.xsd_yz_pro_show3, "剩余次数：" + item.getShow2()+"次");
                helper.setText(R.id.xsd_yz_pro_show4, "项目单价：" + "￥"+item.getShow3());
                helper.setText(R.id.xsd_yz_pro_num, item.getUseNum()+"");
                // isRecovery 1 puts smoney in the edit field. Any other value puts sprice there.
                if(item.getIsRecovery()==1){//可退卡
                    helper.setText(R.id.xsd_yz_pro_et, item.getSmoney()+"");
                }else{//不可退卡
                    helper.setText(R.id.xsd_yz_pro_et, item.getSprice()+"");
                }
                helper.setTag(R.id.xsd_yz_pro_jiahao, item);
                helper.setTag(R.id.xsd_yz_pro_jianhao, item);
            }
        }else{
            helper.setGone(R.id.xsd_yz_pro_lay,false);
        }
        helper.addOnClickListener(R.id.xsd_yz_pro_jianhao);
        helper.addOnClickListener(R.id.xsd_yz_pro_jiahao);
        helper.addOnClickListener(R.id.xsd_yz_pro_addCart);
        helper.addOnClickListener(R.id.xsd_yz_pro_title);
        // addAllCart's click is registered for every row, whatever its type.
        helper.addOnClickListener(R.id.xsd_yz_pro_addAllCart);
        helper.setTag(R.id.xsd_yz_pro_title, item);
        helper.setTag(R.id.xsd_yz_pro_addCart, item);
        // getType() must be non-null, because equals is called on it. The tag is set only for an
        // exact "pro" match.
        if(item.getType().equals("pro")){
            helper.setTag(R.id.xsd_yz_pro_addAllCart, item);
        }
    }
}
