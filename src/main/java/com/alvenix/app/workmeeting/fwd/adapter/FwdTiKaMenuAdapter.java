/*
 * Renders one FwdTiKaMenuModel menu entry with its selection styling. An unselected entry gets
 * normal gray text and a hidden sub-option layout. A selected entry gets bold pink text and shows
 * the sub-option layout only when proLayOpen is 1. The arrow icon is visible only for type
 * "stored_card". Clicks on the title and on its two sub-option texts go to the host, which can
 * change selected or proLayOpen and rebind.
 */
package com.alvenix.app.workmeeting.fwd.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.fwd.model.FwdTiKaMenuModel;

import java.util.List;

public class FwdTiKaMenuAdapter extends BaseQuickAdapter<FwdTiKaMenuModel,BaseViewHolder> {

    public FwdTiKaMenuAdapter(int layoutResId, @Nullable List<FwdTiKaMenuModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FwdTiKaMenuModel item) {
        helper.setText(R.id.fwd_card_item_tv,item.getName());
        // The whole item layout carries the model as its tag, so a handler can find the model from
        // that layout.
        helper.setTag(R.id.fwd_card_item_lay,item);

        ImageView jiantou = helper.getView(R.id.fwd_card_item_jiantou);

        //是否是选中
        int selected = item.getSelected();
        // Only 0 counts as unselected; any other value takes the selected branch.
        if(selected==0){
            //没选中
            ((TextView) helper.getView(R.id.fwd_card_item_tv)).getPaint().setFakeBoldText(false);
            helper.setTextColor(R.id.fwd_card_item_tv,Color.parseColor("#999999"));
            // The two sub-option texts are colored only in this branch; the selected branch leaves
            // their color unchanged.
            helper.setTextColor(R.id.fwd_card_item_prolay_xiangmu,Color.parseColor("#999999"));
            helper.setTextColor(R.id.fwd_card_item_prolay_chanpin,Color.parseColor("#999999"));
            helper.setGone(R.id.fwd_card_item_proLay,false);

            jiantou.setImageResource(R.mipmap.qingxuanze);
            helper.setBackgroundColor(R.id.fwd_card_item_lay,Color.parseColor("#ffffff"));
        }else{
            //选中
            int proLayOpen = item.getProLayOpen();

            TextView tv = helper.getView(R.id.fwd_card_item_tv);
            //设置为加粗表示选中
            tv.getPaint().setFakeBoldText(true);

            helper.setTextColor(R.id.fwd_card_item_tv, Color.parseColor("#f10180"));
            // The layout is hidden first and shown only when proLayOpen is exactly 1, so any other
            // value, such as 0 or 2, keeps it hidden.
            helper.setGone(R.id.fwd_card_item_proLay,false);
            // Both branches set the same arrow image.
            jiantou.setImageResource(R.mipmap.qingxuanze);
            if(proLayOpen == 1){
                helper.setGone(R.id.fwd_card_item_proLay,true);
            }
        }
        String type = item.getType();
        //如果不是储值卡的样式，隐藏小箭头
        if(!type.equals("stored_card")){
            jiantou.setVisibility(View.GONE);
        }else{
            jiantou.setVisibility(View.VISIBLE);
        }
        helper.addOnClickListener(R.id.fwd_card_item_tv);

        helper.addOnClickListener(R.id.fwd_card_item_prolay_xiangmu);
        helper.addOnClickListener(R.id.fwd_card_item_prolay_chanpin);
    }
}
