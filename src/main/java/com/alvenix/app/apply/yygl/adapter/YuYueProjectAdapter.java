/*
 * Binds the rows of bookable items and shows a remaining-use count on each. A row's type picks its
 * layout: "pro" and "goods" rows show the service length, while "pres" rows also show the
 * technician, service items and planned time. Each row's selected flag drives the selected state
 * of its checkbox image.
 */
package com.alvenix.app.apply.yygl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.yygl.bean.DaiYuYueBean;

import java.util.List;

/**
 * @描述 代预约项目
 */
public class YuYueProjectAdapter extends BaseQuickAdapter<DaiYuYueBean.ListBean, BaseViewHolder> {

    private boolean selectAll;

    public void selectAll(boolean select) {
        selectAll = select;
    }

    public YuYueProjectAdapter(int layoutResId, @Nullable List<DaiYuYueBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DaiYuYueBean.ListBean item) {
        // The remaining count is the total minus the used amount; for example, 10 and 3 display
        // "剩余次数: 7次".
        int num = item.getNum() - item.getNum1();

        String type = item.getType();
        // With BaseViewHolder.setGone, false hides a view and true shows it. "pro" and "goods"
        // therefore hide the two extra lines, and "pres" shows them. Any other type sets no text
        // or visibility here.
        if ("pro".equals(type)){
            helper.setText(R.id.tv_name, item.getName());
            helper.setGone(R.id.tv_xiangmu, false);
            helper.setGone(R.id.tv_shijian, false);

            helper.setText(R.id.tv_jishi, "剩余次数: " + num + "次");
            helper.setText(R.id.tv_shichang, "服务时长: " + item.getShichang() + "分钟");
        }else if ("pres".equals(type)){
            helper.setText(R.id.tv_name, item.getName());
            helper.setGone(R.id.tv_xiangmu, true);
            helper.setGone(R.id.tv_shijian, true);

            helper.setText(R.id.tv_jishi, "服务技师: " + item.getJis_name());
            helper.setText(R.id.tv_shichang, "剩余次数: " + num + "次");
            helper.setText(R.id.tv_xiangmu, "服务项目: " + item.getPres_string());
            helper.setText(R.id.tv_shijian, "规划时间: " + item.getStime());
        }else if ("goods".equals(type)){
            helper.setText(R.id.tv_name, item.getName());
            helper.setGone(R.id.tv_xiangmu, false);
            helper.setGone(R.id.tv_shijian, false);

            helper.setText(R.id.tv_jishi, "剩余次数: " + num + "次");
            helper.setText(R.id.tv_shichang, "服务时长: " + item.getShichang() + "分钟");
        }

        // The selected state lets a selector drawable on iv_select show whether this item is
        // chosen.
        helper.getView(R.id.iv_select).setSelected(item.getSelect());
    }
}
