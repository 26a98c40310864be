/*
 * Shows a bottom-sheet cart of the items whose use count is above zero, lets the user raise or
 * lower each count within its maximum, and passes the cart on. The constructor filters the
 * incoming list, builds the dialog and its list adapter, and fills the footer counts. Row button
 * clicks go to onItemChildClick, which edits the shared shopcartlist and refreshes the adapter and
 * footer. The next button starts XsdYzNextShopActivity with the cart, and the clear button empties
 * it after confirmation. Every dismissal, including the one after clearing, broadcasts the current
 * list and a clear state through sendMessage.
 */
package com.alvenix.app.workmeeting.xsd.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.activity.XsdYzNextShopActivity;
import com.alvenix.app.workmeeting.xsd.adapter.XsdYzShopCartDialogItemAdapter;
import com.alvenix.app.workmeeting.xsd.model.XsdYZShopCartModel;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.PopAndDialogManager;

import java.util.ArrayList;

/**
 * 回收购物车
 **/

public class XsdYzShopCartDialogUtil implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, DialogInterface.OnDismissListener {

    private  TextView shopcartDialogClear;
    private  RecyclerView shopcartDialogRecyclerview;

    private  TextView mldzShopMainAlltext;
    private  TextView mldzShopMainNext;
    private  TextView mldzShopMainGouwuchenumber;

    private final XsdYzShopCartDialogItemAdapter mldzShopCartDialogItemAdapter;

    /**
     * Holds the same model objects as the caller's list, so count and price changes made here show
     * through the caller's references too; the adapter is built on this list.
     */
    private ArrayList<XsdYZShopCartModel>  shopcartlist=new ArrayList<>();
    protected Activity context;

    protected Dialog mDialog;
    private Dialog mesDialog,delDialog,clearDialog;
    /**
     * Sent with every broadcast; it keeps its start value unless the cart is empty at dismissal,
     * where clearBtn picks between 2 and 1.
     */
    private int  clearState=0;
    private int  clearBtn=0;

    private UserAllInfoModel.ListBean userinfo=null;
    private String selectKey="";

    public XsdYzShopCartDialogUtil(Activity context, ArrayList<XsdYZShopCartModel> shopList,String selectKey, UserAllInfoModel.ListBean userinfo) {
        initCartData(shopList);
        this.context=context;
        this.userinfo=userinfo;
        this.selectKey=selectKey;
        mDialog = new Dialog(context, R.style.rili_select_diglog);
        Window  window=mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle_bottom2top);
        View  v=LayoutInflater.from(context).inflate(R.layout.mldz_shopcart_dialog,null);
        mDialog.setContentView(v);
        WindowManager.LayoutParams  wl=window.getAttributes();
        // Fixed height in pixels, set on the window attributes before the dialog is shown.
        wl.height=950;
        window.setAttributes(wl);
        // The item width handed to the adapter is 92% of the display width, e.g. 1080 px gives
        // 993.
        int width = (int) (mDialog.getWindow().getWindowManager().getDefaultDisplay().getWidth()*0.92);
        shopcartDialogClear=mDialog.findViewById(R.id.shopcart_dialog_clear);

        shopcartDialogRecyclerview=mDialog.findViewById(R.id.shopcart_dialog_recyclerview);

        mldzShopMainAlltext=mDialog.findViewById(R.id.mldz_shop_main_alltext);
        mldzShopMainNext=mDialog.findViewById(R.id.mldz_shop_main_next);
        mldzShopMainNext.setOnClickListener(this);
        mldzShopMainGouwuchenumber=mDialog.findViewById(R.id.mldz_shop_main_gouwuchenumber);
        mldzShopCartDialogItemAdapter=new XsdYzShopCartDialogItemAdapter(R.layout.mldz_shopcart_list_item,shopcartlist,width);
        shopcartDialogRecyclerview.setAdapter(mldzShopCartDialogItemAdapter);
        shopcartDialogRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        mldzShopCartDialogItemAdapter.setOnItemChildClickListener(this);

        shopcartDialogClear.setOnClickListener(this);
        mDialog.setOnDismissListener(this);

