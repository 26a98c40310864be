/*
 * Shows a bottom-anchored dialog that lists a cart of ShopModel items and lets the user remove one
 * item, clear the whole cart, or go on to the bill confirmation screen. The constructor builds the
 * whole dialog at once through initValue, so show can be called at any point afterwards. The list
 * passed to the constructor is the same list that removals and clearing change, so the caller sees
 * those changes. After each change the outside count TextView is rewritten and the
 * OnRemoveLisener, if one is set, gets the new item count.
 */
package com.alvenix.app.apply.gkgl.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.adapters.GKShopCartAdapter;
import com.alvenix.app.apply.gkgl.bean.JiBenXinXi_LocalBack;
import com.alvenix.app.apply.gkgl.bean.ShopModel;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.PopAndDialogManager;

import java.util.ArrayList;

/**
 *   商品界面dialog
 *
 */

public class Shop_SearchDialogUtil implements View.OnClickListener,BaseQuickAdapter.OnItemChildClickListener{
    private Context context;
    private Dialog mDialog;
    private TextView shopcartDialogClear;//清空控件
    private Dialog clearDialog;//删除提示

    private TextView tvNum;
    private RecyclerView shopcartDialogRecyclerview;
    /**
     * The constructor replaces this empty list with the caller's list.
     */
    private ArrayList<ShopModel> model = new ArrayList<>();
    private GKShopCartAdapter mAdapter;
    private JiBenXinXi_LocalBack mData;
    private TextView gkgl_shop_main_next,gkgl_shop_main_gouwuchenumber;
    private String isStyle;
    private int uid;
    private Dialog mesDialog=null;
    /**
     * Items that have no car bean take this model's car bean before the confirmation screen opens.
     */
    private ShopModel modifyShopModel;

    /**
     * 修改回调
     */
    public interface OnRemoveLisener{
        /**
         * Gets the number of items left after a single removal, or 0 after the cart is cleared.
         */
        void onRemove(int num);
    }
    private OnRemoveLisener onRemoveLisener;

    public void setOnRemoveLisener(OnRemoveLisener onRemoveLisener){
        this.onRemoveLisener = onRemoveLisener;
    }



    /**
     * Everything is set up here, so tvNum must already be non-null, because initValue reads its
     * text. The clear button later casts context to Activity, so context should be an Activity.
     */
    public Shop_SearchDialogUtil(final Context context, ArrayList<ShopModel> model, TextView tvNum,
                                 JiBenXinXi_LocalBack mData, String isStyle, int uid, ShopModel modifyShopModel){
        this.tvNum = tvNum;
        this.context = context;
        this.model = model;
        this.mData = mData;
        this.isStyle = isStyle;
        this.uid = uid;
        this.modifyShopModel = modifyShopModel;
        initValue();
    }

    public void show(){
        mDialog.show();
    }


    private void initValue() {
        mDialog = new Dialog(context, R.style.rili_select_diglog);
        Window window  = mDialog.getWindow();
        mDialog.getWindow().setWindowAnimations(R.style.dialogstyle_bottom2top);
		window.setGravity(Gravity.BOTTOM);
		
        View v = LayoutInflater.from(context).inflate(R.layout.gkgl_shopcart_dialog, null);//获取布局
        mDialog.setContentView(v);//加载布局

        //设置窗口属性，单独设置窗口大小
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Window height is a fixed 950 pixels whatever the screen size; the width is left to the
        // dialog style.
        wlp.height = 950;
        window.setAttributes(wlp);
        // 计算弹出框的长宽
        WindowManager manager = mDialog.getWindow().getWindowManager();
        Display display = manager.getDefaultDisplay();

        // Row width handed to the adapter is 92% of the display width, truncated. For example, a
        // 1080-pixel display gives 993.6, which becomes 993.
        int dialogW = (int) (display.getWidth() * 0.92);

        shopcartDialogClear = (TextView) mDialog.findViewById(R.id.shopcart_dialog_clear);
        gkgl_shop_main_gouwuchenumber = (TextView) mDialog.findViewById(R.id.gkgl_shop_main_gouwuchenumber);
        gkgl_shop_main_next = (TextView) mDialog.findViewById(R.id.gkgl_shop_main_next);
        gkgl_shop_main_next.setOnClickListener(this);
        // The dialog's own count badge starts as a copy of the outside count text.
        gkgl_shop_main_gouwuchenumber.setText(tvNum.getText().toString());
        shopcartDialogRecyclerview = (RecyclerView) mDialog.findViewById(R.id.shopcart_dialog_recyclerview);
        shopcartDialogRecyclerview.setLayoutManager(new LinearLayoutManager(context));

        mAdapter = new GKShopCartAdapter(R.layout.item_gkgl_shoptanchukuang,model,dialogW,modifyShopModel);
        mAdapter.setOnItemChildClickListener(this);
        shopcartDialogRecyclerview.setAdapter(mAdapter);
        shopcartDialogClear.setOnClickListener(this);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        model.remove(position);
        mAdapter.notifyDataSetChanged();
        gkgl_shop_main_gouwuchenumber.setText(mAdapter.getItemCount()+"");
        tvNum.setText(mAdapter.getItemCount()+"");
        if(onRemoveLisener != null){
            onRemoveLisener.onRemove(mAdapter.getItemCount());
        }
    }


    @Override
    public void onClick(View view) {
        if(view == gkgl_shop_main_next){//下一步

            // An empty or missing cart only shows a toast and stays in the dialog.
            if (model == null||model.size()<=0){
                MyToast.instance().show("请先添加购物车！");
                return;
            }
            // If any item lacks a car bean, modifyShopModel must be non-null here.
            for (ShopModel iShopModel:model) {
                if(iShopModel.getCarBean()==null){
                    iShopModel.setCarBean(modifyShopModel.getCarBean());
                }
            }

            // The cart list, isStyle, mData and uid go to the confirmation screen under these
            // extra keys. The dialog closes only after the activity has been started.
            Intent intent = new Intent(context, Activity_ZhangDanQueRen.class);
            intent.putExtra("shoplist",model);
            intent.putExtra("isStyle",isStyle);
            intent.putExtra("mData",mData);
            intent.putExtra("uid",uid);

            context.startActivity(intent);
            mDialog.dismiss();

        }else if (view == shopcartDialogClear) {//清空
                    // Asks for confirmation before clearing. The handler switches on the id of the
                    // clicked button inside the confirmation dialog.
                    clearDialog = PopAndDialogManager.getDialogForEnterMessage((Activity) context,new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()) {
                                case R.id.dialog_entermess_esc://取消
                                    clearDialog.dismiss();
                                    break;
                                // Clearing empties the shared list, zeroes the outside count,
                                // tells the listener 0 and closes both dialogs. The in-dialog
                                // badge is not rewritten because the dialog is dismissed.
                                case R.id.dialog_entermess_enter://确定
                                    model.clear();
                                    tvNum.setText(model.size() + "");
                                    mAdapter.notifyDataSetChanged();
                                    if(onRemoveLisener != null){
                                        onRemoveLisener.onRemove(0);
                                    }
                                    clearDialog.dismiss();
                                    mDialog.dismiss();
                                    break;
                                // The close button acts the same as cancel and leaves the cart
                                // unchanged.
                                case R.id.dialog_entermess_close://取消
                                    clearDialog.dismiss();
                                    break;
                            }
                        }
                    });
                    clearDialog.show();

        }
    }

}
