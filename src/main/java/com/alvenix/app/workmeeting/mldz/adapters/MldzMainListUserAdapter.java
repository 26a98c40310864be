/*
 * Binds each customer entry of the main list into a row through the quick-adapter's convert hook.
 * It fills in the name, a head picture loaded by Glide with a default placeholder, and six summary
 * figures written as labelled strings with units. The item itself is stored as the tag of the
 * row's user layout, so a click handler can read the whole entry back from the clicked view.
 */
package com.alvenix.app.workmeeting.mldz.adapters;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.mldz.model.MldzMainListModel;

import java.util.List;

public class MldzMainListUserAdapter extends BaseQuickAdapter<MldzMainListModel.ListBean.UListBean, BaseViewHolder> {

    public MldzMainListUserAdapter(int layoutResId, @Nullable List<MldzMainListModel.ListBean.UListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MldzMainListModel.ListBean.UListBean item) {
        helper.setText(R.id.mldz_main_list_item_user_name,item.getName());

        ImageView user_head=helper.getView(R.id.mldz_main_list_item_user_head);
        // Glide shows default_pic while the picture at getPic is loading.
        Glide.with(mContext).load(item.getPic()).placeholder(R.mipmap.default_pic).into(user_head);

        helper.setText(R.id.mldz_main_list_item_tv2,"总负债:"+item.getLiabilitiesl()+"元");
        helper.setText(R.id.mldz_main_list_item_tv3,"月均消耗项目数:"+item.getColumn1()+"个");
        helper.setText(R.id.mldz_main_list_item_tv4,"月均耗卡单价:"+item.getColumn2()+"元");
        helper.setText(R.id.mldz_main_list_item_tv5,"月到店频率:"+item.getColumn3()+"次");
        // A null sum is shown as "0天" rather than "null天", because string concatenation would
        // otherwise print the word null.
        helper.setText(R.id.mldz_main_list_item_tv6,item.getSum()==null?"0天":item.getSum()+"天");
        helper.setText(R.id.mldz_main_list_item_tv7,"未做处方数:"+item.getNoNums()+"个");

        //设置tag  用于点击事件
        helper.setTag(R.id.mldz_main_list_item_user_layout,item);

    }



}
