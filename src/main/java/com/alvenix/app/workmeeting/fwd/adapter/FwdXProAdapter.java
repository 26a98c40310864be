/*
 * Binds cart product models to list rows, where each row has a collapsed and an expanded form
 * chosen by the model's isOpen flag. Plus, minus, add-to-cart, title and voucher views are tagged
 * with the model and registered as child-click targets, so the child-click listener set on this
 * adapter receives the click and reads the model back from the view tag. The price edit box writes
 * its parsed value back into the same model when it loses focus. The model is therefore the state
 * shared between what the row displays and what the user types.
 */
package com.alvenix.app.workmeeting.fwd.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.fwd.model.FwdXShopCartModel;
import com.alvenix.utils.common.BigDecimalHelperUtil;

import java.util.List;

public class FwdXProAdapter extends BaseQuickAdapter<FwdXShopCartModel, BaseViewHolder> {

    public FwdXProAdapter(int layoutResId, @Nullable List<FwdXShopCartModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final FwdXShopCartModel item) {
        int isOpen = item.getIsOpen();
        int isDel = item.getIsDel();
        // setGone(id, true) makes a view VISIBLE and setGone(id, false) makes it GONE, so a row is
        // laid out only when isDel is 1 and any other value collapses it to no height.
        if (isDel == 1) {
            holder.setGone(R.id.fwd_x_pro_lay, true);
            //设置项目标题
            holder.setText(R.id.fwd_x_pro_title, item.getName());
            //设置一些显示字段，隐藏与显示处理
            holder.setText(R.id.fwd_x_pro_show1, "零售价：￥" + item.getPrice1());
            holder.setText(R.id.fwd_x_pro_show2, "会员价：￥" + item.getPrice2());
            //判断是否展开
            if (isOpen==0){
                //没有展开则隐藏展开布局
                holder.setGone(R.id.fwd_x_pro_weizhankai_lay, true);
                holder.setGone(R.id.fwd_x_pro_zhankai_lay, false);
            }else {
                //展开布局添加处理数据
                holder.setGone(R.id.fwd_x_pro_weizhankai_lay, false);
                // Expanded form: the collapsed layout is hidden, and quantity and deal price are
                // turned into text by string concatenation before being shown.
                holder.setGone(R.id.fwd_x_pro_zhankai_lay, true);
                holder.setText(R.id.fwd_x_pro_show3, "零售价：￥" + item.getPrice1());
                holder.setText(R.id.fwd_x_pro_show4, "会员价：￥" + item.getPrice2());
                holder.setText(R.id.fwd_x_pro_num, "" + item.getUseNum());
                holder.setText(R.id.fwd_x_pro_et, "" + item.getCjPrice());
                //加号与减号
                holder.setTag(R.id.fwd_x_pro_jiahao,item);
                holder.setTag(R.id.fwd_x_pro_jianhao,item);
            }

        } else {
            holder.setGone(R.id.fwd_x_pro_lay, false);
        }
        // getType() must be non-null or equals throws; type "rec_goods" hides the voucher view and
        // any other type shows it.
        if (item.getType().equals("rec_goods")) {
            holder.setGone(R.id.xfwd_shop_list_item_diyongjuan, false);
        } else {
            holder.setGone(R.id.xfwd_shop_list_item_diyongjuan, true);
        }
        //点击事件处理与设置
        holder.addOnClickListener(R.id.fwd_x_pro_jianhao);
        holder.addOnClickListener(R.id.fwd_shopcart_pro_item_diyongjuan);
        holder.addOnClickListener(R.id.fwd_x_pro_jiahao);
        holder.addOnClickListener(R.id.fwd_x_pro_addCart);
        holder.addOnClickListener(R.id.fwd_x_pro_title);
        //设置绑定数据
        holder.setTag(R.id.fwd_x_pro_title,item);
        holder.setTag(R.id.fwd_x_pro_addCart,item);
        holder.setTag(R.id.fwd_shopcart_pro_item_diyongjuan,item);
        //处理输入框
        final EditText editText = holder.getView(R.id.fwd_x_pro_et);
        // setOnFocusChangeListener replaces the listener left by an earlier bind, so a recycled
        // EditText writes only into the item bound now.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String s = editText.getText().toString();
                    // An emptied box counts as "0" instead of failing to parse.
                    if (s.equals("")){
                        s = "0";
                    }
                    double v1;
                    try {
                        v1 = BigDecimalHelperUtil.double4wb(s, 2);
                    } catch (NumberFormatException e) {
                        // Unparseable text leaves the stored deal price unchanged, while the box
                        // keeps showing what was typed until the row is bound again.
                        return;
                    }
                    item.setCjPrice(v1);
                }
            }
        });
    }
}
