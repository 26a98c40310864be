/*
 * Binds each FwdXShopCartModel row: the name, the duration in minutes and the first entry of its
 * XsdJsModel.ListBean list. It registers click listeners on delete, the image, two radio buttons
 * and four jis layouts, but it never sets the radio buttons' checked state. The image view's tag
 * carries the whole list, so a click handler can read it without the position.
 */
package com.alvenix.app.workmeeting.fwd.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.fwd.model.FwdXShopCartModel;
import com.alvenix.app.workmeeting.xsd.model.XsdJsModel;

import java.util.List;

public class FwdXBaoJianListAdapter extends BaseQuickAdapter<FwdXShopCartModel,BaseViewHolder> {
    public FwdXBaoJianListAdapter(int layoutResId, @Nullable List<FwdXShopCartModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FwdXShopCartModel item) {
        // The duration is shown with a minutes suffix, e.g. 30 gives 时长:30分钟.
        helper.setText(R.id.fwd_baojian_list_tv1,item.getName());
        helper.setText(R.id.fwd_baojian_list_tv2,"时长:"+item.getShichang()+"分钟");
        helper.addOnClickListener(R.id.fwd_baojian_del);
        helper.addOnClickListener(R.id.fwd_baojian_img);

        helper.addOnClickListener(R.id.fwd_baojian_rg_rb1);
        helper.addOnClickListener(R.id.fwd_baojian_rg_rb2);

        helper.addOnClickListener(R.id.fwd_baojian_jis1_lay);
        helper.addOnClickListener(R.id.fwd_baojian_jis2_lay);
        helper.addOnClickListener(R.id.fwd_baojian_jis3_lay);
        helper.addOnClickListener(R.id.fwd_baojian_jis4_lay);

        //技师集合
        List<XsdJsModel.ListBean> usejsList = item.getUsejsList();
        // usejsList must not be null. Only index 0 is drawn; jis2 to jis4 get click listeners but
        // no text in this method.
        if(usejsList.size()>0){
            XsdJsModel.ListBean bean = usejsList.get(0);
            TextView js1 = helper.getView(R.id.fwd_baojian_jis1);
            js1.setText(bean.getName());
            // The id becomes a String tag, e.g. 42 becomes "42", and the parent layout gets the
            // same tag so a layout click can find the entry.
            js1.setTag(bean.getId()+"");

            ViewGroup parent = (ViewGroup) js1.getParent();
            parent.setVisibility(View.VISIBLE);
            parent.setTag(bean.getId()+"");

            // setGone with false hides jis0 while an entry is shown.
            helper.setGone(R.id.fwd_baojian_jis0,false);

            ImageView imageView = helper.getView(R.id.fwd_baojian_img);

            //往ImageView放入一个集合
            imageView.setTag(usejsList);
            helper.setVisible(R.id.fwd_baojian_jis1_lay,true);
        }else{
            // The text and both tags are cleared, so a recycled holder doesn't keep a previous
            // row's entry.
            TextView js1 = helper.getView(R.id.fwd_baojian_jis1);
            js1.setText("");
            js1.setTag(null);
            ((ViewGroup) js1.getParent()).setTag(null);
            helper.setGone(R.id.fwd_baojian_jis1_lay,false);
            helper.setGone(R.id.fwd_baojian_jis0,true);
            ImageView imageView = helper.getView(R.id.fwd_baojian_img);
            // The empty list is still tagged, so a click on the image finds this row's list.
            imageView.setTag(usejsList);
        }
    }
}
