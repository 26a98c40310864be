/*
 * Binds each project-card entry to a bill row: state, type, name, purchase time, prescription and
 * frozen amounts, goods amount, balance, prescription count, and remaining and frozen counts. It
 * then sets an instalment badge, a state colour and a marker for submitted unfreezing.
 */
package com.alvenix.app.apply.gkgl.adapters;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.bean.CustomerBillBean;
import com.alvenix.utils.common.StringUtils;

import java.util.List;

public class CustomerBillProCardAdapter extends BaseQuickAdapter<CustomerBillBean.ProBean, BaseViewHolder> {


    public CustomerBillProCardAdapter (int layoutResId, @Nullable List<CustomerBillBean.ProBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerBillBean.ProBean item) {

        helper.setText(R.id.customer_bill_log6,item.getState());
        helper.setText(R.id.customer_bill_log2,item.getLy_type_name());//类型
        helper.setText(R.id.customer_bill_log1,item.getName());//标题
        helper.setText(R.id.customer_bill_log3,"购买时间："+item.getInsert_time());
        // The prescription amount line shows dj_amount. The frozen line below uses dj_amount_wrz,
        // passed through StringUtils.formateRate.
        helper.setText(R.id.customer_bill_log4,"处方金额："+item.getDj_amount()+" 元");//处方金额
        helper.setText(R.id.customer_bill_log5,"冻结金额："+ StringUtils.formateRate(item.getDj_amount_wrz())+" 元");//冻结金额
        helper.setText(R.id.customer_bill_log9,"商品金额："+item.getAmount_a()+" 元");//商品金额
        helper.setText(R.id.customer_bill_log7,"余额："+item.getAmount()+" 元");//余额
        helper.setText(R.id.customer_bill_log8,"处方次数："+item.getDj_num()+" 次");//处方次数
        // Remaining count comes from nums and the frozen count from dj_num_wrz.
        helper.setText(R.id.customer_bill_log10,"剩余/ 冻结："+item.getNums()+" / "+item.getDj_num_wrz()+" 次");//剩余 / 冻结
        // fenqi_zt 1 shows the instalment badge, 2 shows the unpaid badge, and any other value
        // hides it.
        if(item.getFenqi_zt() == 1){
            helper.setGone(R.id.customer_bill_fenqi_state,true);
            helper.setBackgroundRes(R.id.customer_bill_fenqi_state,R.drawable.gkgl_gkzd_fenqi);
            helper.setText(R.id.customer_bill_fenqi_state, "分期");
        }else if(item.getFenqi_zt() == 2){
            helper.setGone(R.id.customer_bill_fenqi_state,true);
            helper.setBackgroundRes(R.id.customer_bill_fenqi_state,R.drawable.shape_gray_bag_rectangle);
            helper.setText(R.id.customer_bill_fenqi_state, "未还清");
        }else{
            helper.setGone(R.id.customer_bill_fenqi_state,false);
        }
        // The in-use state gets amber, the frozen state gets orange-red, and any other state is
        // grey. getState must be non-null.
        if(item.getState().equals("使用中")){
            helper.setTextColor(R.id.customer_bill_log6, Color.parseColor("#ffaf19"));
        }else if(item.getState().equals("已冻结")){
            helper.setTextColor(R.id.customer_bill_log6, Color.parseColor("#ff9072"));
        }else{
            helper.setTextColor(R.id.customer_bill_log6, Color.parseColor("#999999"));
        }

        /***
         * 是否提交了解冻解冻
         */
        if(item.getIs_jz().equals("1")){
            helper.setVisible(R.id.customer_bill_log22,true);
        }else{
            helper.setGone(R.id.customer_bill_log22,false);
        }
    }
}
