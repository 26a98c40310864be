/*
 * Lists customers found by a search, showing avatar, name, member grade and phone. Tapping a row
 * returns that customer to the screen that opened the search and closes it.
 */
package com.alvenix.app.apply.yygl.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.bean.UserAllInfoModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 查询
 **/

public class SearchAdapter extends BaseQuickAdapter<UserAllInfoModel.ListBean, BaseViewHolder> {

    /**
     * The screen that receives the result and is finished on tap; it is passed in because the row
     * click must call setResult on it.
     */
    private Activity activity;
    public SearchAdapter(int layoutResId, @Nullable List<UserAllInfoModel.ListBean> data,Activity actvity) {
        super(layoutResId, data);
        activity=actvity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserAllInfoModel.ListBean item) {
        CircleImageView imgHead=helper.getView(R.id.mldz_main_list_item_img);
        // Glide shows default_pic while the image loads and also when the URL fails.
        Glide.with(mContext).load(item.getHeadimgurl()).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).into(imgHead);

        helper.setText(R.id.mldz_main_list_item_tv2,"顾客姓名："+ item.getUname());
        helper.setText(R.id.mldz_main_list_item_tv3,"会员等级："+ item.getGrade_name());
        helper.setText(R.id.mldz_main_list_item_tv4,"顾客电话："+ item.getMobile());
        // The change icon is hidden in every row.
        helper.getView(R.id.mldz_choice_user_item_changeimg).setVisibility(View.GONE);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                // The chosen customer goes back under "info" with RESULT_OK, and then the search
                // screen closes.
                intent.putExtra("info",item);
                activity.setResult(Activity.RESULT_OK,intent);
                activity.finish();
            }
        });
    }
}
