/*
 * Binds one row per KqwhBean: name, grade and technician lines, a round head picture and a type
 * tag styled by its text. The tag always receives both a background and a text colour in one of
 * two branches, which resets recycled rows.
 */
package com.alvenix.app.workmeeting.adapters;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.homepage.bean.WorkmeetingGenJin;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class WorkMainListGenJinAdapter2 extends BaseQuickAdapter<WorkmeetingGenJin.KqwhBean, BaseViewHolder> {
    public WorkMainListGenJinAdapter2(int layoutResId, @Nullable List<WorkmeetingGenJin.KqwhBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkmeetingGenJin.KqwhBean item) {
        helper.setText(R.id.work_main_list_all_item_name,item.getUser_name());
        helper.setText(R.id.work_main_list_all_item_grade,"等级："+item.getGrade());
        helper.setText(R.id.work_main_list_all_item_jis,"技师："+item.getJis_name());
        helper.setText(R.id.work_main_list_all_item_type,item.getType());

        CircleImageView image=helper.getView(R.id.work_main_list_all_item_headpic);
        Glide.with(mContext).load(item.getHeadimgurl()).placeholder(R.mipmap.default_pic).into(image);

        TextView type=helper.getView(R.id.work_main_list_all_item_type);
        // 顾客生日 and 节日跟进 share the dgj4 background with pink #ffff97ce text. Every other type,
        // including an empty string, uses dgj2 with #ffffaf19, the same look that
        // WorkMainListGenJinAdapter1 gives 待叠加消费. A null type throws on equals.
        if (item.getType().equals("顾客生日")||item.getType().equals("节日跟进")){
            type.setBackgroundResource(R.drawable.work_main_dgj4);
            type.setTextColor(Color.parseColor("#ffff97ce"));
        }else {
            type.setBackgroundResource(R.drawable.work_main_dgj2);
            type.setTextColor(Color.parseColor("#ffffaf19"));
        }
    }
}
