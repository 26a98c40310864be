/*
 * Renders XiaoFeiYinDaoBean1 items as rows with a category label chosen by id, the item's name and
 * its bfb value as a whole-number percent.
 */
package com.alvenix.app.apply.gkgl.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.bean.XiaoFeiYinDaoBean1;

import java.util.List;

public class XFYingDao1Adapter extends BaseQuickAdapter<XiaoFeiYinDaoBean1, BaseViewHolder> {

    public XFYingDao1Adapter(int layoutResId, @Nullable List<XiaoFeiYinDaoBean1> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XiaoFeiYinDaoBean1 item) {
        int type = item.getId();
        // Ids 1, 2 and 3 map to 轨迹, 关联 and 复购; any other id sets no label, so the view keeps its
        // previous text.
        switch (type) {
            case 1:
                helper.setText(R.id.xfyd_recycler1_guiji, "轨迹");
                break;
            case 2:
                helper.setText(R.id.xfyd_recycler1_guiji, "关联");
                break;
            case 3:
                helper.setText(R.id.xfyd_recycler1_guiji, "复购");
                break;
        }
        helper.setText(R.id.xfyd_recycler1_name, item.getName());
        // The int cast drops the fraction rather than rounding, so a bfb of 45.8 shows as 45%.
        helper.setText(R.id.xfyd_recycler1_baifenbi, ((int)item.getBfb()) + "%");
    }
}
