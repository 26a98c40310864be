/*
 * Fills one recycled list row with a time-card purchase: the name, purchase time, validity in days
 * and the consumed, frozen and product amounts are written as labelled text. The installment
 * badge, state colour and log22 marker are then set from the item's flags. Each view's visibility
 * and colour is assigned on every call because BaseQuickAdapter reuses rows.
 */
package com.alvenix.app.apply.gkgl.adapters;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.bean.CustomerBillBean;

import java.util.List;

public class CustomerBillTimeCardAdapter extends BaseQuickAdapter<CustomerBillBean.CardTimeBean,BaseViewHolder> {

    public CustomerBillTimeCardAdapter(int layoutResId, @Nullable List<CustomerBillBean.CardTimeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CustomerBillBean.CardTimeBean item) {
        holder.setText(R.id.customer_bill_log1,item.getName());
        holder.setText(R.id.customer_bill_log3,"购买时间："+item.getInsert_time());
        // getDay() is concatenated unchanged, so a value of 30 shows as "有效期：30 天".
        holder.setText(R.id.customer_bill_log4,"有效期："+item.getDay()+" 天");
        holder.setText(R.id.customer_bill_log5,"消耗金额："+item.getServ_price()+" 元");




        holder.setText(R.id.customer_bill_log7,"冻结金额："+item.getDj_amount()+" 元");
        holder.setText(R.id.customer_bill_log8,"商品金额："+item.getAmount_p()+" 元");
        holder.setText(R.id.customer_bill_log6,item.getState());
        holder.setText(R.id.customer_bill_log2,item.getLy_type_name());
        // setGone's boolean means visible, so log9 and log10 are always GONE here.
        holder.setGone(R.id.customer_bill_log9,false);
        holder.setGone(R.id.customer_bill_log10,false);
        // The badge is shown first and hidden again only when fenqi_zt is neither 1 nor 2.
        holder.setGone(R.id.customer_bill_fenqi_state,true);
        if(item.getFenqi_zt()==1){
            holder.setBackgroundRes(R.id.customer_bill_fenqi_state,R.drawable.gkgl_gkzd_fenqi);
            holder.setText(R.id.customer_bill_fenqi_state,"分期");
        }else if(item.getFenqi_zt()==2){
            holder.setBackgroundRes(R.id.customer_bill_fenqi_state,R.drawable.shape_gray_bag_rectangle);
            holder.setText(R.id.customer_bill_fenqi_state,"未还清");
        }else{
            holder.setGone(R.id.customer_bill_fenqi_state,false);
        }

        // equals is called on getState() and getIs_jz(), so both must be non-null; any unmatched
        // state gets grey #999999.
        if(item.getState().equals("使用中")){
            holder.setTextColor(R.id.customer_bill_log6, Color.parseColor("#ffaf19"));
        }else if(item.getState().equals("已冻结")){
            holder.setTextColor(R.id.customer_bill_log6, Color.parseColor("#ff9072"));
        }else{
            holder.setTextColor(R.id.customer_bill_log6, Color.parseColor("#999999"));
        }
        // Only "1" makes log22 VISIBLE; any other value makes it GONE.
        if(item.getIs_jz().equals("1")){
            holder.setVisible(R.id.customer_bill_log22,true);
        }else{
            holder.setGone(R.id.customer_bill_log22,false);
        }
    }
}
