/*
 * Binds customer rows for the main all-customer list, showing name, store, technician, grade and
 * avatar. The single action button is labelled according to the adapter's type mode. The row item
 * is attached as the button's tag so a child click handler can recover the customer.
 */
package com.alvenix.app.apply.znfp.adapters;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.znfp.bean.ZnfpMainAllCustomerBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ZnfpMainAllCustomerAdapter extends BaseQuickAdapter<ZnfpMainAllCustomerBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Mode code: 1 labels the button 流转, 2 labels it 回收 and 3 labels it 激活.
     */
    private int type;

    public ZnfpMainAllCustomerAdapter(int layoutResId, @Nullable List<ZnfpMainAllCustomerBean.DataBean.ListBean> data,int type) {
        super(layoutResId, data);
        this.type = type;
    }

    /**
     * Affects only rows bound afterwards; rows already on screen keep their label until they are
     * rebound.
     */
    public void setType(int type){
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZnfpMainAllCustomerBean.DataBean.ListBean item) {
        helper.addOnClickListener(R.id.znfp_main_allcustomer_but);
        helper.setTag(R.id.znfp_main_allcustomer_but,item);
        //名字
        helper.setText(R.id.znfp_main_allcustomer_name,"姓名："+item.getUname());
        //门店
        helper.setText(R.id.znfp_main_allcustomer_store,"门店："+item.getMdname());
        //技师
        helper.setText(R.id.znfp_main_allcustomer_jishi,"技师："+item.getJis_name());
        //等级
        helper.setText(R.id.znfp_main_allcustomer_grade,"等级："+item.getGrade());
        CircleImageView imageView = helper.getView(R.id.znfp_main_allcustomer_pic);
        // Unlike the other adapters here, no error drawable is given, so a failed load shows no
        // default picture.
        Glide.with(mContext).load(item.getHeadimgurl()).placeholder(R.mipmap.default_pic).into(imageView);
        // Any other type sets no label, so a recycled view keeps whatever text it last had.
        if(type == 1){
            helper.setText(R.id.znfp_main_allcustomer_but,"流转");
        }else if(type == 2){
            helper.setText(R.id.znfp_main_allcustomer_but,"回收");
        }else if(type == 3){
            helper.setText(R.id.znfp_main_allcustomer_but,"激活");
        }
    }
}
