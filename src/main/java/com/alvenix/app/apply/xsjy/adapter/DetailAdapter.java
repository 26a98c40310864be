package com.alvenix.app.apply.xsjy.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.xsjy.bean.DetailListBean;

import java.util.List;

/**
 * Binds one order row. The send button is shown only for type "2" (door) and "3" (express) orders,
 * and every other type is drawn as completed.
 */
public class DetailAdapter extends BaseQuickAdapter<DetailListBean.ListBean, BaseViewHolder> {

    public DetailAdapter(int layoutResId, @Nullable List<DetailListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DetailListBean.ListBean item) {
        holder.setText(R.id.tv_no, "订单编号: " + item.getOrdernum());//订单编号
        holder.setText(R.id.tv_1, item.getCreate());//创建时间
        holder.setText(R.id.tv_2, item.getName());//商品名称
        holder.setText(R.id.tv_3, item.getNum());//商品数量
        holder.setText(R.id.tv_4, item.getPay_type());//支付方式
        holder.setText(R.id.tv_9, item.getUser_name());//客户名称
        holder.setText(R.id.tv_10, item.getMobile());//客户手机号
        holder.setText(R.id.tv_12, item.getAmount());//成交价

        // The click is registered on every row, even where tv_send is gone, so the fragment's
        // handler decides what to do by type.
        holder.addOnClickListener(R.id.tv_send);


        // getType() must be non-null here. Only "2" and "3" count as pending, and any other value
        // falls through to the completed branch.
        if (item.getType().equals("2") || item.getType().equals("3")) {//待发放
            holder.setText(R.id.tv_send, "发放");
            holder.setGone(R.id.tv_send, true);
            holder.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.text_F3B337));
            holder.setText(R.id.tv_state, "待发放");
        } else {//已完成
            holder.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.text_999999));
            holder.setText(R.id.tv_state, "已完成");
            holder.setGone(R.id.tv_send, false);
        }
    }

}
