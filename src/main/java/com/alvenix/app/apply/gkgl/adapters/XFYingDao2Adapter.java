/*
 * Binds the stored-card entries of a XiaoFeiYinDaoBean into rows showing the card name, its
 * balance and its face value, each amount followed by 元.
 */
package com.alvenix.app.apply.gkgl.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.bean.XiaoFeiYinDaoBean;

import java.util.List;

public class XFYingDao2Adapter extends BaseQuickAdapter<XiaoFeiYinDaoBean.StoredCardBean, BaseViewHolder> {

    public XFYingDao2Adapter(int layoutResId, @Nullable List<XiaoFeiYinDaoBean.StoredCardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XiaoFeiYinDaoBean.StoredCardBean item) {
        helper.setText(R.id.xfyd_recycler2_name, item.getName());
        // Money and denomination are concatenated as returned, so a money of 80 and a denomination
        // of 100 give 余额80元 and 面额：100元.
        helper.setText(R.id.xfyd_recycler2_yue, "余额" + item.getMoney() + "元");
        helper.setText(R.id.xfyd_recycler2_miane, "面额：" + item.getDenomination() + "元");
    }
}
