/*
 * Binds one row per SqgkBean: the customer name and mobile number are put in as raw text with no
 * label. Glide loads the head picture into a round image view, showing default_pic while it loads.
 */
package com.alvenix.app.workmeeting.adapters;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.homepage.bean.WorkmeetingGenJin;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class WorkMainListGenJinAdapter extends BaseQuickAdapter<WorkmeetingGenJin.SqgkBean, BaseViewHolder> {

    public WorkMainListGenJinAdapter(int layoutResId, @Nullable List<WorkmeetingGenJin.SqgkBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkmeetingGenJin.SqgkBean item) {
        // Unlike the combined adapter, no label is added, so the layout itself must supply any
        // caption for these values.
        helper.setText(R.id.work_main_list_all_item_name, item.getUser_name());
        helper.setText(R.id.work_main_list_all_item_phone, item.getMobile());
        CircleImageView image = helper.getView(R.id.work_main_list_all_item_headpic);
        Glide.with(mContext).load(item.getHeadimgurl()).placeholder(R.mipmap.default_pic).into(image);
    }
}
