/*
 * Shows a bottom-sheet cart of entries with a positive use count and lets the user raise or lower
 * each count within its maxNum, clear the cart or go on to checkout. Count changes update useNum
 * and sprice = danjia × useNum on the shared model objects, drop a row when it reaches zero, and
 * refresh the bottom bar through replaceBottomItem. Checkout starts XsdYzEnterActivity with this
 * list, the second list, the customer info and selectKey. Whenever the sheet is dismissed,
 * sendMessage broadcasts the list and a clear state based on whether the cart ended up empty.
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
import com.alvenix.app.workmeeting.xsd.activity.XsdYzEnterActivity;
import com.alvenix.app.workmeeting.xsd.adapter.XsdYzShopCartDialogItemAdapter;
import com.alvenix.app.workmeeting.xsd.model.XsdYZShopCartModel;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.PopAndDialogManager;

import java.util.ArrayList;

/**
 * 购物车dailog
 */
public class XsdYzNShopCartDialogUtil implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, DialogInterface.OnDismissListener {

    /**
     * Entries shown and edited in the dialog: only those whose useNum is above 0, added by
     * reference from the caller's list.
     */
    private ArrayList<XsdYZShopCartModel> shopcartlist = new ArrayList<>();
    private TextView shopcartDialogClear;
    private RecyclerView shopcartDialogRecyclerview;
    private TextView mldzShopMainAlltext;
    private TextView mldzShopMainNext;
    private TextView mldzShopMainGouwuchenumber;
    private Dialog delDialog;
    private Dialog clearDialog;
    private Dialog mesDialog;
    private TextView mldzShopMainAlltext0;
    /**
     * Second list, held by reference; only its size is shown and it is forwarded as is at
     * checkout.
     */
    private ArrayList<XsdYZShopCartModel> yzShopcartlist = new ArrayList<>();
    /**
     * Passed through to the checkout activity untouched.
     */
    private String selectKey = "";

