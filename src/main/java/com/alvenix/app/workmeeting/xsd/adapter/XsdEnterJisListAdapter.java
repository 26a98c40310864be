/*
 * Renders a selectable list of people in one of two modes, chosen by flug. Mode 0 shows name,
 * phone, store and a selection icon. Mode 1 shows name and frame name only. Rows with selected
 * equal to 1 get accent text color, and all others get dark grey. The row layout carries its item
 * as a tag and reports clicks through the child-click listener.
 */
package com.alvenix.app.workmeeting.xsd.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdJsModel;

import java.util.List;

public class XsdEnterJisListAdapter extends BaseQuickAdapter<XsdJsModel.ListBean, BaseViewHolder> {
    /**
     * 0 and 1 select a display mode. With any other value only the name is filled, but the text
     * colors are still applied.
     */
    private int flug = -1;
    /**
     * Set only in mode 0. The Glide calls below check flug == 0 as well, so they only use it after
     * it has been set.
     */
    private ImageView view;
    private int width = 0;

    public XsdEnterJisListAdapter(int layoutResId, @Nullable List<XsdJsModel.ListBean> data, int width, int flug) {
        super(layoutResId, data);
        this.width = width;
        this.flug = flug;
    }

    @Override
    protected void convert(BaseViewHolder helper, XsdJsModel.ListBean item) {
        helper.setText(R.id.xsd_select_jis_list_item_name, item.getName());
        if (flug == 0) {
            view = helper.getView(R.id.xsd_select_jis_list_item_img);
            helper.setText(R.id.xsd_select_jis_list_item_phone, item.getPhone());
            helper.setText(R.id.xsd_select_jis_list_item_md, item.getStore_name());
        }
        if (flug == 1) {
            helper.setText(R.id.xsd_select_jis_list_item_md, item.getFrame_name());
        }




        // The tag lets a click handler read the bound item straight from the view.
        helper.setTag(R.id.xsd_select_jis_list_item_lay,item);
        helper.addOnClickListener(R.id.xsd_select_jis_list_item_lay);
        if (item.getSelected() == 1) {
            if (flug == 0) {
                Glide.with(mContext).load(R.mipmap.yigouzhihuan_xuanzhong).into(view);
            }
            // The phone and store fields are colored in every mode, even though only mode 0 sets
            // the phone text.
            helper.setTextColor(R.id.xsd_select_jis_list_item_name, Color.parseColor("#ffea007e"));
            helper.setTextColor(R.id.xsd_select_jis_list_item_phone, Color.parseColor("#ffea007e"));
            helper.setTextColor(R.id.xsd_select_jis_list_item_md, Color.parseColor("#ffea007e"));
        } else {
            if (flug == 0) {
                Glide.with(mContext).load(R.mipmap.mldz_weixuanzhong).into(view);
            }
            helper.setTextColor(R.id.xsd_select_jis_list_item_name, Color.parseColor("#ff333333"));
            helper.setTextColor(R.id.xsd_select_jis_list_item_phone, Color.parseColor("#ff333333"));
            helper.setTextColor(R.id.xsd_select_jis_list_item_md, Color.parseColor("#ff333333"));
        }


    }
}
