/*
 * Binds each approval request copied to the current user into a list row, the same way as the
 * launched-request list: avatar, colored state, creation time, a ptype-specific title and detail
 * lines appended to ll_group. It also shows an unread marker. convert assigns the group field
 * before addMyView appends to it, and first clears lines left over from a recycled row.
 */
package com.alvenix.app.apply.spyy.adapters;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.spyy.bean.SendMeCopyBean;

import java.util.List;

public class SendMeCopyAdapter extends BaseQuickAdapter<SendMeCopyBean.ListBean, BaseViewHolder> {
    public SendMeCopyAdapter(int layoutResId, @Nullable List<SendMeCopyBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SendMeCopyBean.ListBean item) {

        // The marker is visible only when isRead is exactly 0; any other value hides it, which
        // also resets a recycled row.
        helper.setVisible(R.id.tv_read, item.getIsRead() == 0);

        // Children from index 1 upward are removed, last first, so child 0 stays; a row holding
        // child 0 plus five ptype 2 lines drops back to one child.
        group = helper.getView(R.id.ll_group);
        for (int i = group.getChildCount() - 1; i > 0; i--) {
            group.removeViewAt(i);
        }

        ImageView iv = helper.getView(R.id.spyy_launch_pic);
        // default_pic shows while loading and when the load fails.
        Glide.with(mContext).load(item.getHead_img()).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).into(iv);
        helper.setText(R.id.tv_state, item.getState());
        helper.setText(R.id.tv_time, item.getCreate_time());
        // The state is compared with equals, so it must be non-null; unknown states fall to the
        // last color.
        final String state = item.getState();
        if (state.equals("已通过")) {
            helper.setTextColor(R.id.tv_state, Color.parseColor("#48c2af"));
        } else if (state.equals("审批中")) {
            helper.setTextColor(R.id.tv_state, Color.parseColor("#f3b337"));
        } else if (state.equals("已撤销")) {
            helper.setTextColor(R.id.tv_state, Color.parseColor("#999999"));
        } else {
            helper.setTextColor(R.id.tv_state, Color.parseColor("#f86f5c"));
        }

        final SendMeCopyBean.ListBean.DataBean data = item.getData();
        // Only ptype 1–8 and 10 set the title and add lines. Other values get an empty title and
        // add nothing. Listed types require non-null data.
        if (item.getPtype() == 1) {
            // The title is the initiator plus a fixed suffix, and each addMyView call appends one
            // line, so ptype 1 yields three lines after child 0.
            helper.setText(R.id.tv_name, data.getInitiator() + "的会员冻结申请");
            addMyView("客户名称 : " + data.getUname());
            addMyView("所属门店 : " + data.getMdname());
            addMyView("冻结原因 : " + data.getCause());
        } else if (item.getPtype() == 2) {
            helper.setText(R.id.tv_name, data.getInitiator() + "的调店申请");
            addMyView("申请人 : " + data.getInitiator());
            addMyView("调出门店 : " + data.getOutStore());
            addMyView("调至门店 : " + data.getInStore());
            addMyView("调店类型 : " + data.getChmdtype());
            addMyView("调店原因 : " + data.getCause());
        } else if (item.getPtype() == 3) {
            helper.setText(R.id.tv_name, data.getInitiator() + "的顾客清卡申请");
            addMyView("申请人 : " + data.getInitiator());
            addMyView("顾客名称 : " + data.getUname());
            addMyView("所属门店 : " + data.getMdname());
            addMyView("清卡金额 : " + data.getActual());
            addMyView("清卡原因 : " + data.getCause());
        } else if (item.getPtype() == 4) {
            helper.setText(R.id.tv_name, data.getInitiator() + "的账单校正申请");
            addMyView("申请人 : " + data.getInitiator());
            addMyView("顾客名称 : " + data.getUname());
            addMyView("所属门店 : " + data.getMdname());
            addMyView("校正理由 : " + data.getCause());
        } else if (item.getPtype() == 5) {
            helper.setText(R.id.tv_name, data.getInitiator() + "的完善资料申请");
            addMyView("申请人: " + data.getInitiator());
            addMyView("顾客姓名 :" + data.getUname());
            addMyView("所属门店 :" + data.getMdname());
        } else if (item.getPtype() == 6) {
            helper.setText(R.id.tv_name, data.getInitiator() + "的个性制单申请");
            addMyView("开单人: " + data.getInitiator());
            addMyView("顾客姓名 :" + data.getUname());
            addMyView("顾客电话 :" + data.getUtel());
            addMyView("开单类型 :" + data.getType());
            addMyView("订单原价 :" + data.getPrice());
            addMyView("订单金额 :" + data.getPrice_s());
        } else if (item.getPtype() == 7) {
            helper.setText(R.id.tv_name, data.getInitiator() + "的已购置换申请");
            addMyView("开单人: " + data.getInitiator());
            addMyView("顾客名称 :" + data.getUname());
            addMyView("顾客电话 :" + data.getUtel());
            addMyView("开单类型 :" + data.getType());
            addMyView("差价类型 :" + data.getDifference());
            addMyView("最终定价 :" + data.getPrice_s());
        } else if (item.getPtype() == 8) {
            helper.setText(R.id.tv_name, data.getInitiator() + "的升卡续卡申请");
            addMyView("开单人: " + data.getInitiator());
            addMyView("顾客名称 :" + data.getUname());
            addMyView("顾客电话 :" + data.getUtel());
            addMyView("开单类型 :" + data.getType());
            addMyView("订单金额 :" + data.getPrice());
            addMyView("应付金额 :" + data.getPrice_s());
        } else if (item.getPtype() == 10) {
            helper.setText(R.id.tv_name, data.getInitiator() + "的奖赠审批申请");
            addMyView("开单人: " + data.getInitiator());
            addMyView("顾客名称 :" + data.getUname());
            addMyView("顾客电话 :" + data.getUtel());
            addMyView("开单类型 :" + data.getType());
            addMyView("应付金额 :" + data.getPrice_s());
        } else {
            // Resetting the title keeps a recycled row from showing the previous item's title.
            helper.setText(R.id.tv_name, "");
        }
    }

    /**
     * Set on each convert call and read by addMyView, so a call to addMyView outside convert would
     * append to the last bound row's container.
     */
    private LinearLayout group;

    /**
     * 动态添加组视图内容
     */
    private void addMyView(String title) {
        // Each line is inflated with no parent and appended last, so lines keep their call order.
        View view = View.inflate(mContext, R.layout.textview_spyy_copeme, null);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        tv.setText(title);
        group.addView(view);
    }
}
