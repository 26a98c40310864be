/*
 * Lists cart entries in rows of caller-given width and hides any entry whose use count is zero.
 * Nonzero rows get name, count, and two buttons tagged with the item and registered for the
 * adapter's child-click listener.
 */
package com.alvenix.app.workmeeting.xsd.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdYZShopCartModel;

import java.util.List;

public class XsdYzShopCartDialogItemAdapter extends BaseQuickAdapter<XsdYZShopCartModel, BaseViewHolder> {
    private int width = 0;

    public XsdYzShopCartDialogItemAdapter(int layoutResId, @Nullable List<XsdYZShopCartModel> data, int width) {
        super(layoutResId, data);
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder holder, XsdYZShopCartModel item) {
        int num = item.getUseNum();
        // Width is set before the count check, so zero-count rows still get the same width.
        View itemLay = holder.getView(R.id.mldz_shopcart_item_lay);
        ViewGroup.LayoutParams params = itemLay.getLayoutParams();
        params.width = width;
        itemLay.setLayoutParams(params);
        if (num == 0) {
            // setVisible false makes the row INVISIBLE, not GONE, so it keeps its space; text and
            // tags are not rebound.
            holder.setVisible(R.id.mldz_shopcart_item_lay, false);
        } else {
            holder.setText(R.id.mldz_shopcart_item_name, item.getName());
            holder.setText(R.id.mldz_shopcart_item_num, num + "");
            holder.setTag(R.id.mldz_shopcart_item_jiahao, item);
            holder.setTag(R.id.mldz_shopcart_item_jianhao, item);
            holder.addOnClickListener(R.id.mldz_shopcart_item_jiahao);
            holder.addOnClickListener(R.id.mldz_shopcart_item_jianhao);
            // Visibility is restored explicitly because a recycled holder may have been hidden by
            // a zero-count item.
            holder.setVisible(R.id.mldz_shopcart_item_lay, true);
        }
    }
}
