/*
 * Binds XsdShopCartListItemModel entries with a collapsed and an expanded layout chosen by the
 * open flag. Each row shows the prices, the shichang duration, the liaocheng count, the total, and
 * the zhekou and diyongjuan values. Seven controls raise child clicks to the host, which updates
 * the model and rebinds. The adapter itself never writes to the model.
 */
package com.alvenix.app.workmeeting.xsd.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartListItemModel;

import java.util.List;

public class XsdShopProItemListAdapter extends BaseQuickAdapter<XsdShopCartListItemModel, BaseViewHolder> {


    public XsdShopProItemListAdapter(int layoutResId, @Nullable List<XsdShopCartListItemModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XsdShopCartListItemModel item) {

        item.getIsShow();

        // show2 is hidden directly on every bind, so it stays gone whichever layout the open flag
        // selects.
        helper.getView(R.id.xsd_shopcart_show2).setVisibility(View.GONE);

        // An open flag of 0 shows weizhankai and hides zhankai; other values reverse this and swap
        // the arrow image.
        if (item.getIsOpen() == 0) {
            helper.setGone(R.id.xsd_shopcart_zhankai_lay, false);
            helper.setGone(R.id.xsd_shopcart_weizhankai_lay, true);
            helper.setImageResource(R.id.xsd_shopcart_img, R.mipmap.shuoqilai);
        } else {
            helper.setGone(R.id.xsd_shopcart_zhankai_lay, true);
            helper.setGone(R.id.xsd_shopcart_weizhankai_lay, false);
            helper.setImageResource(R.id.xsd_shopcart_img, R.mipmap.shuosuo);
        }

        // As in the goods adapter, the quantity shown is getShownum rather than getUseNum.
        helper.setText(R.id.xsd_shopcart_item_num, item.getShownum() + "");

        helper.setText(R.id.xsd_shopcart_item_show4, "会员价：￥" + item.getHuiyuanPrice());
        helper.setText(R.id.xsd_shopcart_item_show3, "零售价：￥" + item.getPrice());
        helper.setText(R.id.xsd_shopcart_title, item.getName());

        // The same duration text goes to both show0 and show1; for example, getShichang 60 gives
        // 单次时长：60分.
        helper.setText(R.id.xsd_shopcart_show1, "单次时长：" + item.getShichang() + "分");
        helper.setText(R.id.xsd_shopcart_show0, "单次时长：" + item.getShichang() + "分");

        helper.addOnClickListener(R.id.xsd_shopcart_title);
        helper.addOnClickListener(R.id.xsd_shopcart_item_jiahao);
        helper.addOnClickListener(R.id.xsd_shopcart_item_jianhao);
        helper.addOnClickListener(R.id.xsd_shopcart_item_addCart);
        helper.addOnClickListener(R.id.xsd_shopcart_item_zhekou);
        helper.addOnClickListener(R.id.xsd_shopcart_item_liaocheng);
        helper.addOnClickListener(R.id.xsd_shopcart_item_diyongjuan);

        // The total gets both a ￥ prefix and a 元 suffix, so 120 shows as ￥120元.
        helper.setText(R.id.xsd_shopcart_item_zongjia, "￥" + item.getShowAllPrice() + "元");
        String zhekou = item.getZhekou();
        String diyongjuan = item.getDiyongjuan();
        // getZhekou and getDiyongjuan must be non-null. Empty ones become the 请选择 prompt, and that
        // prompt is also what gets stored as the zhekou view's tag.
        if (zhekou.equals("")) {
            zhekou = "请选择";
        }
        if (diyongjuan.equals("")) {
            diyongjuan = "请选择";
        }

        helper.setText(R.id.xsd_shopcart_item_zhekou, zhekou);
        helper.setText(R.id.xsd_shopcart_item_diyongjuan, diyongjuan);
        helper.setTag(R.id.xsd_shopcart_item_zhekou, zhekou);
        // getLiaocheng is shown with a 次 suffix, so 5 gives 5次.
        helper.setText(R.id.xsd_shopcart_item_liaocheng, item.getLiaocheng() + "次");


    }
}
