/*
 * Binds goods items into a list, showing each name in cp_item1 with a highlighted or gray style
 * chosen by the item's is_have flag.
 */
package com.alvenix.app.apply.gkgl.adapters;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.bean.KaXiangPuJiBean;

import java.util.List;

public class KaXianPauliXM extends BaseQuickAdapter<KaXiangPuJiBean.DataBean.GoodsBean, BaseViewHolder> {

    public KaXianPauliXM(int layoutResId, @Nullable List<KaXiangPuJiBean.DataBean.GoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KaXiangPuJiBean.DataBean.GoodsBean item) {
        helper.setText(R.id.cp_item1,item.getName());
        // is_have 1 gives the goods background with pink text, 0 gives gray. Any other value sets
        // no style, so a recycled view keeps its previous look.
        if(item.getIs_have() == 1){
            helper.setBackgroundRes(R.id.cp_item1,R.drawable.gkgl_kxpj_xm);
            helper.setTextColor(R.id.cp_item1, Color.parseColor("#ff97ce"));
        }else if(item.getIs_have() == 0){
            helper.setBackgroundRes(R.id.cp_item1,R.drawable.shape_gray_bag_rectangle);
            helper.setTextColor(R.id.cp_item1, Color.parseColor("#cccccc"));
        }
    }
}
