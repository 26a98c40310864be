/*
 * Binds each cart model to one list row: convert runs per item, shows or hides sections by the
 * model's integer flags, fills the labels and registers child clicks. A row's main layout shows
 * only when isDel is 1, and isOpen then picks the collapsed or the expanded panel. Models are
 * stored as view tags so click handlers can recover the row's item.
 */
package com.alvenix.app.workmeeting.xsd.adapter.yz;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdYZShopCartModel;

import java.math.BigDecimal;
import java.util.List;

public class XsdYzTimeAdapter extends BaseQuickAdapter<XsdYZShopCartModel, BaseViewHolder> {

    public XsdYzTimeAdapter(int layoutResId, @Nullable List<XsdYZShopCartModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XsdYZShopCartModel item) {
        //是否展开
        int isOpen = item.getIsOpen();
        int isDel = item.getIsDel();

        // setGone with true makes the view visible, so a show_jz of 0 hides this line and any
        // other value shows it.
        if (item.getShow_jz() == 0) {
            helper.setGone(R.id.xsd_yz_time_jzhs_lin, false);
        } else {
            helper.setGone(R.id.xsd_yz_time_jzhs_lin, true);
        }

        if (isDel == 1) {
            helper.setGone(R.id.xsd_yz_time_lay, true);
            helper.setText(R.id.xsd_yz_time_title, item.getName());
            // show1 is parsed as a decimal string and multiplied by maxNum; for example "2.5" and
            // 4 give "10.0". A non-numeric show1 makes parseDouble throw.
            String total = BigDecimal.valueOf(Double.parseDouble(item.getShow1())).multiply(BigDecimal.valueOf(item.getMaxNum())).toPlainString();
            helper.setText(R.id.xsd_yz_time_show1, "购买金额：￥" + total);
            helper.setText(R.id.xsd_yz_time_show2, "购买金额：￥" + total);

            // Zero shows the collapsed panel; any other value shows the expanded one and fills its
            // fields.
            if (isOpen == 0) {
                helper.setGone(R.id.xsd_yz_time_weizhankai_lay, true);
                helper.setGone(R.id.xsd_yz_time_zhankai_lay, false);
            } else {
                helper.setGone(R.id.xsd_yz_time_weizhankai_lay, false);
                helper.setGone(R.id.xsd_yz_time_zhankai_lay, true);
                helper.setText(R.id.xsd_yz_time_show3, "消耗金额：￥" + item.getShow3());
                helper.setText(R.id.xsd_yz_time_show4, "截至时间：" + item.getShow4());
                helper.setText(R.id.xsd_yz_time_num, "" + item.getUseNum());
                helper.setText(R.id.xsd_yz_time_et, "" + item.getSprice());
                helper.setTag(R.id.xsd_yz_time_jiahao, item);
                helper.setTag(R.id.xsd_yz_time_jianhao, item);
                // A jz of 1 checks rb1; any other value checks rb2.
                if (item.getJz()==1){
                    helper.setChecked(R.id.xsd_yz_time_rb1,true);
                }else{
                    helper.setChecked(R.id.xsd_yz_time_rb2,true);
                }
            }
        } else {
            helper.setGone(R.id.xsd_yz_time_lay, false);
        }

        // Listeners are added on every bind, including for rows whose main layout is hidden.
        helper.addOnClickListener(R.id.xsd_yz_time_jianhao);
        helper.addOnClickListener(R.id.xsd_yz_time_jiahao);
        helper.addOnClickListener(R.id.xsd_yz_time_addCart);
        helper.addOnClickListener(R.id.xsd_yz_time_title);
        helper.addOnClickListener(R.id.xsd_yz_time_rb1);
        helper.addOnClickListener(R.id.xsd_yz_time_rb2);
        // These tags are set on every bind, while the plus and minus tags are set only for
        // expanded rows.
        helper.setTag(R.id.xsd_yz_time_title, item);
        helper.setTag(R.id.xsd_yz_time_addCart, item);
    }


}
