/*
 * Renders one FwdShopCartModel row of a counted-card group. Rows with isOpen 0 collapse; any other
 * value shows the name, unit price, duration and current use count. Only a row flagged as
 * group-first shows the header with the title and the remaining count from getOther. The minus and
 * plus buttons report clicks to the host and carry the item as tag, so the host can change useNum
 * and rebind.
 */
package com.alvenix.app.workmeeting.fwd.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.fwd.model.FwdShopCartModel;

import java.util.List;

public class FwdCardNumAdapter extends BaseQuickAdapter<FwdShopCartModel, BaseViewHolder> {
    public FwdCardNumAdapter(int layoutResId, @Nullable List<FwdShopCartModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FwdShopCartModel item) {
        int type = item.getIsOpen();
        if (type == 0) {
            // Making the whole layout GONE means collapsed rows take no space in the list.
            helper.setGone(R.id.fwd_shop_cardnum_lay, false);
        } else {
            boolean isGroupFirst = item.isGroupFirst();
            // Other rows hide the header explicitly, because a recycled holder may have shown it
            // for a group-first row.
            if (isGroupFirst) {
                helper.setGone(R.id.fwd_shop_cardnum_titleLay, true);
                helper.setText(R.id.fwd_shop_cardnum_title, item.getTitle());
                helper.setText(R.id.fwd_shop_cardnum_yuci, "余" + item.getOther() + "次");
            } else {
                helper.setGone(R.id.fwd_shop_cardnum_titleLay, false);
            }
            helper.setGone(R.id.fwd_shop_cardnum_lay, true);
            helper.setText(R.id.fwd_shop_cardnum_tv1, item.getName());
            helper.setText(R.id.fwd_shop_cardnum_tv2, "单价:￥" + item.getTv1());
            helper.setText(R.id.fwd_shop_cardnum_tv3, "时长:" + item.getTv2() + "分钟");
            // Adding "" turns the count into text; the int overload of setText would treat the
            // number as a string resource id.
            helper.setText(R.id.fwd_shop_cardnum_num, item.getUseNum() + "");

            helper.addOnClickListener(R.id.fwd_shop_cardnum_jianhao);
            helper.addOnClickListener(R.id.fwd_shop_cardnum_jiahao);
            helper.setTag(R.id.fwd_shop_cardnum_jiahao, item);
            helper.setTag(R.id.fwd_shop_cardnum_jianhao, item);
        }
    }
}
