/*
 * Binds each LeaderBean into a card with a left and a right label/amount pair and an icon. The
 * icon is chosen by testing the left label against a chain of substring checks, and the first
 * match wins. A label matching none of them gets the same icon as the eighth check. Glide shows
 * default_pic while the chosen drawable loads.
 */
package com.alvenix.app.homepage.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.homepage.bean.LeaderBean;

import java.util.List;

public class WorkTopAdapter extends BaseQuickAdapter<LeaderBean,BaseViewHolder> {

    public WorkTopAdapter(int layoutResId, @Nullable List<LeaderBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, LeaderBean item) {

        // Appending an empty string turns each value into text, including null, which shows as the
        // word null.
        helper.setText(R.id.work_main_yeji_name_left, item.getYeji() + "");
        helper.setText(R.id.work_main_yeji_money_left, item.getYeji_money() + "");

        helper.setText(R.id.work_main_yeji_name_right, item.getLeiji() + "");
        helper.setText(R.id.work_main_yeji_money_right, item.getLeiji_money() + "");


        ImageView imageView=helper.getView(R.id.work_main_yeji_img);
        // A null left label throws NullPointerException here. Order matters: a label containing
        // two of the tested substrings gets the icon of the earlier check.
        if (item.getYeji().contains("业绩")) {
            Glide.with(mContext).load(R.mipmap.huigongzuo_ye_ji).placeholder(R.mipmap.default_pic).into(imageView);
        } else if (item.getYeji().contains("成交")) {

            Glide.with(mContext).load(R.mipmap.huigongzuo_chengjiao).placeholder(R.mipmap.default_pic).into(imageView);

        } else if (item.getYeji().contains("消耗")) {

            Glide.with(mContext).load(R.mipmap.huigongzuo_xiaohao).placeholder(R.mipmap.default_pic).into(imageView);
        } else if (item.getYeji().contains("项目数")) {

            Glide.with(mContext).load(R.mipmap.huigongzuo_xiangmushu).placeholder(R.mipmap.default_pic).into(imageView);
        } else if (item.getYeji().contains("客次")) {
            Glide.with(mContext).load(R.mipmap.huigongzuo_keci).placeholder(R.mipmap.default_pic).into(imageView);

        } else if (item.getYeji().contains("转化")) {

            Glide.with(mContext).load(R.mipmap.huigongzuo_zhuanhua).placeholder(R.mipmap.default_pic).into(imageView);

        } else if (item.getYeji().contains("激活")) {

            Glide.with(mContext).load(R.mipmap.huigongzuo_jihuo).placeholder(R.mipmap.default_pic).into(imageView);

        } else if (item.getYeji().contains("试做")) {

            Glide.with(mContext).load(R.mipmap.huigongzuo_shi_zuo).placeholder(R.mipmap.default_pic).into(imageView);

        } else if (item.getYeji().contains("欠款顾客数")) {

            // This branch reuses the icon of the fifth check.
            Glide.with(mContext).load(R.mipmap.huigongzuo_keci).placeholder(R.mipmap.default_pic).into(imageView);

        } else if (item.getYeji().contains("应收款")) {

            Glide.with(mContext).load(R.mipmap.qiantai_jinriyingshou).placeholder(R.mipmap.default_pic).into(imageView);

        } else {

            Glide.with(mContext).load(R.mipmap.huigongzuo_shi_zuo).placeholder(R.mipmap.default_pic).into(imageView);

        }
    }
}