        // Needs the footer views found above, so it runs last.
        replaceBottomItem();
    }

    public void show() {
        mDialog.show();
    }

    /**
     * Keeps only entries with a positive use count; shopList must be non-null. E.g. counts 2, 0, 1
     * keep the first and third entries.
     */
    private void initCartData(ArrayList<XsdYZShopCartModel> shopList) {
        int size=shopList.size();
        for(int i=0;i<size;i++){
            XsdYZShopCartModel model=shopList.get(i);
            if(model.getUseNum()>0){
                shopcartlist.add(model);
            }
        }
    }

    /**
     * Both footer texts show the number of cart entries, not the sum of counts: entries with
     * counts 3 and 1 show 2.
     */
    private void replaceBottomItem(){
        mldzShopMainGouwuchenumber.setText(""+shopcartlist.size());
        mldzShopMainAlltext.setText("回收数量:"+shopcartlist.size());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The count text of the clicked row, set directly so the row shows the new value at once.
        TextView tv= (TextView) adapter.getViewByPosition(shopcartDialogRecyclerview,position,R.id.mldz_shopcart_item_num);
        // The clicked button's tag carries the row's model; its count is read before the switch.
        XsdYZShopCartModel model=view.getTag()==null?null:(XsdYZShopCartModel)view.getTag();
        int  usenum= model.getUseNum();
        switch (view.getId()){
            case R.id.mldz_shopcart_item_jianhao:
                usenum--;
                // Going from 1 to 0 removes the row from the cart instead of keeping a zero entry.
                if(usenum<=0){
                    minusaddShopCartItem(position,0);
                    tv.setText("0");
                    replaceBottomItem();
                }else{
                    minusaddShopCartItem(position,usenum);
                    tv.setText(""+usenum);
                    replaceBottomItem();
                }
                break;
            case R.id.mldz_shopcart_item_jiahao:
                usenum++;
                // E.g. with max 3 and count 3 the press makes 4, shows the notice and leaves the
                // model unchanged. The notice gets this class as its click listener, so its button
                // lands in the tv_know case of onClick.
                if(usenum>model.getMaxNum()){
                    mesDialog= PopAndDialogManager.getGKGLPerfectData(context, "温馨提示", null, "我知道了", "不能超过使用次数", XsdYzShopCartDialogUtil.this);
                    mesDialog.show();
                   return;
                }
                model.setUseNum(usenum);
                // Line price is unit price times count, e.g. 12.5 × 2 = 25.0.
                model.setSprice(model.getDanjia()*usenum);
                shopcartlist.set(position,model);
                mldzShopCartDialogItemAdapter.replaceData(shopcartlist);
                replaceBottomItem();
                break;
        }
      }

    /**
     * removenum is the new count, not an amount to subtract. Zero removes the row and zeroes the
     * removed model's count so the caller's object no longer counts it; any other value updates
     * count and line price in place.
     */
    private void minusaddShopCartItem(int position, int removenum){
        if(removenum==0){
            shopcartlist.remove(position).setUseNum(0);
        }else{
            XsdYZShopCartModel model=shopcartlist.get(position);
            double jishu1= model.getDanjia()*removenum;
            model.setUseNum(removenum);
            model.setSprice(jishu1);
            shopcartlist.set(position,model);

        }
        mldzShopCartDialogItemAdapter.replaceData(shopcartlist);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Closes the over-limit notice opened in onItemChildClick.
            case R.id.tv_know:
                mesDialog.dismiss();
                break;
            case R.id.mldz_shop_main_next:
                // An empty cart stops here with a prompt and opens nothing.
                if(shopcartlist==null || shopcartlist.size()<=0){
                    MyToast.instance().show("请先添加购物车！");
                    return;
                }
                Intent  intent=new Intent(context, XsdYzNextShopActivity.class);
                Bundle  bundle=new Bundle();
                // The target activity reads all three values from the bundle stored under "item".
                bundle.putSerializable("shopcart",shopcartlist);
                bundle.putSerializable("userinfo",userinfo);
                bundle.putString("selectKey",selectKey);
                intent.putExtra("item",bundle);
                context.startActivity(intent);
                break;
            case R.id.shopcart_dialog_clear:

                // The confirm listener clears the cart and closes both dialogs; closing mDialog
                // triggers onDismiss and so the broadcast.
                clearDialog=PopAndDialogManager.getGKGLPerfectData(context, "温馨提示", "确定", "取消","确认要清空购物车吗？" , new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearAll();
                        clearDialog.dismiss();
                        mDialog.dismiss();
                    }
                });
                clearDialog.show();
                 break;
        }
    }

    /**
     * Resets each model before dropping it: count 0, isOpen 0, line price back to one unit price,
     * so the caller's objects no longer look selected.
     */
    private void clearAll(){
        for(XsdYZShopCartModel mode:shopcartlist){
            mode.setUseNum(0);
            mode.setIsOpen(0);
            mode.setSprice(1*mode.getDanjia());
        }
        shopcartlist.clear();
        // Dismissal fires onDismiss, which broadcasts the now empty list.
        mDialog.dismiss();
    }

    private void sendMessage(){
        // Only an empty cart changes clearState: clearBtn 0 gives 2, any other value gives 1.
        if(shopcartlist.size()<=0){
            if(clearBtn==0){
                clearState=2; //全部取消
            }else{
                clearState=1; //全部清零
            }
        }
        Intent  intent=new Intent();
        // Receivers registered for this action get the remaining cart entries and the clear state.
        intent.setAction("xsdshopcart_receiver");
        intent.putExtra("shopcartlist",shopcartlist);
        intent.putExtra("clearstate",clearState);
        context.sendBroadcast(intent);
    }


    /**
     * Runs however the dialog is closed, so the caller always gets the cart as it stands at that
     * moment.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        sendMessage();
    }
}
