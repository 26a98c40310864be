/*
 * Binds one row per WorkmeetingDSPBean into the same view ids used by the combined list's dsp
 * branch: the type as title, initiator, store, customer name, state and time. The initiator's
 * picture is loaded by Glide into a round image view, with default_pic shown while loading.
 */
package com.alvenix.app.workmeeting.adapters;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.homepage.bean.WorkmeetingDSPBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class WorkMainListShenPi extends BaseQuickAdapter<WorkmeetingDSPBean, BaseViewHolder> {

    public WorkMainListShenPi(int layoutResId, @Nullable List<WorkmeetingDSPBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkmeetingDSPBean item) {
        // Type, state and time are set directly without labels, while the other three lines get a
        // Chinese label prefix followed by the raw value.
        helper.setText(R.id.work_main_list_all_item_title, item.getType());
        helper.setText(R.id.work_main_list_all_item_name, "发起人:" + item.getFq_name());
        helper.setText(R.id.work_main_list_all_item_store, "所属门店:" + item.getStore());
        helper.setText(R.id.work_main_list_all_item_name2, "顾客姓名:" + item.getUser_name());
        helper.setText(R.id.work_main_list_all_item_type, item.getState());
        helper.setText(R.id.work_main_list_all_item_time, item.getTime());
        CircleImageView image = helper.getView(R.id.work_main_list_all_item_headpic);
        Glide.with(mContext).load(item.getFq_img()).placeholder(R.mipmap.default_pic).into(image);


    }
}
