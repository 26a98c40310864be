/*
 * Binds each booked-appointment row: it loads the customer's avatar and fills in the name,
 * technician, service items and booking date and time. It also wires two tap targets. One opens
 * the appointment detail screen with the order number and user id. The other copies the row's
 * customer and store fields into a user info object and opens the service-order shop screen with
 * it. Both listeners capture the final item, so each click acts on its own row's data.
 */
package com.alvenix.app.apply.yygl.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.yygl.activity.Activity_YYGL_YuYueDetail;
import com.alvenix.app.apply.yygl.bean.YiYuYueBean;
import com.alvenix.app.workmeeting.fwd.activity.FwdShopActivity;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.utils.layoututil.ActivityUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * @描述 已预约
 */
public class YiYuYueAdapter extends BaseQuickAdapter<YiYuYueBean.ListBean, BaseViewHolder> {
    public YiYuYueAdapter(int layoutResId, @Nullable List<YiYuYueBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final YiYuYueBean.ListBean item) {
        // The default_pic image shows while the avatar loads and when loading fails. The cast
        // requires iv_select in the layout to be a CircleImageView.
        Glide.with(mContext)
                .load(item.getUser_headimgurl())
                .placeholder(R.mipmap.default_pic)
                .error(R.mipmap.default_pic)
                .into((CircleImageView) helper.getView(R.id.iv_select));

        helper.setText(R.id.tv_name, "顾客名称:  " + item.getUser_name());
        helper.setText(R.id.tv_jishi, "服务技师: " + item.getJis_name());
        helper.setText(R.id.tv_shichang, "服务项目:" + item.getPro_string());
        // The views are filled by position, not by their ids: tv_shichang gets the service items,
        // and tv_xiangmu gets the date and time joined by two spaces.
        helper.setText(R.id.tv_xiangmu, "预约时间:" + item.getAppo_data() + "  " + item.getAppo_time());

        helper.getView(R.id.tv_shijian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("yuyue_key", 3);
                bundle.putString("ordernum", item.getOrdernum());
                // Concatenating with an empty string turns the id into a String, whatever its
                // numeric type.
                bundle.putString("userID", item.getUser_id() + "");
                // The cast requires the adapter's context to be an Activity; any other context
                // throws ClassCastException on click.
                ActivityUtil.startActivity((Activity) mContext, Activity_YYGL_YuYueDetail.class, bundle, false);
            }
        });

        helper.getView(R.id.tv_server).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only these six fields are copied from the row; every other field of the new
                // object keeps its default.
                UserAllInfoModel.ListBean userInfo = new UserAllInfoModel.ListBean();
                userInfo.setUid(item.getUser_id());
                userInfo.setUname(item.getUser_name());
                userInfo.setMobile(item.getUser_mobile());
                userInfo.setMdname(item.getStore_name());
                userInfo.setJoin_code(item.getJoin_code());
                userInfo.setStore_code(item.getStore_code());
                Intent intent = new Intent(mContext, FwdShopActivity.class);
                // The Intent API only accepts this object as an extra if it is Serializable or
                // Parcelable.
                intent.putExtra("userinfo", userInfo);
                intent.putExtra("selectKey", "1");
                mContext.startActivity(intent);
            }
        });
    }
}
