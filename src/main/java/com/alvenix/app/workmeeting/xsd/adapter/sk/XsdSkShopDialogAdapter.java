/*
 * Binds cart entries shown in a dialog. An entry whose isDel flag is 1 is collapsed with its
 * container gone. Any other entry is shown with a title, a tagged action button and a container
 * set to the constructor's width. For entries of type "pro" the title lists the names of the
 * nested entries held in lcObj, not the entry's own name.
 */
package com.alvenix.app.workmeeting.xsd.adapter.sk;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdSkShopCartModel;

import java.util.ArrayList;
import java.util.List;

public class XsdSkShopDialogAdapter extends BaseQuickAdapter<XsdSkShopCartModel, BaseViewHolder> {
    private int width;

    public XsdSkShopDialogAdapter(int layoutResId, @Nullable List<XsdSkShopCartModel> data,int width) {
        super(layoutResId, data);
        this.width = 0;
        this.width=width;
    }


    @Override
    protected void convert(BaseViewHolder helper, XsdSkShopCartModel item) {
        //0 1 1不显示 隐藏
        if(item.getIsDel()==1) {
            // setGone with false makes the container GONE, so the deleted entry takes no space;
            // because holders are recycled, the else branch has to make it visible again.
            helper.setGone(R.id.xsd_shop_sk_dialog_lay, false);
        }else{
            helper.setGone(R.id.xsd_shop_sk_dialog_lay, true);
            if(item.getType().equals("pro")){
                String ss="";
                ArrayList<XsdSkShopCartModel> lcs = (ArrayList<XsdSkShopCartModel>) item.getLcObj();
                for (XsdSkShopCartModel ss2 : lcs) {
                    // Each name gets a trailing comma, e.g. nested names A and B give "A,B,", and
                    // an empty list gives an empty title.
                    ss+=ss2.getName()+",";
                }
                helper.setText(R.id.xsd_shop_sk_dialog_title, ss);
            }else{
                helper.setText(R.id.xsd_shop_sk_dialog_title, item.getName());
            }

            // The button's tag is the entry itself, so the child-click handler can read it back
            // from the view.
            helper.setTag(R.id.xsd_shop_sk_dialog_btn,item);
            helper.addOnClickListener(R.id.xsd_shop_sk_dialog_btn);

            View ll = helper.getView(R.id.xsd_shop_sk_dialog_lay);
            ViewGroup.LayoutParams layoutParams = ll.getLayoutParams();
            layoutParams .width = width;
            ll.setLayoutParams(layoutParams);

        }
    }
}
