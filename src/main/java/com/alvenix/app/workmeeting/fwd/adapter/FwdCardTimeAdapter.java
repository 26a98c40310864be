/*
 * Renders one FwdShopCartModel row of a time-card group. isOpen 0 collapses the row; any other
 * value shows the name, duration and use count. Only a group-first row shows the header with the
 * title, the getOther text after the end-date label and the getTv3 value after the per-use label.
 * Minus and plus clicks go to the host, with the item stored as the tag of both buttons.
 */
package com.alvenix.app.workmeeting.fwd.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.fwd.model.FwdShopCartModel;

import java.util.List;

public class FwdCardTimeAdapter extends BaseQuickAdapter<FwdShopCartModel, BaseViewHolder> {
    public FwdCardTimeAdapter(int layoutResId, @Nullable List<FwdShopCartModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FwdShopCartModel item) {
        int type = item.getIsOpen();
        if (type == 0) {
            helper.setGone(R.id.fwd_shop_cardtime_lay, false);
        } else {
            //时间卡
            boolean isGroupFirst = item.isGroupFirst();
            // Non-first rows must hide the header, since a recycled holder may still show one from
            // an earlier group-first row.
            if (isGroupFirst) {
                helper.setGone(R.id.fwd_shop_cardtime_titleLay, true);
                helper.setText(R.id.fwd_shop_cardtime_title, item.getTitle());

                helper.setText(R.id.fwd_shop_cardtime_time, "截至日期:" + item.getOther());

                helper.setText(R.id.fwd_shop_cardtime_price, "单次耗卡:" + item.getTv3());
            } else {
                helper.setGone(R.id.fwd_shop_cardtime_titleLay, false);
            }
            helper.setGone(R.id.fwd_shop_cardtime_lay, true);
            helper.setText(R.id.fwd_shop_cardtime_tv1, item.getName());
            // Here the duration comes from getTv1 with no minutes suffix, while the counted-card
            // row uses getTv2 and appends minutes.
            helper.setText(R.id.fwd_shop_cardtime_tv2, "时长:" + item.getTv1());
            // Concatenating "" keeps setText from reading the count as a resource id.
            helper.setText(R.id.fwd_shop_cardtime_num, item.getUseNum() + "");

            helper.addOnClickListener(R.id.fwd_shop_cardtime_jianhao);
            helper.addOnClickListener(R.id.fwd_shop_cardtime_jiahao);
            helper.setTag(R.id.fwd_shop_cardtime_jiahao, item);
            helper.setTag(R.id.fwd_shop_cardtime_jianhao, item);
        }
    }
}
