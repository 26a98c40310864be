/*
 * Fills each list row from a GKXQ_GKCFBean with four labelled text fields, a status label taken
 * from the zt code, and a view tagged with the item's cf_id. The adapter's child-click mechanism
 * registers that tagged view, so the hosting screen can read the tag to tell which record was
 * tapped. The status decides both the label colour and whether the tagged view is shown.
 */
package com.alvenix.app.apply.gkgl.adapters;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.bean.GKXQ_GKCFBean;

import java.util.List;

public class GKXQ_GKCF_Adapter extends BaseQuickAdapter<GKXQ_GKCFBean, BaseViewHolder> {

    public GKXQ_GKCF_Adapter(int layoutResId, @Nullable List<GKXQ_GKCFBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GKXQ_GKCFBean item) {
        helper.setText(R.id.mldz_userinfo_item2_tv2,"处方名称："+item.getCfname());
        helper.setText(R.id.mldz_userinfo_item2_tv3,"预约技师："+item.getJis());
        helper.setText(R.id.mldz_userinfo_item2_tv4,"剩余次数："+item.getNum());
        helper.setText(R.id.mldz_userinfo_item2_tv5,"规划时间："+item.getTime());
        // The tag lets a child-click handler get the record id from the clicked view itself,
        // without mapping a position back to the list.
        helper.setTag(R.id.mldz_userinfo_item_head_allxiaohao,item.getCf_id());
        helper.addOnClickListener(R.id.mldz_userinfo_item_head_allxiaohao);

        // Starts empty, so a zt outside "1" to "4" leaves the status text blank and falls into the
        // grey, visible branch below.
        String state ="";
        switch (item.getZt()){
            case "1":
                state="提交";
                break;
            case "2":
                state="未完成";
                break;
            case "3":
                state="已完成";
                break;
            case "4":
                state="已终止";
                break;
        }
        helper.setText(R.id.mldz_userinfo_item2_state,state);

        // Only code "2" hides the tagged view; for example, zt "3" gives 已完成, grey text and a
        // visible view. Both branches set colour and visibility because a recycled row would
        // otherwise keep the previous item's settings.
        if(state.equals("未完成")){
            helper.setTextColor(R.id.mldz_userinfo_item2_state, Color.parseColor("#f86f5c"));
            helper.setVisible(R.id.mldz_userinfo_item_head_allxiaohao,false);
        }else {
            helper.setTextColor(R.id.mldz_userinfo_item2_state, Color.parseColor("#999999"));
            helper.setVisible(R.id.mldz_userinfo_item_head_allxiaohao,true);
        }
    }
}
