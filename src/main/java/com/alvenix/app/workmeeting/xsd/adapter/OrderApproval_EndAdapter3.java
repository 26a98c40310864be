/*
 * Shows project or goods names as rows, each with a checked or unchecked icon chosen from the
 * item's select flag. The adapter only reads the flag; nothing in this class changes it.
 */
package com.alvenix.app.workmeeting.xsd.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.ProAndGoodsBean;

import java.util.List;

public class OrderApproval_EndAdapter3 extends BaseQuickAdapter<ProAndGoodsBean.ListBean, BaseViewHolder> {
    public OrderApproval_EndAdapter3(int layoutResId, @Nullable List<ProAndGoodsBean.ListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ProAndGoodsBean.ListBean item) {
        helper.setText(R.id.dialog_approval_tv,item.getName());

        ImageView view = helper.getView(R.id.dialog_approval_img);
       // Only a select value of exactly 1 counts as checked; any other value shows the unchecked
       // icon. An icon is loaded on every bind, so a recycled row never keeps the previous item's
       // image.
       if(item.getSelect()==1){
           Glide.with(mContext).load(R.mipmap.yigouzhihuan_xuanzhong).into(view);
       }else {
           Glide.with(mContext).load(R.mipmap.yigouzhihuan_weixuan).into(view);
       }
    }
}
