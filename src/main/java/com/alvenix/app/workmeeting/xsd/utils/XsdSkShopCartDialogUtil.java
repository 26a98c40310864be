/*
 * Shows the sales cart as a bottom sheet and lets the user remove entries, clear the whole cart or
 * go on to checkout. When the sheet closes, it tells the rest of the app about the result. Removal
 * only sets an entry's isDel flag; setCountText then totals sprice over unflagged entries and
 * stores the total in allmoney. Checkout strips flagged entries and starts XsdSKXKEnterActivity
 * with the list, customer info and total. Clearing, after a confirmation dialog, flags and resets
 * every entry. Any dismissal of the sheet broadcasts the list as it stands.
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
import com.alvenix.app.workmeeting.xsd.activity.XsdSKXKEnterActivity;
import com.alvenix.app.workmeeting.xsd.adapter.sk.XsdSkShopDialogAdapter;
import com.alvenix.app.workmeeting.xsd.model.XsdSkShopCartModel;
import com.alvenix.app.workmeeting.xsd.model.XsdSkUseCardModel;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.PopAndDialogManager;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 购物车dailog
 */
public class XsdSkShopCartDialogUtil implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, DialogInterface.OnDismissListener {

    /**
     * Cart entries shown in the dialog; the constructor copies the caller's references into this
     * list, so flag changes here act on the same model objects the caller holds.
     */
    private ArrayList<XsdSkShopCartModel> shopcartlist = new ArrayList<>();
    private TextView shopcartDialogClear;
    private RecyclerView shopcartDialogRecyclerview;
    private TextView mldzShopMainAlltext;
    private TextView mldzShopMainNext;
    private TextView mldzShopMainGouwuchenumber;
    private Dialog delDialog;
    private Dialog clearDialog;
    private Dialog mesDialog;
    private int clearState = 0;


