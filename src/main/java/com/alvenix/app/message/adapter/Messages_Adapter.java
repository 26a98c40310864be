/*
 * Binds MessageBean.ListBean items to list rows; BaseQuickAdapter calls convert for each shown row
 * with its item.
 */
package com.alvenix.app.message.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.message.bean.MessageBean;

import java.util.List;

/**
 * One message row: title, content and time.
 */
public class Messages_Adapter extends BaseQuickAdapter<MessageBean.ListBean, BaseViewHolder> {
    public Messages_Adapter(int layoutResId, @Nullable List<MessageBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // The content goes to the view with id dialog_entermess_desc, so the row layout passed in
        // must contain that id as well as tv_title and tv_time.
        helper.setText(R.id.dialog_entermess_desc, item.getContent());
        helper.setText(R.id.tv_time, item.getTime());
    }
}
