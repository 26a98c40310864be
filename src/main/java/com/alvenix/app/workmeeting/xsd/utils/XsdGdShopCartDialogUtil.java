/*
 * Shows a bottom-sheet cart dialog for lines whose count is above zero. The user can lower or
 * raise each count within the item's limit, clear the whole cart, or go on to XsdEnterActivity
 * with the cart, user info and total. The dialog holds the same item objects as the caller's list,
 * so count changes made here reach the caller. Removing a line also drops its matching ticket from
 * the shared ticket list. Each change ends in setCountText, and any close of the dialog broadcasts
 * the remaining list with a clear state.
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
import com.alvenix.app.workmeeting.xsd.activity.XsdEnterActivity;
import com.alvenix.app.workmeeting.xsd.adapter.XsdShopCartDialogItemAdapter;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartListItemModel;
import com.alvenix.app.workmeeting.xsd.model.XsdShopTicketModel;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.utils.common.BigDecimalHelperUtil;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.PopAndDialogManager;

import java.util.ArrayList;

public class XsdGdShopCartDialogUtil implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, DialogInterface.OnDismissListener {
    private RecyclerView shopcartDialogRecyclerview;

    private TextView shopcartDialogClear, mldzShopMainAlltext, mldzShopMainNext, mldzShopMainGouwuchenumber;
    /**
     * Holds only the lines with a positive count. The adapter is built over this same list and
     * gets replaceData after each change.
     */
    private ArrayList<XsdShopCartListItemModel> shopcartlist = new ArrayList<>();

    private final XsdShopCartDialogItemAdapter mldzShopCartDialogItemAdapter;
    private int clearState = 0; // 清空的时候，传入0 表示没有点击确认键 ，1表示点击了确定键 2表示全部清空 但是清空不是没有点击确定键
    private int clearBtn = 0;
    protected Dialog mDialog;
    protected Activity context;
    private Dialog clearDialog, delDialog, mesDialog;
    private String allmoney = "0";
    private UserAllInfoModel.ListBean userinfo;
    /**
     * Kept by reference from the caller, so clearTicket's removals show up in the caller's list.
     */
    private ArrayList<XsdShopTicketModel.TicketBean> useList;

    public XsdGdShopCartDialogUtil(Activity act, ArrayList<XsdShopCartListItemModel> list, ArrayList<XsdShopTicketModel.TicketBean> useTicketlist, UserAllInfoModel.ListBean user) {
        // The cart is filtered before the views exist, so the setCountText call at the end of the
        // constructor already sees only selected lines.
        initCartData(list);
        this.useList = useTicketlist;
        this.context = act;
        this.userinfo = user;
        mDialog = new Dialog(context, R.style.rili_select_diglog);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle_bottom2top);
        View views = LayoutInflater.from(context).inflate(R.layout.mldz_shopcart_dialog, null);
        mDialog.setContentView(views);
        WindowManager.LayoutParams p = window.getAttributes();
        // Height is in pixels, fixed at 950 whatever the screen size.
        p.height = 950;
        window.setAttributes(p);
        int windosWidth = mDialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        // Rows get 92% of the display width: a 1080-pixel display gives (int) 993.6 = 993.
        int rvWidth = (int) (windosWidth * 0.92);
        shopcartDialogClear = (TextView) mDialog.findViewById(R.id.shopcart_dialog_clear);
        shopcartDialogRecyclerview = (RecyclerView) mDialog.findViewById(R.id.shopcart_dialog_recyclerview);
        mldzShopMainAlltext = (TextView) mDialog.findViewById(R.id.mldz_shop_main_alltext);
        mldzShopMainNext = (TextView) mDialog.findViewById(R.id.mldz_shop_main_next);
        mldzShopMainNext.setOnClickListener(this);
        mldzShopMainGouwuchenumber = (TextView) mDialog.findViewById(R.id.mldz_shop_main_gouwuchenumber);
        mldzShopCartDialogItemAdapter = new XsdShopCartDialogItemAdapter(R.layout.mldz_shopcart_list_item, shopcartlist, rvWidth);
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

    private void initCartData(ArrayList<XsdShopCartListItemModel> list) {
        int shopCartItemSize = list.size();
        for (int i = 0; i < shopCartItemSize; i++) {
            XsdShopCartListItemModel xsdShopCartListItemModel = list.get(i);
            // Lines with a count of zero or less are left out here but stay in the caller's list.
            if (xsdShopCartListItemModel.getUseNum() > 0) {
                shopcartlist.add(xsdShopCartListItemModel);
            }
        }
    }

    /**
     * The total is summed in double and rounded to 2 places. "12.5" with a count of 3 gives 12.5 ×
     * 3 = 37.5. The price must parse as a number, and allmoney holds this total for the next
     * screen.
     */
    private void setCountText() {
        double danjia = 0;
        for (XsdShopCartListItemModel xsdShopCartListItemModel : shopcartlist) {
            double mlshoplistSize = Double.parseDouble(xsdShopCartListItemModel.getPrice()) * xsdShopCartListItemModel.getUseNum();
            danjia += mlshoplistSize;
        }
        danjia = BigDecimalHelperUtil.round4wb(danjia, 2);
        mldzShopMainAlltext.setText("总计：￥" + danjia);
        // The badge counts distinct lines, not units: two lines with counts 3 and 1 show 2.
        mldzShopMainGouwuchenumber.setText(shopcartlist.size() + "");
        allmoney = danjia + "";
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The count label is looked up by position before the list changes.
        TextView textView = (TextView) adapter.getViewByPosition(shopcartDialogRecyclerview, position, R.id.mldz_shopcart_item_num);
        // The adapter is expected to tag each clickable child with its item model, which gives the
        // current count.
        XsdShopCartListItemModel cartListItemModel = view.getTag() == null ? null : (XsdShopCartListItemModel) view.getTag();
        int usenum = cartListItemModel.getUseNum();
        switch (view.getId()) {
            case R.id.mldz_shopcart_item_jianhao:
                usenum -= 1;
                // When minus takes a count of 1 to 0, the line leaves the cart and its ticket is
                // dropped.
                if (usenum <= 0) {
                    minusaddShopCartItem(position, 0);
                    textView.setText("0");
                } else {
                    minusaddShopCartItem(position, usenum);
                    textView.setText(usenum + "");
                }
                // minusaddShopCartItem has already refreshed the totals, so this call gives the
                // same figures again.
                setCountText();
                break;
            case R.id.mldz_shopcart_item_jiahao:
                int maxLimit = usenum + 1;
                int bubancishux = cartListItemModel.getLimit();
                // Going past the limit shows the notice. With limit 5, a count of 5 stays 5 and
                // the notice appears; a count of 4 becomes 5 silently.
                if (maxLimit > bubancishux) {
                    // Clamping also lowers a count that is already above the limit: with limit 5,
                    // a count of 7 becomes 5.
                    usenum = bubancishux;
                    // This instance is passed as the listener, so the notice's button comes back
                    // through onClick as tv_know.
                    mesDialog = PopAndDialogManager.getGKGLPerfectData(context, "温馨提示", null, "我知道了", "亲，你选择的次数超出限购次数，请重新选择？", this);
                    mesDialog.show();
                } else {
                    usenum += 1;
                }
                cartListItemModel.setUseNum(usenum);
                cartListItemModel.setShownum(usenum + "");
                shopcartlist.set(position, cartListItemModel);
                mldzShopCartDialogItemAdapter.replaceData(shopcartlist);
                setCountText();
                break;
        }
    }

    private void clearTicket(XsdShopCartListItemModel shop) {
        String yhCode = shop.getYhCode();
        for (XsdShopTicketModel.TicketBean ticketBean : useList) {
            // Removes the first ticket whose code equals the line's yhCode. Ticket codes must be
            // non-null for equals to be called.
            if (ticketBean.getCode().equals(yhCode)) {
                useList.remove(ticketBean);
                // Stopping right after the removal keeps the for-each loop from advancing over a
                // changed list, which would throw ConcurrentModificationException.
                break;
            }
        }
    }

    private void minusaddShopCartItem(int position, int num) {
        XsdShopCartListItemModel xsdShopCartListItemModel = shopcartlist.get(position);
        if (num == 0) {
            // The count is zeroed on the shared object before removal, so the caller sees the item
            // as unselected.
            xsdShopCartListItemModel.setUseNum(0);
            xsdShopCartListItemModel.setShownum("0");
            shopcartlist.remove(position);
            clearTicket(xsdShopCartListItemModel);
        } else {
            xsdShopCartListItemModel.setUseNum(num);
            xsdShopCartListItemModel.setShownum(num + "");
            shopcartlist.set(position, xsdShopCartListItemModel);
        }
        mldzShopCartDialogItemAdapter.replaceData(shopcartlist);
        setCountText();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_know:
                mesDialog.dismiss();
                break;
            case R.id.mldz_shop_main_next:
                // An empty cart gets a toast instead of opening the next screen.
                if (shopcartlist != null && shopcartlist.size() > 0) {
                    Intent intent = new Intent(context, XsdEnterActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("shopcart", shopcartlist);
                    bundle.putSerializable("userinfo", userinfo);
                    bundle.putString("allcount", allmoney);
                    // The next screen reads the cart, user info and total from a Bundle stored
                    // under the key item.
                    intent.putExtra("item", bundle);
                    context.startActivity(intent);
                } else {
                    MyToast.instance().show("请先添加购物车！");
                }

                break;
            case R.id.shopcart_dialog_clear:
                clearDialog = PopAndDialogManager.getGKGLPerfectData(context, "温馨提示", "确定", "取消", "确认要清空购物车吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // clearAll already dismisses the cart dialog, so the clear broadcast goes
                        // out during this click.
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
        // Fields are reset on the shared objects before the list is emptied, so the caller's items
        // show a cleared state. The shown price goes back to getNowdanjia, and the discount fields
        // go to zero.
        for (XsdShopCartListItemModel shop : shopcartlist) {
            shop.setUseNum(0);
            shop.setShownum("0");
            shop.setIsOpen(0);
            shop.setShowAllPrice(shop.getNowdanjia() + "");
            shop.setDiyongnoney(0);
            shop.setZhekou("0");
        }
        shopcartlist.clear();
        mDialog.dismiss();
    }

    private void sendMessage() {
        // If the cart is empty at close, clearState becomes 2 while clearBtn is 0, otherwise 1. If
        // the cart is not empty, clearState is sent as it stands.
        if (shopcartlist.size() <= 0) {
            if (clearBtn == 0) {
                clearState = 2;
            } else
                clearState = 1;
        }
        Intent intent = new Intent();
        // Receivers for action xsdshopcart_receiver get the list under shopcartlist and the state
        // under clearstate.
        intent.setAction("xsdshopcart_receiver");
        intent.putExtra("shopcartlist", shopcartlist);
        intent.putExtra("clearstate", clearState);
        context.sendBroadcast(intent);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Runs on every close, including the close after clearing, so the caller always gets the
        // final cart.
        sendMessage();
    }

}
