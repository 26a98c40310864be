/*
 * Renders one FwdShopCartModel product row. isOpen 0 makes it GONE; any other value shows the
 * name, deal unit price from getTv1, remaining count from getTv2 and use count. The minus and plus
 * buttons forward clicks to the host and carry the item as tag. No group header is used.
 */
package com.alvenix.app.workmeeting.fwd.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.fwd.model.FwdShopCartModel;

import java.util.List;

public class FwdChanPinAdapter extends BaseQuickAdapter<FwdShopCartModel, BaseViewHolder> {
    public FwdChanPinAdapter(int layoutResId, @Nullable List<FwdShopCartModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FwdShopCartModel item) {
        int type = item.getIsOpen();
        if (type == 0) {
            helper.setGone(R.id.fwd_shop_chanpin_lay, false);
        } else {
            helper.setGone(R.id.fwd_shop_chanpin_lay, true);
            helper.setText(R.id.fwd_shop_chanpin_tv1, item.getName());
            helper.setText(R.id.fwd_shop_chanpin_tv2, "成交单价:￥" + item.getTv1());
            // getTv2 is shown as is inside the label, e.g. "5" gives 剩余5次.
            helper.setText(R.id.fwd_shop_chanpin_tv3, "剩余" + item.getTv2() + "次");
            // The "" suffix makes the count text rather than a resource id.
            helper.setText(R.id.fwd_shop_chanpin_num, item.getUseNum() + "");

            helper.addOnClickListener(R.id.fwd_shop_chanpin_jianhao);
            helper.addOnClickListener(R.id.fwd_shop_chanpin_jiahao);
            // Both buttons carry the same item, so the click handler can read the model from the
            // tag of the clicked view.
            helper.setTag(R.id.fwd_shop_chanpin_jiahao, item);
            helper.setTag(R.id.fwd_shop_chanpin_jianhao, item);
        }
    }
}
