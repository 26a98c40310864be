/*
 * Binds service-item models to rows that appear only when the model's isOpen flag is nonzero. A
 * shown row displays the name, unit price, remaining count and quantity. Its plus and minus
 * buttons are tagged with the model and routed to the adapter's child-click listener.
 */
package com.alvenix.app.workmeeting.fwd.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.fwd.model.FwdShopCartModel;

import java.util.List;

public class FwdXiangMuAdapter extends BaseQuickAdapter<FwdShopCartModel, BaseViewHolder> {

    public FwdXiangMuAdapter(int layoutResId, @Nullable List<FwdShopCartModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FwdShopCartModel item) {
        int isOpen = item.getIsOpen();
        // With isOpen 0 the layout is GONE, so a closed item takes no space and its texts keep
        // whatever the recycled view held.
        if (isOpen == 0) {
            holder.setGone(R.id.fwd_shop_xiangmu_lay, false);
        } else {
            holder.setGone(R.id.fwd_shop_xiangmu_lay, true);
            holder.setText(R.id.fwd_shop_xiangmu_tv1, item.getName());
            holder.setText(R.id.fwd_shop_xiangmu_tv2, "成交单价:" + item.getTv1());
            // tv2 fills the remaining-times label, so a value of 3 shows as 剩余3次.
            holder.setText(R.id.fwd_shop_xiangmu_tv3, "剩余" + item.getTv2() + "次");
            holder.setText(R.id.fwd_shop_xiangmu_num, "" + item.getUseNum());
            holder.addOnClickListener(R.id.fwd_shop_xiangmu_jianhao);
            holder.addOnClickListener(R.id.fwd_shop_xiangmu_jiahao);
            holder.setTag(R.id.fwd_shop_xiangmu_jiahao, item);
            holder.setTag(R.id.fwd_shop_xiangmu_jianhao, item);
        }
    }
}
