/*
 * Binds card menu entries to rows that show the entry name, with the text colour marking whether
 * the entry is selected.
 */
package com.alvenix.app.workmeeting.fwd.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.fwd.model.FwdXTiKaModel;

import java.util.List;

public class FwdXTiKaMenuAdapter extends BaseQuickAdapter<FwdXTiKaModel, BaseViewHolder> {

    public FwdXTiKaMenuAdapter(int layoutResId, @Nullable List<FwdXTiKaModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FwdXTiKaModel item) {
        holder.setText(R.id.fwd_card_item_tv, item.getName());
        // The row layout carries the model as its tag so a click handler can read which entry was
        // tapped.
        holder.setTag(R.id.fwd_card_item_lay, item);
        // isSelect 0 gives grey text; any other value gives the pink highlight.
        if (item.getIsSelect() == 0) {
            holder.setTextColor(R.id.fwd_card_item_tv, Color.parseColor("#999999"));
        } else {
            holder.setTextColor(R.id.fwd_card_item_tv, Color.parseColor("#f10180"));
        }
    }

}
