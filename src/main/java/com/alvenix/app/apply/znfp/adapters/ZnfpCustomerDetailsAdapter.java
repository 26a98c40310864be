/*
 * Binds one technician row of the customer-details list. Each JisListBean is written into text
 * views: managed and maximum member counts, attendance, visit frequency, sales, consumed items and
 * card unit price. Its photo is then loaded with Glide.
 */
package com.alvenix.app.apply.znfp.adapters;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.znfp.bean.ZnfpCustomerDetailsBean;

import java.util.List;

public class ZnfpCustomerDetailsAdapter extends BaseQuickAdapter<ZnfpCustomerDetailsBean.JisListBean, BaseViewHolder> {

    public ZnfpCustomerDetailsAdapter(int layoutResId, @Nullable List<ZnfpCustomerDetailsBean.JisListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZnfpCustomerDetailsBean.JisListBean item) {
        //技师管理的会员数量和总会员数量
        helper.setText(R.id.znfp_xiangqing_item_guanli,""+item.getJis_min());
        // The counts are split across two views so they read as min/max. For jis_min "5" and
        // jis_max "20" the row shows 5 and /20, and a null value shows as the text null.
        helper.setText(R.id.znfp_xiangqing_item_guanli1,"/"+item.getJis_max());
        //考勤
        helper.setText(R.id.znfp_xiangqing_item_chuqin,""+item.getJis_cql());
        //到店频次
        helper.setText(R.id.znfp_xiangqing_item_pinci,"到店频次: "+item.getJis_ddpc()+"次");
        //销售业绩
        helper.setText(R.id.znfp_xiangqing_item_xiaoshou,"销售业绩: "+item.getJis_xsyj()+"元");
        //消耗项目
        helper.setText(R.id.znfp_xiangqing_item_xiaohao,"消耗项目: "+item.getJis_xhxm()+"个");
        //耗卡单价
        helper.setText(R.id.znfp_xiangqing_item_danjia,"耗卡单价: "+item.getJis_hkdj()+"元");
        // 技师姓名
        helper.setText(R.id.znfp_xiangqing_item_user_name,item.getJis_name());
        //图片
        ImageView imageView = helper.getView(R.id.znfp_xiangqing_item_pic);
        // The default picture covers both the loading period and a failed or null URL.
        Glide.with(mContext).load(item.getJis_img()).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).into(imageView);
        // Registers the child click so the list owner receives it through the adapter's item child
        // click callback.
        helper.addOnClickListener(R.id.znfp_main_allcustomer_but);
    }
}
