/*
 * Binds each selectable customer into a row: head picture, name, a grade label from
 * KeyUtil.returnState, store name and technician. The whole row view is tagged with its item so a
 * row click can recover the customer.
 */
package com.alvenix.app.workmeeting.mldz.adapters;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.mldz.model.MldzChoiseUserModel;
import com.alvenix.utils.common.KeyUtil;

import java.util.List;

public class MldzUserAdapter extends BaseQuickAdapter<MldzChoiseUserModel.ListBean, BaseViewHolder> {


    public MldzUserAdapter(int layoutResId, @Nullable List<MldzChoiseUserModel.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MldzChoiseUserModel.ListBean item) {
        ImageView user_head=helper.getView(R.id.mldz_main_list_item_img);
        String headimgurl = item.getHeadimgurl();
        // The marker "0" loads the bundled default picture instead of a URL. headimgurl must not
        // be null, because equals is called on it.
        if (headimgurl.equals("0")){
            Glide.with(mContext).load(R.mipmap.default_pic).placeholder(R.mipmap.default_pic).into(user_head);
        } else {
            Glide.with(mContext).load(headimgurl).placeholder(R.mipmap.default_pic).into(user_head);
        }

        // Uses jis_name when it is non-null and non-empty, otherwise jis; for example, jis_name ""
        // and jis "X" show as 技师：X.
        String jisname=(item.getJis_name()!=null&&!item.getJis_name().equals(""))?item.getJis_name().toString():item.getJis();
        helper.setText(R.id.mldz_main_list_item_tv2,"姓名："+ item.getUname());
        helper.setText(R.id.mldz_main_list_item_tv3,"等级："+ KeyUtil.returnState(item.getGrade()));
        helper.setText(R.id.mldz_main_list_item_tv4,"门店：" + item.getMdname());
        helper.setText(R.id.mldz_main_list_item_tv5,"技师：" + jisname);

        // Unlike the other adapters, the tag goes on the convert view, that is the whole row,
        // rather than on a child view.
        helper.getConvertView().setTag(item);

    }



}
