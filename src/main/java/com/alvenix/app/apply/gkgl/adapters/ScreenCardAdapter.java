/*
 * Shows each ScreenCardBean.DataBean name as a toggleable chip and keeps the item's selected flag
 * in step with taps. The flag sets the chip's look when a row is bound, and the row's click
 * listener flips it. Because the flag lives in the data item, a selection survives when rows are
 * recycled and bound again.
 */
package com.alvenix.app.apply.gkgl.adapters;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.bean.ScreenCardBean;

import java.util.List;

public class ScreenCardAdapter extends BaseQuickAdapter<ScreenCardBean.DataBean, BaseViewHolder> {
    private int isShow = 0;

    public ScreenCardAdapter(int layoutResId, @Nullable List<ScreenCardBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScreenCardBean.DataBean item) {
        String name = item.getName();
        helper.setText(R.id.ankaxiang_item, name);
        View buttonCart = helper.getView(R.id.ankaxiang_item);
        View imageCha = helper.getView(R.id.shaixuancha);
        // A value of 1 shows the close image with the rounded background, and 0 hides it with the
        // bordered background; any other value leaves whatever the recycled view last showed.
        if(item.getSelected()==1){
            imageCha.setVisibility(View.VISIBLE);
            buttonCart.setBackgroundResource(R.drawable.gkgl_button_round);
        }else if(item.getSelected()==0){
            imageCha.setVisibility(View.GONE);
            buttonCart.setBackgroundResource(R.drawable.gkgl_beijin_biankuang);
        }
        // A new listener is set on each bind so it captures this row's item and views. A tap
        // changes the views directly without notifying the adapter, so selected 0 becomes 1 and
        // the image appears at once.
        buttonCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (item.getSelected()){
                    case 0:
                        imageCha.setVisibility(View.VISIBLE);
                        buttonCart.setBackgroundResource(R.drawable.gkgl_button_round);
                        item.setSelected(1);
                        break;
                    case 1:
                        imageCha.setVisibility(View.GONE);
                        buttonCart.setBackgroundResource(R.drawable.gkgl_beijin_biankuang);
                        item.setSelected(0);
                        break;
                }
            }
        });
    }
}
