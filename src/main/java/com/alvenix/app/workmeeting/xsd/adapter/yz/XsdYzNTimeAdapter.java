/*
 * Renders cart rows for time-limited items, with the same visibility rules as the other adapters
 * in this package. getIsDel() == 1 shows the row and getIsOpen() == 0 collapses it. The expanded
 * view adds a usage period in days, a member price, a quantity and an editable price. Child clicks
 * and the model tags are passed to the item-child click listener.
 */
package com.alvenix.app.workmeeting.xsd.adapter.yz;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdYZShopCartModel;
import com.alvenix.utils.common.BigDecimalHelperUtil;

import java.util.List;

public class XsdYzNTimeAdapter extends BaseQuickAdapter<XsdYZShopCartModel, BaseViewHolder> {
    public XsdYzNTimeAdapter(int layoutResId, @Nullable List<XsdYZShopCartModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final XsdYZShopCartModel item) {
        final int isOpen=item.getIsOpen();//0 未展开 1展开
        // Any isDel value other than 1 hides the whole item.
        if(item.getIsDel()==1) {
            helper.setGone(R.id.xsd_yz_n_time_lay,true);
            helper.setText(R.id.xsd_yz_n_time_title, item.getName());
            helper.setText(R.id.xsd_yz_n_time_show1, "零售价：" + "￥"+item.getShow1());
            helper.setText(R.id.xsd_yz_n_time_show2,  "零售价：" + "￥"+item.getShow1());
            // 0 collapses the row; any other value expands it.
            if(isOpen==0){
                helper.setGone(R.id.xsd_yz_n_time_weizhankai_lay,true);
                helper.setGone(R.id.xsd_yz_n_time_zhankai_lay,false);
            }else{
                helper.setGone(R.id.xsd_yz_n_time_weizhankai_lay,false);
                helper.setGone(R.id.xsd_yz_n_time_zhankai_lay,true);
                // show2 is printed as a number of days. For example, 30 gives "使用期限：30天".
                helper.setText(R.id.xsd_yz_n_time_show3, "使用期限：" +item.getShow2()+"天");
                helper.setText(R.id.xsd_yz_n_time_show4, "会员价：" + "￥"+item.getShow3());
                helper.setText(R.id.xsd_yz_n_time_num, item.getUseNum()+"");
                // A zero sprice leaves the edit field empty. Any other value is shown through
                // string concatenation.
                helper.setText(R.id.xsd_yz_n_time_et, (BigDecimalHelperUtil.isZero(item.getSprice()) ? "" : item.getSprice()+""));
                helper.setTag(R.id.xsd_yz_n_time_jiahao, item);
                helper.setTag(R.id.xsd_yz_n_time_jianhao, item);
            }
        }else{
            helper.setGone(R.id.xsd_yz_n_time_lay,false);
        }
        // The plus, minus, add-to-cart and title clicks are registered on every bind and go to the
        // item-child click listener. Only title and addCart carry the model tag.
        helper.addOnClickListener(R.id.xsd_yz_n_time_jianhao);
        helper.addOnClickListener(R.id.xsd_yz_n_time_jiahao);
        helper.addOnClickListener(R.id.xsd_yz_n_time_addCart);
        helper.addOnClickListener(R.id.xsd_yz_n_time_title);
        helper.setTag(R.id.xsd_yz_n_time_title, item);
        helper.setTag(R.id.xsd_yz_n_time_addCart, item);

    }
}
