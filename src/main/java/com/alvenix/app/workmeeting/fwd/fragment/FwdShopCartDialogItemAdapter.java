/*
 * Binds each cart model to one list row: every row is first forced to the width given as the
 * constructor's third argument, then rows whose used count is 0 are hidden. Other rows show the
 * name and count, and carry the item as the tag of the jiahao and jianhao views, which are
 * registered so their taps reach the adapter's child-click listener.
 */
package com.alvenix.app.workmeeting.fwd.fragment;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.fwd.model.FwdShopCartModel;

import java.util.List;

public class FwdShopCartDialogItemAdapter extends BaseQuickAdapter<FwdShopCartModel,BaseViewHolder> {
    private int width = 0;
    public FwdShopCartDialogItemAdapter(@LayoutRes int layoutResId, @Nullable List<FwdShopCartModel> data, int clickedListPosition) {
        super(layoutResId, data);
        // Despite its name, the third argument is kept as a pixel width and applied to every row
        // in convert.
        this.width = clickedListPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, FwdShopCartModel item) {
        int useNum = item.getUseNum();
        View viewById = helper.getView(R.id.mldz_shopcart_item_lay);
        ViewGroup.LayoutParams layoutParams = viewById.getLayoutParams();
        layoutParams.width = width;
        viewById.setLayoutParams(layoutParams);
        if (useNum==0){
            helper.setVisible(R.id.mldz_shopcart_item_lay,false);
        }else {
            helper.setText(R.id.mldz_shopcart_item_name,item.getName());
            helper.setText(R.id.mldz_shopcart_item_num,""+useNum);
            helper.setTag(R.id.mldz_shopcart_item_jiahao,item);
            helper.setTag(R.id.mldz_shopcart_item_jianhao,item);
            helper.addOnClickListener(R.id.mldz_shopcart_item_jiahao);
            helper.addOnClickListener(R.id.mldz_shopcart_item_jianhao);
            // Rows are recycled, so visibility must be set back to true here; otherwise a holder
            // last used for a zero-count row would stay hidden.
            helper.setVisible(R.id.mldz_shopcart_item_lay,true);
        }
    }
}
