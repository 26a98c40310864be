/*
 * Binds one row per XsnrBean: customer name, card name, balance and face value with a 元 suffix, a
 * reminder line and a round head picture loaded by Glide. BaseQuickAdapter calls convert for each
 * position. Taps on the reminder view go to the adapter's item-child click listener.
 */
package com.alvenix.app.workmeeting.adapters;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.homepage.bean.WorkmeetingDFWBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class WorkMainListFuWuAdapter1 extends BaseQuickAdapter<WorkmeetingDFWBean.XsnrBean, BaseViewHolder> {


    public WorkMainListFuWuAdapter1(int layoutResId, @Nullable List<WorkmeetingDFWBean.XsnrBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkmeetingDFWBean.XsnrBean item) {

        helper.setText(R.id.work_main_list_all_item_name, item.getUser_name());
        helper.setText(R.id.work_main_list_all_item_store, item.getName());
        // The amounts are shown as labels plus raw values. For example, getMoney() of 50 gives
        // 余额：50元, and face value 100 gives 面额：100元.
        helper.setText(R.id.work_main_list_all_item_yue, "余额：" + item.getMoney() + "元");
        helper.setText(R.id.work_main_list_all_item_miane, "面额：" + item.getDenomination() + "元");

        helper.addOnClickListener(R.id.work_main_list_all_item_tixing);
        helper.setText(R.id.work_main_list_all_item_tixing, "平台温馨提示：" + item.getCue());

        CircleImageView image = helper.getView(R.id.work_main_list_all_item_headpic);
        // The head picture view must be a CircleImageView in the layout, because getView's generic
        // result is assigned to that type and another view class would throw ClassCastException.
        Glide.with(mContext).load(item.getHeadimgurl()).placeholder(R.mipmap.default_pic).into(image);


    }
}
