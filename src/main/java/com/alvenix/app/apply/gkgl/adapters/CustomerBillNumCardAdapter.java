/*
 * Binds each count-card entry to a bill row: name, purchase time, amounts, balance, remaining and
 * frozen counts, prescription figures and type. It then sets an instalment badge, a state colour
 * and a marker for submitted unfreezing.
 */
package com.alvenix.app.apply.gkgl.adapters;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.bean.CustomerBillBean;

import java.util.List;

public class CustomerBillNumCardAdapter extends BaseQuickAdapter<CustomerBillBean.CardNumBean, BaseViewHolder> {


    public CustomerBillNumCardAdapter (int layoutResId, @Nullable List<CustomerBillBean.CardNumBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerBillBean.CardNumBean item) {

        helper.setText(R.id.customer_bill_log1,item.getName());
        helper.setText(R.id.customer_bill_log3,"购买时间："+item.getInsert_time());
        helper.setText(R.id.customer_bill_log4,"商品金额："+item.getAmount_a()+" 元");
        helper.setText(R.id.customer_bill_log5,"冻结金额："+item.getDj_amount()+" 元");
        helper.setText(R.id.customer_bill_log7,"余额："+item.getAmount_yue()+" 元");
        // Shows the remaining count from num and the frozen count from sales_num, for example
        // "剩余/冻结：5 / 2 次".
        helper.setText(R.id.customer_bill_log8,"剩余/冻结："+item.getNum()+" / "+item.getSales_num()+" 次");
        helper.setText(R.id.customer_bill_log6,item.getState());
        helper.setText(R.id.customer_bill_log2,item.getLy_type_name());
        helper.setText(R.id.customer_bill_log9,"处方金额："+item.getPres_money()+" 元");
        helper.setText(R.id.customer_bill_log10,"处方次数："+item.getDj_num()+" 次");
        // The badge is made visible first, and only the final else branch hides it again. fenqi_zt
        // 1 and 2 therefore keep it shown with their own background and text.
        helper.setGone(R.id.customer_bill_fenqi_state,true);
        if(item.getFenqi_zt() == 1){
            helper.setBackgroundRes(R.id.customer_bill_fenqi_state,R.drawable.gkgl_gkzd_fenqi);
            helper.setText(R.id.customer_bill_fenqi_state, "分期");
        }else if(item.getFenqi_zt() == 2){
            helper.setBackgroundRes(R.id.customer_bill_fenqi_state,R.drawable.shape_gray_bag_rectangle);
            helper.setText(R.id.customer_bill_fenqi_state, "未还清");
        }else{
            helper.setGone(R.id.customer_bill_fenqi_state,false);
        }
        // Only the in-use and frozen states get their own colours, and everything else is grey.
        // The state text must be non-null because equals is called on it.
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
