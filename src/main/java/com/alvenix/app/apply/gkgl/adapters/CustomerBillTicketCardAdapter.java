/*
 * Fills one recycled list row with a ticket purchase and decides whether the rg_tabs button is
 * shown. Taps on that button are not handled here but passed to BaseQuickAdapter's child-click
 * listener. The remaining count, state and installment flag each drive a view's visibility or
 * colour, and every branch sets it explicitly so that a reused row never keeps the previous
 * ticket's look.
 */
package com.alvenix.app.apply.gkgl.adapters;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.bean.CustomerBillBean;

import java.util.List;

public class CustomerBillTicketCardAdapter extends BaseQuickAdapter<CustomerBillBean.TicketBean, BaseViewHolder> {

    public CustomerBillTicketCardAdapter(int layoutResId, @Nullable List<CustomerBillBean.TicketBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CustomerBillBean.TicketBean item) {
        // Registering rg_tabs makes the adapter's OnItemChildClickListener receive its taps
        // together with the row position.
        holder.addOnClickListener(R.id.rg_tabs);
        RelativeLayout xiaofeibt = holder.getView(R.id.rg_tabs);

        // Remaining uses are getNum() minus getNum1(): 5 bought and 3 used gives 2 and shows the
        // button, while 5 and 5 gives 0 and hides it.
        int num = item.getNum() - item.getNum1();
        if (num > 0) {
            xiaofeibt.setVisibility(View.VISIBLE);
        } else {
            xiaofeibt.setVisibility(View.GONE);
        }

        holder.setText(R.id.customer_bill_state,item.getState());
        holder.setText(R.id.customer_bill_log2,item.getLy_type_name());
        holder.setText(R.id.customer_bill_log1,item.getName());
        holder.setText(R.id.customer_bill_log4,"购买时间："+item.getInsert_time());
        holder.setText(R.id.customer_bill_log5,"购买数量："+item.getNum()+" 盒");
        holder.setText(R.id.customer_bill_log6,"商品金额："+item.getAmount_a()+" 元");

        holder.setText(R.id.customer_bill_log8,"冻结金额："+item.getDj_amount()+" 元");
        // log7 is always hidden in this row when it shows a ticket.
        holder.getView(R.id.customer_bill_log7).setVisibility(View.GONE);
        // The label is made visible first and hidden again only when fenqi_zt is neither 1 nor 2.
        holder.setGone(R.id.customer_bill_fenqi_log,true);
        if(item.getFenqi_zt()==1){
            holder.setBackgroundRes(R.id.customer_bill_fenqi_log,R.drawable.gkgl_gkzd_fenqi);
            holder.setText(R.id.customer_bill_fenqi_log,"分期");
        }else if(item.getFenqi_zt()==2){
            holder.setBackgroundRes(R.id.customer_bill_fenqi_log,R.drawable.shape_gray_bag_rectangle);
            holder.setText(R.id.customer_bill_fenqi_log,"未还清");
        }else{
            holder.setGone(R.id.customer_bill_fenqi_log,false);

        }

        // This runs after the count check and overrides it, so a "未使用" ticket shows the button
        // even when num is 0 or negative; getState() must be non-null for equals.
        if(item.getState().equals("未使用")){
            xiaofeibt.setVisibility(View.VISIBLE);
            holder.setTextColor(R.id.customer_bill_state, Color.parseColor("#ff97ce"));
        }else if(item.getState().equals("已冻结")){
            holder.setTextColor(R.id.customer_bill_state, Color.parseColor("#ff9072"));
        }else{
            holder.setTextColor(R.id.customer_bill_state, Color.parseColor("#999999"));
        }
        holder.setText(R.id.h,"消票");
        // getIs_jz() must be non-null; "1" makes log22 VISIBLE, and any other value makes it GONE.
        if(item.getIs_jz().equals("1")){
            holder.setVisible(R.id.customer_bill_log22,true);
        }else{
            holder.setGone(R.id.customer_bill_log22,false);
        }
    }
}
