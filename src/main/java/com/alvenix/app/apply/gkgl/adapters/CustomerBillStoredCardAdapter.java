/*
 * Fills one recycled list row with a stored-card purchase record: the name, purchase time and the
 * price, prescription, balance and frozen amounts are written as labelled text. The installment
 * badge, state colour and log22 marker are then set from the item's flags. Each visibility and
 * colour is assigned on every call because BaseQuickAdapter reuses row views, and a skipped branch
 * would leave the previous item's look.
 */
package com.alvenix.app.apply.gkgl.adapters;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.bean.CustomerBillBean;

import java.util.List;

public class CustomerBillStoredCardAdapter extends BaseQuickAdapter<CustomerBillBean.StoredCardBean,BaseViewHolder> {

    public CustomerBillStoredCardAdapter(int layoutResId, @Nullable List<CustomerBillBean.StoredCardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CustomerBillBean.StoredCardBean item) {
        holder.setText(R.id.customer_bill_log1,item.getStored_card_name());
        holder.setText(R.id.customer_bill_log3,"购买时间："+item.getInsert_time());
        holder.setText(R.id.customer_bill_log4,"商品金额："+item.getStored_card_price()+" 元");
        holder.setText(R.id.customer_bill_log5,"处方金额："+item.getDj_amount()+" 元");
        holder.setText(R.id.customer_bill_log7,"余额："+item.getMoney()+" 元");
        holder.setText(R.id.customer_bill_log8,"冻结金额："+item.getDj_amount_wrz()+" 元");
        holder.setText(R.id.customer_bill_log6,item.getState());
        holder.setText(R.id.customer_bill_log2,item.getLy_type_name());
        // In BaseQuickAdapter's holder the boolean of setGone means visible, so false makes the
        // view GONE; log9 and log10 are always hidden for this card type.
        holder.setGone(R.id.customer_bill_log9,false);
        holder.setGone(R.id.customer_bill_log10,false);
        // The badge is shown first and hidden again only in the final else: fenqi_zt 1 gives "分期",
        // 2 gives "未还清", and any other value, such as 0, leaves it gone.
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
        // equals is called on getState() and getIs_jz(), so both must be non-null; any state other
        // than the two matched ones gets grey #999999.
        if(item.getState().equals("使用中")){
            holder.setTextColor(R.id.customer_bill_log6, Color.parseColor("#ffaf19"));
        }else if(item.getState().equals("已冻结")){
            holder.setTextColor(R.id.customer_bill_log6, Color.parseColor("#ff9072"));
        }else{
            holder.setTextColor(R.id.customer_bill_log6, Color.parseColor("#999999"));
        }
        // Only the exact string "1" shows log22; any other value makes it GONE rather than
        // INVISIBLE.
        if(item.getIs_jz().equals("1")){
            holder.setVisible(R.id.customer_bill_log22,true);
        }else{
            holder.setGone(R.id.customer_bill_log22,false);
        }
    }



}
