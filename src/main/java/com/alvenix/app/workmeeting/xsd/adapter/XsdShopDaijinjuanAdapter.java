/*
 * Shows TicketBean entries with a name, a validity range and an icon chosen by type, and sizes
 * each row to a fixed width passed to the constructor. The radio control holds its bean as a tag
 * and raises a child click. This lets the host change getSelect and rebind, after which the radio
 * follows the new value.
 */
package com.alvenix.app.workmeeting.xsd.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdShopTicketModel;

import java.util.List;

public class XsdShopDaijinjuanAdapter extends BaseQuickAdapter<XsdShopTicketModel.TicketBean, BaseViewHolder> {


    private int width = 0;

    public XsdShopDaijinjuanAdapter(int layoutResId, @Nullable List<XsdShopTicketModel.TicketBean> data, int width) {
        super(layoutResId, data);
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, XsdShopTicketModel.TicketBean item) {
        helper.setText(R.id.xsd_shop_daijinjuan_item_tv, item.getName());
        // Start and end are joined with a bare hyphen, so the range reads start-end exactly as the
        // bean's strings give them.
        helper.setText(R.id.xsd_shop_daijinjuan_item_tv2, "有效期 " + item.getStart_time() + "-" + item.getEnd_time());

        View myView = helper.getView(R.id.xsd_shop_daijinjuan_item_lay);

        helper.addOnClickListener(R.id.xsd_shop_daijinjuan_item_rad);
        helper.setTag(R.id.xsd_shop_daijinjuan_item_rad, item);

        ImageView imageView = helper.getView(R.id.xsd_shop_daijinjuan_item_img);
        // Types 3 and 4 each get their own icon. Every other type, including unknown ones, uses
        // the default icon, with a placeholder shown until Glide finishes loading.
        if (item.getType() == 3) {
            Glide.with(mContext).load(R.mipmap.xianjinquan).into(imageView);
        } else if (item.getType() == 4) {
            Glide.with(mContext).load(R.mipmap.zhekouquan).into(imageView);
        } else {
            Glide.with(mContext).load(R.mipmap.daijinquan).placeholder(R.mipmap.default_pic).into(imageView);
        }

        // Only a select value of exactly 1 checks the radio. Setting both states keeps recycled
        // rows from showing a stale check.
        if (item.getSelect() == 1) {
            helper.setChecked(R.id.xsd_shop_daijinjuan_item_rad, true);
        } else {
            helper.setChecked(R.id.xsd_shop_daijinjuan_item_rad, false);
        }

        ViewGroup.LayoutParams layoutParams = myView.getLayoutParams();
        layoutParams.width = width;
        myView.setLayoutParams(layoutParams);

    }
}
