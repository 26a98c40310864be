/*
 * Binds FrameListItem rows for the frame selection dialog: each row shows its name, carries its
 * item as the text view's tag, reports taps as child clicks, and is coloured by its type.
 */
package com.alvenix.app.workmeeting.fragment.role_title;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;

import java.util.List;

public class RoleListAdapter extends BaseQuickAdapter<FrameListItem, BaseViewHolder> {

    public RoleListAdapter(int layoutResId, @Nullable List<FrameListItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FrameListItem bean) {
        holder.setText(R.id.item_tv, bean.getName());
        holder.setTag(R.id.item_tv, bean);
        holder.addOnClickListener(R.id.item_tv);//绑定列表点击事件

        int type = bean.getType();
        holder.getView(R.id.role_list_mainLay);
        // Type 0 is the unselected grey; any other type, as set by changeStyle, uses the highlight
        // colour.
        if (type == 0) {
            holder.setTextColor(R.id.item_tv, Color.parseColor("#333333"));
        } else {
            holder.setTextColor(R.id.item_tv, Color.parseColor("#f10180"));
        }
    }
}
