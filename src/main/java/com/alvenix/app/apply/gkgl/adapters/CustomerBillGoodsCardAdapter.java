/*
 * Binds each purchased-goods entry to a bill row: state, type, name, purchase time, quantity,
 * amount, remaining uses and frozen amount. It also sets an instalment badge, a terminate-service
 * area that shows only under set conditions, a state-based text colour and a marker for submitted
 * unfreezing.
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

public class CustomerBillGoodsCardAdapter extends BaseQuickAdapter<CustomerBillBean.GoodsBean, BaseViewHolder> {


    public CustomerBillGoodsCardAdapter (int layoutResId, @Nullable List<CustomerBillBean.GoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerBillBean.GoodsBean item) {
        // Registers the terminate-service area as a child click target so the owning screen's
        // item-child listener receives those taps.
        helper.addOnClickListener(R.id.rg_tabs);
        helper.setText(R.id.customer_bill_state,item.getState());
        helper.setText(R.id.customer_bill_log2,item.getLy_type_name());
        helper.setText(R.id.customer_bill_log1,item.getName());
        helper.setText(R.id.customer_bill_log4,"购买时间："+item.getInsert_time());
        helper.setText(R.id.customer_bill_log5,"购买数量："+item.getBuy_num()+" 盒");
        helper.setText(R.id.customer_bill_log6,"商品金额："+item.getAmount_a()+" 元");
        helper.setText(R.id.customer_bill_log7,"剩余次数："+item.getShengyu_cishu()+" 次");
        helper.setText(R.id.customer_bill_log8,"冻结金额："+item.getDj_amount()+" 元");
        helper.setText(R.id.h,"终止服务");
        // In this library setGone(id, true) makes the view visible. fenqi_zt 1 shows the
        // instalment badge, 2 shows the unpaid badge, and any other value hides it.
        if(item.getFenqi_zt() == 1){
            helper.setBackgroundRes(R.id.customer_bill_fenqi_log,R.drawable.gkgl_gkzd_fenqi);
            helper.setText(R.id.customer_bill_fenqi_log, "分期");
            helper.setGone(R.id.customer_bill_fenqi_log,true);
        }else if(item.getFenqi_zt() == 2){
            helper.setBackgroundRes(R.id.customer_bill_fenqi_log,R.drawable.shape_gray_bag_rectangle);
            helper.setText(R.id.customer_bill_fenqi_log, "未还清");
            helper.setGone(R.id.customer_bill_fenqi_log,true);
        }else{
            helper.setGone(R.id.customer_bill_fenqi_log,false);
        }

        RelativeLayout rg_tabs = helper.getView(R.id.rg_tabs);
        // Termination is offered only when uses remain, is_end is not 1 and is_serv is not "0".
        // getIs_serv must not return null here, or equals throws.
        if(item.getShengyu_cishu()>0&&item.getIs_end()!=1&&!item.getIs_serv().equals("0")){
            rg_tabs.setVisibility(View.VISIBLE);
        }else{
            rg_tabs.setVisibility(View.GONE);
        }


        // State is compared by its exact text, so getState must be non-null. The frozen and
        // collected states share one colour, and any state not listed is grey.
        if(item.getState().equals("使用中")){
            helper.setTextColor(R.id.customer_bill_state, Color.parseColor("#48c2af"));
        }else if(item.getState().equals("已冻结")){
            helper.setTextColor(R.id.customer_bill_state, Color.parseColor("#ff9072"));
        }else if(item.getState().equals("已领取")){
            helper.setTextColor(R.id.customer_bill_state, Color.parseColor("#ff9072"));
        }else if(item.getState().equals("待发放")){
            helper.setTextColor(R.id.customer_bill_state, Color.parseColor("#ffaf19"));
        }else{
            helper.setTextColor(R.id.customer_bill_state, Color.parseColor("#999999"));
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
