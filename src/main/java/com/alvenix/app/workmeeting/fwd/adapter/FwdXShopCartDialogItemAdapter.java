/*
 * Binds cart items to fixed-width rows in a dialog, each showing a name, a quantity, and plus and
 * minus buttons. The buttons carry the item as their view tag and report clicks through the
 * adapter's child-click listener. The width comes from the constructor and is applied to every
 * row.
 */
package com.alvenix.app.workmeeting.fwd.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.fwd.model.FwdXShopCartModel;

import java.util.List;

public class FwdXShopCartDialogItemAdapter extends BaseQuickAdapter<FwdXShopCartModel, BaseViewHolder> {
    /**
     * Row width in pixels given by the caller, applied through the row's LayoutParams.
     */
    private int width = 0;

    public FwdXShopCartDialogItemAdapter(int layoutResId, @Nullable List<FwdXShopCartModel> data, int width) {
        super(layoutResId, data);
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder holder, FwdXShopCartModel item) {
        int useNum = item.getUseNum();
        //动态计算当前宽度
        View view = holder.getView(R.id.mldz_shopcart_item_lay);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The width is set before the useNum check, so hidden rows keep this width too.
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
        // setVisible(false) makes the row INVISIBLE, not GONE, so a zero-quantity item still takes
        // up its slot in the layout.
        if (useNum == 0) {
            holder.setVisible(R.id.mldz_shopcart_item_lay, false);
        } else {
            //设置项目名
            holder.setText(R.id.mldz_shopcart_item_name, item.getName());
            holder.setText(R.id.mldz_shopcart_item_num, "" + useNum);
            //设置加号与减号
            holder.setTag(R.id.mldz_shopcart_item_jiahao, item);
            holder.setTag(R.id.mldz_shopcart_item_jianhao, item);
            holder.addOnClickListener(R.id.mldz_shopcart_item_jiahao);
            holder.addOnClickListener(R.id.mldz_shopcart_item_jianhao);
            holder.setVisible(R.id.mldz_shopcart_item_lay, true);
        }
    }
}
