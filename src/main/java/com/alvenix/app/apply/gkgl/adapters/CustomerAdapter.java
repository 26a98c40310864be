/*
 * Binds each customer entry to a list row: the name, the avatar loaded by Glide with a
 * placeholder, grade, store and technician. Two transfer lines appear only when transfer data is
 * present. A progress marker is then pushed right by the item's completion percentage.
 */
package com.alvenix.app.apply.gkgl.adapters;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.bean.AllCustomerBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CustomerAdapter extends BaseQuickAdapter<AllCustomerBean.DataBean.ListBean, BaseViewHolder> {


    public CustomerAdapter (int layoutResId, @Nullable List<AllCustomerBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AllCustomerBean.DataBean.ListBean item) {
        // Both the row and the completion button carry the item as a tag so click handlers can
        // read it back. Only the button is registered as a child click target.
        helper.setTag(R.id.gkgl_main_layout,item);
        helper.setTag(R.id.gkgl_wszliao,item);
        helper.addOnClickListener(R.id.gkgl_wszliao);//点击完善资料

        helper.setText(R.id.qbgk_name,"姓名："+item.getUname());
        CircleImageView mImageicon = helper.getView(R.id.qbgk_image);
        Glide.with(mContext).load(item.getHeadimgurl()).placeholder(R.mipmap.default_pic).into(mImageicon);

        helper.setText(R.id.qbgk_dengji,"等级："+item.getGrade_name());
        helper.setText(R.id.qbgk_mendian,"门店："+item.getMdname());
        helper.setText(R.id.qbgk_jishi,"技师："+item.getJis_name());

        View qbgk_tzmd = helper.getView(R.id.qbgk_tzmd);
        View qbgk_tdlx = helper.getView(R.id.qbgk_tdlx);
        // The transfer lines show when either the target store name or the transfer type is
        // non-empty. Whichever of the two is unset is still printed as it stands.
        if((item.getTdname()!=null&&!item.getTdname().equals(""))||(item.getTdtype()!=null&&!item.getTdtype().equals(""))){
            qbgk_tzmd.setVisibility(View.VISIBLE);
            qbgk_tdlx.setVisibility(View.VISIBLE);
            helper.setText(R.id.qbgk_tzmd,"调至门店："+item.getTdname());
            helper.setText(R.id.qbgk_tdlx,"调店类型："+item.getTdtype());
        }else{
            qbgk_tzmd.setVisibility(View.GONE);
            qbgk_tdlx.setVisibility(View.GONE);
        }
        TextView gkgl_main_userlist_progress = helper.getView(R.id.gkgl_main_userlist_progress);
        /**
         * 动态调整完善度的线的长度
         */
        int bfb = item.getBfb();
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) gkgl_main_userlist_progress.getLayoutParams();
        // The left margin is the percentage times 0.78, truncated, then doubled. For example, bfb
        // 50 gives 39.0, then 39, then 78 pixels, and bfb 100 gives 156, so the result is always
        // even.
        margin.setMargins((int) (bfb * 0.78)*2, 0, 0, 0);
        gkgl_main_userlist_progress.setLayoutParams(margin);
    }
}
