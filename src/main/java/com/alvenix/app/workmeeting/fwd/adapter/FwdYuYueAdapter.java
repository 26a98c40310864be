/*
 * Binds appointment entries to rows that appear only when isOpen is nonzero. A shown row displays
 * the item name, unit price, remaining count, technician, time and quantity. The group title from
 * getOther() is shown only on entries flagged as first in their group, so the list reads as headed
 * sections. Plus, minus and checkbox views carry the model as their tag and report clicks through
 * the adapter's child-click listener.
 */
package com.alvenix.app.workmeeting.fwd.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.fwd.model.FwdShopCartModel;

import java.util.List;

public class FwdYuYueAdapter extends BaseQuickAdapter<FwdShopCartModel, BaseViewHolder> {


    public FwdYuYueAdapter(int layoutResId, @Nullable List<FwdShopCartModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FwdShopCartModel item) {
        int isOpen = item.getIsOpen();
        // The checkbox is made GONE at the start of every bind and nothing below shows it again,
        // even though it is still tagged and registered for clicks.
        holder.setGone(R.id.fwd_shop_yuyue_checkbox, false);
        if (isOpen == 0) {
            holder.setGone(R.id.fwd_shop_yuyue_lay, false);
        } else {
            holder.setGone(R.id.fwd_shop_yuyue_lay, true);

            boolean groupFirst = item.isGroupFirst();
            item.getIsChecked();
            // Only entries with groupFirst set show the title bar; all others hide it, which also
            // clears a title left on a recycled row.
            if (groupFirst) {
                holder.setGone(R.id.fwd_shop_yuyue_titleLay, true);
            } else {
                holder.setGone(R.id.fwd_shop_yuyue_titleLay, false);
            }

            holder.setText(R.id.fwd_shop_yuyue_tv1, item.getName());
            holder.setText(R.id.fwd_shop_yuyue_tv2, "成交单价:" + item.getTv1());
            holder.setText(R.id.fwd_shop_yuyue_tv3, "剩余" + item.getTv2() + "次");
            holder.setText(R.id.fwd_shop_yuyue_tv4, "预约技师:" + item.getTv3());
            holder.setText(R.id.fwd_shop_yuyue_tv5, "预约时间:" + item.getTv4());
            holder.setText(R.id.fwd_shop_yuyue_num, "" + item.getUseNum());
            holder.setText(R.id.fwd_shop_yuyue_title, item.getOther());
            holder.addOnClickListener(R.id.fwd_shop_yuyue_jianhao);
            holder.addOnClickListener(R.id.fwd_shop_yuyue_jiahao);
            holder.setTag(R.id.fwd_shop_yuyue_jiahao, item);
            holder.setTag(R.id.fwd_shop_yuyue_jianhao, item);
            holder.setTag(R.id.fwd_shop_yuyue_checkbox, item);
            holder.addOnClickListener(R.id.fwd_shop_yuyue_checkbox);
        }
    }
}
