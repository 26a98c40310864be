/*
 * Binds each SearchStoreUserBean.ListBean row: the name goes to a text view, Glide loads the head
 * image URL into a RoundImageView with a default picture while loading and on error, and the
 * bean's selected flag drives a second image.
 */
package com.alvenix.app.apply.spyy.adapters;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.spyy.bean.SearchStoreUserBean;
import com.alvenix.custom.views.RoundImageView;

import java.util.List;

//列表适配器
public class Transfershop3Adapter extends BaseQuickAdapter<SearchStoreUserBean.ListBean, BaseViewHolder> {

    public Transfershop3Adapter(int layoutResId, @Nullable List<SearchStoreUserBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchStoreUserBean.ListBean bean) {
        holder.setText(R.id.tv,bean.getName());
        Glide.with(mContext).load(bean.getHeadimgurl()).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).into((RoundImageView)holder.getView(R.id.iv1));
        // The selected state is set on every bind, including false, so a recycled row never keeps
        // the previous bean's selection.
        holder.getView(R.id.iv2).setSelected(bean.selected);
    }
}
