/*
 * Binds each FwdShopCartModel row into a list item: the name, the duration in minutes, a middle
 * layout shown only when isGoods is 1, one of two radio buttons checked from isChecked, and the
 * first entry of the item's XsdJsModel.ListBean list. Clicks on the delete view, the image, both
 * radio buttons and four jis layouts go to the host's item-child click callback. The image view's
 * tag carries the whole list, so a click handler can read it back without the position.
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
import com.alvenix.app.workmeeting.fwd.model.FwdShopCartModel;
import com.alvenix.app.workmeeting.xsd.model.XsdJsModel;

import java.util.List;

public class FwdBaoJianListAdapter extends BaseQuickAdapter<FwdShopCartModel,BaseViewHolder> {
    public FwdBaoJianListAdapter(int layoutResId, @Nullable List<FwdShopCartModel> data) {
        super(layoutResId, data);
    }

    /**
     * Holders are recycled, so both branches of the list check write the same text, tags and
     * visibility; otherwise a row would show an earlier row's values.
     */
    @Override
    protected void convert(BaseViewHolder helper, FwdShopCartModel item) {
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

        //是否是单品
        if(item.getIsGoods() == 1){
            //单品
            helper.setVisible(R.id.fwd_baojian_middle_lay,true);
        }else{
            //套餐
            helper.setVisible(R.id.fwd_baojian_middle_lay,false);
        }

        //单选框
        int isChecked = item.getIsChecked();

        // Only the value 1 checks rb1; any other value, such as 0 or 2, checks rb2. Neither call
        // sets the other button to false.
        if(isChecked == 1){
            helper.setChecked(R.id.fwd_baojian_rg_rb1,true);
        }else{
            helper.setChecked(R.id.fwd_baojian_rg_rb2,true);
        }

        //技师集合
        List<XsdJsModel.ListBean> usejsList = item.getUsejsList();
        // usejsList is used without a null check, so getUsejsList must return a list. Only index 0
        // fills jis1 here; the jis2 to jis4 layouts get listeners but no content in this method.
        if(usejsList.size()>0){
            XsdJsModel.ListBean bean = usejsList.get(0);
            TextView js1 = helper.getView(R.id.fwd_baojian_jis1);
            js1.setText(bean.getName());
            // The id is stored as a String, e.g. id 17 becomes the tag "17".
            js1.setTag(bean.getId()+"");

            // The parent layout gets the same id tag, so a click on the layout can find which
            // entry it shows.
            ViewGroup parent = (ViewGroup) js1.getParent();
            parent.setVisibility(View.VISIBLE);
            parent.setTag(bean.getId()+"");

            helper.setGone(R.id.fwd_baojian_jis0,false);

            ImageView imageView = helper.getView(R.id.fwd_baojian_img);

            //往ImageView放入一个集合
            imageView.setTag(usejsList);
            helper.setVisible(R.id.fwd_baojian_jis1_lay,true);
        }else{
            TextView js1 = helper.getView(R.id.fwd_baojian_jis1);
            js1.setText("");
            js1.setTag(null);
            ((ViewGroup) js1.getParent()).setTag(null);
            // setGone with false makes the layout GONE, and jis0 is shown in its place.
            helper.setGone(R.id.fwd_baojian_jis1_lay,false);
            helper.setGone(R.id.fwd_baojian_jis0,true);
            // The list is tagged even when it is empty, so the image never keeps a list from a
            // recycled row.
            helper.getView(R.id.fwd_baojian_img).setTag(usejsList);
        }
    }
}
