/*
 * Binds shopping-cart entries into a dialog list. Each row is forced to the width given at
 * construction, and rows whose quantity is zero are hidden. The others show the name and quantity,
 * and the entry is set as the tag of the jiahao and jianhao buttons, whose taps go to the
 * adapter's child-click listener.
 */
package com.alvenix.app.workmeeting.xsd.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdGXShopCartModel;

import java.util.List;

public class XsdGxShopCartDialogItemAdapter extends BaseQuickAdapter<XsdGXShopCartModel, BaseViewHolder> {

    private int width = 0;

    public XsdGxShopCartDialogItemAdapter(int layoutResId, @Nullable List<XsdGXShopCartModel> data,int item_width) {
        super(layoutResId, data);
        this.width = item_width;
    }

    @Override
    protected void convert(BaseViewHolder helper, XsdGXShopCartModel item) {
        //购物数量
        int usenum = item.getUsenum();

        // The width is applied before the quantity check, so hidden rows also keep this width.
        View view = helper.getView(R.id.mldz_shopcart_item_lay);
        ViewGroup.LayoutParams l = view.getLayoutParams();
        l.width = width;
        view.setLayoutParams(l);

        // setVisible(false) makes the row invisible while it still takes up space. The else branch
        // must show it again because a recycled row may have been hidden for an earlier
        // zero-quantity entry.
        if(usenum==0){
            helper.setVisible(R.id.mldz_shopcart_item_lay,false);
        }else{
            helper.setText(R.id.mldz_shopcart_item_name,item.getName());
            helper.setText(R.id.mldz_shopcart_item_num,""+usenum);
            helper.setTag(R.id.mldz_shopcart_item_jiahao,item);
            helper.setTag(R.id.mldz_shopcart_item_jianhao,item);
            helper.addOnClickListener(R.id.mldz_shopcart_item_jiahao);
            helper.addOnClickListener(R.id.mldz_shopcart_item_jianhao);
            helper.setVisible(R.id.mldz_shopcart_item_lay,true);
        }
    }
}
