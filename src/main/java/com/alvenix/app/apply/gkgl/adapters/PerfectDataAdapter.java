/*
 * Shows approval persons from a ChangInfoBean as rows with a name, a frame name, a round
 * Glide-loaded avatar and a marker shown only for selected entries. An int check is kept
 * alongside, written by setCheck and read by getCheck.
 */
package com.alvenix.app.apply.gkgl.adapters;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.bean.ChangInfoBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PerfectDataAdapter extends BaseQuickAdapter<ChangInfoBean.ApprovalPersonBean, BaseViewHolder> {

    public PerfectDataAdapter(int layoutResId, @Nullable List<ChangInfoBean.ApprovalPersonBean> data) {
        super(layoutResId, data);
    }

    private int check;

    /**
     * Saves the value, then notifyDataSetChanged makes every visible row bind again through
     * convert.
     */
    public void setCheck(int check) {
        this.check = check;
        notifyDataSetChanged();
    }

    public int getCheck() {
        return check;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChangInfoBean.ApprovalPersonBean listBean) {
        baseViewHolder.setText(R.id.gkgl_changinfo_name, listBean.getName());
        baseViewHolder.setText(R.id.gkgl_changinfo_spr,listBean.getFrame_name());
        CircleImageView view = baseViewHolder.getView(R.id.gkgl_changinfo_pic);
        Glide.with(mContext).load(listBean.getHead_img()).placeholder(R.mipmap.default_pic).into(view);
        // Only a selected value of exactly 1 shows the marker; any other value hides it as GONE,
        // so a recycled row never keeps another item's marker.
        if (listBean.getSelected() == 1) {
            baseViewHolder.setVisible(R.id.gkgl_changinfo_pic2, true);
        } else {
            baseViewHolder.setGone(R.id.gkgl_changinfo_pic2, false);
        }
    }
}
