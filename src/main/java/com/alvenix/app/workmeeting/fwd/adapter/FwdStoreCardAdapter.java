/*
 * Renders one FwdShopCartModel stored-card row. isOpen 0 hides it; any other value shows the name,
 * the unit price, the duration and the use count. The duration line is hidden when getOther is
 * "2". Minus and plus clicks reach the host with the item as tag, so the handler can change
 * useNum.
 */
package com.alvenix.app.workmeeting.fwd.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.fwd.model.FwdShopCartModel;

import java.util.List;

public class FwdStoreCardAdapter extends BaseQuickAdapter<FwdShopCartModel, BaseViewHolder> {
    public FwdStoreCardAdapter(int layoutResId, @Nullable List<FwdShopCartModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FwdShopCartModel item) {
        int type = item.getIsOpen();
        if (type == 0) {
            helper.setGone(R.id.fwd_shop_storecard_lay, false);
        } else {
            // getOther is read only on expanded rows, and it must not be null there, because
            // equals is called on it.
            String other = item.getOther();
            helper.setGone(R.id.fwd_shop_storecard_lay, true);
            helper.setText(R.id.fwd_shop_storecard_tv1, item.getName());
            helper.setText(R.id.fwd_shop_storecard_tv2, "单价:" + item.getTv1());
            helper.setText(R.id.fwd_shop_storecard_tv3, "时长:" + item.getTv2() + "分钟");
            // Only the exact string "2" hides the duration line; any other value, including "02",
            // shows it. The text is set before this check either way.
            if (other.equals("2")) {
                helper.setGone(R.id.fwd_shop_storecard_tv3,false);
            } else {
                helper.setGone(R.id.fwd_shop_storecard_tv3,true);
            }
            // Adding "" makes the count text, not a resource id lookup.
            helper.setText(R.id.fwd_shop_storecard_num, item.getUseNum() + "");

            helper.addOnClickListener(R.id.fwd_shop_storecard_jianhao);
            helper.addOnClickListener(R.id.fwd_shop_storecard_jiahao);
            helper.setTag(R.id.fwd_shop_storecard_jiahao, item);
            helper.setTag(R.id.fwd_shop_storecard_jianhao, item);
        }
    }
}
