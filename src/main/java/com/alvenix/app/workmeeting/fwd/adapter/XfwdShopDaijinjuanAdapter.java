/*
 * Binds voucher entries to fixed-width rows showing the name and validity range, with a radio
 * button whose checked state mirrors the item's select flag. The radio button is tagged with the
 * item and routed to the adapter's child-click listener, so the handler can read which voucher was
 * tapped.
 */
package com.alvenix.app.workmeeting.fwd.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.fwd.model.XfwsShopTicketModel;

import java.util.List;

public class XfwdShopDaijinjuanAdapter extends BaseQuickAdapter<XfwsShopTicketModel.ListBean, BaseViewHolder> {
    /**
     * Row width in pixels from the constructor, applied to the root layout of every row.
     */
    private int width = 0;

    public XfwdShopDaijinjuanAdapter(int layoutResId, @Nullable List<XfwsShopTicketModel.ListBean> data, int width) {
        super(layoutResId, data);
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder holder, XfwsShopTicketModel.ListBean item) {

        holder.setText(R.id.xsd_shop_daijinjuan_item_tv, item.getName());
        // Validity text joins start and end with a hyphen, e.g. start "A" and end "B" give "有效期
        // A-B".
        holder.setText(R.id.xsd_shop_daijinjuan_item_tv2, "有效期 " + item.getStart_time() + "-" + item.getEnd_time());
        View view = holder.getView(R.id.xsd_shop_daijinjuan_item_lay);
        holder.addOnClickListener(R.id.xsd_shop_daijinjuan_item_rad);
        holder.setTag(R.id.xsd_shop_daijinjuan_item_rad, item);
        ImageView iglay = holder.getView(R.id.xsd_shop_daijinjuan_item_img);
        // Only select == 1 checks the radio; every other value clears it, which also resets a
        // recycled row.
        if (item.getSelect() == 1) {
            holder.setChecked(R.id.xsd_shop_daijinjuan_item_rad, true);
        } else {
            holder.setChecked(R.id.xsd_shop_daijinjuan_item_rad, false);
        }
        // The width is reapplied on every bind, so each recycled row ends up with the constructor
        // width.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }
}
