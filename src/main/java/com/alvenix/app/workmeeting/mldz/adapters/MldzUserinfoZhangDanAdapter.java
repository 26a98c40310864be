/*
 * Binds each card record into a row: its name, the getYjxhzq value followed by 天, and either
 * remaining uses or balance depending on the card's money value.
 */
package com.alvenix.app.workmeeting.mldz.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.mldz.model.MldzGKZDCardModel;

import java.util.List;

public class MldzUserinfoZhangDanAdapter extends BaseQuickAdapter<MldzGKZDCardModel, BaseViewHolder> {


    public MldzUserinfoZhangDanAdapter(int layoutResId, @Nullable List<MldzGKZDCardModel> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MldzGKZDCardModel item) {

        helper.setText(R.id.mldz_userinfo_item_tv2, item.getName());
        helper.setText(R.id.mldz_userinfo_item_head_allxiaohao, item.getYjxhzq()+"天");

        // 金额为 -1 表示次卡，显示剩余次数
        if (item.getMoney().equals("-1")) {
            // Example: money "-1" and num 4 show 余次：4, while money "300" shows 余额：300. getMoney
            // must not be null, because equals is called on it.
            helper.setText(R.id.mldz_userinfo_item_tv3, "余次：" + item.getNum());
        } else {
            helper.setText(R.id.mldz_userinfo_item_tv3, "余额：" + item.getMoney());
        }

    }



}
