/*
 * Renders prescription records: name, booked technician, executions as done/total, a time labelled
 * as planned or finished, and a state text coloured by status. The status code zt maps "1", "2"
 * and "3" to 未完成, 已终止 and 已完成; any other code leaves the state blank. The order number is tagged
 * on both the row layout and a second view, both registered as child clicks, and that second view
 * is shown only for records that are not pending.
 */
package com.alvenix.app.workmeeting.mldz.adapters;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.mldz.model.MldzGKCFModel1;

import java.util.List;

public class MldzUserinfoChuFangAdapter extends BaseQuickAdapter<MldzGKCFModel1.MldzGKCFDTO, BaseViewHolder> {
    public MldzUserinfoChuFangAdapter (int layoutResId, @Nullable List<MldzGKCFModel1.MldzGKCFDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MldzGKCFModel1.MldzGKCFDTO item) {

        String time = item.getTime();
        int  num = item.getNum();
        int num1 = item.getNum1();
        String state="";
        String str="规划时间:";
        String zt = item.getZt();
        // zt must not be null: a switch on a String dereferences it, and so do the equals calls
        // below.
        switch (zt){
            case"1":
                state="未完成";
                break;
            case"2":
                state="已终止";
                break;
            case"3":
                state="已完成";
                break;
        }

        // Both a null time and the text "null" become empty, so the row then shows only its label.
        if (time==null||time.equals("null")){
            time="";
        }

        // Terminated and finished records label their time as the completion time, not the planned
        // time.
        if (zt.equals("2")||zt.equals("3")){
           str = "完成时间:";
        }

        helper.setText(R.id.mldz_userinfo_item2_tv2,"处方名称："+item.getName());
        helper.setText(R.id.mldz_userinfo_item2_tv3, "预约技师："+item.getJis_name());
        // Example: num1 2 and num 5 show 执行次数：2/5.
        helper.setText(R.id.mldz_userinfo_item2_tv4, "执行次数："+num1+"/"+num);
        helper.setText(R.id.mldz_userinfo_item2_tv5,str+time);
        helper.setTag(R.id.mldz_userinfo_fragment2_lay, item.getOrdernum());
        helper.setTag(R.id.mldz_userinfo_item_head_allxiaohao, item.getOrdernum());
        helper.addOnClickListener(R.id.mldz_userinfo_fragment2_lay);
        helper.addOnClickListener(R.id.mldz_userinfo_item_head_allxiaohao);

        helper.setText(R.id.mldz_userinfo_item2_state,state);
        // A record with an unknown code has a blank state, so it goes to the else branch: grey
        // text and the second view visible.
        if(state.equals("未完成")){

            helper.setTextColor(R.id.mldz_userinfo_item2_state,Color.parseColor("#f86f5c"));
            // Visibility is set in both branches so a recycled holder never keeps the previous
            // record's setting.
            helper.setVisible(R.id.mldz_userinfo_item_head_allxiaohao,false);
        }else {
            helper.setTextColor(R.id.mldz_userinfo_item2_state,Color.parseColor("#999999"));
            helper.setVisible(R.id.mldz_userinfo_item_head_allxiaohao,true);
        }

    }
}
