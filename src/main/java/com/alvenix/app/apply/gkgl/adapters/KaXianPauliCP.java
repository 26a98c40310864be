/*
 * Binds product items into a list, showing each name in cp_item1 with a highlighted or gray style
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

public class KaXianPauliCP extends BaseQuickAdapter<KaXiangPuJiBean.DataBean.ProBean, BaseViewHolder> {

    public KaXianPauliCP(int layoutResId, @Nullable List<KaXiangPuJiBean.DataBean.ProBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KaXiangPuJiBean.DataBean.ProBean item) {
        helper.setText(R.id.cp_item1, item.getName());
        // is_have 1 gives the product background with light purple text, 0 gives gray. Other
        // values set no style, so a recycled view keeps its previous look.
        if (item.getIs_have() == 1) {
            helper.setBackgroundRes(R.id.cp_item1, R.drawable.gkgl_kxpj_cp);
            helper.setTextColor(R.id.cp_item1, Color.parseColor("#b9b8fb"));
        } else if (item.getIs_have() == 0) {
            helper.setBackgroundRes(R.id.cp_item1, R.drawable.shape_gray_bag_rectangle);
            helper.setTextColor(R.id.cp_item1, Color.parseColor("#cccccc"));
        }
    }
}
