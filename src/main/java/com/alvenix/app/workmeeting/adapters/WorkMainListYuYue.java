/*
 * Binds one row per WorkListDaiYuYueBean: the customer name as raw text, technician and project
 * lines with short labels, and a round head picture that Glide loads with default_pic as
 * placeholder.
 */
package com.alvenix.app.workmeeting.adapters;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.beans.WorkListDaiYuYueBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class WorkMainListYuYue extends BaseQuickAdapter<WorkListDaiYuYueBean, BaseViewHolder> {
    public WorkMainListYuYue(int layoutResId, @Nullable List<WorkListDaiYuYueBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkListDaiYuYueBean item) {
        helper.setText(R.id.work_main_list_all_item_name,item.getUser_name());
        helper.setText(R.id.work_main_list_all_item_jsname,"技师:"+item.getJis_name());
        // The project goes into name2, a view that other adapters here use for a second customer
        // name. The layout only needs to provide the id.
        helper.setText(R.id.work_main_list_all_item_name2,"项目:"+item.getPro_name());
        CircleImageView image=helper.getView(R.id.work_main_list_all_item_headpic);
        Glide.with(mContext).load(item.getHeadimgurl()).placeholder(R.mipmap.default_pic).into(image);
    }
}
