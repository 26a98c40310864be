/*
 * Fills one cart-entry row whose width is fixed by the caller, and picks the title suffix and the
 * texts of item1 to item3 from the entry's type string. Seven type values are handled by separate
 * if blocks; their literals differ, so at most one block runs, and a type matching none changes no
 * texts or visibilities. An entry without a card bean takes the one from the ShopModel given at
 * construction, which is stored in the entry for later binds. Taps on shop_shanchuitem go to the
 * adapter's child-click listener.
 */
package com.alvenix.app.apply.gkgl.adapters;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.bean.ShopModel;

import java.util.List;

public class GKShopCartAdapter extends BaseQuickAdapter<ShopModel,BaseViewHolder>{

    /**
     * Row width in pixels applied to every gkgl_shopcart_item_lay; it stays 0 until the
     * constructor sets it.
     */
    private int width=0;
    /**
     * Source of the card bean for entries whose own bean is null; it must be non-null whenever
     * such an entry is bound.
     */
    private ShopModel modifyShopModel;
    public GKShopCartAdapter(int layoutResId, @Nullable List<ShopModel> data, int width, ShopModel shopModel) {
        super(layoutResId, data);
        this.width=width;
        this.modifyShopModel=shopModel;

    }

    @Override
    protected void convert(BaseViewHolder helper, ShopModel item) {
        helper.addOnClickListener(R.id.shop_shanchuitem);
        View view=helper.getView(R.id.gkgl_shopcart_item_lay);
        // The existing LayoutParams is changed and set back, so every row takes the caller's width
        // whatever the layout XML declares.
        ViewGroup.LayoutParams params=view.getLayoutParams();
        params.width=width;
        view.setLayoutParams(params);
        // getType() must be non-null since equals is called on it. stored_card, card_num,
        // card_course and pro hide item3 and use item2, while card_time, goods and ticket hide
        // item2 and use item3, so each block sets both visibilities for recycled rows.
        if(item.getType().equals("stored_card")){
            helper.getView(R.id.item3).setVisibility(View.GONE);
            helper.getView(R.id.item2).setVisibility(View.VISIBLE);
            // The borrowed bean is written into the list entry itself; if the shop model's bean is
            // null too, getName() below throws a NullPointerException.
            if(item.getCarBean()==null){
                item.setCarBean(modifyShopModel.getCarBean());
            }
            helper.setText(R.id.name,item.getCarBean().getName()+"储值卡");
            helper.setText(R.id.item1,"购买金额:"+item.getGmje());
            helper.setText(R.id.item2,"余额:"+item.getYe());
        }
        // A time card shows purchase and end dates in item1 and item3 instead of amounts.
        if(item.getType().equals("card_time")){
            helper.getView(R.id.item2).setVisibility(View.GONE);
            helper.getView(R.id.item3).setVisibility(View.VISIBLE);
            if(item.getCarBean()==null){
                item.setCarBean(modifyShopModel.getCarBean());
            }
            helper.setText(R.id.name,item.getCarBean().getName()+"时间卡");
            helper.setText(R.id.item1,"购买日期:"+item.getGmrq());
            helper.setText(R.id.item3,"截止日期:"+item.getJzrq());
        }
        // The count-based types card_num, card_course and pro use the same fields and differ only
        // in the title suffix.
        if(item.getType().equals("card_num")){
            helper.getView(R.id.item3).setVisibility(View.GONE);
            helper.getView(R.id.item2).setVisibility(View.VISIBLE);
            if(item.getCarBean()==null){
                item.setCarBean(modifyShopModel.getCarBean());
            }
            helper.setText(R.id.name,item.getCarBean().getName()+"任选卡");
            helper.setText(R.id.item1,"购买次数:"+item.getGmcs());
            helper.setText(R.id.item2,"剩余次数:"+item.getSycs());
        }
        if(item.getType().equals("card_course")){
            helper.getView(R.id.item3).setVisibility(View.GONE);
            helper.getView(R.id.item2).setVisibility(View.VISIBLE);
            if(item.getCarBean()==null){
                item.setCarBean(modifyShopModel.getCarBean());
            }
            helper.setText(R.id.name,item.getCarBean().getName()+"特惠卡");
            helper.setText(R.id.item1,"购买次数:"+item.getGmcs());
            helper.setText(R.id.item2,"剩余次数:"+item.getSycs());
        }
        if(item.getType().equals("pro")){
            helper.getView(R.id.item3).setVisibility(View.GONE);
            helper.getView(R.id.item2).setVisibility(View.VISIBLE);
            if(item.getCarBean()==null){
                item.setCarBean(modifyShopModel.getCarBean());
            }
            helper.setText(R.id.name,item.getCarBean().getName()+"项目");
            helper.setText(R.id.item1,"购买次数:"+item.getGmcs());
            helper.setText(R.id.item2,"剩余次数:"+item.getSycs());
        }
        // goods and ticket both show the purchase date in item1 and the purchase amount in item3.
        if(item.getType().equals("goods")){
            helper.getView(R.id.item2).setVisibility(View.GONE);
            helper.getView(R.id.item3).setVisibility(View.VISIBLE);
            if(item.getCarBean()==null){
                item.setCarBean(modifyShopModel.getCarBean());
            }
            helper.setText(R.id.name,item.getCarBean().getName()+"产品");
            helper.setText(R.id.item1,"购买日期:"+item.getGmrq());
            helper.setText(R.id.item3,"购买金额:"+item.getGmje());
        }
        if(item.getType().equals("ticket")){
            helper.getView(R.id.item2).setVisibility(View.GONE);
            helper.getView(R.id.item3).setVisibility(View.VISIBLE);
            if(item.getCarBean()==null){
                item.setCarBean(modifyShopModel.getCarBean());
            }
            helper.setText(R.id.name,item.getCarBean().getName()+"票券");
            helper.setText(R.id.item1,"购买日期:"+item.getGmrq());
            helper.setText(R.id.item3,"购买金额:"+item.getGmje());
        }
    }
}
