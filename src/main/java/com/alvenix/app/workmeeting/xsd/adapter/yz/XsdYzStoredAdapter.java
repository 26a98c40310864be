/*
 * Binds stored-value card rows from XsdYZShopCartModel. getShow_jz() toggles an extra line,
 * independent of getIsDel(). getIsDel() == 1 shows the item, and getIsOpen() decides whether the
 * expanded layout is also shown. This adapter has no plus or minus buttons and no quantity field.
 * It registers clicks for addCart, title and two radio buttons, which reflect getJz().
 */
package com.alvenix.app.workmeeting.xsd.adapter.yz;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdYZShopCartModel;

import java.util.List;

public class XsdYzStoredAdapter extends BaseQuickAdapter<XsdYZShopCartModel, BaseViewHolder> {
    public XsdYzStoredAdapter(int layoutResId, @Nullable List<XsdYZShopCartModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final XsdYZShopCartModel item) {
        final int isOpen=item.getIsOpen();//0 未展开 1展开
        int isOpenServer=item.getIsDel();
        // This is evaluated before the isDel check, so it applies even to hidden rows.
        if(item.getShow_jz()==0){
            helper.setGone(R.id.xsd_yz_stored_jzhs_lin,false);
        }else {
            helper.setGone(R.id.xsd_yz_stored_jzhs_lin,true);
        }
        if(isOpenServer==1) {
            helper.setGone(R.id.xsd_yz_stored_lay,true);
            helper.setText(R.id.xsd_yz_stored_title, item.getName());
            helper.setText(R.id.xsd_yz_stored_show1, "剩余金额："+"￥"+item.getShow1());
            // Collapsed: only the collapsed layout is visible.
            if(isOpen==0){
                helper.setGone(R.id.xsd_yz_stored_weizhankai_lay,true);
                helper.setGone(R.id.xsd_yz_stored_zhankai_lay,false);
            }else{
                helper.setText(R.id.xsd_yz_stored_show1, "剩余金额："+"￥"+item.getShow1());
                // Expanded: both layouts are set visible, so the remaining-amount line stays on
                // screen next to the expanded part.
                helper.setGone(R.id.xsd_yz_stored_weizhankai_lay,true);
                helper.setGone(R.id.xsd_yz_stored_zhankai_lay,true);
                helper.setText(R.id.xsd_yz_stored_et,  item.getSprice()+"");

                // jz 1 checks rb1 and any other value checks rb2. The radio clicks below report
                // the user's choice to the host.
                if(item.getJz()==1){//1.计数、0.时间
                    helper.setChecked(R.id.xsd_yz_stored_rb1,true);
                }else{
                    helper.setChecked(R.id.xsd_yz_stored_rb2,true);
                }
            }
        }else{
            helper.setGone(R.id.xsd_yz_stored_lay,false);
        }
        // Only addCart and title receive the model tag. The radio buttons are identified by their
        // view id alone.
        helper.addOnClickListener(R.id.xsd_yz_stored_addCart);
        helper.addOnClickListener(R.id.xsd_yz_stored_title);
        helper.addOnClickListener(R.id.xsd_yz_stored_rb1);
        helper.addOnClickListener(R.id.xsd_yz_stored_rb2);
        helper.setTag(R.id.xsd_yz_stored_title, item);
        helper.setTag(R.id.xsd_yz_stored_addCart, item);

    }
}