    public XsdYzNShopCartDialogUtil(Activity mContext, ArrayList<XsdYZShopCartModel> shopcartlist, ArrayList<XsdYZShopCartModel> yzShopcartlist, String selectKey, UserAllInfoModel.ListBean userinfo) {
        // Runs before the adapter is built so the filtered list is in place.
        initCartData(shopcartlist);
        this.context = mContext;
        this.userinfo = userinfo;
        this.selectKey = selectKey;
        this.yzShopcartlist = yzShopcartlist;
        mDialog = new Dialog(context, R.style.rili_select_diglog);
        Window mWindow = mDialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.dialogstyle_bottom2top);
        View view = LayoutInflater.from(context).inflate(R.layout.mldz_shopcart_dialog2,
                null);
        mDialog.setContentView(view);
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.height = 950;
        mWindow.setAttributes(params);
        int width = mDialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int itemWidth = (int) (width * 0.92);
        shopcartDialogClear = mDialog.findViewById(R.id.shopcart_dialog_clear);
        shopcartDialogRecyclerview = mDialog.findViewById(R.id.shopcart_dialog_recyclerview);
        mldzShopMainAlltext = mDialog.findViewById(R.id.mldz_shop_main_alltext);
        mldzShopMainAlltext0 = mDialog.findViewById(R.id.mldz_shop_main_alltext0);
        mldzShopMainNext = mDialog.findViewById(R.id.mldz_shop_main_next);
        mldzShopMainNext.setOnClickListener(this);
        mldzShopMainGouwuchenumber = mDialog.findViewById(R.id.mldz_shop_main_gouwuchenumber);
        mldzShopCartDialogItemAdapter = new XsdYzShopCartDialogItemAdapter(R.layout.mldz_shopcart_list_item, this.shopcartlist, itemWidth);
        shopcartDialogRecyclerview.setAdapter(mldzShopCartDialogItemAdapter);
        shopcartDialogRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        mldzShopCartDialogItemAdapter.setOnItemChildClickListener(this);
        shopcartDialogClear.setOnClickListener(this);
        mDialog.setOnDismissListener(this);//设置dialog从界面消失监听
        replaceBottomItem();
    }

    public void show() {
        mDialog.show();
    }

    private void initCartData(ArrayList<XsdYZShopCartModel> shopCartlist) {
        int size = shopCartlist.size();
        for (int i = 0; i < size; i++) {
            XsdYZShopCartModel xsdYZShopCartModel = shopCartlist.get(i);
            // Entries with a use count of 0 or less are left out; e.g. counts [2, 0, 1] keep the
            // first and third.
            if (xsdYZShopCartModel.getUseNum() > 0) {
                shopcartlist.add(xsdYZShopCartModel);
            }
        }
    }

    /**
     * 替换购物车底部数据
     */
    private void replaceBottomItem() {
        // Shows entry counts, not the sum of useNum: entries with counts 3 and 1 show 2 in the
        // badge and the first label, while the second label shows the size of yzShopcartlist.
        mldzShopMainGouwuchenumber.setText(shopcartlist.size() + "");
        mldzShopMainAlltext.setText("置换数量:" + shopcartlist.size());
        mldzShopMainAlltext0.setText("回收数量:" + yzShopcartlist.size());
    }

    private final XsdYzShopCartDialogItemAdapter mldzShopCartDialogItemAdapter;
    private UserAllInfoModel.ListBean userinfo = null;
    protected Dialog mDialog;
    protected Activity context;

    private int clearState = 0;
    private int clearBtn = 0;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's count TextView, looked up so the minus path can update its text in place.
        TextView textView = (TextView) adapter.getViewByPosition(shopcartDialogRecyclerview, position, R.id.mldz_shopcart_item_num);
        // The row's model is read from the tapped view's tag rather than from shopcartlist by
        // position.
        XsdYZShopCartModel mldzShopCartModel = view.getTag() == null ? null : (XsdYZShopCartModel) view.getTag();
        int numberSum = mldzShopCartModel.getUseNum();
        switch (view.getId()) {
            case R.id.mldz_shopcart_item_jianhao:
                // On reaching zero the model is reset (count 0, isOpen 0, sprice back to one
                // unit's danjia) and the row is removed, shifting later rows up; e.g. danjia 30
                // and useNum 1 leave sprice 30 and the row disappears.
                numberSum -= 1;
                if (numberSum <= 0) {
                    mldzShopCartModel.setUseNum(0);
                    mldzShopCartModel.setIsOpen(0);
                    mldzShopCartModel.setSprice(mldzShopCartModel.getDanjia() * 1);
                    minusaddShopCartItem(position, 0);
                    textView.setText("0");
                    replaceBottomItem();
                    return;
                }
                // Above zero, minusaddShopCartItem stores the new count and sprice = danjia ×
                // count; e.g. going from 3 to 2 with danjia 30 gives 60.
                minusaddShopCartItem(position, numberSum);
                textView.setText(numberSum + "");
                replaceBottomItem();
                break;
            case R.id.mldz_shopcart_item_jiahao:
                numberSum += 1;
                // Going past maxNum leaves the model unchanged and shows a message dialog with
                // this object as its listener, whose tv_know case closes it; e.g. with maxNum 3
                // and useNum 3, a tap would give 4 and is refused.
                if (numberSum > mldzShopCartModel.getMaxNum()) {
                    mesDialog = PopAndDialogManager.getGKGLPerfectData(context, "温馨提示", null, "我知道了", "不能超过使用次数", this);
                    mesDialog.show();
                    break;
                }
                // The count and sprice (danjia × useNum) are updated on this path.
                mldzShopCartModel.setUseNum(numberSum);
                mldzShopCartModel.setSprice(mldzShopCartModel.getDanjia() * numberSum);
                shopcartlist.set(position, mldzShopCartModel);
                // replaceData redraws the rows from the list, so the count text needs no separate
                // update here.
                mldzShopCartDialogItemAdapter.replaceData(shopcartlist);
                replaceBottomItem();
                break;
        }
    }

    /**
     * Applies a new count to the row at position: 0 removes the row, any other value sets useNum
     * and sprice = danjia × useNum; both paths refresh the adapter from the list.
     */
    private void minusaddShopCartItem(int position, int useNum) {
        if (useNum == 0) {
            shopcartlist.remove(position);
        } else {
            XsdYZShopCartModel xsdYZShopCartModel = shopcartlist.get(position);
            double sPrice = xsdYZShopCartModel.getDanjia() * useNum;
            xsdYZShopCartModel.setUseNum(useNum);
            xsdYZShopCartModel.setSprice(sPrice);
            shopcartlist.set(position, xsdYZShopCartModel);
        }
        mldzShopCartDialogItemAdapter.replaceData(shopcartlist);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mldz_shop_main_next:
                //结算
                if (shopcartlist == null || shopcartlist.size() <= 0) {
                    MyToast.instance().show("请先添加购物车！");
                    return;
                }
                Intent kh = new Intent(context, XsdYzEnterActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("shopcart", shopcartlist);//商品
                bundle.putSerializable("userinfo", userinfo);//客户信息
                bundle.putSerializable("zh_shopcart", yzShopcartlist);//置换商品
                bundle.putString("selectKey", selectKey);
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
                                // clearAll dismisses the main dialog itself, so the onDismiss
                                // broadcast goes out with the already emptied list.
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
     * Resets every entry to count 0, closed, and one unit's price before emptying the list; since
     * the entries are shared with the caller's list, the caller's objects keep these reset values.
     */
    private void clearAll() {
        for (XsdYZShopCartModel xsdYZShopCartModel : shopcartlist) {
            xsdYZShopCartModel.setUseNum(0);
            xsdYZShopCartModel.setIsOpen(0);
            xsdYZShopCartModel.setSprice(xsdYZShopCartModel.getDanjia() * 1);
        }
        shopcartlist.clear();
        mDialog.dismiss();
    }


    private void sendMessage() {
        // An empty cart sets clearState to 2 while clearBtn is 0, and to 1 otherwise; a non-empty
        // cart sends the current clearState, which is 0 unless an earlier send with an empty cart
        // set it.
        if (shopcartlist.size() <= 0) {
            if(clearBtn==0){
                clearState=2;
            }else {
                clearState=1;
            }
        }
        // Receivers of action xsdshopcart_receiver get the edited list and the clear state;
        // onDismiss runs this on every dismissal.
        Intent intent = new Intent();
        intent.setAction("xsdshopcart_receiver");
        intent.putExtra("shopcartlist", shopcartlist);
        intent.putExtra("clearstate", clearState);
        context.sendBroadcast(intent);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {//dialog消失的时候去发消息给更改购物车界面
        sendMessage();
    }
}
