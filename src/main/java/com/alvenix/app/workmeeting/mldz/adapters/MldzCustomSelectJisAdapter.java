/*
 * Binds technician entries, name and phone, to rows of a selection list. Every row is forced to
 * the width passed to the constructor. The name view's checked state follows getSelect(): 0 leaves
 * it unchecked, any other value checks it. Taps on the name view go to the adapter's child click
 * listener, where the caller can change the selection and refresh the list.
 */
package com.alvenix.app.workmeeting.mldz.adapters;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.mldz.model.MldzJisModel;

import java.util.List;

public class MldzCustomSelectJisAdapter extends BaseQuickAdapter<MldzJisModel.ListBean, BaseViewHolder> {


    /**
     * Pixel width applied to every row's custom_dialog_layout, replacing the width set in the XML.
     */
    int width=0;
    public MldzCustomSelectJisAdapter(int layoutResId, @Nullable List<MldzJisModel.ListBean> data,int width) {
        super(layoutResId, data);
        this.width=width;
    }

    @Override
    protected void convert(BaseViewHolder helper, MldzJisModel.ListBean listBean) {
        helper.setText(R.id.custom_dialog_tv1,listBean.getName());
        helper.setText(R.id.custom_dialog_tv2,listBean.getPhone());
        int select=listBean.getSelect();
        View mldzCustomLayout = helper.getView(R.id.custom_dialog_layout);
        // Changing the existing layout params keeps the row's height and parent-specific settings,
        // and replaces only the width.
        ViewGroup.LayoutParams layoutParams = mldzCustomLayout.getLayoutParams();
        layoutParams.width=width;
        mldzCustomLayout.setLayoutParams(layoutParams);
        if(select==0){
            // BaseViewHolder.setChecked casts the view to Checkable, so custom_dialog_tv1 must be
            // a checkable view.
            helper.setChecked(R.id.custom_dialog_tv1,false);
        }else {
            helper.setChecked(R.id.custom_dialog_tv1,true);
        }
        helper.addOnClickListener(R.id.custom_dialog_tv1);
    }
}