    public XsdSkShopCartDialogUtil(Activity mContext, ArrayList<XsdSkShopCartModel> shopcartlist, UserAllInfoModel.ListBean userinfo) {
        // The list is filled before the adapter is created over it below.
        initCartData(shopcartlist);
        this.context = mContext;
        this.userinfo = userinfo;
        mDialog = new Dialog(context, R.style.rili_select_diglog);
        Window mWindow = mDialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.dialogstyle_bottom2top);
        View view = LayoutInflater.from(context).inflate(R.layout.mldz_shopcart_dialog,
                null);
        mDialog.setContentView(view);
        WindowManager.LayoutParams params = mWindow.getAttributes();
        // Height is fixed at 950 pixels whatever the screen size.
        params.height = 950;
        mWindow.setAttributes(params);
        int width = mDialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int itemWidth = (int) (width * 0.92);
        shopcartDialogClear = mDialog.findViewById(R.id.shopcart_dialog_clear);
        shopcartDialogRecyclerview = mDialog.findViewById(R.id.shopcart_dialog_recyclerview);
        mldzShopMainAlltext = mDialog.findViewById(R.id.mldz_shop_main_alltext);
        mldzShopMainNext = mDialog.findViewById(R.id.mldz_shop_main_next);
        mldzShopMainNext.setOnClickListener(this);
        mldzShopMainGouwuchenumber = mDialog.findViewById(R.id.mldz_shop_main_gouwuchenumber);
        // The adapter is bound to this.shopcartlist, so changes to that list appear once
        // notifyDataSetChanged is called.
        xsdSkProLcDialogListAdapter = new XsdSkShopDialogAdapter(R.layout.xsd_sk_dialog_list_item, this.shopcartlist, itemWidth);
        shopcartDialogRecyclerview.setAdapter(xsdSkProLcDialogListAdapter);
        shopcartDialogRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        xsdSkProLcDialogListAdapter.setOnItemChildClickListener(this);
        shopcartDialogClear.setOnClickListener(this);
        mDialog.setOnDismissListener(this);//设置dialog从界面消失监听
        // Runs last because it writes into the total and badge views looked up above.
        setCountText();
    }

    public void show() {
        mDialog.show();
    }

    private void initCartData(ArrayList<XsdSkShopCartModel> shopCartlist) {
        shopcartlist.addAll(shopCartlist);
    }

    /**
     * Totals sprice over entries whose isDel is not 1, so removed rows drop out of the money but
     * still count in the badge, which uses the full list size. Example: entries with sprice 100
     * and 50, the second flagged, show a total of 100.0 and a badge of 2. The total is kept in
     * allmoney for checkout.
     */
    private void setCountText() {
        double allzhekou = 0;
        for (XsdSkShopCartModel xsdSkShopCartModel : shopcartlist) {
            if (xsdSkShopCartModel.getIsDel() != 1) {
                allzhekou += xsdSkShopCartModel.getSprice();
            }
        }
        mldzShopMainAlltext.setText("总计：￥" + allzhekou);
        mldzShopMainGouwuchenumber.setText(shopcartlist.size() + "");
        allmoney = allzhekou;
    }

    private final XsdSkShopDialogAdapter xsdSkProLcDialogListAdapter;
    private UserAllInfoModel.ListBean userinfo;
    protected Dialog mDialog;
    /**
     * Last total computed by setCountText; sent as the allcount string at checkout.
     */
    private double allmoney = 0;
    protected Activity context;

    private int clearBtn = 0;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.xsd_shop_sk_dialog_btn:
                // Removal is soft: the row stays in the list with isDel 1 until checkout strips
                // it, and the total is recalculated at once.
                XsdSkShopCartModel cartModel = shopcartlist.get(position);
                cartModel.setIsDel(1);
                shopcartlist.set(position, cartModel);
                xsdSkProLcDialogListAdapter.notifyDataSetChanged();
                setCountText();
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mldz_shop_main_next:
                //结算
                Iterator<XsdSkShopCartModel> iterator = shopcartlist.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getIsDel() == 1) iterator.remove();
                }
                xsdSkProLcDialogListAdapter.notifyDataSetChanged();
                if (shopcartlist == null || shopcartlist.size() <= 0) {
                    MyToast.instance().show("请先添加购物车！");
                    return;
                }
                Intent kh = new Intent(context, XsdSKXKEnterActivity.class);
                Bundle bundle = new Bundle();
                // The list goes as a Serializable extra along with the customer info and the
                // total; the sheet stays open after the activity starts.
                bundle.putSerializable("shopcart", shopcartlist);
                bundle.putSerializable("userinfo", userinfo);
                bundle.putString("allcount", String.valueOf(allmoney));
                kh.putExtra("item", bundle);
                context.startActivity(kh);
                break;
            case R.id.shopcart_dialog_clear:
                //清空
                clearDialog = PopAndDialogManager.getGKGLPerfectData(
                        context,
                        "温馨提示",
                        "确定",
                        "取消",
                        "确认要清空购物车吗？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // clearAll already dismisses the main dialog, so the calls after
                                // it close the confirmation dialog and repeat the main dismissal.
                                clearAll();
                                clearDialog.dismiss();
                                mDialog.dismiss();
                            }
                        });
                clearDialog.show();
                break;
            case R.id.tv_know:
                mesDialog.dismiss();
                break;
        }
    }

    /**
     * Flags every entry as deleted, resets its selection fields to placeholder values (including a
     * placeholder ListBean with id -1) and zeroes its sprice. Entries stay in the list, so the
     * broadcast sent on dismiss still carries them, flagged.
     */
    private void clearAll() {
        XsdSkUseCardModel.ListBean listBean = new XsdSkUseCardModel.ListBean();
        listBean.setId(-1);
        listBean.setCode("x");
        listBean.setName("请选择");
        for (XsdSkShopCartModel xsdSkShopCartModel : shopcartlist) {
            xsdSkShopCartModel.setIsDel(1);
            xsdSkShopCartModel.setMbTitle("请选择");
            xsdSkShopCartModel.setMbObj(listBean);
            xsdSkShopCartModel.setLcTitle("请选择");
            xsdSkShopCartModel.setIsOpen(0);
            xsdSkShopCartModel.setUpType(1);
            xsdSkShopCartModel.setJzRb(1);
            xsdSkShopCartModel.setSaveOld(1);
            xsdSkShopCartModel.setSprice(0);
        }
        xsdSkProLcDialogListAdapter.notifyDataSetChanged();
        mDialog.dismiss();
    }


    /**
     * Broadcasts the current list under action xsdshopcart_receiver; because it runs from
     * onDismiss, rows flagged but not yet stripped by checkout go out with isDel 1.
     */
    private void sendMessage() {
        if (shopcartlist.size() <= 0) {
            if(clearBtn==0){
                clearState=2;
            }else {
                clearState=1;
            }
        }
        Intent intent = new Intent();
        intent.setAction("xsdshopcart_receiver");
        intent.putExtra("shopcartlist", shopcartlist);
        context.sendBroadcast(intent);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {//dialog消失的时候去发消息给更改购物车界面
        sendMessage();
    }
}
