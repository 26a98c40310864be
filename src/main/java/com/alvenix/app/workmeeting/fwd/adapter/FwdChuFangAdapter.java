/*
 * Renders one FwdShopCartModel row of a grouped list with a checkbox. isOpen 0 hides the row.
 * Otherwise it shows the name, price, remaining count and use count, and a header only on
 * group-first rows. The checkbox state comes from isChecked. The minus, plus and checkbox clicks
 * go to the host, each with the item as tag, so the handler can change useNum or isChecked and
 * rebind.
 */
package com.alvenix.app.workmeeting.fwd.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.fwd.model.FwdShopCartModel;

import java.util.List;

public class FwdChuFangAdapter extends BaseQuickAdapter<FwdShopCartModel, BaseViewHolder> {
    public FwdChuFangAdapter(int layoutResId, @Nullable List<FwdShopCartModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FwdShopCartModel item) {
        int type = item.getIsOpen();
        if (type == 0) {
            helper.setGone(R.id.fwd_shop_chufang_lay, false);
        } else {
            boolean isGroupFirst = item.isGroupFirst();
            if (isGroupFirst) {
                // Only the header layout's visibility depends on isGroupFirst; the title text is
                // set for every row, even when its header is GONE.
                helper.setGone(R.id.fwd_shop_chufang_titleLay, true);

            } else {
                helper.setGone(R.id.fwd_shop_chufang_titleLay, false);
            }
            helper.setGone(R.id.fwd_shop_chufang_lay, true);
            helper.setText(R.id.fwd_shop_chufang_tv1, item.getName());

            helper.setText(R.id.fwd_shop_chufang_title, item.getTitle());

            helper.setText(R.id.fwd_shop_chufang_tv2, "成交单价:￥" + item.getTv1());
            helper.setText(R.id.fwd_shop_chufang_tv3, "剩余" + item.getTv2() + "次");
            helper.setText(R.id.fwd_shop_chufang_num, item.getUseNum() + "");

            helper.addOnClickListener(R.id.fwd_shop_chufang_jianhao);
            helper.addOnClickListener(R.id.fwd_shop_chufang_jiahao);
            // A checkbox click reaches the host through this listener, and the item's isChecked
            // must be updated there, since the next bind redraws the box from the model.
            helper.addOnClickListener(R.id.fwd_shop_chufang_checkbox);

            helper.setTag(R.id.fwd_shop_chufang_jiahao, item);
            helper.setTag(R.id.fwd_shop_chufang_jianhao, item);

            int isChecked = item.getIsChecked();
            // Only 0 means unchecked; any other value, such as 1 or 2, checks the box. Both states
            // are set explicitly because holders are recycled.
            if (isChecked == 0) {
                helper.setChecked(R.id.fwd_shop_chufang_checkbox, false);
            } else {
                helper.setChecked(R.id.fwd_shop_chufang_checkbox, true);
            }
            // The tag lets the click handler reach this row's model without the position.
            helper.setTag(R.id.fwd_shop_chufang_checkbox, item);
        }
    }
}
