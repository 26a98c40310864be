/*
 * Binds one row per FwnrBean: customer name, appointment time, project, remaining count and
 * reminder text, plus a round head picture loaded by Glide. BaseQuickAdapter calls convert for
 * each visible position. Taps on the reminder view are routed to the adapter's item-child click
 * listener rather than the whole row's click listener.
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

public class WorkMainListFuWuAdapter extends BaseQuickAdapter<WorkmeetingDFWBean.FwnrBean, BaseViewHolder> {


    public WorkMainListFuWuAdapter(int layoutResId, @Nullable List<WorkmeetingDFWBean.FwnrBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkmeetingDFWBean.FwnrBean item) {
        helper.setText(R.id.work_main_list_all_item_name, item.getUser_name());
        helper.setText(R.id.work_main_list_all_item_time, item.getAppo_time());
        helper.setText(R.id.work_main_list_all_item_pro, "预约项目：" + item.getPro_name());
        // The count is wrapped in a label and the 次 suffix. For example, getNum() of 3 gives
        // 剩余次数：3次.
        helper.setText(R.id.work_main_list_all_item_num, "剩余次数：" + item.getNum() + "次");

        // Registering the id lets the adapter's OnItemChildClickListener receive taps on this one
        // view.
        helper.addOnClickListener(R.id.work_main_list_all_item_tixing);
        helper.setText(R.id.work_main_list_all_item_tixing, "平台温馨提示：" + item.getCue());

        CircleImageView image = helper.getView(R.id.work_main_list_all_item_headpic);
        Glide.with(mContext).load(item.getHeadimgurl()).placeholder(R.mipmap.default_pic).into(image);
    }
}
