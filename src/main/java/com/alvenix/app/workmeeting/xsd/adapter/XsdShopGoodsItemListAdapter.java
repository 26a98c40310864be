/*
 * Binds XsdShopCartListItemModel entries with a collapsed and an expanded layout chosen by the
 * open flag. Each row shows the retail price, a second price line, the quantity, the total, and
 * the zhekou and diyongjuan values. All action controls raise child clicks for the host, which
 * updates the model and rebinds. The adapter only formats what the model holds.
 */
package com.alvenix.app.workmeeting.xsd.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartListItemModel;

import java.util.List;

public class XsdShopGoodsItemListAdapter extends BaseQuickAdapter<XsdShopCartListItemModel, BaseViewHolder> {


    public XsdShopGoodsItemListAdapter(int layoutResId, @Nullable List<XsdShopCartListItemModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XsdShopCartListItemModel item) {

        int isOpen = item.getIsOpen();
        int isKill = item.getIsKill();

        // showMsg defaults to the huiyuan price line and is replaced only when isKill is exactly
        // 1. For example, isKill 1 with a klprice of 88 gives 秒杀价：￥88, and that same text goes to
        // both show2 and show4.
        String showMsg = "会员价:￥" + item.getHuiyuanPrice();
        if (isKill == 1) {
            //秒杀价
            showMsg = "秒杀价：￥" + item.getKlprice();
        }

        // An open flag of 0 shows weizhankai and hides zhankai; other values swap them, along with
        // the arrow image.
        if (isOpen == 0) {
            helper.setGone(R.id.xsd_shopcart_goods_zhankai_lay, false);
            helper.setGone(R.id.xsd_shopcart_goods_weizhankai_lay, true);
            helper.setImageResource(R.id.xsd_shopcart_goods_img, R.mipmap.shuoqilai);
        } else {
            helper.setGone(R.id.xsd_shopcart_goods_zhankai_lay, true);
            helper.setGone(R.id.xsd_shopcart_goods_weizhankai_lay, false);
            helper.setImageResource(R.id.xsd_shopcart_goods_img, R.mipmap.shuosuo);
        }

        // The quantity comes from getShownum, not getUseNum as in the course and num adapters.
        helper.setText(R.id.xsd_shopcart_goods_item_num, item.getShownum() + "");

        helper.setText(R.id.xsd_shopcart_goods_item_show4, showMsg);
        helper.setText(R.id.xsd_shopcart_item_goods_show3, "零售价：￥" + item.getPrice());
        helper.setText(R.id.xsd_shopcart_goods_title, item.getName());

        helper.setText(R.id.xsd_shopcart_goods_show1, "零售价：￥" + item.getPrice());
        helper.setText(R.id.xsd_shopcart_goods_show2, showMsg);

        helper.addOnClickListener(R.id.xsd_shopcart_goods_title);
        helper.addOnClickListener(R.id.xsd_shopcart_goods_item_jiahao);
        helper.addOnClickListener(R.id.xsd_shopcart_goods_item_jianhao);
        helper.addOnClickListener(R.id.xsd_shopcart_goods_item_addCart);
        helper.addOnClickListener(R.id.xsd_shopcart_goods_item_zhekou);
        helper.addOnClickListener(R.id.xsd_shopcart_goods_item_diyongjuan);

        helper.setText(R.id.xsd_shopcart_goods_item_zongjia, "￥" + item.getShowAllPrice());
        String zhekou = item.getZhekou();
        String diyongjuan = item.getDiyongjuan();
        // getZhekou and getDiyongjuan must be non-null because equals is called on them. An empty
        // string is replaced by the 请选择 prompt before display.
        if (zhekou.equals("")) {
            zhekou = "请选择";
        }
        if (diyongjuan.equals("")) {
            diyongjuan = "请选择";
        }

        helper.setText(R.id.xsd_shopcart_goods_item_zhekou, zhekou);
        helper.setText(R.id.xsd_shopcart_goods_item_diyongjuan, diyongjuan);
        // The tag stores the displayed text, so a click handler reading it sees 请选择 rather than an
        // empty string when nothing is set.
        helper.setTag(R.id.xsd_shopcart_goods_item_zhekou, zhekou);


    }
}
