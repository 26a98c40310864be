/*
 * Binds grid cells for service stewards, showing the name, a reached/total count, and a met or
 * missed badge and background chosen by state.
 */
package com.alvenix.app.apply.yygl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.yygl.bean.GuKeBean;

import java.util.List;

/**
 * 预约管理 - 服务管家 - gridview
 **/

public class GuKeAdapter extends BaseQuickAdapter<GuKeBean.ListBean, BaseViewHolder> {

    public GuKeAdapter(int layoutResId, @Nullable List<GuKeBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuKeBean.ListBean item) {
        // State is a String here, and only "2" and "3" change the badge, so any other state keeps
        // whatever the recycled cell last showed.
        if("2".equals(item.getState())){//达标
            helper.setImageResource(R.id.iv_dabiao,R.mipmap.styygl_dabiao);
            helper.setBackgroundRes(R.id.ll,R.drawable.shape_yygl_list_state_dabiao);
        }
        if("3".equals(item.getState())){//不达标
            helper.setImageResource(R.id.iv_dabiao,R.mipmap.styygl_budabiao);
            helper.setBackgroundRes(R.id.ll,R.drawable.shape_yygl_list_state_budabiao);

        }
        helper.setText(R.id.tv_name,item.getName());
        // Shows num over pro_num; for example, 3 and 5 give 3/5.
        helper.setText(R.id.tv_dabiao, item.getNum()+"/"+item.getPro_num());
    }

}
