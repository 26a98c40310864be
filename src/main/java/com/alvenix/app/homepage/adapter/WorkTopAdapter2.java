/*
 * Binds each customer entry into one row of a quick-adapter list: the layout id given to the
 * constructor is inflated per row, and convert fills that row's picture, name and phone from the
 * entry.
 */
package com.alvenix.app.homepage.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.homepage.bean.WorkmeetingTopBean2;

import java.util.List;

public class WorkTopAdapter2 extends BaseQuickAdapter<WorkmeetingTopBean2.ListBean, BaseViewHolder> {
    public WorkTopAdapter2(int layoutResId, @Nullable List<WorkmeetingTopBean2.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkmeetingTopBean2.ListBean item) {
        ImageView imageView = helper.getView(R.id.work_main_list_daogou_item_headpic);
        // The placeholder picture shows in the row's image view while Glide loads the user's
        // picture.
        Glide.with(mContext).load(item.getUser_img()).placeholder(R.mipmap.default_pic).into(imageView);
        helper.setText(R.id.work_main_list_daogou_item_name, "顾客姓名：" + item.getUser_name());
        helper.setText(R.id.work_main_list_daogou_item_phone, "顾客电话：" + item.getUser_tel());
    }
}
