/*
 * Lists the approval persons of a ShowChangInfoBean, and each row shows the name, a Glide-loaded
 * avatar and a status text chosen from the person's type.
 */
package com.alvenix.app.apply.gkgl.adapters;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.bean.ShowChangInfoBean;

import java.util.List;

public class PerfectDataAdapter2 extends BaseQuickAdapter<ShowChangInfoBean.DataBean.ApprovalPersonBean, BaseViewHolder> {

    public PerfectDataAdapter2(int layoutResId, @Nullable List<ShowChangInfoBean.DataBean.ApprovalPersonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShowChangInfoBean.DataBean.ApprovalPersonBean listBean) {
        baseViewHolder.setText(R.id.gkgl_showchanginfo_name, listBean.getName());
        ImageView view = baseViewHolder.getView(R.id.gkgl_showchanginfo_pic);
        // The default_pic placeholder is shown until the head image has loaded.
        Glide.with(mContext).load(listBean.getHead_img()).placeholder(R.mipmap.default_pic).into(view);
        // Type maps to a status: 1 gives 拒绝审批 (rejected), 2 gives 通过审批 (approved) and 3 gives 审批中
        // (pending). Any other value sets no text, so the time view keeps whatever it held before.
        int type = listBean.getType();
        if (type == 1){
            baseViewHolder.setText(R.id.gkgl_showchanginfo_time,"拒绝审批");
        }else if (type == 2){
            baseViewHolder.setText(R.id.gkgl_showchanginfo_time,"通过审批 ");
        }else if (type ==3){
            baseViewHolder.setText(R.id.gkgl_showchanginfo_time,"审批中");
        }
    }
}
