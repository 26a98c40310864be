/*
 * Draws one searchable name as a selectable chip. A select value of 1 gives the highlighted
 * background, #f10180 text and a visible image; any other value gives the grey background, #666666
 * text and a hidden image. Both branches set all three properties because rows are recycled.
 */
package com.alvenix.app.apply.gkgl.adapters;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.bean.GKSearchCustomBean;

import java.util.List;

public class GKSearchCustomAdapter extends BaseQuickAdapter<GKSearchCustomBean, BaseViewHolder> {

    public GKSearchCustomAdapter(int layoutResId, @Nullable List<GKSearchCustomBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GKSearchCustomBean item) {
        helper.setText(R.id.gkgl_searchView_list_item_tv,item.getName());
        int select=item.getSelect();
        ImageView img= (ImageView) helper.getView(R.id.gkgl_searchView_list_item_img);
        TextView tx=(TextView)helper.getView(R.id.gkgl_searchView_list_item_tv);
        if(select==1){
            tx.setBackgroundResource(R.drawable.gkgl_button_round);
            tx.setTextColor(Color.parseColor("#f10180"));
            img.setVisibility(View.VISIBLE);
        }else{
            tx.setBackgroundResource(R.drawable.shape_gray_bag_rectangle);
            tx.setTextColor(Color.parseColor("#666666"));
            img.setVisibility(View.GONE);
        }
        // Tagging the row view with its bean lets code that holds only the view, such as a click
        // handler, read the item back through getTag().
        helper.getConvertView().setTag(item);
    }
}
