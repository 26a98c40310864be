/*
 * Binds each selectable entry of a dialog list. For each entry it writes the name and the
 * remaining-count and remaining-amount labels, and sets the checkbox from the item's isCheck flag.
 * It also forces the row container to the width given at construction. The checkbox carries the
 * bound item as its tag and is registered as a child click, so the host's child-click handler can
 * read the item back from the view.
 */
package com.alvenix.app.workmeeting.xsd.adapter.sk;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdSkProLcDialogListModel;

import java.util.List;

public class XsdSkProLcDialogListAdapter extends BaseQuickAdapter<XsdSkProLcDialogListModel, BaseViewHolder> {
    /**
     * Written into each row container's LayoutParams.width on every bind, so it is in pixels or a
     * LayoutParams constant such as MATCH_PARENT.
     */
    private  int width;

    public XsdSkProLcDialogListAdapter(int layoutResId, @Nullable List<XsdSkProLcDialogListModel> data,int width) {
        super(layoutResId, data);
        this.width=0;
        this.width=width;
    }

    @Override
    protected void convert(BaseViewHolder helper, XsdSkProLcDialogListModel item) {
        helper.setText(R.id.xsd_sk_pro_item_dialog_list_item_name,item.getName());
        helper.setText(R.id.xsd_sk_pro_item_dialog_list_item_tv1,"剩余次数："+item.getTv1());
        helper.setText(R.id.xsd_sk_pro_item_dialog_list_item_tv2,"剩余金额："+item.getTv2());
        ///0 未选中 1选中
        if(item.getIsCheck()==0){
            helper.setChecked(R.id.xsd_sk_pro_item_dialog_list_item_ck,false);

        }else{
            helper.setChecked(R.id.xsd_sk_pro_item_dialog_list_item_ck,true);
        }

        // The tag lets the click handler get the item without looking up a position.
        helper.setTag(R.id.xsd_sk_pro_item_dialog_list_item_ck,item);

        helper.addOnClickListener(R.id.xsd_sk_pro_item_dialog_list_item_ck);

        // The width is reapplied on every bind because recycled holders may come from a layout
        // inflated with another width.
        View ll = helper.getView(R.id.xsd_sk_pro_item_dialog_list_item_lay);
        ViewGroup.LayoutParams layoutParams = ll.getLayoutParams();
        layoutParams .width = width;
        ll.setLayoutParams(layoutParams);

    }
}
