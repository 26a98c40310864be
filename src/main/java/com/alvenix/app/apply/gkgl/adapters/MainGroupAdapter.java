/*
 * Binds the group list of a MainGroupBean into RecyclerView rows. BaseQuickAdapter calls convert
 * once per bound row with that position's item, and convert fills in the name and three
 * count/percentage pairs and keeps the item as a view tag.
 */
package com.alvenix.app.apply.gkgl.adapters;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.bean.MainGroupBean;

import java.util.List;

public class MainGroupAdapter extends BaseQuickAdapter<MainGroupBean.DataBean.GroupListBean, BaseViewHolder> {

    public MainGroupAdapter(int layoutResId, @Nullable List<MainGroupBean.DataBean.GroupListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MainGroupBean.DataBean.GroupListBean groupListBean) {
        // Tagging main_group_lay with the bean lets code holding that view read the row's item
        // back through getTag.
        holder.setTag(R.id.main_group_lay, groupListBean);
        holder.setText(R.id.gkgl_main_name, groupListBean.getName() + "");
        holder.setText(R.id.boss_biaoti1,"管理顾客" + groupListBean.getGlgk()+"人");
        holder.setText(R.id.boss_biaoti4,"占比" + groupListBean.getGlgk_bfb()+"%");
        holder.setText(R.id.boss_biaoti2,"活动顾客" + groupListBean.getHdgk()+"人");
        holder.setText(R.id.boss_biaoti5,"占比" + groupListBean.getHdgk_bfb()+"%");
        holder.setText(R.id.boss_biaoti3,"有效顾客" + groupListBean.getYxgk()+"人");
        holder.setText(R.id.boss_biaoti6,"占比" + groupListBean.getYxgk_bfb()+"%");
        // The store view is set GONE on every row, whatever the item holds.
        holder.getView(R.id.item_main_list_srore).setVisibility(View.GONE);
    }
}
