/*
 * Binds KaXiangPuJi2Bean items into a list, showing each name in cp_item1 with a highlighted or
 * gray style chosen by the item's Ishave flag.
 */
package com.alvenix.app.apply.gkgl.adapters;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.bean.KaXiangPuJi2Bean;

import java.util.List;

public class KXPJ_Ka_itemAdapter extends BaseQuickAdapter<KaXiangPuJi2Bean, BaseViewHolder> {

    public KXPJ_Ka_itemAdapter(int layoutResId, @Nullable List<KaXiangPuJi2Bean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KaXiangPuJi2Bean item) {
        helper.setText(R.id.cp_item1,item.getName());
        // Ishave 1 gives the card background with orange text, 0 gives gray. Other values set no
        // style, so a recycled view keeps its old styling.
        if(item.getIshave() == 1){
            helper.setBackgroundRes(R.id.cp_item1,R.drawable.gkgl_kxpj_ka);
            helper.setTextColor(R.id.cp_item1, Color.parseColor("#ff9072"));
        }else if(item.getIshave() == 0){
            helper.setBackgroundRes(R.id.cp_item1,R.drawable.shape_gray_bag_rectangle);
            helper.setTextColor(R.id.cp_item1, Color.parseColor("#cccccc"));
        }
    }
}
