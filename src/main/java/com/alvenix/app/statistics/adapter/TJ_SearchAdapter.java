/*
 * Binds each ranked YeJiTongJiListBean.ListBean row into a fixed layout, appending units to the
 * raw string values: renshu gets 人, money 元, cishu 次 and bfb %.
 */
package com.alvenix.app.statistics.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.statistics.bean.YeJiTongJiListBean;

import java.util.List;

public class TJ_SearchAdapter extends BaseQuickAdapter<YeJiTongJiListBean.ListBean,BaseViewHolder> {


    public TJ_SearchAdapter(int layoutResId, @Nullable List<YeJiTongJiListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YeJiTongJiListBean.ListBean item) {
        // Only the row at layout position 0 hides R.id.view and every other row shows it; both
        // cases are set because holders are recycled.
        if(helper.getLayoutPosition()==0){
            helper.setGone(R.id.view,false);
        }else{
            helper.setGone(R.id.view,true);
        }
        helper.setText(R.id.tv,item.getName());//设置姓名/科室/院区
        helper.setText(R.id.tv_1,item.getRenshu()+"人");
        helper.setText(R.id.tv_2,item.getMoney()+"元");
        helper.setText(R.id.tv_3,item.getCishu()+"次");
        helper.setText(R.id.tv_4,item.getBfb()+"%");

    }

}
