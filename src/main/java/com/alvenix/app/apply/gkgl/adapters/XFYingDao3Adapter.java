/*
 * Binds each XiaohaoBean of a XiaoFeiYinDaoBean into a row with its name, a standard average
 * consumption per visit and an actual average consumption per visit.
 */
package com.alvenix.app.apply.gkgl.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.bean.XiaoFeiYinDaoBean;

import java.util.List;

public class XFYingDao3Adapter extends BaseQuickAdapter<XiaoFeiYinDaoBean.XiaohaoBean, BaseViewHolder> {

    public XFYingDao3Adapter(int layoutResId, @Nullable List<XiaoFeiYinDaoBean.XiaohaoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XiaoFeiYinDaoBean.XiaohaoBean item) {
        helper.setText(R.id.xfyd_tecycler3_name,item.getName());
        // The ave value is cast to int, which drops any fraction, so 123.9 shows as 123 元. The
        // shiji value below is printed as returned, with no cast.
        helper.setText(R.id.xfyd_tecycler3_biaozhun, "标准均次消耗：" + (int) item.getAve() + " 元");
        helper.setText(R.id.xfyd_tecycler3_shiji, "实际均次消耗" + item.getShiji() + "元");
    }
}
