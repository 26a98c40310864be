/*
 * Binds approval-list rows, each with the applicant's head image, a status text coloured by its
 * value, the creation time, a title and a stack of detail lines chosen by the bean's ptype.
 * convert clears the row's ll_group container and stores it in a field, and addMyView appends to
 * that field. addMyView therefore works only while convert is running, after that field is set.
 * Whether the unread marker shows depends on the current tab of the activity passed to the
 * constructor.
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
import com.alvenix.app.apply.spyy.activity.Activity_SPYY_WaitForMe;
import com.alvenix.app.apply.spyy.bean.WaitForMeBean;

import java.util.List;

public class WaitForMeAdapter extends BaseQuickAdapter<WaitForMeBean.ListBean, BaseViewHolder> {

    /**
     * Points at the container of the row currently being bound. It is reassigned on every convert
     * call and is only meaningful during that call.
     */
    private LinearLayout ll_group;
    /**
     * Read for tabIndex and TAB1 so convert can decide whether the unread marker applies.
     */
    private Activity_SPYY_WaitForMe mActivity;

    public WaitForMeAdapter(int layoutResId, @Nullable List<WaitForMeBean.ListBean> data, Activity_SPYY_WaitForMe activity) {
        super(layoutResId, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, WaitForMeBean.ListBean bean) {

        // Only on the TAB1 tab does an unread bean (getIsRead() == 0) show tv_read. Other tabs
        // hide it, so a recycled row never keeps a stale marker.
        if (mActivity.tabIndex == mActivity.TAB1) {
            holder.setVisible(R.id.tv_read, bean.getIsRead() == 0 ? true : false);
        } else {  //抄送我的or我审批的
            holder.setVisible(R.id.tv_read, false);
        }

        this.ll_group = (LinearLayout) holder.getView(R.id.ll_group);
        // Rows are recycled, so detail lines from the previous bind are removed first. The loop
        // runs backward and keeps child 0; with 4 children it removes indices 3, 2 and 1.
        for (int i = ll_group.getChildCount() - 1; i > 0; i--) {
            ll_group.removeViewAt(i);
        }

        ImageView spyy_launch_pic =  (ImageView) holder.getView(R.id.spyy_launch_pic);
        Glide.with(mContext).load(bean.getHead_img()).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).into(spyy_launch_pic);

        holder.setText(R.id.tv_state, bean.getState());

        holder.setText(R.id.tv_time, bean.getCreate_time());

        // getState() must be non-null because equals is called on it. Any text other than the
        // three matched values falls through to the last colour.
        if (bean.getState().equals("已通过")) {
            holder.setTextColor(R.id.tv_state, Color.parseColor("#48c2af"));
        } else if (bean.getState().equals("审批中")) {
            holder.setTextColor(R.id.tv_state, Color.parseColor("#f3b337"));
        }else if (bean.getState().equals("已撤销")) {
            holder.setTextColor(R.id.tv_state, Color.parseColor("#999999"));
        }else {
            holder.setTextColor(R.id.tv_state, Color.parseColor("#f86f5c"));
        }

        // Every listed ptype branch reads mData, so it must be non-null for those types. Any other
        // ptype adds no detail lines and gets an empty title.
        WaitForMeBean.ListBean.DataBean mData = bean.getData();
        if (bean.getPtype() == 1) {//会员冻结
            holder.setText(R.id.tv_name, mData.getInitiator() + "的会员冻结申请");
            addMyView("客户名称 : " + mData.getUname());
            addMyView("所属门店 : " + mData.getMdname());
            addMyView("冻结原因 : " + mData.getCause());

        }else if (bean.getPtype() == 2) {//调店申请
            holder.setText(R.id.tv_name, mData.getInitiator() + "的调店申请");
            addMyView("申请人 : " + mData.getInitiator());
            addMyView("调出门店 : " + mData.getOutStore());
            addMyView("调至门店 : " + mData.getInStore());
            addMyView("调店类型 : " + mData.getChmdtype());
            addMyView("调店原因 : " + mData.getCause());

        }else if (bean.getPtype() == 3) {//顾客清卡申请
            holder.setText(R.id.tv_name, mData.getInitiator() + "的顾客清卡申请");
            addMyView("申请人 : " + mData.getInitiator());
            addMyView("顾客名称 : " + mData.getUname());
            addMyView("所属门店 : " + mData.getMdname());
            addMyView("清卡金额 : " + mData.getActual());
            addMyView("清卡原因 : " + mData.getCause());

        }else if (bean.getPtype() == 4) {//账单校正申请
            holder.setText(R.id.tv_name, mData.getInitiator() + "的账单校正申请");
            addMyView("申请人 : " + mData.getInitiator());
            addMyView("顾客名称 : " + mData.getUname());
            addMyView("所属门店 : " + mData.getMdname());
            addMyView("校正理由 : " + mData.getCause());

        } else if (bean.getPtype() == 5) {//顾客资料申请
            holder.setText(R.id.tv_name, mData.getInitiator() + "的完善资料申请");
            addMyView("申请人: " + mData.getInitiator());
            addMyView("顾客姓名 :" + mData.getUname());
            addMyView("所属门店 :" + mData.getMdname());
        } else if (bean.getPtype() == 6) {//个性制单
            holder.setText(R.id.tv_name, mData.getInitiator() + "的个性制单申请");
            addMyView("开单人: " + mData.getInitiator());
            addMyView("顾客姓名 :" + mData.getUname());
            addMyView("顾客电话 :" + mData.getUtel());
            addMyView("开单类型 :" + mData.getType());
            addMyView("订单原价 :" + mData.getPrice());
            addMyView("订单金额 :" + mData.getPrice_s());
        } else if (bean.getPtype() == 7) {//已购置换
            holder.setText(R.id.tv_name, mData.getInitiator() + "的已购置换申请");
            addMyView("开单人: " + mData.getInitiator());
            addMyView("顾客名称 :" + mData.getUname());
            addMyView("顾客电话 :" + mData.getUtel());
            addMyView("开单类型 :" + mData.getType());
            addMyView("差价类型 :" + mData.getDifference());
            addMyView("最终定价 :" + mData.getPrice_s());
        } else if (bean.getPtype() == 8) {//升卡续卡
            holder.setText(R.id.tv_name, mData.getInitiator() + "的升卡续卡申请");
            addMyView("开单人: " + mData.getInitiator());
            addMyView("顾客名称 :" + mData.getUname());
            addMyView("顾客电话 :" + mData.getUtel());
            addMyView("开单类型 :" + mData.getType());
            addMyView("订单金额 :" + mData.getPrice());
            addMyView("应付金额 :" + mData.getPrice_s());
        } else if(bean.getPtype() == 10) {//赠送制单
            holder.setText(R.id.tv_name, mData.getInitiator() + "的奖赠审批申请");
            addMyView("开单人: " + mData.getInitiator());
            addMyView("顾客名称 :" + mData.getUname());
            addMyView("顾客电话 :" + mData.getUtel());
            addMyView("开单类型 :" + mData.getType());
            addMyView("应付金额 :" + mData.getPrice_s());
        } else {
            // The title is set explicitly so a recycled row never keeps a previous type's title.
            // ll_group has already been cleared down to child 0.
            holder.setText(R.id.tv_name, "");
        }
    }



    /**
     * Inflates one textview_spyy_copeme line without a parent, sets its text and appends it to
     * ll_group. Lines appear in call order after the kept first child.
     */
    private void addMyView(String content){
        View myView=View.inflate(mContext, R.layout.textview_spyy_copeme,null);
        ((TextView)myView.findViewById(R.id.tv)).setText(content);
        ll_group.addView(myView);
    }
}
