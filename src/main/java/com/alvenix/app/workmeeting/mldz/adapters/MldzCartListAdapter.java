/*
 * Binds cart menu entries to rows: each row shows the entry name, with grey text when
 * getSelected() is 0 and dark text otherwise. The row layout is registered as a child click
 * target, and the row's model is stored as that view's tag, so a child click handler can read the
 * clicked entry.
 */
package com.alvenix.app.workmeeting.mldz.adapters;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.mldz.model.MldzCartMenuModel;

import java.util.List;

public class MldzCartListAdapter extends BaseQuickAdapter<MldzCartMenuModel, BaseViewHolder> {
    public MldzCartListAdapter(int layoutResId, @Nullable List<MldzCartMenuModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MldzCartMenuModel cartType) {
        // Registering the child view sends its taps to the adapter's item child click listener
        // instead of the plain item click.
        helper.addOnClickListener(R.id.mldz_shop_list_card_item_lay);
        helper.setText(R.id.mldz_shop_list_card_item_tv,cartType.getName());
        // Stores the model on the view so a click handler can fetch it with getTag, without
        // looking up the position.
        helper.setTag(R.id.mldz_shop_list_card_item_lay,cartType);
        if(cartType.getSelected()==0){
            helper.setTextColor(R.id.mldz_shop_list_card_item_tv, Color.parseColor("#999999"));
        }else {
            helper.setTextColor(R.id.mldz_shop_list_card_item_tv, Color.parseColor("#333333"));
        }
    }
}
