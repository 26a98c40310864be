/*
 * Renders cart entries with the quick adapter, forcing each row container to the width given at
 * construction and hiding entries whose use count is zero. Visible rows show the name and count.
 * Their plus and minus buttons carry the model as their tag and are registered as child clicks, so
 * the owner's item-child-click listener can read which entry to change.
 */
package com.alvenix.app.workmeeting.mldz.adapters;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.mldz.model.MldzCartLCXMModel;

import java.util.List;

public class MldzShopCartDialogItemAdapter extends BaseQuickAdapter<MldzCartLCXMModel, BaseViewHolder> {

    /**
     * Width is assigned to the row's LayoutParams as is, so it is a pixel size or one of the
     * LayoutParams size constants.
     */
    private int  width=0;

    public MldzShopCartDialogItemAdapter(int layoutResId, @Nullable List<MldzCartLCXMModel> data,int width) {
        super(layoutResId, data);
        this.width=width;
    }

    @Override
    protected void convert(BaseViewHolder helper, MldzCartLCXMModel item) {

        int useNum = item.getUseNum();

        View mldz_shopcart_item_lay = helper.getView(R.id.mldz_shopcart_item_lay);

//设置宽度
        ViewGroup.LayoutParams params = mldz_shopcart_item_lay.getLayoutParams();
        params.width = width;
        mldz_shopcart_item_lay.setLayoutParams(params);

        // Rows with a zero count are hidden, not removed: they still hold their place and position
        // in the adapter's data.
        if (useNum==0){
            helper.setVisible(R.id.mldz_shopcart_item_lay,false);
        }else {
          helper.setText(R.id.mldz_shopcart_item_name,item.getName());
          helper.setText(R.id.mldz_shopcart_item_num,""+useNum);

          helper.setTag(R.id.mldz_shopcart_item_jiahao,item);
          helper.setTag(R.id.mldz_shopcart_item_jianhao,item);
          helper.addOnClickListener(R.id.mldz_shopcart_item_jiahao);
          helper.addOnClickListener(R.id.mldz_shopcart_item_jianhao);

          // Visibility is set again here because holders are recycled, and one hidden for a
          // zero-count entry may be reused for a non-zero one.
          helper.setVisible(R.id.mldz_shopcart_item_lay,true);
        }


    }



}
