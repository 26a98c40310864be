/*
 * Binds one customer's history rows: the item name, its date and a Chinese status label mapped
 * from the state code.
 */
package com.alvenix.app.apply.yygl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.yygl.bean.MoGeGKBean;

import java.util.List;

public class MouGeGKAdapger extends BaseQuickAdapter<MoGeGKBean.ListBean, BaseViewHolder> {
    public MouGeGKAdapger(int layoutResId, @Nullable List<MoGeGKBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoGeGKBean.ListBean item) {
        helper.setText(R.id.tv_proName,item.getPro());
        helper.setText(R.id.tv_time,item.getDate());

       //1.ghydd,2.yyy,3.xgyy,4.asdd,5.wasdd_appo,6.wasdd_pres,7.ghwdd,8.zrdd;
        String state=item.getState();
        // Each code is checked on its own, and an unknown or null code leaves tv_state as the
        // recycled row had it. wasdd_appo and wasdd_pres both show the same label.
        if("ghydd".equals(state)){
            helper.setText(R.id.tv_state, "规划要到店");
        }
        if("yyy".equals(state)){
            helper.setText(R.id.tv_state, "已预约");
        }
        if("xgyy".equals(state)){
            helper.setText(R.id.tv_state, "修改预约");
        }

        if("asdd".equals(state)){
            helper.setText(R.id.tv_state, "按时到店");
        }
        if("wasdd_appo".equals(state) || "wasdd_pres".equals(state)){
            helper.setText(R.id.tv_state, "未按时到店");
        }
        if("ghwdd".equals(state)){
            helper.setText(R.id.tv_state, "规划外到店");
        }
        if("zrdd".equals(state)){
            helper.setText(R.id.tv_state, "自然到店");
        }

    }
}
