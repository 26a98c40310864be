/*
 * Binds store-manager rows: the name, a colored status label, and three counts, namely staff,
 * people booked for service and booked items.
 */
package com.alvenix.app.apply.yygl.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.yygl.bean.GetListBean;

import java.util.List;

/**
 * 店经理
 **/

public class DianJingLiAapter extends BaseQuickAdapter<GetListBean.ListBean, BaseViewHolder> {
    public DianJingLiAapter(int layoutResId, @Nullable List<GetListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetListBean.ListBean item) {
        helper.setText(R.id.tv_name,item.getName());//姓名
        int state=item.getState();
        TextView tv=helper.getView(R.id.tv_state);
        // State 1 is rest, 2 is target met and 3 is target missed; each case sets text, text color
        // and background together. Any other value matches no case, so a recycled row keeps the
        // label of the item it last showed.
        switch (state){
            case 1://休息
                tv.setText("休息");
                tv.setTextColor(mContext.getResources().getColor(R.color.xiuxi_new));
                tv.setBackgroundResource(R.drawable.shape_yygl_list_state_xiuxi);
                break;
            case 2://达标
                tv.setText("达标");
                tv.setTextColor(mContext.getResources().getColor(R.color.dabiao_new));
                tv.setBackgroundResource(R.drawable.shape_yygl_list_state_dabiao);
                break;
            case 3://不达标
                tv.setText("不达标");
                tv.setTextColor(mContext.getResources().getColor(R.color.budabiao_new));
                tv.setBackgroundResource(R.drawable.shape_yygl_list_state_budabiao);
                break;
        }
        // getCount fills the staff count; for example, 5 gives 员工数:5个.
        helper.setText(R.id.tv_yuangong,"员工数:"+item.getCount()+"个");
        helper.setText(R.id.tv_times,"预约服务人数:"+item.getNum()+"人");
        helper.setText(R.id.tv_content,"预约项目:"+item.getPro_num()+"个");
    }
}
