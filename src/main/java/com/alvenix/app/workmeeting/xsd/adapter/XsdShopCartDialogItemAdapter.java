/*
 * Renders XsdShopCartListItemModel entries in a dialog list, forcing every row to the width given
 * at construction and showing only entries with a non-zero count. The plus and minus controls
 * carry the model as a view tag. They report clicks through the adapter's child-click listener,
 * which can read the tag to find which entry to change.
 */
package com.alvenix.app.workmeeting.xsd.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartListItemModel;

import java.util.List;

public class XsdShopCartDialogItemAdapter extends BaseQuickAdapter<XsdShopCartListItemModel, BaseViewHolder> {


    private int width = 0;

    public XsdShopCartDialogItemAdapter(int layoutResId, @Nullable List<XsdShopCartListItemModel> data, int width) {
        super(layoutResId, data);
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, XsdShopCartListItemModel item) {

        int useNum = item.getUseNum();
        View mydao = helper.getView(R.id.mldz_shopcart_item_lay);
        ViewGroup.LayoutParams layoutParams = mydao.getLayoutParams();
        // The width is applied on every bind, before the count check, so hidden rows keep the same
        // width as visible ones.
        layoutParams.width = width;
        mydao.setLayoutParams(layoutParams);

        if (useNum == 0) {
            // setVisible false leaves the row INVISIBLE rather than gone, so a zero-count entry
            // still occupies its slot in the list.
            helper.setVisible(R.id.mldz_shopcart_item_lay, false);
        } else {
            helper.setText(R.id.mldz_shopcart_item_name, item.getName());
            helper.setText(R.id.mldz_shopcart_item_num, useNum + "");

            helper.setTag(R.id.mldz_shopcart_item_jiahao, item);
            helper.setTag(R.id.mldz_shopcart_item_jianhao, item);

            helper.addOnClickListener(R.id.mldz_shopcart_item_jiahao);
            helper.addOnClickListener(R.id.mldz_shopcart_item_jianhao);

            helper.setVisible(R.id.mldz_shopcart_item_lay, true);

        }

    }
}
