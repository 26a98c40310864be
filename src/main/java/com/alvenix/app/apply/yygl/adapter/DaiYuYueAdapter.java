/*
 * Binds rows of customers awaiting booking, showing the avatar, customer name and technician. Each
 * row's tv_do button opens the booking detail screen with that row's order number, user id and
 * whole bean.
 */
package com.alvenix.app.apply.yygl.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.yygl.activity.Activity_YYGL_YuYueDetail;
import com.alvenix.app.apply.yygl.bean.DaiYuYueBean;
import com.alvenix.utils.layoututil.ActivityUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DaiYuYueAdapter extends BaseQuickAdapter<DaiYuYueBean.ListBean, BaseViewHolder> {
    public DaiYuYueAdapter(int layoutResId, @Nullable List<DaiYuYueBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DaiYuYueBean.ListBean item) {
        //头像
        CircleImageView imageview = helper.getView(R.id.iv_select);
        // Glide shows default_pic while the image loads and also when the URL fails.
        Glide.with(mContext).load(item.getUser_headimgurl()).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).into(imageview);
        helper.setText(R.id.tv_name, "顾客名称:  "+item.getUser_name());
        helper.setText(R.id.tv_jishi, "服务技师: "+item.getJis_name());

        helper.getView(R.id.tv_do).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle=new Bundle();
                // yuyue_key 1 is passed to the detail screen, and the bean goes in as a
                // Serializable.
                mBundle.putInt("yuyue_key",1);
                mBundle.putString("ordernum",item.getPres_ordernum());
                mBundle.putString("userID",item.getUser_id()+"");
                mBundle.putSerializable("bean",item);
                // The cast needs the RecyclerView's context to be an Activity, or it throws.
                ActivityUtil.startActivity((Activity)mContext,Activity_YYGL_YuYueDetail.class,mBundle,false);

            }
        });
    }
}
