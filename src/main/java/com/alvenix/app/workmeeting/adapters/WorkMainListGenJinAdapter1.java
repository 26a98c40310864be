/*
 * Binds one row per KfgkBean: name, grade and technician lines plus a type tag whose background
 * and text colour depend on the tag's exact text. BaseQuickAdapter calls convert for each
 * position. Because rows are recycled, every path through the type check sets both background and
 * colour, so no row keeps a previous item's style.
 */
package com.alvenix.app.workmeeting.adapters;

import android.annotation.SuppressLint;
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

public class WorkMainListGenJinAdapter1 extends BaseQuickAdapter<WorkmeetingGenJin.KfgkBean, BaseViewHolder> {
    public WorkMainListGenJinAdapter1(int layoutResId, @Nullable List<WorkmeetingGenJin.KfgkBean> data) {
        super(layoutResId, data);
    }

    /**
     * Suppresses the lint check for resource ids passed as colours. The colours here come from
     * Color.parseColor on literal strings.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, WorkmeetingGenJin.KfgkBean item) {
        helper.setText(R.id.work_main_list_all_item_name, item.getUser_name());
        helper.setText(R.id.work_main_list_all_item_grade, "等级：" + item.getGrade());
        helper.setText(R.id.work_main_list_all_item_jis, "技师：" + item.getJis_name());
        helper.setText(R.id.work_main_list_all_item_type, item.getType());

        CircleImageView image = helper.getView(R.id.work_main_list_all_item_headpic);
        Glide.with(mContext).load(item.getHeadimgurl()).placeholder(R.mipmap.default_pic).into(image);

        TextView type = helper.getView(R.id.work_main_list_all_item_type);

        // getType() must be non-null, since equals is called on it. Text equal to 购买已下架 gets dgj
        // with grey text, 待叠加消费 gets dgj2 with #ffffaf19, and anything else falls to dgj1 with
        // #ffff9072.
        if (item.getType().equals("购买已下架")) {
            type.setBackgroundResource(R.drawable.work_main_dgj);
            type.setTextColor(Color.parseColor("#ff999999"));
        } else if (item.getType().equals("待叠加消费")) {
            type.setBackgroundResource(R.drawable.work_main_dgj2);
            type.setTextColor(Color.parseColor("#ffffaf19"));
        } else {
            type.setBackgroundResource(R.drawable.work_main_dgj1);
            type.setTextColor(Color.parseColor("#ffff9072"));
        }
    }
}
