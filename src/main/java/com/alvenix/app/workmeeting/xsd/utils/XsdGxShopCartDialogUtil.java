/*
 * Shows the bottom-sheet cart dialog for XsdGXShopCartModel lines whose count is above zero. Minus
 * and plus change a line's count together with its total and price3. Clear empties the cart, and
 * next opens XsdGXEnterActivity with the cart, user info and total. Item objects are shared with
 * the caller's list, so count changes here reach the caller. Totals are rebuilt by setCountText
 * after each change, and closing the dialog broadcasts the remaining list with a clear state.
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
import com.alvenix.app.workmeeting.xsd.activity.XsdGXEnterActivity;
import com.alvenix.app.workmeeting.xsd.adapter.XsdGxShopCartDialogItemAdapter;
import com.alvenix.app.workmeeting.xsd.model.XsdGXShopCartModel;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.utils.layoututil.PopAndDialogManager;

import java.math.BigDecimal;
import java.util.ArrayList;

public class XsdGxShopCartDialogUtil implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, DialogInterface.OnDismissListener {
    private RecyclerView shopcartDialogRecyclerview;

    private TextView shopcartDialogClear, mldzShopMainAlltext, mldzShopMainNext, mldzShopMainGouwuchenumber;
    /**
     * Only lines with a positive count are kept here. The adapter works over this same list and is
     * refreshed through replaceData.
     */
    private ArrayList<XsdGXShopCartModel> shopcartlist = new ArrayList<>();

    private final XsdGxShopCartDialogItemAdapter mldzShopCartDialogItemAdapter;
    private int clearState = 0; // 清空的时候，传入0 表示没有点击确认键 ，1表示点击了确定键 2表示全部清空 但是清空不是没有点击确定键
    private int clearBtn = 0;
    protected Dialog mDialog;
    protected Activity context;
    private Dialog clearDialog, delDialog, mesDialog;
    private String allmoney = "0";
    private UserAllInfoModel.ListBean userinfo;

    public XsdGxShopCartDialogUtil(Activity act, ArrayList<XsdGXShopCartModel> list, UserAllInfoModel.ListBean user) {
        // The cart is filtered before the views are built, so the closing setCountText already
        // totals only selected lines.
        initCartData(list);
        this.context = act;
        this.userinfo = user;
        mDialog = new Dialog(context, R.style.rili_select_diglog);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle_bottom2top);
        View views = LayoutInflater.from(context).inflate(R.layout.mldz_shopcart_dialog, null);
        mDialog.setContentView(views);
        WindowManager.LayoutParams p = window.getAttributes();
        // Height is in pixels, fixed at 950.
        p.height = 950;
        window.setAttributes(p);
        int windosWidth = mDialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        // Rows get 92% of the display width: a 720-pixel display gives (int) 662.4 = 662.
        int rvWidth = (int) (windosWidth * 0.92);
        shopcartDialogClear = (TextView) mDialog.findViewById(R.id.shopcart_dialog_clear);
        shopcartDialogRecyclerview = (RecyclerView) mDialog.findViewById(R.id.shopcart_dialog_recyclerview);
        mldzShopMainAlltext = (TextView) mDialog.findViewById(R.id.mldz_shop_main_alltext);
        mldzShopMainNext = (TextView) mDialog.findViewById(R.id.mldz_shop_main_next);
        mldzShopMainNext.setOnClickListener(this);
        mldzShopMainGouwuchenumber = (TextView) mDialog.findViewById(R.id.mldz_shop_main_gouwuchenumber);
        mldzShopCartDialogItemAdapter = new XsdGxShopCartDialogItemAdapter(R.layout.mldz_shopcart_list_item, shopcartlist, rvWidth);
        shopcartDialogRecyclerview.setAdapter(mldzShopCartDialogItemAdapter);
        shopcartDialogRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        mldzShopCartDialogItemAdapter.setOnItemChildClickListener(this);
        shopcartDialogClear.setOnClickListener(this);
        mDialog.setOnDismissListener(this);
        setCountText();
    }

    public void show() {
        mDialog.show();
    }

    private void initCartData(ArrayList<XsdGXShopCartModel> list) {
        int shopCartItemSize = list.size();
        for (int i = 0; i < shopCartItemSize; i++) {
            XsdGXShopCartModel xsdShopCartListItemModel = list.get(i);
            // Lines with a count of zero or less are skipped but stay in the caller's list.
            if (xsdShopCartListItemModel.getUsenum() > 0) {
                shopcartlist.add(xsdShopCartListItemModel);
            }
        }
    }

    /**
     * Totals are summed in decimal and shown as a double with no truncation: danjia 12.5 × usenum 3 gives 37.5. An empty
     * cart shows "0.0".
     */
    private void setCountText() {
        BigDecimal sum = BigDecimal.ZERO;
        for (XsdGXShopCartModel gxShopListModel : shopcartlist) {
            // BigDecimal.valueOf works from the double's string form, so three lines of 0.1 × 1
            // sum to exactly 0.3, not 0.30000000000000004.
            BigDecimal mlshoplistSize = BigDecimal.valueOf(gxShopListModel.getDanjia()).multiply(BigDecimal.valueOf(gxShopListModel.getUsenum()));
            sum = sum.add(mlshoplistSize);
        }
        double danjia = sum.doubleValue();

        mldzShopMainAlltext.setText("总计：￥" + danjia);
        // The badge counts distinct lines, not units.
        mldzShopMainGouwuchenumber.setText(shopcartlist.size() + "");
        allmoney = danjia + "";

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TextView textView = (TextView) adapter.getViewByPosition(shopcartDialogRecyclerview, position, R.id.mldz_shopcart_item_num);
        // The adapter is expected to tag each clickable child with its model, which supplies the
        // current count.
        XsdGXShopCartModel gxShopListModel = view.getTag() == null ? null : (XsdGXShopCartModel) view.getTag();
        int usenum = gxShopListModel.getUsenum();
        switch (view.getId()) {
            case R.id.mldz_shopcart_item_jianhao:
                usenum -= 1;
                // Both paths recalculate the totals here.
                if (usenum <= 0) {
                    // minusaddShopCartItem does not refresh the totals in this class, which is why
                    // each branch calls setCountText after it.
                    minusaddShopCartItem(position, 0);
                    textView.setText("0");
                    setCountText();
                } else {
                    minusaddShopCartItem(position, usenum);
                    textView.setText(usenum + "");
                    setCountText();
                }

                break;
            case R.id.mldz_shopcart_item_jiahao:
                int maxLimit = usenum + 1;
                int bubancishux = gxShopListModel.getLimit();
                // Going past the limit shows the notice. With limit 5, a count of 5 stays 5
                // and the notice appears.
                if (maxLimit > bubancishux) {
                    // Clamping also lowers a count above the limit: with limit 5, a count of 7
                    // becomes 5.
                    usenum = bubancishux;
                    // This instance is the listener, so the notice's button reaches onClick as
                    // tv_know.
                    mesDialog = PopAndDialogManager.getGKGLPerfectData(context, "温馨提示", null, "我知道了", "亲，你选择的次数超出限购次数，请重新选择", this);
                    mesDialog.show();
                } else {
                    usenum += 1;
                }

                // The plus path sets the count, total and price3 the same way as
                // minusaddShopCartItem.
                gxShopListModel.setUsenum(usenum);
                // Both fields are set to danjia × count: danjia 12.5 with count 4 gives 50.0.
                gxShopListModel.setTotal(gxShopListModel.getDanjia() * usenum);
                gxShopListModel.setPrice3(gxShopListModel.getDanjia() * usenum);
                shopcartlist.set(position, gxShopListModel);
                mldzShopCartDialogItemAdapter.replaceData(shopcartlist);
                setCountText();
                break;
        }
    }


    private void minusaddShopCartItem(int position, int num) {
        if (num == 0) {
            // remove returns the removed item, so its count is zeroed on the object the caller
            // still holds.
            shopcartlist.remove(position).setUsenum(0);
        } else {
            XsdGXShopCartModel gxShopListModel = shopcartlist.get(position);
            // The line total is the unit price times the new count: danjia 8.0 and num 2 give
            // 16.0.
            double nowdanjia = gxShopListModel.getDanjia() * num;
            gxShopListModel.setUsenum(num);
            gxShopListModel.setTotal(nowdanjia);
            gxShopListModel.setPrice3(nowdanjia);
            shopcartlist.set(position, gxShopListModel);
        }
        mldzShopCartDialogItemAdapter.replaceData(shopcartlist);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_know:
                mesDialog.dismiss();
                break;
            case R.id.mldz_shop_main_next:
                // There is no empty-cart check before this screen opens. With no lines, allcount
                // is the "0.0" that setCountText wrote.
                Intent intent = new Intent(context, XsdGXEnterActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("shopcart", shopcartlist);
                bundle.putSerializable("userinfo", userinfo);
                bundle.putString("allcount", allmoney);
                intent.putExtra("item", bundle);
                context.startActivity(intent);
                break;
            case R.id.shopcart_dialog_clear:
                clearDialog = PopAndDialogManager.getGKGLPerfectData(context, "温馨提示", "确定", "取消", "确认要清空购物车吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // clearAll already dismisses the cart dialog, which triggers the
                        // broadcast.
                        clearAll();
                        clearDialog.dismiss();
                        mDialog.dismiss();
                    }
                });
                clearDialog.show();
                break;
        }
    }

    private void clearAll() {
        // Each shared item is reset before the list is emptied. The total goes back to one unit
        // price, so danjia 8 gives 8.0.
        for (XsdGXShopCartModel shop : shopcartlist) {
            shop.setUsenum(0);
            shop.setIsopen(0);
            shop.setTotal(shop.getDanjia() * 1d);
        }
        shopcartlist.clear();
        mDialog.dismiss();
    }

    private void sendMessage() {
        // If the cart is empty at close, clearState becomes 2 while clearBtn is 0, otherwise 1. If
        // the cart is not empty, clearState is sent unchanged.
        if (shopcartlist.size() <= 0) {
            if (clearBtn == 0) {
                clearState = 2;
            } else
                clearState = 1;
        }
        Intent intent = new Intent();
        // Receivers for xsdshopcart_receiver get the list under shopcartlist and the state under
        // clearstate.
        intent.setAction("xsdshopcart_receiver");
        intent.putExtra("shopcartlist", shopcartlist);
        intent.putExtra("clearstate", clearState);
        context.sendBroadcast(intent);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Runs on every close, so the caller always receives the final cart.
        sendMessage();
    }

}
